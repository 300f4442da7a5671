/*
 * Shows the reset-password screen opened from a deep link. onCreateView binds the views, injects
 * the presenter and attaches itself; if the arguments carry a URI, it shows progress and asks the
 * presenter to validate it, and on success the screen texts come from the server response.
 * Submitting sends both password fields to the presenter. A successful reset triggers an
 * account-details request, and the presenter's answer opens the security-question, PIN-creation or
 * success screen.
 */
package com.dormevex.mychatrapp.change_password_deep_link;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dormevex.mychatrapp.register.createPin.CreatePinFragment;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment;

import javax.inject.Inject;

public class ResetPasswordDeepLinkFragment extends BaseFragment<ResetPasswordDeepLinkPresenter.Presenter> implements ResetPasswordDeepLinkPresenter.View {

  public static final String CHANGE_PASSWORD_DEEP_LINK_FRAGMENT_TAG = ResetPasswordDeepLinkFragment.class.getName();
  /**
   * Argument key for the deep-link URI; an absent or empty value skips token validation.
   */
  public static final String URI = "uri";
  /**
   * Key of a true boolean put into the arguments of the security-question and PIN screens opened
   * from here.
   */
  public static final String PARAM_FROM_DEEP_LINK = "param-from-deeplink";

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.description)
  TextView description;
  @BindView(R.id.new_password)
  EditText newPassword;
  @BindView(R.id.confirm_new_password)
  EditText confirmNewPassword;
  /**
   * Bound by a literal resource id; the same literal must appear in the OnClick below and in the
   * view binding, so the field and the click handler stay on one view.
   */
  @BindView(2131361995)
  Button changePasswordButton;
  @BindView(R.id.password_conditions_header)
  TextView passwordConditionsHeader;
  @BindView(R.id.password_conditions)
  TextView passwordConditions;

  /**
   * Filled by graph().inject in onCreateView and null before that call.
   */
  @Inject
  ResetPasswordDeepLinkPresenter.Presenter mPresenter;

  public static ResetPasswordDeepLinkFragment newInstance(Bundle arguments) {
    ResetPasswordDeepLinkFragment resetPasswordDeepLinkFragment = new ResetPasswordDeepLinkFragment();
    resetPasswordDeepLinkFragment.setArguments(arguments);
    return resetPasswordDeepLinkFragment;
  }

  @Override
  public String getAnalyticsTag() {
    return null;
  }

  @Override
  public boolean isBottomNavigationVisible() {
    return false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_register_reset_password, container, false);
    ButterKnife.bind(this, view);
    // Injection must come before setView, which would otherwise be called on a null presenter.
    graph().inject(this);
    mPresenter.setView(this);
    // Without a URI, the layout's own texts stay and no progress is shown.
    if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(URI))) {
      //validate the deeplink uri
      showProgress();
      mPresenter.validateToken(getArguments().getString(URI), getActivity());
    }


    return view;
  }

  @Override
  public void onTokenValidationSuccessFul(final ResetPasswordDeepLinkResponse registerResetPasswordResponse) {
    // A detached fragment has no activity to post to, so the response is dropped; the texts are
    // set inside runOnUiThread whatever thread makes this call.
    if (getActivity() == null) {
      return;
    }
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        hideProgress();
        title.setText(registerResetPasswordResponse.getTitle());
        description.setText(registerResetPasswordResponse.getDescription());
        newPassword.setHint(registerResetPasswordResponse.getHintTextOne());
        confirmNewPassword.setHint(registerResetPasswordResponse.getHintTextTwo());
        passwordConditionsHeader.setText(registerResetPasswordResponse.getConditionsHeader());
        passwordConditions.setText(registerResetPasswordResponse.getConditionsString());
        changePasswordButton.setText(registerResetPasswordResponse.getButtonText());
      }
    });
  }

  @Override
  public void onTokenValidationFailed(String errormessage) {
    // Progress is hidden even when detached, but the error is shown only while attached.
    hideProgress();
    if (isFragmentAttached()) {
      showError(errormessage);
    }
  }

  @OnClick(2131361995)
  void onSubmit() {
    closeKeyboard();

    // Nothing is checked here: both strings, even empty ones, go to the presenter unchanged.
    String newPassWord = newPassword.getText().toString();
    String confirmNewPassword = this.confirmNewPassword.getText().toString();

    showProgress();
    mPresenter.onPasswordReset(getActivity(), newPassWord, confirmNewPassword);
  }

  @Override
  public void onSuccessFulPasswordReset() {
    // A successful reset is followed by an account-details fetch whose result picks the next
    // screen; the progress indicator stays up meanwhile.
    if (isFragmentAttached()) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mPresenter.getAccountDetails(getActivity());
        }
      });
    }
  }

  @Override
  public void showErrorMessage(String message) {
    showError(message);
  }

  @Override
  public void goToSecurityQuestion() {
    hideProgress();
    if (isFragmentAttached()) {
      // The PIN route below builds the same bundle; each tag passed is the target class's
      // qualified name.
      Bundle bundle = new Bundle();
      bundle.putBoolean(PARAM_FROM_DEEP_LINK, true);
      ((MainActivity) getActivity()).showFragment(
              new RegisterSetSecurityQuestionFragment(),
              bundle,
              "com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment");
    }

  }

  @Override
  public void goToCreatePin() {
    hideProgress();
    if (isFragmentAttached()) {
      Bundle bundle = new Bundle();
      bundle.putBoolean(PARAM_FROM_DEEP_LINK, true);
      ((MainActivity) getActivity()).showFragment(
              new CreatePinFragment(),
              bundle,
              "com.dormevex.mychatrapp.register.createPin.CreatePinFragment");
    }

  }

  @Override
  public void goToSuccessFragment(AccountDetails accountDetails) {
    // Checks only that an activity exists, then passes the account details as a Parcelable
    // together with CHANGE_PASSWORD_SUCCESS_MODE_TO_DASHBOARD_FRAGMENT under SCREEN_MODE_KEY.
    if (getActivity() != null) {
      Bundle arguments = new Bundle();
      arguments.putParcelable("param-account-details", accountDetails);
      arguments.putInt("SCREEN_MODE_KEY", SuccessFragment.CHANGE_PASSWORD_SUCCESS_MODE_TO_DASHBOARD_FRAGMENT);
      ((MainActivity) getActivity()).showFragment(new SuccessFragment(), arguments, SuccessFragment.TAG);
    }
  }
}
