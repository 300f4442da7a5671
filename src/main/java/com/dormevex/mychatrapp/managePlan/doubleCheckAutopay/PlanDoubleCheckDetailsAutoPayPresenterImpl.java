/*
 * Runs a plan change with autopay as a chain of page loads through MainActivity, each tagged with
 * a request code that comes back to onHtmlReceived, which picks the next step from it.
 * getPlanDetails must be called first: it stores the activity every later step uses and loads the
 * details page. That page's iframe leads to a landing page, whose token, amount and card id are
 * posted to get the review page; the parsed review is handed to the view. confirmPlanChange then
 * posts the confirmation, and the confirmation page triggers a final load whose page decides
 * between success and a generic error. Two values carry across calls: rightSectionHasElements,
 * which confirmPlanChange sets, and the confirmation page title.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.managePlan.ConfirmationParser;
import com.dormevex.mychatrapp.managePlan.PlanType;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.landingPage.LandingPageParser;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.landingPage.LandingPageResponse;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.offerConfirmation.OfferConfirmationParser;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.offerConfirmation.OfferConfirmationResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PlanDoubleCheckDetailsAutoPayPresenterImpl implements PlanDoubleCheckDetailsAutoPayPresenter.Presenter, PageLoaderListener {

    private Activity activity;
    private PlanDoubleCheckDetailsAutoPayPresenter.View mView;
    /**
     * Request codes that tag each load so onHtmlReceived can tell which step a page belongs to;
     * they must stay distinct.
     */
    private static final int GET_PLAN_DOUBLE_DETAILS_URL_CODE = 12309;
    private static final int CONFIRM_PLAN_CHANGE_URL_CODE = 12310;
    private static final int IFRAME_URL_CODE = 12311;
    private static final int REVIEW_PRICE_PLAN_CHANGE_URL_CODE = 12312;
    private static final int FINAL_PRICE_PLAN_CHANGE_URL_CODE = 12313;
    /**
     * Passed to every load so each result page is delivered back to this presenter.
     */
    private PageLoaderListener listener = this;
    /**
     * Set by confirmPlanChange and read when the confirmation page arrives, where it selects which
     * final URL template is used.
     */
    private boolean rightSectionHasElements;
    /**
     * Title of the confirmation page, saved before the final load; it stays null until a
     * confirmation page parses successfully.
     */
    private String title;

    @Override
    public void setView(PlanDoubleCheckDetailsAutoPayPresenter.View mView) {
        this.mView = mView;
        // mView is assigned first because the injection graph is taken from the view.
        this.mView.graph().inject(this);
    }

    @Override
    public void onHtmlReceived(Document doc, int urlCode, String url) {
        if (urlCode == GET_PLAN_DOUBLE_DETAILS_URL_CODE) {
            Elements iframeElement = doc.select(activity.getString(R.string.change_plan_auto_pay_double_check_iframe));
            // The iframe's src attribute is prefixed with the home URL to form an absolute
            // address; if no element matches, Jsoup returns an empty attribute and the URL is just
            // the home URL.
            final String iFrameUrl = activity.getString(R.string.chatr_home_url) + iframeElement.attr(activity.getString(R.string.change_plan_auto_pay_double_check_src));
            // Each load started from this callback is posted to the UI thread rather than called
            // directly.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) activity).loadUrl(iFrameUrl, IFRAME_URL_CODE, listener);
                }
            });

        } else if (urlCode == IFRAME_URL_CODE && url.equals(activity.getString(R.string.payments_landing_url))) {
            final LandingPageResponse landingPageResponse = new LandingPageParser().dataParser(activity, doc, url);
            // A null parse result means the landing page lacked the needed data, so a generic
            // error is shown instead of posting.
            if (landingPageResponse != null) {
                // Posts the review form built from the landing page's token, amount and card id;
                // the reply arrives under the review code.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity)activity).postUrl(activity.getString(R.string.change_plan_auto_pay_double_check_review_plan_change_url_code), prepareData(landingPageResponse.getToken(), landingPageResponse.getAmount(), landingPageResponse.getCardId()), REVIEW_PRICE_PLAN_CHANGE_URL_CODE, listener);
                    }
                });
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else if (urlCode == REVIEW_PRICE_PLAN_CHANGE_URL_CODE) {
            // The parsed review goes straight to the view with no null check, so whatever the
            // parser returns is shown.
            PlanDoubleCheckDetailsAutoPayResponse planDoubleCheckDetailsAutoPayResponse = new PlanDoubleCheckDetailsAutoPayParser().dataParser(activity, doc, url);
            mView.showDetails(planDoubleCheckDetailsAutoPayResponse);
        } else if (urlCode == CONFIRM_PLAN_CHANGE_URL_CODE) {
            final OfferConfirmationResponse offerConfirmationResponse = new OfferConfirmationParser().dataParser(activity, doc, url);
            if (offerConfirmationResponse != null) {
                // The title is kept so the final step can still count the change as confirmed when
                // the final page has a different title.
                title = doc.title();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both templates receive the same twelve confirmation fields in the same
                        // order; only the format string differs.
                        if (!rightSectionHasElements){
                            ((MainActivity)activity).loadUrl(activity.getString(R.string.change_plan_auto_pay_double_check_price_plan_change_url_code_exception, offerConfirmationResponse.getTransactionId(),
                                    offerConfirmationResponse.getAccountId(),
                                    offerConfirmationResponse.getServiceClassId(),
                                    offerConfirmationResponse.getVestaSessionId(),
                                    offerConfirmationResponse.getStatus(),
                                    offerConfirmationResponse.getEnrolmentDate(),
                                    offerConfirmationResponse.getCtn(),
                                    offerConfirmationResponse.getBonusType(),
                                    offerConfirmationResponse.getBonusDescription(),
                                    offerConfirmationResponse.getBonusDuration(),
                                    offerConfirmationResponse.getRemainingMonths(),
                                    offerConfirmationResponse.getOfferId()), FINAL_PRICE_PLAN_CHANGE_URL_CODE, listener);
                        } else {
                            ((MainActivity)activity).loadUrl(activity.getString(R.string.change_plan_auto_pay_double_check_price_plan_change_url_code, offerConfirmationResponse.getTransactionId(),
                                    offerConfirmationResponse.getAccountId(),
                                    offerConfirmationResponse.getServiceClassId(),
                                    offerConfirmationResponse.getVestaSessionId(),
                                    offerConfirmationResponse.getStatus(),
                                    offerConfirmationResponse.getEnrolmentDate(),
                                    offerConfirmationResponse.getCtn(),
                                    offerConfirmationResponse.getBonusType(),
                                    offerConfirmationResponse.getBonusDescription(),
                                    offerConfirmationResponse.getBonusDuration(),
                                    offerConfirmationResponse.getRemainingMonths(),
                                    offerConfirmationResponse.getOfferId()), FINAL_PRICE_PLAN_CHANGE_URL_CODE, listener);
                        }
                    }
                });
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }

        } else  if (urlCode == FINAL_PRICE_PLAN_CHANGE_URL_CODE){
            // Success if the parser confirms it, or the final or earlier page carries the confirmation title
            Boolean booleanResponse = new ConfirmationParser().dataParser(activity, doc, url);
            // Example: if the parser returns false and the final page title matches neither
            // confirmation title, but the saved confirmation page title equals the French one, the
            // change still counts as successful.
            if (booleanResponse || doc.title().equals(activity.getString(R.string.change_plan_confirmation_title_en)) || doc.title().equals(activity.getString(R.string.change_plan_confirmation_title_fr)) || (title != null && (title.equals(activity.getString(R.string.change_plan_confirmation_title_en)) || title.equals(activity.getString(R.string.change_plan_confirmation_title_fr))))) {
                mView.onSuccessfulPlanChange();
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        }
    }

    /**
     * Builds the review form body, e.g. token "abc", amount "45.00", card "a b" gives
     * tokenKey=abc&subtotalKey=45.00&extraKey=0&cardKey=a+b; only the card id is URL-encoded, and
     * the extra amount is always 0.
     */
    private String prepareData(String token, String amount, String cardId) {
        try {
            return activity.getString(R.string.taglib_html_token) + "=" + token + "&"
                    + activity.getString(R.string.change_plan_auto_pay_double_check_subtotal_ap) + "=" + amount + "&"
                    + activity.getString(R.string.change_plan_auto_pay_double_extra_amount) + "=" + 0 + "&"
                    + activity.getString(R.string.change_plan_auto_pay_double_check_pdof_id_ap) + "=" + URLEncoder.encode(cardId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must be supported on every Java platform, so this branch is not expected to
            // run; if it did, an empty body would be posted.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void getPlanDetails(Activity activity, String addOn, String ctn, String accountId, String bonusType, String serviceClass,
                               String bonusDuration, String remainingMonths, String offerId, PlanType planType, String priceOfferId, boolean standardUrl) {
        // Stored here and used by onHtmlReceived and confirmPlanChange, so this method must run
        // before either.
        this.activity = activity;
        // The non-standard template replaces an empty or null bonus type, bonus duration,
        // remaining months or offer id with "0" and ignores addOn and planType; the standard
        // templates pass values unchanged and call planType.getPlan(), so planType must be
        // non-null there.
        if (!standardUrl) {
            String url = activity.getString(R.string.change_plan_auto_pay_double_check_url_exception,
                    ctn,
                    accountId,
                    TextUtils.isEmpty(bonusType) ? "0" : bonusType,
                    priceOfferId,
                    serviceClass,
                    TextUtils.isEmpty(bonusDuration) ? "0" : bonusDuration,
                    TextUtils.isEmpty(remainingMonths) ? "0" : remainingMonths,
                    !TextUtils.isEmpty(offerId) ? offerId : "0");
            ((MainActivity) activity).loadUrl(url, GET_PLAN_DOUBLE_DETAILS_URL_CODE, listener);
        } else if (TextUtils.isEmpty(addOn)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.change_plan_auto_pay_double_check_url,
                    ctn,
                    accountId,
                    bonusType,
                    serviceClass,
                    bonusDuration,
                    remainingMonths,
                    offerId,
                    planType.getPlan(),
                    priceOfferId), GET_PLAN_DOUBLE_DETAILS_URL_CODE, listener);
        } else {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.change_plan_auto_pay_double_check_url,
                    ctn,
                    accountId,
                    bonusType,
                    serviceClass,
                    bonusDuration,
                    remainingMonths,
                    offerId,
                    planType.getPlan(),
                    priceOfferId) + "&" + activity.getString(R.string.change_plan_auto_pay_double_check_add_on) + "=" + addOn, GET_PLAN_DOUBLE_DETAILS_URL_CODE, listener);
        }
    }


    @Override
    public void confirmPlanChange(String token, boolean rightSectionHasElements) {
        // Stored before the post so it is in place when the confirmation page comes back under the
        // confirm code.
        this.rightSectionHasElements = rightSectionHasElements;
        ((MainActivity) activity).postUrl(activity.getString(R.string.change_plan_auto_pay_double_check_process_plan_change_url_code), prepareConfirmData(token), CONFIRM_PLAN_CHANGE_URL_CODE, listener);
    }

    private String prepareConfirmData(String token) {
        // The confirmation body sends the token with the payment terms field set to "on".
        return activity.getString(R.string.taglib_html_token) + "=" + token + "&" + activity.getString(R.string.change_plan_auto_pay_double_check_payment_tc) + "=on";
    }
}
