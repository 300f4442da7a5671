/*
 * Supplies PlanDoubleCheckDetailsAutoPayPresenter.Presenter to the object graph by calling the
 * module's planDoubleCheckAutoPayPresenter(); get() and the static proxy share the same null
 * check.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_PlanDoubleCheckAutoPayPresenterFactory implements Factory<PlanDoubleCheckDetailsAutoPayPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_PlanDoubleCheckAutoPayPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public PlanDoubleCheckDetailsAutoPayPresenter.Presenter get() {
    // Delegates on each call and throws NullPointerException instead of returning null, because
    // the module method is treated as non-@Nullable.
    return Preconditions.checkNotNull(module.planDoubleCheckAutoPayPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module; no presenter is created until get() runs.
   */
  public static PresenterModule_PlanDoubleCheckAutoPayPresenterFactory create(PresenterModule module) {
    return new PresenterModule_PlanDoubleCheckAutoPayPresenterFactory(module);
  }

  public static PlanDoubleCheckDetailsAutoPayPresenter.Presenter proxyPlanDoubleCheckAutoPayPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.planDoubleCheckAutoPayPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
