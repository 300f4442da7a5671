/*
 * Sets the fragment's presenter field from a Dagger provider: injectMembers takes one presenter
 * per call and assigns it through the static injectMPresenter, which callers can also use to
 * assign a presenter directly.
 */
package com.dormevex.mychatrapp.forgot_password;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordPresenter.Presenter> mPresenterProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<ForgotPasswordPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ForgotPasswordPresenter.Presenter> mPresenterProvider) {
    return new ForgotPasswordFragment_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // get() runs on every injection; whether it returns the same instance depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ForgotPasswordFragment instance,
      ForgotPasswordPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
