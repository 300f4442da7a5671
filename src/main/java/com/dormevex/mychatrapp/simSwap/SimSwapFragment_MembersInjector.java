/*
 * Fills the package-visible mPresenter field of SimSwapFragment from a Provider when the injection
 * graph injects the fragment.
 */
package com.dormevex.mychatrapp.simSwap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimSwapFragment_MembersInjector implements MembersInjector<SimSwapFragment> {
  private final Provider<SimSwapPresenter.Presenter> mPresenterProvider;

  public SimSwapFragment_MembersInjector(Provider<SimSwapPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimSwapFragment> create(
      Provider<SimSwapPresenter.Presenter> mPresenterProvider) {
    return new SimSwapFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimSwapFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SimSwapFragment instance, SimSwapPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
