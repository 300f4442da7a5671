/*
 * Factory that returns ResetPasswordDeepLinkPresenter.Presenter by calling
 * PresenterModule.providesChangePasswordDeepLinkPresenter(); building the factory only stores the
 * module.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesChangePasswordDeepLinkPresenterFactory implements Factory<ResetPasswordDeepLinkPresenter.Presenter> {
  /**
   * Fixed at construction; every get() calls into it.
   */
  private final PresenterModule module;

  public PresenterModule_ProvidesChangePasswordDeepLinkPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ResetPasswordDeepLinkPresenter.Presenter get() {
    // Each call invokes the module again and turns a null result into NullPointerException with
    // this message, so injection stops here rather than passing null on.
    return Preconditions.checkNotNull(module.providesChangePasswordDeepLinkPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvidesChangePasswordDeepLinkPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvidesChangePasswordDeepLinkPresenterFactory(module);
  }

  /**
   * Static form that takes the module directly.
   */
  public static ResetPasswordDeepLinkPresenter.Presenter proxyProvidesChangePasswordDeepLinkPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.providesChangePasswordDeepLinkPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
