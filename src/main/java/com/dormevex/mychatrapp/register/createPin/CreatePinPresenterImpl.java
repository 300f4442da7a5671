/*
 * Drives the create-PIN step by asking MainActivity to load or post pages, then handling the
 * returned HTML in onHtmlReceived, where the request code picks the parser and the view callback.
 * setView must run before any request. getUI or getAccountDetails must run before submitPin, since
 * they store the Activity that submitPin, prepareData and the parsers use. The presenter passes
 * itself as the page listener, so responses to all three requests come back through the same
 * method.
 */
package com.dormevex.mychatrapp.register.createPin;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.login.LoginParser;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class CreatePinPresenterImpl implements CreatePinPresenter.Presenter, PageLoaderListener {
    private PageLoaderListener listener = this;
    private CreatePinPresenter.View mView;
    private Activity activity;

    /**
     * Each request code travels with its load and comes back unchanged to onHtmlReceived, which
     * compares it to choose a branch; the three values must stay distinct.
     */
    private static final int GET_UI_CODE = 63900;
    private static final int SUBMIT_PASSWORD_CODE = 63901;
    private static final int LOAD_ACCOUNT_DETAILS_CODE = 63902;


    @Override
    public void onHtmlReceived(Document html, int requestHttpCode, String url) {
        if (requestHttpCode == GET_UI_CODE) {
            CreatePinUIResponseParser forgetPasswordUIResponseParser = new CreatePinUIResponseParser();
            CreatePinUIResponse createPinUIResponse = forgetPasswordUIResponseParser.parse(activity, html, url);

            // A null parse result shows the generic malfunction message instead of the UI.
            if (createPinUIResponse != null) {
                mView.onUIResponse(createPinUIResponse);
            } else {
                mView.showErrorMessage(activity.getString(R.string.app_malfunction_generic_error));
            }


        } else if (requestHttpCode == SUBMIT_PASSWORD_CODE) {
            RegisterCreatePinSubmitResponseParser forgetPasswordSubmitResponseParser = new RegisterCreatePinSubmitResponseParser();
            String errorMessage = forgetPasswordSubmitResponseParser.parse(activity, html, url);

            // A non-empty string from the submit parser is shown as the error; only an empty or
            // null one goes on to the redirect check.
            if (!TextUtils.isEmpty(errorMessage)) {
                mView.showErrorMessage(errorMessage);
            } else {
                // Nothing is shown when the url does not map to a SuccessFragment or when html is
                // null.
                if (Utils.getRedirectFragment(url) instanceof SuccessFragment) {
                    if (html != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A url with the forward marker ends the flow with an empty
                                // message. Otherwise the first holderDiv's text ends the flow only
                                // if it contains one of the two literal markers; if neither holds,
                                // no callback runs.
                                if (url.contains("forward=successResetConfirmationPage")) {
                                    mView.endFlowWithSuccess("");
                                } else if (html.select("div.holderDiv").get(0).text().contains("Success")
                                        || html.select("div.holderDiv").get(0).text().contains("C\u2019est fait!")) {
                                    mView.endFlowWithSuccess(html.select("div.holderDiv").get(0).text());
                                }
                            }
                        });
                    }
                }
            }
        } else if (requestHttpCode == LOAD_ACCOUNT_DETAILS_CODE) {
            LoginParser loginParser = new LoginParser();
            final AccountDetails accountDetails = loginParser.dataParser(activity, html, url);
            // A null AccountDetails from LoginParser leaves the view untouched. Otherwise an
            // error, if set, takes precedence over going to the success page.
            if (accountDetails != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (accountDetails.getError() != null) {
                            mView.showError(accountDetails.getError());
                        } else {
                            mView.goToSuccessPage(accountDetails);
                        }
                    }
                });
            }

        }

    }

    @Override
    public void setView(CreatePinPresenter.View view) {
        mView = view;
    }


    @Override
    public void getUI(FragmentActivity activity) {
        this.activity = activity;
        // The cast requires the Activity to be a MainActivity. Without a connection no request is
        // made and the no-internet message is shown instead.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getResources().getString(R.string.register_go_to_create_pin_url), GET_UI_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void submitPin(String pin, String confirmPin) {
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(activity.getString(R.string.register_submit_pin_url), prepareData(pin, confirmPin), SUBMIT_PASSWORD_CODE, listener);

        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }


    private String prepareData(String pin, String confirmPin) {

        String submitPasswordData = "";
        // Joins two resource prefixes with the raw values. For example, pin 1234 and confirmPin
        // 1234 give the pin prefix followed by 1234, an ampersand, the confirm prefix and 1234.
        submitPasswordData += activity.getString(R.string.register_pin_number) + pin + "&" + activity.getString(R.string.register_confirm_pin_number) + confirmPin;

        return submitPasswordData;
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
