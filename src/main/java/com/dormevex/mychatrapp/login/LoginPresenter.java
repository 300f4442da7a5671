/*
 * Declares the login screen's two contracts: the presenter takes login and forgot-password
 * requests from an Activity, and the view receives the outcome as one of four navigation calls or
 * as an error message string.
 */
package com.dormevex.mychatrapp.login;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordResponse;

public class LoginPresenter {

    public interface View extends BaseView<Presenter> {
        void goToDashboardFragment(AccountDetails accountDetails);
        void goToSecurityQuestionFragment(AccountDetails accountDetails);
        void goToUpdatePassword();
        void goToForgotPassword(ForgotPasswordResponse forgotPasswordResponse);
        void sendError(String errorMessage);
    }

    public interface Presenter extends BasePresenter {
        void onSubmitLogin(Activity activity, String userNme, String password);
        void getForgotPassData(Activity activity);
        void setView(View view);
    }
}
