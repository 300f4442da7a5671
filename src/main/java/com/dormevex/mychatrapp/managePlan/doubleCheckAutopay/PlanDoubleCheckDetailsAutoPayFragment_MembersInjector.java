/*
 * Assigns the fragment's presenter from a provider: injectMembers fetches a presenter and writes
 * it through injectMPresenter, which can also be called on its own with a presenter in hand.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanDoubleCheckDetailsAutoPayFragment_MembersInjector implements MembersInjector<PlanDoubleCheckDetailsAutoPayFragment> {
  private final Provider<PlanDoubleCheckDetailsAutoPayPresenter.Presenter> mPresenterProvider;

  public PlanDoubleCheckDetailsAutoPayFragment_MembersInjector(
      Provider<PlanDoubleCheckDetailsAutoPayPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlanDoubleCheckDetailsAutoPayFragment> create(
      Provider<PlanDoubleCheckDetailsAutoPayPresenter.Presenter> mPresenterProvider) {
    return new PlanDoubleCheckDetailsAutoPayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlanDoubleCheckDetailsAutoPayFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PlanDoubleCheckDetailsAutoPayFragment instance,
      PlanDoubleCheckDetailsAutoPayPresenter.Presenter mPresenter) {
    // A direct field write, so mPresenter must stay non-private and visible to this package.
    instance.mPresenter = mPresenter;
  }
}
