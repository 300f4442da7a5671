/*
 * Factory for SimSwapPresenter.Presenter that forwards to PresenterModule.simSwapPresenter() on
 * each get() and rejects a null result with a NullPointerException.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.simSwap.SimSwapPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_SimSwapPresenterFactory implements Factory<SimSwapPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_SimSwapPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SimSwapPresenter.Presenter get() {
    return Preconditions.checkNotNull(
        module.simSwapPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_SimSwapPresenterFactory create(PresenterModule module) {
    return new PresenterModule_SimSwapPresenterFactory(module);
  }

  /**
   * Lets a caller fetch the presenter from a module directly, under the same non-null rule,
   * without creating a factory.
   */
  public static SimSwapPresenter.Presenter proxySimSwapPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.simSwapPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
