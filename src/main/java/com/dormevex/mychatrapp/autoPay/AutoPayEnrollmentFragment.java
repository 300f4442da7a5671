/*
 * Drives the auto-pay enrollment screen. It reads a plan id and monthly amount from its arguments
 * and asks the injected presenter to load enrollment details. It then fills the plan rows, the
 * extra-amount picker and the saved-card list from the returned response. The response is cached
 * in a field, so a recreated view redraws from it and only a null cache triggers a new load.
 * Continue writes the chosen extra amount into the host activity's page through JavaScript, with
 * this fragment as the PageLoaderListener. The result arrives in onHtmlReceived, which parses it
 * and opens the summary screen.
 */
package com.dormevex.mychatrapp.autoPay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.account.managePayment.CreditCardInfo;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryFragment;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.InformationFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jsoup.nodes.Document;

public class AutoPayEnrollmentFragment extends BaseFragment<AutoPayEnrollmentPresenter.Presenter> implements AutoPayEnrollmentPresenter.View, PageLoaderListener {

    public final static String AUTO_PAY_FRAGMENT_TAG = AutoPayEnrollmentFragment.class.getName();
    /**
     * Bundle keys: the plan keys are read in onCreate, and the amount, total and card-type keys
     * are written for the summary screen in onHtmlReceived.
     */
    public final static String PLAN_ID_PARAM = "plan-id-param";
    public final static String PLAN_AMOUNT_PARAM = "plan-amount-param";
    public final static String DEEPLINK_TO_AUTO_PAY_FRAGMENT = "deep-link-to-auto-pay-fragment";
    /**
     * Key under which goBackToDash hands its error message to the dashboard.
     */
    public final static String AUTO_PAY_ERROR_MESSAGE = "auto-pay-error-message";
    public final static String EXTRA_MONEY_AMOUNT_PARAM = "extra-money-amount-param";
    public final static String TOATL_MONEY_AMOUNT_PARAM = "total-money-amount-param";
    public final static String ACCOUNT_BALANCE_PARAM = "account-balance-param";
    public final static String CC_TYPE = "cc-type";


    @BindView(R.id.auto_pay_enrollment_title)
    TextView title;

    @BindView(R.id.auto_pay_enrollment_description)
    TextView description;

    @BindView(R.id.auto_pay_enrollment_anniversary_label)
    TextView anniversaryLabel;

    @BindView(R.id.auto_pay_enrollment_anniversary_text)
    TextView anniversaryText;

    @BindView(R.id.auto_pay_enrollment_plan_label)
    TextView planLabel;

    @BindView(R.id.auto_pay_enrollment_plan_text)
    TextView planText;

    @BindView(R.id.auto_pay_enrollment_add_on_view)
    View addOnView;

    @BindView(R.id.auto_pay_enrollment_add_on_label)
    TextView addOnLabel;

    @BindView(R.id.auto_pay_enrollment_add_on_text)
    TextView addOnText;


    @BindView(R.id.amount_picker_title)
    TextView pickerTitle;
    @BindView(R.id.amount_picker_icon)
    ImageView pickerIcon;
    @BindView(R.id.topUpAmount)
    TextView topUpAmount;
    @BindView(R.id.subtractBtn)
    Button subtractExtraAmount;
    @BindView(R.id.addBtn)
    Button incrementExtraAmount;

    @BindView(R.id.auto_pay_enrollment_credit_card_list_layout)
    View creditCardListView;

    @BindView(R.id.myPlanCreditCardList)
    RecyclerView myPlanCreditCardList;

    @BindView(R.id.auto_pay_enrollment_add_new_btn)
    Button addNew;

    @BindView(R.id.auto_pay_enrollment_continue_btn)
    Button continueButton;

    private AutoPayEnrollmentAdapter autoPayEnrollmentAdapter;

    /**
     * Passed to evaluateJavaScript, so the page result is delivered back to this fragment's
     * onHtmlReceived.
     */
    private PageLoaderListener loaderListener = this;

    @Inject
    AutoPayEnrollmentPresenter.Presenter mPresenter;

