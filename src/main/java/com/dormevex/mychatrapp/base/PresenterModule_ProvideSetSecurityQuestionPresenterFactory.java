/*
 * Supplies SetSecurityQuestionPresenter.Presenter by forwarding to
 * PresenterModule.provideSetSecurityQuestionPresenter(); get() and the static proxy both refuse a
 * null result.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSetSecurityQuestionPresenterFactory implements Factory<SetSecurityQuestionPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSetSecurityQuestionPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SetSecurityQuestionPresenter.Presenter get() {
    // No presenter is cached here, so whether repeated calls return one instance depends on the
    // module method alone; a null throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSetSecurityQuestionPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module in a new factory without calling it.
   */
  public static PresenterModule_ProvideSetSecurityQuestionPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideSetSecurityQuestionPresenterFactory(module);
  }

  public static SetSecurityQuestionPresenter.Presenter proxyProvideSetSecurityQuestionPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideSetSecurityQuestionPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
