/*
 * Provides ChangePasswordPresenter.Presenter through a Factory whose get() calls
 * PresenterModule.provideChangePasswordPresenterPresenter(); the static proxy does the same for a
 * module passed in directly.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.change_password.ChangePasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideChangePasswordPresenterPresenterFactory implements Factory<ChangePasswordPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideChangePasswordPresenterPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ChangePasswordPresenter.Presenter get() {
    // Rejects a null presenter with NullPointerException, so code receiving the result never has
    // to test for null.
    return Preconditions.checkNotNull(module.provideChangePasswordPresenterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory bound to the given module; no presenter is made yet.
   */
  public static PresenterModule_ProvideChangePasswordPresenterPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideChangePasswordPresenterPresenterFactory(module);
  }

  public static ChangePasswordPresenter.Presenter proxyProvideChangePasswordPresenterPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideChangePasswordPresenterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
