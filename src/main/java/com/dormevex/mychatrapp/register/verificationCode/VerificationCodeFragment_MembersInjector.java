/*
 * Gives a VerificationCodeFragment its presenter. injectMembers takes a value from the provider
 * and writes it straight into the package-visible mPresenter field.
 */
package com.dormevex.mychatrapp.register.verificationCode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeFragment_MembersInjector implements MembersInjector<VerificationCodeFragment> {
  private final Provider<VerificationCodePresenter.Presenter> mPresenterProvider;

  public VerificationCodeFragment_MembersInjector(
      Provider<VerificationCodePresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerificationCodeFragment> create(
      Provider<VerificationCodePresenter.Presenter> mPresenterProvider) {
    return new VerificationCodeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerificationCodeFragment instance) {
    // Asks the provider on every call, so whether fragments share one presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      VerificationCodeFragment instance, VerificationCodePresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
