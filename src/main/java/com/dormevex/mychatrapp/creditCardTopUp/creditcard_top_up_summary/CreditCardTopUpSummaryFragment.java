/*
 * Shows the credit card top-up summary before payment and starts the confirmation. onCreate reads
 * the parsed summary response and card type from the arguments, onCreateView binds views, injects
 * the presenter, hands it this view and fills in the summary rows. The confirm button logs a
 * Localytics event, shows progress and asks the presenter to post the recharge token; the
 * presenter calls back onSuccessfulPayment, which hides progress and opens SuccessFragment with
 * the same response. The detail button opens CreditCardTopUpDetailFragment through MainActivity.
 */
package com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.creditCardTopUp.CreditCardTopUpDetailFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.parser.CreditCardRechargeSummaryResponse;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CreditCardTopUpSummaryFragment extends BaseFragment<CreditCardTopUpSummaryPresenter.Presenter> implements CreditCardTopUpSummaryPresenter.View {

    public static final String TAG = CreditCardTopUpSummaryFragment.class.getName();
    /**
     * Bundle key under which the summary response is handed to SuccessFragment.
     */
    public static final String CREDIT_CARD_RESPONSE_KEY = "CREDIT_CARD_RESPONSE_KEY";

    @BindView(R.id.balanceSummaryLayout) LinearLayout balanceSummaryLayout;
    @BindView(R.id.creditCardNumberTextView) TextView creditCardNumberTextView;
    @BindView(R.id.totalBalanceTextView) TextView totalBalanceTextView;

    @Inject CreditCardTopUpSummaryPresenter.Presenter mPresenter;

    /**
     * Filled in onCreate and read again by populateSummary, the analytics event, the confirm
     * request and the success bundle.
     */
    private CreditCardRechargeSummaryResponse creditCardRechargeSummaryResponse;
    private String creditCardType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_credit_card_top_up_confirm, container, false);
        ButterKnife.bind(this, v);
        graph().inject(this);
        mPresenter.setView(this);
        // Uses the response stored in onCreate; the fragment lifecycle runs onCreate before
        // onCreateView.
        populateSummary(creditCardRechargeSummaryResponse);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        Bundle args = getArguments();
        // Card type is read only inside this check, so when the summary key is absent both fields
        // stay null.
        if(args != null && args.containsKey("credit-card-summary-response")) {
            creditCardRechargeSummaryResponse = args.getParcelable("credit-card-summary-response");
            creditCardType = args.getString("credit-card-type");
        }
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_creditCard_topup_summary_fragment);
    }

    /**
     * Adds one inflated row per summary map entry, showing the key as title and the value as
     * amount, in the map's iteration order, then fills the card number and total. A row whose key
     * equals the top_up_amount_key string is followed by a thin divider; for entries such as the
     * top-up amount and a tax line, the layout gets top-up row, divider, tax row. A null map adds
     * no rows but still sets the card number and total.
     */
    private void populateSummary(CreditCardRechargeSummaryResponse creditCardRechargeSummaryResponse) {
        Map<String, String> summaryMap = creditCardRechargeSummaryResponse.getSummaryMap();
        if(summaryMap != null) {
            for(Map.Entry<String, String> entry: summaryMap.entrySet()) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent so the row is not attached until addView below.
                LinearLayout summaryLayout = (LinearLayout) inflater.inflate(R.layout.top_up_summary_layout, null);

                TextView summaryTitleTextView = summaryLayout.findViewById(R.id.summaryTitleTextView);
                TextView summaryAmountTextView = summaryLayout.findViewById(R.id.summaryAmountTextView);

                String key = entry.getKey();
                summaryTitleTextView.setText(entry.getKey());
                summaryAmountTextView.setText(entry.getValue());

                balanceSummaryLayout.addView(summaryLayout);

                if(key.equals(getString(R.string.top_up_amount_key))) {
                    View divider = new View(getActivity());

                    // Full width, with the height taken from a dimension resource and truncated to
                    // whole pixels by the int cast.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.top_up_credit_card_layout_normal_stroke));
                    divider.setLayoutParams(layoutParams);
                    divider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.chatr_divider_gray));

                    balanceSummaryLayout.addView(divider);
                }
            }
        }

        creditCardNumberTextView.setText(creditCardRechargeSummaryResponse.getCardNumber());
        totalBalanceTextView.setText(creditCardRechargeSummaryResponse.getTotalAmount());
    }

    @OnClick(R.id.detailButton)
    public void onDetailButtonClick() {
        ((MainActivity)getActivity()).showFragment(CreditCardTopUpDetailFragment.newInstance(), CreditCardTopUpDetailFragment.TAG);
    }

    @OnClick(R.id.confirmMyPaymentButton)
    public void onConfirmMyPaymentButtonClick() {
        // Amount attribute is the total with Utils.removeDollarSymbol applied, or a default
        // resource string when the total is empty; card type likewise falls back to a default.
        HashMap<String, String> attributes = new HashMap<String, String>() {{
            //Analytic param 1
            put(getString(R.string.analytics_cc_topup_summary_confirm_attr_key_amount),!TextUtils.isEmpty(creditCardRechargeSummaryResponse.getTotalAmount()) ?
                    Utils.removeDollarSymbol(creditCardRechargeSummaryResponse.getTotalAmount()) : getString(R.string.analytics_cc_topup_summary_confirm_attr_def_value_amount));

            //Analytic param 2
            put(getString(R.string.analytics_cc_topup_summary_confirm_attr_key_card_type),!TextUtils.isEmpty(creditCardType) ? creditCardType : getString(R.string.analytics_cc_topup_summary_confirm_attr_def_value_card_type));
        }};

        Localytics.tagEvent(getString(R.string.analytics_cc_topup_summary_confirm_button), attributes);

        // Progress stays visible until onSuccessfulPayment hides it.
        showProgress();
        mPresenter.confirmRecharge(getActivity(), creditCardRechargeSummaryResponse.getRechargeToken());
    }

    @Override
    public void onSuccessfulPayment() {
        hideProgress();

        Bundle bundle = new Bundle();

        // The starting screen tag is forwarded only when non-empty, so SuccessFragment sees no key
        // otherwise.
        if(!TextUtils.isEmpty(getStartedScreenTag())) {
            bundle.putString("STARTED_SCREEN_TAG_KEY", getStartedScreenTag());
        }

        bundle.putParcelable(CREDIT_CARD_RESPONSE_KEY, creditCardRechargeSummaryResponse);
        // Tells SuccessFragment to use its credit card top-up layout mode.
        bundle.putInt("SCREEN_MODE_KEY", SuccessFragment.CREDIT_CARD_TOP_UP_SUCCESS_MODE);

        ((MainActivity)getActivity()).showFragment(new SuccessFragment(), bundle, SuccessFragment.TAG);
    }
}
