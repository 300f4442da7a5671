/*
 * Contract between the security-question screen and its presenter: the view hands itself to
 * setView and calls onSubmit with the filled response, and the presenter answers through
 * goToSuccessFragment or the showError it reaches via BaseView.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class UpdateSecurityQuestionPresenter {
    public interface Presenter extends BasePresenter{
        void setView(View mView);
        void onSubmit(Activity activity, SecurityQuestionListResponse parcelableObject);
    }

    public interface View extends BaseView<Presenter> {
        void goToSuccessFragment();
    }
}
