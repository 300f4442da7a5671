/*
 * Loads the current security question page and posts the user's answer through MainActivity, then
 * parses each HTML reply and reports to the view on the UI thread. Both requests register this
 * object as the PageLoaderListener and tag themselves with a request code. onHtmlReceived uses
 * that code to pick the parser and the view callback. The activity from the latest request is kept
 * for reading resources, parsing and posting to the UI thread. setView must come first, since it
 * sets mView and injects this presenter through the view's graph.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.app.Activity;
import android.net.Uri;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class CurrentSecurityQuestionPresenterImpl implements CurrentSecurityQuestionPresenter.Presenter, PageLoaderListener {

    private CurrentSecurityQuestionPresenter.View mView;
    private Activity activity;

    /**
     * Passed to MainActivity as the callback target, so replies come back to onHtmlReceived on
     * this same object.
     */
    private PageLoaderListener listener = this;

    /**
     * These codes only tell the two requests apart; a reply carrying any other code matches
     * neither branch and is ignored.
     */
    private static final int GET_CURRENT_QUESTION_CODE  = 32321;
    private static final int POST_CURRENT_ANSWER_CODE  = 32322;

    @Override
    public void setView(CurrentSecurityQuestionPresenter.View view) {
        mView = view;
        // Injection uses the view's graph, so the view must be able to provide one when it is
        // attached.
        mView.graph().inject(this);
    }

    @Override
    public void getCurrentSecurityQuestion(Activity activity) {
        this.activity = activity;
        // The activity must be a MainActivity for the cast to succeed. When offline, no request is
        // made and only the no-internet error is shown.
        if(Utils.isConnected(activity))
            ((MainActivity) activity).loadUrl(
                    activity.getString(R.string.get_current_question_url),
                    GET_CURRENT_QUESTION_CODE,
                    listener);
        else
            mView.showError(activity.getString(R.string.no_internet));
    }

    @Override
    public void onSubmitAnswer(Activity activity, String question, String answer) {
        this.activity = activity;
        if(Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(
                    activity.getString(R.string.post_current_answer_url), prepareSecurityQuestionData(question, answer),
                    POST_CURRENT_ANSWER_CODE,
                    listener);
        }
        else
            mView.showError(activity.getString(R.string.no_internet));
    }

    @Override
    public void onHtmlReceived(Document doc, int code, String url) {
        if(code == GET_CURRENT_QUESTION_CODE) {
            // A null parse result is reported as the generic malfunction message.
            final CurrentSecurityQuestionResponse response = new CurrentSecurityQuestionParser().dataParser(activity, doc, url);
            if(response != null) {
                // View calls are posted with runOnUiThread so they run on the UI thread whatever
                // thread delivers the reply.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.onCurrentSecurityQuestionReceived(response);
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                    }
                });
            }
        } else if(code == POST_CURRENT_ANSWER_CODE) {
            final SecurityQuestionListResponse securityQuestionListResponse = new ValidateCurrentAnswerParser().dataParser(activity, doc, url);
            if(securityQuestionListResponse != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A successfully parsed reply can still carry an error text; when it does,
                        // that text is shown and the view does not move on.
                        if(securityQuestionListResponse.getError() != null) {
                            mView.showError(securityQuestionListResponse.getError());
                        }
                        else {
                            mView.onSubmitResponse(securityQuestionListResponse);
                        }
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                    }
                });
            }
        }
    }

    /**
     * Builds a form body such as "q=What%3F&a=blue", with each value URL-encoded.
     */
    private String prepareSecurityQuestionData(String question, String answer){
        // Uri.encode turns a space into %20 rather than +, so an answer "a b" is sent as a%20b.
        return activity.getString(R.string.update_security_question) + "=" + Uri.encode(question) + "&"
                + activity.getString(R.string.update_security_answer) + "=" + Uri.encode(answer);
    }
}
