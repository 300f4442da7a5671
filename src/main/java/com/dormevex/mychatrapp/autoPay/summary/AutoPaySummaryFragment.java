/*
 * Displays an auto-pay enrolment summary built from an enrolment response and amounts passed as
 * fragment arguments, and sends the confirmation through an injected presenter. onCreate copies
 * the arguments into fields. onCreateView binds the views, injects the presenter and hands it this
 * view, and onViewCreated then fills the views and ties the confirm button to the terms checkbox.
 * A confirm tap shows progress and calls the presenter, which answers either with
 * onEnrollmentConfirmed, leading to a success screen, or with the view's error display.
 */
package com.dormevex.mychatrapp.autoPay.summary;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentFragment;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentResponse;
import com.dormevex.mychatrapp.autoPay.summary.confirmation.AutoPayConfirmationResponse;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.InformationFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;

import javax.inject.Inject;

/**
 * Shows the enrolment choices made on AutoPayEnrollmentFragment and confirms the enrolment once
 * the terms of service are accepted.
 */
public class AutoPaySummaryFragment extends BaseFragment<AutoPaySummaryPresenter.Presenter> implements AutoPaySummaryPresenter.View {

    /**
     * Holds the fully qualified class name, for use as this fragment's tag.
     */
    public final static String AUTO_PAY_OFFER_FRAGMENT_TAG = AutoPaySummaryFragment.class.getName();

    /**
     * The bound views are package-private so the ButterKnife binding class can assign them. They
     * are set during onCreateView and cleared by that class's unbind.
     */
    @BindView(R.id.auto_pay_summary_title)
    TextView title;

    @BindView(R.id.auto_pay_summary_description)
    TextView description;

    @BindView(R.id.auto_pay_summary_anniversary_label)
    TextView anniversaryLabel;

    @BindView(R.id.auto_pay_summary_anniversary_text)
    TextView anniversaryText;

    @BindView(R.id.auto_pay_summary_plan_label)
    TextView planLabel;

    @BindView(R.id.auto_pay_summary_plan_text)
    TextView planText;

    /**
     * The add-on row. This code only ever makes it visible, so its starting visibility comes from
     * the layout.
     */
    @BindView(R.id.auto_pay_summary_add_on_view)
    View addOnView;

    @BindView(R.id.auto_pay_summary_add_on_label)
    TextView addOnLabel;

    @BindView(R.id.auto_pay_summary_add_on_text)
    TextView addOnText;

    @BindView(R.id.auto_pay_summary_extra_amount_label)
    TextView extraAmountLabel;

    @BindView(R.id.auto_pay_summary_extra_amount_text)
    TextView extraAmountText;

    @BindView(R.id.auto_pay_summary_total_text)
    TextView totalText;

    @BindView(R.id.auto_pay_summary_card_text)
    TextView cardText;

    @BindView(R.id.changeSummaryTermsOfServiceCheckbox)
    CheckBox termsOfServiceCheckbox;

    @BindView(R.id.changeSummaryTermsOfServiceText)
    TextView termsOfServiceText;

    @BindView(R.id.confirmMyPaymentButton)
    Button confirmButton;

    /**
     * Package-private so the Dagger injector can set it; it stays null until graph().inject(this)
     * runs in onCreateView.
     */
    @Inject
    AutoPaySummaryPresenter.Presenter mPresenter;

    /**
     * Filled from the arguments in onCreate. The card token, plan amount and extra amount go to
     * the presenter, while the total and card type are only shown.
     */
    private AutoPayEnrollmentResponse autoPayEnrollmentResponse;
    private String selectedCardToken, planAmount, extraAmount, totalAmount, cardType;

