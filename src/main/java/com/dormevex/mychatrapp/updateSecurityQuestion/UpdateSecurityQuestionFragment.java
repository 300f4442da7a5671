/*
 * Shows the form for choosing a new security question and typing its answer twice, filled from a
 * SecurityQuestionListResponse passed in the fragment arguments. onCreateView binds the views,
 * injects the presenter and gives it this view, then copies the page texts into labels and hints
 * and builds the question picker from the map's keys. onSubmit checks that the label shows one of
 * those keys, writes the chosen id and both answers into the same response object and passes it to
 * the presenter, which later calls goToSuccessFragment on success.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.os.Bundle;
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
import com.dormevex.mychatrapp.common_screen.SelectionListDialogFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;

import javax.inject.Inject;

public class UpdateSecurityQuestionFragment extends BaseFragment<UpdateSecurityQuestionPresenter.Presenter> implements UpdateSecurityQuestionPresenter.View {
    public static final String TAG = UpdateSecurityQuestionFragment.class.getName();

    @Inject UpdateSecurityQuestionPresenter.Presenter mPresenter;

    /**
     * Built in onCreateView only when the arguments carry a response; it is given the question
     * label and the answer field to work with.
     */
    private SelectionListDialogFragment securityQuestionDialog;

    @BindView(R.id.question_selected) TextView questionSelected;
    @BindView(R.id.description_security_question) TextView description;
    @BindView(R.id.question_enter_answer) EditText enterAnswer;
    @BindView(R.id.question_confirm_answer) EditText confirmAnswer;
    @BindView(R.id.question_submit_btn) Button submitButton;
    /**
     * Page data read from the arguments; onSubmit writes the chosen question id and both answers
     * back into this object before handing it on.
     */
    private SecurityQuestionListResponse securityQuestionListResponse;

    @Override
    public String getAnalyticsTag() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_set_security_question, container, false);
        ButterKnife.bind(this,v);
        // Injection must come before setView, since mPresenter is null until graph().inject has
        // run.
        graph().inject(this);
        mPresenter.setView(this);
        Bundle b = getArguments();
        if(null != b) {
            if (b.containsKey("param-security-question-list-details")) {
                securityQuestionListResponse = b.getParcelable("param-security-question-list-details");
            }
        }
        // Without the argument the labels keep their layout text and no picker dialog is built.
        if(null != securityQuestionListResponse){
            // Dialog entries are the map keys, which are question texts; when the map comes from
            // ValidateCurrentAnswerParser it is a HashMap, so the entry order need not match the
            // page order.
            securityQuestionDialog = Utils.getSecurityQuestionListDialog(getActivity(),
                    new ArrayList<String>(securityQuestionListResponse.getSecurityQuestionsMap()
                            .keySet()), questionSelected, enterAnswer);
            description.setText(securityQuestionListResponse.getSecurityQuestionDescription());
            questionSelected.setText(securityQuestionListResponse.getDropDownText());
            enterAnswer.setHint(securityQuestionListResponse.getSecurityAnswerHint());
            confirmAnswer.setHint(securityQuestionListResponse.getConfirmSecurityAnswerHint());
        }
        submitButton.setText(R.string.submit);
        return v;
    }

    @Override
    public void goToSuccessFragment() {
        // Progress is hidden before the activity check, so it is cleared even when the fragment
        // has no activity.
        hideProgress();
        if(null != getActivity()){
            // runOnUiThread runs the transaction at once when already on the UI thread, as with
            // the presenter's call, and posts it otherwise.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle params = new Bundle();
                    // SCREEN_MODE_KEY selects the security-question variant of SuccessFragment.
                    params.putInt("SCREEN_MODE_KEY", SuccessFragment.SET_SECURITY_QUESTION_SUCCESS_MODE);
                    SuccessFragment securityQuestionFragment = new SuccessFragment();
                    ((MainActivity) getActivity()).showFragment(securityQuestionFragment, params, SuccessFragment.TAG, false);
                }
            });
        }
    }

    @OnClick(R.id.question_submit_btn)
    void onSubmit(){
        closeKeyboard();
        // Both answers are trimmed; this method does not compare them and sends them as typed.
        String enterAnswerString = enterAnswer.getText().toString().trim();
        String confirmAnswerString = confirmAnswer.getText().toString().trim();
        ArrayList<String> securityQuestionList = new ArrayList<>(securityQuestionListResponse.getSecurityQuestionsMap().keySet());
        // True means invalid: the label text is not one of the question keys, for example while it
        // still shows the dropdown text set in onCreateView.
        boolean validateForFilledFields = securityQuestionList.indexOf(questionSelected.getText()) < 0;

        if(validateForFilledFields){
            showError(getString(R.string.select_security_question));
        }else{
            showProgress();
            Localytics.tagEvent(getString(R.string.analytics_change_security_question_confirm_button));
            // Turns the chosen question text back into the id string stored as its map value.
            securityQuestionListResponse.setSelectedSecurityQuestionIndex(securityQuestionListResponse.getSecurityQuestionsMap().get(questionSelected.getText()));
            securityQuestionListResponse.setSecurityAnswer(enterAnswerString);
            securityQuestionListResponse.setConfirmSecurityAnswer(confirmAnswerString);
            // The progress shown above is hidden in goToSuccessFragment; the presenter reports
            // failures through showError.
            mPresenter.onSubmit(getActivity(), securityQuestionListResponse);
        }

    }

    @OnClick(R.id.question_select_btn)
    void onQuestionSelect(){
        // Relies on onCreateView having built the dialog, which happens only when the arguments
        // held a response.
        securityQuestionDialog.show(getFragmentManager(), "dialog");
    }
}
