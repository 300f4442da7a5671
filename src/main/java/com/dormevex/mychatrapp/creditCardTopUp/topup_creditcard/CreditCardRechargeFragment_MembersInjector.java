/*
 * Gives a CreditCardRechargeFragment its presenter: injectMembers takes one instance from the
 * Provider on each call and writes it straight into the fragment's package-visible mPresenter
 * field. The static injectMPresenter does the same assignment with a presenter supplied directly.
 */
package com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardRechargeFragment_MembersInjector
    implements MembersInjector<CreditCardRechargeFragment> {
  private final Provider<CreditCardRechargePresenter.Presenter> mPresenterProvider;

  public CreditCardRechargeFragment_MembersInjector(
      Provider<CreditCardRechargePresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreditCardRechargeFragment> create(
      Provider<CreditCardRechargePresenter.Presenter> mPresenterProvider) {
    return new CreditCardRechargeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreditCardRechargeFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      CreditCardRechargeFragment instance, CreditCardRechargePresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
