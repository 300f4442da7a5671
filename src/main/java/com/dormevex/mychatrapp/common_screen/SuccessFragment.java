/*
 * Shows one shared success screen for many finished flows, and picks its texts, its analytics
 * event and the screen to open on close from a single integer mode. onCreate copies the mode and
 * any optional extras from the fragment arguments into fields. onCreateView binds the views,
 * injects dependencies and calls initUi, which fills the texts by mode and then calls
 * sendAnalytics to tag one Localytics event. onCloseButton removes this fragment through
 * MainActivity. It then uses the mode and the tag of the screen that started the flow to open a
 * follow-up fragment or return to the dashboard, sometimes passing a bundle.
 */
package com.dormevex.mychatrapp.common_screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentFragment;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentFragment;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.parser.CreditCardRechargeSummaryResponse;
import com.dormevex.mychatrapp.data_plus.data.DataPlusConfirmResponse;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanFragment;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryFragment;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;

public class SuccessFragment extends BaseFragment {

    public static String TAG = SuccessFragment.class.getName();
    /**
     * Modes are compared only by equality, so only their distinctness matters; they also serve as
     * case labels in sendAnalytics, where two equal values would not compile.
     */
    public static final int CREDIT_CARD_MODIFIED_SUCCESS_MODE = 6337;
    public static final int CHANGE_PASSWORD_SUCCESS_MODE_TO_DASHBOARD_FRAGMENT = 6338;
    public static final int SIM_SWAP_SUCCESS_MODE = 6339;
    public static final int REGISTER_PROFILE_SUCCESS_MODE = 6340;
    public static final int CHANGE_PLAN_AUTO_PAY_SUCCESS_MODE = 6345;
    public static final int CHANGE_PLAN_SUCCESS_MODE = 6346;
    public static final int DATA_PLUS_SUCCESS_MODE = 6347;
    public static final int CREDIT_CARD_TOP_UP_SUCCESS_MODE = 6348;
    public static final int VOUCHERS_CARD_TOP_UP_SUCCESS_MODE = 6349;
    public static final int GENERAL_INQUIRY_SUCCESS_MODE = 6350;
    public static final int CREDIT_CARD_ADDED_SUCCESS_MODE = 6351;
    public static final int AUTO_PAY_CREDIT_CARD_ADDED_SUCCESS_MODE = 6352;
    public static final int AUTO_PAY_CONFIRMATION_SUCCESS_MODE = 6353;
    public static final int MANAGE_PROFILE_CREDIT_CARD_ADDED_SUCCESS_MODE = 6354;
    public static final int DATA_PLUS_CREDIT_CARD_ADDED_SUCCESS_MODE = 6355;
    public static final int VOUCHERS_CARD_TOP_UP_DATA_PLUS_SUCCESS_MODE = 6356;
    public static final int CHANGE_PASSWORD_SUCCESS_MODE_TO_ACCOUNT_FRAGMENT = 6378;
    public static final int SET_SECURITY_QUESTION_SUCCESS_MODE = 6379;

    /**
     * Filled by SuccessFragment_ViewBinding when ButterKnife.bind runs in onCreateView, so these
     * are null before that call and after unbind.
     */
    @BindView(R.id.titleMessageTextView)
    TextView titleMessageTextView;
    @BindView(R.id.descriptionMessageTextView)
    TextView descriptionMessageTextView;
    @BindView(R.id.subDescriptionMessageTextView)
    TextView subDescriptionMessageTextView;
    @BindView(R.id.optionButton)
    Button optionButton;
    @BindView(R.id.closeButton)
    Button closeButton;

    /**
     * Argument keys read in onCreate; the other extras there are read under literal keys, so
     * callers must use those exact strings.
     */
    public static final String SCREEN_MODE_KEY = "SCREEN_MODE_KEY";
    public static final String DESCRIPTION_KEY = "DESCRIPTION_KEY";
    public static final String DATAPLUS_SUMMARY_RESPONSE_KEY = "DATAPLUS_SUMMARY_RESPONSE_KEY";
    public static final String DATAPLUS_CONFIRM_RESPONSE_KEY = "DATAPLUS_CONFIRM_RESPONSE_KEY";

