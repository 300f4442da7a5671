/*
 * Screen that collects a phone number, first and last name and a date of birth to complete an
 * account profile. On creation it binds the views, injects and wires the presenter, shows progress
 * and asks for the form labels, which come back through onProfileDetailsReceived. The date field
 * opens a picker capped at the present time, which stores the choice in three int fields. Submit
 * sends those ints and the typed text to the presenter, which answers through profileExists,
 * goToVerificationCode or showErrorMessage. Each of these three tags an analytics event with a
 * SHA-256 hash of the prepared phone number before acting.
 */
package com.dormevex.mychatrapp.register.completeAccountProfile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.register.profileExists.ProfileExistsFragment;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodeFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class CompleteAccountProfileFragment extends BaseFragment<CompleteAccountProfilePresenter.Presenter>
        implements CompleteAccountProfilePresenter.View {

    /**
     * Built once per view in onCreateView and reused on every click of the date field.
     */
    private DatePickerDialog mDatePickerDialog;

    public static final String COMPLETE_ACCOUNT_PROFILE_FRAGMENT_TAG = CompleteAccountProfileFragment
            .class.getName();

    /**
     * Bundle keys read by the next screens; PARAM_PHONE_NUMBER carries a hash of the number, not
     * the raw digits.
     */
    public static final String PARAM_TITLE = "param-title";
    public static final String PARAM_SUB_TITLE = "param-sub-title";
    public static final String PARAM_PHONE_NUMBER = "param-phone-number";

    @Inject
    CompleteAccountProfilePresenter.Presenter mPresenter;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.required)
    TextView required;
    @BindView(R.id.phone_number_text)
    TextView phoneNumberText;
    @BindView(R.id.first_name_text)
    TextView firstNameText;
    @BindView(R.id.last_name_text)
    TextView lastNameText;
    @BindView(R.id.dob_text)
    TextView dobText;


    @BindView(R.id.first_name_value)
    EditText firstName;
    @BindView(R.id.last_name_value)
    EditText lastName;
    @BindView(R.id.phone_number_value)
    EditText phoneNumber;
    @BindView(R.id.dob_value)
    EditText dob;

    /**
     * The root view is kept so its window token can hide the keyboard before the date picker
     * opens.
     */
    private View view;

    /**
     * These stay 0 until a date is picked, so a submit without a choice sends 0 for day, month and
     * year; monthOfBirth is 1-based.
     */
    private int dayOfBirth;
    private int monthOfBirth;
    private int yearOfBirth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_register_account_details, container, false);
        ButterKnife.bind(this, view);
        graph().inject(this);
        showProgress();
        // The view must be set before getProfileDetails, because the presenter reports back
        // through it.
        mPresenter.setView(this);
        mPresenter.getProfileDetails(getActivity());
        final Calendar c = Calendar.getInstance();
        initDatePickerDialog(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        return view;
    }

    private void initDatePickerDialog(int year, int month, int day) {
        // The picker reports a 0-based month, so the listener adds 1; picking 5 March arrives as
        // month 2 and is stored as monthOfBirth 3.
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int day) {
                yearOfBirth = year;
                monthOfBirth = month + 1;
                dayOfBirth = day;
                dob.setText(getFormattedDate(yearOfBirth, monthOfBirth, dayOfBirth));
            }
        };
        mDatePickerDialog = new DatePickerDialog(Objects.requireNonNull(getContext()), mDateSetListener, year, month, day);
        // Capping at the current time keeps future birth dates out of the picker.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    private void showDateOfBirthDialog() {
        // The keyboard is hidden first so it does not stay open behind the dialog;
        // getSystemService may return null, hence the check.
        InputMethodManager inputManager = (InputMethodManager)Objects.requireNonNull(getActivity())
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mDatePickerDialog.show();
    }

    @OnClick(R.id.dob_value)
    public void onDateOfBirthEditTextClick() {
        showDateOfBirthDialog();
    }

    @Override
    public boolean isBottomNavigationVisible() {
        return false;
    }

    /**
     * Takes a 1-based month and subtracts 1 for Calendar, undoing the listener's +1; the text
     * layout comes from Utils.getFormattedDate with the default locale.
     */
    private String getFormattedDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day);
        return Utils.getFormattedDate(getContext(), cal, Locale.getDefault());
    }

    @OnClick(R.id.submit_button)
    void onUpdate() {
        closeKeyboard();
        showProgress();
        // The analytics identifier is the SHA-256 of the prepared phone number, so the raw number
        // is never put into the attributes.
        HashMap<String, String> attributes = new HashMap<String, String>() {{
            put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier),  Utils.getSHA256String(
                            Utils.prepareHashString(phoneNumber.getText().toString())));
        }};
        Localytics.tagEvent(getString(R.string.analytics_screen_complete_account_profile_fragment_continue_button), attributes);
        // Raw field text goes to the presenter together with the stored date ints, which are still
        // 0 if no date was picked.
        mPresenter.registerAccountProfile(phoneNumber.getText().toString(),
                firstName.getText().toString(), lastName.getText().toString(),
                dayOfBirth, monthOfBirth, yearOfBirth);
    }

    @Override
    public void onProfileDetailsReceived(final CompleteAccountProfileResponse completeAccountProfileResponse) {
        // Progress is hidden before the attachment check, so it is cleared even when the result is
        // dropped.
        hideProgress();
        if (!isFragmentAttached()) {
            return;
        }
        // Label updates go through runOnUiThread so they touch views on the UI thread, whichever
        // thread delivers the result.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                title.setText(completeAccountProfileResponse.getTitle());
                subTitle.setText(completeAccountProfileResponse.getSubTitle());
                // The parser strips asterisks from each label, and an asterisk resource is added
                // back here to mark each field as required.
                phoneNumberText.setText(completeAccountProfileResponse.getPhoneNumberText() + getString(R.string.asterisk));
                firstNameText.setText(completeAccountProfileResponse.getFirstNameText() + getString(R.string.asterisk));
                lastNameText.setText(completeAccountProfileResponse.getLastNameText() + getString(R.string.asterisk));
                dobText.setText(completeAccountProfileResponse.getDobText() + getString(R.string.asterisk));
            }
        });
    }

    @Override
    public void profileExists(final SubmitAccountProfileResponse submitAccountProfileResponse) {
        hideProgress();
        // Navigation and analytics happen only while attached, since both need the activity.
        if (isFragmentAttached()) {
            HashMap<String, String> attributes = new HashMap<String, String>() {{
                put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier),  Utils.getSHA256String(
                        Utils.prepareHashString(phoneNumber.getText().toString())));
            }};
            Localytics.tagEvent(getString(R.string.analytics_screen_complete_account_profile_fragment_continue_button_success), attributes);
            Bundle bundle = new Bundle();
            // The bundle's phone value hashes the raw text without prepareHashString, unlike the
            // analytics attribute above.
            bundle.putString(PARAM_PHONE_NUMBER, Utils.getSHA256String(phoneNumber.getText().toString()));
            bundle.putString(PARAM_TITLE, submitAccountProfileResponse.getTitle());
            bundle.putString(PARAM_SUB_TITLE, submitAccountProfileResponse.getSubTitle());

            ((MainActivity) Objects.requireNonNull(getActivity())).showFragment(new ProfileExistsFragment(), bundle,
                    ProfileExistsFragment.PROFILE_EXISTS_FRAGMENT_TAG);
        }
    }

    @Override
    public void goToVerificationCode(SubmitAccountProfileResponse submitAccountProfileResponse) {
        hideProgress();
        if (isFragmentAttached()) {
            HashMap<String, String> attributes = new HashMap<String, String>() {{
                put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier),  Utils.getSHA256String(
                        Utils.prepareHashString(phoneNumber.getText().toString())));
            }};
            Localytics.tagEvent(getString(R.string.analytics_screen_complete_account_profile_fragment_continue_button_success), attributes);
            Bundle bundle = new Bundle();
            // The whole submit response goes to the verification screen as a Parcelable under the
            // key "verification_code_bundle".
            bundle.putParcelable("verification_code_bundle", submitAccountProfileResponse);
            bundle.putString(PARAM_PHONE_NUMBER, Utils.getSHA256String(phoneNumber.getText().toString()));
            ((MainActivity) Objects.requireNonNull(getActivity())).showFragment(new VerificationCodeFragment(),
                    bundle, VerificationCodeFragment.VERIFICATION_CODE_FRAGMENT_TAG);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Like the success paths, this only runs while attached.
        if (!isFragmentAttached()) {
            return;
        }
        HashMap<String, String> attributes = new HashMap<String, String>() {{
            put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier),  Utils.getSHA256String(
                    Utils.prepareHashString(phoneNumber.getText().toString())));
        }};
        // Tags the failed-continue event before showing the server's message through the base
        // fragment's showError.
        Localytics.tagEvent(getString(R.string.analytics_screen_complete_account_profile_fragment_continue_button_failed), attributes);
        showError(message);
    }

    @Override
    public String getAnalyticsTag() {
        // The analytics screen tag comes from a string resource.
        return getString(R.string.analytics_screen_tag_complete_account_profile_fragment);
    }
}
