/*
 * Makes PresenterModule.provideLoginPresenter() available as a Factory of
 * LoginPresenter.Presenter.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter.Presenter> {
  /**
   * The only state the factory holds; set once by the constructor.
   */
  private final PresenterModule module;

  public PresenterModule_ProvideLoginPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public LoginPresenter.Presenter get() {
    // Delegates each time and fails with NullPointerException and this message when the module
    // returns null.
    return Preconditions.checkNotNull(module.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideLoginPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideLoginPresenterFactory(module);
  }

  /**
   * Static equivalent for callers that have a module instance.
   */
  public static LoginPresenter.Presenter proxyProvideLoginPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
