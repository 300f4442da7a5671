/*
 * Drives a two-step data-plus purchase. loadPage posts the chosen offer and account details to the
 * summary URL, and onConfirmClicked posts the summary's after-purchase balance to the confirm URL.
 * Both requests go through MainActivity.postUrl with this object as the listener. onHtmlReceived
 * tells the two apart by request code, parses the returned HTML and hands the result to the view
 * on the UI thread. The activity and offer fields are stored by the entry methods and read later
 * in the callback, so one of those methods must run before its page arrives, and setView must run
 * before either of them.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_summary;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.data_plus.data.DataPlusConfirmResponse;
import com.dormevex.mychatrapp.data_plus.data.DataPlusDetailsResponse;
import com.dormevex.mychatrapp.data_plus.data.DataPlusSummaryResponse;
import com.dormevex.mychatrapp.data_plus.data.Offer;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class DataPlusSummaryPresenterImpl implements DataPlusSummaryPresenter.Presenter, PageLoaderListener {

    /**
     * Set by setView and read by every entry method and callback, so it must be non-null before
     * any request is made.
     */
    DataPlusSummaryPresenter.View mView;
    private Activity activity;
    /**
     * Always this object after setView; it is passed to postUrl so that loaded pages come back to
     * onHtmlReceived.
     */
    private PageLoaderListener listener;
    /**
     * These request codes are sent with each postUrl call and compared in onHtmlReceived to choose
     * the summary or confirm parser, so the two values must stay distinct.
     */
    private static final int GET_SUMMARY_PAGE = 7000;
    private static final int GET_CONFIRM_PAGE = 7001;
    /**
     * Set only by onConfirmClicked and read when the confirm page arrives, to fill in the offer
     * name in the device's language.
     */
    private Offer offer;

    @Override
    public void setView(DataPlusSummaryPresenter.View view) {
        this.mView = view;
        this.listener = this;
        // The injection uses the graph taken from the view, so mView has to be assigned before
        // this call.
        this.mView.graph().inject(this);
    }

    @Override
    public void loadPage(Activity activity, String phoneValue,
                         DataPlusDetailsResponse dataPlusDetailsResponse,
                         Integer offer) {
        // Kept because queryBuilder and the page callback later read strings from it and post work
        // to its UI thread.
        this.activity = activity;
        // offer is the position of the chosen offer in the details' offer list, not an Offer
        // object.
        String postQuery = queryBuilder(phoneValue, dataPlusDetailsResponse,
                dataPlusDetailsResponse.getOffers().get(offer));
        String url = activity.getString(R.string.data_plus_summary_url);
        // The form values travel appended to the URL, and postUrl gets null as its second
        // argument; when offline, no request is sent and the view shows an error.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(url + postQuery, null, GET_SUMMARY_PAGE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onConfirmClicked(Activity activity,
                                 String phoneValue,
                                 DataPlusSummaryResponse dataPlusDetailsResponse,
                                 Offer offer) {
        this.activity = activity;
        this.offer = offer;
        // The summary is null when its page failed to load; then there is nothing to confirm.
        if (dataPlusDetailsResponse == null) {
            mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            return;
        }
        String postQuery = queryConfirmBuilder(phoneValue, dataPlusDetailsResponse, offer);
        String url = activity.getString(R.string.data_plus_confirm_url);
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(url + postQuery, null, GET_CONFIRM_PAGE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Routes on requestCode, and a code other than the two above is ignored.
     */
    @Override
    public void onHtmlReceived(Document document, int requestCode, String url) {
        // Summary page: a null or error-flagged parse result shows the generic error; otherwise
        // the view receives the data on the UI thread.
        if (requestCode == GET_SUMMARY_PAGE) {
            DataPlusSummaryParser dataPlusSummaryParser = new DataPlusSummaryParser();
            final DataPlusSummaryResponse response = dataPlusSummaryParser.dataParser(activity, document, url);
            if (response != null && !response.isError()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.setData(response);
                    }
                });
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else if (requestCode == GET_CONFIRM_PAGE) {
            DataPlusConfirmParser dataPlusConfirmParser = new DataPlusConfirmParser();
            final DataPlusConfirmResponse response = dataPlusConfirmParser.dataParser(activity, document, url);
            // Confirm page has three outcomes: success with the offer name taken from the stored
            // offer, an error carrying the server's message or a fallback, or a null parse result
            // shown as the generic error.
            if (response != null) {
                if (!response.isError()) {
                    if (Utils.isFrenchLocale()) {
                        response.setOfferName(offer.getOfferFr());
                    } else {
                        response.setOfferName(offer.getOfferEn());
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onConfirmReceived(response);
                        }
                    });

                } else {
                    // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                    // generic server-error string; onErrorReceived is then posted to the UI
                    // thread.
                    if (TextUtils.isEmpty(response.getErrorMessage())) {
                        mView.showError(activity.getString(R.string.dash_server_error_message));
                    } else {
                        mView.showError(response.getErrorMessage());
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onErrorReceived();
                        }
                    });
                }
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
     * Builds the summary query, with each pair starting with "&" so it can follow the URL. The
     * balance keeps only digits, dots and commas, and commas then become dots: "$12,50 CAD"
     * becomes "12.50". That same value fills both balance keys. The phone number keeps digits
     * only, so "(555) 123-4567" becomes "5551234567".
     */
    private String queryBuilder(String phoneValue, DataPlusDetailsResponse details, Offer o) {
        String balance = details.getAccountBalance();
        balance = balance.replaceAll("[^0-9.,]", "");
        balance = balance.replaceAll(",", ".");
        // Offer names are URL-encoded; the other values are concatenated as is. The fee is
        // re-emitted through Double, e.g. "5" becomes "5.0", and a non-numeric
        // value throws NumberFormatException.
        return "&" + activity.getString(R.string.data_plus_subscriber_number) + "=" + phoneValue.replaceAll("[^0-9]", "") +
                "&" + activity.getString(R.string.data_plus_mailCNFCheck) + "=true" +
                "&" + activity.getString(R.string.data_plus_balance_before) + "=" + balance +
                "&" + activity.getString(R.string.data_plus_snack_fee) + "=" + String.valueOf(Double.parseDouble(o.getDataSnackOffers())) +
                "&" + activity.getString(R.string.data_plus_balance) + "=" + balance +
                "&" + activity.getString(R.string.data_plus_payment_type) + "=0" +
                "&" + activity.getString(R.string.data_plus_snack_offers) + "=" + o.getDataSnackOffers() +
                "&" + activity.getString(R.string.data_plus_offer_en) + "=" + Uri.encode(o.getOfferEn()) +
                "&" + activity.getString(R.string.data_plus_offer_fr) + "=" + Uri.encode(o.getOfferFr()) +
                "&" + activity.getString(R.string.data_plus_snack_id) + "=" + o.getDataSnackId();
    }

    /**
     * Builds the confirm query from the summary's after-purchase balance, cleaned as in
     * queryBuilder, plus the offer's id and fee. Both the French and English name keys receive the
     * summary's single details name, URL-encoded.
     */
    private String queryConfirmBuilder(String phoneValue,
                                       DataPlusSummaryResponse data, Offer offer) {

        String balance = data.getBalanceAfterValue();
        balance = balance.replaceAll("[^0-9.,]", "");
        balance = balance.replaceAll(",", ".");
        return "&" + activity.getString(R.string.data_plus_subscriber_number) + "=" + phoneValue.replaceAll("[^0-9]", "") +
                "&" + activity.getString(R.string.data_plus_balance_after) + "=" + balance +
                "&" + activity.getString(R.string.data_plus_snack_id) + "=" + offer.getDataSnackId() +
                "&" + activity.getString(R.string.data_plus_snack_fee) + "=" + String.valueOf(Double.parseDouble(offer.getDataSnackOffers())) +
                "&" + activity.getString(R.string.data_plus_snack_name_fr) + "=" + Uri.encode(data.getDetailsName()) +
                "&" + activity.getString(R.string.data_plus_snack_name_en) + "=" + Uri.encode(data.getDetailsName());
    }
}
