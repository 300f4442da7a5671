/*
 * Shows the user's Localytics inbox campaigns as a list and opens a campaign's detail screen on a
 * tap or from a deep link. Each onResume shows progress and asks the injected presenter to fetch
 * campaigns. The presenter calls back onCampaignsReceived, which hides progress, fills the adapter
 * or shows the empty text, and sends the unread count to MainActivity's badge. A campaign id
 * passed in the arguments under DEEP_LINK_CAMPAIGN_ID is held until a fetched list contains it;
 * that campaign is then marked read and its detail opened.
 */
package com.dormevex.mychatrapp.Inbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.InboxDetailSupportFragment;
import com.localytics.androidx.Localytics;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Fragment which shows Inbox list.
 *
 * @see InboxPresenter
 *
 * A simple {@link Fragment} subclass.
 */
public class InboxFragment extends BaseFragment<InboxPresenter.Presenter> implements InboxPresenter.View {

    /**
     * Holds the fully qualified class name, com.dormevex.mychatrapp.Inbox.InboxFragment.
     */
    public static final String INBOX_FRAGMENT = InboxFragment.class.getName();




    /**
     * Key to store Campaign ID from DeepLinkAction.
     */

    public static final String DEEP_LINK_CAMPAIGN_ID = "deep-link-campaign-id";

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created anew with each view; its list stays null until the first fetch returns, so it shows
     * no rows at first.
     */
    private AppInboxListAdapter appInboxListAdapter;

    @BindView(R.id.empty_textview)
    TextView emptyTextView;


