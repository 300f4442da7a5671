/*
 * Exposes PresenterModule.inboxPresenter() as a Dagger Factory, so anything that needs an
 * InboxPresenter.Presenter can get it through get() or the static proxy.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.Inbox.InboxPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_InboxPresenterFactory implements Factory<InboxPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_InboxPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public InboxPresenter.Presenter get() {
    // Calls the module afresh each time and throws NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(module.inboxPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_InboxPresenterFactory create(PresenterModule module) {
    return new PresenterModule_InboxPresenterFactory(module);
  }

  /**
   * Same null check, for callers that hold a module but no factory.
   */
  public static InboxPresenter.Presenter proxyInboxPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.inboxPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
