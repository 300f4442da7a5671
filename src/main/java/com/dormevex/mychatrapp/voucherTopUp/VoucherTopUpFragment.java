/*
 * Screen where the user enters a voucher PIN to top up an account. The fragment checks that the
 * PIN is not empty, shows progress and hands the PIN to the injected presenter. The presenter
 * calls back onVoucherCodeSubmitted with the recharge text on success, or showError on failure. On
 * success the fragment logs an analytics event and opens SuccessFragment. It forwards the success
 * screen mode and the starting screen tag it received in its own arguments, plus the response as
 * the description.
 */
package com.dormevex.mychatrapp.voucherTopUp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.localytics.androidx.Localytics;

import java.util.HashMap;

import javax.inject.Inject;

public class VoucherTopUpFragment extends BaseFragment<VoucherTopUpPresenter.Presenter> implements VoucherTopUpPresenter.View {

    public final static String VOUCHER_TOP_UP_FRAGMENT_TAG = VoucherTopUpFragment.class.getName();

    @BindView(R.id.topup_voucher_enter_pin)
    EditText voucherPin;

    @BindView(R.id.rootLayout)
    ViewGroup rootLayout;

    @Inject
    VoucherTopUpPresenter.Presenter mPresenter;

    /**
     * Used when no SCREEN_MODE_KEY argument is given; passed on to SuccessFragment unchanged.
     */
    private int successScreenMode = SuccessFragment.VOUCHERS_CARD_TOP_UP_SUCCESS_MODE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            successScreenMode = bundle.getInt("SCREEN_MODE_KEY", SuccessFragment.VOUCHERS_CARD_TOP_UP_SUCCESS_MODE);
            if (bundle.containsKey("STARTED_SCREEN_TAG_KEY")) {
                startedScreenTag = bundle.getString("STARTED_SCREEN_TAG_KEY");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voucher_top_up, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before setView, since mPresenter is null until the graph fills it.
        graph().inject(this);
        this.mPresenter.setView(this);
        setToolbarTitle(getString(R.string.toolbar_title));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initUI();
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_voucher_topup_fragment);
    }

    private void initUI() {
        voucherPin.setSingleLine();
        voucherPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action submits; returning false for other actions lets the system
                // handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSubmit();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The analytics event fires before the empty check, so empty submits are also recorded, with
     * a length of zero.
     */
    @OnClick(R.id.submit_button)
    void onSubmit() {
        //Localytics Event Tracking
        VoucherTopUpFragment self= this;
        // self is needed because inside this anonymous HashMap subclass, this refers to the map,
        // not the fragment.
        HashMap<String, String> attributes = new HashMap<String, String>() {{
            put(getString(R.string.analytics_voucher_topup_attr_key_number), String.valueOf(self.voucherPin.getText().length()));
        }};
        Localytics.tagEvent(getString(R.string.analytics_voucher_topup_submit_button), attributes);

        // The keyboard is closed even when the PIN is empty and only an error is shown.
        closeKeyboard();
        if (TextUtils.isEmpty(voucherPin.getText())) {
            showError(getString(R.string.topup_voucher_error));
            return;
        }
        showProgress();
        // The presenter casts this activity to MainActivity to post the request, so the fragment
        // must be hosted there.
        this.mPresenter.submitVoucherCode(getActivity(), voucherPin.getText().toString());
    }

    /**
     * Keeps only digits and characters outside the stripped set, then puts a dot before the last
     * three characters. For "$25.000" the text becomes "25000", and then "25.000". If fewer than
     * three characters remain, the text is used as is.
     */
    @Override
    public void onVoucherCodeSubmitted(String response) {
        //Localytics Event Tracking
        String amount = response.replaceAll("[A-Za-z $;:.,!]", "");
        // With exactly three characters the prefix is empty, so "500" becomes ".500".
        String finalAmountValue = amount.length() < 3 ? amount : amount.substring(0,amount.length()-3) + "." +  amount.substring(amount.length()-3,amount.length());
        HashMap<String, String> attributes = new HashMap<String, String>() {{
            put(getString(R.string.analytics_voucher_topup_amount_attr_key_number), finalAmountValue);
        }};
        Localytics.tagEvent(getString(R.string.analytics_voucher_topup_successful), attributes);

        // The keys read in onCreate are passed on, so SuccessFragment receives the screen mode and
        // starting tag this fragment was opened with.
        Bundle bundle = new Bundle();
        bundle.putInt("SCREEN_MODE_KEY", successScreenMode);
        if (startedScreenTag != null) {
            bundle.putString("STARTED_SCREEN_TAG_KEY", startedScreenTag);
        }
        // The full response text, not the stripped amount, becomes the success description.
        bundle.putString("DESCRIPTION_KEY", response);
        ((MainActivity) getActivity()).showFragment(new SuccessFragment(), bundle,
                SuccessFragment.TAG, false);


    }
}
