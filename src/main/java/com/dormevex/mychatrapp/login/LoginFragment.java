/*
 * Runs the login screen. It fills the fields from encrypted stored credentials when remember me
 * was on, sends login and forgot-password requests to the injected presenter, and moves to the
 * dashboard, security-question setup, password change or forgot-password screen as the presenter
 * calls back. Credentials are saved or forgotten on the way to the dashboard or security-question
 * screen, using an IV and key from getCredentialKeys for both encryption and decryption.
 * onCreateView must run first, since it binds the views, injects the presenter and opens the
 * preferences the other methods use.
 */
package com.dormevex.mychatrapp.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.change_password.ChangePasswordFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordFragment;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordResponse;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Login with phone number and password; also the way into password recovery.
 */
public class LoginFragment extends BaseFragment<LoginPresenter.Presenter> implements LoginPresenter.View {
    public static final String LOGIN_FRAGMENT_TAG = LoginFragment.class.getName();

    @Inject
    LoginPresenter.Presenter mPresenter;

    @BindView(R.id.login_username)
    EditText usernameEditText;

    @BindView(R.id.login_password)
    EditText passwordEditText;

    @BindView(R.id.login_remember_me)
    CheckBox rememberMeCheckBox;

    /**
     * Opened in onCreateView; storeUserInfo relies on that.
     */
    private SharedPreferences sharedPreferences;

    public LoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Views are bound, then the presenter is injected, then the view is registered with it.
        // setView needs the injected presenter, so this order must hold.
        ButterKnife.bind(this, view);
        graph().inject(this);
        mPresenter.setView(this);
        hideToolBar();
        sharedPreferences = getActivity().getSharedPreferences("chatr_preference", Context.MODE_PRIVATE);
        // The flag defaults to false, so on a first run, or after remember me was turned off, the
        // fields stay empty.
        if (sharedPreferences.getBoolean("remember_me_preference", false)) {
            rememberMeCheckBox.setChecked(true);
            String[] keys = getCredentialKeys();
            // Uses the same IV and key, in the same positions, as the encryption in storeUserInfo.
            String[] loginDetails = Utils.decryptUsernameAndPassword(getActivity(), keys[0], keys[1]);
            usernameEditText.setText(loginDetails[0]);
            // After a password reset the stored password is no longer the valid one.
            if (getArguments() == null || !getArguments().getBoolean(ForgotPasswordFragment.FROM_FORGOT_PASSWORD, false)) {
                passwordEditText.setText(loginDetails[1]);
            }
        }
        return view;
    }

    @OnClick(R.id.login_button)
    void onLogin() {
        closeKeyboard();
        showProgress();
        // Only the username is trimmed; the password is sent exactly as typed.
        mPresenter.onSubmitLogin(getActivity(), usernameEditText.getText().toString().trim(), passwordEditText.getText().toString());
    }

    @OnClick(R.id.login_forgot_password)
    void onForgotPassword() {
        showProgress();
        // Unlike onLogin, this does not close the keyboard. Progress stays up until
        // goToForgotPassword or sendError hides it.
        mPresenter.getForgotPassData(getActivity());
    }

    @Override
    public void goToDashboardFragment(AccountDetails accountDetails) {
        // Credentials are stored before leaving, while the fields still hold what was typed.
        storeUserInfo();
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountDetails.PARAM_ACCOUNT_DETAILS, accountDetails);
        // A deep link that arrived before login is handed on; the dashboard opens it once loaded.
        if (getArguments() != null && getArguments().getString("uri") != null) {
            bundle.putString("uri", getArguments().getString("uri"));
        }
        ((MainActivity) getActivity()).showFragment(new DashboardFragment(), bundle, DashboardFragment.DASHBOARD_FRAGMENT_TAG);
    }

    @Override
    public void goToSecurityQuestionFragment(final AccountDetails accountDetails) {
        // Called off the UI thread by the presenter.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                storeUserInfo();
                Bundle bundle = new Bundle();
                bundle.putParcelable(AccountDetails.PARAM_ACCOUNT_DETAILS, accountDetails);
                ((MainActivity) getActivity()).showFragment(new SetSecurityQuestionFragment(), bundle, SetSecurityQuestionFragment.TAG, false);
            }
        });
    }

    @Override
    public void goToUpdatePassword() {
        // The password change screen stores the credentials once the new password is set.
        Bundle bundle = new Bundle();
        // Everything the change screen needs is taken from the fields now: the typed password as
        // the old one, plus the remember-me state and the trimmed username.
        bundle.putString(ChangePasswordFragment.CHANGE_PASSWORD_OLD_PASSWORD, passwordEditText.getText().toString());
        bundle.putBoolean(ChangePasswordFragment.IS_REMEMBER_ME_ENABLED, rememberMeCheckBox.isChecked());
        bundle.putString(ChangePasswordFragment.USERNAME, usernameEditText.getText().toString().trim());
        ((MainActivity) getActivity()).showFragment(ChangePasswordFragment.newInstance(bundle), ChangePasswordFragment.CHANGE_PASSWORD_FRAGMENT_TAG);
    }

    @Override
    public void goToForgotPassword(final ForgotPasswordResponse forgotPasswordResponse) {
        // Called off the UI thread by the presenter.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                Bundle args = new Bundle();
                // Only the response message and description are passed; the question set by the
                // parser is not forwarded.
                args.putString(ForgotPasswordFragment.RESPONSE_MESSAGE_KEY, forgotPasswordResponse.getResponseMessage());
                args.putString(ForgotPasswordFragment.DESCRIPTION_KEY, forgotPasswordResponse.getDescription());
                ((MainActivity) getActivity()).showFragment(ForgotPasswordFragment.newInstance(args), ForgotPasswordFragment.TAG);
            }
        });
    }

    @Override
    public void sendError(String errorMessage) {
        // Hides the progress shown by onLogin or onForgotPassword before showing the message.
        hideProgress();
        showError(errorMessage);
    }

    @Override
    public String getAnalyticsTag() {
        return getActivity().getString(R.string.analytics_screen_tag_login_fragment);
    }

    @Override
    public boolean isBottomNavigationVisible() {
        return false;
    }

    /**
     * Saves the typed credentials when remember me is ticked, and turns remember me off when it
     * is not.
     */
    private void storeUserInfo() {
        // When ticked, the flag that onCreateView reads is set. When unticked, the flag is
        // removed, so the next start reads the default false.
        if (rememberMeCheckBox.isChecked()) {
            String[] keys = getCredentialKeys();
            final String username = usernameEditText.getText().toString().trim();
            Utils.encryptUsernameAndPassword(getActivity(), keys[0], username, passwordEditText.getText().toString(), keys[1]);
            sharedPreferences.edit().putBoolean("remember_me_preference", true).apply();
            // The analytics event carries a SHA-256 hash of the prepared username and never the
            // username itself.
            HashMap<String, String> eventAttributesMap = new HashMap<String, String>() {{
                put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), Utils.getSHA256String(Utils.prepareHashString(username)));
            }};
            Localytics.tagEvent(getActivity().getString(R.string.analytics_remember_me_enabaled), eventAttributesMap);
        } else {
            sharedPreferences.edit().remove("remember_me_preference").apply();
        }
    }

    /**
     * The IV and the key come from the native library that ChangePasswordFragment loads.
     */
    private String[] getCredentialKeys() {
        // A fresh instance that is never shown is created only to call its two key methods; index
        // 0 holds the IV and index 1 the key.
        ChangePasswordFragment keySource = new ChangePasswordFragment();
        return new String[]{keySource.getIVString(), keySource.stringFromJni()};
    }
}
