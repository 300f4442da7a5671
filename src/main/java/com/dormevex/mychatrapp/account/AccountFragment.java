/*
 * Shows the signed-in account's details and links to the account settings screens, with
 * delete-profile and logout actions. The details come from the arguments in onCreate. The view is
 * inflated, bound and injected once and kept in a field, while populateData refills the texts on
 * each onCreateView. Most links tag a Localytics event and ask MainActivity to show the matching
 * fragment, and three of them first check connectivity. Logout and a confirmed profile removal
 * both go through signOutUser, which removes the stored login data, uploads a logout event and
 * restarts the activity.
 */
package com.dormevex.mychatrapp.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentFragment;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.change_password.ChangePasswordFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.manageProfile.ManageProfileFragment;
import com.dormevex.mychatrapp.simSwap.SimSwapFragment;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class AccountFragment extends BaseFragment<AccountPresenter.Presenter> implements AccountPresenter.View {
    public static final String ACCOUNT_FRAGMENT = AccountFragment.class.getName();
    /**
     * Argument key under which newInstance stores the account details.
     */
    public static final String ACCOUNT_DETAILS_KEY = "ACCOUNT_DETAILS_KEY";
    private AccountDetails accountDetails;
    /**
     * Kept across onCreateView calls, so a return to this fragment reuses the bound view instead
     * of inflating and injecting again.
     */
    private View view;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.usernameTextView)
    TextView usernameTextView;
    @BindView(R.id.anniversaryTextView)
    TextView anniversaryTextView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;
    @BindView(R.id.languageTextView)
    TextView languageTextView;
    @BindView(R.id.passwordTextView)
    TextView passwordTextView;
    @BindView(R.id.account_version_number)
    TextView versionNumber;
    /**
     * Built on the first delete request and reused after that.
     */
    private AlertDialog confirmationDialog;

    @Inject
    AccountPresenter.Presenter mPresenter;

    public AccountFragment() {
    }

    /**
     * The details are passed as a Parcelable argument, so they survive re-creation of the fragment
     * and are read back in onCreate.
     */
    public static AccountFragment newInstance(AccountDetails accountDetails) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        args.putParcelable(ACCOUNT_DETAILS_KEY, accountDetails);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_account_fragment);
    }

    //This is the callback method to initialize the view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_account, container, false);
            ButterKnife.bind(this, view);
            graph().inject(this);
            mPresenter.setView(this);
        }
        // Runs on every onCreateView, including when the cached view is reused.
        populateData();
        return view;
    }

    private void populateData() {
        setToolbarTitle(getString(R.string.toolbar_title));
        // With no details, the name, phone, username, anniversary and language texts keep their
        // layout values; the version line is always set.
        if (accountDetails != null) {
            nameTextView.setText(getFormattedName());
            phoneTextView.setText(accountDetails.getPhoneNumber());
            usernameTextView.setText(accountDetails.getUserName());
            anniversaryTextView.setText(accountDetails.getAnniversaryDate());
            languageTextView.setText(accountDetails.getLanguage());
        }
        // Fills the version string resource with the code returned by Utils.getVersionCode.
        versionNumber.setText(getString(R.string.version_release, Utils.getVersionCode(getActivity())));
    }

    private String getFormattedName() {
        // Joins the first and last name with one space; for example, first name A and last name B
        // give "A B".
        StringBuilder name = new StringBuilder();
        if (accountDetails != null) {
            name.append(accountDetails.getFirstName());
            name.append(" ");
            name.append(accountDetails.getLastName());
        }
        return name.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two keys are accepted. If both are present, "param-account-details" is read last and
        // wins.
        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNT_DETAILS_KEY)) {
                accountDetails = getArguments().getParcelable(ACCOUNT_DETAILS_KEY);
            }
            if (getArguments().containsKey("param-account-details")) {
                accountDetails = getArguments().getParcelable("param-account-details");
            }
        }
    }

    /**
     * Unlike the profile, security question and SIM links, this link and the payments link open
     * without a connectivity check.
     */
    @OnClick(R.id.changePasswordTextView)
    public void onChangeMyPasswordClicked() {
        Localytics.tagEvent(getString(R.string.analytics_account_change_password_button_clicked));
        ((MainActivity) getActivity()).showFragment(new ChangePasswordFragment(), ChangePasswordFragment.CHANGE_PASSWORD_FRAGMENT_TAG);
    }

    @OnClick(R.id.manage_payments_layout)
    public void onManagePaymentClicked() {
        Localytics.tagEvent(getString(R.string.analytics_account_payments_button_clicked));
        ((MainActivity) getActivity()).showFragment(new ManagePaymentFragment(), ManagePaymentFragment.MANAGE_PAYMENT_TAG);

    }

    @OnClick(R.id.manage_profile_layout)
    public void onPersonalProfileClicked() {
        Localytics.tagEvent(getString(R.string.analytics_account_profile_button_clicked));
        if (Utils.isConnected(getActivity())) {
            ((MainActivity) getActivity()).showFragment(new ManageProfileFragment(), ManageProfileFragment.MANAGE_PROFILE_FRAGMENT_TAG);
        } else {
            showError(getActivity().getString(R.string.no_internet));
        }


    }

    /**
     * The only link here that tags no Localytics event.
     */
    @OnClick(R.id.change_security_question_layout)
    public void onChangeSecurityQuestionClicked() {
        if (Utils.isConnected(getActivity())) {
            ((MainActivity) getActivity()).showFragment(new CurrentSecurityQuestionFragment(), CurrentSecurityQuestionFragment.CURRENT_SECURITY_ANSWER_FRAGMENT_TAG);
        } else {
            showError(getActivity().getString(R.string.no_internet));
        }


    }

    @OnClick(R.id.sim_swap_layout)
    public void onSimSwapClicked() {
        Localytics.tagEvent(getString(R.string.analytics_account_sim_change_button_clicked));
        if (Utils.isConnected(getActivity())) {
            ((MainActivity) getActivity()).showFragment(new SimSwapFragment(), SimSwapFragment.SIM_SWAP_FRAGMENT_TAG);
        } else {
            showError(getActivity().getString(R.string.no_internet));
        }

    }

    /**
     * Deleting asks for confirmation first, while logout signs the user out at once.
     */
    @OnClick(R.id.removeProfileTextView)
    public void onDeleteProfileClicked() {
        showConfirmationDialog();


    }

    @OnClick(R.id.logoutTextView)
    public void onLogoutClicked() {
        signOutUser();
    }

    public void showConfirmationDialog() {
        // requireNonNull throws if the fragment is not attached to a context.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        // The first call builds and shows the dialog. Later calls show the same instance only if
        // it is hidden, so repeated taps never stack dialogs.
        if (confirmationDialog == null) {
            confirmationDialog = alertDialogBuilder.setMessage(getString(R.string.account_delete_profile_dialog_message)).setTitle(getString(R.string.account_delete_profile_dialog_title))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        // Cancel only closes the dialog; the instance is kept for the next
                        // request.
                        confirmationDialog.cancel();
                    })
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        Localytics.tagEvent(getString(R.string.analytics_account_remove_profile));
                        // The user is signed out first, and then the removal page from the string
                        // resource is opened with ACTION_VIEW.
                        signOutUser();
                        //move the user to the web view.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.remove_profile_url)));
                        startActivity(intent);
                    })
                    .create();
            confirmationDialog.show();
            // Not cancelable, so back presses and taps outside do not close it; only its two
            // buttons do.
            confirmationDialog.setCancelable(false);
        } else {
            if (!confirmationDialog.isShowing()) {
                confirmationDialog.show();
            }
        }
    }

    /**
     * Logs the user out locally: it records logout attributes, deletes the stored user-details
     * file and preference keys, uploads the event, then relaunches the activity.
     */
    private void signOutUser() {
        // Localytics Tag Remember me value

        final Map<String, String> loginAttribute = new HashMap<String, String>() {
            {
                // The attributes are gathered before the preferences below are removed, because
                // the remember-me value comes from a key that is removed next. The username from
                // MainActivity's user data is prepared by Utils and SHA-256 hashed, so the event
                // never carries it in plain form.
                put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), Utils.getSHA256String(Utils.prepareHashString(((MainActivity) getActivity()).getUserData().getUserName())));
                // The stored boolean is sent as the string "true" or "false"; if the key is
                // missing it counts as false.
                put(getActivity().getString(R.string.analytics_remember_me_attr_key_identifier), getActivity().getSharedPreferences("chatr_preference", Context.MODE_PRIVATE).getBoolean("remember_me_preference", false) ? "true" : "false");
            }
        };
        SharedPreferences preferences = getActivity().getSharedPreferences("chatr_preference", Context.MODE_PRIVATE);
        // delete the user details file.
        Utils.deleteFile(getActivity(), preferences.getString("encrypted_user_details_filename_pref", ""));
        // Two separate edits, each written with apply, which saves to disk asynchronously.
        preferences.edit().remove("encrypted_user_details_filename_pref").apply();
        preferences.edit().remove("remember_me_preference").apply();

        // Tagged after the local data has been removed and uploaded at once. The calling thread
        // then sleeps for one second before the activity restarts.
        Localytics.tagEvent(getActivity().getString(R.string.analytics_logout_successfull), loginAttribute);
        Localytics.upload();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reuses the intent that launched the activity, so the activity starts again with its
        // launch extras but without the removed login data.
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent);
    }

}
