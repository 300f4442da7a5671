/*
 * Fills the fragment's presenter field from a provider. Each injectMembers call takes a presenter
 * from the provider and assigns it through injectMPresenter. That method writes mPresenter
 * directly, so the field must stay visible to this package rather than private.
 */
package com.dormevex.mychatrapp.autoPay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoPayEnrollmentFragment_MembersInjector
    implements MembersInjector<AutoPayEnrollmentFragment> {
  private final Provider<AutoPayEnrollmentPresenter.Presenter> mPresenterProvider;

  public AutoPayEnrollmentFragment_MembersInjector(
      Provider<AutoPayEnrollmentPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AutoPayEnrollmentFragment> create(
      Provider<AutoPayEnrollmentPresenter.Presenter> mPresenterProvider) {
    return new AutoPayEnrollmentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AutoPayEnrollmentFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AutoPayEnrollmentFragment instance,
      AutoPayEnrollmentPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
