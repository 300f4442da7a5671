/*
 * Drives the credit card top-up screen by loading web pages through MainActivity and turning the
 * returned HTML into view updates. Each request carries a numeric code and this presenter as
 * listener, so every response comes back to onHtmlReceived, which picks a parser by that code.
 * Fetching cards takes two loads, the payments page and then the payment devices page; selecting a
 * card posts a review request; a separate call loads the add-card form. The stored activity is
 * shared by all these steps, so fetchCreditCardInfo or onCardSelected must run before
 * loadCreditCardForm or before any response arrives.
 */
package com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentResponse;
import com.dormevex.mychatrapp.account.managePayment.parser.ManagePaymentAddCrediCardParser;
import com.dormevex.mychatrapp.account.managePayment.parser.ManagePaymentParser;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.parser.CreditCardRechargeSummaryParser;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.parser.CreditCardRechargeSummaryResponse;
import com.dormevex.mychatrapp.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jsoup.nodes.Document;

public class CreditCardRechargePresenterImpl
                    implements CreditCardRechargePresenter.Presenter, PageLoaderListener {

    /**
     * Request codes handed to loadUrl or postUrl and given back with the page; onHtmlReceived
     * branches on them, so each must stay distinct.
     */
    private static final int MANAGE_PAYMENTS_URL_CODE         = 10001;
    private static final int MANAGE_PAYMENTS_DEVICES_URL_CODE = 10002;
    private static final int REVIEW_TOP_UP_URL_CODE           = 10003;
    private static final int ADD_CREDIT_CARD_FORM_CODE        = 10005;

    private Activity                            activity;
    private CreditCardRechargePresenter.View mView;
    /**
     * Passed as the page listener on every request so that responses are routed back into this
     * presenter's onHtmlReceived.
     */
    private PageLoaderListener                  listener      = this;

    /**
     * Parses on the calling thread and posts only the follow-up load or the view call to the UI
     * thread; a code with no branch here, or 10001 with a different flow key, is dropped with no
     * view update.
     */
    @Override
    public void onHtmlReceived(final Document html, int urlCode, final String flowKey) {

        // flowKey must be non-null for this code, since equals is called on it; a match means the
        // landing page loaded, and the device list is requested next under code 10002.
        if (urlCode == MANAGE_PAYMENTS_URL_CODE
                        && flowKey.equals(activity.getString(R.string.payments_landing_url))) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)activity).loadUrl(activity.getString(R.string.manage_payment_devices_url),
                                    MANAGE_PAYMENTS_DEVICES_URL_CODE, listener);
                }
            });
        }

        else if (urlCode == MANAGE_PAYMENTS_DEVICES_URL_CODE) {
            // Parsed with a null page key, unlike the other branches, which pass flowKey through
            // to their parsers.
            final ManagePaymentResponse managePaymentResponse = new ManagePaymentParser()
                            .dataParser(activity, html, null);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.showCreditCards(managePaymentResponse);
                }
            });
        }
        else if (urlCode == REVIEW_TOP_UP_URL_CODE) {
            // The summary may hold only an error message when the review page is an error page;
            // the view receives it either way.
            final CreditCardRechargeSummaryResponse creditCardRechargeSummaryResponse = new CreditCardRechargeSummaryParser()
                            .dataParser(activity, html, flowKey);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.startSummaryFragment(creditCardRechargeSummaryResponse);
                }
            });
        }else if (urlCode == ADD_CREDIT_CARD_FORM_CODE) {
            final CreditCard creditCard = new ManagePaymentAddCrediCardParser().dataParser(activity, html, flowKey);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.onFormLoaded(creditCard);
                }
            });

        }
    }

    /**
     * Stores the view first, then asks its graph to inject into this presenter, so the view must
     * already supply a graph when passed in.
     */
    @Override
    public void setView(CreditCardRechargePresenter.View view) {
        mView = view;
        view.graph().inject(this);

    }

    @Override
    public void fetchCreditCardInfo(Activity activity) {
        // Stored even when offline: onHtmlReceived and loadCreditCardForm use it later.
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            ((MainActivity)activity).loadUrl(activity.getString(R.string.manage_payments_url),
                            MANAGE_PAYMENTS_URL_CODE, listener);
        }
        else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onCardSelected(Activity activity, String rechargeToken, String cardNumber,
                    String extraAmount) {
        if (Utils.isConnected(activity)) {
            // Unlike fetchCreditCardInfo, the activity is stored only when online, and it must be
            // stored before prepareRechargeData, which reads its resource keys through it.
            this.activity = activity;
            String data = prepareRechargeData(rechargeToken, cardNumber, extraAmount);
            ((MainActivity)activity).postUrl(activity.getString(R.string.review_top_up_url), data,
                            REVIEW_TOP_UP_URL_CODE, listener);
        }
        else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Builds a form body of four key=value pairs joined by '&', with keys from string resources
     * and the extra-balance flag fixed at 1. Only the card number is URL-encoded; token and amount
     * go in as given. For example token abc, amount 10 and card '4111 1111' give
     * tokenKey=abc&includeKey=1&amountKey=10&deviceKey=4111+1111, with URLEncoder turning the
     * space into '+'.
     */
    private String prepareRechargeData(String RechargeToken, String cardNumber, String extraAmount) {
        StringBuilder data = new StringBuilder();
        try {
            data.append(activity.getString(R.string.taglib_html_token)).append("=")
            .append(RechargeToken).append("&")
            .append(activity.getString(R.string.include_extar_balance)).append("=")
            .append("1").append("&")
            .append(activity.getString(R.string.extra_amount)).append("=")
            .append(extraAmount).append("&")
            .append(activity.getString(R.string.payment_device)).append("=")
            .append(URLEncoder.encode(cardNumber, "UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
        }

        return data.toString();
    }


    /**
     * Relies on the activity stored by an earlier fetchCreditCardInfo or onCardSelected call; the
     * reply is parsed into a CreditCard and handed to the view's onFormLoaded.
     */
    @Override
    public void loadCreditCardForm() {
        if (Utils.isConnected(activity)) {
            ((MainActivity)activity).loadUrl(activity.getString(R.string.add_credit_card_form_url),
                            ADD_CREDIT_CARD_FORM_CODE, listener);
        }
        else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }
}
