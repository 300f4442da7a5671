/*
 * Supplies SupportLegalPresenter.Presenter by calling PresenterModule.supportLegalPresenter(),
 * either through a factory instance bound to one module or through the static proxy that takes the
 * module as an argument.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.support.legal.SupportLegalPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_SupportLegalPresenterFactory implements Factory<SupportLegalPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_SupportLegalPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SupportLegalPresenter.Presenter get() {
    // Both paths insist on a non-null result; checkNotNull throws NullPointerException otherwise,
    // so injecting this presenter fails loudly.
    return Preconditions.checkNotNull(
        module.supportLegalPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_SupportLegalPresenterFactory create(PresenterModule module) {
    return new PresenterModule_SupportLegalPresenterFactory(module);
  }

  public static SupportLegalPresenter.Presenter proxySupportLegalPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.supportLegalPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
