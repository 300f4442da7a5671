/*
 * Fetches the two store sets one after the other by posting request bodies built from string
 * resources to the store-locator URL through MainActivity, then hands both to the view. getStores
 * posts the chatr request, and its response starts getRetailStores on the UI thread. The dealer
 * response completes the pair and calls onStoreReceived. isLoading allows one request in flight; a
 * getStores call made during a fetch posts nothing, but its activity and coordinates are kept and
 * used for the dealer request. The activity passed in has to be a MainActivity for the cast to
 * succeed.
 */
package com.dormevex.mychatrapp.storeLocator;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderRawListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.storeLocator.Store.StoreResponse;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class StoreLocatorPresenterImpl implements StoreLocatorPresenter.Presenter, PageLoaderRawListener {
    private Activity activity;

    /**
     * 1200 and 1201 choose the request body; 1202 and 1203 tag the posts so onHtmlReceived can
     * tell the two responses apart.
     */
    private static final int CHATR_STORES_CODE = 1200;
    private static final int DEALER_STORES_CODE = 1201;

    private static final int CHATR_STORES_CODE_REQUEST = 1202;
    private static final int DEALER_STORES_CODE_REQUEST = 1203;

    private PageLoaderRawListener listener;

    private StoreLocatorPresenter.View mView;

    private StoreResponse chatrStores;
    private StoreResponse dealerStores;

    private boolean isLoading;

    private String latitude;
    private String longitude;

    public StoreLocatorPresenterImpl() {
        // The presenter is its own callback for postUrl.
        listener = this;
    }

    @Override
    public void setView(StoreLocatorPresenter.View view) {
        mView = view;
        // Injects this presenter through the view's graph; setView has to come before getStores,
        // which uses mView.
        mView.graph().inject(this);
    }

    @Override
    public void getStores(Activity activity, String latitude, String longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;

        if (Utils.isConnected(activity)) {
            String body = getStoreRequestBody(activity, latitude, longitude, CHATR_STORES_CODE);

            // The flag is set before posting and cleared only when a response arrives.
            if (!isLoading) {
                isLoading = true;
                ((MainActivity)activity).postUrl(
                        activity.getString(R.string.store_locator_url),
                        body,
                        CHATR_STORES_CODE_REQUEST,
                        listener);
            }
        } else
            mView.showError(activity.getString(R.string.no_internet));
    }

    private void getRetailStores() {
        if (Utils.isConnected(activity)) {
            String body = getStoreRequestBody(activity, latitude, longitude, DEALER_STORES_CODE);

            if (!isLoading) {
                isLoading = true;
                ((MainActivity)activity).postUrl(
                        activity.getString(R.string.store_locator_url),
                        body,
                        DEALER_STORES_CODE_REQUEST,
                        listener);
            }
        } else
            mView.showError(activity.getString(R.string.no_internet));
    }

    @Override
    public void onHtmlReceived(String response, int requestCode, String message) {
        if (requestCode == CHATR_STORES_CODE_REQUEST) {
            // Cleared before the dealer request is chained, otherwise getRetailStores would post
            // nothing.
            isLoading = false;
            StoreLocatorParser parser = new StoreLocatorParser();
            chatrStores = parser.parse(response);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getRetailStores();
                }
            });
        } else if (requestCode == DEALER_STORES_CODE_REQUEST) {
            isLoading = false;
            StoreLocatorParser parser = new StoreLocatorParser();
            dealerStores = parser.parse(response);

            // Only a pair of non-null parses reaches the view; a null parse of either response
            // shows the generic error.
            if (chatrStores != null && dealerStores != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.onStoreReceived(chatrStores, dealerStores);
                    }
                });
            } else {
                mView.showError(
                        activity.getString(R.string.app_malfunction_generic_error));
            }
        }
    }

    @Override
    public void onHtmlReceived(Document htmlDoc, int requestCode, String message) {}

    private String getStoreRequestBody(Activity activity, String latitude, String longitude, int requestCode) {
        String body = "";

        switch (requestCode) {
            case CHATR_STORES_CODE:
                // Both templates take the same six arguments in the order latitude, longitude,
                // latitude, latitude, longitude, latitude.
                body = activity.getString(R.string.store_locator_chatr_body,
                        latitude, longitude, latitude, latitude, longitude, latitude);
                break;
            case DEALER_STORES_CODE:
                body = activity.getString(R.string.store_locator_dealers_body,
                        latitude, longitude, latitude, latitude, longitude, latitude);
                break;
        }

        return body;
    }
}
