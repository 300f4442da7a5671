/*
 * Shows the verification-code step of registration. Its texts come from a
 * SubmitAccountProfileResponse in the fragment arguments, and the user either submits a typed code
 * or asks for it to be sent again. Each button shows progress, tags a Localytics event carrying
 * the hashed phone number, and hands the work to the injected presenter, which answers later
 * through the View callbacks. onCreate must read the arguments before onCreateView calls initView,
 * because initView reads submitAccountProfileResponse. An accepted code leads on to
 * RegisterResetPasswordFragment, and the hashed phone number is passed along.
 */
package com.dormevex.mychatrapp.register.verificationCode;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.register.completeAccountProfile.SubmitAccountProfileResponse;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordFragment;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class VerificationCodeFragment extends BaseFragment<VerificationCodePresenter.Presenter> implements VerificationCodePresenter.View{

    /**
     * Tag equal to the fully qualified class name.
     */
    public static final String VERIFICATION_CODE_FRAGMENT_TAG = VerificationCodeFragment.class.getName();
    /**
     * Arguments key under which the parcelable SubmitAccountProfileResponse is expected.
     */
    public static final String VERIFICATION_CODE_FRAGMENT_BUNDLE = "verification_code_bundle";

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.sub_title)
    TextView subTitle;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.verification_code_text)
    TextView verificationCodeText;

    @BindView(R.id.verification_code_value)
    EditText verificationCode;

    @BindView(R.id.no_code_text)
    TextView noCodeText;

    @BindView(R.id.send_again)
    TextView sendAgain;

    /**
     * Set only in onCreate from the arguments, and must be non-null by the time initView
     * dereferences it.
     */
    private SubmitAccountProfileResponse submitAccountProfileResponse;

    /**
     * Read from the "param-phone-number" argument. It is the identifier attribute of every
     * analytics event here and is forwarded to the next screen.
     */
    private String hashedPhoneNumber;

    @Inject
    VerificationCodePresenter.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_code, container, false);
        ButterKnife.bind(this, view);
        // Injection comes after binding and before setView, so mPresenter is non-null when it is
        // given this view.
        graph().inject(this);
        mPresenter.setView(this);

        // ORs the underline flag into the existing paint flags, so the flags already set are kept.
        sendAgain.setPaintFlags(sendAgain.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        initView();

        return view;
    }

    private void initView() {
        // requireNonNull throws if the fragment has no activity. Otherwise the text assignments
        // are posted to the UI thread.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            title.setText(submitAccountProfileResponse.getTitle());
            subTitle.setText(submitAccountProfileResponse.getSubTitle());
            description.setText(submitAccountProfileResponse.getVerificationCodeDescription());
            verificationCodeText.setText(submitAccountProfileResponse.getVerificationCodeText());
            noCodeText.setText(submitAccountProfileResponse.getNoCodeText());
            sendAgain.setText(submitAccountProfileResponse.getSendAgainText());
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            submitAccountProfileResponse = bundle.getParcelable(VERIFICATION_CODE_FRAGMENT_BUNDLE);
            hashedPhoneNumber = bundle.getString("param-phone-number");
        }
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_verification_code_fragment);
    }

    @OnClick(R.id.submit_button)
    public void submitCode() {
        showProgress();
        // Anonymous HashMap subclass whose instance initializer adds the single
        // identifier-to-hashed-phone entry.
        Map<String, String> attributesMap = new HashMap<String, String>() {{
            put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber);
        }};
        Localytics.tagEvent(this.getString(R.string.analytics_profile_exists_continue_button), attributesMap);
        // The raw text is passed unchanged, and splitting it into digits happens in the presenter.
        mPresenter.submitCode(verificationCode.getText().toString(), getActivity());
    }

    @OnClick(R.id.send_again)
    public void sendAgainClicked() {
        showProgress();
        Map<String, String> attributesMap = new HashMap<String, String>() {{
            put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber);
        }};
        Localytics.tagEvent(this.getString(R.string.analytics_profile_exists_send_again_button), attributesMap);
        mPresenter.sendCodeAgain(getActivity());
    }

    @Override
    public void onSendAgainResponse() {
        // Only ends the progress started in sendAgainClicked. Nothing else on screen changes.
        hideProgress();
    }

    @Override
    public void goToResetPassword() {
        hideProgress();
        // A response that arrives after the fragment has left its activity only hides progress,
        // with no event or navigation.
        if (isFragmentAttached()) {
            Map<String, String> attributesMap = new HashMap<String, String>() {{
                put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber);
            }};
            Localytics.tagEvent(this.getString(R.string.analytics_profile_exists_continue_button_success), attributesMap);
            Bundle bundle = new Bundle();
            // Uses the same key that onCreate reads, so the next screen receives the number the
            // same way.
            bundle.putString("param-phone-number", hashedPhoneNumber);
            ((MainActivity) Objects.requireNonNull(getActivity())).showFragment(new RegisterResetPasswordFragment(), bundle, "com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment");
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // The failure event needs an attached activity for its string lookup, but the error is
        // shown in either case.
        if (isFragmentAttached()) {
            Map<String, String> attributesMap = new HashMap<String, String>() {{
                put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber);
            }};
            Localytics.tagEvent(this.getString(R.string.analytics_profile_exists_continue_button_failed), attributesMap);
        }
        showError(message);
    }

    @Override
    public boolean isBottomNavigationVisible() {
        // Keeps the bottom navigation hidden while this step is shown.
        return false;
    }
}
