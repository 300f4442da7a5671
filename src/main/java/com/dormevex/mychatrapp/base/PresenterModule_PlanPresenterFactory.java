/*
 * Hands PlanPresenter.Presenter to the object graph by calling PresenterModule.planPresenter()
 * each time get() is asked.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.managePlan.Plan.PlanPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_PlanPresenterFactory implements Factory<PlanPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_PlanPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public PlanPresenter.Presenter get() {
    // Throws NullPointerException with the given message if the module yields null; nothing is
    // kept between calls.
    return Preconditions.checkNotNull(module.planPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_PlanPresenterFactory create(PresenterModule module) {
    return new PresenterModule_PlanPresenterFactory(module);
  }

  /**
   * Static form of get() for callers that already hold the module.
   */
  public static PlanPresenter.Presenter proxyPlanPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.planPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