    /**
     * Each field keeps its default (null, or 0 for screenMode) when its key is absent; mode 0
     * matches no branch, so such a screen keeps the layout's texts, tags the UNKNOWN flow and
     * closes to the dashboard unless a started-screen tag redirects it.
     */
    private CreditCardRechargeSummaryResponse mCreditCardRechargeSummaryResponse;
    private int screenMode;
    private String description;
    private AccountDetails accountDetails;
    private DataPlusConfirmResponse dataPlusConfirmResponse;
    private String currentAccountBalance;
    private String balance;

    // Creates the fragment with the screen mode and description as arguments
    public static SuccessFragment newInstance(int screenMode, String description) {
        // Only the mode and description are set here; modes that read other extras, such as
        // DATA_PLUS_SUCCESS_MODE or CREDIT_CARD_TOP_UP_SUCCESS_MODE, need a caller that builds the
        // arguments itself with those keys.
        Bundle args = new Bundle();
        SuccessFragment fragment = new SuccessFragment();
        args.putInt(SCREEN_MODE_KEY, screenMode);
        args.putString(DESCRIPTION_KEY, description);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when no arguments were set, leaving every field at its default;
        // otherwise each extra is copied only when its key is present.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("CREDIT_CARD_RESPONSE_KEY")) {
                mCreditCardRechargeSummaryResponse = bundle.getParcelable("CREDIT_CARD_RESPONSE_KEY");
            }

