/*
 * Lets the object graph request CompleteAccountProfilePresenter.Presenter, which it gets from
 * PresenterModule.providesCompleteAccountProfilePresenter() on each get() or static proxy call.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesCompleteAccountProfilePresenterFactory implements Factory<CompleteAccountProfilePresenter.Presenter> {
  /**
   * The only field; set by the constructor and never reassigned.
   */
  private final PresenterModule module;

  public PresenterModule_ProvidesCompleteAccountProfilePresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CompleteAccountProfilePresenter.Presenter get() {
    // Nothing is stored between calls; a null from the module throws NullPointerException with
    // this message, so receivers can count on getting a presenter.
    return Preconditions.checkNotNull(module.providesCompleteAccountProfilePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvidesCompleteAccountProfilePresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvidesCompleteAccountProfilePresenterFactory(module);
  }

  /**
   * Same delegation and check, for callers that hold just the module.
   */
  public static CompleteAccountProfilePresenter.Presenter proxyProvidesCompleteAccountProfilePresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.providesCompleteAccountProfilePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
