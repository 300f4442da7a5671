/*
 * Fetches the add-on choices for a plan and passes them to the view. MainActivity loads a URL
 * built from the phone number, plan and current choices, and the HTML comes back through
 * onHtmlReceived, where AddOnParser turns it into AddOn objects. setView must run before any reply
 * arrives, since it sets mView and injects this presenter. getAddOnsList stores the activity that
 * the parser later receives.
 */
package com.dormevex.mychatrapp.managePlan.Plan;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.managePlan.data.AddOn;

import java.util.ArrayList;

import org.jsoup.nodes.Document;

public class PlanPresenterImpl implements PlanPresenter.Presenter, PageLoaderListener {

    private PlanPresenter.View mView;
    private PageLoaderListener listener = this;
    private Activity activity;
    /**
     * Request code tagging this load, so onHtmlReceived handles only its own reply and ignores
     * pages loaded under other codes.
     */
    private static final int GET_ADDONS_LIST_URL_CODE = 110098;


    @Override
    public void setView(PlanPresenter.View view) {
        mView = view;
        mView.graph().inject(this);
    }

    @Override
    public void getAddOnsList(Activity activity, String phoneNumber, String planId ,String currentAddonId,String planCategory, boolean autoPayStatus) {
        this.activity=activity;
        ((MainActivity) activity).loadUrl(activity.getString(R.string.change_plan_add_ons_url,
                phoneNumber,
                planId,
                (currentAddonId!= null) ? currentAddonId : "undefined",
                (planCategory!= null) ? planCategory : "undefined",
                autoPayStatus), GET_ADDONS_LIST_URL_CODE,listener);

    }

    @Override
    public void onHtmlReceived(Document document, int code, String url) {
        if (code == GET_ADDONS_LIST_URL_CODE) {
            AddOnParser parser = new AddOnParser();
            ArrayList<AddOn> addOnList = (ArrayList<AddOn>) parser.dataParser(activity, document, url);
            mView.updateUiValue(addOnList);
        }
    }
}