    /**
     * Campaign id from the arguments that is still waiting for a match. It is null when the
     * fragment was not opened from a deep link, and an empty string once it has been used.
     */
    private String deepLinkCampaignID;
    @Inject
    InboxPresenter.Presenter mPresenter;
    /**
     * The framework needs this no-argument constructor to re-create the fragment. newInstance sets
     * no arguments, so a caller must add the deep-link id itself.
     */
    public InboxFragment() {
        // Required empty public constructor
    }

    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        View v = inflater.inflate(R.layout.fragment_inbox, container, false);
        ButterKnife.bind(this, v);
        // Rows are stacked vertically, with the divider drawable drawn between each pair.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setNestedScrollingEnabled(false);
        appInboxListAdapter = new AppInboxListAdapter();
        recyclerView.setAdapter(appInboxListAdapter);
        // Injection must come before the next line, since mPresenter stays null until
        // graph().inject fills it.
        graph().inject(this);
        mPresenter.setView(this);
        /**
         * While redirecting from Deeplink Action we will sent CampaignId and then on receiving callback from Localytics
           library we show Inbox detail screen with this Campaign ID */
        if(getArguments()!=null && getArguments().getString(DEEP_LINK_CAMPAIGN_ID)!=null){
            // The arguments are read again each time the view is created. After a match the
            // argument holds an empty string, so the field gets that string rather than the old
            // id.
            deepLinkCampaignID = getArguments().getString(DEEP_LINK_CAMPAIGN_ID);
        }
        return v;
    }
    @Override
    public String getAnalyticsTag() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list and badge are refreshed each time; the
        // matching hideProgress call is in onCampaignsReceived.
        showProgress();
        mPresenter.getInboxCampaigns(getActivity());
    }

    @Override
    public void onCampaignsReceived(List<InboxCampaign> inboxCampaigns) {
        // The fetch may end after the screen is left; nothing is shown then.
        if (!isFragmentAttached()) return;
        hideProgress();
        // Counts only campaigns not yet read. Three campaigns with one read give a badge of 2; an
        // empty list gives 0.
        int unreadCount = 0;
        // A null list is handled like an empty one: the list is hidden, the empty text is shown
        // and the badge is set to 0.
        if (inboxCampaigns != null && inboxCampaigns.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
            for (InboxCampaign campaign : inboxCampaigns) {
                if (!campaign.isRead())
                    unreadCount++;
            }

            // The activity is stored as the context the adapter uses for Glide and date
            // formatting.
            appInboxListAdapter.setInboxList(inboxCampaigns, getActivity());
            /**
             * After receiving Campaign list we check for previous CampaignID coming from DeepLink Action and  find if any Campaign,
             * if present then we move to InboxDetailSupportFragment with that campaign
             */
            if(deepLinkCampaignID!=null){
                // Ids are compared as text, ignoring case, because the argument is a string and
                // each campaign id is turned into one with String.valueOf. For example, an
                // argument of "42" matches a campaign whose id prints as 42.
                for (InboxCampaign campaign : inboxCampaigns) {
                    String campaignId = String.valueOf( campaign.getCampaignId());
                    if(deepLinkCampaignID.equalsIgnoreCase(campaignId)){
                        // Marked read in Localytics before its detail screen opens, the same as a
                        // tap on a row.
                        Localytics.setInboxCampaignRead(campaign, true);
                        InboxDetailSupportFragment inboxDetailSupportFragment = InboxDetailSupportFragment.newInstance(campaign);
                        ((MainActivity) getActivity()).showFragment(inboxDetailSupportFragment, "InboxDetailSupportFragment");
                        // Both the argument and the field are overwritten, so neither a later
                        // onResume fetch nor a re-created view holds this deep-link id again.
                        getArguments().putString(DEEP_LINK_CAMPAIGN_ID,"");
                        deepLinkCampaignID="";
                    }
                }
            }
        }else{
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        }
        ((MainActivity) getActivity()).updateBadge(unreadCount);
    }

    /**
     * Adapter over the latest campaign list. setInboxList swaps in the list reference and redraws
     * every row. A click on a row marks its campaign read and opens its detail through
     * MainActivity.
     */
    public class AppInboxListAdapter extends RecyclerView.Adapter<AppInboxListAdapter.ViewHolder> {
        private List<InboxCampaign> inboxCampaigns;
        private Context context;

        AppInboxListAdapter() {
        }

        /**
         * The context is stored together with the list. onBindViewHolder runs only when
         * getItemCount is above zero, which needs this call first, so the context is always set
         * before Glide uses it.
         */
        void setInboxList(List<InboxCampaign> inboxCampaigns, Activity context) {
            this.inboxCampaigns = inboxCampaigns;
            this.context = context;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inbox_list_item_layout, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            final InboxCampaign inboxCampaign = inboxCampaigns.get(i);
            // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same layout
            // whether read or not.
            if (inboxCampaign.isRead()) {
                viewHolder.readStatusImage.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.readStatusImage.setVisibility(View.VISIBLE);
            }
            viewHolder.inboxTitle.setText(inboxCampaign.getTitle());
            // Glide loads the thumbnail into the row and shows the envelope drawable while the
            // image loads.
            Glide.with(context)
                    .load(inboxCampaign.getThumbnailUri())
                    .apply(new RequestOptions().placeholder(R.drawable.envelop_blue))
                    .into(viewHolder.inboxImage);

            // The received date goes through a Calendar and is formatted with Utils' month-date
            // format in the device's default locale.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(inboxCampaign.getReceivedDate().getTime());
            Utils.getMonthDateFormat(context, Locale.getDefault()).format(cal.getTime());
            viewHolder.inboxMessageDate.setText(Utils.getMonthDateFormat(context, Locale.getDefault()).format(cal.getTime()));
            // The listener captures this row's campaign and is set again on every bind, so a
            // recycled holder never opens a previous row's campaign.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Localytics.setInboxCampaignRead(inboxCampaign, true);
                    InboxDetailSupportFragment inboxDetailSupportFragment = InboxDetailSupportFragment.newInstance(inboxCampaign);
                    ((MainActivity) getActivity()).showFragment(inboxDetailSupportFragment, "InboxDetailSupportFragment");
                }
            });

        }

        @Override
        public int getItemCount() {
            // The list is null until the first setInboxList call, so the list starts out empty.
            if (inboxCampaigns == null) {
                return 0;
            } else {
                return inboxCampaigns.size();
            }
        }


        /**
         * Looks up each row's views once when the holder is created, so binding only sets their
         * values.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView inboxImage;
            TextView inboxTitle;
            TextView inboxMessageDate;
            ImageView readStatusImage;
            LinearLayout itemLayout;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                inboxImage = itemView.findViewById(R.id.inbox_image);
                inboxTitle = itemView.findViewById(R.id.inbox_title);
                inboxMessageDate = itemView.findViewById(R.id.message_date);
                readStatusImage = itemView.findViewById(R.id.read_status_image);
                itemLayout = itemView.findViewById(R.id.item_layout);
            }
        }

    }
}
