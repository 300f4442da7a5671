/*
 * Sets the presenter field of a RegisterResetPasswordFragment from a Provider, asking the provider
 * once per injectMembers call. create is the same as calling the constructor.
 */
package com.dormevex.mychatrapp.register.resetPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterResetPasswordFragment_MembersInjector implements
    MembersInjector<RegisterResetPasswordFragment> {
  private final Provider<RegisterResetPasswordPresenter.Presenter> mPresenterProvider;

  public RegisterResetPasswordFragment_MembersInjector(
      Provider<RegisterResetPasswordPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterResetPasswordFragment> create(
      Provider<RegisterResetPasswordPresenter.Presenter> mPresenterProvider) {
    return new RegisterResetPasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterResetPasswordFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must not be private and must stay in this package.
   * This lets callers inject an instance they already hold.
   */
  public static void injectMPresenter(RegisterResetPasswordFragment instance,
      RegisterResetPasswordPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
