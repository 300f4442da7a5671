/*
 * Loads the change-plan page through MainActivity's loader with itself as listener. When the HTML
 * arrives for the matching code, it parses the page into a PlanResponse, runs the targeted-offer
 * check on the same document, and hands the response to the view on the UI thread. setView must
 * come before getPlanList, and getPlanList stores the activity that the callback uses later.
 */
package com.dormevex.mychatrapp.managePlan.myplan;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.managePlan.targetedoffer.MyPlanUtil;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class MyPlanPresenterImpl implements MyPlanPresenter.Presenter, PageLoaderListener {

    /**
     * Tags the request so that onHtmlReceived ignores pages loaded under other codes.
     */
    private static final int CHANGE_PLAN_LIST_URL_CODE = 11001;
    private Activity activity;
    private MyPlanPresenter.View mView;
    private PageLoaderListener listener;

    public MyPlanPresenterImpl() {
        listener = this;
    }

    @Override
    public void setView(MyPlanPresenter.View view) {
        mView = view;
        mView.graph().inject(this);
    }

    @Override
    public void getPlanList(Activity activity){
        this.activity = activity;
        // When offline, no load starts and the view shows the no-internet message instead.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.change_plan_list_url), CHANGE_PLAN_LIST_URL_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }

    }

    @Override
    public void onHtmlReceived(Document doc, int requestCode, String url) {
        if (requestCode == CHANGE_PLAN_LIST_URL_CODE) {
            PlanResponse response = new MyPlanParser().dataParser(activity, doc, url);
            MyPlanUtil.checkForTargetOfferPlan((MainActivity) activity, doc);
            // Posting to the UI thread makes setResponse run there, whichever thread delivered the
            // HTML.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.setResponse(response);
                }
            });
        }
    }

}
