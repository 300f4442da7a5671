/*
 * Turns the module's managePaymentPresenter() into a Factory for ManagePaymentPresenter.Presenter;
 * the factory stores only the module and keeps no presenter of its own.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.account.managePayment.ManagePaymentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ManagePaymentPresenterFactory implements Factory<ManagePaymentPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ManagePaymentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ManagePaymentPresenter.Presenter get() {
    // Each get() delegates to the module, and a null result ends in NullPointerException instead
    // of reaching the caller.
    return Preconditions.checkNotNull(module.managePaymentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ManagePaymentPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ManagePaymentPresenterFactory(module);
  }

  /**
   * Static counterpart of get() that takes the module as an argument.
   */
  public static ManagePaymentPresenter.Presenter proxyManagePaymentPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.managePaymentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
