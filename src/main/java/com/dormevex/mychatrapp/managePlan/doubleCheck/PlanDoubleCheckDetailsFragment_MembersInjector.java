/*
 * Dagger members injector that fills the fragment's mPresenter field. injectMembers asks the
 * provider for a Presenter on each call and passes it to the static injectMPresenter, which writes
 * the field directly. Any caller holding a Presenter can also use that static method on its own.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheck;

import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsPresenter.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanDoubleCheckDetailsFragment_MembersInjector implements MembersInjector<PlanDoubleCheckDetailsFragment> {
  private final Provider<Presenter> mPresenterProvider;

  public PlanDoubleCheckDetailsFragment_MembersInjector(Provider<Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlanDoubleCheckDetailsFragment> create(Provider<Presenter> mPresenterProvider) {
    return new PlanDoubleCheckDetailsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlanDoubleCheckDetailsFragment instance) {
    // get() runs on every injection, so whether two fragments share a presenter depends on how the
    // provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PlanDoubleCheckDetailsFragment instance,
      Presenter mPresenter) {
    // This is a plain field write, so mPresenter must not be private and must be visible from this
    // package.
    instance.mPresenter = mPresenter;
  }
}
