/*
 * Serves DashboardPresenter.Presenter from PresenterModule.provideDashboardPresenter() through the
 * Factory interface.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.dashboard.DashboardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideDashboardPresenterFactory implements Factory<DashboardPresenter.Presenter> {
  /**
   * Kept for the factory's lifetime and consulted on every get().
   */
  private final PresenterModule module;

  public PresenterModule_ProvideDashboardPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public DashboardPresenter.Presenter get() {
    // No result is stored; each call asks the module, and null triggers NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideDashboardPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideDashboardPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideDashboardPresenterFactory(module);
  }

  /**
   * Same delegation, but static and taking the module as a parameter.
   */
  public static DashboardPresenter.Presenter proxyProvideDashboardPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideDashboardPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
