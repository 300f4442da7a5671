/*
 * Bridges PresenterModule.planSummaryPresenter() to a Factory of PlanSummaryPresenter.Presenter;
 * create() and the constructor only store the module.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_PlanSummaryPresenterFactory implements Factory<PlanSummaryPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_PlanSummaryPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public PlanSummaryPresenter.Presenter get() {
    // Each call goes to the module again; a null return is turned into NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.planSummaryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_PlanSummaryPresenterFactory create(PresenterModule module) {
    return new PresenterModule_PlanSummaryPresenterFactory(module);
  }

  /**
   * Static variant with the same delegation and null check.
   */
  public static PlanSummaryPresenter.Presenter proxyPlanSummaryPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.planSummaryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
