/*
 * Declares the contract between the verification-code screen and its logic. The presenter loads or
 * posts pages, and the view is told one of three outcomes: the code was sent again, it should go
 * to password reset, or an error message to show.
 */
package com.dormevex.mychatrapp.register.verificationCode;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class VerificationCodePresenter {

    public interface View extends BaseView<Presenter>{
        void onSendAgainResponse();
        void goToResetPassword();
        void showErrorMessage(String error);
    }

    public interface Presenter extends BasePresenter {

        void setView(View view);

        void sendCodeAgain(Activity activity);

        void submitCode(String code, Activity activity);
    }

}
