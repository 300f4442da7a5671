/*
 * Adapts PresenterModule.providesRegisterSetSecurityQuestionPresenter() to the Factory interface
 * for RegisterSetSecurityQuestionPresenter.Presenter, with a null check on every path out. An
 * instance is built with create(module) and asked for presenters with get(). The static proxy does
 * the same lookup on whatever module it is given, with no factory object needed.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesRegisterSetSecurityQuestionPresenterFactory implements Factory<RegisterSetSecurityQuestionPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesRegisterSetSecurityQuestionPresenterFactory(
      PresenterModule module) {
    this.module = module;
  }

  @Override
  public RegisterSetSecurityQuestionPresenter.Presenter get() {
    // checkNotNull turns a null module result into a NullPointerException carrying the message
    // shown.
    return Preconditions.checkNotNull(
        module.providesRegisterSetSecurityQuestionPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvidesRegisterSetSecurityQuestionPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvidesRegisterSetSecurityQuestionPresenterFactory(module);
  }

  public static RegisterSetSecurityQuestionPresenter.Presenter proxyProvidesRegisterSetSecurityQuestionPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRegisterSetSecurityQuestionPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