            if (bundle.containsKey(SCREEN_MODE_KEY)) {
                screenMode = bundle.getInt(SCREEN_MODE_KEY);
            }
            if (bundle.containsKey("param-account-details")) {
                accountDetails = bundle.getParcelable("param-account-details");
            }
            if (bundle.containsKey("STARTED_SCREEN_TAG_KEY")) {
                startedScreenTag = bundle.getString("STARTED_SCREEN_TAG_KEY");
            }
            if (bundle.containsKey("currentAccountBalance")) {
                currentAccountBalance = bundle.getString("currentAccountBalance");
            }
            if (bundle.containsKey("balance")) {
                balance = bundle.getString("balance");
            }
            if (bundle.containsKey(DESCRIPTION_KEY)) {
                // Bundle.getString with a default returns that default when the key maps to null,
                // so description is null only when DESCRIPTION_KEY is absent.
                description = bundle.getString(DESCRIPTION_KEY, "");
            }
            if (bundle.containsKey(DATAPLUS_CONFIRM_RESPONSE_KEY)) {
                dataPlusConfirmResponse = bundle.getParcelable(DATAPLUS_CONFIRM_RESPONSE_KEY);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.success_screen_layout, container, false);
        ButterKnife.bind(this, view);
        graph().inject(this);
        // initUi must follow ButterKnife.bind because it writes into the bound views; it also
        // relies on onCreate having already set screenMode and the extras.
        initUi();
        return view;
    }

    /**
     * The checks run in a fixed order: the credit-card-added and manage-payment branches, and the
     * two account-screen modes, finish before the started-screen tag is looked at, while that tag
     * wins over the mode targets further down.
     */
    @OnClick(R.id.closeButton)
    public void onCloseButton() {
        ((MainActivity) getActivity()).removeFragment(SuccessFragment.this);
        if (screenMode == CREDIT_CARD_ADDED_SUCCESS_MODE) {
            // Without a current balance, closing only removes this screen and opens nothing after
            // it.
            if (currentAccountBalance != null) {
                ((MainActivity) getActivity()).showFragment(
                        CreditCardRechargeFragment.newInstance(currentAccountBalance, balance),
                        null, CreditCardRechargeFragment.CREDIT_CARD_RECHARGE_FRAGMENT_TAG);
            }
        } else if (screenMode == MANAGE_PROFILE_CREDIT_CARD_ADDED_SUCCESS_MODE
                || screenMode == CREDIT_CARD_MODIFIED_SUCCESS_MODE) {
            //show payment fragment
            if (isFragmentAttached()) {
                ((MainActivity) getActivity()).showFragment(new ManagePaymentFragment(),
                        null,
                        ManagePaymentFragment.MANAGE_PAYMENT_TAG, false
                );
            }

        } else {
            // bundle stays null unless a mode below fills it. Example:
            // CREDIT_CARD_TOP_UP_SUCCESS_MODE with no started tag gets a bundle holding
            // DASHBOARD_UPDATE_MODE_KEY true and is sent to the dashboard with it.
            Bundle bundle = null;
            //for dashboard auto refresh
            if (screenMode == CREDIT_CARD_TOP_UP_SUCCESS_MODE || screenMode == VOUCHERS_CARD_TOP_UP_SUCCESS_MODE) {
                bundle = new Bundle();
                bundle.putBoolean("DASHBOARD_UPDATE_MODE_KEY", true);
            }
            // These two modes navigate to the R.id.action_account destination and return at once,
            // before the started-screen tag is consulted.
            if (screenMode == CHANGE_PASSWORD_SUCCESS_MODE_TO_ACCOUNT_FRAGMENT || screenMode == SIM_SWAP_SUCCESS_MODE) {
                bundle = new Bundle();
                bundle.putParcelable("param-account-details", accountDetails);
                ((MainActivity) getActivity()).navigateToSelectedFragment(R.id.action_account);
                return;
            } else if (screenMode == SET_SECURITY_QUESTION_SUCCESS_MODE
                    || screenMode == CHANGE_PASSWORD_SUCCESS_MODE_TO_DASHBOARD_FRAGMENT
                    || screenMode == REGISTER_PROFILE_SUCCESS_MODE) {
                // These modes go to the dashboard carrying the account details, unless a
                // started-screen tag sends them elsewhere first.
                bundle = new Bundle();
                bundle.putParcelable("param-account-details", accountDetails);
            }
            // A tag naming DataPlusActivationFragment or PlanSummaryFragment reopens that screen,
            // with the tag added to any bundle built so far; any other tag falls through. Example:
            // VOUCHERS_CARD_TOP_UP_SUCCESS_MODE started from DataPlusActivationFragment passes
            // both DASHBOARD_UPDATE_MODE_KEY true and STARTED_SCREEN_TAG_KEY to a new
            // DataPlusActivationFragment.
            if(!TextUtils.isEmpty(startedScreenTag)) {
                //started screen is DataPlusActivationFragment
                if(startedScreenTag != null && startedScreenTag.equals(DataPlusActivationFragment.TAG)) {
                    // Created here because only some modes above build a bundle.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("STARTED_SCREEN_TAG_KEY", startedScreenTag);
                    ((MainActivity) getActivity()).showFragment(new DataPlusActivationFragment(),
                            bundle,
                            DataPlusActivationFragment.TAG);
                    return;
                } else if(startedScreenTag != null && startedScreenTag.equals(PlanSummaryFragment.PLAN_SUMMARY_FRAGMENT)) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("STARTED_SCREEN_TAG_KEY", startedScreenTag);
                    ((MainActivity) getActivity()).showFragment(new PlanSummaryFragment(),
                            bundle,
                            PlanSummaryFragment.PLAN_SUMMARY_FRAGMENT);
                    return;
                }
            }
            // These follow-ups open new fragments without arguments and return, so the dashboard
            // is skipped.
            if(screenMode == DATA_PLUS_CREDIT_CARD_ADDED_SUCCESS_MODE) {
                ((MainActivity) getActivity()).showFragment(
                        new CreditCardRechargeFragment(),
                        null, CreditCardRechargeFragment.CREDIT_CARD_RECHARGE_FRAGMENT_TAG, false);
                return;
            } else if(screenMode == AUTO_PAY_CREDIT_CARD_ADDED_SUCCESS_MODE) {
                ((MainActivity) getActivity()).showFragment(
                        new AutoPayEnrollmentFragment(),
                        null, AutoPayEnrollmentFragment.AUTO_PAY_FRAGMENT_TAG, false);
                return;
            } else if((screenMode == CHANGE_PLAN_SUCCESS_MODE
                    || screenMode == CHANGE_PLAN_AUTO_PAY_SUCCESS_MODE)
                    && ((MainActivity) getActivity()).getUserData().isExpiredAccount()
            ) {
                //show My plan screen after change plan on an expired account
                ((MainActivity) getActivity()).showFragment(
                        new MyPlanFragment(),
                        null, MyPlanFragment.PLAN_FRAGMENT, false);
                return;
            }
            ((MainActivity) getActivity()).setNavigationToDashboard(bundle);
        }

    }

    @Override
    public boolean isBottomNavigationVisible() {
        return false;
    }

    /**
     * The toolbar gets the dashboard title in every mode, and each listed mode hides optionButton.
     * A mode with no branch leaves the layout's texts and button visibility unchanged.
     */
    public void initUi() {
        setToolbarTitle(getString(R.string.toolbar_dashboard));

        if (screenMode == CHANGE_PLAN_AUTO_PAY_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.success_screen_title));
            descriptionMessageTextView.setText(getString(R.string.change_plan_success));
            optionButton.setVisibility(View.GONE);

        } else if (screenMode == CHANGE_PLAN_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.success_screen_title));
            descriptionMessageTextView.setText(getString(R.string.change_plan_regular_success));
            optionButton.setVisibility(View.GONE);
        } else if (screenMode == DATA_PLUS_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.success_screen_title));
            descriptionMessageTextView.setText(getString(R.string.data_plus_success_des));
            // Only this mode shows the sub-description line, formatted with the anniversary date
            // and balance-after value; dataPlusConfirmResponse comes only from the
            // DATAPLUS_CONFIRM_RESPONSE_KEY argument.
            subDescriptionMessageTextView.setText(String.format(
                    getString(R.string.data_plus_success_sub_des),
                    dataPlusConfirmResponse.getAnniversaryDate(),
                    dataPlusConfirmResponse.getBalanceAfter()));
            subDescriptionMessageTextView.setVisibility(View.VISIBLE);
            optionButton.setVisibility(View.GONE);

        } else if (screenMode == CREDIT_CARD_TOP_UP_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.top_up_confirmation_title));
            // The amount is looked up in the summary map under the text of the top_up_amount_key
            // resource, so the map keys must match that text; the response comes only from the
            // CREDIT_CARD_RESPONSE_KEY argument.
            descriptionMessageTextView.setText(getString(R.string.top_up_credit_card_success_des, mCreditCardRechargeSummaryResponse.getSummaryMap().get(getString(R.string.top_up_amount_key))));
            optionButton.setVisibility(View.GONE);
        } else if (screenMode == VOUCHERS_CARD_TOP_UP_SUCCESS_MODE || screenMode == VOUCHERS_CARD_TOP_UP_DATA_PLUS_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.top_up_confirmation_title));
            // The caller's description is shown unchanged here and in the following modes that use
            // it.
            descriptionMessageTextView.setText(description);
            optionButton.setVisibility(View.GONE);
        } else if (screenMode == GENERAL_INQUIRY_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.success_screen_title));
            descriptionMessageTextView.setText(description);
            optionButton.setVisibility(View.GONE);
        } else if (screenMode == CREDIT_CARD_ADDED_SUCCESS_MODE
                || screenMode == DATA_PLUS_CREDIT_CARD_ADDED_SUCCESS_MODE
                || screenMode == AUTO_PAY_CREDIT_CARD_ADDED_SUCCESS_MODE
                || screenMode == MANAGE_PROFILE_CREDIT_CARD_ADDED_SUCCESS_MODE
                || screenMode == CREDIT_CARD_MODIFIED_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.success_screen_title));
            descriptionMessageTextView.setText(description);
            optionButton.setVisibility(View.GONE);
        } else if (screenMode == AUTO_PAY_CONFIRMATION_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.auto_pay_enrollment_success_title));
            descriptionMessageTextView.setText(description);
            optionButton.setVisibility(View.GONE);
        } else if (screenMode == CHANGE_PASSWORD_SUCCESS_MODE_TO_ACCOUNT_FRAGMENT
                || screenMode == CHANGE_PASSWORD_SUCCESS_MODE_TO_DASHBOARD_FRAGMENT ) {
            titleMessageTextView.setText(getString(R.string.change_password_success_screen_title));
            descriptionMessageTextView.setText(getString(R.string.change_password_success_screen_des));
            optionButton.setVisibility(View.GONE);
        } else if (screenMode == SET_SECURITY_QUESTION_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.set_security_question_success_screen_title));
            descriptionMessageTextView.setText(getString(R.string.set_security_question_success_screen_des));
            optionButton.setVisibility(View.GONE);
        } else if (screenMode == SIM_SWAP_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.sim_swap_success_header));
            descriptionMessageTextView.setText(getString(R.string.sim_swap_success_message));
            optionButton.setVisibility(View.GONE);
        } else if (screenMode == REGISTER_PROFILE_SUCCESS_MODE) {
            titleMessageTextView.setText(getString(R.string.success_screen_title));
            descriptionMessageTextView.setText(description);
            optionButton.setVisibility(View.GONE);
        }
        // Runs on each view creation, so a recreated view tags the event again.
        sendAnalytics();
    }

    @Override
    public String getAnalyticsTag() {
        // The screen name comes from its own string resource and is separate from the flow event
        // tagged in sendAnalytics.
        return getString(R.string.analytics_screen_tag_success_fragment);
    }

    /**
     * Tags one event whose single attribute names the finished flow. Example:
     * SIM_SWAP_SUCCESS_MODE maps the flow-id key to the SIMCHANGE string, while all five
     * credit-card add and modify modes share the CC_ADD value.
     */
    private void sendAnalytics() {
        Map<String, String> analyticsAttributes = new HashMap<>();
        switch (screenMode) {

            case CHANGE_PASSWORD_SUCCESS_MODE_TO_ACCOUNT_FRAGMENT:
            case CHANGE_PASSWORD_SUCCESS_MODE_TO_DASHBOARD_FRAGMENT:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_CHANGEPASSWORD));
                break;
            case SIM_SWAP_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_SIMCHANGE));
                break;
            case SET_SECURITY_QUESTION_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_SECURITYQUESTION));
                break;

            case REGISTER_PROFILE_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_REGISTER));
                break;
            case CHANGE_PLAN_SUCCESS_MODE:
            case CHANGE_PLAN_AUTO_PAY_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_AB_PPC));
                break;
            case DATA_PLUS_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_AB_DP));
                break;
            case CREDIT_CARD_TOP_UP_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_CC_TOPUP));
                break;
            case VOUCHERS_CARD_TOP_UP_SUCCESS_MODE:
            case VOUCHERS_CARD_TOP_UP_DATA_PLUS_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_V_TOPUP));
                break;
            case GENERAL_INQUIRY_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_INQUIRY));
                break;
            case CREDIT_CARD_ADDED_SUCCESS_MODE:
            case DATA_PLUS_CREDIT_CARD_ADDED_SUCCESS_MODE:
            case AUTO_PAY_CREDIT_CARD_ADDED_SUCCESS_MODE:
            case MANAGE_PROFILE_CREDIT_CARD_ADDED_SUCCESS_MODE:
            case CREDIT_CARD_MODIFIED_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_CC_ADD));
                break;
            case AUTO_PAY_CONFIRMATION_SUCCESS_MODE:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_CC_APE));
                break;
            // Any other mode, including 0 from missing arguments, is still reported, with the
            // UNKNOWN value.
            default:
                analyticsAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id), getString(R.string.analytics_screen_tag_success_flow_attr_key_UNKNOWN));
                break;
        }
        Localytics.tagEvent(getString(R.string.analytics_screen_tag_success_flow), analyticsAttributes);
    }
}
