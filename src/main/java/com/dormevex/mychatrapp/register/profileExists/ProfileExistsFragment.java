/*
 * Shows a screen telling the user that a profile already exists, with a title and subtitle taken
 * from the fragment arguments, and offers two ways on: log in or reset the password. onCreate
 * reads the arguments before onCreateView binds the views and fills them, and initUI depends on
 * that order. Each button sends an analytics event that carries the hashed phone number under the
 * same attribute key. It then asks the hosting MainActivity to show the next fragment. The screen
 * reports that bottom navigation is hidden.
 */
package com.dormevex.mychatrapp.register.profileExists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordFragment;
import com.dormevex.mychatrapp.login.LoginFragment;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;

public class ProfileExistsFragment extends BaseFragment {

    /**
     * Built from the fully qualified class name, so it differs from the tags of other classes.
     */
    public static final String PROFILE_EXISTS_FRAGMENT_TAG = ProfileExistsFragment.class.getName();

    private String title;
    private String subTitle;

    @BindView(R.id.title)
    TextView titleTV;

    @BindView(R.id.sub_title)
    TextView subTitleTV;

    /**
     * Read from "param-phone-number" and used only as an analytics attribute. It stays null when
     * the fragment has no arguments.
     */
    private String hashedPhoneNumber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_exists, container, false);
        // Must run before initUI, because titleTV and subTitleTV are null until binding fills
        // them.
        ButterKnife.bind(this, view);

        initUI();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, hashedPhoneNumber, title and subTitle all stay null.
        Bundle args = getArguments();
        if (args != null) {
            hashedPhoneNumber = args.getString("param-phone-number");
            title = args.getString("param-title");
            subTitle = args.getString("param-sub-title");
        }
    }

    /**
     * Called from onCreateView, which runs after onCreate has read the arguments, so title and
     * subTitle are already set here.
     */
    private void initUI() {
        titleTV.setText(title);
        subTitleTV.setText(subTitle);
    }

    @Override
    public boolean isBottomNavigationVisible() {
        return false;
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_profile_exists_fragment);
    }

    @OnClick(R.id.login_button)
    public void onLoginClicked() {

        // Send Analytics
        final Map<String, String> attributes = new HashMap<String, String>() {
            {
                // Anonymous HashMap subclass filled in an instance initializer. The reset-password
                // handler uses the same key resource.
                put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber);
            }
        };
        // The event is tagged before navigating, so it is sent even though this fragment is then
        // replaced.
        Localytics.tagEvent(getString(R.string.analytics_profile_exists_login_button), attributes);

        ((MainActivity) getActivity()).showFragment(new LoginFragment(), LoginFragment.LOGIN_FRAGMENT_TAG);
    }

    @OnClick(R.id.reset_password)
    public void onResetPasswordClicked() {

        // Send Analytics
        final Map<String, String> attributes = new HashMap<String, String>() {
            {
                put(getActivity().getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber);
            }
        };
        // Same attribute key and value as the login event; only the event name differs.
        Localytics.tagEvent(getString(R.string.analytics_profile_exists_reset_password_button), attributes);

        ((MainActivity) getActivity()).showFragment(new ForgotPasswordFragment(), ForgotPasswordFragment.TAG);


    }
}
