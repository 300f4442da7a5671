/*
 * Renders the Data Plus activation page and routes the user onward. onCreate copies the phone
 * number, anniversary date and monthly fee from the arguments. onCreateView binds the views,
 * injects mPresenter and registers this fragment as its view; onViewCreated shows progress and
 * asks the presenter to load. The presenter answers through setData, which fills the texts, builds
 * one radio button per offer and reveals the content. The click handlers read what onCreate and
 * setData stored.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.data_plus.data.DataPlusDetailsResponse;
import com.dormevex.mychatrapp.data_plus.data.Offer;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryFragment;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpFragment;

import javax.inject.Inject;

/**
 * First step of Data Plus activation: shows the offers from the details page, opens the summary
 * for the chosen one, and links to the two top-up screens, which come back here when done.
 */
public class DataPlusActivationFragment extends BaseFragment<DataPlusActivationPresenter.Presenter> implements DataPlusActivationPresenter.View {

    /**
     * Used as the fragment tag and passed to the top-up screens as STARTED_SCREEN_TAG_KEY.
     */
    public static final String TAG = DataPlusActivationFragment.class.getName();

    @BindView(R.id.data_plus_activation_content)
    View contentView;
    @BindView(R.id.data_plus_activation_intro)
    TextView introTextView;
    @BindView(R.id.data_plus_activation_anniversary)
    TextView anniversaryTextView;
    @BindView(R.id.data_plus_activation_balance)
    TextView balanceTextView;
    @BindView(R.id.data_plus_activation_options)
    TextView optionsTextView;
    @BindView(R.id.data_plus_activation_offers)
    RadioGroup offersRadioGroup;
    @BindView(R.id.data_plus_activation_details)
    TextView detailsTextView;
    @BindView(R.id.data_plus_activation_payment_options)
    TextView paymentOptionsTextView;
    @BindView(R.id.data_plus_activation_button)
    Button activationButton;

    @Inject
    DataPlusActivationPresenter.Presenter mPresenter;

    /**
     * Null until setData runs; the activation and credit-card handlers both read it.
     */
    private DataPlusDetailsResponse detailsResponse;
    /**
     * These three fields come from the arguments in onCreate and are only forwarded to later
     * screens; any whose key is missing stays null.
     */
    private String phoneNumber;
    private String anniversaryDate;
    private String monthlyPlanFee;

    public DataPlusActivationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber");
            }
            if (bundle.containsKey(DataPlusSummaryFragment.DATA_PLUS_ANNIVERSARY_TAG)) {
                anniversaryDate = bundle.getString(DataPlusSummaryFragment.DATA_PLUS_ANNIVERSARY_TAG);
            }
            if (bundle.containsKey("MONTHLY_PLAN_FEE_KEY")) {
                monthlyPlanFee = bundle.getString("MONTHLY_PLAN_FEE_KEY");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_plus_activation, container, false);
        ButterKnife.bind(this, view);
        // Views are bound before the presenter is wired, so setData can use them as soon as the
        // presenter responds; injection must come before setView, which uses mPresenter.
        graph().inject(this);
        mPresenter.setView(this);
        setToolbarTitle(getString(R.string.toolbar_dashboard));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgress();
        // Loaded on every view creation, so the balance is fresh after a top-up.
        mPresenter.loadPage(getActivity());
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_dataplus_activation_fragment);
    }

    /**
     * The presenter's callback with the loaded details; hideProgress undoes the showProgress from
     * onViewCreated.
     */
    @Override
    public void setData(DataPlusDetailsResponse response) {
        hideProgress();
        detailsResponse = response;
        introTextView.setText(response.getIntroMessage());
        anniversaryTextView.setText(response.getAnniversaryMessage());
        balanceTextView.setText(getString(R.string.data_plus_activation_balance, response.getAccountBalance()));
        optionsTextView.setText(response.getOptionString());
        // Cleared first so that a reload, such as after returning from a top-up, does not add a
        // second set of offers.
        offersRadioGroup.removeAllViews();
        // RadioGroup gives each added button an id; the checked button's index is the offer
        // position.
        for (Offer offer : response.getOffers()) {
            RadioButton offerButton = new RadioButton(getActivity());
            offerButton.setText(offer.getInfo());
            offersRadioGroup.addView(offerButton);
        }
        // With no offers nothing is checked, and getCheckedRadioButtonId() then gives -1 to the
        // activation handler.
        if (offersRadioGroup.getChildCount() > 0) {
            // Preselects the first offer, so position 0 is sent unless the user picks another.
            offersRadioGroup.check(offersRadioGroup.getChildAt(0).getId());
        }
        detailsTextView.setText(response.getDetailsString());
        paymentOptionsTextView.setText(response.getPaymentOptionsString());
        activationButton.setText(response.getActivationString());
        // The content, and with it every button, stays hidden until the details have loaded.
        contentView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.data_plus_activation_button)
    public void onActivationButtonClick() {
        Bundle args = new Bundle();
        args.putString("phoneNumber", phoneNumber);
        // The details travel as a Parcelable together with the chosen position, so the summary
        // screen gets both the offers and the choice.
        args.putParcelable("dataPlusDetailsResponse", detailsResponse);
        // Turns the checked button's id back into its child index, which matches the offer's index
        // in getOffers() because the buttons were added in that order; for example, checking the
        // third button sends 2.
        args.putInt("dataPlusOfferPosition", offersRadioGroup.indexOfChild(offersRadioGroup.findViewById(offersRadioGroup.getCheckedRadioButtonId())));
        args.putString(DataPlusSummaryFragment.DATA_PLUS_ANNIVERSARY_TAG, anniversaryDate);
        ((MainActivity) getActivity()).showFragment(new DataPlusSummaryFragment(), args, DataPlusSummaryFragment.TAG);
    }

    @OnClick(R.id.data_plus_activation_credit_card_top_up)
    public void onCreditCardTopUpClick() {
        // detailsResponse is null before setData, so this handler needs the page to have loaded;
        // the balance and fee go to newInstance.
        CreditCardRechargeFragment fragment = CreditCardRechargeFragment.newInstance(detailsResponse.getAccountBalance(), monthlyPlanFee);
        // Extra entries are added to the Bundle that newInstance built: the data-plus screen mode
        // and this fragment's TAG.
        fragment.getArguments().putInt(AddCreditCardFragment.ADD_CARD_SCREEN_MODE_KEY, AddCreditCardFragment.ADD_CARD_SCREEN_DATA_PLUS_MODE_KEY);
        fragment.getArguments().putString(STARTED_SCREEN_TAG_KEY, TAG);
        ((MainActivity) getActivity()).showFragment(fragment, null, CreditCardRechargeFragment.CREDIT_CARD_RECHARGE_FRAGMENT_TAG);
    }

    @OnClick(R.id.data_plus_activation_voucher_top_up)
    public void onVoucherTopUpClick() {
        Bundle args = new Bundle();
        // The voucher screen gets a fresh Bundle instead, holding a success-screen mode for the
        // data-plus voucher case and this fragment's TAG.
        args.putInt(SuccessFragment.SCREEN_MODE_KEY, SuccessFragment.VOUCHERS_CARD_TOP_UP_DATA_PLUS_SUCCESS_MODE);
        args.putString(STARTED_SCREEN_TAG_KEY, TAG);
        ((MainActivity) getActivity()).showFragment(new VoucherTopUpFragment(), args, VoucherTopUpFragment.VOUCHER_TOP_UP_FRAGMENT_TAG);
    }
}
