/*
 * Adapts PresenterModule.providesCreatePinPresenter() to a Factory, so
 * CreatePinPresenter.Presenter can be got from the object graph.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.register.createPin.CreatePinPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesCreatePinPresenterFactory implements Factory<CreatePinPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesCreatePinPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CreatePinPresenter.Presenter get() {
    // Forwards every call to the module and throws NullPointerException with this message if it
    // returns null, so null never leaves the factory.
    return Preconditions.checkNotNull(module.providesCreatePinPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvidesCreatePinPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvidesCreatePinPresenterFactory(module);
  }

  /**
   * Static twin of get() that takes the module as a parameter.
   */
  public static CreatePinPresenter.Presenter proxyProvidesCreatePinPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.providesCreatePinPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
