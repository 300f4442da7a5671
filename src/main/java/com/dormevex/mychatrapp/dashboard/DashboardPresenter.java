/*
 * Declares the dashboard's view and presenter contracts: the presenter fetches dashboard data and
 * inbox campaigns, and the view receives parsed data, balance updates, campaigns and update
 * notices.
 */
package com.dormevex.mychatrapp.dashboard;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.localytics.androidx.InboxCampaign;

import java.util.List;

public class DashboardPresenter {

    public interface View extends BaseView<Presenter> {
        void notifyUpdate(String s);

        void dismissUpdate();

        void provideData(DashboardResponse data);

        void updateBalance(String balance);

        void onCampaignsReceived(List<InboxCampaign> campaigns);
    }

    public interface Presenter extends BasePresenter {
        void setView(View view);

        void getData(Activity activity);

        void getInboxCampaigns(Activity activity);

    }

}
