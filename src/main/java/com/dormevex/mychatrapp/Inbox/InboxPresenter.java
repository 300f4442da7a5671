package com.dormevex.mychatrapp.Inbox;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.localytics.androidx.InboxCampaign;

import java.util.List;

/**
 * Contract interface for Inbox view and its Presenter.
 *
 * @see InboxFragment
 * @see InboxPresenterImpl
 *
 */
public interface InboxPresenter extends BasePresenter {

    /**
     * View side of the contract. It receives the list that Localytics returns, which may be null
     * or empty.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Show Inbox message list
         */
        void onCampaignsReceived(List<InboxCampaign> inboxCampaigns);
    }

    interface Presenter extends BasePresenter {
        /**
         * Must be called before getInboxCampaigns, because the result is delivered to this view.
         */
        void setView(View view);

        /**
         * Get Inbox Campaigns from Localytics library
         * @param context
         */
        void getInboxCampaigns(Activity context);
    }


}
