/*
 * Drives the reset-password step of registration by loading pages in the host MainActivity and
 * reacting to the HTML that comes back. getUI and getAccountDetails store the activity and start a
 * page load tagged with a request code. submitPassword fills and submits the page form with
 * injected JavaScript under its own code. onHtmlReceived receives the parsed document, picks the
 * matching parser by request code and reports the outcome to the view. setView must come first,
 * and submitPassword relies on an activity stored by an earlier getUI or getAccountDetails call.
 */
package com.dormevex.mychatrapp.register.resetPassword;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.login.LoginParser;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment;
import com.dormevex.mychatrapp.utils.Utils;

import org.json.JSONObject;
import org.jsoup.nodes.Document;

public class RegisterResetPasswordPresenterImpl implements RegisterResetPasswordPresenter.Presenter, PageLoaderListener {

    /**
     * Passed as the callback for page loads, so their documents come back to onHtmlReceived in
     * this class.
     */
    private PageLoaderListener listener = this;
    /**
     * Each request code marks which load a document belongs to and selects one branch in
     * onHtmlReceived.
     */
    private final int GET_UI_CODE = 62900;
    private final int SUBMIT_PASSWORD_CODE = 62901;
    private Activity activity;
    private static final int LOAD_ACCOUNT_DETAILS_CODE = 63902;
    private RegisterResetPasswordPresenter.View mView;


    @Override
    public void onHtmlReceived(Document document, int requestCode, String url) {
        if (requestCode == GET_UI_CODE) {
            // A null parse result counts as a malfunction and is shown as the generic error text.
            RegisterResetPasswordResponse response = new RegisterResetPasswordParser().parse(activity, document, url);
            if (response != null) {
                mView.onUIResponse(response);
            } else {
                mView.showErrorMessage(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else if (requestCode == SUBMIT_PASSWORD_CODE) {

            // A non-empty result is an error message from the page. An empty one means the URL the
            // load ended on decides the next screen.
            String responseString = new RegisterResetPasswordSubmitResponseParser().parse(activity, document, url);
            if (!TextUtils.isEmpty(responseString)) {
                mView.showErrorMessage(responseString);
            }else if (Utils.getRedirectFragment(url) instanceof RegisterSetSecurityQuestionFragment) {
                mView.goToSecurityQuestion();
            } else if (Utils.getRedirectFragment(url) instanceof SuccessFragment && document != null && (
                    document.select("div.holderDiv").get(0).text().contains("Success")
                            ||
                            document.select("div.holderDiv").get(0).text().contains("C’EST FAIT")
            )) {
                // Passes the holder text to the view only when it contains "Success" or "C’EST
                // FAIT". Any other outcome triggers no view callback.
                mView.endFlowWithSuccess(document.select("div.holderDiv").get(0).text());
            }
        } else if(requestCode == LOAD_ACCOUNT_DETAILS_CODE) {
            LoginParser parser = new LoginParser();
            AccountDetails details = parser.dataParser(activity, document, url);
            if (details != null) {
                // Unlike the other two branches, this one posts its view update to the UI thread.
                activity.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               // An error on the parsed details wins over going to
                                               // the success page.
                                               if (details.getError() != null) {
                                                   mView.showError(details.getError());
                                               } else {
                                                   mView.goToSuccessPage(details);
                                               }
                                           }
                                       }
                );
            }

        }
    }

    @Override
    public void setView(RegisterResetPasswordPresenter.View view) {
        this.mView = view;
    }

    @Override
    public void getUI(FragmentActivity fragmentActivity) {
        // Stored for the parsers and for submitPassword, which takes no activity parameter.
        activity = fragmentActivity;
        if (Utils.isConnected(fragmentActivity)) {
            ((MainActivity) fragmentActivity).loadUrl(activity.getString(R.string.register_go_to_new_password_reset_url), GET_UI_CODE, listener);
        } else {
            mView.showError(fragmentActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void submitPassword(String newPassword, String confirmPassword) {
        // Uses the activity saved earlier. The script clears old errors, fills both fields (each
        // value passes through JSONObject.quote, so a password like a"b becomes "a\"b" inside the
        // JS), validates and fires the button's first click handler. It then returns the confirm
        // error, else the password error, else the strength error. Only when none is present does
        // it submit the form and return nothing.
        if (Utils.isConnected(activity)) {

            // Passwords are embedded as escaped JS string literals
            String js = "(function() {" +
                    "$('div[class*=errorElement]').empty()\n" +
                    "$('input#errorPassStrength').val('')\n" +
                    "$('#confirmNewPassword').val(" + JSONObject.quote(confirmPassword) + ").change().valid()\n" +
                    "$('#newPassword').val(" + JSONObject.quote(newPassword) + ").change().valid()\n" +
                    "$('#confirmNewPassword').val(" + JSONObject.quote(confirmPassword) + ").change().valid()\n" +
                    "$('#newPassword').val(" + JSONObject.quote(newPassword) + ").change().valid()\n" +
                    "$('#newResetPassword_Form').validate().form()\n" +
                    "$('.standardBtn').data('events').click[0].handler()\n" +
                    "var hasPasswordErrorContent = ($('div[htmlfor=newPassword][class*=errorElement]').text().length > 0)\n" +
                    "var passwordErrorVisible = $('div[htmlfor=newPassword][class*=errorElement]').is(':visible')\n" +
                    "var hasConfirmErrorContent = ($('div[htmlfor=confirmNewPassword][class*=errorElement]').text().length > 0)\n" +
                    "var confirmErrorVisible = $('div[htmlfor=confirmNewPassword][class*=errorElement]').is(':visible')\n" +
                    "if (confirmErrorVisible && hasConfirmErrorContent) {\n" +
                    "return $('div[htmlfor=confirmNewPassword][class*=errorElement]').text()\n" +
                    "} else if (passwordErrorVisible && hasPasswordErrorContent) {\n" +
                    "return $('div[htmlfor=newPassword][class*=errorElement]').text()\n" +
                    "} else if ($('input#errorPassStrength').val().length > 0) {\n" +
                    "return $('input#errorPassStrength').val()\n" +
                    "} else {\n" +
                    "$('form#newResetPassword_Form').submit()" +
                    "}" +
                    "})();";


            ((MainActivity) activity).evaluateJavaScript(js, s -> {
                // A submitted form gives the string "null", so no error is shown. Any returned
                // message hides the progress bar and is shown as an error.
                if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                    ((MainActivity) activity).hideProgressBar();
                    mView.showErrorMessage(s);
                }
            }, SUBMIT_PASSWORD_CODE, this);


        } else {
            // Offline, the script never runs and no load is started.
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getAccountDetails(Activity activity) {
        // Replaces the activity stored by getUI, so the parsers use this one from now on.
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.change_pass_account_url), LOAD_ACCOUNT_DETAILS_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }
}
