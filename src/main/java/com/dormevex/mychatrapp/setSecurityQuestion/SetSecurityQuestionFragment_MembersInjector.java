/*
 * Each injectMembers call asks the provider for a presenter and writes it into the fragment's
 * mPresenter field. The static injectMPresenter does the same assignment for a presenter supplied
 * by the caller.
 */
package com.dormevex.mychatrapp.setSecurityQuestion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetSecurityQuestionFragment_MembersInjector
    implements MembersInjector<SetSecurityQuestionFragment> {
  private final Provider<SetSecurityQuestionPresenter.Presenter> mPresenterProvider;

  public SetSecurityQuestionFragment_MembersInjector(
      Provider<SetSecurityQuestionPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetSecurityQuestionFragment> create(
      Provider<SetSecurityQuestionPresenter.Presenter> mPresenterProvider) {
    return new SetSecurityQuestionFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetSecurityQuestionFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SetSecurityQuestionFragment instance,
      SetSecurityQuestionPresenter.Presenter mPresenter) {
    // This is a direct field write, so mPresenter must stay non-private and this class must stay
    // in the fragment's package.
    instance.mPresenter = mPresenter;
  }
}
