/*
 * Loads the complete-profile page and submits the profile form through MainActivity, then routes
 * the returned HTML to the view. Both requests pass this object as the PageLoaderListener together
 * with a request code, and onHtmlReceived uses that code to choose the parser and the view
 * callback. getProfileDetails stores the activity and registerAccountProfile reuses it, so details
 * must be requested before any submit. The form body joins key-value pairs with ampersands, taking
 * the keys from string resources and URL-encoding only the names.
 */
package com.dormevex.mychatrapp.register.completeAccountProfile;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CompleteAccountProfilePresenterImpl implements CompleteAccountProfilePresenter.Presenter,
        PageLoaderListener {
    /**
     * This object acts as its own loader callback and is passed with each request.
     */
    private final PageLoaderListener listener = this;
    private Activity activity;
    /**
     * The two codes only tell the responses apart in onHtmlReceived; a response with any other
     * code is ignored.
     */
    private static final int GET_PROFILE_DETAILS_URL_CODE = 61900;

    private static final int REGISTER_PROFILE_URL_CODE = 61901;

    private CompleteAccountProfilePresenter.View mView;

    @Override
    public void onHtmlReceived(Document document, int code, final String subUrl) {
        if (code == GET_PROFILE_DETAILS_URL_CODE) {
            CompleteAccountProfileResponse completeAccountProfileResponse = (CompleteAccountProfileResponse)
                    new CompleteAccountProfileParser().dataParser(activity, document, subUrl);
            // A null result from dataParser means the page could not be parsed, so a generic error
            // is shown.
            if (completeAccountProfileResponse != null) {
                mView.onProfileDetailsReceived(completeAccountProfileResponse);
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else if (code == REGISTER_PROFILE_URL_CODE) {
            SubmitAccountProfileResponse submitAccountProfileResponse = (SubmitAccountProfileResponse)
                    new SubmitAccountProfileParser().dataParser(activity, document, subUrl);
            // A null submit result triggers no view call at all.
            if (submitAccountProfileResponse != null) {
                // Order of precedence: a non-empty error string wins first, then the
                // profile-exists flag, and only then is verification chosen.
                if (!TextUtils.isEmpty(submitAccountProfileResponse.getErrorString())) {
                    mView.showErrorMessage(submitAccountProfileResponse.getErrorString());
                } else if (submitAccountProfileResponse.isProfileExists()) {
                    mView.profileExists(submitAccountProfileResponse);
                } else {
                    mView.goToVerificationCode(submitAccountProfileResponse);
                }
            }
        }
    }

    @Override
    public void setView(CompleteAccountProfilePresenter.View view) {
        this.mView = view;
    }

    @Override
    public void getProfileDetails(Activity activity) {
        this.activity = activity;
        // With no connection the request is skipped and a no-internet error is shown instead.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.register_get_user_profile_url), GET_PROFILE_DETAILS_URL_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void registerAccountProfile(String phoneNumber, String firstName, String lastName, int dayOfBirth, int monthOfBirth, int yearOfBirth) {
        // This relies on the activity that getProfileDetails saved earlier.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(activity.getString(R.string.register_account_profile_url), buildRegisterRequest(phoneNumber, firstName, lastName, dayOfBirth, monthOfBirth, yearOfBirth),
                    REGISTER_PROFILE_URL_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Splits the number 3-3-4 from its first ten characters, so "5551234567" gives "555", "123"
     * and "4567", and any characters after the tenth are dropped.
     */
    private String buildRegisterRequest(String phoneNumber, String firstName, String lastName, int dayOfBirth, int monthOfBirth, int yearOfBirth) {
        String phoneNumberPrefix = "";
        String phoneNumberMiddle = "";
        String phoneNumberPostfix = "";
        try {
            phoneNumberPrefix = phoneNumber.substring(0,3);
            phoneNumberMiddle = phoneNumber.substring(3,6);
            phoneNumberPostfix = phoneNumber.substring(6,10);
        } catch (Exception e) {
            // A number too short to split sends all three parts empty
            phoneNumberPrefix = "";
            phoneNumberMiddle = "";
            phoneNumberPostfix = "";
        }
        // The phone parts and date ints are appended as they are; only the two names go through
        // encode.
        return activity.getString(R.string.register_profile_phone_number_1) + phoneNumberPrefix + "&" +
                activity.getString(R.string.register_profile_phone_number_2) + phoneNumberMiddle + "&" +
                activity.getString(R.string.register_profile_phone_number_3) + phoneNumberPostfix + "&" +
                activity.getString(R.string.register_profile_first_name) + encode(firstName) + "&" +
                activity.getString(R.string.register_profile_last_name) + encode(lastName) + "&" +
                activity.getString(R.string.register_profile_day) + dayOfBirth + "&" +
                activity.getString(R.string.register_profile_month) + monthOfBirth + "&" +
                activity.getString(R.string.register_profile_year) + yearOfBirth;
    }

    // Form-encodes a user-typed value so it cannot add or alter request fields
    private static String encode(String value) {
        if (value == null) {
            // A null name comes back as null, and string concatenation then writes the text "null"
            // into the body.
            return value;
        }
        try {
            // Form encoding turns "Ann Lee" into "Ann+Lee" and "&" into "%26".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset the Java platform must support, so this fallback to the raw value
            // is not expected to run.
            return value;
        }
    }
}
