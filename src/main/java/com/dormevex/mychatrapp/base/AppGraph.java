/*
 * Dagger component that fills injected fields of screen fragments and their presenter
 * implementations. Each entry is a members-injection method: it takes an existing object and
 * assigns its @Inject fields and calls its @Inject methods, using bindings from AppModule and
 * PresenterModule. Dagger generates the implementation at build time, so a missing binding or an
 * unlisted type fails the build rather than failing at runtime. Views reach the component through
 * BaseView.graph, which BaseFragment implements by asking the MainApplication instance. Most
 * screens appear as a fragment and presenter pair; a few list only the fragment.
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.Inbox.InboxFragment;
import com.dormevex.mychatrapp.Inbox.InboxPresenterImpl;
import com.dormevex.mychatrapp.account.AccountFragment;
import com.dormevex.mychatrapp.account.AccountPresenterImpl;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardPresenterImpl;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentFragment;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentPresenterImpl;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentFragment;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentPresenterImpl;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryFragment;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryPresenterImpl;
import com.dormevex.mychatrapp.change_password.ChangePasswordFragment;
import com.dormevex.mychatrapp.change_password.ChangePasswordPresenterImpl;
import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkFragment;
import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkPresenterImpl;
import com.dormevex.mychatrapp.common_screen.InformationFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.creditCardTopUp.CreditCardTopUpDetailFragment;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryFragment;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryPresenterImpl;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargePresenterImpl;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.dormevex.mychatrapp.dashboard.DashboardPresenterImpl;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationFragment;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationPresenterImpl;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryFragment;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryPresenterImpl;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordFragment;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordPresenterImpl;
import com.dormevex.mychatrapp.login.LoginFragment;
import com.dormevex.mychatrapp.login.LoginPresenterImpl;
import com.dormevex.mychatrapp.managePlan.AddOnFragment;
import com.dormevex.mychatrapp.managePlan.Plan.PlanFragment;
import com.dormevex.mychatrapp.managePlan.Plan.PlanPresenterImpl;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsFragment;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsPresenterImpl;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayFragment;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayPresenterImpl;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanFragment;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanPresenterImpl;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryFragment;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryPresenterImpl;
import com.dormevex.mychatrapp.manageProfile.ManageProfileFragment;
import com.dormevex.mychatrapp.manageProfile.ManageProfilePresenterImpl;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfileFragment;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfilePresenterImpl;
import com.dormevex.mychatrapp.register.createPin.CreatePinFragment;
import com.dormevex.mychatrapp.register.createPin.CreatePinPresenterImpl;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordFragment;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordPresenterImpl;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodeFragment;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodePresenterImpl;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionFragment;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.simSwap.SimSwapFragment;
import com.dormevex.mychatrapp.simSwap.SimSwapPresenterImpl;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorFragment;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorPresenterImpl;
import com.dormevex.mychatrapp.support.SupportFragment;
import com.dormevex.mychatrapp.support.SupportPresenterImpl;
import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesFragment;
import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesPresenterImpl;
import com.dormevex.mychatrapp.support.legal.SupportLegalFragment;
import com.dormevex.mychatrapp.support.legal.SupportLegalPresenterImpl;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionFragment;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.updateSecurityQuestion.UpdateSecurityQuestionFragment;
import com.dormevex.mychatrapp.updateSecurityQuestion.UpdateSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpFragment;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpPresenterImpl;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings are created once per component instance, so sharing them depends on
 * everyone using the same AppGraph object from the application.
 */
@Singleton
@Component(modules = {AppModule.class, PresenterModule.class})
public interface AppGraph 
{
	// Returns nothing; the argument itself is modified, and its injected fields stay null until
	// this call is made.
	void inject(InboxFragment inboxFragment);
	// Presenter implementations are listed as targets too, so a presenter created with new has no
	// injected fields until it is passed to its own inject method.
	void inject(InboxPresenterImpl inboxPresenterImpl);

	void inject(AccountFragment accountFragment);
	void inject(AccountPresenterImpl accountPresenterImpl);

	void inject(AddCreditCardFragment addCreditCardFragment);
	void inject(AddCreditCardPresenterImpl addCreditCardPresenterImpl);

	// Only the parameter type selects the overload and shapes the generated code; parameter names
	// have no effect.
	void inject(ManagePaymentFragment manageCreditCardDetailsFragment);
	void inject(ManagePaymentPresenterImpl managePaymentPresenterImpl);

	void inject(AutoPayEnrollmentFragment autoPayEnrollmentFragment);
	// Overloads are chosen at compile time from the static type, so the call must pass the
	// concrete class, e.g. inject(this) from inside that class.
	void inject(AutoPayEnrollmentPresenterImpl autopayEnrollmentPresenterImpl);

	void inject(AutoPaySummaryFragment autoPayEnrollmentSummaryFragment);
	void inject(AutoPaySummaryPresenterImpl autopayEnrollmentSummaryPresenterImpl);

    // Calling inject a second time on the same object assigns the fields again; unscoped bindings
    // yield new instances, scoped ones the same instance.
    void inject(ChangePasswordFragment changePasswordFrament);
    void inject(ChangePasswordPresenterImpl changePasswordPresenterImpl);


    // The deep-link reset screen is a separate type from the change-password screen and needs its
    // own pair of entries.
    void inject(ResetPasswordDeepLinkFragment changePasswordDeepLinkFrament);
    void inject(ResetPasswordDeepLinkPresenterImpl changePasswordDeepLinkPresenterImpl);

	// Two shared screens with no presenter entry here; they are injected like any other fragment.
	void inject(InformationFragment chatrGenericAlertFrament);
	void inject(SuccessFragment chatrSuccessFrament);

