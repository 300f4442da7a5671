/*
 * Runs a three-step password-recovery flow against the server for a view: getUI fetches the screen
 * content, getQuestion sends a username to get its security question, and validateAnswer sends the
 * answer. Each request goes through MainActivity.postUrl with its own request code and this
 * presenter as the listener. onHtmlReceived branches on that code to pick a parser and report to
 * the view. The activity and username from the latest calls are kept in fields, so
 * validateAnswer's analytics identifier reuses the username from an earlier getQuestion, and
 * setView must run first because every path reports through mView.
 */
package com.dormevex.mychatrapp.forgot_password;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.login.LoginParser;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.jsoup.nodes.Document;

public class ForgotPasswordPresenterImpl implements ForgotPasswordPresenter.Presenter, PageLoaderListener {

    /**
     * Request codes passed to postUrl and handed back to onHtmlReceived; they must stay distinct,
     * since the response branch is chosen only by equality on these values.
     */
    private static final int GET_QUESTION_REQUEST = 23000;
    private static final int VALIDATE_ANSWER_REQUEST = 23001;
    private static final int GET_UI = 23002;

    /**
     * The listener given to every postUrl call is this presenter, so all three replies arrive at
     * onHtmlReceived below.
     */
    private PageLoaderListener listener = this;
    private ForgotPasswordPresenter.View mView;
    private Activity activity;
    /**
     * Set only by getQuestion; validateAnswer and the question-error handler hash it for
     * analytics, so it stays null until getQuestion has run.
     */
    private String username;

    @Override
    public void setView(ForgotPasswordPresenter.View view) {
        // Stores the view first, because the injection call goes through the view's graph.
        mView = view;
        mView.graph().inject(this);
    }

    @Override
    public void getUI(Activity act) {
        // Kept so onHtmlReceived can resolve strings and reach the UI thread for the reply to this
        // request.
        this.activity = act;
        // With no connection nothing is posted and only the no-internet error is shown; the same
        // check guards the other two requests. This request sends a null body, with the URL
        // template and its language argument both taken from string resources.
        if (Utils.isConnected(act)) {
            ((MainActivity) act).postUrl(act.getString(R.string.forgot_password_check_username_url, act.getString(R.string.phone_language)), null,
                    GET_UI, listener);
        } else {
            mView.showError(act.getString(R.string.no_internet));
        }
    }

    @Override
    public void getQuestion(final Activity act, String username) {
        this.activity = act;
        this.username = username;
        if (Utils.isConnected(act)) {
            // analytics forgot password event

            HashMap<String, String> identifierAttr = new HashMap<String, String>() {
                {
                    // The identifier attribute is the SHA-256 string of the prepared username, so
                    // the raw username is not put into the event.
                    put(act.getString(R.string.analytics_login_button_attr_key_identifier), Utils.getSHA256String(Utils.prepareHashString(username)));
                }
            };
            // The event is tagged before posting, so it is recorded even if the request later
            // fails.
            Localytics.tagEvent(act.getString(R.string.analytics_forgot_password_button), identifierAttr);

            ((MainActivity) act).postUrl(act.getString(R.string.forgot_password_get_question_url, act.getString(R.string.phone_language)),
                    dataBuilder(act.getString(R.string.forgot_password_username), username), GET_QUESTION_REQUEST,
                    listener);
        } else {
            mView.showError(act.getString(R.string.no_internet));
        }
    }

    @Override
    public void validateAnswer(final Activity act, String answer) {
        this.activity = act;
        if (Utils.isConnected(act)) {
            HashMap<String, String> identifierAttr = new HashMap<String, String>() {
                {
                    // Hashes the username stored by the earlier getQuestion, not anything passed
                    // to this call.
                    put(act.getString(R.string.analytics_login_button_attr_key_identifier), Utils.getSHA256String(Utils.prepareHashString(username)));
                }
            };
            Localytics.tagEvent(act.getString(R.string.analytics_forgot_password_sequirty_question__button), identifierAttr);
            ((MainActivity) act).postUrl(act.getString(R.string.forgot_password_answer_url, act.getString(R.string.phone_language)),
                    dataBuilder(act.getString(R.string.forgot_password_secret_answer), answer), VALIDATE_ANSWER_REQUEST, listener);
        } else {
            mView.showError(act.getString(R.string.no_internet));
        }
    }

    // handles the server response for each request code
    @Override
    public void onHtmlReceived(Document doc, int requestCode, String labelId) {
        // Only the three request codes above are handled; any other code produces no view
        // callback.
        if (requestCode == GET_QUESTION_REQUEST) {
            final ForgotPasswordResponse response = new ForgotPasswordParser().parse(activity, doc, labelId);
            // A null parse result or one flagged as an error goes straight to the generic
            // malfunction error, without the runOnUiThread hop.
            if (response != null && !response.isErrorResponse()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null error message is tagged as an error event and shown in place
                        // of the question.
                        if (response.getErrorMessage() != null) {
                               HashMap<String, String> identifierAttr = new HashMap<String, String>() {
                                {
                                    put(activity.getString(R.string.analytics_login_button_attr_key_identifier), Utils.getSHA256String(Utils.prepareHashString(username)));
                                }
                            };
                            Localytics.tagEvent(activity.getString(R.string.analytics_forgot_password_button_error), identifierAttr);
                            // These two exact server texts, one English and one French, are shown
                            // with an extra "OK" argument; every other message uses the
                            // one-argument showError.
                            if (response.getErrorMessage().equals("You do not have a security question and answer associated with your profile. In order to reset your password, please complete your account profile.") ||
                                    response.getErrorMessage().equals("Vous n’avez pas de question de sécurité (ni de réponse à cette question) associée à votre profil. Afin de réinitialiser votre mot de passe, veuillez remplir votre profil de compte.")) {
                                mView.showError(response.getErrorMessage(), "OK");
                            } else {
                                mView.showError(response.getErrorMessage());
                            }
                        } else if (!response.isErrorResponse()) {
                            mView.onUsernameResponse(response);
                        } else {
                            mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                        }
                    }
                });
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else if (requestCode == VALIDATE_ANSWER_REQUEST) {
            // The answer reply is parsed with parseValidResponse rather than parse.
            final ForgotPasswordResponse response = new ForgotPasswordParser().parseValidResponse(activity, doc, labelId);
            if (response != null && !response.isErrorResponse()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is recognised only when the description contains the localized
                        // forgot_password_success text; any other description is shown to the user
                        // as the error.
                        if (!response.isErrorResponse()) {
                            // success
                            if (response.getDescription().contains(activity.getString(R.string.forgot_password_success))) {
                                mView.onSuccessAnswerResponse(response);
                            } else {
                                mView.showError(response.getDescription());
                            }
                        }
                    }
                });
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else if (requestCode == GET_UI) {
            // get the UI response from server
            ForgotPasswordResponse response = new LoginParser().parseForgotResponse(activity, doc, labelId);
            // Both responseMessage and description must be non-empty; a reply missing either one
            // is treated as a malfunction.
            if (response != null && !TextUtils.isEmpty(response.getResponseMessage()) && !TextUtils.isEmpty(response.getDescription())) {
                mView.onUIResponse(response);
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        }
    }
    // builds a url-encoded key=value parameter
    private String dataBuilder(String key, String value) {
        String inputParams = null;
        // URLEncoder applies form encoding to the value only. For key "user" and value "a b&c" the
        // result is "user=a+b%26c". If encoding throws, the trace is printed and null is returned.
        try {
            inputParams = key + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return inputParams;
    }
}
