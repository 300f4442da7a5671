/*
 * Drives plan-change confirmation by running jQuery snippets in MainActivity's web page and
 * parsing the pages that come back. Each request passes a request code and this object as the
 * PageLoaderListener. onHtmlReceived uses the code to choose PlanDoubleCheckDetailsParser or
 * ConfirmationParser and then pushes the result to the view. setView must come first. Each request
 * method stores activity for the later parse step, so the requests and the callback share that
 * field.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheck;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.managePlan.ConfirmationParser;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsPresenter.View;

import org.jsoup.nodes.Document;

public class PlanDoubleCheckDetailsPresenterImpl implements PlanDoubleCheckDetailsPresenter.Presenter, PageLoaderListener {

    /**
     * These codes tag which request a returned page belongs to.
     */
    private static final int GET_PLAN_DOUBLE_DETAILS_URL_CODE = 12309;
    private static final int CONFIRM_CHANGE_PLAN_URL_CODE = 12310;
    private View mView;
    private PageLoaderListener listener;
    private Activity activity;


    /**
     * listener is this object, handed to evaluateJavaScript as the page callback.
     */
    public PlanDoubleCheckDetailsPresenterImpl() {
        listener = this;
    }

    @Override
    public void onHtmlReceived(Document html, int requestCode, String url) {
        // Only the two codes defined here are handled. A page arriving with any other requestCode
        // produces no view call.
        if (requestCode == GET_PLAN_DOUBLE_DETAILS_URL_CODE) {
            PlanDoubleCheckDetailsParser planDoubleCheckDetailsParser = new PlanDoubleCheckDetailsParser();
            PlanDoubleCheckDetailsResponse response = planDoubleCheckDetailsParser.dataParser(activity, html, url);
            mView.showDetails(response);
        } else if (requestCode == CONFIRM_CHANGE_PLAN_URL_CODE) {
            ConfirmationParser confirmationParser = new ConfirmationParser();
            Boolean isSuccess = confirmationParser.dataParser(activity, html, url);
            // A false result shows the generic error string through the view instead of calling
            // onSuccessfulPlanChange.
            if (isSuccess) {
                mView.onSuccessfulPlanChange();
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        }
    }

    @Override
    public void setView(View view) {
        mView = view;
        // The view's object graph injects this presenter's own fields, so graph() must be ready
        // when setView runs.
        view.graph().inject(this);
    }

    @Override
    public void getPlanDetails(Activity activity, String productCode, String productDisplay, String code, String display, String cycle, String upgradeVas, String accountNum) {
        this.activity = activity;

        // The cast requires activity to be a MainActivity; any other Activity throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) activity;

        mainActivity.showProgressBar();

        // Inside a self-invoking function, the script clicks the input whose value is
        // existingBalance and then every .standardBtn element. It relies on jQuery being present
        // in the loaded page.
        String jsScript = "(function(){" +
                "$(\"input[value=existingBalance]\").click();" + "\n" +
                "$('.standardBtn').click();"  + "\n" +
                "})();";

        // The lambda ignores the script's return value. The resulting page is handled through
        // listener under GET_PLAN_DOUBLE_DETAILS_URL_CODE.
        mainActivity.evaluateJavaScript(jsScript, value -> {
        }, GET_PLAN_DOUBLE_DETAILS_URL_CODE, listener);
    }

    @Override
    public void changePlan(Activity activity, String planProductCode, String planProductDisplay, String addonsProductCode, String addonsProductDisplay, String soucePlanCode, String sourcePlanDiaplsy, String billingDay, String upgradeVas, boolean autoPay) {
        this.activity = activity;

        MainActivity mainActivity = (MainActivity) activity;

        // Clicks every .standardBtn on the page currently loaded, and does not show the progress
        // bar first. The reply is routed under CONFIRM_CHANGE_PLAN_URL_CODE.
        String jsScript = "(function(){" +
                "$('.standardBtn').click();"  + "\n" +
                "})();";

        mainActivity.evaluateJavaScript(jsScript, value -> {
        }, CONFIRM_CHANGE_PLAN_URL_CODE, listener);

    }
}
