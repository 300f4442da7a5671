/*
 * Dagger factory that supplies the general-inquiries presenter by calling the provider method on
 * the PresenterModule it holds. Both get() and the static proxy method pass the result through
 * Preconditions.checkNotNull, so a null presenter throws at that point and never reaches a field
 * being injected.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ContactUsGeneralInquiriesPresenterFactory implements Factory<ContactUsGeneralInquiriesPresenter.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ContactUsGeneralInquiriesPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ContactUsGeneralInquiriesPresenter.Presenter get() {
    return Preconditions.checkNotNull(module.contactUsGeneralInquiriesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ContactUsGeneralInquiriesPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ContactUsGeneralInquiriesPresenterFactory(module);
  }

  // Static path for callers that already hold a module instance and need no factory object; it
  // applies the same null check as get().
  public static ContactUsGeneralInquiriesPresenter.Presenter proxyContactUsGeneralInquiriesPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.contactUsGeneralInquiriesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
