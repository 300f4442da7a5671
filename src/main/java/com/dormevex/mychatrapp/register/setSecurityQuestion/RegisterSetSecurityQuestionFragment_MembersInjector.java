/*
 * Sets the presenter field of a RegisterSetSecurityQuestionFragment from a Provider, asking the
 * provider once per injectMembers call. The static create and the constructor both build an
 * injector around the same provider.
 */
package com.dormevex.mychatrapp.register.setSecurityQuestion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterSetSecurityQuestionFragment_MembersInjector implements
    MembersInjector<RegisterSetSecurityQuestionFragment> {
  private final Provider<RegisterSetSecurityQuestionPresenter.Presenter> mPresenterProvider;

  public RegisterSetSecurityQuestionFragment_MembersInjector(
      Provider<RegisterSetSecurityQuestionPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterSetSecurityQuestionFragment> create(
      Provider<RegisterSetSecurityQuestionPresenter.Presenter> mPresenterProvider) {
    return new RegisterSetSecurityQuestionFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterSetSecurityQuestionFragment instance) {
    // Each call asks the provider again, so injecting two fragments makes two separate get calls.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must not be private and must stay in this package.
   */
  public static void injectMPresenter(RegisterSetSecurityQuestionFragment instance,
      RegisterSetSecurityQuestionPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
