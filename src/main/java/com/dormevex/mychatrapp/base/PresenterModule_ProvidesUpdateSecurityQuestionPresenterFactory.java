/*
 * Exposes UpdateSecurityQuestionPresenter.Presenter through a Factory that asks
 * PresenterModule.providesUpdateSecurityQuestionPresenter() for each value. get() and the static
 * proxy share one rule: the module's result must be non-null, or Preconditions.checkNotNull
 * throws.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.updateSecurityQuestion.UpdateSecurityQuestionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesUpdateSecurityQuestionPresenterFactory implements Factory<UpdateSecurityQuestionPresenter.Presenter> {
  /**
   * Whether get() hands back a shared or a new presenter depends only on the module method; this
   * class keeps no presenter of its own.
   */
  private final PresenterModule module;

  public PresenterModule_ProvidesUpdateSecurityQuestionPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public UpdateSecurityQuestionPresenter.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesUpdateSecurityQuestionPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvidesUpdateSecurityQuestionPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvidesUpdateSecurityQuestionPresenterFactory(module);
  }

  public static UpdateSecurityQuestionPresenter.Presenter proxyProvidesUpdateSecurityQuestionPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.providesUpdateSecurityQuestionPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
