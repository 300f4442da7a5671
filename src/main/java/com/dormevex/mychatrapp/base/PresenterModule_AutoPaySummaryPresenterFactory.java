/*
 * Bridges PresenterModule.autoPaySummaryPresenter() to Dagger's Factory interface. The module
 * passed to create() or the constructor is kept for the factory's life and queried on each get(),
 * while the static proxy takes the module as an argument instead. Both paths pass the result
 * through checkNotNull, so a null return fails fast.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_AutoPaySummaryPresenterFactory implements Factory<AutoPaySummaryPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_AutoPaySummaryPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public AutoPaySummaryPresenter.Presenter get() {
    return Preconditions.checkNotNull(module.autoPaySummaryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_AutoPaySummaryPresenterFactory create(PresenterModule module) {
    return new PresenterModule_AutoPaySummaryPresenterFactory(module);
  }

  public static AutoPaySummaryPresenter.Presenter proxyAutoPaySummaryPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.autoPaySummaryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
