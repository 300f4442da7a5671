/*
 * Dagger factory for the data-plus activation presenter. get calls
 * PresenterModule.dataPlusActivationPresenter each time and turns a null result into a
 * NullPointerException carrying the message shown; create wraps a module.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_DataPlusActivationPresenterFactory implements Factory<DataPlusActivationPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_DataPlusActivationPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public DataPlusActivationPresenter.Presenter get() {
    return Preconditions.checkNotNull(module.dataPlusActivationPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_DataPlusActivationPresenterFactory create(PresenterModule module) {
    return new PresenterModule_DataPlusActivationPresenterFactory(module);
  }

  /**
   * Lets callers get the presenter straight from a module, with the same null check as get.
   */
  public static DataPlusActivationPresenter.Presenter proxyDataPlusActivationPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.dataPlusActivationPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
