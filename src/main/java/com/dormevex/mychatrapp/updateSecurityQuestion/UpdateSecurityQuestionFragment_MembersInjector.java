/*
 * Dagger members injector that fills the fragment's mPresenter field from a Provider.
 * injectMembers asks the provider for a value on each call, and injectMPresenter writes it
 * straight into the field, which therefore cannot be private.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateSecurityQuestionFragment_MembersInjector implements MembersInjector<UpdateSecurityQuestionFragment> {
  private final Provider<UpdateSecurityQuestionPresenter.Presenter> mPresenterProvider;

  public UpdateSecurityQuestionFragment_MembersInjector(Provider<UpdateSecurityQuestionPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateSecurityQuestionFragment> create(
      Provider<UpdateSecurityQuestionPresenter.Presenter> mPresenterProvider) {
    return new UpdateSecurityQuestionFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateSecurityQuestionFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(UpdateSecurityQuestionFragment instance,
      UpdateSecurityQuestionPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
