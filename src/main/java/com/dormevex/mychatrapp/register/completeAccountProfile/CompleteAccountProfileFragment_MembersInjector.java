/*
 * Dagger members injector that fills the fragment's package-private mPresenter field. Each
 * injectMembers call takes a presenter from the provider and assigns it through the static
 * injectMPresenter, which can also be called on its own to set the field directly.
 */
package com.dormevex.mychatrapp.register.completeAccountProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteAccountProfileFragment_MembersInjector
    implements MembersInjector<CompleteAccountProfileFragment> {
  private final Provider<CompleteAccountProfilePresenter.Presenter> mPresenterProvider;

  public CompleteAccountProfileFragment_MembersInjector(
      Provider<CompleteAccountProfilePresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompleteAccountProfileFragment> create(
      Provider<CompleteAccountProfilePresenter.Presenter> mPresenterProvider) {
    return new CompleteAccountProfileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompleteAccountProfileFragment instance) {
    // Whether get() returns a fresh or a shared presenter depends on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      CompleteAccountProfileFragment instance,
      CompleteAccountProfilePresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
