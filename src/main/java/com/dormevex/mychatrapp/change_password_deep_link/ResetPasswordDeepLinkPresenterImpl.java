/*
 * Runs a password reset through web pages loaded in MainActivity. validateToken loads the reset
 * link, onPasswordReset fills and submits the page's form with injected JavaScript, and
 * getAccountDetails loads an account page. Each load passes a request code and this object as
 * listener, and onHtmlReceived uses that code to pick a parser and forward the result to the view,
 * mostly through runOnUiThread. setView must come first, because every path reports to mView. The
 * activity field is overwritten by each entry call and is read by the later callbacks.
 */
package com.dormevex.mychatrapp.change_password_deep_link;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.login.LoginParser;
import com.dormevex.mychatrapp.register.createPin.CreatePinFragment;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordSubmitResponseParser;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class ResetPasswordDeepLinkPresenterImpl implements ResetPasswordDeepLinkPresenter.Presenter, PageLoaderListener {

    /**
     * Request codes sent with each page load and handed back to onHtmlReceived, which branches on
     * them; they only need to differ from one another.
     */
    private static final int VALIDATE_CHANGE_PASSWORD_LINK = 233;
    private static final int SUBMIT_CHANGE_PASS_CODE = 234;
    private static final int LOAD_ACCOUNT_DETAILS_CODE = 235;

    private ResetPasswordDeepLinkPresenter.View mView;
    /**
     * Replaced by each entry call; onHtmlReceived later uses it for parsing, strings and
     * runOnUiThread, so callbacks act on the most recently passed activity.
     */
    private Activity activity;
    /**
     * Always this instance, set in the constructor, so every load reports back to onHtmlReceived.
     */
    private PageLoaderListener listener;
    /**
     * Copied from the last parsed validation response, whether or not that response held an error;
     * false until then.
     */
    private boolean mLegacy;

    public ResetPasswordDeepLinkPresenterImpl() {
        this.listener = this;
    }

    @Override
    public void setView(ResetPasswordDeepLinkPresenter.View view) {
        this.mView = view;
        // Injection goes through the view's graph, so the view passed in must already be able to
        // supply it.
        mView.graph().inject(this);
    }

    @Override
    public void validateToken(String token, Activity activity) {
        this.activity = activity;
        // The activity must be a MainActivity or the cast throws. The token is passed to loadUrl
        // as the address to load. When offline, no request is made and onHtmlReceived never runs
        // for this call.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(token, VALIDATE_CHANGE_PASSWORD_LINK, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeForJs(String value) {
        // A null value passes through and becomes the text "null" once concatenated into the
        // script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the escapes added for quotes and line breaks are not
        // doubled again; for example a'b\ becomes a\'b\\.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onPasswordReset(Activity activity, String password, String confirmPassword) {
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            // The script clears old error text, sets both password fields twice with
            // change().valid() to run field validation, and calls the first click handler on
            // .standardBtn. It then returns the confirm-field error, the new-password error, or
            // the strength error, in that order, if one is visible or non-empty. Otherwise it
            // submits the form and returns nothing.
            String javaScript = "(function() {" +
                    "$('div[class*=errorElement]').empty()\n" +
                    "$('input#errorPassStrength').val('')\n" +
                    "$('#confirmNewPassword').val('"+escapeForJs(confirmPassword)+"').change().valid()\n" +
                    "$('#newPassword').val('"+escapeForJs(password)+"').change().valid()\n" +
                    "$('#confirmNewPassword').val('"+escapeForJs(confirmPassword)+"').change().valid()\n" +
                    "$('#newPassword').val('"+escapeForJs(password)+"').change().valid()\n" +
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
                    "return $('input#errorPassStrength').val()\n"+
                    "} else {\n" +
                    "$('form#newResetPassword_Form').submit()}\n" +
                    "})();";

            ((MainActivity) activity).evaluateJavaScript(javaScript, new ValueCallback<String>() {
                // Submitting the form loads a new page, which arrives at onHtmlReceived under
                // SUBMIT_CHANGE_PASS_CODE because this object is passed as listener.
                @Override
                public void onReceiveValue(final String s) {
                    // An empty or "null" result means the script returned nothing, so it took the
                    // submit branch; any other value is an error text to show.
                    if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                        ((MainActivity)  activity).hideProgressBar();
                        mView.showErrorMessage(s);
                    }

                }
            }, SUBMIT_CHANGE_PASS_CODE, this);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public boolean isLegacy() {
        // Reflects the most recent validation page; callers asking before validation get false.
        return mLegacy;
    }

    @Override
    public void onHtmlReceived(final Document document, int requestCode, final String url) {
        if (requestCode == VALIDATE_CHANGE_PASSWORD_LINK) {
            // A null response leads to the generic malfunction error instead of either validation
            // callback.
            final ResetPasswordDeepLinkResponse resetPasswordDeepLinkResponse = new UrlValidationParser().dataParser(activity, document, url);
            if (resetPasswordDeepLinkResponse != null) {
                mLegacy = resetPasswordDeepLinkResponse.isLegacy();
                if (resetPasswordDeepLinkResponse.hasError()) {
                    activity.runOnUiThread(() -> {
                        mView.onTokenValidationFailed(resetPasswordDeepLinkResponse.getError());
                    });
                } else {
                    activity.runOnUiThread(() -> {
                        mView.onTokenValidationSuccessFul(resetPasswordDeepLinkResponse);
                    });
                }
            } else {
                activity.runOnUiThread(() -> {
                    mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                });
            }
        } else if (requestCode == SUBMIT_CHANGE_PASS_CODE) {
            // A non-empty error string is shown; the redirect checks below still run.
            String error = new RegisterResetPasswordSubmitResponseParser().parse(activity, document, url);
            if (!TextUtils.isEmpty(error)) {
                mView.showErrorMessage(error);
            }
            // The fragment that Utils maps the loaded URL to decides which screen the view is sent
            // to next.
            Boolean isCreatePinPage = Utils.getRedirectFragment(url) instanceof CreatePinFragment;
            Boolean isSecurityQuestionPage = Utils.getRedirectFragment(url) instanceof RegisterSetSecurityQuestionFragment;
            Boolean isSuccessPage = Utils.getRedirectFragment(url) instanceof SuccessFragment;
            if (isCreatePinPage) {
                activity.runOnUiThread(() -> mView.goToCreatePin());
            }
            if (isSecurityQuestionPage) {
                activity.runOnUiThread(() -> mView.goToSecurityQuestion());
            }

            // The success screen also needs a non-null document.
            if (isSuccessPage && document != null) {
                activity.runOnUiThread(() -> mView.onSuccessFulPasswordReset());
            }
        }else if (requestCode == LOAD_ACCOUNT_DETAILS_CODE) {
            final AccountDetails accountDetails = new LoginParser().dataParser(activity,document,url);
            // A null result from the parser produces no callback to the view.
            if (accountDetails != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An error inside the account details is shown in place of moving on to
                        // the success screen.
                        if(accountDetails.getError()!=null){
                            mView.showError(accountDetails.getError());
                        }else {
                            mView.goToSuccessFragment(accountDetails);
                        }
                    }
                });
            }
        } else {
            // Reached only for a request code other than the three above.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                }
            });
        }
    }

    @Override
    public void getAccountDetails(Activity activity) {
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.change_pass_account_url), LOAD_ACCOUNT_DETAILS_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }
}
