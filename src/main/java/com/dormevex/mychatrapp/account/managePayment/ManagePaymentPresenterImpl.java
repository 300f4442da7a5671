/*
 * Carries out the card-management requests by asking MainActivity to load or post a URL, then
 * receives the resulting page in onHtmlReceived, where the request code picks the parser and the
 * view callback. Fetching the list takes two loads: first the landing page, then, once it arrives,
 * the devices page, which is parsed into the card list. Parsing runs on whatever thread delivers
 * the page, and each view call is posted with runOnUiThread. Edit and delete share one post URL
 * and one form builder and differ only in the action value.
 */
package com.dormevex.mychatrapp.account.managePayment;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.account.managePayment.parser.EditCreditCardParser;
import com.dormevex.mychatrapp.account.managePayment.parser.ManagePaymentAddCrediCardParser;
import com.dormevex.mychatrapp.account.managePayment.parser.ManagePaymentDeleteCreditCardParser;
import com.dormevex.mychatrapp.account.managePayment.parser.ManagePaymentParser;
import com.dormevex.mychatrapp.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jsoup.nodes.Document;

public class ManagePaymentPresenterImpl implements ManagePaymentPresenter.Presenter, PageLoaderListener {

    private ManagePaymentPresenter.View mView;
    private Activity activity;
    /**
     * MainActivity passes these request codes back to onHtmlReceived. They must be distinct, since
     * each one selects a single branch there.
     */
    private static final int MANAGE_PAYMENTS_URL_CODE = 10001;
    private static final int MANAGE_PAYMENTS_DEVICES_URL_CODE = 10002;
    private static final int DELETE_CREDIT_CARD_URL_CODE = 10003;
    private static final int EDIT_CREDIT_CARD_URL_CODE = 10004;
    private static final int ADD_CREDIT_CARD_FORM_CODE = 10005;


    /**
     * Passed to every load and post so that the responses return to this presenter.
     */
    private PageLoaderListener listener;

    public ManagePaymentPresenterImpl() {
        listener = this;

    }

    @Override
    public void onHtmlReceived(final Document html, final int code, final String url) {
        // The landing step continues only when the reported URL equals the landing URL. A
        // landing-code response from any other URL matches no branch and reaches no view callback.
        if (code == MANAGE_PAYMENTS_URL_CODE && url.equals(activity.getString(R.string.payments_landing_url))) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) activity).loadUrl(activity.getString(R.string.manage_payment_devices_url), MANAGE_PAYMENTS_DEVICES_URL_CODE, listener);

                }
            });

        } else if (code == MANAGE_PAYMENTS_DEVICES_URL_CODE) {
            // A null parse result is shown as a generic error rather than as an empty list.
            final ManagePaymentResponse managePaymentResponse = new ManagePaymentParser()
                    .dataParser(activity, html, null);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (managePaymentResponse != null) {
                        mView.showCreditCards(managePaymentResponse);
                    } else {
                        mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                    }
                }
            });
        } else if (code == DELETE_CREDIT_CARD_URL_CODE) {
            final String message = new ManagePaymentDeleteCreditCardParser().dataParser(activity, html, null);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-empty parsed message means the page reported a problem; a null or
                    // empty message counts as a successful delete.
                    if (message != null && !TextUtils.isEmpty(message)) {
                        mView.showError(message);
                    } else {
                        mView.creditCardDeleted();
                    }
                }
            });
        } else if (code == EDIT_CREDIT_CARD_URL_CODE) {
            final EditCreditCardResponse editCreditCardResponse = new EditCreditCardParser()
                    .dataParser(activity, html, null);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a non-null response that carries error text is shown as an error. A
                    // null response is passed on to creditCardEdit unchanged.
                    if (editCreditCardResponse != null && editCreditCardResponse.getError() != null) {
                        mView.showError(editCreditCardResponse.getError());
                    } else {
                        mView.creditCardEdit(editCreditCardResponse);
                    }
                }
            });
        } else if (code == ADD_CREDIT_CARD_FORM_CODE) {
            // Unlike the other parsers, this one also receives the page URL.
            final CreditCard creditCard = new ManagePaymentAddCrediCardParser()
                    .dataParser(activity, html, url);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The form is passed on even if parsing returned null.
                    mView.onFormLoaded(creditCard);
                }
            });
        }
    }

    @Override
    public void setView(ManagePaymentPresenter.View managePaymentFragment) {
        this.mView = managePaymentFragment;
        // Injects this presenter through the view's graph, so the view's graph must be ready
        // before setView is called.
        mView.graph().inject(this);
    }


    @Override
    public void fetchCreditCardInfo(Activity activity) {
        // Stored only here, even when offline, so deleteCardData and onHtmlReceived assume a fetch
        // has already run on this instance.
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.manage_payments_url), MANAGE_PAYMENTS_URL_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Posts the delete action to the edit-card URL; the page comes back under
     * DELETE_CREDIT_CARD_URL_CODE.
     */
    @Override
    public void deleteCreditCard(Activity activity, String paymentToken, String deleteToken) {
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(activity.getString(R.string.edit_credit_card_url),
                    deleteCardData(paymentToken, deleteToken, activity.getString(R.string.delete_action)),
                    DELETE_CREDIT_CARD_URL_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Uses the same URL and form builder as delete but with the edit action value, so the edit
     * token fills the field named by the delete_token resource.
     */
    @Override
    public void editCreditCard(Activity activity, String paymentToken, String editToken) {
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(activity.getString(R.string.edit_credit_card_url),
                    deleteCardData(paymentToken, editToken, activity.getString(R.string.edit_action)),
                    EDIT_CREDIT_CARD_URL_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Builds a form body of three name=value pairs joined by "&", with names taken from the
     * taglib_html_token, action and delete_token resources. Only the last value is URL-encoded:
     * tokens "ab" and "x/y" give ...=ab&...=<action>&...=x%2Fy. Resources are read through the
     * activity field, not the caller's activity, and deleteToken must be non-null for URLEncoder.
     */
    private String deleteCardData(String paymentToken, String deleteToken, String deleteCardAction) {
        String data = "";
        // Every Java platform must support UTF-8, so the catch is not expected to run. If it did,
        // data would keep its initial value.
        try {
            data = activity.getString(R.string.taglib_html_token) + "=" + paymentToken + "&" + activity.getString(R.string.action) + "=" +
                    deleteCardAction + "&" + activity.getString(R.string.delete_token) + "=" + URLEncoder.encode(deleteToken, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
        }
        return data;
    }

    @Override
    public void loadCreditCardForm(Activity activity) {
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.add_credit_card_form_url), ADD_CREDIT_CARD_FORM_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }
}