	// Listed without a matching presenter method, unlike the neighbouring credit card screens.
	void inject(CreditCardTopUpDetailFragment topUpCreditCardSummaryFragment);

	void inject(CreditCardTopUpSummaryFragment topupCreditCardSummaryFragment);
	void inject(CreditCardTopUpSummaryPresenterImpl topupCreditCardSummaryPresenterImpl);

	void inject(CreditCardRechargeFragment topUpCreditCardFragment);
	void inject(CreditCardRechargePresenterImpl topupCreditCardPresenterImpl);

	// Members injection also covers supertypes, so this call fills @Inject fields declared in
	// BaseFragment as well as in DashboardFragment.
	void inject(DashboardFragment dashboardFragment);
	void inject(DashboardPresenterImpl dashboardPresenterImpl);

	// A subclass of a listed type passed to inject resolves to the parent's overload, and fields
	// declared only in the subclass stay null.
	void inject(DataPlusActivationFragment dataPlusActivationFragment);
	void inject(DataPlusActivationPresenterImpl dataPlusActivationPresenterImpl);

	void inject(DataPlusSummaryFragment dataPlusSummaryFragment);
	void inject(DataPlusSummaryPresenterImpl dataPlusSummaryPresenterImpl);

	// There is no inject(BaseFragment) overload, so a variable typed as BaseFragment cannot be
	// passed to inject without a cast.
	void inject(ForgotPasswordFragment forgotPasswordFragment);
	void inject(ForgotPasswordPresenterImpl forgotPasswordPresenterImpl);

	void inject(LoginFragment loginFragment);
	void inject(LoginPresenterImpl loginPresenterImpl);

	// Another fragment listed with no presenter counterpart.
	void inject(AddOnFragment addOnFragment);

	void inject(PlanFragment planFragment);
	void inject(PlanPresenterImpl planPresenterImpl);

	void inject(PlanDoubleCheckDetailsFragment planDoubleCheckDetailsFragment);
	void inject(PlanDoubleCheckDetailsPresenterImpl planDoubleCheckDetailsPresenterImpl);

	// The autopay variant of the double-check screen is a distinct type from the plain one above,
	// so each keeps its own entries.
	void inject(PlanDoubleCheckDetailsAutoPayFragment planDoubleCheckAutoPayFragment);
	void inject(PlanDoubleCheckDetailsAutoPayPresenterImpl planDoubleCheckDetailsAutoPayPresenterImpl);

	void inject(MyPlanFragment myPlanFragment);
	void inject(MyPlanPresenterImpl myPlanPresenterImpl);

	void inject(PlanSummaryFragment planSummaryFragment);
	void inject(PlanSummaryPresenterImpl planSummaryPresenterImpl);

	// Adding a new screen means adding its fragment and, if it has injected fields, its presenter
	// here before inject can be called with them.
	void inject(ManageProfileFragment accountManageProfileFragment);
	void inject(ManageProfilePresenterImpl manageProfilePresenterImpl);

	void inject(CompleteAccountProfileFragment completeAccountProfileFragment);
	void inject(CompleteAccountProfilePresenterImpl completeAccountProfilePresenterImpl);

	void inject(CreatePinFragment createPinFragment);
	void inject(CreatePinPresenterImpl createPinPresenterImpl);

	void inject(RegisterResetPasswordFragment resetPasswordFragment);
	void inject(RegisterResetPasswordPresenterImpl registerResetPasswordPresenterImpl);

	// This registration variant and SetSecurityQuestionFragment below are different classes in
	// different packages, so each needs its own method.
	void inject(RegisterSetSecurityQuestionFragment setSecurityQuestionFragment);
	void inject(RegisterSetSecurityQuestionPresenterImpl setSecurityQuestionPresenterImpl);

	void inject(VerificationCodeFragment verificationCodeFragment);
	void inject(VerificationCodePresenterImpl verificationCodePresenterImpl);

	// Needed even if the class resembles the registration version, because overloads match exact
	// types.
	void inject(SetSecurityQuestionFragment accountSetSecurityQuestionFragment);
	void inject(SetSecurityQuestionPresenterImpl setSecurityQuestionPresenterImpl);

	void inject(SimSwapFragment simSwapFragment);
	void inject(SimSwapPresenterImpl simSwapPresenterImpl);

	void inject(StoreLocatorFragment storeLocatorFragment);
	void inject(StoreLocatorPresenterImpl storeLocatorPresenterImpl);

	void inject(SupportFragment supportFragment);
	void inject(SupportPresenterImpl supportPresenterImpl);

	void inject(SupportLegalFragment supportLegalFragment);
	void inject(SupportLegalPresenterImpl supportLegalPresenterImpl);

	void inject(ContactUsGeneralInquiriesFragment contactUsGeneralInquiriesFragment);
	void inject(ContactUsGeneralInquiriesPresenterImpl contactUsGeneralInquiriesPresenterImpl);

	// The current and update security question screens form two separate pairs, injected
	// independently.
	void inject(CurrentSecurityQuestionFragment currentSecurityQuestionFragment);
	void inject(CurrentSecurityQuestionPresenterImpl currentSecurityQuestionPresenterImpl);

	void inject(UpdateSecurityQuestionFragment updateSecurityQuestionFragment);
	void inject(UpdateSecurityQuestionPresenterImpl updateSecurityQuestionPresenterImpl);

	//VoucherTopUp
	void inject(VoucherTopUpFragment voucherTopUpFragment);
	// Last pair in the component; new members-injection methods can be added anywhere, since their
	// order does not matter to Dagger.
	void inject(VoucherTopUpPresenterImpl voucherTopUpPresenterImpl);

}
