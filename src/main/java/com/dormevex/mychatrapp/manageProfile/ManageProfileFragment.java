/*
 * Shows the user's profile as read-only label/value rows and lets the user switch those rows into
 * editable fields, validate them and send the changes. On the first view creation the fragment
 * injects its presenter, registers itself as the presenter's view and requests the profile. The
 * presenter answers through onProfileDataReceived, which caches the response, fills the fields and
 * builds the province picker. The edit button rearranges each row's constraints and enables the
 * inputs; the save button validates, copies field values into the cached response and the
 * activity's account details, returns to read mode and passes the response to the presenter. The
 * readMode flag, set by the mode switches and read by back handling, triggers a confirmation
 * dialog when leaving with unsaved edits.
 */
package com.dormevex.mychatrapp.manageProfile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SelectionListDialogFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements the presenter's View contract so the presenter can hand the loaded profile back
 * through onProfileDataReceived.
 */
public class ManageProfileFragment extends BaseFragment<ManageProfilePresenter.Presenter> implements ManageProfilePresenter.View {
    /**
     * Holds the fully qualified class name of this fragment.
     */
    public static String MANAGE_PROFILE_FRAGMENT_TAG = ManageProfileFragment.class.getName();
    /**
     * Null until graph().inject runs in onCreateView, so no presenter call may happen before that
     * point.
     */
    @Inject
    ManageProfilePresenter.Presenter mPresenter;