    /**
     * Android recreates fragments through this no-argument constructor, so all input arrives
     * through the arguments bundle instead.
     */
    public AutoPaySummaryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, every field stays null.
        if (bundle != null) {
            autoPayEnrollmentResponse = bundle.getParcelable(AutoPayEnrollmentResponse.AUTOPAY_ENROLLMENT_REPONSE_PARAM);
            // Read under a literal key rather than a shared constant, so the sender must use
            // exactly this string.
            selectedCardToken = bundle.getString("selected-card-token");
            planAmount = bundle.getString(AutoPayEnrollmentFragment.PLAN_AMOUNT_PARAM);
            extraAmount = bundle.getString(AutoPayEnrollmentFragment.EXTRA_MONEY_AMOUNT_PARAM);
            totalAmount = bundle.getString(AutoPayEnrollmentFragment.TOATL_MONEY_AMOUNT_PARAM);
            cardType = bundle.getString(AutoPayEnrollmentFragment.CC_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_pay_summary, container, false);
        // Binding comes first so the view fields are set before onViewCreated. Injection must come
        // before setView, because mPresenter is null until then.
        ButterKnife.bind(this, view);
        graph().inject(this);
        mPresenter.setView(this);
        setToolbarTitle(getString(R.string.toolbar_title));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the enrolment response argument, which AutoPayEnrollmentFragment always passes.
        title.setText(autoPayEnrollmentResponse.getTitle());
        description.setText(autoPayEnrollmentResponse.getSubTitle());
        anniversaryLabel.setText(autoPayEnrollmentResponse.getAnniversaryDateStringLeft());
        anniversaryText.setText(autoPayEnrollmentResponse.getAnniversaryDateStringRight());
        planLabel.setText(autoPayEnrollmentResponse.getPlanStringLeft());
        planText.setText(autoPayEnrollmentResponse.getPlanStringRight());
        // TextUtils.isEmpty is true for null or empty text, so the row shows only when both sides
        // have text; for example, a label with an empty value leaves it hidden.
        if (!TextUtils.isEmpty(autoPayEnrollmentResponse.getAddOnsLeft()) && !TextUtils.isEmpty(autoPayEnrollmentResponse.getAddOnsRight())) {
            addOnLabel.setText(autoPayEnrollmentResponse.getAddOnsLeft());
            addOnText.setText(autoPayEnrollmentResponse.getAddOnsRight());
            addOnView.setVisibility(View.VISIBLE);
        }
        extraAmountLabel.setText(autoPayEnrollmentResponse.getExtraMoneyLabel());
        // The extra amount is shown as received, while the total and card type are inserted into
        // formatted string resources.
        extraAmountText.setText(extraAmount);
        totalText.setText(getString(R.string.auto_pay_summary_total, totalAmount));
        cardText.setText(getString(R.string.auto_pay_summary_card, cardType));

        // OR-ing in the underline flag keeps the paint flags the view already had.
        termsOfServiceText.setPaintFlags(termsOfServiceText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Seeds the button from the checkbox's current state, because the listener below fires
        // only on later changes.
        confirmButton.setEnabled(termsOfServiceCheckbox.isChecked());
        termsOfServiceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmButton.setEnabled(isChecked);
            }
        });
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_autoPay_summary_fragment);
    }

    @OnClick(R.id.changeSummaryTermsOfServiceText)
    public void onTermsOfServiceClick() {
        Bundle bundle = new Bundle();
        bundle.putString("FORM_TITLE_EXTRA", getString(R.string.terms_service));
        bundle.putString("FORM_WEB_CONTENT_URL_EXTRA", getString(R.string.autopay_summary_terms_of_service_url));
        // The title, URL and mode are passed under string-literal keys, not shared constants.
        bundle.putInt("FORM_MODE_EXTRA", 3);
        ((MainActivity) getActivity()).showFragment(InformationFragment.newInstance(), bundle, InformationFragment.TAG);
    }

    @OnClick(R.id.confirmMyPaymentButton)
    public void onConfirmButtonClick() {
        // Progress is shown before the request; the success path hides it in
        // onEnrollmentConfirmed.
        showProgress();
        // The payment token comes from the enrolment response, and the amounts are passed on as
        // the same strings that were received.
        mPresenter.confirmEnrollment(getActivity(), autoPayEnrollmentResponse.getPaymentToken(), planAmount, extraAmount, selectedCardToken);
    }

    @Override
    public void onEnrollmentConfirmed(AutoPayConfirmationResponse response) {
        // Hides the progress shown in onConfirmButtonClick, then opens the success fragment titled
        // from the response.
        hideProgress();
        ((MainActivity) getActivity()).showFragment(
                SuccessFragment.newInstance(SuccessFragment.AUTO_PAY_CONFIRMATION_SUCCESS_MODE, response.getTitle()),
                null, SuccessFragment.TAG, false);
    }

    /**
     * Called by MainActivity on back press: this screen has no back-stack entry of its own, so it
     * opens the enrolment screen again for the same plan.
     */
    public void startEnrolmentFragment() {
        // Only the plan id, taken from MainActivity's user data, and the plan amount are passed
        // back. The extra amount and the chosen card are not carried over.
        Bundle bundle = new Bundle();
        bundle.putString(AutoPayEnrollmentFragment.PLAN_ID_PARAM, ((MainActivity) getActivity()).getUserData().getPlanId());
        bundle.putString(AutoPayEnrollmentFragment.PLAN_AMOUNT_PARAM, planAmount);
        ((MainActivity) getActivity()).showFragment(new AutoPayEnrollmentFragment(), bundle, AutoPayEnrollmentFragment.AUTO_PAY_FRAGMENT_TAG, false);
    }
}
