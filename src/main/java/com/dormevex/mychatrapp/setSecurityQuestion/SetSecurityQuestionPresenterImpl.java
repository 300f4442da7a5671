/*
 * Sends the chosen question and answer to the server and then reloads the account page. Both
 * requests go through MainActivity with a request code and this object as listener, and
 * onHtmlReceived uses the code to pick the parser and reports to the view on the UI thread.
 * setView must run first, since errors go through mView. onSubmit or getAccountDetails must set
 * the shared activity field before the form builder or the callback reads it.
 */
package com.dormevex.mychatrapp.setSecurityQuestion;

import android.app.Activity;
import android.net.Uri;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.login.LoginParser;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class SetSecurityQuestionPresenterImpl implements SetSecurityQuestionPresenter.Presenter, PageLoaderListener {
  /**
   * Holds the last activity passed to onSubmit or getAccountDetails; the callback later uses it
   * for strings, parsing and runOnUiThread.
   */
  private Activity activity;

  /**
   * These request codes tell the two page loads apart in onHtmlReceived, and a result with any
   * other code is ignored.
   */
  private static final int LOAD_ACCOUNT_DETAILS_CODE = 9919;
  private static final int UPDATE_PROFILE_URL_CODE = 29301;

  private SetSecurityQuestionPresenter.View mView;

  private final PageLoaderListener listener = this;

  @Override
  public void setView(SetSecurityQuestionPresenter.View view) {
    mView = view;
    // The presenter's own dependencies come from the view's graph.
    mView.graph().inject(this);
  }

  @Override
  public void onSubmit(Activity activity, AccountDetails details) {
    this.activity = activity;
    // When offline, no request is made and the view shows the no-internet error instead.
    if (Utils.isConnected(activity)) {
      ((MainActivity) activity).postUrl(activity.getString(R.string.security_question_url), prepareSecurityQuestionData(details), UPDATE_PROFILE_URL_CODE, listener);
    } else {
      mView.showError(activity.getString(R.string.no_internet));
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

  @Override
  public void onHtmlReceived(Document doc, int resultCode, String url) {
    if (resultCode == UPDATE_PROFILE_URL_CODE) {
      // Parsed here and handed to the UI-thread runnable as a final local.
      final boolean success = new SetSecurityQuestionParser().dataParser(activity, doc, url);
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          if (success) {
            mView.onSubmitResponse();
          } else {
            mView.showError(activity.getString(R.string.app_malfunction_generic_error));
          }
        }
      });
    } else if (resultCode == LOAD_ACCOUNT_DETAILS_CODE) {
      LoginParser parser = new LoginParser();
      final AccountDetails accountDetails = parser.dataParser(activity, doc, url);
      if (accountDetails != null) {
        activity.runOnUiThread(new Runnable() {
          @Override public void run() {
            // A parsed result can still carry an error message, which is shown instead of moving
            // on to the success screen.
            if (accountDetails.getError() != null) {
              mView.showError(accountDetails.getError());
            } else {
              mView.goToSuccessFragment(accountDetails);
            }
          }
        });
      } else {
        activity.runOnUiThread(new Runnable() {
          @Override public void run() {
            mView.showError(activity.getString(R.string.app_malfunction_generic_error));
          }
        });
      }
    }
  }

  /**
   * Builds a form body whose field names come from resources; the answer is sent both as answer
   * and confirmation. Each value is URL-encoded.
   */
  private String prepareSecurityQuestionData(AccountDetails accountDetails) {
    // Example: with question id 4 and answer my dog, the body sets the old-value field to true,
    // then sends id 4 and the answer my%20dog twice. The activity field must already be set, which
    // onSubmit does before calling this.
    StringBuilder sb = new StringBuilder();
    sb.append(activity.getString(R.string.security_question_form_old_Value) + "=" + "true");
    sb.append("&" + activity.getString(R.string.security_question_form_question_id) + "=" + Uri.encode(accountDetails.getSelectedSecurityQuestionId()));
    sb.append("&" + activity.getString(R.string.security_question_form_question_answer) + "=" + Uri.encode(accountDetails.getSecurityAnswer()));
    sb.append("&"
        + activity.getString(R.string.security_question_form_question_answer_confirm)
        + "="
        + Uri.encode(accountDetails.getSecurityAnswer()));

    return sb.toString();
  }
}
