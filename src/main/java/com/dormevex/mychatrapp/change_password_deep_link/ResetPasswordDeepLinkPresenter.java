/*
 * Declares the contract for the deep-link reset screen. The fragment calls validateToken when
 * opened with a URI, onPasswordReset on submit and getAccountDetails after
 * onSuccessFulPasswordReset; the presenter answers through View callbacks for validation, the
 * reset outcome, errors and the three next screens.
 */
package com.dormevex.mychatrapp.change_password_deep_link;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.login.AccountDetails;

public class ResetPasswordDeepLinkPresenter {
  public interface Presenter extends BasePresenter {

    void setView(View view);

    void onPasswordReset(Activity mActivity, String newPassword, String confirmNewPassword);

    boolean isLegacy();

    void getAccountDetails(Activity mActivity);

    void validateToken(String tokenUrl, Activity mActivity);
  }

  public interface View extends BaseView<Presenter> {

    void onTokenValidationSuccessFul(ResetPasswordDeepLinkResponse registerResetPasswordResponse);

    void onTokenValidationFailed(String errormessage);

    void onSuccessFulPasswordReset();

    void showErrorMessage(String message);

    void goToSecurityQuestion();

    void goToCreatePin();

    void goToSuccessFragment(AccountDetails accountDetails);
  }
}
