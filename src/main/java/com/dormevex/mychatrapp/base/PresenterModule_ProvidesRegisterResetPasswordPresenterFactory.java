/*
 * Wraps PresenterModule.providesRegisterResetPasswordPresenter() as a Factory for
 * RegisterResetPasswordPresenter.Presenter.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesRegisterResetPasswordPresenterFactory implements Factory<RegisterResetPasswordPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesRegisterResetPasswordPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  /**
   * Delegates to the module on every call and never returns null: a null result throws
   * NullPointerException with the given message.
   */
  @Override
  public RegisterResetPasswordPresenter.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesRegisterResetPasswordPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvidesRegisterResetPasswordPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvidesRegisterResetPasswordPresenterFactory(module);
  }

  /**
   * Same check as get(), but against a module passed in per call, for callers that hold the module
   * rather than a factory instance.
   */
  public static RegisterResetPasswordPresenter.Presenter proxyProvidesRegisterResetPasswordPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRegisterResetPasswordPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
