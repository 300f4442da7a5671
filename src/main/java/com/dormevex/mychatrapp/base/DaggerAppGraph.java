/*
 * Connects screen fragments to their presenters. A Builder supplies a PresenterModule, or creates
 * a default one, and passes itself to the private constructor, which runs initialize before
 * anything else can use the graph. initialize wraps each PresenterModule factory in
 * DoubleCheck.provider, so each presenter is built on the first get() and the same object is
 * returned after that. Each public inject overload that takes a fragment calls a private injectX
 * helper. The helper reads that fragment's memoized provider and passes the presenter to the
 * fragment's MembersInjector.injectMPresenter. The inject overloads for presenter implementations,
 * and the ones for a few other fragments, have empty bodies and leave their argument untouched.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.Inbox.InboxFragment;
import com.dormevex.mychatrapp.Inbox.InboxFragment_MembersInjector;
import com.dormevex.mychatrapp.Inbox.InboxPresenter;
import com.dormevex.mychatrapp.Inbox.InboxPresenterImpl;
import com.dormevex.mychatrapp.account.AccountFragment;
import com.dormevex.mychatrapp.account.AccountFragment_MembersInjector;
import com.dormevex.mychatrapp.account.AccountPresenter;
import com.dormevex.mychatrapp.account.AccountPresenterImpl;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment_MembersInjector;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardPresenter;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardPresenterImpl;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentFragment;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentFragment_MembersInjector;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentPresenter;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentPresenterImpl;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentFragment;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentFragment_MembersInjector;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentPresenter;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentPresenterImpl;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryFragment;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryFragment_MembersInjector;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryPresenter;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryPresenterImpl;
import com.dormevex.mychatrapp.change_password.ChangePasswordFragment;
import com.dormevex.mychatrapp.change_password.ChangePasswordFragment_MembersInjector;
import com.dormevex.mychatrapp.change_password.ChangePasswordPresenter;
import com.dormevex.mychatrapp.change_password.ChangePasswordPresenterImpl;
import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkFragment;
import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkFragment_MembersInjector;
import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkPresenter;
import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkPresenterImpl;
import com.dormevex.mychatrapp.common_screen.InformationFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.creditCardTopUp.CreditCardTopUpDetailFragment;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryFragment;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryFragment_MembersInjector;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryPresenter;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryPresenterImpl;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment_MembersInjector;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargePresenter;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargePresenterImpl;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment_MembersInjector;
import com.dormevex.mychatrapp.dashboard.DashboardPresenter;
import com.dormevex.mychatrapp.dashboard.DashboardPresenterImpl;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationFragment;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationFragment_MembersInjector;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationPresenter;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationPresenterImpl;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryFragment;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryFragment_MembersInjector;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryPresenter;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryPresenterImpl;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordFragment;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordFragment_MembersInjector;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordPresenter;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordPresenterImpl;
import com.dormevex.mychatrapp.login.LoginFragment;
import com.dormevex.mychatrapp.login.LoginFragment_MembersInjector;
import com.dormevex.mychatrapp.login.LoginPresenter;
import com.dormevex.mychatrapp.login.LoginPresenterImpl;
import com.dormevex.mychatrapp.managePlan.AddOnFragment;
import com.dormevex.mychatrapp.managePlan.Plan.PlanFragment;
import com.dormevex.mychatrapp.managePlan.Plan.PlanFragment_MembersInjector;
import com.dormevex.mychatrapp.managePlan.Plan.PlanPresenter;
import com.dormevex.mychatrapp.managePlan.Plan.PlanPresenterImpl;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsFragment;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsFragment_MembersInjector;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsPresenter;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsPresenterImpl;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayFragment;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayFragment_MembersInjector;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayPresenter;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayPresenterImpl;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanFragment;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanFragment_MembersInjector;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanPresenter;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanPresenterImpl;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryFragment;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryFragment_MembersInjector;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryPresenter;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryPresenterImpl;
import com.dormevex.mychatrapp.manageProfile.ManageProfileFragment;
import com.dormevex.mychatrapp.manageProfile.ManageProfileFragment_MembersInjector;
import com.dormevex.mychatrapp.manageProfile.ManageProfilePresenter;
import com.dormevex.mychatrapp.manageProfile.ManageProfilePresenterImpl;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfileFragment;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfileFragment_MembersInjector;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfilePresenter;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfilePresenterImpl;
import com.dormevex.mychatrapp.register.createPin.CreatePinFragment;
import com.dormevex.mychatrapp.register.createPin.CreatePinFragment_MembersInjector;
import com.dormevex.mychatrapp.register.createPin.CreatePinPresenter;
import com.dormevex.mychatrapp.register.createPin.CreatePinPresenterImpl;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordFragment;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordFragment_MembersInjector;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordPresenter;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordPresenterImpl;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment_MembersInjector;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionPresenter;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodeFragment;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodeFragment_MembersInjector;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodePresenter;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodePresenterImpl;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionFragment;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionFragment_MembersInjector;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionPresenter;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.simSwap.SimSwapFragment;
import com.dormevex.mychatrapp.simSwap.SimSwapFragment_MembersInjector;
import com.dormevex.mychatrapp.simSwap.SimSwapPresenter;
import com.dormevex.mychatrapp.simSwap.SimSwapPresenterImpl;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorFragment;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorFragment_MembersInjector;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorPresenter;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorPresenterImpl;
import com.dormevex.mychatrapp.support.SupportFragment;
import com.dormevex.mychatrapp.support.SupportPresenterImpl;
import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesFragment;
import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesFragment_MembersInjector;
import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesPresenter;
import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesPresenterImpl;
import com.dormevex.mychatrapp.support.legal.SupportLegalFragment;
import com.dormevex.mychatrapp.support.legal.SupportLegalFragment_MembersInjector;
import com.dormevex.mychatrapp.support.legal.SupportLegalPresenter;
import com.dormevex.mychatrapp.support.legal.SupportLegalPresenterImpl;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionFragment;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionFragment_MembersInjector;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionPresenter;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.updateSecurityQuestion.UpdateSecurityQuestionFragment;
import com.dormevex.mychatrapp.updateSecurityQuestion.UpdateSecurityQuestionFragment_MembersInjector;
import com.dormevex.mychatrapp.updateSecurityQuestion.UpdateSecurityQuestionPresenter;
import com.dormevex.mychatrapp.updateSecurityQuestion.UpdateSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpFragment;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpFragment_MembersInjector;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpPresenter;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpPresenterImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppGraph with one memoized Provider per fragment that receives a presenter. Every
 * field is assigned in initialize, which the only constructor calls, and none is reassigned
 * afterwards. Each instance therefore holds one fixed set of cached presenters. Separate
 * DaggerAppGraph instances share no presenters, even when they were built from the same
 * PresenterModule.
 */
