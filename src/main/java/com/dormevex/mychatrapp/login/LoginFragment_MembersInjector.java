/*
 * Lets Dagger fill LoginFragment's presenter field: create wraps a provider, and injectMembers
 * asks it for a presenter on each call and passes it to the static injectMPresenter.
 */
package com.dormevex.mychatrapp.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter.Presenter> mPresenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<LoginPresenter.Presenter> mPresenterProvider) {
    return new LoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LoginFragment instance, LoginPresenter.Presenter mPresenter) {
    // Direct field assignment works because the field is package-private and this class shares its
    // package.
    instance.mPresenter = mPresenter;
  }
}
