/*
 * Dagger members injector that sets the fragment's presenter field. Each injection asks the
 * provider again, so the provider's scope decides whether fragments share one presenter.
 */
package com.dormevex.mychatrapp.manageProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageProfileFragment_MembersInjector implements MembersInjector<ManageProfileFragment> {
  private final Provider<ManageProfilePresenter.Presenter> mPresenterProvider;

  public ManageProfileFragment_MembersInjector(
      Provider<ManageProfilePresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageProfileFragment> create(
      Provider<ManageProfilePresenter.Presenter> mPresenterProvider) {
    return new ManageProfileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageProfileFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must stay non-private in ManageProfileFragment and in
   * the same package.
   */
  public static void injectMPresenter(ManageProfileFragment instance,
      ManageProfilePresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
