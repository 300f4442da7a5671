/*
 * Loads and saves the user's profile through MainActivity's page loader and receives the HTML back
 * through PageLoaderListener.onHtmlReceived. A request code tags each call so the callback can
 * tell a fetch from an update. Both responses are parsed by ManageProfileParser and routed to the
 * view as data or as an error. setView must come first, and getProfileDetails must run before any
 * update response arrives, because the callback parses with the activity stored by the fetch.
 */
package com.dormevex.mychatrapp.manageProfile;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class ManageProfilePresenterImpl implements ManageProfilePresenter.Presenter, PageLoaderListener {
    private ManageProfilePresenter.View mView;
    private Activity activity;
    /**
     * These codes come back unchanged in onHtmlReceived. Responses with any other code are
     * ignored.
     */
    private static final int GET_PROFILE_DETAILS_URL_CODE = 65900;
    private static final int UPDATE_PROFILE_URL_CODE = 65901;
    private final PageLoaderListener listener = this;

    public ManageProfilePresenterImpl() {
    }

    @Override
    public void setView(ManageProfilePresenter.View view) {
        this.mView = view;
        // Injects this presenter through the view's graph, so injected dependencies exist only
        // after a view has been set.
        this.mView.graph().inject(this);
    }

    @Override
    public void getProfileDetails(Activity activity) {
        // Kept for the asynchronous callback. updateProfileDetails does not store its activity, so
        // an update response is parsed with the activity saved by this method.
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            String manageProfileUrl = activity.getString(R.string.get_profile_details_url);
            ((MainActivity)activity).loadUrl(manageProfileUrl, GET_PROFILE_DETAILS_URL_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onHtmlReceived(Document document, int requestCode, String url) {
        if (requestCode == GET_PROFILE_DETAILS_URL_CODE) {
            ManageProfileParser manageProfileParser = new ManageProfileParser();
            // A null result from dataParser leads to the generic malfunction message below, while
            // a non-empty error message is shown as it is.
            ManageProfileResponse manageProfileResponse = manageProfileParser.dataParser(activity, document, url);
            if (manageProfileResponse != null) {
                if (TextUtils.isEmpty(manageProfileResponse.getErrorMessage())) {
                    mView.onProfileDataReceived(manageProfileResponse);
                } else {
                    mView.showError(manageProfileResponse.getErrorMessage());
                }
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else if (requestCode == UPDATE_PROFILE_URL_CODE) {
            // The page returned after a save is parsed like the fetched profile page, so on
            // success the view refreshes with the server's stored values.
            ManageProfileParser manageProfileParser = new ManageProfileParser();
            ManageProfileResponse manageProfileResponse = manageProfileParser.dataParser(activity, document, url);
            if (manageProfileResponse != null) {
                if (TextUtils.isEmpty(manageProfileResponse.getErrorMessage())) {
                    mView.onProfileDataReceived(manageProfileResponse);
                } else {
                    mView.showError(manageProfileResponse.getErrorMessage());
                }
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        }
    }

    @Override
    public void updateProfileDetails(Activity activity, ManageProfileResponse profileResponse) {
        if (Utils.isConnected(activity)) {
            String manageProfileUrl = activity.getString(R.string.update_profile_details_url);
            ((MainActivity)activity).postUrl(manageProfileUrl,
                    Utils.getEditProfileData(activity, profileResponse),
                    UPDATE_PROFILE_URL_CODE,
                    listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }
}
