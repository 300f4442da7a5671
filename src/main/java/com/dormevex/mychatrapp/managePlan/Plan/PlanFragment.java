/*
 * Displays one plan chosen within a category, with a header plan's title above it, and moves the
 * user on when they pick it. The two plans and an expiry flag travel as fragment arguments from
 * newInstance, are read back into fields in onCreate, and are passed unchanged to whichever screen
 * comes next. onCreateView binds the views, injects the presenter and registers this fragment as
 * its view; onViewCreated then fills the texts and adds one row per plan-detail key. For a plan
 * with add-ons the select button asks the presenter for the list, and the answer arrives later
 * through updateUiValue, which opens the add-on screen or shows an error.
 */
package com.dormevex.mychatrapp.managePlan.Plan;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.managePlan.AddOnFragment;
import com.dormevex.mychatrapp.managePlan.data.AddOn;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryFragment;
import com.dormevex.mychatrapp.utils.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows one plan of a category. Selecting it opens the add-on list when the plan has add-ons,
 * otherwise the plan-change summary.
 */
public class PlanFragment extends BaseFragment<PlanPresenter.Presenter> implements PlanPresenter.View {

    /**
     * Fully qualified class name, as returned by Class.getName.
     */
    public static final String TAG = PlanFragment.class.getName();
    /**
     * Argument keys private to this fragment; onCreate reads back under the same keys what
     * newInstance wrote.
     */
    private static final String SELECTED_PLAN_KEY = "SELECTED_PLAN_KEY";
    private static final String HEADER_PLAN_KEY = "HEADER_PLAN_KEY";
    private static final String IS_CURRENT_PLAN_EXPIRED = "is_current_plan_expired";

    /**
     * Null until graph().inject runs in onCreateView, so nothing earlier in the lifecycle may use
     * it.
     */
    @Inject PlanPresenter.Presenter mPresenter;

    @BindView(R.id.headerTextView) TextView headerTextView;
    @BindView(R.id.planTitle) TextView planTitle;
    @BindView(R.id.planBonusTextView) TextView planBonusTextView;
    @BindView(R.id.planDescriptionLayout) LinearLayout planDescriptionLayout;
    @BindView(R.id.planBonusDisclaimerTextView) TextView planBonusDisclaimerTextView;
    /**
     * Filled only from the arguments in onCreate; onViewCreated dereferences both plans, so the
     * fragment has to be built through newInstance.
     */
    private Plan selectedPlan;
    private Plan headerPlan;
    private boolean isCurrentPlanExpired;

