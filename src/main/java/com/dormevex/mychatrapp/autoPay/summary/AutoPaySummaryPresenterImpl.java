/*
 * Posts the auto-pay enrolment form through MainActivity and turns the returned page into a
 * callback on the view. confirmEnrollment records the activity and, when connected, posts the form
 * with a request code and this object as listener. onHtmlReceived handles only that code, parses
 * the page and reports the result on the UI thread. The activity field links the two calls, so
 * confirmEnrollment must run before any response arrives.
 */
package com.dormevex.mychatrapp.autoPay.summary;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.autoPay.summary.confirmation.AutoPayConfirmationParser;
import com.dormevex.mychatrapp.autoPay.summary.confirmation.AutoPayConfirmationResponse;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

/**
 * Confirms the enrolment by posting the enrolment form with the chosen card as payment device.
 */
public class AutoPaySummaryPresenterImpl implements AutoPaySummaryPresenter.Presenter, PageLoaderListener {

    /**
     * Marks this presenter's request so onHtmlReceived can ignore pages loaded for other codes.
     */
    private static final int CONFIRM_ENROLMENT_URL_CODE = 12303;

    private AutoPaySummaryPresenter.View mView;
    private Activity activity;
    private PageLoaderListener listener = this;

    public AutoPaySummaryPresenterImpl() {
    }

    @Override
    public void setView(AutoPaySummaryPresenter.View view) {
        this.mView = view;
        view.graph().inject(this);
    }

    @Override
    public void confirmEnrollment(Activity activity, String paymentToken, String amount, String extraCreditAmount, String selectedCardToken) {
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(activity.getString(R.string.autopay_enrollment_bonus_url), prepareData(paymentToken, amount, extraCreditAmount, selectedCardToken), CONFIRM_ENROLMENT_URL_CODE, listener);
        } else {
            // When offline, no request is made and the error shows at once.
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onHtmlReceived(Document doc, int requestedUrlCode, String url) {
        if (requestedUrlCode == CONFIRM_ENROLMENT_URL_CODE) {
            // Parsing runs on the thread that delivers the page; only the view updates below are
            // moved to the UI thread.
            final AutoPayConfirmationResponse response = new AutoPayConfirmationParser().dataParser(activity, doc, url);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null parse result shows the generic error, and a non-empty parsed error
                    // message is shown in place of the success callback.
                    if (response == null) {
                        mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                    } else if (!TextUtils.isEmpty(response.getErrorMessage())) {
                        mView.showError(response.getErrorMessage());
                    } else {
                        mView.onEnrollmentConfirmed(response);
                    }
                }
            });
        }
    }

    /**
     * Same form as AutoPayEnrollmentPresenterImpl posts for a new card, with the chosen card's
     * token in place of "-1". Values are not URL-encoded.
     */
    private String prepareData(String paymentToken, String amount, String extraCreditAmount, String selectedCardToken) {
        // Fields are joined with & in the order token, subtotal, extra, device, under names taken
        // from string resources. String.valueOf of a double adds a decimal part, so a converted 25
        // is sent as 25.0.
        return activity.getString(R.string.taglib_html_token) + "=" + paymentToken + "&" +
                activity.getString(R.string.autopay_enrollment_subtotal) + "=" + String.valueOf(Utils.convertDollarStrToDouble(amount)) + "&" +
                activity.getString(R.string.extra_amount) + "=" + String.valueOf(Utils.convertDollarStrToDouble(extraCreditAmount)) + "&" +
                activity.getString(R.string.payment_device) + "=" + selectedCardToken;
    }
}
