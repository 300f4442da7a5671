/*
 * Fills the fragment's mPresenter field. injectMembers takes one presenter from the provider and
 * assigns it through injectMPresenter, which writes the package-visible field directly. Whether
 * each call yields a new presenter depends on the provider it was created with.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentSecurityQuestionFragment_MembersInjector
    implements MembersInjector<CurrentSecurityQuestionFragment> {
  private final Provider<CurrentSecurityQuestionPresenter.Presenter> mPresenterProvider;

  public CurrentSecurityQuestionFragment_MembersInjector(
      Provider<CurrentSecurityQuestionPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CurrentSecurityQuestionFragment> create(
      Provider<CurrentSecurityQuestionPresenter.Presenter> mPresenterProvider) {
    return new CurrentSecurityQuestionFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CurrentSecurityQuestionFragment instance) {
    // The provider is consulted once per injection, not once per injector.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CurrentSecurityQuestionFragment instance,
      CurrentSecurityQuestionPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
