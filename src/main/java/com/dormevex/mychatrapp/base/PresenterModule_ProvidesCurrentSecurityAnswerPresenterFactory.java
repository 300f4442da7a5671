/*
 * Gives Dagger a Factory for CurrentSecurityQuestionPresenter.Presenter backed by
 * PresenterModule.providesCurrentSecurityAnswerPresenter(). Both the instance get() and the static
 * proxy call that module method and pass its result through Preconditions.checkNotNull, so a null
 * from the module fails fast with a NullPointerException instead of being injected.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesCurrentSecurityAnswerPresenterFactory implements Factory<CurrentSecurityQuestionPresenter.Presenter> {
  /**
   * Held for the factory's lifetime; get() calls into it every time, and nothing is cached in this
   * class.
   */
  private final PresenterModule module;

  public PresenterModule_ProvidesCurrentSecurityAnswerPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CurrentSecurityQuestionPresenter.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesCurrentSecurityAnswerPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvidesCurrentSecurityAnswerPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvidesCurrentSecurityAnswerPresenterFactory(module);
  }

  public static CurrentSecurityQuestionPresenter.Presenter proxyProvidesCurrentSecurityAnswerPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.providesCurrentSecurityAnswerPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
