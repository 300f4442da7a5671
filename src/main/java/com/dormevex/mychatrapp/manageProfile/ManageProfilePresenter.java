/*
 * Contract between the profile screen and its presenter: the presenter fetches or posts profile
 * data, then reports parsed results back through View.onProfileDataReceived, or reports failures
 * through the error methods inherited from BaseView.
 */
package com.dormevex.mychatrapp.manageProfile;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class ManageProfilePresenter {
    public interface Presenter extends BasePresenter {
        void getProfileDetails(Activity activity);
        void updateProfileDetails(Activity activity, ManageProfileResponse profileResponse);
        /**
         * Must be called before the other two methods, because results and errors are delivered to
         * the view set here.
         */
        void setView(View view);
    }

    public interface View extends BaseView<Presenter> {
        void onProfileDataReceived(ManageProfileResponse manageProfileResponse);
    }
}
