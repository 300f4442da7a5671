/*
 * Shows add-on choices for a selected plan and then moves on to the plan summary screen.
 * newInstance packs both plans, the add-on list and the expired flag into arguments, and onCreate
 * unpacks them. onCreateView binds the views and builds the adapter in initUi, then onViewCreated
 * fills the header, the plan details and the list through updateUI. Choosing an add-on or pressing
 * no thanks both open PlanSummaryFragment with the same plan data, and choosing an add-on also
 * passes that add-on. An add-on that matches the user's current add-on on the current plan is
 * greyed out and cannot be chosen.
 */
package com.dormevex.mychatrapp.managePlan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.managePlan.data.AddOn;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryFragment;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddOnFragment extends BaseFragment {

    public static final String TAG = AddOnFragment.class.getName();
    /**
     * Argument keys written by newInstance and read back by onCreate; both sides must use the same
     * key.
     */
    private static final String PLAN_DATA_KEY = "PLAN_DATA_KEY";
    private static final String HEADER_PLAN_KEY = "HEADER_PLAN_KEY";
    private static final String ADD_ON_LIST_KEY = "ADD_ON_LIST_KEY";
    private static final String IS_CURRENT_PLAN_EXPIRED = "is_current_plan_expired";

    @BindView(R.id.dataAddOnList) RecyclerView dataAddOnList;
    @BindView(R.id.headerTextView) TextView headerTextView;
    @BindView(R.id.headerOptionTextView) TextView headerOptionTextView;
    @BindView(R.id.planTitle) TextView planTitle;
    @BindView(R.id.planDescriptionLayout) LinearLayout planDescriptionLayout;
    private Plan selectedPlan;
    private Plan headerPlan;
    private AddOnAdapter addOnAdapter;
    private ArrayList<AddOn> addOnArrayList;
    private boolean isCurrentPlanExpired;

    /**
     * Fragment arguments survive re-creation of the fragment, so the plans and list are read back
     * from here rather than kept only in fields.
     */
    public static AddOnFragment newInstance(Plan selectedPlan, Plan headerPlan, ArrayList<AddOn> addOnArrayList, boolean isCurrentPlanExpired) {
        AddOnFragment myFragment = new AddOnFragment();

        Bundle args = new Bundle();
        args.putParcelable(PLAN_DATA_KEY, selectedPlan);
        args.putParcelable(HEADER_PLAN_KEY, headerPlan);
        args.putParcelableArrayList(ADD_ON_LIST_KEY, addOnArrayList);
        args.putBoolean(IS_CURRENT_PLAN_EXPIRED, isCurrentPlanExpired);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field is read only if its key is present, so a missing key leaves that field null
        // or false.
        if (getArguments() != null) {
            if (getArguments().containsKey(PLAN_DATA_KEY)) {
                selectedPlan = getArguments().getParcelable(PLAN_DATA_KEY);
            }
            if (getArguments().containsKey(HEADER_PLAN_KEY)) {
                headerPlan = getArguments().getParcelable(HEADER_PLAN_KEY);
            }
            if (getArguments().containsKey(ADD_ON_LIST_KEY)) {
                addOnArrayList = getArguments().getParcelableArrayList(ADD_ON_LIST_KEY);
            }
            if (getArguments().containsKey(IS_CURRENT_PLAN_EXPIRED)) {
                isCurrentPlanExpired = getArguments().getBoolean(IS_CURRENT_PLAN_EXPIRED);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addon_layout, container, false);

        ButterKnife.bind(this, view);

        setToolbarTitle(getString(R.string.toolbar_title));

        // initUi must run before onViewCreated calls updateUI, because updateUI hands the list to
        // the adapter that initUi creates.
        initUi();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateUI(addOnArrayList);

    }

    /**
     * Splits the header plan title around its bracketed part: "Unlimited (Promo)" shows
     * "Unlimited" in headerTextView and "(Promo)" in headerOptionTextView. A title without both
     * brackets goes whole into headerTextView and leaves the option text unchanged.
     */
    public void updateUI(ArrayList<AddOn> addOnArrayList) {
        String headerPlanTitle = headerPlan.getPlanTitle();
        if (!TextUtils.isEmpty(headerPlanTitle) && headerPlanTitle.contains("(") && headerPlanTitle.contains(")")) {
            headerTextView.setText(headerPlanTitle.substring(0, headerPlanTitle.indexOf('(')).trim());
            headerOptionTextView.setText(getOptionalString(headerPlanTitle));
        } else {
            headerTextView.setText(headerPlanTitle);
        }

        // Amount and title are joined by one space, e.g. amount "40" and title "Basic" give "40
        // Basic".
        planTitle.setText(selectedPlan.getPlanAmount() + " " + selectedPlan.getPlanTitle());

        getPlanDetailText();

        addOnAdapter.setAddOnListArray(addOnArrayList);
    }

    /**
     * Returns the text from the first '(' through the first ')', inclusive.
     */
    private String getOptionalString(String phoneNumber) {
        return phoneNumber.substring(phoneNumber.indexOf('('), phoneNumber.indexOf(')') + 1);
    }

    /**
     * Inflates one row per key of the selected plan's detail map, in the map's key order, and
     * shows only the key, in black with a black bullet. Rows are appended to planDescriptionLayout
     * without clearing it, so each call adds another full set.
     */
    private void getPlanDetailText() {

        // Keys are copied into a list so the loop can read them by index.
        List<String> listKeys = new ArrayList<>(selectedPlan.getPlanDetails().keySet());

        for (int i = 0; i < selectedPlan.getPlanDetails().size(); i++) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout layout = (RelativeLayout) vi.inflate(R.layout.plan_detail_layout, null);

            TextView planDescriptionText = layout.findViewById(R.id.planDescription);
            TextView pointText = layout.findViewById(R.id.point);

            pointText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            planDescriptionText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

            planDescriptionText.setText(listKeys.get(i));

            planDescriptionLayout.addView(layout);
        }
    }

    /**
     * Opens the summary with the same plan data an add-on choice sends, but with no ADD_ON_KEY
     * entry.
     */
    @OnClick(R.id.noThanksBtn)
    public void onNoThanksBtnClick() {

        //Localytics plan addons no thanks button tag word
        Localytics.tagEvent(getString(R.string.analytics_plan_addons_no_thanks_button));

        PlanSummaryFragment planSummaryFragment = new PlanSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PlanSummaryFragment.SELECTED_PLAN_KEY, selectedPlan);
        bundle.putParcelable(PlanSummaryFragment.HEADER_PLAN_KEY, headerPlan);
        bundle.putBoolean(PlanSummaryFragment.IS_CURRENT_PLAN_EXPIRED, isCurrentPlanExpired);
        planSummaryFragment.setArguments(bundle);
        ((MainActivity) getActivity()).showFragment(planSummaryFragment, PlanSummaryFragment.PLAN_SUMMARY_FRAGMENT);
    }

    private void initUi() {

        // Vertical list with the divider drawable drawn between items.
        dataAddOnList.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.manage_payment_list_divider));
        dataAddOnList.addItemDecoration(dividerItemDecoration);

        // With nested scrolling off, the list does not take part in its scrolling parent's scroll
        // as a separate scroller.
        dataAddOnList.setNestedScrollingEnabled(false);

        addOnAdapter = new AddOnAdapter();
        dataAddOnList.setAdapter(addOnAdapter);
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_plan_addons_fragment);
    }

    public class AddOnAdapter extends RecyclerView.Adapter<AddOnAdapter.ViewHolder> {

        /**
         * Null until setAddOnListArray runs; getItemCount reports 0 until then.
         */
        private ArrayList<AddOn> addOnList;

        @Override
        public AddOnAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_on_item_layout, parent, false);

            return new AddOnAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddOnAdapter.ViewHolder holder, int position) {
            final AddOn addOn = addOnList.get(position);
            holder.priceTextView.setText(addOn.getAmount());
            holder.addOnDescription.setText(addOn.getDescription());
            // The row is greyed and has no click listener only when the selected plan is the
            // current one and this add-on's id equals the user's current add-on id; a null current
            // id never matches.
            final String currentAddonId = ((MainActivity)getActivity()).getUserData().getCurrentAddonId();
            if(selectedPlan.isCurrentPlan() && currentAddonId != null && addOn.getId().equals(currentAddonId))
            {
                holder.addOnLayout.setClickable(false);

                holder.addOnLayout.setOnClickListener(null);

                holder.addOnLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_greyed_out));

            }else {
                // Tags the chosen add-on id, then opens the summary with the add-on, both plans
                // and the expired flag.
                holder.addOnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //Localytics plan addons button tag word
                        HashMap<String, String> localyticsAttribute = new HashMap<String, String>() {
                            {
                                put(getActivity().getString(R.string.analytics_plan_addons_button_attr_key_identifier), addOn.getId());
                            }
                        };

                        Localytics.tagEvent(getString(R.string.analytics_plan_addons_button), localyticsAttribute);

                        PlanSummaryFragment planSummaryFragment = new PlanSummaryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(PlanSummaryFragment.ADD_ON_KEY, addOn);
                        bundle.putParcelable(PlanSummaryFragment.SELECTED_PLAN_KEY, selectedPlan);
                        bundle.putParcelable(PlanSummaryFragment.HEADER_PLAN_KEY, headerPlan);
                        bundle.putBoolean(PlanSummaryFragment.IS_CURRENT_PLAN_EXPIRED, isCurrentPlanExpired);
                        planSummaryFragment.setArguments(bundle);
                        ((MainActivity) getActivity()).showFragment(planSummaryFragment, PlanSummaryFragment.PLAN_SUMMARY_FRAGMENT);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return addOnList == null ? 0 : addOnList.size();
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        void setAddOnListArray(ArrayList<AddOn> addOnList) {
            this.addOnList = addOnList;
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView priceTextView, addOnDescription;
            LinearLayout addOnLayout;

            ViewHolder(View view) {
                super(view);

                priceTextView = view.findViewById(R.id.priceTextView);
                addOnDescription = view.findViewById(R.id.addOnDescription);
                addOnLayout = view.findViewById(R.id.addOnLayout);
            }
        }
    }

}
