/*
 * Shows what switching to a chosen plan will cost, and sends the user on to the next step.
 * onCreateView reads the selected plan, add-on and expiry flag from the arguments. When the user
 * comes back from a top-up screen opened here, it restores the plan that MainActivity holds
 * instead. onViewCreated then asks the presenter for the change summary. showSummary, the view
 * callback, fills the rows, hides the ones without data and keeps the response and existing
 * balance. The button handlers pass those kept values to the top-up or double-check screens, so
 * they depend on showSummary having run first.
 */
package com.dormevex.mychatrapp.managePlan.summary;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.managePlan.data.AddOn;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsFragment;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpFragment;
import com.localytics.androidx.Localytics;

import java.util.Objects;

import javax.inject.Inject;

public class PlanSummaryFragment extends BaseFragment<PlanSummaryPresenter.Presenter> implements PlanSummaryPresenter.View {

    public static final String PLAN_SUMMARY_PARAM = "plan-summary-response";
    /**
     * Tag stored under "STARTED_SCREEN_TAG_KEY" when leaving for a top-up screen. When an argument
     * bundle brings this same value back, onCreateView takes the plan from MainActivity rather
     * than from the arguments.
     */
    public static final String PLAN_SUMMARY_FRAGMENT = PlanSummaryFragment.class.getName();
    /**
     * Argument keys read in onCreateView. Each value is read only when its key is present, so a
     * missing key leaves the plan fields null and the expiry flag false.
     */
    public static String SELECTED_PLAN_KEY = "SELECTED_PLAN_KEY";
    public static String HEADER_PLAN_KEY = "HEADER_PLAN_KEY";
    public static String ADD_ON_KEY = "ADD_ON_KEY";
    public static String IS_CURRENT_PLAN_EXPIRED = "is_current_plan_expired";
    /**
     * Set only when showSummary gets a non-null response. The credit card and existing-balance
     * handlers read it.
     */
    private PlanSummaryResponse planSummaryResponse;
    /**
     * Holds the existing balance text from the summary. It stays null when the response has no
     * existing balance, and is then passed to the credit card screen as null.
     */
    private String accountBalanceAmount;
    private Plan selectedPlan;
    private Plan headerPlan;
    /**
     * Not used on this screen; it is passed unchanged to the double-check screen.
     */
    private boolean isCurrentPlanExpired;

    /**
     * Stays null until graph().inject runs in onCreateView.
     */
    @Inject
    PlanSummaryPresenter.Presenter mPresenter;

    @BindView(R.id.currentAnniversaryTextView)
    TextView currentAnniversaryTextView;
    @BindView(R.id.currentAnniversaryDate)
    TextView currentAnniversaryDate;
    @BindView(R.id.newAnniversaryTextView)
    TextView newAnniversaryTextView;
    @BindView(R.id.newAnniversaryDate)
    TextView newAnniversaryDate;
    @BindView(R.id.previousPlanTextView)
    TextView previousPlanTextView;
    @BindView(R.id.previousPlanDesTextView)
    TextView previousPlanDesTextView;
    @BindView(R.id.previousPlanBalance)
    TextView previousPlanBalance;
    @BindView(R.id.previousPlanAddOnDesTextView)
    TextView previousPlanDesAddonTextView;
    @BindView(R.id.previousPlanBalanceAddon)
    TextView previousPlanAddOnBalance;
    @BindView(R.id.prevPlanAddonLayout)
    RelativeLayout previousPlanAddOnLayout;
    @BindView(R.id.newPlanAddOnDesTextView)
    TextView newPlanDesAddonTextView;
    @BindView(R.id.newPlanAddonLayout)
    RelativeLayout newPlanAddOnLayout;
    @BindView(R.id.newPlanBalanceAddon)
    TextView newPlanAddOnBalance;

