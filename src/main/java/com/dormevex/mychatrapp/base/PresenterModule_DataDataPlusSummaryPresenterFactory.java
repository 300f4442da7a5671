/*
 * Dagger factory for the data-plus summary presenter. get calls
 * PresenterModule.dataDataPlusSummaryPresenter each time and turns a null result into a
 * NullPointerException carrying the message shown; create wraps a module.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_DataDataPlusSummaryPresenterFactory implements Factory<DataPlusSummaryPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_DataDataPlusSummaryPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public DataPlusSummaryPresenter.Presenter get() {
    return Preconditions.checkNotNull(module.dataDataPlusSummaryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_DataDataPlusSummaryPresenterFactory create(PresenterModule module) {
    return new PresenterModule_DataDataPlusSummaryPresenterFactory(module);
  }

  /**
   * Lets callers get the presenter straight from a module, with the same null check as get.
   */
  public static DataPlusSummaryPresenter.Presenter proxyDataDataPlusSummaryPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.dataDataPlusSummaryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
