/*
 * Stand-in for the Localytics marketing and messaging SDK, which no package registry serves.
 * Only the members the app calls; the detail screen shows the campaign's title.
 */
package com.localytics.androidx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class InboxDetailSupportFragment extends Fragment {

    private InboxCampaign campaign;

    public static InboxDetailSupportFragment newInstance(InboxCampaign campaign) {
        InboxDetailSupportFragment fragment = new InboxDetailSupportFragment();
        fragment.campaign = campaign;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(campaign == null ? null : campaign.getTitle());
        return title;
    }
}
