/*
 * Sets DashboardFragment's package-private mPresenter from a Provider. injectMembers fetches a
 * presenter and passes it to injectMPresenter, which assigns the field directly.
 */
package com.dormevex.mychatrapp.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<DashboardPresenter.Presenter> mPresenterProvider;

  public DashboardFragment_MembersInjector(Provider<DashboardPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DashboardFragment> create(Provider<DashboardPresenter.Presenter> mPresenterProvider) {
    return new DashboardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // The provider is asked again on every call, so whether the same presenter is reused depends
    // on the provider's own scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DashboardFragment instance, DashboardPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
