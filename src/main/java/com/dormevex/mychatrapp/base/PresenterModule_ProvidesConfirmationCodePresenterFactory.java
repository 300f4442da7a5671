/*
 * Returns VerificationCodePresenter.Presenter by delegating to
 * PresenterModule.providesConfirmationCodePresenter(), either through an instance made by create()
 * or through the static proxy.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.register.verificationCode.VerificationCodePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesConfirmationCodePresenterFactory implements Factory<VerificationCodePresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesConfirmationCodePresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public VerificationCodePresenter.Presenter get() {
    // Calls the module anew on each get(); a null result is turned into NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.providesConfirmationCodePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Binds a new factory to the module without calling it yet.
   */
  public static PresenterModule_ProvidesConfirmationCodePresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvidesConfirmationCodePresenterFactory(module);
  }

  /**
   * Static path with the same check.
   */
  public static VerificationCodePresenter.Presenter proxyProvidesConfirmationCodePresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.providesConfirmationCodePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
