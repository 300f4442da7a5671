/*
 * Shows the user's current plan and starts the change-plan flow. On view creation it takes the
 * current plan from MainActivity's user data and fills the header, add-on row and detail rows,
 * dimming them for an expired account. The change button logs an analytics event and asks the
 * presenter for the plan list; the presenter answers through setResponse, which opens the next
 * screen chosen by the autopay setting. A deep-link argument makes the fragment press the button
 * once by itself after the data is shown.
 */
package com.dormevex.mychatrapp.managePlan.myplan;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedOfferBannerView;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.managePlan.PlanSubTypeFragment;
import com.dormevex.mychatrapp.managePlan.PlanTypeFragment;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.targetedoffer.MyPlanUtil;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyPlanFragment extends BaseFragment<MyPlanPresenter.Presenter> implements MyPlanPresenter.View {
    /**
     * Set when graph().inject(this) runs in onCreateView, so it is null before that call.
     */
    @Inject MyPlanPresenter.Presenter mPresenter;
    public static final String PLAN_FRAGMENT = MyPlanFragment.class.getName();
    /**
     * Only the presence of this argument key matters; its value is never read.
     */
    public static final String DEEP_LINK_NEXT_FRAGMENT = "deep-link-go-to-nexct-fragment";
    @BindView(R.id.plan_banner) TargetedOfferBannerView banner;
    @BindView(R.id.subHeaderTextView) TextView subHeaderTextView;
    @BindView(R.id.planDescriptionLayout)LinearLayout planDescriptionLayout;
    @BindView(R.id.changePlanButtons) Button changePlanButtons;
    @BindView(R.id.expiredPlanTextView) TextView expiredPlanTextView;
    @BindView(R.id.expiredAccountLayout) LinearLayout expiredAccountLayout;
    private PlanResponse planResponse;
    private Plan currentPlan;
    private boolean deepLinkToNextFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan, container, false);
        // Views are bound here, before onViewCreated reads them in populateDataOnUi.
        ButterKnife.bind(this,view);
        graph().inject(this);
        setToolbarTitle(getString(R.string.toolbar_title));
        mPresenter.setView(this);

        if (getArguments() != null){
            if (getArguments().containsKey(DEEP_LINK_NEXT_FRAGMENT)) deepLinkToNextFragment = true;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Work runs only while the fragment is attached; without user data no plan is shown and a
        // generic error is displayed.
        if (this.isFragmentAttached()) {
            if (((MainActivity)getActivity()).getUserData() != null) {
                currentPlan = ((MainActivity)getActivity()).getUserData().getCurrentPlan();
                populateDataOnUi();
            } else showError(getActivity().getString(R.string.app_malfunction_generic_error));
        }
    }

    @OnClick(R.id.changePlanButtons)
    public void onChangePlanButtonClick() {
        if(this.isFragmentAttached()) {
            if (currentPlan != null) {
                // Call Localytics
                Map<String, String> customAttributes = new HashMap<String, String>() {{put(getActivity().getString(R.string.analytics_my_plan_change_button_attr_key_identifier), currentPlan.getPlanId());}};
                Localytics.tagEvent(getString(R.string.analytics_my_plan_change_button), customAttributes);

                // Progress is shown before the presenter request; the plan list comes back through
                // setResponse.
                showProgress();
                mPresenter.getPlanList(getActivity());
            }
        }
    }

    @Override
    public void setResponse(PlanResponse data) {
        // The stored plan list is handed to the next fragment. Autopay users go to
        // PlanTypeFragment with the whole response; others go straight to PlanSubTypeFragment
        // fixed to the regular plan type. Both get the current plan's expired flag, and nothing
        // opens when no current plan is set.
        planResponse = data;
        if (currentPlan != null)
        {
            if (((MainActivity)getActivity()).getUserData().isAutoPay()){
                ((MainActivity)getActivity()).showFragment(PlanTypeFragment.newInstance(planResponse, currentPlan.isExpired()), PlanTypeFragment.TAG);
            } else {
                ((MainActivity)getActivity()).showFragment(PlanSubTypeFragment.newInstance(planResponse, Plan.REGULAR_PLAN_TYPE, currentPlan.isExpired()), PlanSubTypeFragment.TAG);
            }
        }
    }

    public void populateDataOnUi() {
        if (currentPlan != null)
        {
            subHeaderTextView.setText(currentPlan.getPlanTitle());
            getAddOnDetail();
            getPlanDetailText(currentPlan);
            if (((MainActivity)getActivity()).getUserData().isExpiredAccount())
            {
                // The alpha is read from a dimension resource as a raw float, with resolveRefs
                // false, and applied to the description rows and the header.
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alpha_of_disabled_button, typedValue, false);
                final float alpha = typedValue.getFloat();
                planDescriptionLayout.setAlpha(alpha);
                subHeaderTextView.setAlpha(alpha);
                expiredAccountLayout.setVisibility(View.VISIBLE);
            }
            if (currentPlan.isExpired()) expiredPlanTextView.setVisibility(View.VISIBLE);
            // Clearing the flag and removing the argument keeps the automatic click from repeating
            // if the view is shown again with the same arguments.
            if (deepLinkToNextFragment) {
                deepLinkToNextFragment = false;
                if (getArguments() != null) getArguments().remove(DEEP_LINK_NEXT_FRAGMENT);
                onChangePlanButtonClick();
            }
        }

        // With a targeted offer the banner is handed to MyPlanUtil; otherwise progress is hidden
        // and the banner is hidden here. This runs even when there is no current plan.
        if (((MainActivity) getActivity()).getUserData().isHasTargetedOffer()) {
            MyPlanUtil.checkForTargetedOffer(((MainActivity) getActivity()), banner);
        } else {
            hideProgress();
            banner.show(false);
        }
    }

    private void getAddOnDetail() {
        // Adds one row with the add-on description only when the plan has add-ons; rows are
        // appended to planDescriptionLayout.
        if (currentPlan.isAddOns()) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout layout = (RelativeLayout)vi.inflate(R.layout.my_plan_description_lahyout, null);
            TextView tv = layout.findViewById(R.id.planDescription);
            tv.setText(currentPlan.getAddOn().getDescription());
            planDescriptionLayout.addView(layout);
        }
    }

    private void getPlanDetailText(Plan currentPlan) {
        if (currentPlan.getPlanDetails() != null) {
            // Row texts are the keys of the plan details map, in the order its key set iterates;
            // the map's values are not shown. A row is added only when its layout contains the
            // description TextView.
            List<String> descriptions = new ArrayList<>(currentPlan.getPlanDetails().keySet());
            for (int i = 0 ; i < currentPlan.getPlanDetails().size() ; i++) {
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout layout = (RelativeLayout)vi.inflate(R.layout.my_plan_description_lahyout, null);
                TextView tv = layout.findViewById(R.id.planDescription);
                if (tv != null) {
                    if (descriptions.get(i) != null) tv.setText(descriptions.get(i));
                    planDescriptionLayout.addView(layout);
                }
            }
        }
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_my_plan_fragment);
    }
}
