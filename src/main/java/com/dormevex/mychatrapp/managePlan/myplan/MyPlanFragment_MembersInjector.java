/*
 * Dagger members injector that sets MyPlanFragment's presenter field. injectMembers asks the
 * provider for a presenter on each call and assigns it directly, so the field must stay
 * non-private.
 */
package com.dormevex.mychatrapp.managePlan.myplan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPlanFragment_MembersInjector implements MembersInjector<MyPlanFragment> {
  private final Provider<MyPlanPresenter.Presenter> mPresenterProvider;

  public MyPlanFragment_MembersInjector(Provider<MyPlanPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyPlanFragment> create(
      Provider<MyPlanPresenter.Presenter> mPresenterProvider) {
    return new MyPlanFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyPlanFragment instance) {
    // Provider.get() is called per injection, so whether the same presenter is shared depends on
    // the binding's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      MyPlanFragment instance, MyPlanPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
