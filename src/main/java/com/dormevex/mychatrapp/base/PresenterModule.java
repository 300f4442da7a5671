/*
 * Dagger module that supplies one presenter implementation for each presenter interface used by
 * the app's screens. Each method is marked @Provides and @Singleton, so in the component that
 * installs this module it is called at most once and that same presenter object is handed to every
 * screen that injects the interface. Each implementation is built with a no-argument constructor,
 * so nothing here passes dependencies into a presenter. Dagger generates one factory class per
 * method, named after the method, such as PresenterModule_AccountPresenterFactory for
 * accountPresenter().
 */
package com.dormevex.mychatrapp.base;

import com.dormevex.mychatrapp.Inbox.InboxPresenter;
import com.dormevex.mychatrapp.Inbox.InboxPresenterImpl;
import com.dormevex.mychatrapp.account.AccountPresenter;
import com.dormevex.mychatrapp.account.AccountPresenterImpl;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardPresenter;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardPresenterImpl;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentPresenter;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentPresenterImpl;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentPresenter;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentPresenterImpl;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryPresenter;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryPresenterImpl;
import com.dormevex.mychatrapp.change_password.ChangePasswordPresenter;
import com.dormevex.mychatrapp.change_password.ChangePasswordPresenterImpl;
import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkPresenter;
import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkPresenterImpl;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryPresenter;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryPresenterImpl;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargePresenter;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargePresenterImpl;
import com.dormevex.mychatrapp.dashboard.DashboardPresenter;
import com.dormevex.mychatrapp.dashboard.DashboardPresenterImpl;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationPresenter;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationPresenterImpl;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryPresenter;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryPresenterImpl;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordPresenter;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordPresenterImpl;
import com.dormevex.mychatrapp.login.LoginPresenter;
import com.dormevex.mychatrapp.login.LoginPresenterImpl;
import com.dormevex.mychatrapp.managePlan.Plan.PlanPresenter;
import com.dormevex.mychatrapp.managePlan.Plan.PlanPresenterImpl;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsPresenter;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsPresenterImpl;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayPresenter;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayPresenterImpl;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanPresenter;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanPresenterImpl;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryPresenter;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryPresenterImpl;
import com.dormevex.mychatrapp.manageProfile.ManageProfilePresenter;
import com.dormevex.mychatrapp.manageProfile.ManageProfilePresenterImpl;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfilePresenter;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfilePresenterImpl;
import com.dormevex.mychatrapp.register.createPin.CreatePinPresenter;
import com.dormevex.mychatrapp.register.createPin.CreatePinPresenterImpl;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordPresenter;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordPresenterImpl;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionPresenter;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodePresenter;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodePresenterImpl;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionPresenter;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.simSwap.SimSwapPresenter;
import com.dormevex.mychatrapp.simSwap.SimSwapPresenterImpl;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorPresenter;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorPresenterImpl;
import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesPresenter;
import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesPresenterImpl;
import com.dormevex.mychatrapp.support.legal.SupportLegalPresenter;
import com.dormevex.mychatrapp.support.legal.SupportLegalPresenterImpl;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionPresenter;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.updateSecurityQuestion.UpdateSecurityQuestionPresenter;
import com.dormevex.mychatrapp.updateSecurityQuestion.UpdateSecurityQuestionPresenterImpl;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpPresenter;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpPresenterImpl;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger keys each binding by its return type, so two methods returning the same Presenter type
 * would fail as a duplicate binding at compile time; method names matter only for the generated
 * factory class names.
 */
@dagger.Module
public class PresenterModule {


    @Provides
    @Singleton
    LoginPresenter.Presenter provideLoginPresenter() {
        return new LoginPresenterImpl();
    }

    /**
     * The method name differs from the return type; callers ask for
     * ForgotPasswordPresenter.Presenter, never for this method, so renaming it changes only the
     * generated factory's name.
     */
    @Provides
    @Singleton
    ForgotPasswordPresenter.Presenter provideForgotUsernamePasswordPresenter() {
        return new ForgotPasswordPresenterImpl();
    }

    /**
     * Returning null from any of these methods would not reach callers: the generated factory's
     * checkNotNull turns it into a NullPointerException.
     */
    @Provides
    @Singleton
    ChangePasswordPresenter.Presenter provideChangePasswordPresenterPresenter() {
        return new ChangePasswordPresenterImpl();
    }

    @Provides
    @Singleton
    SetSecurityQuestionPresenter.Presenter provideSetSecurityQuestionPresenter() {
        return new SetSecurityQuestionPresenterImpl();
    }

    @Provides
    @Singleton
    DashboardPresenter.Presenter provideDashboardPresenter() {
        return new DashboardPresenterImpl();
    }

    @Provides
    @Singleton
    ManagePaymentPresenter.Presenter managePaymentPresenter() {
        return new ManagePaymentPresenterImpl();
    }

    /**
     * Called from PresenterModule_AccountPresenterFactory.get() and from its static proxy, which
     * is how this object reaches an injection site.
     */
    @Provides
    @Singleton
    AccountPresenter.Presenter accountPresenter() {
        return new AccountPresenterImpl();
    }

    /**
     * Backs PresenterModule_AddCardPresenterFactory; that class name comes from the method name,
     * not the type, so renaming this method renames the factory.
     */
    @Provides
    @Singleton
    AddCreditCardPresenter.Presenter addCardPresenter() {
        return new AddCreditCardPresenterImpl();
    }

    /**
     * Voucher and credit-card top-ups use separate presenter types, so each flow gets its own
     * singleton instance.
     */
    @Provides
    @Singleton
    VoucherTopUpPresenter.Presenter voucherPresenter() {
        return new VoucherTopUpPresenterImpl();
    }

