/*
 * Contract between the security-question screen and its presenter.
 */
package com.dormevex.mychatrapp.setSecurityQuestion;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.login.AccountDetails;

public class SetSecurityQuestionPresenter {
  public interface Presenter extends BasePresenter {

    void setView(SetSecurityQuestionPresenter.View view);

    void onSubmit(Activity activity, AccountDetails accountDetails);

    void getAccountDetails(Activity activity);
  }

  public interface View extends BaseView<SetSecurityQuestionPresenter.Presenter> {

    /**
     * Tells the view that the answer was saved, before the account details are reloaded.
     */
    void onSubmitResponse();

    /**
     * Receives the reloaded account details once they parse without an error.
     */
    void goToSuccessFragment(AccountDetails accountDetails);
  }
}
