/*
 * Fetches the Data Plus details page through MainActivity and turns the returned HTML into a
 * DataPlusDetailsResponse for the view. setView must run before loadPage, since it supplies the
 * view and the listener that the load passes on; the page then comes back through onHtmlReceived.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_activation;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.data_plus.data.DataPlusDetailsResponse;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

/**
 * Loads the Data Plus details page and hands the parsed offers to the view.
 */
public class DataPlusActivationPresenterImpl implements DataPlusActivationPresenter.Presenter, PageLoaderListener {

    DataPlusActivationPresenter.View mView;
    private Activity activity;
    private PageLoaderListener listener;
    /**
     * Request code that marks the details-page load, so onHtmlReceived can tell its page from
     * other loads; callbacks with any other code are ignored.
     */
    private static final int GET_DETAILS_PAGE = 7002;

    public DataPlusActivationPresenterImpl() {
    }

    @Override
    public void setView(DataPlusActivationPresenter.View view) {
        this.mView = view;
        this.listener = this;
        this.mView.graph().inject(this);
    }

    @Override
    public void loadPage(Activity activity) {
        this.activity = activity;
        // The activity must be a MainActivity. When offline, no request is made and the view shows
        // the no-internet message.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.data_plus_details_url), GET_DETAILS_PAGE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onHtmlReceived(Document document, int requestCode, String url) {
        if (requestCode == GET_DETAILS_PAGE) {
            final DataPlusDetailsResponse response = new DataPlusDetailsParser().dataParser(activity, document, url);
            // A null response and one flagged as an error both lead to the generic malfunction
            // message.
            if (response != null && !response.isError()) {
                // setData touches views, so it is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.setData(response);
                    }
                });
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        }
    }
}
