/*
 * Screen where the user types the current and new SIM card numbers, each split across five
 * four-character boxes, and submits them for a swap. On first creation it binds views, gets its
 * presenter injected, registers as the presenter's view and asks for the current SIM details. The
 * presenter answers through onCurrentSimDetailsReceived, and after a submit through
 * onConfirmationReceived. The first two boxes of each number hold fixed prefixes and are disabled,
 * so the user fills only the last three. Submits and outcomes are tagged in Localytics with the
 * numbers passed through Utils.getSHA256String.
 */
package com.dormevex.mychatrapp.simSwap;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SimSwapFragment extends BaseFragment<SimSwapPresenter.Presenter> implements SimSwapPresenter.View {
    public static String SIM_SWAP_FRAGMENT_TAG = SimSwapFragment.class.getName();
    public static final String NEW_SIM_NUMBER = "new-sim-number";
    /**
     * Fixed text for the first box of both numbers. Together with the next constant it supplies 8
     * of the 20 characters that validateSimNumber requires.
     */
    private static final String STARTING_FOUR = "8930";
    private static final String STARTING_FOUR_TO_EIGHT = "2720";
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.subHeader)
    TextView subHeader;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.phoneNumber)
    TextView phonenumber;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.current_card_number_first)
    EditText currentCardNumberFirst;
    @BindView(R.id.current_card_number_second)
    EditText currentCardNumberSecond;
    @BindView(R.id.current_card_number_third)
    EditText currentCardNumberThird;
    @BindView(R.id.current_card_number_fourth)
    EditText currentCardNumberFourth;
    @BindView(R.id.current_card_number_fifth)
    EditText currentCardNumberFifth;
    @BindView(R.id.new_card_number_first)
    EditText newCardNumberFirst;
    @BindView(R.id.new_card_number_second)
    EditText newCardNumberSecond;
    @BindView(R.id.new_card_number_third)
    EditText newCardNumberThird;
    @BindView(R.id.new_card_number_fourth)
    EditText newCardNumberFourth;
    @BindView(R.id.new_card_number_fifth)
    EditText newCardNumberFifth;
    @Inject
    SimSwapPresenter.Presenter mPresenter;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and bound, and the
     * details request sent, only once per fragment instance.
     */
    private View view;
    private AccountDetails accountDetails;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before setView, because mPresenter is null until graph().inject
        // fills it. The progress shown here is hidden again in onCurrentSimDetailsReceived.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_sim_swap_layout, container, false);
            ButterKnife.bind(this, view);
            graph().inject(this);
            mPresenter.setView(this);
            showProgress();
            mPresenter.getCurrentSimDetails(getActivity());
        }
        // Runs on every call, so the prefixes are restored and the prefix boxes stay locked even
        // when the cached view is reused.
        currentCardNumberFirst.setText(STARTING_FOUR);
        newCardNumberFirst.setText(STARTING_FOUR);
        currentCardNumberSecond.setText(STARTING_FOUR_TO_EIGHT);
        newCardNumberSecond.setText(STARTING_FOUR_TO_EIGHT);
        currentCardNumberFirst.setEnabled(false);
        currentCardNumberSecond.setEnabled(false);
        newCardNumberFirst.setEnabled(false);
        newCardNumberSecond.setEnabled(false);
        // Wires focus movement between boxes. The third box moves on to the fourth, or stays on
        // itself when emptied. The fourth moves to the fifth, or back to the third. The fifth
        // stays on itself when full, or goes back to the fourth when emptied.
        cardNumberCount(currentCardNumberThird, currentCardNumberFourth, currentCardNumberThird);
        cardNumberCount(currentCardNumberFourth, currentCardNumberFifth, currentCardNumberThird);
        cardNumberCount(currentCardNumberFifth, currentCardNumberFifth, currentCardNumberFourth);
        cardNumberCount(newCardNumberThird, newCardNumberFourth, newCardNumberThird);
        cardNumberCount(newCardNumberFourth, newCardNumberFifth, newCardNumberThird);
        cardNumberCount(newCardNumberFifth, newCardNumberFifth, newCardNumberFourth);

        // Assumes the host activity is MainActivity. Without stored account details, the name and
        // phone labels keep whatever the layout gave them.
        accountDetails = ((MainActivity) getActivity()).getUserData();
        if (accountDetails != null) {
            username.setText(String.format("%s %s", accountDetails.getFirstName(), accountDetails.getLastName()));
            phonenumber.setText(accountDetails.getPhoneNumber());
        }
        return view;
    }

    @Override
    public void onCurrentSimDetailsReceived(SimSwapResponse simSwap) {
        hideProgress();
        populateUI(simSwap);
    }

    @Override
    public void onConfirmationReceived(SimSwapConfirmResponse simSwapConfirmResponse) {
        hideProgress();
        if (TextUtils.isEmpty(simSwapConfirmResponse.getError())) {
            if(simSwapConfirmResponse != null && (simSwapConfirmResponse.getMessage().contains(getActivity().getString(R.string.success_english)) ||
                    simSwapConfirmResponse.getMessage().contains(getActivity().getString(R.string.success_french)))) {
                Map<String, String> attributes = new HashMap<>();
                attributes.put(getActivity().getString(R.string.analytics_sim_swap_new_sim_id), Utils.getSHA256String(constructNewSimNumber()));
                Localytics.tagEvent(getString(R.string.analytics_sim_swap_confirm_successful), attributes);
                Bundle bundle = new Bundle();
                // Tells SuccessFragment, through the SCREEN_MODE_KEY bundle entry, which success
                // screen to show.
                bundle.putInt("SCREEN_MODE_KEY", SuccessFragment.SIM_SWAP_SUCCESS_MODE);
                ((MainActivity) getActivity()).showFragment(new SuccessFragment(), bundle, SuccessFragment.TAG);
            }
        } else {
            Map<String, String> attributes = new HashMap<>();
            attributes.put(getActivity().getString(R.string.analytics_sim_swap_new_sim_id), Utils.getSHA256String(constructNewSimNumber()));
            Localytics.tagEvent(getString(R.string.analytics_sim_swap_confirm_failed), attributes);
            errorText.setText(simSwapConfirmResponse.getError());
        }
    }

    private void populateUI(final SimSwapResponse simSwap) {
        // Posts to the UI thread, so the headings are set there whatever thread delivered the
        // parsed response. Only the header and subHeader of SimSwapResponse are used.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                header.setText(simSwap.getHeader());
                subHeader.setText(simSwap.getSubHeader());
            }
        });
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_sim_swap_fragment);
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClicked() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(getActivity().getString(R.string.analytics_sim_swap_new_sim_id), Utils.getSHA256String(constructNewSimNumber()));
        attributes.put(getActivity().getString(R.string.analytics_sim_swap_old_sim_id), Utils.getSHA256String(constructCurrentSimNumber()));
        Localytics.tagEvent(getString(R.string.analytics_sim_swap_continue_button_clicked), attributes);
        if (validateSimNumber(constructNewSimNumber()) && validateSimNumber(constructCurrentSimNumber())) {
            Map<String, String> analyticsAttributes = new HashMap<>();
            analyticsAttributes.put(getActivity().getString(R.string.analytics_sim_swap_new_sim_id), Utils.getSHA256String(constructNewSimNumber()));
            Localytics.tagEvent(getString(R.string.analytics_sim_swap_successful_validation), analyticsAttributes);
            showProgress();
            mPresenter.submit(getActivity(), constructCurrentSimNumber(), constructNewSimNumber());
        } else {
            Map<String, String> analyticsAttributes = new HashMap<>();
            analyticsAttributes.put(getActivity().getString(R.string.analytics_sim_swap_new_sim_id), Utils.getSHA256String(constructNewSimNumber()));
            Localytics.tagEvent(getString(R.string.analytics_sim_swap_failed_validation), analyticsAttributes);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getActivity().getString(R.string.sim_swap_validation_error));
        }
    }

    private String constructNewSimNumber() {
        // Joins the five boxes in order without separators. With the two prefixes and 1111, 2222
        // and 3333 typed in, the result is 89302720111122223333, which is 20 characters.
        return newCardNumberFirst.getText().toString() + newCardNumberSecond.getText().toString()
                + newCardNumberThird.getText().toString() + newCardNumberFourth.getText().toString() + newCardNumberFifth.getText().toString();
    }

    private String constructCurrentSimNumber() {
        return currentCardNumberFirst.getText().toString() + currentCardNumberSecond.getText().toString()
                + currentCardNumberThird.getText().toString() + currentCardNumberFourth.getText().toString() + currentCardNumberFifth.getText().toString();
    }

    /**
     * Adds a watcher to current that moves focus by its length after each change. Exactly 4
     * characters sends focus to next, 0 sends it to previous when one is given, and lengths 1 to 3
     * leave focus in place. Each call adds a new watcher.
     */
    private void cardNumberCount(final EditText current, final EditText next, final EditText previous) {
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (current.getText().toString().length() == 4) {
                    next.requestFocus();
                } else if (current.getText().toString().length() == 0) {
                    if (previous != null) {
                        previous.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean validateSimNumber(String simNumber) {
        // Checks length only: null, empty or any length other than 20 fails, and the characters
        // themselves are not checked. simCardBuilder in the presenter relies on this length to cut
        // each number into five parts.
        if (TextUtils.isEmpty(simNumber) || simNumber.length() != 20) {
            return false;
        }
        return true;
    }
}
