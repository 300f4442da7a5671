/*
 * Sets StoreLocatorFragment's injected presenter field. The provider is kept from construction and
 * asked on each injectMembers call, so every injection gets whatever the provider returns at that
 * moment. injectMPresenter can also set the field directly.
 */
package com.dormevex.mychatrapp.storeLocator;

import com.dormevex.mychatrapp.storeLocator.StoreLocatorPresenter.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreLocatorFragment_MembersInjector implements MembersInjector<StoreLocatorFragment> {
  private final Provider<Presenter> mPresenterProvider;

  public StoreLocatorFragment_MembersInjector(Provider<Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StoreLocatorFragment> create(
      Provider<Presenter> mPresenterProvider) {
    return new StoreLocatorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StoreLocatorFragment instance) {
    // Writes the field directly, so the field has to stay non-private and in this package.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(StoreLocatorFragment instance, Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
