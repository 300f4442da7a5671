/*
 * Requests the change-plan summary page and hands the parsed result to the view.
 * getChangePlanSummary stores the activity and isTargetPlan, builds the URL, and asks MainActivity
 * to load it with a request code. onHtmlReceived then parses responses carrying that code using
 * the stored flag, and passes the result to showSummary. setView must be called before a response
 * arrives, because onHtmlReceived calls the view directly.
 */
package com.dormevex.mychatrapp.managePlan.summary;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.managePlan.data.AddOn;

import org.jsoup.nodes.Document;

public class PlanSummaryPresenterImpl implements PlanSummaryPresenter.Presenter, PageLoaderListener {

    private Activity activity;

    private PlanSummaryPresenter.View mView;
    private PageLoaderListener listener = this;

    private boolean isTargetPlan = false;

    private static final int GET_PLAN_SUMMARY_DETAILS_URL_CODE = 12309;

    @Override
    public void onHtmlReceived(Document document, int urlCode, String html) {
        // Responses with any other request code are ignored.
        if (urlCode == GET_PLAN_SUMMARY_DETAILS_URL_CODE) {
            PlanSummaryResponse response = new PlanSummaryParser(isTargetPlan).dataParser(activity, document, html);
            mView.showSummary(response);
        }
    }

    @Override
    public void setView(PlanSummaryPresenter.View view) {
        mView = view;
        mView.graph().inject(this);
    }

    @Override
    public void getChangePlanSummary(Activity activity, AddOn addOn, String newPlanCode, String planName,
                                     String groupId, String promoCode, boolean isTargetPlan) {
        this.activity = activity;
        this.isTargetPlan = isTargetPlan;

        String url;

        if (addOn != null){
            // A null groupId or promoCode is sent as the literal "undefined". When an add-on is
            // given, its id is appended as one extra query parameter.
            url = activity.getString(R.string.change_plan_summary_url, newPlanCode, planName, (groupId == null ? "undefined" : groupId), promoCode != null ? promoCode : "undefined", isTargetPlan)
                    + "&" + activity.getString(R.string.change_plan_summary_add_on)
                    + "=" + addOn.getId();
        }else {
            url = activity.getString(R.string.change_plan_summary_url, newPlanCode, planName, (groupId == null ? "undefined" : groupId), promoCode != null ? promoCode : "undefined", isTargetPlan);
        }
        ((MainActivity) activity).loadUrl(url, GET_PLAN_SUMMARY_DETAILS_URL_CODE, listener);

    }


}
