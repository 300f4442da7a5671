/*
 * Sends the chosen security question and answers as a form POST and turns the HTML reply into view
 * calls. onSubmit stores the activity, checks connectivity and asks MainActivity to post to the
 * update URL with this object as listener and a request code. onHtmlReceived acts only on replies
 * with that code, parses them with UpdateSecurityQuestionParser and, on the UI thread, shows the
 * page error, a generic error or the success screen. setView must run before onSubmit, and
 * onSubmit before any reply, because mView and activity are set there.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class UpdateSecurityQuestionPresenterImpl implements UpdateSecurityQuestionPresenter.Presenter, PageLoaderListener {
    /**
     * Tags this screen's requests so onHtmlReceived ignores replies that carry any other code.
     */
    private static final int UPDATE_SECURITY_QUESTION_CODE = 0x7275;
    private final PageLoaderListener listener = this;
    private UpdateSecurityQuestionPresenter.View mView;
    /**
     * Set by onSubmit and reused by the reply handler and the form builder.
     */
    private Activity activity;

    @Override
    public void setView(UpdateSecurityQuestionPresenter.View mView) {
        this.mView = mView;
        // Injection uses the view's graph, so mView is assigned first.
        this.mView.graph().inject(this);
    }

    @Override
    public void onHtmlReceived(Document htmlDoc, int responseCode, String pageResponse) {
        if (responseCode == UPDATE_SECURITY_QUESTION_CODE) {
            // parse data from html
            UpdateSecurityQuestionParser parser = new UpdateSecurityQuestionParser();
            final UpdateSecurityQuestionResponse updateSecurityQuestionResponse = parser.dataParser(activity, htmlDoc, pageResponse);
            // Parsing happens on the calling thread; only the view updates move to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != updateSecurityQuestionResponse) {
                        // A page error takes priority over the success flag.
                        if (!TextUtils.isEmpty(updateSecurityQuestionResponse.getErrorMsg())) {
                            mView.showError(updateSecurityQuestionResponse.getErrorMsg());
                        } else {
                            if (updateSecurityQuestionResponse.isSuccess()) {
                                mView.goToSuccessFragment();
                            } else {
                                // Reached when a response exists but has neither an error message
                                // nor the success flag.
                                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                            }
                        }
                    } else {
                        mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                    }

                }
            });
        }
    }

    @Override
    public void onSubmit(Activity activity, SecurityQuestionListResponse securityQuestionListResponse) {
        this.activity = activity;
        // When offline an error is shown and nothing is sent.
        if (!Utils.isConnected(activity)) {
            mView.showError(activity.getString(R.string.no_internet));
        } else {
            ((MainActivity) activity).postUrl(activity.getString(R.string.update_security_question_url),
                    prepareSecurityQuestionData(securityQuestionListResponse), UPDATE_SECURITY_QUESTION_CODE, listener);
        }
    }

    /**
     * Builds a form-encoded body; each value is URL-encoded.
     */
    private String prepareSecurityQuestionData(SecurityQuestionListResponse securityQuestionListResponse) {
        // Example: id "3" and both answers "a b&c" give
        // <old>=true&<id>=3&<answer>=a%20b%26c&<confirm>=a%20b%26c, where each key is a string
        // resource and the first value is the literal true.
        return activity.getString(R.string.security_question_form_old_Value) + "=true&" +
                activity.getString(R.string.security_question_form_question_id) + "=" + Uri.encode(securityQuestionListResponse.getSelectedSecurityQuestionIndex()) +
                "&" + activity.getString(R.string.security_question_form_question_answer) + "=" + Uri.encode(securityQuestionListResponse.getSecurityAnswer()) +
                "&" + activity.getString(R.string.security_question_form_question_answer_confirm) + "=" + Uri.encode(securityQuestionListResponse.getConfirmSecurityAnswer());
    }
}
