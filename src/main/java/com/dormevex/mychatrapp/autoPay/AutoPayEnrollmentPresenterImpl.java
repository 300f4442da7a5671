/*
 * Runs the enrollment flow over pages that MainActivity loads or posts, and tells each completion
 * apart by its request code in onHtmlReceived. loadDetails requests the enrollment page for a
 * plan, and when that page arrives it triggers a load of the iframe page for the same stored
 * planId. Only when that load lands on the payments landing URL is the page parsed and handed to
 * the view. loadAddNewCreditCardForm posts the form and passes the parsed card back. setView and a
 * load method must come first, since the callbacks use the stored view and activity, and every
 * view call is posted to the UI thread.
 */
package com.dormevex.mychatrapp.autoPay;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.account.managePayment.parser.ManagePaymentAddCrediCardParser;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class AutoPayEnrollmentPresenterImpl implements AutoPayEnrollmentPresenter.Presenter, PageLoaderListener {

    private static final int AUTO_PAY_ENROLMENT_URL_CODE = 12300;
    private static final int AUTO_PAY_IFRAME_URL_CODE = 12301;
    private static final int ADD_CREDIT_CARD_FORM_CODE = 12302;

    private AutoPayEnrollmentPresenter.View mView;
    private Activity activity;

    private String planId;
    /**
     * Inside the anonymous Runnables "this" means the Runnable, so this field carries the
     * presenter as the load callback.
     */
    private PageLoaderListener listener = this;

    @Override
    public void onHtmlReceived(Document doc, int requestedUrlCode, String url) {


        if (requestedUrlCode == AUTO_PAY_ENROLMENT_URL_CODE) {


            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) activity).loadUrl(activity.getString(R.string.autopay_enrollment_iframe_url, planId), AUTO_PAY_IFRAME_URL_CODE, listener);
                }
            });

        } else if (requestedUrlCode == AUTO_PAY_IFRAME_URL_CODE) {

            // Any other final URL is ignored, so the view gets no answer at all.
            if (url.equals(activity.getString(R.string.payments_landing_url))) {

                final AutoPayEnrollmentResponse response = new AutoPayEnrollmentParser().dataParser(activity, doc, url);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A null parse result shows a generic error, and a non-empty error message
                        // sends the view to goBackToDash instead of updateUI.
                        if (response != null) {
                            if (TextUtils.isEmpty(response.getErrorMessage())) {
                                mView.updateUI(response);

                            } else {
                                mView.goBackToDash(response.getErrorMessage());

                            }

                        } else {
                            mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                        }

                    }
                });
            }
        } else if (requestedUrlCode == ADD_CREDIT_CARD_FORM_CODE) {

            final CreditCard creditCard = new ManagePaymentAddCrediCardParser().dataParser(activity, doc, url);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditCard != null) {
                        mView.onNewCardResponse(creditCard);
                    } else {
                        mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                    }

                }
            });
        }
    }


    @Override
    public void setView(AutoPayEnrollmentPresenter.View view) {
        this.mView = view;
        view.graph().inject(this);
    }


    @Override
    public void loadDetails(Activity activity, String planId) {
        this.activity = activity;
        this.planId = planId;
        ((MainActivity) activity).loadUrl(activity.getString(R.string.autopay_enrollment_url, planId), AUTO_PAY_ENROLMENT_URL_CODE, listener);
    }


    @Override
    public void loadAddNewCreditCardForm(Activity activity, String paymentToken, String amount, String extraCreditAmount) {
        this.activity = activity;
        // Without a connection no request is sent, and only the no-internet error is shown.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(activity.getString(R.string.autopay_enrollment_bonus_url), prepareData(paymentToken, amount, extraCreditAmount), ADD_CREDIT_CARD_FORM_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Builds the posted body as name=value pairs joined by "&": the token, the subtotal, the extra
     * amount, and a payment device fixed to "-1", which is the value the parser skips among card
     * options. Amounts pass through convertDollarStrToDouble and String.valueOf, so a result of
     * 25.0 is sent as "25.0".
     */
    private String prepareData(String paymentToken, String amount, String extraCreditAmount) {
        return activity.getString(R.string.taglib_html_token) + "=" + paymentToken + "&" +
                activity.getString(R.string.autopay_enrollment_subtotal) + "=" + String.valueOf(Utils.convertDollarStrToDouble(amount)) + "&" +
                activity.getString(R.string.extra_amount) + "=" + String.valueOf(Utils.convertDollarStrToDouble(extraCreditAmount)) + "&" +
                activity.getString(R.string.payment_device) + "=-1";
    }
}
