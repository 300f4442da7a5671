/*
 * Dagger factory that obtains the account presenter by calling accountPresenter() on the module it
 * was built with. get() and proxyAccountPresenter both reject a null result with a
 * NullPointerException carrying the shown message; neither caches, so @Singleton reuse must be
 * applied by whatever wraps this factory.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.account.AccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_AccountPresenterFactory implements Factory<AccountPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_AccountPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public AccountPresenter.Presenter get() {
    return Preconditions.checkNotNull(module.accountPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_AccountPresenterFactory create(PresenterModule module) {
    return new PresenterModule_AccountPresenterFactory(module);
  }

  public static AccountPresenter.Presenter proxyAccountPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.accountPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
