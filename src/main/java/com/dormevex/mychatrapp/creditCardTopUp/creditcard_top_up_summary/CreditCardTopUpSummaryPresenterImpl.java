/*
 * Posts the recharge confirmation through MainActivity and turns the returned HTML into a view
 * callback. confirmRecharge stores the activity, builds a form body from the recharge token and
 * posts it with CONFIRM_RECHARGE_URL_CODE, naming this object as the page listener. onHtmlReceived
 * handles only that code: an empty parser result calls onSuccessfulPayment, a non-empty one shows
 * it as an error, and null shows a generic error on the UI thread. setView must run before a
 * response arrives, since the callbacks use mView.
 */
package com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;

import org.jsoup.nodes.Document;

public class CreditCardTopUpSummaryPresenterImpl implements CreditCardTopUpSummaryPresenter.Presenter, PageLoaderListener {

    /**
     * Tags this request so onHtmlReceived can ignore pages loaded for other callers.
     */
    private static final int CONFIRM_RECHARGE_URL_CODE = 32100;

    private CreditCardTopUpSummaryPresenter.View mView;
    private Activity activity;
    private PageLoaderListener listener = this;

    @Override
    public void setView(CreditCardTopUpSummaryPresenter.View view) {
        this.mView = view;
        // Injection goes through the view's graph, so the view must be set before any injected
        // members are used.
        view.graph().inject(this);
    }

    @Override
    public void confirmRecharge(Activity activity, String rechargeToken) {
        // Must be stored before rechargeData runs below, which reads strings from it, and
        // onHtmlReceived later reuses it.
        this.activity = activity;

        ((MainActivity)activity).postUrl(activity.getString(R.string.summary_confirm_top_up_url), rechargeData(rechargeToken), CONFIRM_RECHARGE_URL_CODE, listener);
    }

    @Override
    public void onHtmlReceived(Document html, int urlCode, String url) {
        if(urlCode == CONFIRM_RECHARGE_URL_CODE) {
            // dataParser is the base parser's entry point; results follow
            // CreditCardTopUpSummaryParser: empty means success, other text is an error message,
            // null means the page was not recognized.
            String parseResult = new CreditCardTopUpSummaryParser().dataParser(activity, html, url);

            if(parseResult != null) {
                if(parseResult.equals("")) {
                    mView.onSuccessfulPayment();
                } else {
                    mView.showError(parseResult);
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

    private String rechargeData(String rechargeToken) {
        // Builds a form-encoded body of two pairs, the token key with the given token and the
        // payment-type key with on; for token abc123 it yields tokenKey=abc123&typeKey=on, where
        // both keys come from string resources.
        return activity.getString(R.string.taglib_html_token)+"="+rechargeToken+"&"+activity.getString(R.string.summary_confirm_payment_type)+"="+"on";
    }
}
