/*
 * Factory for PlanDoubleCheckDetailsPresenter.Presenter that forwards each request to
 * PresenterModule.planDoubleCheckPresenter().
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_PlanDoubleCheckPresenterFactory implements Factory<PlanDoubleCheckDetailsPresenter.Presenter> {
  /**
   * The module whose method every get() invokes; fixed at construction.
   */
  private final PresenterModule module;

  public PresenterModule_PlanDoubleCheckPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public PlanDoubleCheckDetailsPresenter.Presenter get() {
    // A null from the module becomes a NullPointerException carrying this message, so a provider
    // that returns null fails here rather than later.
    return Preconditions.checkNotNull(module.planDoubleCheckPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_PlanDoubleCheckPresenterFactory create(PresenterModule module) {
    return new PresenterModule_PlanDoubleCheckPresenterFactory(module);
  }

  /**
   * Same call and check, reachable without building a factory.
   */
  public static PlanDoubleCheckDetailsPresenter.Presenter proxyPlanDoubleCheckPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.planDoubleCheckPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
