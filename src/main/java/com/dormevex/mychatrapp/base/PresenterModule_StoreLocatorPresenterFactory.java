/*
 * Bridges PresenterModule.storeLocatorPresenter() to a Factory for
 * StoreLocatorPresenter.Presenter. create(module) builds one, and get() consults the module anew
 * each time.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.storeLocator.StoreLocatorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_StoreLocatorPresenterFactory implements Factory<StoreLocatorPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_StoreLocatorPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public StoreLocatorPresenter.Presenter get() {
    // A null from storeLocatorPresenter() is never passed on: checkNotNull throws with the message
    // shown, the same check the static proxy applies.
    return Preconditions.checkNotNull(
        module.storeLocatorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_StoreLocatorPresenterFactory create(PresenterModule module) {
    return new PresenterModule_StoreLocatorPresenterFactory(module);
  }

  public static StoreLocatorPresenter.Presenter proxyStoreLocatorPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.storeLocatorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
