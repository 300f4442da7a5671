/*
 * Wraps PresenterModule.manageProfilePresenter() in a Factory of ManageProfilePresenter.Presenter,
 * built through create() with the module it will call.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.manageProfile.ManageProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ManageProfilePresenterFactory implements Factory<ManageProfilePresenter.Presenter> {
  /**
   * Set once in the constructor; every get() calls back into it.
   */
  private final PresenterModule module;

  public PresenterModule_ManageProfilePresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ManageProfilePresenter.Presenter get() {
    // A null from the module raises NullPointerException here, so callers never receive null.
    return Preconditions.checkNotNull(module.manageProfilePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ManageProfilePresenterFactory create(PresenterModule module) {
    return new PresenterModule_ManageProfilePresenterFactory(module);
  }

  /**
   * Works without a factory instance but applies the same check.
   */
  public static ManageProfilePresenter.Presenter proxyManageProfilePresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.manageProfilePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
