/*
 * Used by Dagger to fill PlanFragment's presenter: create wraps a provider, and injectMembers
 * takes one presenter from it on every call and assigns it through injectMPresenter.
 */
package com.dormevex.mychatrapp.managePlan.Plan;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets PlanFragment.mPresenter from its provider.
 */
public final class PlanFragment_MembersInjector implements MembersInjector<PlanFragment> {
  private final Provider<PlanPresenter.Presenter> mPresenterProvider;

  public PlanFragment_MembersInjector(Provider<PlanPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlanFragment> create(
      Provider<PlanPresenter.Presenter> mPresenterProvider) {
    return new PlanFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlanFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Being static, it can assign a presenter without an injector instance; it writes the
   * package-private field directly.
   */
  public static void injectMPresenter(
      PlanFragment instance, PlanPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
