/*
 * Provides VoucherTopUpPresenter.Presenter through a Factory whose get() calls
 * PresenterModule.voucherPresenter() and refuses null.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_VoucherPresenterFactory implements Factory<VoucherTopUpPresenter.Presenter> {
  /**
   * The only state: set once in the constructor and consulted on every get(), so each request goes
   * back to the module.
   */
  private final PresenterModule module;

  public PresenterModule_VoucherPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public VoucherTopUpPresenter.Presenter get() {
    return Preconditions.checkNotNull(
        module.voucherPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_VoucherPresenterFactory create(PresenterModule module) {
    return new PresenterModule_VoucherPresenterFactory(module);
  }

  /**
   * Static twin of get() for a module supplied by the caller.
   */
  public static VoucherTopUpPresenter.Presenter proxyVoucherPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.voucherPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
