/*
 * Dagger members injector that sets ManagePaymentFragment.mPresenter from a provider.
 */
package com.dormevex.mychatrapp.account.managePayment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagePaymentFragment_MembersInjector implements MembersInjector<ManagePaymentFragment> {
  private final Provider<ManagePaymentPresenter.Presenter> mPresenterProvider;

  public ManagePaymentFragment_MembersInjector(
      Provider<ManagePaymentPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ManagePaymentFragment instance) {
    // Each call takes one value from the provider. Whether that is a new presenter depends on how
    // the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<ManagePaymentFragment> create(
      Provider<ManagePaymentPresenter.Presenter> mPresenterProvider) {
    return new ManagePaymentFragment_MembersInjector(mPresenterProvider);
  }

  public static void injectMPresenter(
      ManagePaymentFragment instance,
      ManagePaymentPresenter.Presenter mPresenter) {
    // A direct field write, which needs mPresenter to be non-private in the fragment.
    instance.mPresenter = mPresenter;
  }
}
