/*
 * Shows a static information screen reached from the top-up summary. onCreateView inflates the
 * layout, binds the button click, injects dependencies, shows the toolbar back icon and sets the
 * toolbar title, and onDestroyView hides the icon again. Tapping the information button routes
 * through the activity's back handling to return to the previous screen. newInstance passes no
 * arguments, so the screen reads no input.
 */
package com.dormevex.mychatrapp.creditCardTopUp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;

public class CreditCardTopUpDetailFragment extends BaseFragment {

    public static final String TAG = CreditCardTopUpDetailFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_information, container, false);
        // Binding must follow inflation so the generated binding can find information_button in
        // this view and attach the click handler.
        ButterKnife.bind(this, v);
        graph().inject(this);
        showToolbarNavigationIcon();
        setToolbarTitle(getString(R.string.my_plan_toolbar_title));
        return v;
    }

    public static CreditCardTopUpDetailFragment newInstance() {
        return new CreditCardTopUpDetailFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the icon shown in onCreateView, so it does not stay visible after this screen's
        // view is gone.
        hideToolbarNavigationIcon();
    }

    @OnClick(R.id.information_button)
    public void onDetailSummaryButtonClick() {
        getActivity().onBackPressed();
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_pay_terms_fragment);
    }
}
