/*
 * Shows the account dashboard: data, talk and text usage bars, the balance, and buttons for
 * top-up, auto-pay and data plus. onCreate reads the account from the arguments. onCreateView
 * binds the views, takes the one-shot argument flags, injects the presenter and registers this
 * fragment as its view. onViewCreated shows progress and asks the presenter for dashboard data and
 * inbox campaigns. The presenter answers through provideData, which fills each section, writes the
 * server values back into MainActivity's shared AccountDetails and replays any pending deep link.
 * The click handlers pass the balance and plan fee from the last response on to the next screen.
 */
package com.dormevex.mychatrapp.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedOfferBannerView;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentFragment;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.managePlan.targetedoffer.DashboardUtil;
import com.dormevex.mychatrapp.utils.Utils;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpFragment;
import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.Localytics;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

/**
 * The presenter calls back through the View methods below (provideData, onCampaignsReceived,
 * updateBalance, notifyUpdate, dismissUpdate) after the requests sent in onViewCreated.
 */
public class DashboardFragment extends BaseFragment<DashboardPresenter.Presenter>
        implements DashboardPresenter.View {

    public interface AccountInformation {
        void setUserData(AccountDetails accountDetails);
    }

    //region Fields
    @Inject
    DashboardPresenter.Presenter mPresenter;

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.dashboard_banner)
    TargetedOfferBannerView banner;

    @BindView(R.id.hi)
    TextView name;

    @BindView(R.id.anniversary_text)
    TextView annivString;

    @BindView(R.id.dash_data_image)
    ImageView dataImage;

    @BindView(R.id.dash_total_data_string)
    TextView dataTotalString;

    @BindView(R.id.dash_remaining_data_string)
    TextView dataRemainingString;

    @BindView(R.id.dash_data_bar)
    ProgressBar dataBar;

    @BindView(R.id.data_plus_button)
    Button dataPlusButton;

    @BindView(R.id.dash_talk_image)
    ImageView talkImage;

    @BindView(R.id.dash_text_image)
    ImageView textImage;

    @BindView(R.id.dash_total_text_string)
    TextView textTotalString;

    @BindView(R.id.dash_remaining_text_string)
    TextView textRemainingString;

    @BindView(R.id.dash_text_bar)
    ProgressBar textBar;

    @BindView(R.id.dash_talk_bar)
    ProgressBar talkBar;

    @BindView(R.id.dash_total_text_text)
    TextView textTotalText;

    @BindView(R.id.dash_total_data_text)
    TextView dataTotalText;

    @BindView(R.id.dash_remaining_data_text)
    TextView dataRemainingText;

    @BindView(R.id.dash_remaining_text_text)
    TextView textRemainingText;

    @BindView(R.id.dash_total_talk_text)
    TextView talkTotalText;

    @BindView(R.id.dash_remaining_talk_text)
    TextView talkRemainingText;

    @BindView(R.id.dash_text_layout)
    RelativeLayout textView;

    @BindView(R.id.dash_data_layout)
    RelativeLayout dataView;

    @BindView(R.id.dash_talk_layout)
    RelativeLayout talkView;

    @BindView(R.id.voucher_topup_button)
    Button voucherTopup;

    @BindView(R.id.credit_card_topup_button)
    Button creditCardTopup;

    @BindView(R.id.auto_pay_enroll_button)
    Button enrollAutoPay;

    @BindView(R.id.updateTitle)
    TextView updateTitle;

    @BindView(R.id.accountBalance)
    TextView accountBalance;

    @BindView(R.id.accountBalanceDescription)
    TextView accountBalanceDescription;

    @BindView(R.id.accountExpiredLabel)
    TextView accountExpiredLabel;

    private AccountDetails accountDetails;


    /**
     * The tag is the fully qualified class name, so it cannot clash with tags built the same way
     * from other classes.
     */
    public static final String DASHBOARD_FRAGMENT_TAG = DashboardFragment.class.getName();

    /**
     * Threshold for the balance that setButtons parses from the response. With a balance that
     * parses to 150.0, the top-up buttons are hidden. At exactly 145.0 they stay visible, because
     * the test is strictly greater than.
     */
    private static final int MAX_AMOUNT_FOR_RECHARGE = 145;
    /**
     * The balance text last shown. It falls back to the zero-value string when the response has no
     * balance, and it is handed to the credit card and auto-pay screens.
     */
    private String accountBalanceAmount;
    /**
     * One-shot flag from the arguments. When it is true, the next setBalance highlights the
     * balance through notifyUpdate and then clears the flag.
     */
    private boolean balanceUpdateRequested;
    /**
     * The plan fee from the last response. It stays null until provideData runs, so a click before
     * that passes null to the next screen.
     */
    private String monthlyPlanFee;
    private String deeplinkCode;
    /**
     * Set from the deep-link argument in onCreateView and consumed in setButtons once the enroll
     * button is known to be visible.
     */
    private boolean startAutoPayFragment;
    //endregion

    //region Lifecycle fragment methods.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without this argument accountDetails stays null, and onViewCreated then skips the early
        // greeting.
        if (args != null && args.containsKey("param-account-details")) {
            accountDetails = args.getParcelable("param-account-details");
        }
        ((MainActivity) getActivity()).setNavigationToDashboard(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Fills every @BindView field, so it must run before any view is touched below, including
        // in showError.
        ButterKnife.bind(this, view);
        // Reset on each new view so a flag from an earlier view does not linger; it is set again
        // only if the argument is still present.
        startAutoPayFragment = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is removed and the arguments stored back, so a later view recreation does
            // not highlight the balance again.
            if (bundle.containsKey("DASHBOARD_UPDATE_MODE_KEY")) {
                balanceUpdateRequested = bundle.getBoolean("DASHBOARD_UPDATE_MODE_KEY", false);
                bundle.remove("DASHBOARD_UPDATE_MODE_KEY");
                setArguments(bundle);
            }
            if (bundle.containsKey("auto-pay-error-message")) {
                String error = bundle.getString("auto-pay-error-message");
                showError(error);
                // Removed after showing, so the error appears only once.
                bundle.remove("auto-pay-error-message");
            }
            if (bundle.containsKey("deep-link-to-auto-pay-fragment")) {
                // This key is not removed here. startAutoPayFragment removes it when it actually
                // opens enrollment, so an account that is already enrolled keeps the argument.
                startAutoPayFragment = bundle.getBoolean("deep-link-to-auto-pay-fragment");
            }
        }
        // Injection sets mPresenter, so it must come before setView and before onViewCreated uses
        // the presenter.
        graph().inject(this);
        mPresenter.setView(this);
        setToolbarTitle(getString(R.string.toolbar_dashboard));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Greets the user from the argument account before the server responds. provideData later
        // rewrites the greeting from MainActivity's copy.
        if (isFragmentAttached()) {
            if (accountDetails != null) {
                ((MainActivity) getActivity()).setUserData(accountDetails);
                name.setText(getString(R.string.hi, accountDetails.getFirstName()));
            }
        }
        // The progress indicator is hidden in provideData's no-banner branch.
        showProgress();
        mPresenter.getData(getActivity());
        mPresenter.getInboxCampaigns(getActivity());
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_dashboard_fragment);
    }
    //endregion

    //region DashboardPresenter.View callback methods.

    @Override
    public void provideData(DashboardResponse response) {
        // Callbacks that arrive after detachment are ignored, because the code below needs
        // getActivity and resources.
        if (isFragmentAttached()) {
            // A null response shows a server error and leaves every section as it was.
            if (response == null) {
                showError(getStringText(R.string.dash_server_error_message));
            } else {
                // With a targeted offer, the activity and banner view are handed to DashboardUtil.
                // Otherwise progress is hidden here and the banner is hidden.
                if (response.isHasTargetedOfferBanner()) {
                    DashboardUtil.checkForTargetedOffer((MainActivity) getActivity(), banner);
                } else {
                    hideProgress();
                    banner.show(false);
                }

                // Works on MainActivity's account rather than the argument field. It is mutated
                // and stored back after the bars are drawn.
                AccountDetails account = ((MainActivity) getActivity()).getUserData();
                // Expired accounts show the expired label instead of the anniversary message.
                if (account.isExpiredAccount()) {
                    accountExpiredLabel.setVisibility(View.VISIBLE);
                } else {
                    accountExpiredLabel.setVisibility(View.GONE);
                    setAnniversaryMessage(response);
                }

                name.setText(getString(R.string.hi, account.getFirstName()));
                setDataBarView(response);
                setTalkBarView(response);
                setTextBarView(response);
                setBalance(response);
                setButtons(response);

                // Kept for the click handlers, which pass it to the top-up, auto-pay and data plus
                // screens.
                monthlyPlanFee = response.getPlanFee();

                // Copies the server values into the shared account so other screens read the
                // current dates, auto-pay state and addon id.
                account.setActivationDate(response.getActivationDateString());
                account.setAnniversaryDate(response.getAnniversaryDateString());
                account.setAutoPay(response.isAutoPayEnrolled());
                account.setCurrentAddonId(response.getCurrentPlanAddonId());
                ((MainActivity) getActivity()).setUserData(account);

                // The uri argument is launched once. It is removed after the intent is built, so a
                // later provideData does not relaunch it. The extras are copied before the
                // removal, so they still carry the uri.
                Bundle args = getArguments();
                if (args != null) {
                    deeplinkCode = args.getString("uri");
                    if (deeplinkCode != null) {
                        Intent deepLink = new Intent();
                        deepLink.setData(Uri.parse(deeplinkCode));
                        deepLink.putExtras(args);
                        args.remove("uri");
                        ((MainActivity) getActivity()).startDeepLink(deepLink);
                    }
                }
            }
        }
    }

    private void setAnniversaryMessage(DashboardResponse response) {
        // A null or empty date leaves annivString with its previous text.
        if (response.getAnniversaryDateString() != null && !response.getAnniversaryDateString().isEmpty()) {
            annivString.setText(getString(R.string.anniversary_message, response.getAnniversaryDateString()));
        }
    }

    private void setDataBarView(DashboardResponse response) {
        // A null or zero plan gives a dimmed icon, a zero-value total and an empty bar of max 100.
        if (response.getPlanData() == null || (response.getPlanData() == 0)) {
            dataImage.setImageResource(R.drawable.ic_dash_data_bar_trans_icon);
            dataTotalString.setVisibility(View.VISIBLE);
            dataTotalString.setTextColor(getColor(R.color.data_bar_background));
            dataTotalText.setVisibility(View.VISIBLE);
            dataTotalText.setTextColor(getColor(R.color.data_bar_background));
            dataTotalText.setText(getString(R.string.dash_zero_value));
            dataBar.setMax(100);
            dataBar.setProgress(0);
        } else {
            // The pattern keeps at most one decimal and drops a trailing zero: 5.0 shows as "5"
            // and 1.5 as "1.5".
            DecimalFormat df = new DecimalFormat("0.#");
            dataTotalText.setVisibility(View.VISIBLE);
            dataTotalText.setText(df.format(response.getPlanData()));
            dataTotalString.setVisibility(View.VISIBLE);
            // ProgressBar takes ints, so values below 1000 are scaled by 1000 to keep their
            // fractions. For plan 5.0 and remaining 2.5 this gives max 5000 and progress 2500.
            // Otherwise the values are truncated: 2048.7 and 1500.9 give 2048 and 1500.
            if (response.getRemainingData() < 1000) {
                Double planDataMillis = response.getPlanData() * 1000;
                Double remainingDataMillis = response.getRemainingData() * 1000;

                dataBar.setMax(planDataMillis.intValue());
                dataBar.setProgress(remainingDataMillis.intValue());
            } else {
                dataBar.setMax(response.getPlanData().intValue());
                dataBar.setProgress(response.getRemainingData().intValue());
            }

            dataRemainingText.setVisibility(View.VISIBLE);

           dataRemainingString.setVisibility(View.VISIBLE);
            // The zero-value text is used only when the server sent no string and the remaining
            // value is exactly 0. Otherwise the server string is shown as it is.
            if (response.getRemainingDataString() == null && (response.getRemainingData() == 0)) {
                dataRemainingText.setText(getString(R.string.dash_zero_value));
            } else {
                dataRemainingText.setText(response.getRemainingDataString());
            }
            // This only ever makes the button visible. Otherwise its visibility comes from the
            // layout or an earlier call.
            if (response.isNeedDataPlus() && !response.isDataPlusCyclesOver()) {
                dataPlusButton.setVisibility(View.VISIBLE);
            }
        }

        // Applied after both branches, so an expired account always ends with an empty bar and
        // dimmed colors.
        if (isAccountExpired()) {
            dataBar.setProgress(0);
            dataImage.setImageResource(R.drawable.ic_dash_data_bar_trans_icon);
            dataTotalString.setTextColor(getColor(R.color.data_bar_background));
            dataTotalText.setTextColor(getColor(R.color.data_bar_background));
            dataRemainingText.setTextColor(getColor(R.color.data_bar_background));
            dataRemainingString.setTextColor(getColor(R.color.data_bar_background));
        }
    }

    /**
     * Talk is always drawn as a full bar of 100/100. The label is the server string, or the
     * Unlimited resource when that string is null.
     */
    private void setTalkBarView(DashboardResponse response) {
        talkTotalText.setVisibility(View.VISIBLE);
        talkRemainingText.setVisibility(View.VISIBLE);
        if (response.getTotalTalkString() != null) {
            talkRemainingText.setText(response.getTotalTalkString());
        } else {
            talkRemainingText.setText(getString(R.string.dash_Unlimited));
        }
        talkBar.setMax(100);
        talkBar.setProgress(100);

        if (isAccountExpired()) {
            talkBar.setProgress(0);
            talkImage.setImageResource(R.drawable.ic_dash_talk_bar_trans_icon);
            talkTotalText.setTextColor(getColor(R.color.data_bar_background));
            talkRemainingText.setTextColor(getColor(R.color.data_bar_background));
        }
    }

    /**
     * Three cases: unlimited gives a full bar; a null total gives an empty zero bar; otherwise the
     * bar max is the total and the progress is the remaining count. For example, 120 of 500 texts
     * fills 24% of the bar, and a null remaining count gives 0.
     */
    private void setTextBarView(DashboardResponse response) {
        if (response.isTextUnlimited()) {
            textTotalString.setVisibility(View.VISIBLE);
            textRemainingString.setVisibility(View.VISIBLE);
            if (response.getTotalTextsString() != null) {
                textRemainingString.setText(response.getTotalTextsString());
            } else {
                textRemainingString.setText(getString(R.string.dash_Unlimited));
            }
            textBar.setMax(100);
            textBar.setProgress(100);

        } else if (response.getTotalTexts() == null) {
            textImage.setImageResource(R.drawable.ic_dash_text_bar_trans_icon);
            textTotalText.setVisibility(View.VISIBLE);
            textTotalText.setTextColor(getColor(R.color.text_bar_background));
            textTotalString.setVisibility(View.VISIBLE);
            textTotalString.setTextColor(getColor(R.color.text_bar_background));
            textTotalText.setText(getString(R.string.dash_zero_value));
            textBar.setMax(100);
            textBar.setProgress(0);
        } else {
            textTotalText.setVisibility(View.VISIBLE);
            textTotalText.setText(String.valueOf(response.getTotalTexts()));
            textTotalString.setVisibility(View.VISIBLE);
            textBar.setMax(response.getTotalTexts());
            textRemainingText.setVisibility(View.VISIBLE);
            if (response.getRemainingTexts() == null) {
                textBar.setProgress(0);
                textRemainingText.setText(getString(R.string.dash_zero_value));
            } else {
                textBar.setProgress(response.getRemainingTexts());
                textRemainingText.setText(String.valueOf(response.getRemainingTexts()));
            }
            textRemainingString.setVisibility(View.VISIBLE);
        }

        if (isAccountExpired()) {
            textBar.setProgress(0);
            textImage.setImageResource(R.drawable.ic_dash_text_bar_trans_icon);
            textTotalString.setTextColor(getColor(R.color.data_bar_background));
            textTotalText.setTextColor(getColor(R.color.data_bar_background));
            textRemainingText.setTextColor(getColor(R.color.data_bar_background));
            textRemainingString.setTextColor(getColor(R.color.data_bar_background));
        }
    }

    private void setBalance(DashboardResponse response) {
        // A null or empty balance becomes the zero-value string, which is also what the click
        // handlers pass on.
        if (response.getBalance() != null && !response.getBalance().isEmpty()) {
            accountBalanceAmount = response.getBalance();
        } else {
            accountBalanceAmount = getString(R.string.dash_zero_value);
        }

        // The highlight is shown only once; later calls take the else branch, which resets the
        // colors. notifyUpdate sets the text itself, so the text is set here only in the else
        // branch.
        if (balanceUpdateRequested) {
            notifyUpdate(accountBalanceAmount);
            balanceUpdateRequested = false;
        } else {
            dismissUpdate();
            accountBalance.setText(accountBalanceAmount);
        }
    }

    private void setButtons(DashboardResponse response) {
        // The enrolled state is mirrored into the shared account and stored back in MainActivity
        // before the buttons are laid out.
        final AccountDetails account = ((MainActivity) getActivity()).getUserData();
        if (!response.isAutoPayEnrolled()) {
            account.setAutoPayAccount(false);
            enrollAutoPay.setVisibility(View.VISIBLE);
        } else {
            account.setAutoPayAccount(true);
            enrollAutoPay.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).setUserData(account);
        // Parses the raw response balance, not accountBalanceAmount, and compares the result with
        // MAX_AMOUNT_FOR_RECHARGE.
        double balanceDbl = Utils.convertDollarStrToDouble(response.getBalance());
        if (balanceDbl > MAX_AMOUNT_FOR_RECHARGE) {
            voucherTopup.setVisibility(View.GONE);
            creditCardTopup.setVisibility(View.GONE);
            // With the top-up buttons gone, the enroll button gets the single-line label and the
            // login button font size.
            enrollAutoPay.setText(getStringText(R.string.enroll_autopay_single_line));
            enrollAutoPay.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_button_text_font));
        } else {
            voucherTopup.setVisibility(View.VISIBLE);
            creditCardTopup.setVisibility(View.VISIBLE);
            enrollAutoPay.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dashboard_button_text_size));
        }

        // The auto-pay deep link opens enrollment only when the button is visible, that is, when
        // the account is not yet enrolled. startAutoPayFragment and its argument are cleared here,
        // so later provideData calls do not open enrollment again.
        if (enrollAutoPay.getVisibility() == View.VISIBLE) {
            if (startAutoPayFragment) {
                startAutoPayFragment = false;
                startAutoPayFragment();
            }
        }
    }

    /**
     * Counts the unread inbox campaigns and shows that number on the badge.
     *
     * @param campaigns The list of campaigns received from Localytics.
     */
    @Override
    public void onCampaignsReceived(List<InboxCampaign> campaigns) {
        int messages = 0;
        // Only unread campaigns count toward the badge, and an empty list sets the badge to 0.
        for (InboxCampaign campaign : campaigns) {
            if (!campaign.isRead()) {
                messages++;
            }
        }
        ((MainActivity) getActivity()).updateBadge(messages);
    }

    @Override
    public void updateBalance(String balance) {
        // Changes only the text and leaves the highlight state from notifyUpdate or dismissUpdate
        // as it is.
        accountBalance.setText(balance);
    }

    private boolean isAccountExpired() {
        // An account counts as expired only if MainActivity holds user data with a current plan; a
        // null user or plan counts as not expired.
        return ((MainActivity) getActivity()).getUserData() != null && ((MainActivity) getActivity()).getUserData().getCurrentPlan() != null && ((MainActivity) getActivity()).getUserData().isExpiredAccount();
    }

    //endregion

    //region Balance update methods.

    @Override
    public void notifyUpdate(String balance) {
        // Highlight state: the update title is shown, the balance and its description turn green,
        // and the new balance is set.
        updateTitle.setVisibility(View.VISIBLE);
        accountBalanceDescription.setTextColor(getColor(R.color.chatr_green));
        accountBalance.setTextColor(getColor(R.color.chatr_green));
        accountBalance.setText(balance);
    }

    @Override
    public void dismissUpdate() {
        // Restores the normal state: hides the title and sets both texts back to black without
        // changing the balance text.
        updateTitle.setVisibility(View.GONE);
        accountBalanceDescription.setTextColor(getColor(R.color.black));
        accountBalance.setTextColor(getColor(R.color.black));
    }

    //endregion

    //region Button onClick events methods.

    @OnClick(R.id.credit_card_topup_button)
    public void onCreditCardClicked() {
        // The screen receives the balance and fee from the last provideData, so either may still
        // be null or the initial value before a response arrives.
        Localytics.tagEvent(getString(R.string.analytics_my_chatr_credit_card_top_up_button_clicked));
        ((MainActivity) getActivity()).showFragment(CreditCardRechargeFragment.newInstance(accountBalanceAmount, monthlyPlanFee), null, CreditCardRechargeFragment.CREDIT_CARD_RECHARGE_FRAGMENT_TAG);
    }

    @OnClick(R.id.voucher_topup_button)
    public void onVoucherClicked() {
        Localytics.tagEvent(getString(R.string.analytics_my_chatr_top_up_card_button_clicked));
        ((MainActivity) getActivity()).showFragment(new VoucherTopUpFragment(), null, VoucherTopUpFragment.VOUCHER_TOP_UP_FRAGMENT_TAG);
    }

    @OnClick(R.id.auto_pay_enroll_button)
    public void onAutoPayEnrollClicked() {
        Localytics.tagEvent(getString(R.string.analytics_my_chatr_auto_pay_enrol_button_clicked));
        Bundle params = new Bundle();
        // Reads the plan id from the accountDetails field set in onCreate, not from MainActivity's
        // copy updated in provideData.
        params.putString("plan-id-param", accountDetails.getPlanId());
        params.putString("plan-amount-param", monthlyPlanFee);
        params.putString("account-balance-param", accountBalanceAmount);
        ((MainActivity) getActivity()).showFragment(new AutoPayEnrollmentFragment(), params, AutoPayEnrollmentFragment.AUTO_PAY_FRAGMENT_TAG);
    }

    @OnClick(R.id.data_plus_button)
    public void onDataPlusButtonClicked() {
        Localytics.tagEvent(getString(R.string.analytics_my_chatr_data_plus_button_clicked));
        Bundle args = new Bundle();
        // The anniversary date and phone number also come from the field set in onCreate.
        args.putString("anniversaryDay", accountDetails.getAnniversaryDate());
        args.putString("phoneNumber", accountDetails.getPhoneNumber());
        args.putString("MONTHLY_PLAN_FEE_KEY", monthlyPlanFee);
        ((MainActivity) getActivity()).showFragment(new DataPlusActivationFragment(), args, DataPlusActivationFragment.TAG);
    }

    public void startAutoPayFragment() {
        // Opens enrollment only while the enroll button is visible. The deep-link argument is
        // removed first, so a recreated view does not open it again.
        if(enrollAutoPay.getVisibility() == View.VISIBLE) {
            if (this.getArguments() != null) {
                this.getArguments().remove("deep-link-to-auto-pay-fragment");
            }
            onAutoPayEnrollClicked();
        }
    }
    //endregion
}
