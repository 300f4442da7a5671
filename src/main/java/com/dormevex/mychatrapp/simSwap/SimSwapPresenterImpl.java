/*
 * Loads the SIM swap page and posts the confirmation form through MainActivity, then routes the
 * returned HTML to a parser and on to the view. Both requests register this object as the
 * PageLoaderListener and tag the load with a page code. onHtmlReceived uses that code to choose
 * between the details parser and the confirmation parser. setView must be called first, and the
 * activity saved by each request is reused when its response arrives.
 */
package com.dormevex.mychatrapp.simSwap;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class SimSwapPresenterImpl implements SimSwapPresenter.Presenter, PageLoaderListener {

    private SimSwapPresenter.View mView;
    /**
     * Page codes passed with each load so that onHtmlReceived can tell the two responses apart.
     * Any other code is ignored.
     */
    private static final int GET_CURRENT_SIM_DETAILS = 53210;
    private static final int GET_SIM_SWAP_SUMMARY = 53211;
    private Activity activity;
    private final PageLoaderListener listener = this;

    @Override
    public void setView(SimSwapPresenter.View view) {
        mView = view;
        // Also injects this presenter's own dependencies through the view's graph, so the view
        // must already be attached to that graph.
        mView.graph().inject(this);
    }

    @Override
    public void getCurrentSimDetails(Activity activity) {
        // Stored for onHtmlReceived, which needs it to read selectors and messages. Without a
        // connection nothing is loaded, and the view gets the no-internet message.
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.sim_swap_get_current_details_url), GET_CURRENT_SIM_DETAILS, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onHtmlReceived(Document doc, int pageCode, String url) {
        if (pageCode == GET_CURRENT_SIM_DETAILS) {
            SimSwapParser simSwapParser = new SimSwapParser();
            SimSwapResponse swapResponse = simSwapParser.dataParser(activity, doc, url);
            if (swapResponse != null) {
                // A parsed response with an error message goes to showError instead of the details
                // callback. A null result gets the generic malfunction message.
                if (TextUtils.isEmpty(swapResponse.getErrorMessage())) {
                    mView.onCurrentSimDetailsReceived(swapResponse);
                } else {
                    mView.showError(swapResponse.getErrorMessage());
                }
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else if (pageCode == GET_SIM_SWAP_SUMMARY) {
            simSwapConfirmationParser confirmationParser = new simSwapConfirmationParser();
            // The confirmation is passed on whether or not it carries an error. The fragment
            // decides between success and failure.
            SimSwapConfirmResponse swapResponse = confirmationParser.dataParser(activity, doc, url);
            if (swapResponse != null) {
                mView.onConfirmationReceived(swapResponse);
            } else {
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        }

    }

    @Override
    public void submit(Activity activity, String currentSim, String newSim) {
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(activity.getString(R.string.sim_swap_confirmation_url), simCardBuilder(currentSim, newSim, activity), GET_SIM_SWAP_SUMMARY, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    private String simCardBuilder(String currentSim, String newSim, Activity activity) {
        // Builds a form body of ten name=value pairs joined by &, with names taken from resources.
        // The values are five four-character slices of the current number, then five of the new
        // one. For 89302720111122223333 the slices are 8930, 2720, 1111, 2222 and 3333. Input
        // shorter than 20 characters makes substring throw.
        return activity.getString(R.string.current_sim_number1) + "=" + currentSim.substring(0, 4) + "&"
                + activity.getString(R.string.current_sim_number2) + "=" + currentSim.substring(4, 8) + "&"
                + activity.getString(R.string.current_sim_number3) + "=" + currentSim.substring(8, 12) + "&"
                + activity.getString(R.string.current_sim_number4) + "=" + currentSim.substring(12, 16) + "&"
                + activity.getString(R.string.current_sim_number5) + "=" + currentSim.substring(16, 20) + "&"
                + activity.getString(R.string.sim_number1) + "=" + newSim.substring(0, 4) + "&"
                + activity.getString(R.string.sim_number2) + "=" + newSim.substring(4, 8) + "&"
                + activity.getString(R.string.sim_number3) + "=" + newSim.substring(8, 12) + "&"
                + activity.getString(R.string.sim_number4) + "=" + newSim.substring(12, 16) + "&"
                + activity.getString(R.string.sim_number5) + "=" + newSim.substring(16, 20);
    }
}
