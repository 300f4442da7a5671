/*
 * Assigns AccountFragment's injected presenter field from a Dagger Provider. create wraps the
 * provider. injectMembers takes a value from it on each call and passes it to the static
 * injectMPresenter, which writes the field that onCreateView then calls setView on.
 */
package com.dormevex.mychatrapp.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountPresenter.Presenter> mPresenterProvider;

  public AccountFragment_MembersInjector(Provider<AccountPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AccountPresenter.Presenter> mPresenterProvider) {
    return new AccountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Provider.get runs on every injection; whether instances are shared depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AccountFragment instance,
      AccountPresenter.Presenter mPresenter) {
    // This direct write works because mPresenter has package access and this class is in the same
    // package.
    instance.mPresenter = mPresenter;
  }
}
