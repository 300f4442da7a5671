/*
 * Submits a voucher code as a form POST through MainActivity and turns the returned HTML into a
 * call on the view. submitVoucherCode stores the activity and code, then posts with this object as
 * the listener. onHtmlReceived parses the page for that request code and, on the UI thread, either
 * passes the recharge text to the view or logs an analytics event and shows the error. setView
 * must be called first, and onHtmlReceived relies on the activity stored by the last submit.
 */
package com.dormevex.mychatrapp.voucherTopUp;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.HashMap;

import org.jsoup.nodes.Document;

public class VoucherTopUpPresenterImpl implements VoucherTopUpPresenter.Presenter, PageLoaderListener {

    /**
     * Request code attached to the POST so onHtmlReceived can recognise this response; the switch
     * ignores any other code.
     */
    private final static int VOUCHER_RECHARGE_CODE_URL = 13001;
    private VoucherTopUpPresenter.View mView;
    private String voucherCode;
    private final PageLoaderListener listener = this;
    private Activity activity;

    @Override
    public void setView(VoucherTopUpPresenter.View view) {
        this.mView = view;
        // The view must be non-null here, because graph() is called on it at once.
        mView.graph().inject(this);
    }

    @Override
    public void submitVoucherCode(Activity activity, String code) {
        this.activity = activity;
        this.voucherCode = code;
        // With no connection nothing is posted, and the view only shows the no-internet message.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(activity.getString(R.string.voucher_recharge_url), prepareVoucherData(code), VOUCHER_RECHARGE_CODE_URL, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Builds a body of the form key1=value1&key2=code, where both keys and value1 come from string
     * resources. It reads this.activity, so submitVoucherCode sets that field before calling it.
     */
    private String prepareVoucherData(String voucherCode) {
        return new StringBuilder(activity.getString(R.string.top_up_pay_type)).append("=").
                append(activity.getString(R.string.voucher)).append("&").
                append(activity.getString(R.string.voucher_activation_code)).append("=").
                append(voucherCode).toString();
    }

    @Override
    public void onHtmlReceived(Document document, int requestCode, String url) {
        switch (requestCode) {
            case VOUCHER_RECHARGE_CODE_URL:
                final VoucherTopUpResponse voucherTopUpResponse = new VoucherTopUpParser().dataParser(activity, document, url);
                if (voucherTopUpResponse != null) {
                    // runOnUiThread runs the block at once when already on the UI thread and posts
                    // it to that thread otherwise.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty error string counts as success.
                            if (TextUtils.isEmpty(voucherTopUpResponse.getErrorString())) {
                                mView.onVoucherCodeSubmitted(voucherTopUpResponse.getRechargeString());
                            } else {
                                VoucherTopUpPresenterImpl self = VoucherTopUpPresenterImpl.this;

                                //Localytics Event Tracking
                                HashMap<String, String> attributes = new HashMap<String, String>() {{
                                    // The length of the stored code is logged, not the code
                                    // itself; self points at the presenter because this inside the
                                    // map initializer is the map.
                                    put(activity.getString(R.string.analytics_voucher_topup_attr_key_number), String.valueOf(self.voucherCode.length()));
                                    put(activity.getString(R.string.analytics_voucher_topup_submit_error_key), Utils.ellipsizeString(voucherTopUpResponse.getErrorString()));
                                }};

                                Localytics.tagEvent(activity.getString(R.string.analytics_voucher_topup_submit_error), attributes);

                                mView.showError(voucherTopUpResponse.getErrorString());
                            }
                        }
                    });
                } else {
                    mView.showError(activity.getString(R.string.app_malfunction_generic_error));
                }
                break;
        }
    }

}
