/*
 * Shows a change-summary screen for switching to a selected plan and add-on, and confirms the
 * change. onCreate and onCreateView read the plan, add-on, summary values and expired flag from
 * the arguments, and onViewCreated asks the injected presenter for line-item details. The
 * presenter answers through showDetails, which fills the labels and wires the terms checkbox to
 * enable the confirm button. Confirming sends the same ids and amounts to changePlan.
 * onSuccessfulPlanChange then opens the success screen.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheck;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.InformationFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.managePlan.data.AddOn;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryResponse;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PlanDoubleCheckDetailsFragment extends BaseFragment<PlanDoubleCheckDetailsPresenter.Presenter>
        implements PlanDoubleCheckDetailsPresenter.View {

    public static final String PLAN_DOUBLE_CHECK_DETAILS_FRAGMENT = PlanDoubleCheckDetailsFragment.class.getName();

    /**
     * Argument keys read in onCreateView. Each is optional, but the click and detail requests
     * dereference the plan, add-on and summary they fill.
     */
    public static String SELECTED_PLAN_KEY = "SELECTED_PLAN_KEY";
    public static String ADD_ON_KEY = "ADD_ON_KEY";
    public static String PLAN_SUMMARY_RESPONSE_KEY = "PLAN_SUMMARY_RESPONSE_KEY";
    public static String IS_CURRENT_PLAN_EXPIRED = "is_current_plan_Expired";

    /**
     * Filled from "plan-summary-response" in onCreate, then replaced in onCreateView when
     * PLAN_SUMMARY_RESPONSE_KEY is present, so that key wins.
     */
    private PlanSummaryResponse planSummaryResponse;
    private Plan selectedPlan;
    @BindView(R.id.planDescriptionTextView)
    TextView planDescriptionTextView;
    @BindView(R.id.planDescriptionBalance)
    TextView planDescriptionBalance;
    @BindView(R.id.planAddonDescriptionTextView)
    TextView planAddonDescriptionTextView;
    @BindView(R.id.planAddonDescriptionBalance)
    TextView planAddonDescriptionBalance;
    @BindView(R.id.planProrationTextView)
    TextView planProrationTextView;
    @BindView(R.id.planProrationBalance)
    TextView planProrationBalance;
    @BindView(R.id.priceChangeTextView)
    TextView priceChangeTextView;
    @BindView(R.id.priceChangeBalance)
    TextView priceChangeBalance;
    @BindView(R.id.accountBalanceBeforeTextView)
    TextView accountBalanceBeforeTextView;
    @BindView(R.id.accountBalanceBefore)
    TextView accountBalanceBefore;
    @BindView(R.id.accountBalanceAfterTextView)
    TextView accountBalanceAfterTextView;
    @BindView(R.id.accountBalanceAfter)
    TextView accountBalanceAfter;
    @BindView(R.id.notationTextView)
    TextView notationTextView;
    @BindView(R.id.addOnLayout)
    RelativeLayout addOnLayout;
    private AddOn addOn;
    private boolean isCurrentPlanExpired;
    @Inject
    PlanDoubleCheckDetailsPresenter.Presenter mPresenter;

    /**
     * Opens the terms page inside InformationFragment, passing its title, URL and a form mode
     * through extras.
     */
    @OnClick(R.id.changeSummaryTermsOfServiceText)
    public void onChangeSummaryTermsOfServiceClick() {
        Bundle extras = new Bundle();
        extras.putString("FORM_TITLE_EXTRA", getString(R.string.terms_service));
        extras.putString("FORM_WEB_CONTENT_URL_EXTRA", getString(R.string.autopay_summary_terms_of_service_url));
        extras.putInt("FORM_MODE_EXTRA", 3);
        ((MainActivity) getActivity()).showFragment(InformationFragment.newInstance(), extras, InformationFragment.TAG);
    }

    /**
     * Records the plan and add-on ids as analytics attributes, shows progress, then asks the
     * presenter to change the plan. Amounts have their dollar symbol removed and the phone number
     * is reduced to digits first. selectedPlan, addOn and planSummaryResponse must be non-null
     * here.
     */
    @OnClick(R.id.confirmMyPaymentButton)
    public void onConfirmMyPaymentButtonClick() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(getActivity().getString(R.string.analytics_plan_change_summary_confirm_attr_key_plan_id_button), selectedPlan.getPlanId());
        attributes.put(getActivity().getString(R.string.analytics_plan_change_summary_confirm_attr_key_addon_id_button), addOn.getId());
        Localytics.tagEvent(getStringText(R.string.analytics_plan_change_summary_confirm_button), attributes);
        showProgress();
        mPresenter.changePlan(getActivity(),
                addOn.getId(),
                Utils.getNumberOnlyPhoneNumber(((MainActivity) getActivity()).getUserData().getPhoneNumber()),
                selectedPlan.getPlanId(),
                Utils.removeDollarSymbol(planSummaryResponse.getAmountDueValue()),
                Utils.removeDollarSymbol(planSummaryResponse.getProrationValue()),
                Utils.removeDollarSymbol(planSummaryResponse.getAmountDueValue()),
                Utils.removeDollarSymbol(planSummaryResponse.getExistingBalanceValue()),
                selectedPlan.getPlanCategory(),
                isCurrentPlanExpired

        );
    }

    @BindView(R.id.anniversaryDateAndMonth)
    TextView anniversaryDateAndMonth;

    @BindView(R.id.autoPayDescription)
    TextView autoPayDescription;
    @BindView(R.id.autoPaySubtotalTextView)
    TextView autoPaySubtotalTextView;
    @BindView(R.id.autoPaySubBalance)
    TextView autoPaySubBalance;
    @BindView(R.id.autoPayOfferTextView)
    TextView autoPayOfferTextView;
    @BindView(R.id.autoPayOfferBalance)
    TextView autoPayOfferBalance;
    @BindView(R.id.cardBalance)
    TextView cardBalance;
    @BindView(R.id.autoPayDesBalance)
    TextView autoPayDesBalance;
    @BindView(R.id.hstTextView)
    TextView hstTextView;
    @BindView(R.id.hstBalance)
    TextView hstBalance;
    @BindView(R.id.cardInfoText)
    TextView cardInfoText;

    @BindView(R.id.confirmMyPaymentButton)
    Button confirmButton;
    @BindView(R.id.changeSummaryTermsOfServiceText)
    TextView changeSummaryTermsOfServiceText;
    @BindView(R.id.changeSummaryTermsOfServiceCheckbox)
    CheckBox changeSummaryTermsOfServiceCheckbox;
    @BindView(R.id.accountBalanceAfterRelativeLayout)
    RelativeLayout accountBalanceAfterRelativeLayout;


    /**
     * A disabled button is drawn at the alpha held in a dimen resource, read as a float without
     * resolving references. An enabled button is fully opaque.
     */
    private void updateConfirmButton(boolean enabled) {
        confirmButton.setEnabled(enabled);
        TypedValue typedValue = new TypedValue();
        if (!enabled)
            getResources().getValue(R.dimen.alpha_of_disabled_button, typedValue, false);
        confirmButton.setAlpha(enabled ? 1.0f : typedValue.getFloat());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments may be absent, in which case the summary stays null until onCreateView
        // possibly supplies it.
        Bundle extras = getArguments();
        if (extras != null) {
            planSummaryResponse = extras.getParcelable("plan-summary-response");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plan_change_summary, container, false);
        // Views are bound and the graph injects mPresenter before any field is used. setView runs
        // last, once the arguments are read.
        ButterKnife.bind(this, view);
        graph().inject(this);
        setToolbarTitle(getString(R.string.toolbar_title));
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(SELECTED_PLAN_KEY)) {
                selectedPlan = arguments.getParcelable(SELECTED_PLAN_KEY);
            }
            if (arguments.containsKey(ADD_ON_KEY)) {
                addOn = arguments.getParcelable(ADD_ON_KEY);
            }
            if (arguments.containsKey(PLAN_SUMMARY_RESPONSE_KEY)) {
                planSummaryResponse = arguments.getParcelable(PLAN_SUMMARY_RESPONSE_KEY);
            }
            if (arguments.containsKey(IS_CURRENT_PLAN_EXPIRED)) {
                isCurrentPlanExpired = arguments.getBoolean(IS_CURRENT_PLAN_EXPIRED);
            }
        }
        // OR-ing keeps the existing paint flags and adds the underline.
        changeSummaryTermsOfServiceText.setPaintFlags(changeSummaryTermsOfServiceText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mPresenter.setView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Progress is shown before the request and hidden in showDetails. The request needs user
        // data from MainActivity, and without it only the generic error is shown.
        showProgress();
        if (((MainActivity) getActivity()).getUserData() != null) {
            mPresenter.getPlanDetails(
                    getActivity(),
                    addOn.getId(),
                    Utils.getNumberOnlyPhoneNumber(((MainActivity) getActivity()).getUserData().getPhoneNumber()),
                    selectedPlan.getPlanId(),
                    Utils.removeDollarSymbol(planSummaryResponse.getAmountDueValue()),
                    Utils.removeDollarSymbol(planSummaryResponse.getProrationValue()),
                    Utils.removeDollarSymbol(planSummaryResponse.getAmountDueValue()),
                    Utils.removeDollarSymbol(planSummaryResponse.getExistingBalanceValue()));
        } else {
            showError(getString(R.string.app_malfunction_generic_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the button with the checkbox on every resume. The checkbox listener is only
        // attached once showDetails runs, so until then this is the only place the button state is
        // updated.
        updateConfirmButton(changeSummaryTermsOfServiceCheckbox.isChecked());
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_plan_plan_change_details_fragment);
    }

    @Override
    public void showDetails(PlanDoubleCheckDetailsResponse planDoubleCheckDetailsResponse) {
        // Progress is hidden first, so a null response still clears it and leaves the labels
        // untouched.
        hideProgress();
        if (planDoubleCheckDetailsResponse == null) {
            return;
        }
        // All view updates are posted through runOnUiThread, so this method may be called from any
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                planDescriptionTextView.setText(planDoubleCheckDetailsResponse.getNewPlanString());
                planDescriptionBalance.setText(planDoubleCheckDetailsResponse.getNewPlanValue());
                // The add-on row is hidden when either its text or its amount is empty. Nothing
                // here makes it visible again.
                if (TextUtils.isEmpty(planDoubleCheckDetailsResponse.getNewAddonString()) || TextUtils.isEmpty(planDoubleCheckDetailsResponse.getNewAddonValue())) {
                    addOnLayout.setVisibility(View.GONE);

                } else {
                    planAddonDescriptionTextView.setText(planDoubleCheckDetailsResponse.getNewAddonString());
                    planAddonDescriptionBalance.setText(planDoubleCheckDetailsResponse.getNewAddonValue());
                }
                planProrationTextView.setText(planDoubleCheckDetailsResponse.getProrationString());
                planProrationBalance.setText(planDoubleCheckDetailsResponse.getProrationValue());
                priceChangeTextView.setText(planDoubleCheckDetailsResponse.getAmountDueString());
                priceChangeBalance.setText(planDoubleCheckDetailsResponse.getAmountDueValue());
                accountBalanceBeforeTextView.setText(planDoubleCheckDetailsResponse.getExistingBalanceBeforeChangeString());
                accountBalanceBefore.setText(planDoubleCheckDetailsResponse.getExistingBalanceBeforeChangeValue());
                accountBalanceAfterTextView.setText(planDoubleCheckDetailsResponse.getExistingBalanceAfterChangeString());
                accountBalanceAfter.setText(planDoubleCheckDetailsResponse.getExistingBalanceAfterChangeValue());
                // The notation view is shown only for non-empty text. Otherwise it keeps whatever
                // visibility the layout gives it.
                if (!TextUtils.isEmpty(planDoubleCheckDetailsResponse.getNotation())) {
                    notationTextView.setVisibility(View.VISIBLE);
                    notationTextView.setText(planDoubleCheckDetailsResponse.getNotation());
                }
                // Setting the listener replaces any earlier one, so repeated showDetails calls do
                // not stack listeners. Each toggle records an analytics event and re-evaluates the
                // button.
                changeSummaryTermsOfServiceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                        Localytics.tagEvent(getString(R.string.analytics_plan_summary_button));
                        updateConfirmButton(changeSummaryTermsOfServiceCheckbox.isChecked());
                    }
                });
            }
        });
    }

    /**
     * Clears progress and opens the success screen in change-plan mode with an empty message and
     * no extras.
     */
    @Override
    public void onSuccessfulPlanChange() {
        hideProgress();
        ((MainActivity) getActivity()).showFragment(SuccessFragment.newInstance(SuccessFragment.CHANGE_PLAN_SUCCESS_MODE, ""), null, SuccessFragment.TAG);
    }
}
