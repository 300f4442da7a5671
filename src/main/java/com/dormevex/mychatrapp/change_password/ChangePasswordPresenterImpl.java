/*
 * Sends change-password requests through MainActivity and handles the pages that come back. Each
 * request method stores the activity, checks connectivity, and either starts a load or post tagged
 * with a request code or shows a no-internet error. onHtmlReceived then picks a parser by that
 * code and posts the outcome to the view on the UI thread. The callback uses the activity stored
 * by the most recent request. setView must run before any request because both the offline path
 * and the callbacks call the view.
 */
package com.dormevex.mychatrapp.change_password;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.login.LoginParser;
import com.dormevex.mychatrapp.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jsoup.nodes.Document;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter.Presenter, PageLoaderListener {

  /**
   * These codes are how onHtmlReceived tells the three kinds of response apart; a page with any
   * other code is ignored.
   */
  private static final int LOAD_ACCOUNT_DETAILS_CODE = 999;
  private static final int LOAD_CHANGE_PASS_CODE = 333;
  /**
   * Written by every request method and read in onHtmlReceived for strings, parsing and UI-thread
   * posting.
   */
  private Activity activity;
  static final int SUBMIT_CHANGE_PASS_CODE = 666;
  private ChangePasswordPresenter.View mView;
  /**
   * Passed to MainActivity as the callback, so every requested page comes back to this object's
   * onHtmlReceived.
   */
  private PageLoaderListener listener = this;

  @Override
  public void setView(ChangePasswordPresenter.View mView) {
    this.mView = mView;
    mView.graph().inject(ChangePasswordPresenterImpl.this);
  }

  @Override
  public void onSubmit(Activity mActivity, String newPass, String oldPass) {
    activity = mActivity;
    // The activity must be a MainActivity, or the cast throws; the post body is the URL-encoded
    // form built by getSubmitLoginFormUrl.
    if (Utils.isConnected(activity)) {
      ((MainActivity) activity).postUrl(mActivity.getString(R.string.change_pass_url), getSubmitLoginFormUrl(mActivity, newPass, oldPass), SUBMIT_CHANGE_PASS_CODE, listener);
    } else {
      mView.showError(mActivity.getString(R.string.no_internet));
    }
  }

  @Override
  public void getAccountDetails(Activity mActivity) {
    activity = mActivity;
    if (Utils.isConnected(activity)) {
      ((MainActivity) activity).loadUrl(mActivity.getString(R.string.change_pass_account_url), LOAD_ACCOUNT_DETAILS_CODE, listener);
    } else {
      mView.showError(mActivity.getString(R.string.no_internet));
    }
  }

  @Override
  public void getPasswordChange(Activity mActivity) {
    activity = mActivity;
    if (Utils.isConnected(activity)) {
      ((MainActivity) activity).loadUrl(mActivity.getString(R.string.change_password_url), LOAD_CHANGE_PASS_CODE, listener);
    } else {
      mView.showError(mActivity.getString(R.string.no_internet));
    }
  }

  @Override
  public void onHtmlReceived(final Document document, int requestCode, final String requestUrl) {
    // Every view call is wrapped in runOnUiThread, so view updates run on the UI thread whatever
    // thread delivers the page.
    if (requestCode == SUBMIT_CHANGE_PASS_CODE) {
      final ChangePasswordResponse response = new ChangePasswordResultParser().dataParser(activity, document, requestUrl);
      // A null response becomes the generic server error; a response carrying error text shows
      // that text instead of a result.
      if (response != null) {
        if (response.getError() != null) {
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              mView.showError(response.getError());
            }
          });
        } else {
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              mView.processResult(response);
            }
          });
        }
      } else {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            mView.showError(activity.getString(R.string.dash_server_error_message));
          }
        });
      }

    } else if (requestCode == LOAD_CHANGE_PASS_CODE) {
      final ChangePasswordResponse response = new ChangePasswordFormParser().dataParser(activity, document, requestUrl);
      if (response != null) {
        if (response.getError() != null) {
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              mView.showError(response.getError());
            }
          });
        } else {
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // The form page can also report a finished change: a message containing either the
              // English or the French success text goes to processResult, and anything else,
              // including a null message, goes to processPasswordForm.
              if (response.getMessage() != null && (response.getMessage().indexOf(activity.getString(R.string.html_text_password_success_detection_en)) > -1 ||
                      response.getMessage().indexOf(activity.getString(R.string.html_text_password_success_detection_fr)) > -1)) {
                mView.processResult(response);
              } else {
                mView.processPasswordForm(response);
              }

            }
          });
        }
      } else {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            mView.showError(activity.getString(R.string.dash_server_error_message));
          }
        });
      }
    } else if (requestCode == LOAD_ACCOUNT_DETAILS_CODE) {
      // Unlike the other branches, a null result here shows the generic malfunction message, and
      // the error check runs inside the posted task.
      final AccountDetails accountDetails = new LoginParser().dataParser(activity, document, requestUrl);
      if (accountDetails != null) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (accountDetails.getError() != null) {
              mView.showError(accountDetails.getError());
            } else {
              mView.goToNextFragment(accountDetails);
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
   * Builds oldKey=enc(old)&newKey=enc(new)&confirmKey=enc(new), with the keys taken from
   * resources; the new password fills both the new and confirm fields. It returns null only if
   * UTF-8 were unsupported, but every Java platform must provide UTF-8.
   */
  private String getSubmitLoginFormUrl(Activity activity, String newPassword, String oldPassword) {
    String finalString = null;
    try {
      finalString =
              activity.getString(R.string.change_pass_old) + "=" + URLEncoder.encode(oldPassword, "UTF-8") + "&"
                      + activity.getString(R.string.change_pass_new) + "=" + URLEncoder.encode(newPassword, "UTF-8") + "&"
                      + activity.getString(R.string.change_pass_confirm) + "=" + URLEncoder.encode(newPassword, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return finalString;

  }
}
