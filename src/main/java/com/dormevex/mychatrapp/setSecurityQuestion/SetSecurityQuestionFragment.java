/*
 * Screen where the user picks a security question from a list, types the answer twice and submits
 * it. In onCreateView the views are bound and the presenter is injected, and the account details
 * passed in the arguments supply the question map. A valid submit stores the chosen id and answer
 * on those details and hands them to the presenter. When the presenter reports success, the screen
 * asks it to reload the account and forwards the reloaded details to the success screen.
 */
package com.dormevex.mychatrapp.setSecurityQuestion;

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

import com.dormevex.mychatrapp.DialogConfirmListener;
import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SelectionListDialogFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SetSecurityQuestionFragment extends BaseFragment<SetSecurityQuestionPresenter.Presenter>
    implements SetSecurityQuestionPresenter.View, DialogConfirmListener {
  public static final String TAG = SetSecurityQuestionFragment.class.getName();

  @BindView(R.id.question_submit_btn) Button submitButton;
  @BindView(R.id.question_selected) TextView questionSelected;
  @BindView(R.id.question_enter_answer) EditText enterAnswer;
  @BindView(R.id.question_confirm_answer) EditText confirmAnswer;

  private SelectionListDialogFragment securityQuestionDialog;
  /**
   * Read from the "param-account-details" argument and left null when that argument is absent. Its
   * question map has the displayed question texts as keys, and the values are stored as the
   * selected question id.
   */
  private AccountDetails accountDetails;

  @Override
  public String getAnalyticsTag() {
    return getString(R.string.analytics_screen_tag_security_question_fragment);
  }

  @Override
  public boolean isBottomNavigationVisible() {
    return false;
  }

  @Inject SetSecurityQuestionPresenter.Presenter mPresenter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_set_security_question, container, false);
    ButterKnife.bind(this, view);
    // Injection has to come before setView, because setView is called on the injected mPresenter.
    graph().inject(this);
    mPresenter.setView(this);

    Bundle bundle = getArguments();
    if (bundle != null && bundle.containsKey("param-account-details")) {
      accountDetails = bundle.getParcelable("param-account-details");
    }

    Localytics.tagEvent(getString(R.string.analytics_flow_started_security_question));

    if (accountDetails != null) {
      // set up the security question dialog
      ArrayList<String> securityQuestions = new ArrayList<String>(accountDetails.getSecurityQuestionsMap().keySet());
      // securityQuestionDialog is only created here, so it stays null when no account details were
      // passed in.
      securityQuestionDialog = Utils.getSecurityQuestionListDialog(getActivity(), securityQuestions, questionSelected, enterAnswer);
    }

    return view;
  }

  @Override
  public void onSubmitResponse() {
    // Runs after the save succeeded; the presenter reloads the account and answers with
    // goToSuccessFragment or an error.
    mPresenter.getAccountDetails(getActivity());
  }

  @Override
  public void goToSuccessFragment(AccountDetails details) {
    hideProgress();
    Bundle bundle = new Bundle();
    bundle.putParcelable("param-account-details", details);
    // Opens the success screen in its security-question mode with the freshly loaded details.
    bundle.putInt("SCREEN_MODE_KEY", SuccessFragment.SET_SECURITY_QUESTION_SUCCESS_MODE);

    ((MainActivity) getActivity()).showFragment(new SuccessFragment(), bundle,
        SuccessFragment.TAG, false);
  }

  @OnClick(R.id.question_select_btn) void onQuestionSelect() {
    securityQuestionDialog.show(getFragmentManager(), "dialog");
  }

  @OnClick(R.id.question_submit_btn) void onSubmit() {
    closeKeyboard();
    String answer1 = enterAnswer.getText().toString().trim();
    String answer2 = confirmAnswer.getText().toString().trim();
    List<String> securityQuestions = new ArrayList<String>(accountDetails.getSecurityQuestionsMap().keySet());

    // The label text must equal one of the map's question keys, so a label never set from the
    // dialog is rejected.
    if (securityQuestions.indexOf(questionSelected.getText()) < 0) {
      showError(getString(R.string.set_security_question_select_from_list));
    } else if (TextUtils.isEmpty(answer1) && TextUtils.isEmpty(answer2)) {
      showError(getString(R.string.set_security_question_answers_empty));
    } else if (!answer1.equals(answer2)) {
      showError(getString(R.string.set_security_question_answers_do_not_match));
    } else {
      showProgress();
      Localytics.tagEvent(getString(R.string.analytics_change_security_question_confirm_button));
      // Save the data for the next request
      accountDetails.setSelectedSecurityQuestionId(accountDetails.getSecurityQuestionsMap().get(questionSelected.getText()));
      accountDetails.setSecurityAnswer(answer1);
      mPresenter.onSubmit(getActivity(), accountDetails);
    }
  }

  @Override
  public void onDialogConfirmClick() {
    // Upon dialog confirmation go back to the dashboard
    Utils.goToDashboardFragmentAttached(this, accountDetails);
  }
}
