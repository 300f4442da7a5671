/*
 * Yields ForgotPasswordPresenter.Presenter by calling
 * PresenterModule.provideForgotUsernamePasswordPresenter(), either through get() on a factory made
 * by create() or through the static proxy.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.forgot_password.ForgotPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideForgotUsernamePasswordPresenterFactory implements Factory<ForgotPasswordPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideForgotUsernamePasswordPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ForgotPasswordPresenter.Presenter get() {
    // The module is called on every request; if it returns null, NullPointerException is thrown
    // with this message instead of passing null on.
    return Preconditions.checkNotNull(module.provideForgotUsernamePasswordPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideForgotUsernamePasswordPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideForgotUsernamePasswordPresenterFactory(module);
  }

  /**
   * Static route with the same check.
   */
  public static ForgotPasswordPresenter.Presenter proxyProvideForgotUsernamePasswordPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideForgotUsernamePasswordPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
