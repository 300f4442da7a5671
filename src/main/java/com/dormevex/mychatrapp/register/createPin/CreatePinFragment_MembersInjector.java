/*
 * Sets the presenter on a CreatePinFragment. injectMembers asks the provider for a presenter on
 * each call and assigns it to the fragment's mPresenter field through injectMPresenter, which can
 * also be called directly with an instance already in hand.
 */
package com.dormevex.mychatrapp.register.createPin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePinFragment_MembersInjector implements MembersInjector<CreatePinFragment> {
  private final Provider<CreatePinPresenter.Presenter> mPresenterProvider;

  public CreatePinFragment_MembersInjector(Provider<CreatePinPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreatePinFragment> create(
      Provider<CreatePinPresenter.Presenter> mPresenterProvider) {
    return new CreatePinFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreatePinFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      CreatePinFragment instance, CreatePinPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
