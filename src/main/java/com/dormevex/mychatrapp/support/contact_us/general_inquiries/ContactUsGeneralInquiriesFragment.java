/*
 * Collects an optional ten-digit phone number, split across three fields, plus a free-text
 * comment, and submits them through an injected presenter. onCreateView binds the views, injects
 * mPresenter from the graph and registers this fragment as the presenter's view. onViewCreated
 * adds focus hopping between the phone fields and lets the comment box scroll inside its
 * container. submit checks the phone length, shows progress and passes the data, together with
 * MainActivity's user data, to the presenter. The presenter later calls processSuccessResponse,
 * which swaps in a success screen.
 */
package com.dormevex.mychatrapp.support.contact_us.general_inquiries;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;

import javax.inject.Inject;

public class ContactUsGeneralInquiriesFragment extends BaseFragment<ContactUsGeneralInquiriesPresenter.Presenter> implements ContactUsGeneralInquiriesPresenter.View {
    @Inject
    ContactUsGeneralInquiriesPresenter.Presenter mPresenter;

    public static final String CONTACT_US_GENERAL_INQUIRIES_FRAGMENT_TAG = ContactUsGeneralInquiriesFragment.class.getName();

    @BindView(R.id.general_inquiries_phone_number_part1)
    EditText phoneNumberPart1;
    @BindView(R.id.general_inquiries_phone_number_part2)
    EditText phoneNumberPart2;
    @BindView(R.id.general_inquiries_phone_number_part3)
    EditText phoneNumberPart3;
    @BindView(R.id.ask_away_comment)
    EditText askAwayComment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_contact_us_general_inquiries, container, false);
        ButterKnife.bind(this, view);
        // Injection must run before setView, because mPresenter stays null until inject fills it.
        graph().inject(this);
        mPresenter.setView(this);
        setToolbarTitle(getString(R.string.toolbar_title));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initUI();
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_contact_us_general_inquiries_fragment);
    }

    private void initUI() {
        // This links focus from part1 to part2, part2 to part3, and part3 to the comment. Each
        // call adds a watcher only to its current field, so the three calls can run in any order.
        setNavigationToPhoneNumberParts(phoneNumberPart1, phoneNumberPart2);
        setNavigationToPhoneNumberParts(phoneNumberPart2, phoneNumberPart3);
        setNavigationToPhoneNumberParts(phoneNumberPart3, askAwayComment);

        askAwayComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Handling scroll of the Ask Away text input
                if (v.getId() == R.id.ask_away_comment) {
                    // Stops the parent from taking over the gesture, so the multi-line comment
                    // scrolls its own text and not the surrounding container; the lock is released
                    // when the finger lifts.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event to the EditText's normal handling, so cursor
                // placement and typing still work.
                return false;
            }
        });
    }

    @OnClick(R.id.submit_button)
    public void submit() {

        String comment = askAwayComment.getText().toString();
        String phoneNumber = phoneNumberPart1.getText().toString() + phoneNumberPart2.getText().toString() + phoneNumberPart3.getText().toString();
        // A blank phone number is accepted. Otherwise the three parts must add up to exactly 10
        // characters, for example 3+3+4. Any other length, such as 3+3+3 = 9, makes submit return
        // without showing a message or sending anything.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() == 10) {
            closeKeyboard();
            showProgress();

            // getUserData may return null; the presenter then reports the generic error instead of
            // posting.
            mPresenter.submitInquiry(getActivity(), ((MainActivity) getActivity()).getUserData(), phoneNumber, comment);
        }
    }

    @Override
    public void processSuccessResponse(String message) {
        hideProgress();
        ((MainActivity) getActivity()).showFragment(SuccessFragment.newInstance(SuccessFragment.GENERAL_INQUIRY_SUCCESS_MODE, message),
                null, SuccessFragment.TAG);
    }

    private void setNavigationToPhoneNumberParts(final EditText current, final EditText next) {
        final int max_digits_in_each_number_part = 3;
        current.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = current.getText().toString().length();
                // Parts 1 and 2 move focus on when they reach 3 characters. Part 3 is excluded
                // from that rule and moves focus to the comment only at 4, which gives the 3+3+4
                // layout. The length-4 test is not limited to part 3.
                if ((current.getId() != phoneNumberPart3.getId() && length == max_digits_in_each_number_part)
                        || current.getText().toString().length() == 4) {
                    next.requestFocus();
                }
            }
        });
    }
}
