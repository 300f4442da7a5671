/*
 * Shows the regular and auto-pay headers and titles from the PlanResponse passed in its arguments.
 * A tap on either block opens PlanSubTypeFragment for that plan type through MainActivity. The
 * response and the expiry flag go in through newInstance, are read back in onCreate and are handed
 * on unchanged to the next screen. The banner is set up in onViewCreated from the user data that
 * MainActivity holds.
 */
package com.dormevex.mychatrapp.managePlan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedPlanBannerView;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.myplan.PlanResponse;
import com.dormevex.mychatrapp.managePlan.targetedoffer.PlanTypeFragmentUtil;

/**
 * Lets an auto-pay user choose between the regular and the auto-pay plan lists; either choice
 * opens the categories of that list. Also hosts the targeted plan banner.
 */
public class PlanTypeFragment extends BaseFragment {

    public static final String TAG = PlanTypeFragment.class.getName();
    private static final String PLAN_RESPONSE_KEY = "PLAN_RESPONSE_KEY";
    private static final String IS_CURRENT_PLAN_EXPIRED = "is_current_plan_expired";

    @BindView(R.id.plan_type_banner) TargetedPlanBannerView banner;
    @BindView(R.id.regularPlanHeaderTextView) TextView regularPlanHeaderTextView;
    @BindView(R.id.regularPlanTitleTextView) TextView regularPlanTitleTextView;
    @BindView(R.id.autoPayPlanHeaderTextView) TextView autoPayPlanHeaderTextView;
    @BindView(R.id.autoPayPlanTitleTextView) TextView autoPayPlanTitleTextView;
    private PlanResponse planResponse;
    private boolean isCurrentPlanExpired;

    public static PlanTypeFragment newInstance(PlanResponse planResponse, boolean isCurrentPlanExpired) {
        PlanTypeFragment myFragment = new PlanTypeFragment();

        // Arguments go through a Bundle so that a fragment recreated by the system gets back the
        // same response and flag.
        Bundle args = new Bundle();
        args.putParcelable(PLAN_RESPONSE_KEY, planResponse);
        args.putBoolean(IS_CURRENT_PLAN_EXPIRED, isCurrentPlanExpired);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            planResponse = getArguments().getParcelable(PLAN_RESPONSE_KEY);
            // Without arguments the response stays null and the flag stays false, so the fragment
            // needs newInstance.
            isCurrentPlanExpired = getArguments().getBoolean(IS_CURRENT_PLAN_EXPIRED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_type, container, false);

        // Binding must happen before onViewCreated, which writes into the bound text views and the
        // banner.
        ButterKnife.bind(this, view);

        setToolbarTitle(getString(R.string.toolbar_title));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both blocks are always filled, whatever plan type the user is on.
        regularPlanHeaderTextView.setText(planResponse.getRegularPlanHeader());
        regularPlanTitleTextView.setText(planResponse.getRegularPlanTitle());
        autoPayPlanHeaderTextView.setText(planResponse.getAutoPayPlanHeader());
        autoPayPlanTitleTextView.setText(planResponse.getAutoPayPlanTitle());

        // As on MyPlanFragment: with a targeted offer, PlanTypeFragmentUtil shows or hides the
        // banner.
        if (((MainActivity) getActivity()).getUserData().isHasTargetedOffer()) {
            // Casts to MainActivity, so this fragment works only when MainActivity hosts it.
            PlanTypeFragmentUtil.checkForTargetedPlanBanner((MainActivity) getActivity(), banner);
        } else {
            // With no targeted offer, the banner is hidden without asking PlanTypeFragmentUtil.
            banner.show(false);
        }
    }

    /**
     * Opens the regular list's categories; the expiry flag passes through for PlanListFragment
     * further on.
     */
    @OnClick(R.id.regularPlanLayout)
    public void onRegularPlanClick() {
        ((MainActivity) getActivity()).showFragment(PlanSubTypeFragment.newInstance(planResponse, Plan.REGULAR_PLAN_TYPE, isCurrentPlanExpired), PlanSubTypeFragment.TAG);
    }

    /**
     * Works like the regular click but passes Plan.AUTO_PAY_PLAN_TYPE, so PlanSubTypeFragment
     * reads the auto-pay header, title and list.
     */
    @OnClick(R.id.autoPayPlanLayout)
    public void onAutoPayPlanClick() {
        ((MainActivity) getActivity()).showFragment(PlanSubTypeFragment.newInstance(planResponse, Plan.AUTO_PAY_PLAN_TYPE, isCurrentPlanExpired), PlanSubTypeFragment.TAG);
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_plan_type_fragment);
    }
}
