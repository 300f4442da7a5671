package com.dormevex.mychatrapp.Inbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.Localytics;

import java.util.List;

/**
 * Presenter implementation for InboxFragment
 *
 * @see InboxPresenter.Presenter
 */

public class InboxPresenterImpl implements InboxPresenter.Presenter {

    /**
     * Must be set before getInboxCampaigns, or the result callback throws a NullPointerException.
     */
    private InboxPresenter.View mView;

    @Override
    public void setView(InboxPresenter.View view) {
        mView = view;
    }

    @Override
    public void getInboxCampaigns(final Activity context) {
        // The context parameter goes unused. The campaigns are fetched off the main thread, and
        // each call starts a new task.
        new GetCampaigns().execute();
    }

    /**
     * An AsyncTask that gets Inbox Campaigns
     */
    @SuppressLint("StaticFieldLeak")
    private class GetCampaigns extends AsyncTask<Void, Void, List<InboxCampaign>> {
        @Override
        protected List<InboxCampaign> doInBackground(final Void... params) {
            // Runs on a background thread. The list is only handed to the view in onPostExecute.
            return Localytics.getDisplayableInboxCampaigns();
        }

        //This is run in the UI thread so it is ok to modify UI elements here.
        @Override
        protected void onPostExecute(final List<InboxCampaign> inboxCampaigns) {
            // Called even if the fragment's view has since gone, because the task holds this
            // presenter and not the fragment's lifecycle.
            mView.onCampaignsReceived(inboxCampaigns);

        }
    }
}