    @BindView(R.id.newPlanTextView)
    TextView newPlanTextView;
    @BindView(R.id.newPlanDesTextView)
    TextView newPlanDesTextView;
    @BindView(R.id.newPlanBalance)
    TextView newPlanBalance;
    @BindView(R.id.separator_priceChange)
    View separatorPriceChange;
    @BindView(R.id.priceChangeAmountTextView)
    TextView priceChangeAmountTextView;
    @BindView(R.id.priceChangeBalance)
    TextView priceChangeBalance;
    @BindView(R.id.priceChangeLayout)
    RelativeLayout priceChangeLayout;
    @BindView(R.id.prorationLayout)
    RelativeLayout prorationLayout;
    @BindView(R.id.prorationTextView)
    TextView prorationTextView;
    @BindView(R.id.prorationBalance)
    TextView prorationBalance;
    @BindView(R.id.bonusDesTextView)
    TextView bonusText;
    @BindView(R.id.bonusLayout)
    RelativeLayout bonusLayout;
    @BindView(R.id.bonus)
    TextView bonusValue;
    @BindView(R.id.separator2)
    View separator2;
    @BindView(R.id.existingBalance)
    TextView existingBalance;
    @BindView(R.id.existingBalanceTextView)
    TextView existingBalanceTextView;
    @BindView(R.id.existingBalanceLayout)
    RelativeLayout existingBalanceLayout;
    @BindView(R.id.minTopUpBalance)
    TextView minTopUpBalance;
    @BindView(R.id.minTopUpTextView)
    TextView minTopUpTextView;
    @BindView(R.id.minTopUpLayout)
    RelativeLayout minTopUpLayout;

    @BindView(R.id.topUpLayout)
    LinearLayout topUpLayout;
    @BindView(R.id.existingBalanceButton)
    Button existingBalanceButton;

    @BindView(R.id.paymentOptions)
    TextView paymentOptions;
    @BindView(R.id.paymentOptionsDes)
    TextView paymentOptionsDes;

    @BindView(R.id.notationTextView)
    TextView notationTextView;

