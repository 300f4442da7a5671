/*
 * Loads the dashboard through two chained page requests and hands the combined result to the view.
 * getData asks MainActivity to load the dashboard URL under one request code. onHtmlReceived
 * parses that page, then loads the account page under a second code to check for a targeted offer,
 * and finally posts the response to the view on the UI thread. The activity and the parsed
 * response are kept in fields between the two callbacks, so getData must run before any callback
 * arrives. Inbox campaigns are fetched separately on a background task.
 */
package com.dormevex.mychatrapp.dashboard;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.managePlan.targetedoffer.DashboardUtil;
import com.dormevex.mychatrapp.managePlan.targetedoffer.TargetedOfferUtil;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.Localytics;

import java.util.List;

import org.jsoup.nodes.Document;

public class DashboardPresenterImpl implements DashboardPresenter.Presenter, PageLoaderListener {
    private static final int GET_ACCOUNT_DETAILS_CODE = 1005;
    private static final int GET_TARGETED_OFFER_DETAILS = 1006;
    private DashboardResponse dashboardResponse;
    private DashboardPresenter.View mView;
    private PageLoaderListener listener;
    private Activity activity;
    /**
     * Set on the first redirect to the system error page so that the error is shown only once;
     * nothing in this class resets it.
     */
    private boolean isSystemError;

    @Override
    public void setView(DashboardPresenter.View mView) {
        this.mView = mView;
        // The presenter registers itself as the page listener, so loads report back to
        // onHtmlReceived.
        this.listener = this;
        mView.graph().inject(this);
    }

    @Override
    public void getData(Activity activity) {
        this.activity = activity;
        if (Utils.isConnected(activity))
            ((MainActivity) activity).loadUrl(activity.getString(R.string.dashboard_url), GET_ACCOUNT_DETAILS_CODE, listener);
        else
            mView.showError(activity.getString(R.string.no_internet));
    }

    @Override
    public void getInboxCampaigns(Activity activity) {
        new GetCampaigns().execute();
    }


    @Override
    public void onHtmlReceived(Document doc, int reqCode, String error) {
        if (reqCode == GET_ACCOUNT_DETAILS_CODE) {
            //check for system error
            if (error.contains(activity.getString(R.string.dashboard_error_url))) { //redirected to system error page
                if (!isSystemError) {
                    isSystemError = true;
                    mView.showError(activity.getResources().getString(R.string.dash_server_error_message));
                }
            } else {
                // A null result means the page failed the parser's checks, and the view shows the
                // server error.
                dashboardResponse = (DashboardResponse) new DashboardParser().dataParser(activity, doc, null);
                if (dashboardResponse != null) {
                    // The second load starts on the UI thread, and dashboardResponse must still be
                    // set when its callback arrives.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) activity).loadUrl(activity.getString(R.string.change_pass_account_url), GET_TARGETED_OFFER_DETAILS, listener);
                        }
                    });

                } else mView.showError(activity.getString(R.string.dash_server_error_message));
            }
        } else if(reqCode == GET_TARGETED_OFFER_DETAILS) {
            // Replaces the banner flag the parser set from the dashboard page with one read from
            // the account page.
            dashboardResponse.setHasTargetedOfferBanner(!TextUtils.isEmpty(doc.select(activity.getString(R.string.targeted_offer_customer_Details_id)).text()));
            if(!TextUtils.isEmpty(doc.select(activity.getString(R.string.targeted_offer_customer_Details_id)).text())) {
                DashboardUtil.parseForOffer((MainActivity) activity, doc);
                ((MainActivity) activity).getUserData().setHasTargetedOffer(true);
            } else {
                // With no offer text, cached offer values are invalidated and the user's offer
                // flag is cleared.
                TargetedOfferUtil.invalidateCacheValues();
                ((MainActivity) activity).getUserData().setHasTargetedOffer(false);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.provideData(dashboardResponse);
                }
            });
        }
    }


    /**
     * Fetches displayable Localytics inbox campaigns off the main thread; onPostExecute then
     * passes them to the view on the main thread.
     */
    private class GetCampaigns extends AsyncTask<Void, Void, List<InboxCampaign>> {
        @Override
        protected List<InboxCampaign> doInBackground(Void... voids) {
            return Localytics.getDisplayableInboxCampaigns();
        }

        @Override
        protected void onPostExecute(List<InboxCampaign> campaigns) {
            mView.onCampaignsReceived(campaigns);
        }
    }
}