    /**
     * The arguments bundle is kept when the fragment is recreated, which is why onCreate restores
     * the fields from it rather than relying on fields set here.
     */
    public static PlanFragment newInstance(Plan selectedPlan, Plan headerPlan, boolean isCurrentPlanExpired) {
        PlanFragment myFragment = new PlanFragment();

        Bundle args = new Bundle();
        args.putParcelable(SELECTED_PLAN_KEY, selectedPlan);
        args.putParcelable(HEADER_PLAN_KEY, headerPlan);
        args.putBoolean(IS_CURRENT_PLAN_EXPIRED, isCurrentPlanExpired);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the plans stay null and the flag stays false.
        if (getArguments() != null) {
            selectedPlan = getArguments().getParcelable(SELECTED_PLAN_KEY);
            headerPlan = getArguments().getParcelable(HEADER_PLAN_KEY);
            isCurrentPlanExpired = getArguments().getBoolean(IS_CURRENT_PLAN_EXPIRED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_plan_details, container, false);

        // Binding here fills the @BindView fields before onViewCreated writes to them.
        ButterKnife.bind(this, view);

        // Injection must run before setView, because mPresenter is null until the graph injects
        // it.
        graph().inject(this);

        setToolbarTitle(getString(R.string.toolbar_title));

        // Registers this fragment as the view the presenter answers through updateUiValue.
        mPresenter.setView(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerTextView.setText(headerPlan.getPlanTitle());
        // Amount and title are joined by one space; an amount of "$40" and a title of "Unlimited"
        // would show as "$40 Unlimited".
        planTitle.setText(selectedPlan.getPlanAmount() + " " + selectedPlan.getPlanTitle());
        setTextOrHide(planBonusTextView, selectedPlan.getBonusString());
        getPlanDetailText();
        setTextOrHide(planBonusDisclaimerTextView, selectedPlan.getBonusDisclaimerString());
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space. The method never sets
     * VISIBLE, so a view shows only if the layout starts it visible.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    /**
     * One row per key of the plan-detail map; the auto-pay bonus line among them is highlighted.
     */
    private void getPlanDetailText() {
        // A plan read back from a Parcel has a null map when it had no details.
        if (selectedPlan.getPlanDetails() == null) return;

        // Only the map's keys become rows, in the map's iteration order; the values are not read
        // here.
        for (String key : selectedPlan.getPlanDetails().keySet()) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout params declared on the row's root are
            // dropped, and addView gives the row the container's default params.
            RelativeLayout layout = (RelativeLayout) vi.inflate(R.layout.plan_detail_layout, null);

            TextView planDescriptionText = layout.findViewById(R.id.planDescription);
            TextView pointText = layout.findViewById(R.id.point);

            // A key equal to the auto-pay bonus string turns both bullet and text green, and every
            // other key black; if the plan has no such string, equals(null) is false and all rows
            // stay black.
            int color = ContextCompat.getColor(getContext(), key.equals(selectedPlan.getAutoPayBonusString()) ? R.color.chatr_green : R.color.black);
            pointText.setTextColor(color);
            planDescriptionText.setTextColor(color);

            planDescriptionText.setText(key);

            planDescriptionLayout.addView(layout);
        }
    }

    @OnClick(R.id.selectPlanButton)
    public void onSelectPlanButtonClick() {
        // isAddOns picks the route: for a plan with add-ons the add-on list is fetched first,
        // while any other plan goes straight to the summary.
        if (selectedPlan.isAddOns()) {
            // The progress indicator is shown before the request; the reply comes back
            // asynchronously through updateUiValue.
            showProgress();
            // The host must be MainActivity, which supplies the logged-in account's number,
            // current add-on and auto-pay flag for the request.
            AccountDetails userData = ((MainActivity) getActivity()).getUserData();
            mPresenter.getAddOnsList(getActivity(),
                    Utils.getNumberOnlyPhoneNumber(userData.getPhoneNumber()),
                    selectedPlan.getPlanId(),
                    userData.getCurrentAddonId(),
                    selectedPlan.getPlanCategory(),
                    userData.isAutoPay());
        } else {
            // The summary gets the same plans and expiry flag, written under the key constants
            // PlanSummaryFragment declares rather than this class's private ones.
            PlanSummaryFragment planSummaryFragment = new PlanSummaryFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(PlanSummaryFragment.SELECTED_PLAN_KEY, selectedPlan);
            bundle.putParcelable(PlanSummaryFragment.HEADER_PLAN_KEY, headerPlan);
            bundle.putBoolean(PlanSummaryFragment.IS_CURRENT_PLAN_EXPIRED, isCurrentPlanExpired);
            planSummaryFragment.setArguments(bundle);
            ((MainActivity) getActivity()).showFragment(planSummaryFragment, PlanSummaryFragment.PLAN_SUMMARY_FRAGMENT);
        }
    }

    /**
     * The presenter may call this off the UI thread. A null list means the page could not be read.
     * Nothing is shown once the screen has been left.
     */
    @Override
    public void updateUiValue(final ArrayList<AddOn> addOns) {
        // Checked before getActivity(), which returns null once the fragment is detached.
        if (!isFragmentAttached()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the Runnable, because the user may leave the screen between
                // posting it and its run on the UI thread.
                if (!isFragmentAttached()) return;
                if (addOns == null) {
                    // A null list ends on the generic error message instead of an add-on screen.
                    showError(getString(R.string.app_malfunction_generic_error));
                } else {
                    ((MainActivity) getActivity()).showFragment(AddOnFragment.newInstance(selectedPlan, headerPlan, addOns, isCurrentPlanExpired), AddOnFragment.TAG);
                }
            }
        });
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_plan_details_fragment);
    }
}
