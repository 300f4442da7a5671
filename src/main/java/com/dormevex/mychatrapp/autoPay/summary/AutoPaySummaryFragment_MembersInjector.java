/*
 * Gives AutoPaySummaryFragment its presenter: injectMembers takes one from the provider, and the
 * static injectMPresenter assigns it to the fragment's field, which must therefore stay
 * package-private and non-final.
 */
package com.dormevex.mychatrapp.autoPay.summary;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector; it sets the package-private mPresenter field.
 */
public final class AutoPaySummaryFragment_MembersInjector
    implements MembersInjector<AutoPaySummaryFragment> {
  private final Provider<AutoPaySummaryPresenter.Presenter> mPresenterProvider;

  public AutoPaySummaryFragment_MembersInjector(
      Provider<AutoPaySummaryPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AutoPaySummaryFragment> create(
      Provider<AutoPaySummaryPresenter.Presenter> mPresenterProvider) {
    return new AutoPaySummaryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AutoPaySummaryFragment instance) {
    // The provider is asked on every call, so each injection may receive a different instance,
    // depending on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AutoPaySummaryFragment instance,
      AutoPaySummaryPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