    @BindView(R.id.firstNameTextView)
    TextView firstNameTextView;
    @BindView(R.id.firstNameEditText)
    EditText firstNameEditText;
    @BindView(R.id.firstNameSeparator)
    View firsNameSeparator;
    @BindView(R.id.middleNameTextView)
    TextView middleNameTextView;
    @BindView(R.id.middleNameEditText)
    EditText middleNameEditText;
    @BindView(R.id.middleNameSeparator)
    View middleNameSeparator;
    @BindView(R.id.lastNameTextView)
    TextView lastNameTextView;
    @BindView(R.id.lastNameEditText)
    EditText lastNameEditText;
    @BindView(R.id.lastNameSeparator)
    View lastNameSeparator;
    @BindView(R.id.usernameTextView)
    TextView usernameTextView;
    @BindView(R.id.usernameEditText)
    EditText usernameEditText;
    @BindView(R.id.usernameSeparator)
    View usernameSeparator;
    @BindView(R.id.emailTextView)
    TextView emailTextView;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.emailSeparator)
    View emailSeparator;
    @BindView(R.id.profileEditButton)
    Button profileEditButton;

    @BindView(R.id.addressSummaryTitleTextView)
    TextView addressSummaryTitleTextView;
    @BindView(R.id.addressSummaryValueTextView)
    TextView addressSummaryValueTextView;

    @BindView(R.id.addressLine1TextView)
    TextView addressLine1TextView;
    @BindView(R.id.addressLine1EditText)
    EditText addressLine1EditText;
    @BindView(R.id.addressLine2TextView)
    TextView addressLine2TextView;
    @BindView(R.id.addressLine2EditText)
    EditText addressLine2EditText;

    @BindView(R.id.streetNumberTextView)
    TextView streetNumberTextView;
    @BindView(R.id.streetNumberEditText)
    EditText streetNumberEditText;
    @BindView(R.id.streetNameTextView)
    TextView streetNameTextView;
    @BindView(R.id.streetNameEditText)
    EditText streetNameEditText;
    @BindView(R.id.unitNumberTextView)
    TextView unitNumberTextView;
    @BindView(R.id.unitNumberEditText)
    EditText unitNumberEditText;

    @BindView(R.id.cityTextView)
    TextView cityTextView;
    @BindView(R.id.cityEditText)
    EditText cityEditText;
    @BindView(R.id.provinceTextView)
    TextView provinceTextView;
    @BindView(R.id.provinceEditText)
    EditText provinceEditText;
    @BindView(R.id.postalCodeTextView)
    TextView postalCodeTextView;
    @BindView(R.id.postalCodeEditText)
    EditText postalCodeEditText;

    @BindView(R.id.profileRequiredFieldsTextView)
    TextView profileRequiredFieldsTextView;

    @BindView(R.id.personalProfileSaveBtn)
    Button personalProfileSaveBtn;
    @BindView(R.id.provinceBtn)
    Button provinceBtn;

    @BindView(R.id.group_address_lines)
    Group groupAddressLines;
    @BindView(R.id.group_address_street)
    Group groupAddressStreet;
    @BindView(R.id.group_city_province_code)
    Group groupCityProvinceCode;
    @BindView(R.id.group_address_summary)
    Group groupAddressSummary;

    @BindView(R.id.add_cart_error_text)
    TextView errorText;

    /**
     * Cached root view; once set, later onCreateView calls return it without binding, injecting or
     * fetching the profile again.
     */
    private View view;
    /**
     * True while fields are read-only. Each switchToEditMode call sets it false and each row-level
     * switchToReadMode call sets it true; onBackPressed reads it to decide whether to ask before
     * leaving.
     */
    private boolean readMode = true;
    /**
     * Null until onProfileDataReceived; afterwards the edit, save and read-mode switches read its
     * address-line flag, and save writes the edited values back into this same object.
     */
    private ManageProfileResponse manageProfileResponse;
    /**
     * Created in populateUi once data arrives; while null, province clicks do nothing.
     */
    private SelectionListDialogFragment mProvinceListDialogFragment;
    /**
     * Built lazily on the first back press in edit mode and reused for every later one.
     */
    private AlertDialog discardConfirmDialog;
    /**
     * Starts true and becomes false only when the user confirms discarding; onBackPressed returns
     * it while in edit mode.
     */
    private boolean isIgnoreDiscardDataCheck = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything inside runs only on the first creation, so the profile is requested once per
        // fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_manage_profile_layout, container, false);
            ButterKnife.bind(this, view);
            // Injection must precede setView because mPresenter is the injected field.
            graph().inject(this);
            mPresenter.setView(this);
            // Starting state is read mode: the address edit groups are hidden and only the
            // one-text summary is shown.
            groupAddressLines.setVisibility(View.GONE);
            groupAddressStreet.setVisibility(View.GONE);
            groupCityProvinceCode.setVisibility(View.GONE);
            groupAddressSummary.setVisibility(View.VISIBLE);
            cityEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's Next action on the city field opens the province picker
                    // instead of moving focus, because the province is chosen from a list.
                    // Returning true consumes every action on this field, not only Next.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        onProvinceBtnClick();
                    }
                    return true;
                }
            });
            // Consumes every editor action, so the keyboard's action key does nothing on the
            // postal code field.
            postalCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return true;
                }
            });

            initUI();
            // Progress stays visible until onProfileDataReceived hides it.
            showProgress();
            mPresenter.getProfileDetails(getActivity());
        }
        return view;
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_manage_profile_fragment);
    }

    private void initUI() {
        setToolbarTitle(getString(R.string.toolbar_manage_profile_title));
    }

    private void initProvinceDialog(ArrayList<String> provinceList) {
        // Empty title; the list holds the province display values gathered in populateUi.
        mProvinceListDialogFragment = SelectionListDialogFragment.newInstance("", provinceList);
        mProvinceListDialogFragment.setDataListSelectionListener(new SelectionListDialogFragment.DataListSelectionListener() {
            @Override
            public void onDataListSelectionListener(String selectedProvince) {
                // After a pick, the province text is filled, focus moves on to the postal code and
                // the soft keyboard is forced open so typing can continue there.
                provinceEditText.setText(selectedProvince);
                postalCodeEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                }
            }
        });
    }

    @OnClick(R.id.profileEditButton)
    public void onProfileEditButton() {
        Localytics.tagEvent(getString(R.string.analytics_manage_profile_edit_button_clicked));
        // Stays disabled until switchToReadMode re-enables it, so the edit setup cannot run twice
        // on top of itself.
        profileEditButton.setEnabled(false);

        // Restacks each personal row: header on top, input below it, separator below the input.
        switchToEdit(firstNameTextView, firstNameEditText, firsNameSeparator);
        switchToEdit(middleNameTextView, middleNameEditText, middleNameSeparator);
        switchToEdit(lastNameTextView, lastNameEditText, lastNameSeparator);
        switchToEdit(usernameTextView, usernameEditText, usernameSeparator);
        switchToEdit(emailTextView, emailEditText, emailSeparator);


        profileRequiredFieldsTextView.setVisibility(View.VISIBLE);

        // Edit labels are set before switchToEditMode because that method copies each header's
        // current text into the input's hint. The middle name header keeps its read label.
        firstNameTextView.setText(R.string.profile_firstName_edit);
        lastNameTextView.setText(R.string.profile_lastName_edit);
        usernameTextView.setText(R.string.profile_username_edit);
        emailTextView.setText(R.string.profile_email_edit);

        switchToEditMode(firstNameTextView, firstNameEditText, null);
        switchToEditMode(middleNameTextView, middleNameEditText, null);
        switchToEditMode(lastNameTextView, lastNameEditText, null);
        switchToEditMode(usernameTextView, usernameEditText, null);
        switchToEditMode(emailTextView, emailEditText, null);

        groupAddressSummary.setVisibility(View.GONE);

        // Only one address variant is shown, chosen by the loaded response's flag; this needs the
        // profile to have been received first.
        if (manageProfileResponse.getUseAddressLine()) {
            groupAddressLines.setVisibility(View.VISIBLE);
            switchToEditMode(addressLine1TextView, addressLine1EditText, null);
            switchToEditMode(addressLine2TextView, addressLine2EditText, null);
        } else {
            groupAddressStreet.setVisibility(View.VISIBLE);
            switchToEditMode(streetNumberTextView, streetNumberEditText, null);
            switchToEditMode(streetNameTextView, streetNameEditText, null);
            switchToEditMode(unitNumberTextView, unitNumberEditText, null);
        }

        groupCityProvinceCode.setVisibility(View.VISIBLE);
        switchToEditMode(cityTextView, cityEditText, null);
        // Passing provinceBtn makes this the only row whose picker button becomes visible.
        switchToEditMode(provinceTextView, provinceEditText, provinceBtn);
        switchToEditMode(postalCodeTextView, postalCodeEditText, null);

        personalProfileSaveBtn.setVisibility(View.VISIBLE);

    }

    /**
     * Inverse of switchToEdit: header and input share one line, the input's top is tied to the
     * header and its text is right-aligned. The value -1 is ConstraintLayout's UNSET and clears a
     * constraint.
     */
    private void switchToReadOnly(TextView header, EditText editText, View separator) {
        // Change layout so that header align to left and edit text align to right.
        ConstraintLayout.LayoutParams headerParams = (ConstraintLayout.LayoutParams) header.getLayoutParams();
        // Header now ends where the input starts instead of stretching to the parent's end.
        headerParams.endToStart = editText.getId();
        headerParams.endToEnd = -1;
        header.setLayoutParams(headerParams);

        ConstraintLayout.LayoutParams editTextParams = (ConstraintLayout.LayoutParams) editText.getLayoutParams();
        editTextParams.topToTop = header.getId();
        editTextParams.topToBottom = -1;
        editTextParams.startToStart = -1;
        editText.setLayoutParams(editTextParams);

        editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        // The separator hangs below the header because the input sits on the header's line.
        ConstraintLayout.LayoutParams separatorParams = (ConstraintLayout.LayoutParams) separator.getLayoutParams();
        separatorParams.topToBottom = header.getId();
    }

    /**
     * Header spans to the parent's end (0 is the parent id), the input is pinned below it to the
     * parent's start, and the separator moves below the input, giving a label-above-field layout.
     */
    private void switchToEdit(TextView header, EditText editText, View separator) {
        // Change layout so that header align to top and edit text align to bottom.
        ConstraintLayout.LayoutParams headerParams = (ConstraintLayout.LayoutParams) header.getLayoutParams();
        headerParams.endToStart = -1;
        headerParams.endToEnd = 0;
        header.setLayoutParams(headerParams);

        ConstraintLayout.LayoutParams editTextParams = (ConstraintLayout.LayoutParams) editText.getLayoutParams();
        editTextParams.topToTop = -1;
        editTextParams.topToBottom = header.getId();
        editTextParams.startToStart = 0;
        editText.setLayoutParams(editTextParams);

        editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        ConstraintLayout.LayoutParams separatorParams = (ConstraintLayout.LayoutParams) separator.getLayoutParams();
        separatorParams.topToBottom = editText.getId();
    }

    /**
     * Restores the read-only layout, labels, hints, enabled states and group visibility, and
     * re-enables the edit button. Save calls this after copying values into the response.
     */
    public void switchToReadMode() {
        profileEditButton.setEnabled(true);

        switchToReadOnly(firstNameTextView, firstNameEditText, firsNameSeparator);
        switchToReadOnly(middleNameTextView, middleNameEditText, middleNameSeparator);
        switchToReadOnly(lastNameTextView, lastNameEditText, lastNameSeparator);
        switchToReadOnly(usernameTextView, usernameEditText, usernameSeparator);
        switchToReadOnly(emailTextView, emailEditText, emailSeparator);

        profileRequiredFieldsTextView.setVisibility(View.GONE);

        firstNameTextView.setText(R.string.profile_firstName);
        lastNameTextView.setText(R.string.profile_lastName);
        usernameTextView.setText(R.string.profile_username);
        emailTextView.setText(R.string.profile_email);

        // Each call clears the row's hint, disables its input and sets readMode true.
        switchToReadMode(firstNameTextView, firstNameEditText, null);
        switchToReadMode(middleNameTextView, middleNameEditText, null);
        switchToReadMode(lastNameTextView, lastNameEditText, null);
        switchToReadMode(usernameTextView, usernameEditText, null);
        switchToReadMode(emailTextView, emailEditText, null);

        // The summary text is set only in populateUi, so this shows the address as it was last
        // populated.
        groupAddressSummary.setVisibility(View.VISIBLE);

        // Uses the same flag as the edit path, so the variant hidden here is the one shown on
        // edit.
        if (manageProfileResponse.getUseAddressLine()) {
            groupAddressLines.setVisibility(View.GONE);
            switchToReadMode(addressLine1TextView, addressLine1EditText, null);
            switchToReadMode(addressLine2TextView, addressLine2EditText, null);
        } else {
            groupAddressStreet.setVisibility(View.GONE);
            switchToReadMode(streetNumberTextView, streetNumberEditText, null);
            switchToReadMode(streetNameTextView, streetNameEditText, null);
            switchToReadMode(unitNumberTextView, unitNumberEditText, null);
        }

        groupCityProvinceCode.setVisibility(View.GONE);
        switchToReadMode(cityTextView, cityEditText, null);
        switchToReadMode(provinceTextView, provinceEditText, provinceBtn);
        switchToReadMode(postalCodeTextView, postalCodeEditText, null);

        cityEditText.setVisibility(View.GONE);
        cityEditText.setVisibility(View.GONE);
        cityEditText.setVisibility(View.GONE);

        personalProfileSaveBtn.setVisibility(View.GONE);
    }

    /**
     * A no-op until populateUi has built the dialog from the loaded province map.
     */
    private void showProviceDialog() {
        if (mProvinceListDialogFragment != null) {
            mProvinceListDialogFragment.show(getFragmentManager(), "dialog");
        }
    }

    @OnClick(R.id.provinceBtn)
    public void onProvinceBtnClick() {
        showProviceDialog();
    }

    /**
     * Tapping the province field opens the same picker as the button.
     */
    @OnClick(R.id.provinceEditText)
    public void onProvinceEditTextClick() {
        showProviceDialog();
    }

    /**
     * Marks the screen as editing, uses the header text as the hint and enables the input. When a
     * button is passed it is shown as well; both branches enable the input.
     */
    private void switchToEditMode(TextView headerTextView, EditText editText, Button provinceBtn) {
        readMode = false;
        editText.setHint(headerTextView.getText().toString());
        if (provinceBtn != null) {
            provinceBtn.setVisibility(View.VISIBLE);
            editText.setEnabled(true);
        } else {
            editText.setEnabled(true);
        }
    }

    /**
     * Mirror of switchToEditMode: clears the hint and disables the input, hiding the button when
     * one is passed.
     */
    private void switchToReadMode(TextView headerTextView, EditText editText, Button provinceBtn) {
        readMode = true;
        editText.setHint(null);
        if (provinceBtn != null) {
            provinceBtn.setVisibility(View.GONE);
            editText.setEnabled(false);
        } else {
            editText.setEnabled(false);
        }
    }

    @OnClick(R.id.personalProfileSaveBtn)
    public void onUpdateProfileClicked() {
        // When validation fails nothing else happens; checkForEmptyFields has already shown the
        // messages.
        if (checkForEmptyFields()) {
            Localytics.tagEvent(getStringText(R.string.analytics_update_profile_button));
            // Click handlers run on the main thread, and runOnUiThread runs the action at once
            // when called there. The response is therefore updated and read mode restored before
            // updateProfileDetails below receives it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Update Home Page
                    AccountDetails accountDetails = ((MainActivity) getActivity()).getUserData();
                    // Only first and last name are pushed to the activity's account details; the
                    // cast requires the host to be MainActivity.
                    accountDetails.setFirstName(firstNameEditText.getText().toString());
                    accountDetails.setLastName(lastNameEditText.getText().toString());
                    ((MainActivity) getActivity()).setUserData(accountDetails);

                    //Update Personal Info UI for Edit mode Off
                    manageProfileResponse.setFirstName(firstNameEditText.getText().toString());
                    manageProfileResponse.setMiddleName(middleNameEditText.getText().toString());
                    manageProfileResponse.setLastName(lastNameEditText.getText().toString());
                    manageProfileResponse.setUserName(usernameEditText.getText().toString());
                    manageProfileResponse.setEmailAddress(emailEditText.getText().toString());
                    // Only the active address variant is copied; the other variant's fields keep
                    // their loaded values.
                    if (manageProfileResponse.getUseAddressLine()) {
                        manageProfileResponse.setAddressLine1(addressLine1EditText.getText().toString());
                        manageProfileResponse.setAddressLine2(addressLine2EditText.getText().toString());
                    } else {
                        manageProfileResponse.setStreetNumber(streetNumberEditText.getText().toString());
                        manageProfileResponse.setStreetName(streetNameEditText.getText().toString());
                        manageProfileResponse.setApartmentNumber(unitNumberEditText.getText().toString());
                    }
                    manageProfileResponse.setCity(cityEditText.getText().toString());
                    manageProfileResponse.setSelectedProvince(provinceEditText.getText().toString());
                    manageProfileResponse.setPostalCode(postalCodeEditText.getText().toString());
                    switchToReadMode();
                }
            });

            //Update Network Request
            showProgress();
            // Sends the same response object just filled from the inputs.
            mPresenter.updateProfileDetails(getActivity(), manageProfileResponse);
        }
    }

    @Override
    public void onProfileDataReceived(ManageProfileResponse manageProfileResponse) {
        // Presenter callback for the loaded profile; the cached response is replaced before the UI
        // is filled from it.
        hideProgress();
        this.manageProfileResponse = manageProfileResponse;
        populateUi();

        // update response of interest in home page (UserData)
        AccountDetails accountDetails = ((MainActivity) getActivity()).getUserData();
        // Only the first name is copied into the activity's account details here, while save
        // copies first and last.
        accountDetails.setFirstName(manageProfileResponse.getFirstName());
        ((MainActivity) getActivity()).setUserData(accountDetails);
    }

    /**
     * Fills every input and the address summary from the cached response, then rebuilds the
     * province dialog from its map.
     */
    private void populateUi() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                firstNameEditText.setText(manageProfileResponse.getFirstName());
                middleNameEditText.setText(manageProfileResponse.getMiddleName());
                lastNameEditText.setText(manageProfileResponse.getLastName());
                usernameEditText.setText(manageProfileResponse.getUserName());
                emailEditText.setText(manageProfileResponse.getEmailAddress());
                addressSummaryValueTextView.setText(getFormattedAddress(manageProfileResponse));
                // Inputs of the inactive address variant are left untouched.
                if (manageProfileResponse.getUseAddressLine()) {
                    addressLine1EditText.setText(manageProfileResponse.getAddressLine1());
                    addressLine2EditText.setText(manageProfileResponse.getAddressLine2());
                } else {
                    streetNumberEditText.setText(manageProfileResponse.getStreetNumber());
                    streetNameEditText.setText(manageProfileResponse.getStreetName());
                    unitNumberEditText.setText(manageProfileResponse.getApartmentNumber());
                }

                cityEditText.setText(manageProfileResponse.getCity());
                provinceEditText.setText(manageProfileResponse.getSelectedProvince());
                postalCodeEditText.setText(manageProfileResponse.getPostalCode());

                // Init province map values for dialog.
                Map<String, String> provinceMap = manageProfileResponse.getProvinceMap();
                // Only the map's values are kept, in its iteration order; keys are dropped, so
                // both the dialog and the province field deal in display values.
                ArrayList<String> provinceList = new ArrayList<>();
                for (Map.Entry<String, String> entry : provinceMap.entrySet()) {
                    provinceList.add(entry.getValue());
                }
                initProvinceDialog(provinceList);
            }
        });

    }

    /**
     * Checks every rule in one pass and joins all failure messages with spaces, so several
     * problems show together. With first name and email empty, the text becomes the first-name
     * message, a space, the email message and a trailing space, and the result is false. Middle
     * name, address lines, street, city and province are never checked.
     */
    private boolean checkForEmptyFields() {
        boolean result = true;
        StringBuilder errorMessage = new StringBuilder();

        if (firstNameEditText.getText().toString().isEmpty()) {
            errorMessage.append(getString(R.string.error_empty_first_name)).append(" ");
            result = false;
        }

        if (lastNameEditText.getText().toString().isEmpty()) {
            errorMessage.append(getString(R.string.error_empty_last_name)).append(" ");
            result = false;
        }

        if (usernameEditText.getText().toString().isEmpty()) {
            errorMessage.append(getString(R.string.error_empty_user_name)).append(" ");
            result = false;
        }

        if (emailEditText.getText().toString().isEmpty()) {
            errorMessage.append(getString(R.string.error_empty_email)).append(" ");
            result = false;
        } else if (!Utils.emailValidate(emailEditText.getText().toString())) {
            errorMessage.append(getString(R.string.valid_email_error_message)).append(" ");
            result = false;
        }

        // Postal code is optional; it is validated only when something was typed.
        if (!postalCodeEditText.getText().toString().isEmpty()) {
            // Upper-casing first lets lower-case input pass whenever its upper-case form does.
            if (!Utils.canadianPostalCodesValidate(postalCodeEditText.getText().toString().toUpperCase())) {
                errorMessage.append(getString(R.string.error_postal_code_valid)).append(" ");
                result = false;
            }
        }

        // Success hides the error text so messages from an earlier failed save disappear.
        if (!result) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(errorMessage.toString());
        } else {
            errorText.setVisibility(View.GONE);
        }
        return result;
    }

    /**
     * The dialog is built once and then only re-shown when not already visible, so repeated back
     * presses never stack dialogs.
     */
    public void showDiscardDataConfirmDialog() {
        final Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (discardConfirmDialog == null) {
            discardConfirmDialog = builder.setMessage(getString(R.string.discard_data_confirm_msg))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Clearing the flag before re-dispatching back makes this fragment's
                            // onBackPressed return false on that pass.
                            isIgnoreDiscardDataCheck = false;
                            activity.onBackPressed();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // do nothing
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
        // In read mode the method returns false at once and no dialog appears.
        if (!readMode) {
            showDiscardDataConfirmDialog();
            // Returns true until the user has confirmed discarding.
            return isIgnoreDiscardDataCheck;
        }
        return false;
    }

    /**
     * Builds the multi-line summary text. For the street variant with number "12", name "Oak St",
     * apartment "4", city "Townville", province "Ontario" and postal code "A1A 1A1" it returns "12
     * Oak St #4,", then "Townville, Ontario", then "A1A 1A1", each on its own line.
     */
    private String getFormattedAddress(ManageProfileResponse response) {
        StringBuilder sb = new StringBuilder();
        if(response.getUseAddressLine()) {
            String line1 = response.getAddressLine1();
            if(!TextUtils.isEmpty(line1)) {
                sb.append(line1);
            }
            String line2 = response.getAddressLine2();
            if(!TextUtils.isEmpty(line2)) {
                if(!TextUtils.isEmpty(line1)) {
                    sb.append("\n");
                }
                sb.append(line2);
            }
        } else {
            // Street number and name are appended unconditionally, so an empty number leaves a
            // leading space.
            sb.append(response.getStreetNumber()).append(" ").append(response.getStreetName());
            String aptNumber = response.getApartmentNumber();
            // An apartment number that is blank after trimming is left out entirely.
            if(!TextUtils.isEmpty(aptNumber.trim())) {
                sb.append(" #").append(aptNumber);
            }
        }
        // The comma and line break always follow the street part, even when that part is empty.
        sb.append(",").append("\n");
        // An empty city drops its ", " too, so the province starts the line.
        if(!TextUtils.isEmpty(response.getCity())) {
            sb.append(response.getCity()).append(", ");
        }
        if(!TextUtils.isEmpty(response.getSelectedProvince())) {
            sb.append(response.getSelectedProvince());
        }
        sb.append("\n");
        // An empty postal code leaves the text ending with the line break added just above.
        if(!TextUtils.isEmpty(response.getPostalCode())) {
            sb.append(response.getPostalCode());
        }
        return sb.toString();
    }
}