public final class DaggerAppGraph implements AppGraph {
  /**
   * Provider read only by injectLoginFragment. Because DoubleCheck memoizes, every LoginFragment
   * injected through this graph gets the same presenter object. For example, two LoginFragment
   * instances created one after another both receive the presenter that was built on the first
   * get().
   */
  private Provider<LoginPresenter.Presenter> provideLoginPresenterProvider;

  /**
   * Read only by injectDashboardFragment. The first get() builds the dashboard presenter, and
   * every later get() returns that same object.
   */
  private Provider<DashboardPresenter.Presenter> provideDashboardPresenterProvider;

  /**
   * This provider is read by injectForgotPasswordFragment and supplies ForgotPasswordFragment's
   * presenter, even though its name mentions a username. It is filled from
   * PresenterModule_ProvideForgotUsernamePasswordPresenterFactory.
   */
  private Provider<ForgotPasswordPresenter.Presenter>
      provideForgotUsernamePasswordPresenterProvider;

  /**
   * Read by injectChangePasswordFragment for ChangePasswordFragment. It is unrelated to the
   * deep-link and registration password providers further down, which hold other presenter types.
   */
  private Provider<ChangePasswordPresenter.Presenter>
      provideChangePasswordPresenterPresenterProvider;

  /**
   * Supplies SetSecurityQuestionFragment. The registration screen
   * RegisterSetSecurityQuestionFragment uses providesRegisterSetSecurityQuestionPresenterProvider
   * instead, so the two screens never share a presenter object.
   */
  private Provider<SetSecurityQuestionPresenter.Presenter>
      provideSetSecurityQuestionPresenterProvider;

  /**
   * Read by injectMyPlanFragment. It is a different presenter type from planPresenterProvider and
   * planSummaryPresenterProvider, although all three serve plan screens.
   */
  private Provider<MyPlanPresenter.Presenter> myPlanPresenterProvider;

  private Provider<SupportLegalPresenter.Presenter> supportLegalPresenterProvider;

  /**
   * Supplies ContactUsGeneralInquiriesFragment. No provider is held for SupportFragment itself,
   * whose inject overload is empty.
   */
  private Provider<ContactUsGeneralInquiriesPresenter.Presenter> contactUsGeneralInquiriesPresenterProvider;

  private Provider<AccountPresenter.Presenter> accountPresenterProvider;

  private Provider<ManagePaymentPresenter.Presenter> managePaymentPresenterProvider;

  /**
   * Read by injectCreditCardRechargeFragment. CreditCardTopUpDetailFragment has no provider here
   * and its inject overload does nothing.
   */
  private Provider<CreditCardRechargePresenter.Presenter> creditCardRechargePresenterProvider;

  /**
   * Despite the shorter name, this is the provider injectVoucherTopUpFragment reads for
   * VoucherTopUpFragment.
   */
  private Provider<VoucherTopUpPresenter.Presenter> voucherPresenterProvider;

  /**
   * Supplies AddCreditCardFragment's presenter. The name says card rather than credit card, but
   * this is the only provider typed AddCreditCardPresenter.Presenter.
   */
  private Provider<AddCreditCardPresenter.Presenter> addCardPresenterProvider;

  private Provider<CreditCardTopUpSummaryPresenter.Presenter>
      creditCardTopUpSummaryPresenterProvider;

