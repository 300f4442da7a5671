/*
 * A credit-card form fragment that either collects a new card or edits an existing one, checks the
 * fields, copies them into a CreditCard and passes it to the presenter. The mode comes from the
 * arguments read in onCreate. A non-null editCreditCardResponse means edit mode: the form is
 * prefilled with a masked card number, and changeCard is called instead of submitCard. Month,
 * year, country and province are picked from SelectionListDialogFragment lists, and a country
 * change swaps the province list. The presenter reports back through onCreditCardAdded or
 * onCreditCardChanged, which show a success screen. Back navigation checks isDataChanged and may
 * show a discard-confirmation dialog first.
 */
package com.dormevex.mychatrapp.account.addCreditCard;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.managePayment.EditCreditCardResponse;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SelectionListDialogFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class AddCreditCardFragment extends BaseFragment<AddCreditCardPresenter.Presenter> implements AddCreditCardPresenter.View {

    /**
     * Argument and result keys; the success-screen bundle built in onCreditCardAdded uses
     * CURRENT_ACCOUNT_BALANCE and ACCOUNT_BALANCE, while onCreate reads the incoming balances
     * under CURRENT_BALANCE_KEY and MONTHLY_BALANCE_KEY.
     */
    public static final String PAYMENT_TOKEN = "payment-token";
    public static final String ACCOUNT_BALANCE = "balance";
    public static final String CURRENT_ACCOUNT_BALANCE = "currentAccountBalance";
    public static final String CARD_INFO = "card";
    public static final String ADD_CREDIT_CARD_FRAGMENT = AddCreditCardFragment.class.getName();
    public static final String ADD_CARD_SCREEN_MODE_KEY = "SCREEN_MODE";
    public static final String CURRENT_BALANCE_KEY = "CURRENT_BALANCE_KEY";
    public static final String MONTHLY_BALANCE_KEY = "MONTHLY_BALANCE_KEY";
    /**
     * Values for the ADD_CARD_SCREEN_MODE_KEY argument; onCreditCardAdded gives modes 3, 2 and 4
     * their own success modes, while 0, 1 and any other value fall to its final branch.
     */
    public static final int ADD_CARD_SCREEN_DEFAULT_MODE_KEY = 0;
    public static final int ADD_CARD_SCREEN_TOP_UP_MODE_KEY = 1;
    public static final int ADD_CARD_SCREEN_AUTO_PAY_MODE_KEY = 3;
    public static final int ADD_CARD_SCREEN_MANAGE_PROFILE_MODE_KEY = 2;
    public static final int ADD_CARD_SCREEN_DATA_PLUS_MODE_KEY = 4;

    @BindView(R.id.card_number_first)
    EditText creditCardFirst;

    @BindView(R.id.card_number_second)
    EditText creditCardSecond;

    @BindView(R.id.card_number_third)
    EditText creditCardThird;

    @BindView(R.id.card_number_fourth)
    EditText creditCardFourth;

    @BindView(R.id.security_code_text)
    EditText securityNumber;

    @BindView(R.id.security_code_string)
    TextView securityCodeString;

    @BindView(R.id.expiry_date_month)
    EditText month_text;

    @BindView(R.id.expiry_date_year)
    EditText year_text;

    @BindView(R.id.add_cart_first_name_text)
    EditText firstName;

    @BindView(R.id.add_cart_last_name_text)
    EditText lastName;

    @BindView(R.id.add_cart_street_number_text)
    EditText streetNumber;

    @BindView(R.id.add_cart_street_number_string)
    TextView streetNumberString;

    @BindView(R.id.add_cart_street_name_text)
    EditText streetName;

    @BindView(R.id.add_cart_suite_text)
    EditText suite;

    @BindView(R.id.add_cart_country_text)
    EditText country_text;

    @BindView(R.id.add_cart_city_text)
    EditText city;

    @BindView(R.id.add_cart_province_text)
    EditText province_text;

    @BindView(R.id.add_cart_postal_code_text)
    EditText postalCode;

    @BindView(R.id.add_cart_error_text)
    TextView errorText;

    @BindView(R.id.checkbox_text)
    TextView checkBoxText;

    @BindView(R.id.terms_and_conditions_check_box)
    CheckBox termsCheckBox;

    @Inject
    AddCreditCardPresenter.Presenter mPresenter;

    /**
     * Passed unchanged to both submitCard and changeCard.
     */
    private String paymentToken;

    /**
     * Built by setDropDownItems only when creditCard or editCreditCardResponse was supplied;
     * otherwise these stay null and the picker fields get no click listeners.
     */
    private SelectionListDialogFragment monthListDialogFragment;
    private SelectionListDialogFragment yearListDialogFragment;
    private SelectionListDialogFragment countryListDialogFragment;
    private SelectionListDialogFragment provinceListDialogFragment;
    private String previousFragmentTag;

    /**
     * Non-null selects edit mode throughout: prefill, hidden fields, changeCard on save and the
     * edit-mode comparison in isDataChanged.
     */
    private EditCreditCardResponse editCreditCardResponse;
    /**
     * Supplies the month and year lists; when present it is also the object onSaveCard fills, so
     * fields it already holds that the form never sets are kept.
     */
    private CreditCard creditCard;
    private String currentAccountBalance;
    private String balance;
    private int formMode;
    private TapMenuNavigationListener tapMenuNavigationListener;
    private MenuItem selectedTapItem;
    private android.view.View view;
    /**
     * Country text captured just before the country picker opens, so the watcher rebuilds the
     * province list only when the chosen country differs.
     */
    private String currentCountry;
    /**
     * While true, a country change keeps the province text instead of clearing it; set by
     * setLoadedValues and cleared when the country field is clicked.
     */
    private boolean isLoadingCard;
    private AlertDialog discardConfirmDialog;
    /**
     * Value onBackPressed returns when the form has changes; it starts true and becomes false once
     * the user confirms the discard with no tap-menu listener set.
     */
    private boolean isIgnoreDiscardDataCheck = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentToken = bundle.getString(PAYMENT_TOKEN);
            editCreditCardResponse = bundle.getParcelable("user");
            creditCard = bundle.getParcelable("card");
            if (bundle.containsKey(CreditCardRechargeFragment.CREDIT_CARD_RECHARGE_FRAGMENT_TAG))
                previousFragmentTag = bundle.getString(CreditCardRechargeFragment.CREDIT_CARD_RECHARGE_FRAGMENT_TAG, null);
            if (bundle.containsKey(CURRENT_BALANCE_KEY))
                currentAccountBalance = bundle.getString(CURRENT_BALANCE_KEY, null);
            if (bundle.containsKey(MONTHLY_BALANCE_KEY))
                balance = bundle.getString(MONTHLY_BALANCE_KEY, null);
            // Falls back to mode 0 when the key is missing; with no arguments at all the int field
            // also stays 0.
            formMode = bundle.getInt(ADD_CARD_SCREEN_MODE_KEY, ADD_CARD_SCREEN_DEFAULT_MODE_KEY);
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_add_credit_card, container, false);

        ButterKnife.bind(this, view);
        // Fills the @Inject field mPresenter, so it must run before mPresenter.setView on the next
        // lines.
        graph().inject(this);
        initToolbar(false);
        mPresenter.setView(this);

        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset before the dropdowns are built, so the comparison in the country watcher never
        // sees null.
        currentCountry = "";
        // creditCard takes priority for the month and year lists; if both arguments are null, no
        // pickers or loaded values are set up.
        if (creditCard != null) {
            setDropDownItems(creditCard.getMonths(), creditCard.getYears());
        } else if (editCreditCardResponse != null) {
            setDropDownItems(editCreditCardResponse.getMonths(), editCreditCardResponse.getYears());
        }

        // Registered after setDropDownItems, so the country text written by setLoadedValues does
        // not pass through this watcher.
        country_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the field held Canada when clicked and USA is picked, so the texts
                // differ, the states list is loaded and the province is cleared unless a card is
                // loading.
                if (!currentCountry.equals(country_text.getText().toString())) {
                    if (country_text.getText().toString().equals(getString(R.string.usa))) {
                        initProvinceDialog(new ArrayList<>(Arrays.asList(
                                getResources().getStringArray(R.array.manage_payments_states))));
                        if (!isLoadingCard)
                            province_text.setText(null);
                    } else {
                        initProvinceDialog(new ArrayList<>(Arrays.asList(
                                getResources().getStringArray(R.array.manage_payments_province))));
                        if (!isLoadingCard)
                            province_text.setText(null);
                    }
                }
            }
        });


        // Chains focus first to second to third to fourth; the fourth group has no watcher and
        // focus stays there.
        cardNumberCount(creditCardFirst, creditCardSecond);

        cardNumberCount(creditCardSecond, creditCardThird);

        cardNumberCount(creditCardThird, creditCardFourth);

        // The Done key on the last field saves the form as if the save button were pressed.
        postalCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSaveCard();
                    return true;
                }
                return false;
            }
        });

        // Always starts unticked, so validEnter fails until the user ticks the terms box, even
        // when editing an existing card.
        termsCheckBox.setChecked(false);
    }

    /**
     * Moves focus to next when current holds exactly four characters; a text of any other length,
     * such as five pasted digits, leaves focus where it is.
     */
    private void cardNumberCount(EditText current, EditText next) {
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (current.getText().toString().length() == 4) {
                    next.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Creates the four picker dialogs. Each selection writes the chosen text into its field and
     * moves focus onward. Each field's focus listener calls performClick, so tabbing into a field
     * also opens its picker. Loaded values are applied last so that they override the default
     * province list.
     */
    private void setDropDownItems(List<String> months, List<String> years) {
        monthListDialogFragment = SelectionListDialogFragment.newInstance(null,
                new ArrayList<>(months));
        monthListDialogFragment.setDataListSelectionListener(data -> {
            month_text.setText(data);
            // Focus moves right from month to year, whose focus listener then opens the year
            // picker straight away.
            month_text.focusSearch(android.view.View.FOCUS_RIGHT).requestFocus();
        });

        yearListDialogFragment = SelectionListDialogFragment.newInstance(null,
                new ArrayList<>(years));
        yearListDialogFragment.setDataListSelectionListener(data -> {
            year_text.setText(data);
            year_text.focusSearch(android.view.View.FOCUS_DOWN).requestFocus();
            // The keyboard is opened after the year, country and province picks, but not after a
            // month pick.
            openSoftKeyboard();
        });

        countryListDialogFragment = SelectionListDialogFragment.newInstance(null,
                new ArrayList<>(Arrays.asList(
                        getResources().getStringArray(R.array.manage_payments_country))));
        countryListDialogFragment.setDataListSelectionListener(data -> {
            country_text.setText(data);
            country_text.focusSearch(android.view.View.FOCUS_DOWN).requestFocus();
            openSoftKeyboard();
        });

        // Canadian provinces are the default list until a country is chosen or a US card is
        // loaded.
        initProvinceDialog(new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.manage_payments_province))));

        month_text.setOnClickListener(view -> monthListDialogFragment.show(getFragmentManager(), "month_dialog_tag"));
        month_text.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                month_text.performClick();
            }
        });

        year_text.setOnClickListener(view -> yearListDialogFragment.show(getFragmentManager(), "year_dialog_tag"));
        year_text.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                year_text.performClick();
            }
        });

        // Records the country before the picker opens and clears the loading flag, so a real user
        // change from here on clears the province.
        country_text.setOnClickListener(view -> {
            isLoadingCard = false;
            currentCountry = country_text.getText().toString();
            countryListDialogFragment.show(getFragmentManager(), "country_dialog_tag");
        });
        country_text.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                country_text.performClick();
            }
        });

        province_text.setOnClickListener(view -> provinceListDialogFragment.show(getFragmentManager(), "province_dialog_tag"));
        province_text.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                province_text.performClick();
            }
        });

        // Must follow the default province list above, because setLoadedValues may replace it with
        // the states list for a US card.
        if (editCreditCardResponse != null) {
            setLoadedValues();
        }
    }

    /**
     * Replaces the province dialog and its listener each time; the current province text is left
     * to the caller to keep or clear.
     */
    private void initProvinceDialog(ArrayList<String> provinceLIst) {
        provinceListDialogFragment = SelectionListDialogFragment.newInstance(null,
                provinceLIst);
        provinceListDialogFragment.setDataListSelectionListener(data -> {
            province_text.setText(data);
            province_text.focusSearch(android.view.View.FOCUS_DOWN).requestFocus();
            openSoftKeyboard();
        });
    }

    /**
     * Fills the form from editCreditCardResponse. The first three number groups get the star mask,
     * the fourth gets the last four digits, and none of the four is focusable. The security code
     * and street number are made invisible, so validEnter skips their checks.
     */
    private void setLoadedValues() {
        isLoadingCard = true;
        creditCardFirst.setText(getString(R.string.manage_payments_card_stars));
        creditCardFirst.setFocusable(false);
        creditCardSecond.setText(getString(R.string.manage_payments_card_stars));
        creditCardSecond.setFocusable(false);
        creditCardThird.setText(getString(R.string.manage_payments_card_stars));
        creditCardThird.setFocusable(false);
        creditCardFourth.setText(editCreditCardResponse.getLastFour());
        creditCardFourth.setFocusable(false);
        securityNumber.setVisibility(android.view.View.INVISIBLE);
        securityCodeString.setVisibility(android.view.View.INVISIBLE);
        month_text.setText(editCreditCardResponse.getSelectedExpiryMonth());
        year_text.setText(editCreditCardResponse.getSelectedExpiryYear());
        firstName.setText(editCreditCardResponse.getFirstName());
        lastName.setText(editCreditCardResponse.getLastName());
        streetNumber.setVisibility(android.view.View.INVISIBLE);
        streetNumberString.setVisibility(android.view.View.INVISIBLE);
        streetName.setText(editCreditCardResponse.getAddress());
        suite.setText(editCreditCardResponse.getSuite());
        // Only a selected country equal to the us string shows USA with the states list; every
        // other value, including an empty one, shows Canada with the provinces list.
        if (editCreditCardResponse.getSelectedCounty().equals(getString(R.string.us))) {
            country_text.setText(getString(R.string.usa));
            initProvinceDialog(new ArrayList<>(Arrays.asList(
                    getResources().getStringArray(R.array.manage_payments_states))));
        } else {
            country_text.setText(getString(R.string.canada));
            initProvinceDialog(new ArrayList<>(Arrays.asList(
                    getResources().getStringArray(R.array.manage_payments_province))));
        }
        city.setText(editCreditCardResponse.getCity());
        postalCode.setText(editCreditCardResponse.getPostalCode());
        // Set after the country so the province text matches the province list just chosen.
        province_text.setText(editCreditCardResponse.getSelectedProvince());
    }

    @Override
    public void onCreditCardAdded() {
        // Modes 3, 2 and 4 each map to their own success mode with the same message; the mode 0
        // and 1 path below also checks where the user came from.
        if (formMode == ADD_CARD_SCREEN_AUTO_PAY_MODE_KEY) {
            ((MainActivity) getActivity()).showFragment(
                    SuccessFragment.newInstance(SuccessFragment.AUTO_PAY_CREDIT_CARD_ADDED_SUCCESS_MODE,
                            getString(R.string.success_credit_card)),
                    null, SuccessFragment.TAG, false);
        } else if (formMode == ADD_CARD_SCREEN_MANAGE_PROFILE_MODE_KEY) {
            ((MainActivity) getActivity()).showFragment(
                    SuccessFragment.newInstance(SuccessFragment.MANAGE_PROFILE_CREDIT_CARD_ADDED_SUCCESS_MODE,
                            getString(R.string.success_credit_card)),
                    null, SuccessFragment.TAG, false);
        } else if (formMode == ADD_CARD_SCREEN_DATA_PLUS_MODE_KEY) {
            ((MainActivity) getActivity()).showFragment(
                    SuccessFragment.newInstance(SuccessFragment.DATA_PLUS_CREDIT_CARD_ADDED_SUCCESS_MODE,
                            getString(R.string.success_credit_card)),
                    null, SuccessFragment.TAG, false);
        } else {
            // Only a caller from the recharge screen gets the two balances forwarded; either
            // balance may be null if its key was absent from the arguments.
            if (previousFragmentTag != null && previousFragmentTag.equals(CreditCardRechargeFragment.CREDIT_CARD_RECHARGE_FRAGMENT_TAG)) {
                Bundle bundle = new Bundle();
                bundle.putString(CURRENT_ACCOUNT_BALANCE, currentAccountBalance);
                bundle.putString(ACCOUNT_BALANCE, balance);

                bundle.putInt("SCREEN_MODE_KEY", SuccessFragment.CREDIT_CARD_ADDED_SUCCESS_MODE);
                bundle.putString("DESCRIPTION_KEY", getString(R.string.success_credit_card));
                ((MainActivity) getActivity()).showFragment(
                        new SuccessFragment(),
                        bundle, SuccessFragment.TAG, false);
            } else {
                ((MainActivity) getActivity()).showFragment(
                        SuccessFragment.newInstance(SuccessFragment.CREDIT_CARD_ADDED_SUCCESS_MODE,
                                getString(R.string.success_credit_card)),
                        null, SuccessFragment.TAG, false);
            }
        }
    }

    /**
     * Runs after changeCard succeeds and shows the card-modified message whatever formMode is.
     */
    @Override
    public void onCreditCardChanged() {
        ((MainActivity) getActivity()).showFragment(
                SuccessFragment.newInstance(SuccessFragment.CREDIT_CARD_MODIFIED_SUCCESS_MODE,
                        getString(R.string.success_credit_card_modified)),
                null, SuccessFragment.TAG, false);
    }

    /**
     * Validation runs first and stops the save with errorText showing; no progress is shown and
     * the presenter is not called.
     */
    @OnClick(R.id.save_credit_card)
    void onSaveCard() {
        closeKeyboard();
        if (!validEnter()) {
            return;
        }

        // A new CreditCard is created only when none came in the arguments; otherwise the argument
        // object is updated in place.
        if (creditCard == null) {
            creditCard = new CreditCard();
        }

        // Card information

        creditCard.setCardNumberFirstFour(creditCardFirst.getText().toString().trim());
        // In edit mode the first three groups still hold the star mask written by setLoadedValues,
        // and it is copied here as typed.
        creditCard.setCardNumberSecondFour(creditCardSecond.getText().toString().trim());
        creditCard.setCardNumberThirdFour(creditCardThird.getText().toString().trim());
        creditCard.setCardNumberFourthFour(creditCardFourth.getText().toString().trim());

        // In edit mode this field is invisible but its text, normally empty, is still copied.
        creditCard.setCvn(securityNumber.getText().toString().trim());

        creditCard.setExpirationMonth(month_text.getText().toString().trim());
        creditCard.setExpirationYear(year_text.getText().toString().trim());

        creditCard.setFirstName(firstName.getText().toString().trim());
        creditCard.setLastName(lastName.getText().toString().trim());

        // User Information

        creditCard.setAddress1(streetNumber.getText().toString().trim());
        // Address1 takes the street number, address2 the street name and address3 the suite.
        creditCard.setAddress2(streetName.getText().toString().trim());
        creditCard.setAddress3(suite.getText().toString().trim());

        // The displayed country label is converted by Utils.countryValue before it is stored.
        creditCard.setCountry(Utils.countryValue(getActivity(), country_text.getText().toString().trim()));
        creditCard.setCity(city.getText().toString().trim());
        // The region converter is chosen by the USA label: Utils.stateValue for it,
        // Utils.provinceValue for any other country.
        if (country_text.getText().toString().trim().equals(getString(R.string.usa))) {
            creditCard.setRegion(Utils.stateValue(province_text.getText().toString().trim()));
        } else {
            creditCard.setRegion(Utils.provinceValue(province_text.getText().toString().trim()));
        }
        creditCard.setPostalCode(postalCode.getText().toString().trim());

        // The analytics event is sent with an empty attribute map.
        @SuppressWarnings("serial") final HashMap attributes = new HashMap<String, String>() {
        };
        Localytics.tagEvent(getString(R.string.analytics_cc_info_save_button), attributes);
        // Progress is shown before the presenter call; the success callbacks above only navigate.
        showProgress();
        if (editCreditCardResponse != null) {
            mPresenter.changeCard(creditCard,
                    getActivity(), paymentToken);
        } else
            mPresenter.submitCard(creditCard, getActivity(), paymentToken);
    }

    /**
     * Checks every rule instead of stopping at the first failure. Each failing message is added to
     * one error line with a trailing space. Example: an empty first name and an unticked box give
     * the first-name message, a space, the check-box message and a space. The method returns true
     * only if every rule passes.
     */
    private boolean validEnter() {
        boolean isFiledFill = true;
        StringBuilder errorBuilder = new StringBuilder();
        if (creditCardFirst.getText().toString().isEmpty() || creditCardSecond.getText()
                .toString().isEmpty() || creditCardThird.getText().toString().isEmpty() ||
                creditCardFourth.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_credit_card)).append(" ");
        }

        // The security code, street number and city are required only while visible;
        // setLoadedValues hides the first two in edit mode.
        if (securityNumber.getVisibility() == android.view.View.VISIBLE && securityNumber.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_security_code)).append(" ");
        }

        if (month_text.getText().toString().isEmpty() || year_text.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_expiry_date)).append(" ");
        }

        if (firstName.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_first_name)).append(" ");
        }

        if (lastName.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_last_name)).append(" ");
        }

        if (streetNumber.getVisibility() == android.view.View.VISIBLE && streetNumber.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_street_number)).append(" ");
        }

        if (streetName.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_street_name)).append(" ");
        }

        if (country_text.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_country)).append(" ");
        }

        if (city.getVisibility() == android.view.View.VISIBLE && city.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_city)).append(" ");
        }

        if (province_text.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_province)).append(" ");
        }

        if (postalCode.getText().toString().isEmpty()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_postal_code)).append(" ");
        }

        if (!termsCheckBox.isChecked()) {
            isFiledFill = false;
            errorBuilder.append(getString(R.string.error_check_box)).append(" ");
        }

        // The error line is hidden again once a later save attempt passes every rule.
        if (!isFiledFill) {
            errorText.setVisibility(android.view.View.VISIBLE);
            errorText.setText(errorBuilder.toString());
        } else {
            errorText.setVisibility(android.view.View.GONE);
        }
        return isFiledFill;
    }

    /**
     * In edit mode, compares each editable field with the loaded card; the suite is not compared,
     * and the country is compared after Utils.countryValue converts its label. In new-card mode,
     * any non-empty field counts as a change. The country counts as unchanged only when it equals
     * the Canada label, ignoring case.
     */
    public boolean isDataChanged() {
        if (editCreditCardResponse != null) {
            String country = country_text.getText().toString();
            return !month_text.getText().toString().equals(editCreditCardResponse.getSelectedExpiryMonth()) ||
                    !year_text.getText().toString().equals(editCreditCardResponse.getSelectedExpiryYear()) ||
                    !firstName.getText().toString().equals(editCreditCardResponse.getFirstName()) ||
                    !lastName.getText().toString().equals(editCreditCardResponse.getLastName()) ||
                    !streetName.getText().toString().equals(editCreditCardResponse.getAddress()) ||
                    !Utils.countryValue(getActivity(), country).equals(editCreditCardResponse.getSelectedCounty()) ||
                    !city.getText().toString().equals(editCreditCardResponse.getCity()) ||
                    !province_text.getText().toString().equals(editCreditCardResponse.getSelectedProvince()) ||
                    !postalCode.getText().toString().equals(editCreditCardResponse.getPostalCode());
        } else {
            return !creditCardFirst.getText().toString().equals("") ||
                    !creditCardSecond.getText().toString().equals("") ||
                    !creditCardThird.getText().toString().equals("") ||
                    !creditCardFourth.getText().toString().equals("") ||
                    !month_text.getText().toString().equals("") ||
                    !year_text.getText().toString().equals("") ||
                    !securityNumber.getText().toString().equals("") ||
                    !firstName.getText().toString().equals("") ||
                    !lastName.getText().toString().equals("") ||
                    !streetNumber.getText().toString().equals("") ||
                    !streetName.getText().toString().equals("") ||
                    !suite.getText().toString().equals("") ||
                    !country_text.getText().toString().equalsIgnoreCase(getStringText(R.string.canada)) ||
                    !city.getText().toString().equals("") ||
                    !province_text.getText().toString().equals("") ||
                    !postalCode.getText().toString().equals("");
        }
    }

    /**
     * Builds the dialog once and reuses it, showing it again only when it is not already on
     * screen, so repeated back presses do not stack dialogs.
     */
    public void showDiscardDataConfirmDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        if (discardConfirmDialog == null) {
            discardConfirmDialog = alertDialog
                    .setMessage(getString(R.string.discard_data_confirm_msg))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // With a tap-menu listener set, confirming forwards the saved menu
                            // item and leaves the back flag unchanged.
                            if (tapMenuNavigationListener != null) {
                                tapMenuNavigationListener.onTapMenuNavigationListener(selectedTapItem);
                            } else {
                                // Cleared before the activity's back press so that any later
                                // onBackPressed call with changed data returns false.
                                isIgnoreDiscardDataCheck = false;
                                if (getActivity() != null)
                                    getActivity().onBackPressed();
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            discardConfirmDialog.show();
        } else if (!discardConfirmDialog.isShowing()) {
            discardConfirmDialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The dialog is only shown here; the answer arrives later through its buttons, so this
        // call returns the current flag value.
        if (isDataChanged()) {
            showDiscardDataConfirmDialog();
            return isIgnoreDiscardDataCheck;
        } else {
            // An unchanged form returns false without showing any dialog.
            return false;
        }
    }

    @Override
    public String getAnalyticsTag() {
        return getStringText(R.string.analytics_screen_tag_add_creditCard_fragment);
    }

    /**
     * The pair is kept for the discard dialog's yes button, which passes selectedTapItem to the
     * listener instead of going back.
     */
    public void setTapMenuNavigationListener(TapMenuNavigationListener listener, MenuItem selectedTapItem) {
        this.tapMenuNavigationListener = listener;
        this.selectedTapItem = selectedTapItem;
    }

    public interface TapMenuNavigationListener {
        void onTapMenuNavigationListener(MenuItem item);
    }

    /**
     * toggleSoftInput flips the keyboard's state rather than only opening it; nothing happens when
     * the input method service is unavailable.
     */
    private void openSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
