/*
 * Contract between the general-inquiries fragment and its presenter: the view receives the success
 * message, and the presenter accepts its view and submits an inquiry.
 */
package com.dormevex.mychatrapp.support.contact_us.general_inquiries;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.login.AccountDetails;

public class ContactUsGeneralInquiriesPresenter {
    /**
     * Package-private, so only classes in this package can implement the view side.
     */
    interface View extends BaseView<Presenter> {
        void processSuccessResponse(String message);
    }

    public interface Presenter extends BasePresenter {
        void setView(View mView);
        void submitInquiry(Activity activity, AccountDetails accountDetails, String phoneNumber, String comment);
    }
}
