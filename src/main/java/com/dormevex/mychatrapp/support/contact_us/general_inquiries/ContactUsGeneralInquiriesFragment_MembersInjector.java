/*
 * Dagger members injector that fills the fragment's @Inject presenter field. injectMembers asks
 * the provider for a value on each call and writes it through the static injectMPresenter. Other
 * generated code can call that method directly with a presenter it already has.
 */
package com.dormevex.mychatrapp.support.contact_us.general_inquiries;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsGeneralInquiriesFragment_MembersInjector implements MembersInjector<ContactUsGeneralInquiriesFragment> {
  private final Provider<ContactUsGeneralInquiriesPresenter.Presenter> mPresenterProvider;

  public ContactUsGeneralInquiriesFragment_MembersInjector(
      Provider<ContactUsGeneralInquiriesPresenter.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContactUsGeneralInquiriesFragment> create(
      Provider<ContactUsGeneralInquiriesPresenter.Presenter> mPresenterProvider) {
    return new ContactUsGeneralInquiriesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContactUsGeneralInquiriesFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ContactUsGeneralInquiriesFragment instance,
      ContactUsGeneralInquiriesPresenter.Presenter mPresenter) {
    // This direct write compiles only because the field is not private and both classes are in the
    // same package.
    instance.mPresenter = mPresenter;
  }
}
