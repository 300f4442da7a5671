/*
 * Pairs the view and presenter contracts for the complete-profile screen. The view receives the
 * parsed labels and then one of three submit outcomes: a profile that already exists, a move to
 * verification, or an error message. The presenter loads the details, submits the form, and needs
 * its view set first.
 */
package com.dormevex.mychatrapp.register.completeAccountProfile;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class CompleteAccountProfilePresenter {
    public interface View extends BaseView<Presenter> {
        void onProfileDetailsReceived(CompleteAccountProfileResponse completeAccountProfileResponse);
        void profileExists(SubmitAccountProfileResponse submitAccountProfileResponse);
        void goToVerificationCode(SubmitAccountProfileResponse submitAccountProfileResponse);
        void showErrorMessage(String message);
    }

    public interface Presenter extends BasePresenter {
        void getProfileDetails(Activity activity);
        void registerAccountProfile(String phoneNumber, String firstName, String lastName, int dayOfBirth, int monthOfBirth, int yearOfBirth);
        void setView(View view);
    }
}
