/*
 * Supplies AutoPayEnrollmentPresenter.Presenter to Dagger by invoking autoPayEnrollmentPresenter()
 * on the held module. This class keeps no instance, so each get() builds a new
 * AutoPayEnrollmentPresenterImpl and sharing one object depends on scoping applied outside it. A
 * null from the module becomes a NullPointerException via checkNotNull.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_AutoPayEnrollmentPresenterFactory implements Factory<AutoPayEnrollmentPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_AutoPayEnrollmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public AutoPayEnrollmentPresenter.Presenter get() {
    return Preconditions.checkNotNull(module.autoPayEnrollmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_AutoPayEnrollmentPresenterFactory create(PresenterModule module) {
    return new PresenterModule_AutoPayEnrollmentPresenterFactory(module);
  }

  /**
   * Static variant for callers that hold a module but no factory.
   */
  public static AutoPayEnrollmentPresenter.Presenter proxyAutoPayEnrollmentPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.autoPayEnrollmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
