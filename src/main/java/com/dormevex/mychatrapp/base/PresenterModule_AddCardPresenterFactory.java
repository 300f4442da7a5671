/*
 * Factory for the add-credit-card presenter that delegates to PresenterModule.addCardPresenter().
 * create() and the constructor store the module and get() calls it on every request, while
 * proxyAddCardPresenter does the same through a module passed in directly, without a factory
 * instance. Both throw NullPointerException if the module method returns null.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_AddCardPresenterFactory implements Factory<AddCreditCardPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_AddCardPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public AddCreditCardPresenter.Presenter get() {
    return Preconditions.checkNotNull(module.addCardPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_AddCardPresenterFactory create(PresenterModule module) {
    return new PresenterModule_AddCardPresenterFactory(module);
  }

  public static AddCreditCardPresenter.Presenter proxyAddCardPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.addCardPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