    private String monthlyFeeAmount, planId;
    /**
     * Cached enrollment details: null means makeRequest must show progress and load them again,
     * and onNewCardResponse sets it back to null.
     */
    private AutoPayEnrollmentResponse autoPayEnrollmentResponse;
    /**
     * Survives view recreation; updateUI picks the first card only while this is still null, so a
     * user's earlier choice is kept across reloads.
     */
    private CreditCardInfo selectedCreditCardItem;
    /**
     * Position in the response's extra-amount list; it starts at 0 and the add and subtract
     * buttons move it by one.
     */
    private int selectedExtraAmountIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argumentsBundle = getArguments();
        if (argumentsBundle != null) {
            // Both values are read if either key is present, so a bundle carrying only one of them
            // leaves the other null.
            if (argumentsBundle.containsKey(PLAN_ID_PARAM) || argumentsBundle.containsKey(PLAN_AMOUNT_PARAM)) {
                planId = argumentsBundle.getString(AutoPayEnrollmentFragment.PLAN_ID_PARAM);
                monthlyFeeAmount = argumentsBundle.getString(AutoPayEnrollmentFragment.PLAN_AMOUNT_PARAM);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_pay_enrollment, container, false);
        // Views are bound before injection, and setView runs after graph().inject because
        // mPresenter is null until then.
        ButterKnife.bind(this, view);
        graph().inject(this);
        mPresenter.setView(this);
        setToolbarTitle(getString(R.string.toolbar_title));
        ((MainActivity) getActivity()).setSelectionToPlan();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUi();
        makeRequest();
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_autoPay_enrolment_fragment);
    }

    private void initUi() {
        // INVISIBLE rather than GONE keeps the title's space in the layout until updateUI shows it
        // for a response with extra amounts.
        pickerTitle.setVisibility(View.INVISIBLE);
        myPlanCreditCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the card list moves with its scrolling parent instead
        // of scrolling on its own.
        myPlanCreditCardList.setNestedScrollingEnabled(false);
        autoPayEnrollmentAdapter = new AutoPayEnrollmentAdapter(getContext(), true);
        myPlanCreditCardList.setAdapter(autoPayEnrollmentAdapter);
        myPlanCreditCardList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

    }

    private void makeRequest() {
        if (autoPayEnrollmentResponse == null) {
            showProgress();
            mPresenter.loadDetails(getActivity(), planId);
        } else {
            updateUI(autoPayEnrollmentResponse);
        }
    }

    @Override
    public void updateUI(AutoPayEnrollmentResponse autoPayEnrollmentResponse) {
        this.autoPayEnrollmentResponse = autoPayEnrollmentResponse;
        // toUpperCase with no argument uses the device's default locale.
        title.setText(autoPayEnrollmentResponse.getTitle().toUpperCase());
        description.setText(autoPayEnrollmentResponse.getSubTitle());
        anniversaryLabel.setText(autoPayEnrollmentResponse.getAnniversaryDateStringLeft());
        anniversaryText.setText(autoPayEnrollmentResponse.getAnniversaryDateStringRight());
        planLabel.setText(autoPayEnrollmentResponse.getPlanStringLeft());
        planText.setText(autoPayEnrollmentResponse.getPlanStringRight());
        // The add-on row is made visible only when both its label and its value are non-empty;
        // otherwise its visibility is left as the layout set it.
        if (!TextUtils.isEmpty(autoPayEnrollmentResponse.getAddOnsLeft()) && !TextUtils.isEmpty(autoPayEnrollmentResponse.getAddOnsRight())) {
            addOnLabel.setText(autoPayEnrollmentResponse.getAddOnsLeft());
            addOnText.setText(autoPayEnrollmentResponse.getAddOnsRight());
            addOnView.setVisibility(View.VISIBLE);
        }

        // The picker appears only when the list holds at least one amount, and it starts at the
        // saved index.
        if (autoPayEnrollmentResponse.getExtraAmountArray().size() > 0) {
            pickerIcon.setVisibility(View.VISIBLE);
            pickerTitle.setVisibility(View.VISIBLE);
            pickerTitle.setText(autoPayEnrollmentResponse.getExtraMoneyLabel());
            topUpAmount.setText(autoPayEnrollmentResponse.getExtraAmountArray().get(selectedExtraAmountIndex));
            updateExtraAmountSelection();
        }

        if (autoPayEnrollmentResponse.getCreditCardInfos() != null && autoPayEnrollmentResponse.getCreditCardInfos().size() > 0) {
            if (selectedCreditCardItem == null) {
                selectedCreditCardItem = autoPayEnrollmentResponse.getCreditCardInfos().get(0);
            }
            // The adapter gets the full list and the current selection, and the selected card is
            // then also added at position 0.
            autoPayEnrollmentAdapter.initCreditCardList(autoPayEnrollmentResponse.getCreditCardInfos(), selectedCreditCardItem);
            autoPayEnrollmentAdapter.add(0, selectedCreditCardItem);
            continueButton.setVisibility(View.VISIBLE);
        } else {
            // With no saved cards, both the list and Continue are hidden, leaving the add-new
            // button as the way forward.
            creditCardListView.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
        }
        // Ends the progress that makeRequest started before the load.
        hideProgress();

    }

    private void updateExtraAmountSelection() {
        if (autoPayEnrollmentResponse != null) {
            // Each bound is checked again after every step. For a three-amount list at index 2,
            // subtract is enabled (2 > 0) and add is disabled, because 2 < 2 is false.
            subtractExtraAmount.setEnabled(selectedExtraAmountIndex > 0);
            incrementExtraAmount.setEnabled(selectedExtraAmountIndex < autoPayEnrollmentResponse.getExtraAmountArray().size() - 1);
            topUpAmount.setText(autoPayEnrollmentResponse.getExtraAmountArray().get(selectedExtraAmountIndex));
        }
    }

    @OnClick(R.id.subtractBtn)
    public void onSubtractExtraAmount() {
        // The attribute records the amount shown before the index changes, because the text is
        // read before the decrement.
        Map<String, String> attributes = new HashMap<String, String>() {{
            put(getActivity().getString(R.string.analytics_autopay_enroll_topup_button_attr_key_identifier),
                    topUpAmount.getText().toString());
        }};
        Localytics.tagEvent(getString(R.string.analytics_autopay_enroll_subtract_button), attributes);
        selectedExtraAmountIndex--;
        updateExtraAmountSelection();
    }

    @OnClick(R.id.addBtn)
    public void onAddExtraAmount() {
        Map<String, String> attributes = new HashMap<String, String>() {{
            put(getActivity().getString(R.string.analytics_autopay_enroll_topup_button_attr_key_identifier),
                    topUpAmount.getText().toString());
        }};
        Localytics.tagEvent(getString(R.string.analytics_autopay_enroll_add_button), attributes);
        selectedExtraAmountIndex++;
        updateExtraAmountSelection();
    }

    @OnClick(R.id.amount_picker_icon)
    public void onMoreInfo() {
        Localytics.tagEvent(getString(R.string.analytics_autopay_enroll_info_button));
        if (autoPayEnrollmentResponse != null) {
            // The current adapter selection is stored before leaving, so updateUI restores it when
            // this screen redraws.
            selectedCreditCardItem = autoPayEnrollmentAdapter.getSelectedItem();
            Bundle bundle = new Bundle();
            bundle.putString("FORM_TITLE_EXTRA", autoPayEnrollmentResponse.getExtraMoneyPopUpTitle());
            bundle.putString("FORM_DESCRIPTION_EXTRA", autoPayEnrollmentResponse.getExtraMoneyPopUpText());
            ((MainActivity) getActivity()).showFragment(InformationFragment.newInstance(), bundle, InformationFragment.TAG);
        }
    }

    @Override
    public void onNewCardResponse(CreditCard card) {
        if (autoPayEnrollmentResponse != null) {
            Bundle arguments = new Bundle();
            // The payment token comes from the cached response, so this runs only once details
            // have loaded.
            arguments.putString("payment-token", autoPayEnrollmentResponse.getPaymentToken());
            arguments.putParcelable("card", card);
            arguments.putInt("SCREEN_MODE", 3);
            ((MainActivity) getActivity()).showFragment(new AddCreditCardFragment(), arguments, AddCreditCardFragment.ADD_CREDIT_CARD_FRAGMENT);
            // Clearing the cache makes makeRequest fetch fresh details when this screen's view is
            // created again.
            this.autoPayEnrollmentResponse = null;
        }

    }

    @Override
    public void goBackToDash(String errorMessage) {
        Bundle argument = new Bundle();
        argument.putString(AUTO_PAY_ERROR_MESSAGE, errorMessage);
        ((MainActivity) getActivity()).setNavigationToDashboard(argument);
    }

    @OnClick(R.id.auto_pay_enrollment_add_new_btn)
    public void onAddNewButtonClick() {
        Localytics.tagEvent(getString(R.string.analytics_autopay_enroll_add_cc_button));
        if (autoPayEnrollmentResponse != null) {
            // The selection is captured first. The presenter then receives the payment token, the
            // monthly fee and the extra amount currently shown.
            selectedCreditCardItem = autoPayEnrollmentAdapter.getSelectedItem();
            showProgress();
            mPresenter.loadAddNewCreditCardForm(getActivity(), autoPayEnrollmentResponse.getPaymentToken(), monthlyFeeAmount, topUpAmount.getText().toString());
        }
    }

    @OnClick(R.id.auto_pay_enrollment_continue_btn)
    public void onContinueButtonClick() {
        selectedCreditCardItem = autoPayEnrollmentAdapter.getSelectedItem();
        Map<String, String> attributes = new HashMap<String, String>() {{
            put(getActivity().getString(R.string.analytics_autopay_enroll_cc_type_button_attr_key_identifier),
                    selectedCreditCardItem.getCardType());
            put(getActivity().getString(R.string.analytics_autopay_enroll_topup_button_attr_key_identifier),
                    topUpAmount.getText().toString());
        }};
        Localytics.tagEvent(getString(R.string.analytics_autopay_enroll_continue_button), attributes);
        showProgress();
        ((MainActivity) getActivity()).evaluateJavaScript("$('#extra_amount').val('" + Utils.removeDollarSymbol(topUpAmount.getText().toString()) + "').change();", loaderListener);
    }

    @Override
    public void onHtmlReceived(Document data, int statusCode, String error) {
        AutoPayEnrollmentParser parser = new AutoPayEnrollmentParser();
        // The response is parsed from the returned page; statusCode and error are not consulted.
        AutoPayEnrollmentResponse response = parser.dataParser(getActivity(), data, null);
        // Progress is hidden before the null check, so a page that does not parse leaves the user
        // on this screen with nothing opened.
        hideProgress();
        if (response != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("auto-pay-enrollment-response-key", response);
            // The card token and type come from the selection captured in onContinueButtonClick.
            bundle.putString("selected-card-token", selectedCreditCardItem.getCardEditToken());
            bundle.putString(AutoPayEnrollmentFragment.PLAN_AMOUNT_PARAM, monthlyFeeAmount);
            bundle.putString(AutoPayEnrollmentFragment.EXTRA_MONEY_AMOUNT_PARAM, this.topUpAmount.getText().toString());
            bundle.putString(AutoPayEnrollmentFragment.TOATL_MONEY_AMOUNT_PARAM, response.getTotalAmount());
            bundle.putString(AutoPayEnrollmentFragment.CC_TYPE, this.selectedCreditCardItem.getCardType());
            ((MainActivity) getActivity()).showFragment(new AutoPaySummaryFragment(), bundle, AutoPaySummaryFragment.AUTO_PAY_OFFER_FRAGMENT_TAG, false);
        }


    }

    @Override
    public boolean onBackPressed() {
        ((MainActivity) getActivity()).setNavigationToDashboard(null);
        return true;
    }


}
