/*
 * Sets SupportLegalFragment's injected presenter field. injectMembers takes a fresh value from the
 * provider on each call and writes it through injectMPresenter, which can also be called directly
 * with a given presenter. create wraps a provider in a new injector.
 */
package com.dormevex.mychatrapp.support.legal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportLegalFragment_MembersInjector implements MembersInjector<SupportLegalFragment> {
  private final Provider<SupportLegalPresenter.Presenter> mPresenterProvider;

  public SupportLegalFragment_MembersInjector(Provider<SupportLegalPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SupportLegalFragment> create(Provider<SupportLegalPresenter.Presenter> mPresenterProvider) {
    return new SupportLegalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SupportLegalFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
          SupportLegalFragment instance, SupportLegalPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
