/*
 * Sets the contract between the forgot-password screen and its presenter. The view calls getUI for
 * the first text, getQuestion with a username and validateAnswer with an answer, and the presenter
 * answers through the three View callbacks. The fragment calls setView before any of these.
 */
package com.dormevex.mychatrapp.forgot_password;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public interface ForgotPasswordPresenter extends BasePresenter {
    interface View extends BaseView<Presenter> {
        void onUIResponse(ForgotPasswordResponse forgotPasswordResponse);

        void onUsernameResponse(ForgotPasswordResponse forgotPasswordResponse);

        void onSuccessAnswerResponse(ForgotPasswordResponse forgotPasswordResponse);

    }

    interface Presenter extends BasePresenter {
        void getUI(Activity activity);

        void getQuestion(Activity activity, String username);

        void validateAnswer(Activity activity, String answer);

        void setView(View view);

    }
}
