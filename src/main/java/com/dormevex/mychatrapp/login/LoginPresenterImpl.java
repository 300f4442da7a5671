/*
 * Implements the login presenter. onSubmitLogin and getForgotPassData each store the Activity,
 * then either post a request through MainActivity.postUrl with this object as listener, or tell
 * the view there is no connection. The page comes back through onHtmlReceived, which tells the two
 * requests apart by request code, parses the document with LoginParser and picks one view call.
 * setView must run before any request, because the offline branch and every response path use
 * mView.
 */
package com.dormevex.mychatrapp.login;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordResponse;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.jsoup.nodes.Document;

public class LoginPresenterImpl implements LoginPresenter.Presenter, PageLoaderListener {

    private LoginPresenter.View mView;
    /**
     * Request codes passed to postUrl and compared against whichRequest in onHtmlReceived to route
     * each response.
     */
    private static final int SUBMIT_LOGIN_FORM_CODE = 10002;
    private static final int GET_QUESTION_REQUEST = 1005;
    private PageLoaderListener listener = this;
    /**
     * Last Activity passed to a request method; onHtmlReceived, the parsers and getErrorMsg read
     * it when the response arrives.
     */
    private Activity activity;

    @Override
    public void onSubmitLogin(Activity activity, String userName, String password) {
        this.activity = activity;
        //Localytics login tag word
        HashMap<String, String> localyticsAttribute = new HashMap<String, String>() {
            {
                put(activity.getString(R.string.analytics_login_button_attr_key_identifier) , Utils.getSHA256String(Utils.prepareHashString(userName)));

                String isRemember = activity.getSharedPreferences("chatr_preference", 0).getBoolean("remember_me_preference", false) ? "true" : "false";
                put(activity.getString(R.string.analytics_remember_me_attr_key_identifier) , isRemember);
            }
        };
        Localytics.tagEvent(activity.getString(R.string.analytics_login_button), localyticsAttribute);

        if (Utils.isConnected(activity)) {
            MainActivity mainActivity = (MainActivity) activity;
            // The login URL resource is formatted with the phone language string, and the body is
            // the form-encoded credentials.
            mainActivity.postUrl(activity.getString(R.string.login_url, activity.getString(R.string.phone_language)), getSubmitLoginFormUrl(activity, userName, password), SUBMIT_LOGIN_FORM_CODE, listener);
        } else {
            mView.sendError(activity.getString(R.string.no_internet));
        }

    }

    @Override
    public void setView(LoginPresenter.View view) {
        mView = view;

        mView.graph().inject(this);
    }

    @Override
    public void getForgotPassData(Activity activity) {
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            MainActivity mainActivity = (MainActivity) activity;
            // This request posts a null body; only its request code identifies the response.
            mainActivity.postUrl(activity.getString(R.string.forgot_password_check_username_url, activity.getString(R.string.phone_language)), null, GET_QUESTION_REQUEST, listener);
        } else {
            mView.sendError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onHtmlReceived(Document htmlDoc, int whichRequest, String url) {
        // Branch order matters: a server error wins, then a disabled security answer leads to the
        // security question screen, then a non-null change-password value forces a password
        // update, and only otherwise does login reach the dashboard.
        if (whichRequest == SUBMIT_LOGIN_FORM_CODE) {
            final AccountDetails accountDetails = new LoginParser().dataParser(activity, htmlDoc, url);
            if (accountDetails != null) {
                if (accountDetails.getError() != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.sendError(getErrorMsg(accountDetails.getError()));
                        }
                    });
                } else if (!accountDetails.isSecurityAnswerEnabled()) {
                    mView.goToSecurityQuestionFragment(accountDetails);
                } else if (accountDetails.getChangePass() != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.goToUpdatePassword();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Localytics.setCustomerId(Utils.getSHA256String(Utils.prepareHashPhoneNumber(accountDetails.getPhoneNumber())));
                            Localytics.setCustomerFirstName(accountDetails.getFirstName());
                            mView.goToDashboardFragment(accountDetails);
                        }
                    });
                }
            } else {
                mView.sendError(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else if (whichRequest == GET_QUESTION_REQUEST) {
            ForgotPasswordResponse forgotPasswordResponse = new LoginParser().parseForgotResponse(activity, htmlDoc, url);
            // Both the response message and the description must be non-empty, or the response
            // counts as a generic failure.
            if (forgotPasswordResponse != null && !TextUtils.isEmpty(forgotPasswordResponse.getResponseMessage())
                    && !TextUtils.isEmpty(forgotPasswordResponse.getDescription())) {
                mView.goToForgotPassword(forgotPasswordResponse);
            } else {
                mView.sendError(activity.getString(R.string.app_malfunction_generic_error));
            }
        }
    }

    /**
     * Builds a form-encoded body from resource field names, e.g. user "a b" and password "x&y"
     * give "<userId>=a+b&<passwordId>=x%26y". Returns null if encoding throws.
     */
    private String getSubmitLoginFormUrl(Activity activity, String userName, String password) {
        String data = null;
        try {
            data = activity.getString(R.string.login_username_id) + "=" + URLEncoder.encode(userName, "UTF-8")
                    + "&" + activity.getString(R.string.login_password_id) + "=" + URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Maps the two known web error texts to local strings by exact match; any other message is
     * shown as received.
     */
    private String getErrorMsg(String errorMsg) {
        String errorText = errorMsg;
        if (errorMsg.equals(activity.getString(R.string.login_in_exceeded_maximum_web))) {
            errorText = activity.getString(R.string.login_in_exceeded_maximum);
        } else if (errorMsg.equals(activity.getString(R.string.login_in_invalid_username_password_web))) {
            errorText = activity.getString(R.string.login_in_invalid_username_password);
        }

        return errorText;
    }
}
