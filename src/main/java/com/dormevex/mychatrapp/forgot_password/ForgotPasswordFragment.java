/*
 * Runs the forgot-password screen in two stages. The user first enters a username, which the
 * presenter exchanges for a security question, and then enters an answer, which the presenter
 * validates. The isQuestionReceived flag picks the stage: it switches submit between getQuestion
 * and validateAnswer, and initUI between the username wording and the answer wording. The first
 * text shown comes from the fragment arguments or, when there are none, from the presenter's getUI
 * call, whose result arrives in onUIResponse. A correct answer shows a confirmation dialog whose
 * OK button opens the login screen, flagged as coming from here.
 */
package com.dormevex.mychatrapp.forgot_password;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.login.LoginFragment;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfileFragment;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ForgotPasswordFragment extends BaseFragment<ForgotPasswordPresenter.Presenter>
        implements ForgotPasswordPresenter.View {
    /**
     * RESPONSE_MESSAGE_KEY carries the question text and DESCRIPTION_KEY the description in the
     * arguments; FROM_FORGOT_PASSWORD is put as true in the bundle given to the login screen.
     */
    public static final String TAG = ForgotPasswordFragment.class.getName();
    public static final String RESPONSE_MESSAGE_KEY = "RESPONSE_MESSAGE_KEY";
    public static final String DESCRIPTION_KEY = "DESCRIPTION_KEY";
    public static final String FROM_FORGOT_PASSWORD = "FROM_FORGOT_PASSWORD";
    public static final String QUESTION_KEY = "QUESTION_KEY";

    /**
     * Filled by graph().inject in onCreateView, so it can be used only after that call.
     */
    @Inject
    ForgotPasswordPresenter.Presenter mPresenter;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.subTitleTextView)
    TextView subTitleTextView;

    @BindView(R.id.forgot_pass_header)
    TextView questionTextView;

    @BindView(R.id.user_answer_edit_text)
    EditText userEmailEditText;

    @BindView(R.id.forgot_pass_description)
    TextView descriptionTextView;

    @BindView(R.id.submitBtn)
    Button submitBtn;
    /**
     * question and description hold the text that initUI shows.
     */
    private String question;
    private String description;
    /**
     * Starts false and becomes true only in onUsernameResponse, when a question came back.
     */
    private boolean isQuestionReceived;
    /**
     * Created on the first success and reused afterwards, so later successes re-show this dialog
     * instead of building new ones.
     */
    private AlertDialog confirmationDialog;

    public ForgotPasswordFragment() {
    }

    /**
     * args may hold RESPONSE_MESSAGE_KEY and DESCRIPTION_KEY; a null bundle makes onCreateView
     * fetch the screen text from the presenter.
     */
    public static ForgotPasswordFragment newInstance(Bundle args) {

        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Views are bound before initUI and the title lines use them, and the presenter is
        // injected before setView is called on it.
        ButterKnife.bind(this, view);
        graph().inject(this);
        mPresenter.setView(this);
        Bundle bundle = getArguments();
        // With arguments, the text shows at once. If the bundle lacks RESPONSE_MESSAGE_KEY, initUI
        // still runs with a null question, which leaves the header unchanged, and a null
        // description, which clears the description view.
        if (null != bundle) {
            if (bundle.containsKey(RESPONSE_MESSAGE_KEY)) {
                question = bundle.getString(RESPONSE_MESSAGE_KEY);
                description = bundle.getString(DESCRIPTION_KEY);

            }
            // initToolbar is called only in this branch, not when the text is fetched.
            initToolbar(true);
            initUI();
        } else {
            // Without arguments, the progress indicator stays up until onUIResponse hides it.
            showProgress();
            mPresenter.getUI(getActivity());
        }

        titleTextView.setText(getString(R.string.forgot_password_title));
        subTitleTextView.setText(getString(R.string.forgot_password_sub_title));
        return view;
    }

    private void initUI() {
        // The field is cleared on every call, so moving to the question stage empties the typed
        // username.
        userEmailEditText.setText("");
        if (null != question) {
            questionTextView.setText(question);
        }
        descriptionTextView.setText(description);
        // Only the question stage tags an analytics screen.
        if (isQuestionReceived) {
            Localytics.tagScreen(getActivity().getString(R.string.analytics_screen_forgot_password_security_question_fragment));
            userEmailEditText.setHint(getString(R.string.forgot_password_question_hint));
            submitBtn.setText(getString(R.string.forgot_password_submit_button));
        } else {
            userEmailEditText.setHint(getString(R.string.forgot_password_username_hint));
            submitBtn.setText(getString(R.string.forgot_password_continue_button));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pressing Done submits the same way as the button and then hides the keyboard for the
        // focused view; any other IME action returns false and gets default handling.
        userEmailEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    if (null != getActivity().getCurrentFocus()) {
                        InputMethodManager imm = (InputMethodManager) getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getActivity().
                                    getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.submitBtn)
    public void submit() {
        closeKeyboard();
        showProgress();
        // The trimmed text is sent as a username in the first stage and as an answer once a
        // question has been received.
        if (!isQuestionReceived) {
            mPresenter.getQuestion(getActivity(), userEmailEditText.getText().toString().trim());
        } else {
            mPresenter.validateAnswer(getActivity(), userEmailEditText.getText().toString().trim());
        }
    }

    @Override
    public void onUIResponse(final ForgotPasswordResponse forgotPasswordResponse) {
        // Views are updated through runOnUiThread, so this callback may come from any thread. It
        // leaves isQuestionReceived unchanged, so the screen stays in the username stage.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                question = forgotPasswordResponse.getQuestion();
                description = forgotPasswordResponse.getDescription();
                initUI();
            }
        });
    }

    @Override
    public void onUsernameResponse(final ForgotPasswordResponse forgotPasswordResponse) {
        // Touches views directly, so it expects to be called on the UI thread. A null question
        // shows the generic error and keeps the username stage, so the next submit asks for a
        // question again.
        hideProgress();
        if (null != forgotPasswordResponse.getQuestion()) {
            isQuestionReceived = true;
            question = forgotPasswordResponse.getQuestion();
            description = forgotPasswordResponse.getDescription();
            initUI();
        } else {
            showError(getString(R.string.app_malfunction_generic_error));
        }
    }

    @Override
    public void onSuccessAnswerResponse(ForgotPasswordResponse forgotPasswordResponse) {
        // Records a success-flow analytics event with the forgot-password flow id before the
        // dialog appears; the response itself is not read.
        Map<String, String> tagEventAttributes = new HashMap<>();
        tagEventAttributes.put(getString(R.string.analytics_screen_tag_success_flow_attr_value_flow_id),
                getString(R.string.analytics_screen_tag_success_flow_attr_key_FORGOTPASSWORD));
        Localytics.tagEvent(getString(R.string.analytics_screen_tag_success_flow), tagEventAttributes);
        showConfirmationDialog();
    }

    @Override
    public String getAnalyticsTag() {
        return getActivity().getString(R.string.analytics_screen_forgot_password_fragment);
    }

    /**
     * A builder is created on every call but used only the first time; later calls show the
     * existing dialog only if it is hidden. The dialog cannot be cancelled, so OK is the only way
     * out.
     */
    public void showConfirmationDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        if (confirmationDialog == null) {
            confirmationDialog = dialog.setMessage(getString(R.string.confirmation_dialog_password_reset_message))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle intent = new Bundle();
                            intent.putBoolean(FROM_FORGOT_PASSWORD, true);
                            ((MainActivity) getActivity()).showFragment(new LoginFragment(),
                                    intent, LoginFragment.LOGIN_FRAGMENT_TAG);
                        }
                    })
                    .create();
            confirmationDialog.show();
            confirmationDialog.setCancelable(false);
        } else {
            if (!confirmationDialog.isShowing()) {
                confirmationDialog.show();
            }
        }
    }

    @Override
    public void snackBarClick(String value) {
        // Only the exact value "OK" opens the complete-profile screen; any other value is ignored.
        if (value.equals("OK")) {
            ((MainActivity) getActivity()).showFragment(new CompleteAccountProfileFragment(), null,
                    CompleteAccountProfileFragment.COMPLETE_ACCOUNT_PROFILE_FRAGMENT_TAG);
        }
    }

    @Override
    public boolean isBottomNavigationVisible() {
        return false;
    }
}
