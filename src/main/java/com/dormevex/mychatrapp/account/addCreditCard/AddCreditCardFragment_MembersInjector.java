/*
 * Fills the fragment's presenter field from a provider given at construction. injectMembers asks
 * the provider for an instance on each call and stores it through the static helper, which other
 * code can also call directly with a presenter it already has.
 */
package com.dormevex.mychatrapp.account.addCreditCard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCreditCardFragment_MembersInjector implements MembersInjector<AddCreditCardFragment> {
  private final Provider<AddCreditCardPresenter.Presenter> mPresenterProvider;

  public AddCreditCardFragment_MembersInjector(Provider<AddCreditCardPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCreditCardFragment> create(Provider<AddCreditCardPresenter.Presenter> mPresenterProvider) {
    return new AddCreditCardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCreditCardFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddCreditCardFragment instance, AddCreditCardPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
