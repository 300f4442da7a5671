/*
 * Sets VoucherTopUpFragment's mPresenter field from a provider. Each injectMembers call takes
 * whatever instance the provider returns at that moment. The static injectMPresenter writes the
 * field directly, which works because the field is package-private and this class shares its
 * package.
 */
package com.dormevex.mychatrapp.voucherTopUp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherTopUpFragment_MembersInjector implements MembersInjector<VoucherTopUpFragment> {
  private final Provider<VoucherTopUpPresenter.Presenter> mPresenterProvider;

  public VoucherTopUpFragment_MembersInjector(Provider<VoucherTopUpPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoucherTopUpFragment> create(
      Provider<VoucherTopUpPresenter.Presenter> mPresenterProvider) {
    return new VoucherTopUpFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoucherTopUpFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(VoucherTopUpFragment instance,
      VoucherTopUpPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
