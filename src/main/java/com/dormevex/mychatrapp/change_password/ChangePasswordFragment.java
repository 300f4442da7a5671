/*
 * Runs the change-password screen: on creation it asks the presenter to load the password form and
 * shows progress until processPasswordForm hides it. onSubmit validates the three fields locally,
 * then fills and submits the web form by running JavaScript through MainActivity. Presenter
 * callbacks drive the rest: processResult requests account details, and goToNextFragment saves
 * remembered credentials and opens either the security-question screen or the success screen.
 * Arguments carry the username, a remember-me flag and an old-password value whose presence picks
 * the route.
 */
package com.dormevex.mychatrapp.change_password;

import android.content.Context;
import android.content.SharedPreferences;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import org.json.JSONObject;

import java.util.HashMap;

import javax.inject.Inject;

public class ChangePasswordFragment extends BaseFragment<ChangePasswordPresenter.Presenter> implements ChangePasswordPresenter.View {
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.confirm_new_password)
    EditText confirmPass;
    @BindView(R.id.subtitleTextView)
    TextView setPasswordSubTitle;
    @BindView(R.id.titleTextView)
    TextView setPasswordTitle;
    @BindView(R.id.change_password_button)
    Button changePassButton;
    /**
     * Opened in onCreateView from the chatr_preference file; storeUserInfo reads and sets its
     * remember_me_preference flag, so it must be assigned before goToNextFragment runs.
     */
    private  SharedPreferences sharedPreferences;
    public static final String CHANGE_PASSWORD_FRAGMENT_TAG = ChangePasswordFragment.class.getName();
    /**
     * Argument key checked only for emptiness in goToNextFragment; a non-empty value sends the
     * user through the security-question check instead of straight to the account success screen.
     */
    public static final String CHANGE_PASSWORD_OLD_PASSWORD = "CHANGE_PASS_KEY";
    // Extra key to check if arguments contain remember me option selected by the user
    public static final String IS_REMEMBER_ME_ENABLED = "IS_REMEMBER_ME_ENABLED";
    // key to get the username from the arguments
    public static final String USERNAME = "username";

    @Inject
    ChangePasswordPresenter.Presenter mPresenter;
    static {
        // Loads native-lib when the class is first used, before stringFromJni or getIVString can
        // be called; without it those calls throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
    public static ChangePasswordFragment newInstance(Bundle bundle) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind and before the presenter calls below, because
        // mPresenter stays null until injection.
        graph().inject(this);
        setPasswordTitle.setText(R.string.change_password_title);
        setPasswordSubTitle.setText(R.string.change_password_sub_title);
        mPresenter.setView(this);
        sharedPreferences = getActivity().getSharedPreferences("chatr_preference", Context.MODE_PRIVATE);
        // Starts loading the form; the progress shown next is hidden again in processPasswordForm.
        mPresenter.getPasswordChange(getActivity());
        showProgress();
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        confirmPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Done on the confirmation field submits exactly as the button does, then hides
                // the keyboard if a view still has focus. Returning true consumes the action, and
                // other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSubmit();

                    if(getActivity().getCurrentFocus() != null) {
                        InputMethodManager inputManager =
                                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public boolean isBottomNavigationVisible() {
        return false;
    }

    @OnClick(R.id.change_password_button)
    void onSubmit() {
        closeKeyboard();
        final String oldPass = oldPassword.getText().toString();
        final String newPass = newPassword.getText().toString();
        final String confirmPasswordString =confirmPass.getText().toString();
        // Checks stop at the first failure: old password under 8 characters, empty new password,
        // confirmation mismatch, then no connection. For example, an 8-character old password with
        // new "abc" and confirmation "abd" passes the first two checks and fails on the mismatch,
        // which focuses the confirmation field.
        if (oldPass.length() < 8){
            oldPassword.requestFocus();
            showError(getString(R.string.enter_old_pass));

        }else if (newPass.length() == 0){
            newPassword.requestFocus();
            // The confirmation is cleared so it has to be typed again together with a new
            // password.
            confirmPass.setText("");
            showError(getString(R.string.too_short_password));
        }else if(!newPass.equals(confirmPasswordString)){
            confirmPass.requestFocus();
            Localytics.tagEvent(getString(R.string.analytics_password_does_not_match));
            showError(getString(R.string.passwords_do_not_match));
        }else if(!Utils.isConnected(getActivity())){
            showError(getActivity().getString(R.string.no_internet));
        }else {
            showProgress();
            // passwords are passed as escaped JS string literals
            String javaScriptCode = "(function(){" +
                    "$('#oldPassword').val(" + JSONObject.quote(oldPass) + ");\n" +
                    "$('#newPassword').val(" + JSONObject.quote(newPass) + ");\n" +
                    "$('#confirmNewPassword').val(" + JSONObject.quote(confirmPasswordString) + ");\n" +
                    "$('form#resetPassword_Form').submit();\n" +
                    "if (\n" +
                    "      ($('#errorMsg').text().indexOf('"+getActivity().getString(R.string.javascript_password_error_detection_en) + "') > -1 ||\n" +
                    "       $('#errorMsg').text().indexOf('"+getActivity().getString(R.string.javascript_password_error_detection_fr) + "') > -1)\n" +
                    ") {\n" +
                    "    $('#errorMsg').text('');    return 1;\n" +
                    "} else {\n" +
                    "    return 0;\n" +
                    "}\n" +
                    "})();";
            ((MainActivity) getActivity()).evaluateJavaScript(javaScriptCode, result -> {
                // The script returns 1 when #errorMsg holds the English or French detection text,
                // clearing that text first. Any other result, null included, counts as accepted
                // and only records the submit analytics event here.
                if(result != null && result.equals("1")){
                    hideProgress();
                    showError(getString(R.string.too_short_password));
                } else {
                    // set valid password , then go next
                    HashMap<String, String> eventAttributesMap = new HashMap<String, String>()
                    {{
                        // A hidden old-password field (GONE) is logged as a temporary-password
                        // change with "1", and any other visibility with "0".
                        if (oldPassword.getVisibility() == View.GONE) {
                            put(getActivity().getString(R.string.analytics_change_password_attr_temporary), "1");
                        } else {
                            put(getActivity().getString(R.string.analytics_change_password_attr_temporary), "0");
                        }
                        // Users attributes
                        // user phone number
                        if (getArguments() != null){
                            // The identifier attribute is the SHA-256 of Utils.prepareHashString
                            // applied to the username argument, so the raw number is not sent;
                            // with no arguments the attribute is left out.
                            put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), Utils.getSHA256String(Utils.prepareHashString(getArguments().getString(USERNAME, ""))));
                        }
                    }};
                    Localytics.tagEvent(getActivity().getString(R.string.analytics_change_password_submit_button), eventAttributesMap);
                }

            }, ChangePasswordPresenterImpl.SUBMIT_CHANGE_PASS_CODE, (ChangePasswordPresenterImpl) mPresenter);

        }

    }

    /**
     * The response contents are not inspected; any result simply asks the presenter for the
     * account details.
     */
    @Override
    public void processResult(ChangePasswordResponse response) {
        // call api to get account
        mPresenter.getAccountDetails(getActivity());
    }

    /**
     * Only ends the progress started in onCreateView.
     */
    @Override
    public void processPasswordForm(ChangePasswordResponse response) {
        hideProgress();
    }

    /**
     * storeUserInfo runs first because it reads the new password from this screen's field.
     */
    @Override
    public void goToNextFragment(AccountDetails accountDetails) {
        // store user info if remember me clicked
        storeUserInfo(accountDetails);
        // With an old-password argument, an account without a security answer logs a
        // no-security-question event and opens SetSecurityQuestionFragment, while one with an
        // answer goes to the success screen in dashboard mode. Without that argument, the success
        // screen opens in account mode.
        if (getArguments()!= null && !TextUtils.isEmpty(getArguments().getString(CHANGE_PASSWORD_OLD_PASSWORD))){
            // Old password was passed in, show success or security question
            if (TextUtils.isEmpty(accountDetails.getSecurityAnswer())) {
                // this user has no security question, redirect them to set a new question
                HashMap<String, String> eventAttributesMap = new HashMap<String, String>() {{
                    // Users attributes
                    // user phone number
                    put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), Utils.getSHA256String(Utils.prepareHashString(accountDetails.getPhoneNumber())));

                }};
                Localytics.tagEvent(getActivity().getString(R.string.analytics_change_password_no_security_question), eventAttributesMap);

        Bundle bundle = new Bundle();
                bundle.putParcelable("param-account-details", accountDetails);
                ((MainActivity) getActivity()).showFragment(new SetSecurityQuestionFragment(), bundle, SetSecurityQuestionFragment.TAG, false);
            }else goToSuccessFragment(accountDetails,true);
        }else
            // otherwise show success change password screen
            goToSuccessFragment(accountDetails,false);
    }

    private void goToSuccessFragment(AccountDetails accountDetails,boolean needToShowDashboard){
        // Returns without navigating when the fragment is detached, because the activity is needed
        // to show the next screen.
        if (getActivity() == null) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("param-account-details", accountDetails);
        // needToShowDashboard only selects the SCREEN_MODE_KEY value that SuccessFragment
        // receives.
        if (needToShowDashboard)
            bundle.putInt("SCREEN_MODE_KEY", SuccessFragment.CHANGE_PASSWORD_SUCCESS_MODE_TO_DASHBOARD_FRAGMENT);
        else
            bundle.putInt("SCREEN_MODE_KEY", SuccessFragment.CHANGE_PASSWORD_SUCCESS_MODE_TO_ACCOUNT_FRAGMENT);
        ((MainActivity) getActivity()).showFragment(new SuccessFragment(),  bundle, SuccessFragment.TAG);
    }
    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_change_password_fragment);
    }

    /**
     * Store the user info in case of remember me enabled
     * @param accountDetails
     */
    private void storeUserInfo(AccountDetails accountDetails){
        if (getActivity() == null) return;
        // If remember me enabled, save credentials
        if ((getArguments() != null && getArguments().getBoolean(IS_REMEMBER_ME_ENABLED, false)) || sharedPreferences.getBoolean("remember_me_preference", false)) {
            // Decrypts the saved credentials using the two native values; the result is used only
            // in the preference-only branch below, where index 0 supplies the phone number.
            String[] loginDetails = Utils.decryptUsernameAndPassword(getActivity(), getIVString(), stringFromJni());
            String phoneNumber, password;
            // The argument flag takes precedence, pairing the username argument with the new
            // password; otherwise the previously saved phone number is kept. Both branches
            // re-encrypt with the new password so the saved credentials match the change.
            if (getArguments() != null && getArguments().getBoolean(IS_REMEMBER_ME_ENABLED, false)){
                phoneNumber = getArguments().getString(USERNAME, "");
                password = newPassword.getText().toString();
                Utils.encryptUsernameAndPassword(getActivity(), getIVString(), phoneNumber, password, stringFromJni());
            }else {
                phoneNumber = loginDetails[0];
                password = newPassword.getText().toString();
                Utils.encryptUsernameAndPassword(getActivity(), getIVString(), phoneNumber, password, stringFromJni());
                }

            // Enable remember me option
            sharedPreferences.edit().putBoolean("remember_me_preference", true).apply();
            // show analytics event as well with remember me enable
            HashMap<String, String> eventAttributesMap = new HashMap<String, String>(){{
                // user phone number
                put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), Utils.getSHA256String(Utils.prepareHashString(accountDetails.getPhoneNumber())));
            }};
            Localytics.tagEvent(getActivity().getString(R.string.analytics_remember_me_enabaled), eventAttributesMap);
        }
    }
    /**
     * Implemented in native-lib; their results are passed to Utils to decrypt and encrypt the
     * saved credentials.
     */
    public native String stringFromJni();
    public native String getIVString();

}
