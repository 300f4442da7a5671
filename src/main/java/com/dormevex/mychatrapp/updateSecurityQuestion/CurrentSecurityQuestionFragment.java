/*
 * Shows the user's current security question and collects an answer to it. On view creation the
 * fragment binds its views, injects and attaches the presenter, asks it to load the question and
 * shows progress. The presenter then calls onCurrentSecurityQuestionReceived to fill the labels. A
 * button tap or the keyboard's done action sends the displayed question and the typed answer back
 * to the presenter. A successful onSubmitResponse opens UpdateSecurityQuestionFragment with the
 * returned question list in its arguments.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.localytics.androidx.Localytics;

import javax.inject.Inject;

public class CurrentSecurityQuestionFragment extends BaseFragment<CurrentSecurityQuestionPresenter.Presenter>
        implements CurrentSecurityQuestionPresenter.View {

    /**
     * Holds the fully qualified class name; it is static but not final, so other code can reassign
     * it.
     */
    public static String CURRENT_SECURITY_ANSWER_FRAGMENT_TAG = CurrentSecurityQuestionFragment.class.getName();

    @BindView(R.id.security_question_description)
    TextView descriptionText;

    @BindView(R.id.security_reminder_question_text)
    TextView reminderQuestionText;

    @BindView(R.id.security_question_value)
    TextView securityQuestion;

    @BindView(R.id.security_answer)
    EditText securityAnswer;

    @BindView(R.id.question_submit_btn)
    TextView continueButton;

    @Inject
    CurrentSecurityQuestionPresenter.Presenter mPresenter;

    public CurrentSecurityQuestionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_current_security_answer, container, false);
        // Views are bound first so the presenter's callbacks find them filled. Injection sets
        // mPresenter, which stays null until then. setView runs before the load request so the
        // reply has a view to report to.
        ButterKnife.bind(this, view);
        graph().inject(this);
        mPresenter.setView(this);
        mPresenter.getCurrentSecurityQuestion(getActivity());
        showProgress();

        // Records an analytics event each time this view is created, not only on the first visit.
        Localytics.tagEvent(getString(R.string.analytics_flow_started_security_question));

        securityAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Submit the answer when the keyboard's done action is pressed

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Returning true consumes the done action so the keyboard's default handling
                    // is skipped; any other action returns false and is left to the system.
                    onContinue();
                    return true;
                }
                return false;
            }
        });

        return view;
    }


    @OnClick(R.id.question_submit_btn)
    void onContinue() {
        closeKeyboard();
        // An empty answer sends nothing and shows no progress. The check tests only the length, so
        // an answer made only of spaces is still submitted.
        if (!TextUtils.isEmpty(securityAnswer.getText().toString())) {
            showProgress();
            // The question sent is the text currently shown, which
            // onCurrentSecurityQuestionReceived set from the parsed currentQuestion.
            mPresenter.onSubmitAnswer(getActivity(), securityQuestion.getText().toString(),
                    securityAnswer.getText().toString());
        }
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_security_question_fragment);
    }

    @Override
    public void onCurrentSecurityQuestionReceived(CurrentSecurityQuestionResponse questionResponse) {
        // Hides the progress indicator that onCreateView started.
        hideProgress();

        descriptionText.setText(questionResponse.getDescriptionText());
        reminderQuestionText.setText(questionResponse.getQuestionText());
        securityQuestion.setText(questionResponse.getCurrentQuestion());
        securityAnswer.setHint(questionResponse.getHintText());
    }

    @Override
    public void onSubmitResponse(SecurityQuestionListResponse securityQuestionListResponse) {
        hideProgress();
        // If the fragment is detached when the reply arrives, getActivity() is null and no
        // navigation happens.
        if(this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Bundle bundle = new Bundle();
                    // The list response travels to the next fragment as a Parcelable under
                    // PARAM_SECURITY_QUESTION_LIST_DETAILS.
                    bundle.putParcelable(SecurityQuestionListResponse.PARAM_SECURITY_QUESTION_LIST_DETAILS,
                            securityQuestionListResponse);
                    ((MainActivity)getActivity()).showFragment(new UpdateSecurityQuestionFragment(),
                            bundle,
                            UpdateSecurityQuestionFragment.TAG,
                            true);
                }
            });
        }
    }
}