    /**
     * Reached through PresenterModule_CreditCardRechargePresenterFactory, whose proxy method also
     * wraps the call in checkNotNull.
     */
    @Provides
    @Singleton
    CreditCardRechargePresenter.Presenter creditCardRechargePresenter() {
        return new CreditCardRechargePresenterImpl();
    }

    @Provides
    @Singleton
    CreditCardTopUpSummaryPresenter.Presenter creditCardTopUpSummaryPresenter() {
        return new CreditCardTopUpSummaryPresenterImpl();
    }

    /**
     * Adding a parameter to a method like this would make Dagger supply it from the graph; the
     * shown methods take none.
     */
    @Provides
    @Singleton
    ManageProfilePresenter.Presenter manageProfilePresenter() {
        return new ManageProfilePresenterImpl();
    }

    @Provides
    @Singleton
    SupportLegalPresenter.Presenter supportLegalPresenter() {
        return new SupportLegalPresenterImpl();
    }

    @Provides
    @Singleton
    ContactUsGeneralInquiriesPresenter.Presenter contactUsGeneralInquiriesPresenter() {
        return new ContactUsGeneralInquiriesPresenterImpl();
    }

    @Provides
    @Singleton
    StoreLocatorPresenter.Presenter storeLocatorPresenter() {
        return new StoreLocatorPresenterImpl();
    }

    @Provides
    @Singleton
    DataPlusActivationPresenter.Presenter dataPlusActivationPresenter() {
        return new DataPlusActivationPresenterImpl();
    }

    /**
     * Backs PresenterModule_AutoPayEnrollmentPresenterFactory.
     */
    @Provides
    @Singleton
    AutoPayEnrollmentPresenter.Presenter autoPayEnrollmentPresenter() {
        return new AutoPayEnrollmentPresenterImpl();
    }

    @Provides
    @Singleton
    DataPlusSummaryPresenter.Presenter dataDataPlusSummaryPresenter() {
        return new DataPlusSummaryPresenterImpl();
    }

    /**
     * Backs PresenterModule_AutoPaySummaryPresenterFactory; the enrollment and summary screens
     * each receive their own singleton.
     */
    @Provides
    @Singleton
    AutoPaySummaryPresenter.Presenter autoPaySummaryPresenter() {
        return new AutoPaySummaryPresenterImpl();
    }

    /**
     * The plan flow uses five distinct presenter types, each its own singleton, so no two plan
     * screens share a presenter instance through this module.
     */
    @Provides
    @Singleton
    MyPlanPresenter.Presenter myPlanPresenter() {
        return new MyPlanPresenterImpl();
    }

    @Provides
    @Singleton
    PlanSummaryPresenter.Presenter planSummaryPresenter() {
        return new PlanSummaryPresenterImpl();
    }

    @Provides
    @Singleton
    PlanPresenter.Presenter planPresenter() {
        return new PlanPresenterImpl();
    }

    @Provides
    @Singleton
    PlanDoubleCheckDetailsPresenter.Presenter planDoubleCheckPresenter() {
        return new PlanDoubleCheckDetailsPresenterImpl();
    }

    @Provides
    @Singleton
    PlanDoubleCheckDetailsAutoPayPresenter.Presenter planDoubleCheckAutoPayPresenter() {
        return new PlanDoubleCheckDetailsAutoPayPresenterImpl();
    }

    @Provides
    @Singleton
    SimSwapPresenter.Presenter simSwapPresenter() {
        return new SimSwapPresenterImpl();
    }

    @Provides
    @Singleton
    InboxPresenter.Presenter inboxPresenter() { return new InboxPresenterImpl(); }

    /**
     * The binding key is ResetPasswordDeepLinkPresenter.Presenter; the method name plays no part
     * in which screens receive it.
     */
    @Provides
    @Singleton
    ResetPasswordDeepLinkPresenter.Presenter providesChangePasswordDeepLinkPresenter() {
        return new ResetPasswordDeepLinkPresenterImpl();
    }

    /**
     * The type CurrentSecurityQuestionPresenter.Presenter decides the binding, whatever the method
     * is called.
     */
    @Provides
    @Singleton
    CurrentSecurityQuestionPresenter.Presenter providesCurrentSecurityAnswerPresenter() {
        return new CurrentSecurityQuestionPresenterImpl();
    }

    @Provides
    @Singleton
    UpdateSecurityQuestionPresenter.Presenter providesUpdateSecurityQuestionPresenter() {
        return new UpdateSecurityQuestionPresenterImpl();
    }

    /**
     * The registration presenters from here down are singletons too, so one object per type lasts
     * across repeated registration attempts within the same component.
     */
    @Provides
    @Singleton
    CompleteAccountProfilePresenter.Presenter providesCompleteAccountProfilePresenter() {
        return new CompleteAccountProfilePresenterImpl();
    }

    /**
     * Screens request VerificationCodePresenter.Presenter to get this instance.
     */
    @Provides
    @Singleton
    VerificationCodePresenter.Presenter providesConfirmationCodePresenter() {
        return new VerificationCodePresenterImpl();
    }

    @Provides
    @Singleton
    CreatePinPresenter.Presenter providesCreatePinPresenter() {
        return new CreatePinPresenterImpl();
    }

    @Provides
    @Singleton
    RegisterResetPasswordPresenter.Presenter providesRegisterResetPasswordPresenter() {
        return new RegisterResetPasswordPresenterImpl();
    }

    @Provides
    @Singleton
    RegisterSetSecurityQuestionPresenter.Presenter providesRegisterSetSecurityQuestionPresenter() {
        return new RegisterSetSecurityQuestionPresenterImpl();
    }

}