    /**
     * Add-on for the new plan. It may stay null, in which case onExistingBalanceButton sends an
     * AddOn with an empty id instead.
     */
    private AddOn addOn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_plan_summary, container, false);

        // Views must be bound before showSummary writes to any of these fields.
        ButterKnife.bind(this, root);

        // Must run before mPresenter.setView below, because mPresenter is null until injection.
        graph().inject(this);

        setToolbarTitle(getString(R.string.toolbar_title));

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(ADD_ON_KEY))
                addOn = bundle.getParcelable(ADD_ON_KEY);
            if (bundle.containsKey(SELECTED_PLAN_KEY))
                selectedPlan = bundle.getParcelable(SELECTED_PLAN_KEY);
            if (bundle.containsKey(HEADER_PLAN_KEY))
                headerPlan = bundle.getParcelable(HEADER_PLAN_KEY);
            if (bundle.containsKey(IS_CURRENT_PLAN_EXPIRED))
                isCurrentPlanExpired = bundle.getBoolean(IS_CURRENT_PLAN_EXPIRED);

            // Returning from a top-up screen opened here brings back this fragment's tag. The plan
            // is then restored from MainActivity, where the top-up handlers saved it with
            // setPlanToChange. Its add-on replaces any value read under ADD_ON_KEY.
            if (bundle.containsKey("STARTED_SCREEN_TAG_KEY")) {
                String startScreen = bundle.getString("STARTED_SCREEN_TAG_KEY");
                if (!TextUtils.isEmpty(startScreen)) {
                    if (startScreen.equals(PLAN_SUMMARY_FRAGMENT)) {
                        this.selectedPlan = ((MainActivity) getActivity()).getPlanToChange();
                        // With no plan stored, the user is sent to the dashboard. selectedPlan
                        // stays null, so onViewCreated makes no request.
                        if (selectedPlan != null)
                            addOn = selectedPlan.getAddOn();
                        else {
                            ((MainActivity) getActivity()).setNavigationToDashboard(null);
                        }
                    }
                }
            }
        }

        mPresenter.setView(this);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a plan there is nothing to summarise, so no progress indicator is shown and no
        // request is made.
        if (selectedPlan == null)
            return;

        showProgress();

        // The account phone number is passed through Utils.getNumberOnlyPhoneNumber and sent with
        // the plan id, type, bonus string and targeted-offer flag.
        String phoneNumberOnly = Utils.getNumberOnlyPhoneNumber(((MainActivity) getActivity()).getUserData().getPhoneNumber());

        mPresenter.getChangePlanSummary(getActivity(), addOn, phoneNumberOnly, selectedPlan.getPlanId(), selectedPlan.getPlanTypeString(),
                selectedPlan.getBonusString(), selectedPlan.isTargetedOffer());
    }

    /**
     * Removes every colon from a label, so "Proration:" becomes "Proration". A null argument
     * throws NullPointerException.
     */
    private String getColonRemovedString(String valueStr) {
        return valueStr.replace(":", "");
    }

    /**
     * Removes every asterisk, so "$5.00*" becomes "$5.00".
     */
    private String getStarRemovedString(String valueStr) {
        return valueStr.replace("*", "");
    }

    @Override
    public void showSummary(final PlanSummaryResponse planSummaryResponse) {
        // Progress is hidden first so that a null response, which only shows an error, does not
        // leave the indicator spinning.
        hideProgress();

        if (planSummaryResponse == null) {
            showError(getString(R.string.app_malfunction_generic_error));
        } else {
            this.planSummaryResponse = planSummaryResponse;

            // runOnUiThread runs the view updates at once when already on the main thread, and
            // posts them to it otherwise.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentAnniversaryTextView.setText(getColonRemovedString(planSummaryResponse.getCurrentAnniversaryDateString()));
                    currentAnniversaryDate.setText(planSummaryResponse.getCurrentAnniversaryDateValue());

                    newAnniversaryTextView.setText(getColonRemovedString(planSummaryResponse.getNewAnniversaryDateString()));
                    newAnniversaryDate.setText(planSummaryResponse.getNewAnniversaryDateValue());

                    previousPlanTextView.setText(getColonRemovedString(planSummaryResponse.getPreviousPlanText()));
                    previousPlanDesTextView.setText(planSummaryResponse.getPreviousPlanString());
                    previousPlanBalance.setText(planSummaryResponse.getPreviousPlanValue());

                    // Each add-on row is shown only when its description is non-empty; the value
                    // is not checked.
                    if (TextUtils.isEmpty(planSummaryResponse.getPrevPlanAddOnDetailsString())) {
                        previousPlanAddOnLayout.setVisibility(View.GONE);
                    } else {
                        previousPlanAddOnLayout.setVisibility(View.VISIBLE);
                        previousPlanDesAddonTextView.setText(planSummaryResponse.getPrevPlanAddOnDetailsString());
                        previousPlanAddOnBalance.setText(planSummaryResponse.getPrevPlanAddOnDetailsValue());
                    }

                    newPlanTextView.setText(getColonRemovedString(planSummaryResponse.getNewPlanText()));
                    newPlanDesTextView.setText(planSummaryResponse.getNewPlanString());
                    newPlanBalance.setText(planSummaryResponse.getNewPlanValue());

                    if (TextUtils.isEmpty(planSummaryResponse.getNewPlanAddOnDetailsString())) {
                        newPlanAddOnLayout.setVisibility(View.GONE);
                    } else {
                        newPlanAddOnLayout.setVisibility(View.VISIBLE);
                        newPlanDesAddonTextView.setText(planSummaryResponse.getNewPlanAddOnDetailsString());
                        newPlanAddOnBalance.setText(planSummaryResponse.getNewPlanAddOnDetailsValue());
                    }

                    // The proration row needs both a label and an amount that converts to more
                    // than zero. If either is missing, the whole layout is hidden.
                    if (Utils.convertDollarStrToDouble(planSummaryResponse.getProrationValue()) > 0 && !TextUtils.isEmpty(planSummaryResponse.getProrationString())) {
                        prorationTextView.setText(getColonRemovedString(planSummaryResponse.getProrationString()));
                        prorationBalance.setText(getStarRemovedString(planSummaryResponse.getProrationValue()));
                    } else {
                        prorationLayout.setVisibility(View.GONE);
                    }

                    // The bonus row comes from the selected plan, not the response, and its value
                    // text is fixed to "BONUS".
                    if (TextUtils.isEmpty(selectedPlan.getAutoPayBonusString())) {
                        bonusLayout.setVisibility(View.GONE);
                    } else {
                        bonusText.setText(selectedPlan.getAutoPayBonusString());
                        bonusValue.setText("BONUS");
                    }

                    // The amount-due row and its separator are hidden together when there is no
                    // value.
                    if (TextUtils.isEmpty(planSummaryResponse.getAmountDueValue())) {
                        priceChangeLayout.setVisibility(View.GONE);
                        separatorPriceChange.setVisibility(View.GONE);
                    } else {
                        priceChangeAmountTextView.setText(getColonRemovedString(planSummaryResponse.getAmountDueString()));
                        priceChangeBalance.setText(planSummaryResponse.getAmountDueValue());
                    }

                    // This is the only place accountBalanceAmount is set, so it stays null
                    // whenever this row is hidden.
                    if (TextUtils.isEmpty(planSummaryResponse.getExistingBalanceValue())) {
                        existingBalanceLayout.setVisibility(View.GONE);
                    } else {
                        existingBalanceTextView.setText(getColonRemovedString(planSummaryResponse.getExistingBalanceString()));
                        existingBalance.setText(planSummaryResponse.getExistingBalanceValue());
                        accountBalanceAmount = planSummaryResponse.getExistingBalanceValue();
                    }

                    if (TextUtils.isEmpty(planSummaryResponse.getTopUpRequiredString())) {
                        minTopUpLayout.setVisibility(View.GONE);
                    } else {
                        minTopUpTextView.setText(getColonRemovedString(planSummaryResponse.getTopUpRequiredString()));
                        minTopUpBalance.setText(planSummaryResponse.getTopUpRequiredValue());
                    }

                    // The action area is chosen in order: an expired account always gets the
                    // continue button and no payment options. Otherwise, a required top-up that
                    // converts to more than zero shows the top-up buttons; for example, 10.0 shows
                    // the top-up layout and hides the existing-balance button. Anything else, such
                    // as 0.0, shows only the existing-balance button.
                    if (((MainActivity) Objects.requireNonNull(getActivity())).getUserData().isExpiredAccount()) {
                        topUpLayout.setVisibility(View.GONE);
                        existingBalanceButton.setVisibility(View.VISIBLE);
                        existingBalanceButton.setText(getString(R.string.top_up_continue));
                        paymentOptions.setVisibility(View.GONE);
                        paymentOptionsDes.setVisibility(View.GONE);
                    } else if (Utils.convertDollarStrToDouble(planSummaryResponse.getTopUpRequiredValue()) > 0.0) {
                        topUpLayout.setVisibility(View.VISIBLE);
                        existingBalanceButton.setVisibility(View.GONE);
                    } else {
                        topUpLayout.setVisibility(View.GONE);
                        paymentOptions.setVisibility(View.GONE);
                        paymentOptionsDes.setVisibility(View.GONE);
                        existingBalanceButton.setVisibility(View.VISIBLE);
                    }

                    // The notation is made visible only when it is non-empty. Nothing here hides
                    // it again.
                    String notation = planSummaryResponse.getNotation();
                    if (!TextUtils.isEmpty(notation)) {
                        notationTextView.setVisibility(View.VISIBLE);
                        notationTextView.setText(notation);
                    }
                }
            });
        }
    }

    /**
     * Saves the plan on MainActivity so that coming back here with this fragment's tag restores
     * it. It also passes the current balance and the required top-up. It reads
     * planSummaryResponse, so it relies on showSummary having stored a response.
     */
    @OnClick(R.id.creditCardTopUpButton)
    void onCreditCardTopUpButton() {
        Localytics.tagEvent(getString(R.string.analytics_plan_change_details_cc_button));

        ((MainActivity) getActivity()).setPlanToChange(selectedPlan);
        final Bundle bundle = new Bundle();
        bundle.putString("STARTED_SCREEN_TAG_KEY", PLAN_SUMMARY_FRAGMENT);
        bundle.putString("current_balance_key", accountBalanceAmount);
        bundle.putString("monthly_balance_key", planSummaryResponse.getTopUpRequiredValue());
        ((MainActivity) getActivity()).showFragment(new CreditCardRechargeFragment(), bundle, CreditCardRechargeFragment.CREDIT_CARD_RECHARGE_FRAGMENT_TAG);
    }

    /**
     * Same plan handoff as the credit card path, but without any balance values.
     */
    @OnClick(R.id.voucherTopUpButton)
    void onVoucherTopUpButton() {
        Localytics.tagEvent(getString(R.string.analytics_plan_change_details_voucher_button));

        ((MainActivity) getActivity()).setPlanToChange(selectedPlan);
        final Bundle bundle = new Bundle();
        bundle.putString("STARTED_SCREEN_TAG_KEY", PLAN_SUMMARY_FRAGMENT);
        ((MainActivity) getActivity()).showFragment(new VoucherTopUpFragment(), bundle, VoucherTopUpFragment.VOUCHER_TOP_UP_FRAGMENT_TAG);
    }

    /**
     * Opens the autopay double-check screen for autopay accounts and the standard one otherwise.
     * Both receive the same bundle.
     */
    @OnClick(R.id.existingBalanceButton)
    void onExistingBalanceButton() {
        Localytics.tagEvent(getString(R.string.analytics_plan_change_details_existing_balance_button));

        AccountDetails userData = ((MainActivity) getActivity()).getUserData();

        Bundle bundle = new Bundle();
        bundle.putParcelable(PlanDoubleCheckDetailsFragment.SELECTED_PLAN_KEY, selectedPlan);

        if (addOn != null) {
            bundle.putParcelable(PlanDoubleCheckDetailsFragment.ADD_ON_KEY, addOn);
        } else {
            // A placeholder with an empty id, so the double-check screen always finds an AddOn
            // under ADD_ON_KEY.
            AddOn tempAddOn = new AddOn();
            tempAddOn.setId("");

            bundle.putParcelable(PlanDoubleCheckDetailsFragment.ADD_ON_KEY, tempAddOn);
        }

        bundle.putParcelable(PlanDoubleCheckDetailsFragment.PLAN_SUMMARY_RESPONSE_KEY, planSummaryResponse);
        bundle.putBoolean(PlanDoubleCheckDetailsFragment.IS_CURRENT_PLAN_EXPIRED, isCurrentPlanExpired);

        if (userData.isAutoPayAccount()) {

            ((MainActivity) getActivity()).showFragment(new PlanDoubleCheckDetailsAutoPayFragment(), bundle, PlanDoubleCheckDetailsAutoPayFragment.PLAN_DOUBLE_CHECK_DETAILS_AUTOPAY_FRAGMENT);
        } else {
            ((MainActivity) getActivity()).showFragment(new PlanDoubleCheckDetailsFragment(), bundle, PlanDoubleCheckDetailsFragment.PLAN_DOUBLE_CHECK_DETAILS_FRAGMENT);
        }
    }

    /**
     * Screen name reported for analytics, read from string resources.
     */
    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_plan_plan_change_summary_fragment);
    }
}
