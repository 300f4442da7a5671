/*
 * Fills ChangePasswordFragment.mPresenter from a Provider. injectMembers takes whatever the
 * provider returns at that moment and passes it to the static injectMPresenter, which assigns the
 * field directly; this works because the field is package-private and the injector sits in the
 * same package. Injection must happen before the fragment first uses mPresenter.
 */
package com.dormevex.mychatrapp.change_password;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ChangePasswordPresenter.Presenter> mPresenterProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<ChangePasswordPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<ChangePasswordPresenter.Presenter> mPresenterProvider) {
    return new ChangePasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ChangePasswordFragment instance, ChangePasswordPresenter.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