  private Provider<ManageProfilePresenter.Presenter> manageProfilePresenterProvider;

  private Provider<StoreLocatorPresenter.Presenter> storeLocatorPresenterProvider;

  private Provider<DataPlusActivationPresenter.Presenter> dataPlusActivationPresenterProvider;

  /**
   * The doubled word in the name is matched by PresenterModule_DataDataPlusSummaryPresenterFactory
   * in initialize. The presenter it yields goes to DataPlusSummaryFragment.
   */
  private Provider<DataPlusSummaryPresenter.Presenter> dataDataPlusSummaryPresenterProvider;

  private Provider<AutoPayEnrollmentPresenter.Presenter> autoPayEnrollmentPresenterProvider;

  private Provider<AutoPaySummaryPresenter.Presenter> autoPaySummaryPresenterProvider;

  private Provider<PlanSummaryPresenter.Presenter> planSummaryPresenterProvider;

  private Provider<PlanPresenter.Presenter> planPresenterProvider;

  /**
   * Holds PlanDoubleCheckDetailsPresenter.Presenter and goes only to
   * PlanDoubleCheckDetailsFragment. The autopay variant below has its own type and its own cached
   * object.
   */
  private Provider<PlanDoubleCheckDetailsPresenter.Presenter> planDoubleCheckPresenterProvider;

  /**
   * Read by injectPlanDoubleCheckDetailsAutoPayFragment only. Swapping it with
   * planDoubleCheckPresenterProvider would not compile, because the two providers carry different
   * presenter types.
   */
  private Provider<PlanDoubleCheckDetailsAutoPayPresenter.Presenter>
      planDoubleCheckAutoPayPresenterProvider;

  private Provider<SimSwapPresenter.Presenter> simSwapPresenterProvider;

  private Provider<InboxPresenter.Presenter> inboxPresenterProvider;

  /**
   * Supplies ResetPasswordDeepLinkFragment, although the field and factory names say
   * change-password deep link.
   */
  private Provider<ResetPasswordDeepLinkPresenter.Presenter>
      providesChangePasswordDeepLinkPresenterProvider;

  /**
   * Named for a security answer, but read by injectCurrentSecurityQuestionFragment to supply
   * CurrentSecurityQuestionFragment.
   */
  private Provider<CurrentSecurityQuestionPresenter.Presenter>
      providesCurrentSecurityAnswerPresenterProvider;

  private Provider<UpdateSecurityQuestionPresenter.Presenter>
      providesUpdateSecurityQuestionPresenterProvider;

  private Provider<CompleteAccountProfilePresenter.Presenter>
      providesCompleteAccountProfilePresenterProvider;

  /**
   * Named for a confirmation code, but read by injectVerificationCodeFragment for
   * VerificationCodeFragment.
   */
  private Provider<VerificationCodePresenter.Presenter> providesConfirmationCodePresenterProvider;

  private Provider<CreatePinPresenter.Presenter> providesCreatePinPresenterProvider;

  private Provider<RegisterResetPasswordPresenter.Presenter>
      providesRegisterResetPasswordPresenterProvider;

  private Provider<RegisterSetSecurityQuestionPresenter.Presenter>
      providesRegisterSetSecurityQuestionPresenterProvider;

