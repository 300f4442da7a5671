/*
 * Assigns InboxFragment's injected presenter field from a Dagger Provider. create wraps the
 * provider. injectMembers takes a presenter from it on each call and passes it to the static
 * injectMPresenter, which writes the fragment's package-visible field directly.
 */
package com.dormevex.mychatrapp.Inbox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  private final Provider<InboxPresenter.Presenter> mPresenterProvider;

  public InboxFragment_MembersInjector(Provider<InboxPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InboxFragment> create(
      Provider<InboxPresenter.Presenter> mPresenterProvider) {
    return new InboxFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // Provider.get runs on every injection; whether instances are shared depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InboxFragment instance,
      InboxPresenter.Presenter mPresenter) {
    // This direct write works because mPresenter has package access and this class is in the same
    // package.
    instance.mPresenter = mPresenter;
  }
}
