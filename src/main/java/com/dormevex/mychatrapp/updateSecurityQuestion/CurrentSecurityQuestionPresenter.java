/*
 * Defines the contract between the current security question screen and its presenter. The view
 * receives the loaded question and the result of submitting an answer. The presenter needs setView
 * before either request, because both report back through the view.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class CurrentSecurityQuestionPresenter {

    public interface View extends BaseView<CurrentSecurityQuestionPresenter.Presenter> {

        void onCurrentSecurityQuestionReceived(CurrentSecurityQuestionResponse questionResponse);
        void onSubmitResponse(SecurityQuestionListResponse securityQuestionListResponse);

    }

    public interface Presenter extends BasePresenter {

        void setView(CurrentSecurityQuestionPresenter.View view);

        void getCurrentSecurityQuestion(Activity activity);
        void onSubmitAnswer(Activity activity, String question, String answer);

    }
}