  /**
   * Private, so a graph can only come from Builder.build(). build() sets presenterModule before
   * this runs, which is why initialize can pass builder.presenterModule to every factory without a
   * null check.
   */
  private DaggerAppGraph(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call. A caller that needs a specific PresenterModule sets it on
   * this builder before calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build() with the default PresenterModule. Each call returns an
   * independent graph. For example, calling create() twice and injecting a LoginFragment from each
   * gives two different presenter objects.
   */
  public static AppGraph create() {
    return new Builder().build();
  }

  /**
   * Fills every provider field from the one module held by the builder. No field here reads
   * another, so the order of the assignments does not change the result. DoubleCheck.provider only
   * wraps each factory and does not call get(), so no presenter is built during initialization.
   */
  private void initialize(final Builder builder) {
    // Pattern repeated for every screen: the module-specific factory is created from
    // builder.presenterModule and wrapped so that repeated get() calls return one cached
    // presenter. Without the DoubleCheck wrapper, each call could reach the factory again.
    this.provideLoginPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideLoginPresenterFactory.create(builder.presenterModule));
    this.provideDashboardPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideDashboardPresenterFactory.create(builder.presenterModule));
    // The ForgotUsernamePassword factory is paired here with the field that ForgotPasswordFragment
    // reads later.
    this.provideForgotUsernamePasswordPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideForgotUsernamePasswordPresenterFactory.create(
                builder.presenterModule));
    this.provideChangePasswordPresenterPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideChangePasswordPresenterPresenterFactory.create(
                builder.presenterModule));
    this.provideSetSecurityQuestionPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideSetSecurityQuestionPresenterFactory.create(
                builder.presenterModule));
    this.myPlanPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_MyPlanPresenterFactory.create(builder.presenterModule));
    this.supportLegalPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_SupportLegalPresenterFactory.create(builder.presenterModule));
    this.contactUsGeneralInquiriesPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ContactUsGeneralInquiriesPresenterFactory.create(builder.presenterModule));
    this.accountPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_AccountPresenterFactory.create(builder.presenterModule));
    this.managePaymentPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ManagePaymentPresenterFactory.create(builder.presenterModule));
    this.creditCardRechargePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_CreditCardRechargePresenterFactory.create(builder.presenterModule));
    this.voucherPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_VoucherPresenterFactory.create(builder.presenterModule));
    this.addCardPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_AddCardPresenterFactory.create(builder.presenterModule));
    this.creditCardTopUpSummaryPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_CreditCardTopUpSummaryPresenterFactory.create(
                builder.presenterModule));
    this.manageProfilePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ManageProfilePresenterFactory.create(builder.presenterModule));
    this.storeLocatorPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_StoreLocatorPresenterFactory.create(builder.presenterModule));
    this.dataPlusActivationPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_DataPlusActivationPresenterFactory.create(builder.presenterModule));
    // The factory name repeats Data, matching the field name; the result serves
    // DataPlusSummaryFragment.
    this.dataDataPlusSummaryPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_DataDataPlusSummaryPresenterFactory.create(builder.presenterModule));
    this.autoPayEnrollmentPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_AutoPayEnrollmentPresenterFactory.create(builder.presenterModule));
    this.autoPaySummaryPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_AutoPaySummaryPresenterFactory.create(builder.presenterModule));
    this.planSummaryPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_PlanSummaryPresenterFactory.create(builder.presenterModule));
    // Fills the same kind of provider as the entries around it, with the factory call written on a
    // single line.
    this.planPresenterProvider =
        DoubleCheck.provider(PresenterModule_PlanPresenterFactory.create(builder.presenterModule));
    this.planDoubleCheckPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_PlanDoubleCheckPresenterFactory.create(builder.presenterModule));
    this.planDoubleCheckAutoPayPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_PlanDoubleCheckAutoPayPresenterFactory.create(builder.presenterModule));
    this.simSwapPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_SimSwapPresenterFactory.create(builder.presenterModule));
    this.inboxPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_InboxPresenterFactory.create(builder.presenterModule));
    // This factory and field both say ChangePasswordDeepLink, and the cached presenter is typed
    // ResetPasswordDeepLinkPresenter.Presenter for ResetPasswordDeepLinkFragment.
    this.providesChangePasswordDeepLinkPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidesChangePasswordDeepLinkPresenterFactory.create(
                builder.presenterModule));
    // The CurrentSecurityAnswer factory fills the provider that CurrentSecurityQuestionFragment
    // later reads.
    this.providesCurrentSecurityAnswerPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidesCurrentSecurityAnswerPresenterFactory.create(
                builder.presenterModule));
    this.providesUpdateSecurityQuestionPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidesUpdateSecurityQuestionPresenterFactory.create(
                builder.presenterModule));
    this.providesCompleteAccountProfilePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidesCompleteAccountProfilePresenterFactory.create(
                builder.presenterModule));
    // The ConfirmationCode factory fills the provider that VerificationCodeFragment later reads.
    this.providesConfirmationCodePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidesConfirmationCodePresenterFactory.create(
                builder.presenterModule));
    this.providesCreatePinPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidesCreatePinPresenterFactory.create(builder.presenterModule));
    this.providesRegisterResetPasswordPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidesRegisterResetPasswordPresenterFactory.create(
                builder.presenterModule));
    // Last assignment. Once it finishes, every provider field is non-null and the constructor
    // returns.
    this.providesRegisterSetSecurityQuestionPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidesRegisterSetSecurityQuestionPresenterFactory.create(
                builder.presenterModule));
  }
  /**
   * Each public overload for a fragment only delegates to its private helper. Java picks the
   * overload from the argument's static type, so a fragment passing this with its own class type
   * reaches the matching helper.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(DashboardFragment dashboardFragment) {
    injectDashboardFragment(dashboardFragment);
  }

  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    injectForgotPasswordFragment(forgotPasswordFragment);
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    injectChangePasswordFragment(changePasswordFragment);
  }

  @Override
  public void inject(SetSecurityQuestionFragment setSecurityQuestionFragment) {
    injectSetSecurityQuestionFragment(setSecurityQuestionFragment);
  }

  @Override
  public void inject(MyPlanFragment myPlanFragment) {
    injectMyPlanFragment(myPlanFragment);
  }

  @Override
  public void inject(SupportLegalFragment supportLegalFragment) {
    injectSupportLegalFragment(supportLegalFragment);
  }

  @Override
  public void inject(ContactUsGeneralInquiriesFragment contactUsGeneralInquiriesFragment) {
    injectContactUsGeneralInquiriesFragment(contactUsGeneralInquiriesFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  @Override
  public void inject(ManagePaymentFragment managePaymentFragment) {
    injectManagePaymentFragment(managePaymentFragment);
  }

  @Override
  public void inject(CreditCardRechargeFragment creditCardRechargeFragment) {
    injectCreditCardRechargeFragment(creditCardRechargeFragment);
  }

  @Override
  public void inject(VoucherTopUpFragment voucherTopUpFragment) {
    injectVoucherTopUpFragment(voucherTopUpFragment);
  }

  @Override
  public void inject(AddCreditCardFragment addCreditCardFragment) {
    injectAddCreditCardFragment(addCreditCardFragment);
  }

  @Override
  public void inject(CreditCardTopUpSummaryFragment creditCardTopUpSummaryFragment) {
    injectCreditCardTopUpSummaryFragment(creditCardTopUpSummaryFragment);
  }

  @Override
  public void inject(ManageProfileFragment manageProfileFragment) {
    injectManageProfileFragment(manageProfileFragment);
  }

  @Override
  public void inject(StoreLocatorFragment storeLocatorFragment) {
    injectStoreLocatorFragment(storeLocatorFragment);
  }

  @Override
  public void inject(DataPlusActivationFragment dataPlusActivationFragment) {
    injectDataPlusActivationFragment(dataPlusActivationFragment);
  }

  @Override
  public void inject(DataPlusSummaryFragment dataPlusSummaryFragment) {
    injectDataPlusSummaryFragment(dataPlusSummaryFragment);
  }

  @Override
  public void inject(AutoPayEnrollmentFragment autoPayEnrollmentFragment) {
    injectAutoPayEnrollmentFragment(autoPayEnrollmentFragment);
  }

  @Override
  public void inject(AutoPaySummaryFragment autoPaySummaryFragment) {
    injectAutoPaySummaryFragment(autoPaySummaryFragment);
  }

  @Override
  public void inject(PlanSummaryFragment planSummaryFragment) {
    injectPlanSummaryFragment(planSummaryFragment);
  }

  @Override
  public void inject(PlanFragment planFragment) {
    injectPlanFragment(planFragment);
  }

  @Override
  public void inject(PlanDoubleCheckDetailsFragment planDoubleCheckDetailsFragment) {
    injectPlanDoubleCheckDetailsFragment(planDoubleCheckDetailsFragment);
  }

  @Override
  public void inject(PlanDoubleCheckDetailsAutoPayFragment planDoubleCheckDetailsAutoPayFragment) {
    injectPlanDoubleCheckDetailsAutoPayFragment(planDoubleCheckDetailsAutoPayFragment);
  }

  @Override
  public void inject(SimSwapFragment simSwapFragment) {
    injectSimSwapFragment(simSwapFragment);
  }

  @Override
  public void inject(InboxFragment inboxFragment) {
    injectInboxFragment(inboxFragment);
  }

  @Override
  public void inject(ResetPasswordDeepLinkFragment resetPasswordDeepLinkFragment) {
    injectResetPasswordDeepLinkFragment(resetPasswordDeepLinkFragment);
  }

  @Override
  public void inject(CurrentSecurityQuestionFragment currentSecurityQuestionFragment) {
    injectCurrentSecurityQuestionFragment(currentSecurityQuestionFragment);
  }

  @Override
  public void inject(UpdateSecurityQuestionFragment updateSecurityQuestionFragment) {
    injectUpdateSecurityQuestionFragment(updateSecurityQuestionFragment);
  }

  @Override
  public void inject(CompleteAccountProfileFragment completeAccountProfileFragment) {
    injectCompleteAccountProfileFragment(completeAccountProfileFragment);
  }

  @Override
  public void inject(VerificationCodeFragment verificationCodeFragment) {
    injectVerificationCodeFragment(verificationCodeFragment);
  }

  @Override
  public void inject(CreatePinFragment createPinFragment) {
    injectCreatePinFragment(createPinFragment);
  }

  @Override
  public void inject(RegisterResetPasswordFragment registerResetPasswordFragment) {
    injectRegisterResetPasswordFragment(registerResetPasswordFragment);
  }

  @Override
  public void inject(RegisterSetSecurityQuestionFragment registerSetSecurityQuestionFragment) {
    injectRegisterSetSecurityQuestionFragment(registerSetSecurityQuestionFragment);
  }

  /**
   * Calls get() on the memoized provider and gives the presenter to the MembersInjector, which
   * sets the fragment's mPresenter. The first call for this graph builds the presenter, and later
   * calls reuse it. The instance is returned so the helper can be chained, but the public inject
   * overload ignores the result.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectMPresenter(instance, provideLoginPresenterProvider.get());
    return instance;
  }

  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    DashboardFragment_MembersInjector.injectMPresenter(
        instance, provideDashboardPresenterProvider.get());
    return instance;
  }

  /**
   * Reads provideForgotUsernamePasswordPresenterProvider. Changing which provider is read here
   * changes which cached presenter every ForgotPasswordFragment receives.
   */
  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectMPresenter(
        instance, provideForgotUsernamePasswordPresenterProvider.get());
    return instance;
  }

  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    ChangePasswordFragment_MembersInjector.injectMPresenter(
        instance, provideChangePasswordPresenterPresenterProvider.get());
    return instance;
  }

  /**
   * Uses the non-registration security-question provider. The registration screen is handled by
   * injectRegisterSetSecurityQuestionFragment.
   */
  private SetSecurityQuestionFragment injectSetSecurityQuestionFragment(
      SetSecurityQuestionFragment instance) {
    SetSecurityQuestionFragment_MembersInjector.injectMPresenter(
        instance, provideSetSecurityQuestionPresenterProvider.get());
    return instance;
  }

  private MyPlanFragment injectMyPlanFragment(MyPlanFragment instance) {
    MyPlanFragment_MembersInjector.injectMPresenter(instance, myPlanPresenterProvider.get());
    return instance;
  }

  private SupportLegalFragment injectSupportLegalFragment(SupportLegalFragment instance) {
    SupportLegalFragment_MembersInjector.injectMPresenter(
        instance, supportLegalPresenterProvider.get());
    return instance;
  }

  private ContactUsGeneralInquiriesFragment injectContactUsGeneralInquiriesFragment(
      ContactUsGeneralInquiriesFragment instance) {
    ContactUsGeneralInquiriesFragment_MembersInjector.injectMPresenter(
        instance, contactUsGeneralInquiriesPresenterProvider.get());
    return instance;
  }

  private AccountFragment injectAccountFragment(AccountFragment instance) {
    AccountFragment_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
    return instance;
  }

  private ManagePaymentFragment injectManagePaymentFragment(ManagePaymentFragment instance) {
    ManagePaymentFragment_MembersInjector.injectMPresenter(
        instance, managePaymentPresenterProvider.get());
    return instance;
  }

  private CreditCardRechargeFragment injectCreditCardRechargeFragment(
      CreditCardRechargeFragment instance) {
    CreditCardRechargeFragment_MembersInjector.injectMPresenter(
        instance, creditCardRechargePresenterProvider.get());
    return instance;
  }

  /**
   * Reads voucherPresenterProvider, the only provider typed VoucherTopUpPresenter.Presenter.
   */
  private VoucherTopUpFragment injectVoucherTopUpFragment(VoucherTopUpFragment instance) {
    VoucherTopUpFragment_MembersInjector.injectMPresenter(instance, voucherPresenterProvider.get());
    return instance;
  }

  private AddCreditCardFragment injectAddCreditCardFragment(AddCreditCardFragment instance) {
    AddCreditCardFragment_MembersInjector.injectMPresenter(instance, addCardPresenterProvider.get());
    return instance;
  }

  private CreditCardTopUpSummaryFragment injectCreditCardTopUpSummaryFragment(
      CreditCardTopUpSummaryFragment instance) {
    CreditCardTopUpSummaryFragment_MembersInjector.injectMPresenter(
        instance, creditCardTopUpSummaryPresenterProvider.get());
    return instance;
  }

  private ManageProfileFragment injectManageProfileFragment(ManageProfileFragment instance) {
    ManageProfileFragment_MembersInjector.injectMPresenter(
        instance, manageProfilePresenterProvider.get());
    return instance;
  }

  private StoreLocatorFragment injectStoreLocatorFragment(StoreLocatorFragment instance) {
    StoreLocatorFragment_MembersInjector.injectMPresenter(
        instance, storeLocatorPresenterProvider.get());
    return instance;
  }

  private DataPlusActivationFragment injectDataPlusActivationFragment(
      DataPlusActivationFragment instance) {
    DataPlusActivationFragment_MembersInjector.injectMPresenter(
        instance, dataPlusActivationPresenterProvider.get());
    return instance;
  }

  /**
   * Reads dataDataPlusSummaryPresenterProvider, so every DataPlusSummaryFragment from this graph
   * shares one presenter.
   */
  private DataPlusSummaryFragment injectDataPlusSummaryFragment(DataPlusSummaryFragment instance) {
    DataPlusSummaryFragment_MembersInjector.injectMPresenter(
        instance, dataDataPlusSummaryPresenterProvider.get());
    return instance;
  }

  private AutoPayEnrollmentFragment injectAutoPayEnrollmentFragment(
      AutoPayEnrollmentFragment instance) {
    AutoPayEnrollmentFragment_MembersInjector.injectMPresenter(
        instance, autoPayEnrollmentPresenterProvider.get());
    return instance;
  }

  private AutoPaySummaryFragment injectAutoPaySummaryFragment(AutoPaySummaryFragment instance) {
    AutoPaySummaryFragment_MembersInjector.injectMPresenter(
        instance, autoPaySummaryPresenterProvider.get());
    return instance;
  }

  private PlanSummaryFragment injectPlanSummaryFragment(PlanSummaryFragment instance) {
    PlanSummaryFragment_MembersInjector.injectMPresenter(
        instance, planSummaryPresenterProvider.get());
    return instance;
  }

  private PlanFragment injectPlanFragment(PlanFragment instance) {
    PlanFragment_MembersInjector.injectMPresenter(instance, planPresenterProvider.get());
    return instance;
  }

  /**
   * Gets the presenter from planDoubleCheckPresenterProvider. The autopay helper below reads a
   * separate provider.
   */
  private PlanDoubleCheckDetailsFragment injectPlanDoubleCheckDetailsFragment(
      PlanDoubleCheckDetailsFragment instance) {
    PlanDoubleCheckDetailsFragment_MembersInjector.injectMPresenter(
        instance, planDoubleCheckPresenterProvider.get());
    return instance;
  }

  /**
   * Uses planDoubleCheckAutoPayPresenterProvider, which is cached separately from the plain
   * double-check presenter.
   */
  private PlanDoubleCheckDetailsAutoPayFragment injectPlanDoubleCheckDetailsAutoPayFragment(
      PlanDoubleCheckDetailsAutoPayFragment instance) {
    PlanDoubleCheckDetailsAutoPayFragment_MembersInjector.injectMPresenter(
        instance, planDoubleCheckAutoPayPresenterProvider.get());
    return instance;
  }

  private SimSwapFragment injectSimSwapFragment(SimSwapFragment instance) {
    SimSwapFragment_MembersInjector.injectMPresenter(instance, simSwapPresenterProvider.get());
    return instance;
  }

  private InboxFragment injectInboxFragment(InboxFragment instance) {
    InboxFragment_MembersInjector.injectMPresenter(instance, inboxPresenterProvider.get());
    return instance;
  }

  /**
   * Reads the provider whose name says ChangePasswordDeepLink; its presenter type matches
   * ResetPasswordDeepLinkFragment.
   */
  private ResetPasswordDeepLinkFragment injectResetPasswordDeepLinkFragment(
      ResetPasswordDeepLinkFragment instance) {
    ResetPasswordDeepLinkFragment_MembersInjector.injectMPresenter(
        instance, providesChangePasswordDeepLinkPresenterProvider.get());
    return instance;
  }

  /**
   * Reads providesCurrentSecurityAnswerPresenterProvider for the current-security-question screen.
   */
  private CurrentSecurityQuestionFragment injectCurrentSecurityQuestionFragment(
      CurrentSecurityQuestionFragment instance) {
    CurrentSecurityQuestionFragment_MembersInjector.injectMPresenter(
        instance, providesCurrentSecurityAnswerPresenterProvider.get());
    return instance;
  }

  private UpdateSecurityQuestionFragment injectUpdateSecurityQuestionFragment(
      UpdateSecurityQuestionFragment instance) {
    UpdateSecurityQuestionFragment_MembersInjector.injectMPresenter(
        instance, providesUpdateSecurityQuestionPresenterProvider.get());
    return instance;
  }

  private CompleteAccountProfileFragment injectCompleteAccountProfileFragment(
      CompleteAccountProfileFragment instance) {
    CompleteAccountProfileFragment_MembersInjector.injectMPresenter(
        instance, providesCompleteAccountProfilePresenterProvider.get());
    return instance;
  }

  /**
   * Reads providesConfirmationCodePresenterProvider for the verification-code screen.
   */
  private VerificationCodeFragment injectVerificationCodeFragment(
      VerificationCodeFragment instance) {
    VerificationCodeFragment_MembersInjector.injectMPresenter(
        instance, providesConfirmationCodePresenterProvider.get());
    return instance;
  }

  private CreatePinFragment injectCreatePinFragment(CreatePinFragment instance) {
    CreatePinFragment_MembersInjector.injectMPresenter(
        instance, providesCreatePinPresenterProvider.get());
    return instance;
  }

  private RegisterResetPasswordFragment injectRegisterResetPasswordFragment(
      RegisterResetPasswordFragment instance) {
    RegisterResetPasswordFragment_MembersInjector.injectMPresenter(
        instance, providesRegisterResetPasswordPresenterProvider.get());
    return instance;
  }

  /**
   * Last fragment helper. It uses the registration security-question provider, which is distinct
   * from provideSetSecurityQuestionPresenterProvider.
   */
  private RegisterSetSecurityQuestionFragment injectRegisterSetSecurityQuestionFragment(
      RegisterSetSecurityQuestionFragment instance) {
    RegisterSetSecurityQuestionFragment_MembersInjector.injectMPresenter(
        instance, providesRegisterSetSecurityQuestionPresenterProvider.get());
    return instance;
  }

  /**
   * From here down, every overload has an empty body. It returns at once without reading any
   * provider or setting any field on its argument, so calling it has no effect on the object
   * passed in.
   */
  @Override
  public void inject(InboxPresenterImpl inboxPresenterImpl) {}

  @Override
  public void inject(AccountPresenterImpl accountPresenterImpl) {}

  @Override
  public void inject(AddCreditCardPresenterImpl addCreditCardPresenterImpl) {}

  @Override
  public void inject(ManagePaymentPresenterImpl managePaymentPresenterImpl) {}

  @Override
  public void inject(AutoPayEnrollmentPresenterImpl autoPayEnrollmentPresenterImpl) {}

  @Override
  public void inject(AutoPaySummaryPresenterImpl autoPaySummaryPresenterImpl) {}

  @Override
  public void inject(ChangePasswordPresenterImpl changePasswordPresenterImpl) {}

  /**
   * The parameter name mentions the change-password deep link, but the type is
   * ResetPasswordDeepLinkPresenterImpl. The body is empty either way.
   */
  @Override
  public void inject(
      ResetPasswordDeepLinkPresenterImpl changePasswordDeepLinkPresenterPresenterImpl) {}

  /**
   * Fragment overload with an empty body. No provider exists for InformationFragment, so nothing
   * is injected into it. The same holds for the SuccessFragment and CreditCardTopUpDetailFragment
   * overloads that follow.
   */
  @Override
  public void inject(InformationFragment informationFragment) {}

  @Override
  public void inject(SuccessFragment successFragment) {}

  @Override
  public void inject(CreditCardTopUpDetailFragment creditCardTopUpDetailFragment) {}

  @Override
  public void inject(CreditCardTopUpSummaryPresenterImpl creditCardTopUpSummaryPresenterImpl) {}

  @Override
  public void inject(CreditCardRechargePresenterImpl creditCardRechargePresenterImpl) {}

  @Override
  public void inject(DashboardPresenterImpl dashboardPresenterImpl) {}

  @Override
  public void inject(DataPlusActivationPresenterImpl dataPlusActivationPresenterImpl) {}

  @Override
  public void inject(DataPlusSummaryPresenterImpl dataPlusSummaryPresenterImpl) {}

  @Override
  public void inject(ForgotPasswordPresenterImpl forgotPasswordPresenterImpl) {}

  @Override
  public void inject(LoginPresenterImpl loginPresenterImpl) {}

  /**
   * AddOnFragment has no provider field and no helper, so this call changes nothing on the
   * fragment.
   */
  @Override
  public void inject(AddOnFragment addOnFragment) {}

  @Override
  public void inject(PlanPresenterImpl planPresenterImpl) {}

  @Override
  public void inject(PlanDoubleCheckDetailsPresenterImpl planDoubleCheckDetailsPresenterImpl) {}

  @Override
  public void inject(
      PlanDoubleCheckDetailsAutoPayPresenterImpl planDoubleCheckDetailsAutoPayPresenterImpl) {}

  @Override
  public void inject(MyPlanPresenterImpl myPlanPresenterImpl) {}

  @Override
  public void inject(PlanSummaryPresenterImpl planSummaryPresenterImpl) {}

  @Override
  public void inject(ManageProfilePresenterImpl manageProfilePresenterImpl) {}

  @Override
  public void inject(CompleteAccountProfilePresenterImpl completeAccountProfilePresenterImpl) {}

  @Override
  public void inject(CreatePinPresenterImpl createPinPresenterImpl) {}

  @Override
  public void inject(RegisterResetPasswordPresenterImpl registerResetPasswordPresenterImpl) {}

  @Override
  public void inject(
      RegisterSetSecurityQuestionPresenterImpl registerSetSecurityQuestionPresenterImpl) {}

  @Override
  public void inject(VerificationCodePresenterImpl verificationCodePresenterImpl) {}

  @Override
  public void inject(SetSecurityQuestionPresenterImpl setSecurityQuestionPresenterImpl) {}

  @Override
  public void inject(SimSwapPresenterImpl simSwapPresenterImpl) {}

  @Override
  public void inject(StoreLocatorPresenterImpl storeLocatorPresenterImpl) {}

  /**
   * SupportFragment has an empty overload, and so does SupportPresenterImpl below. No support
   * presenter provider is held, unlike the support legal and contact-us screens.
   */
  @Override
  public void inject(SupportFragment supportFragment) {}

  @Override
  public void inject(SupportPresenterImpl supportPresenterImpl) {}

  @Override
  public void inject(SupportLegalPresenterImpl supportLegalPresenterImpl) {}

  @Override
  public void inject(ContactUsGeneralInquiriesPresenterImpl contactUsGeneralInquiriesPresenterImpl) {}

  @Override
  public void inject(CurrentSecurityQuestionPresenterImpl currentSecurityQuestionPresenterImpl) {}

  @Override
  public void inject(UpdateSecurityQuestionPresenterImpl updateSecurityQuestionPresenterImpl) {}

  @Override
  public void inject(VoucherTopUpPresenterImpl voucherTopUpPresenterImpl) {}

  /**
   * Collects the module used to build a graph. build() may be called more than once; each call
   * makes a new graph with its own cached presenters, backed by the same module instance.
   */
  public static final class Builder {
    /**
     * Stays null until presenterModule(...) or build() assigns it. build() fills it when it is
     * still null.
     */
    private PresenterModule presenterModule;

    /**
     * Private, so instances come only from DaggerAppGraph.builder() or create().
     */
    private Builder() {}

    /**
     * Ensures the module is present, then constructs the graph. If a module was set earlier, it is
     * kept rather than replaced.
     */
    public AppGraph build() {
      // The default module is created here only when none was supplied, so a module passed to
      // presenterModule(...) takes precedence.
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      return new DaggerAppGraph(this);
    }

    /**
     * Throws NullPointerException through Preconditions.checkNotNull when given null, and
     * otherwise returns this builder for chaining. build() reads presenterModule only.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Rejects null with NullPointerException before storing the module. Calling this twice keeps
     * the last module, and that single instance backs every factory created in initialize.
     */
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
