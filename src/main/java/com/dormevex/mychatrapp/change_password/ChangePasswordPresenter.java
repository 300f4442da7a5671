/*
 * Declares the contract between the change-password screen and its presenter: the view asks for
 * submit, form loading and account lookup, and the presenter answers through processResult,
 * processPasswordForm, goToNextFragment or the inherited showError.
 */
package com.dormevex.mychatrapp.change_password;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.login.AccountDetails;

public class ChangePasswordPresenter {
  public interface Presenter extends BasePresenter {
    void onSubmit(Activity mActivity, String newPass, String oldPass);

    void setView(ChangePasswordPresenter.View mView);

    void getAccountDetails(Activity activity);

    void getPasswordChange(Activity activity);
  }

  public interface View extends BaseView<Presenter> {
    void processResult(ChangePasswordResponse changePasswordResponse);

    void goToNextFragment(AccountDetails changePasswordResponse);

    void processPasswordForm(ChangePasswordResponse passwordChangeResponse);
  }
}
