/*
 * Dagger members injector that fills the fragment's package-visible presenter field: injectMembers
 * asks the provider for a presenter on each call and assigns it through the static helper, which
 * can also be called directly with an instance.
 */
package com.dormevex.mychatrapp.change_password_deep_link;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordDeepLinkFragment_MembersInjector implements MembersInjector<ResetPasswordDeepLinkFragment> {
  private final Provider<ResetPasswordDeepLinkPresenter.Presenter> mPresenterProvider;

  public ResetPasswordDeepLinkFragment_MembersInjector(Provider<ResetPasswordDeepLinkPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResetPasswordDeepLinkFragment> create(Provider<ResetPasswordDeepLinkPresenter.Presenter> mPresenterProvider) {
    return new ResetPasswordDeepLinkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordDeepLinkFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ResetPasswordDeepLinkFragment instance, ResetPasswordDeepLinkPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
