/*
 * Assigns the summary fragment's mPresenter from a Provider. injectMembers asks the provider for a
 * value on every call, and the static injectMPresenter lets generated component code set the field
 * directly; the field must be non-private for this package-level assignment.
 */
package com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardTopUpSummaryFragment_MembersInjector implements MembersInjector<CreditCardTopUpSummaryFragment> {
  private final Provider<CreditCardTopUpSummaryPresenter.Presenter> mPresenterProvider;

  public CreditCardTopUpSummaryFragment_MembersInjector(
      Provider<CreditCardTopUpSummaryPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreditCardTopUpSummaryFragment> create(
      Provider<CreditCardTopUpSummaryPresenter.Presenter> mPresenterProvider) {
    return new CreditCardTopUpSummaryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreditCardTopUpSummaryFragment instance) {
    // Whether each call yields a new presenter depends on how the provider's binding is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CreditCardTopUpSummaryFragment instance,
      CreditCardTopUpSummaryPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
