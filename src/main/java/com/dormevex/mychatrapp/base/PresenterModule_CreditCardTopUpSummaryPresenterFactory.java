/*
 * Dagger factory for the credit-card top-up summary presenter. get asks
 * PresenterModule.creditCardTopUpSummaryPresenter for an instance and rejects null with the
 * message shown. create wraps a module, and the static proxy does the same check without a factory
 * instance.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_CreditCardTopUpSummaryPresenterFactory implements Factory<CreditCardTopUpSummaryPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_CreditCardTopUpSummaryPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CreditCardTopUpSummaryPresenter.Presenter get() {
    // Nothing here caches, so whether instances are reused depends only on the module method.
    return Preconditions.checkNotNull(module.creditCardTopUpSummaryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_CreditCardTopUpSummaryPresenterFactory create(PresenterModule module) {
    return new PresenterModule_CreditCardTopUpSummaryPresenterFactory(module);
  }

  public static CreditCardTopUpSummaryPresenter.Presenter proxyCreditCardTopUpSummaryPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.creditCardTopUpSummaryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
