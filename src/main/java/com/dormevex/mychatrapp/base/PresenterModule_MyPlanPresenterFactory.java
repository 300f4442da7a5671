/*
 * Lets the object graph get MyPlanPresenter.Presenter by calling PresenterModule.myPlanPresenter()
 * through a Factory.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.managePlan.myplan.MyPlanPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_MyPlanPresenterFactory implements Factory<MyPlanPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_MyPlanPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MyPlanPresenter.Presenter get() {
    // Nothing is cached: the module method runs on every get(), and a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.myPlanPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_MyPlanPresenterFactory create(PresenterModule module) {
    return new PresenterModule_MyPlanPresenterFactory(module);
  }

  /**
   * Static path to the same module call and null check.
   */
  public static MyPlanPresenter.Presenter proxyMyPlanPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.myPlanPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
