/*
 * Lets Dagger obtain the credit-card recharge presenter by delegating to
 * creditCardRechargePresenter() on the stored module. Every get() call runs that method again and
 * returns whatever it builds, so this factory holds no presenter state.
 * proxyCreditCardRechargePresenter offers the same call for a module supplied directly; both throw
 * NullPointerException with the shown message on null.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_CreditCardRechargePresenterFactory implements Factory<CreditCardRechargePresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_CreditCardRechargePresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CreditCardRechargePresenter.Presenter get() {
    return Preconditions.checkNotNull(module.creditCardRechargePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_CreditCardRechargePresenterFactory create(PresenterModule module) {
    return new PresenterModule_CreditCardRechargePresenterFactory(module);
  }

  public static CreditCardRechargePresenter.Presenter proxyCreditCardRechargePresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(instance.creditCardRechargePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
