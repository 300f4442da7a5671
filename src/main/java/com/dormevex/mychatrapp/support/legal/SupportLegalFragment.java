/*
 * Shows the legal section of support, with buttons for privacy, terms, accessibility, code of
 * conduct and data management policy. Each handler logs an analytics event, builds a URL from a
 * string resource (mostly formatted with the phone language) and passes it to
 * Utils.startAppByIntent. The fragment gets its presenter by injection in onCreateView and then
 * hands itself to it.
 */
package com.dormevex.mychatrapp.support.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

import java.util.Locale;

import javax.inject.Inject;

public class SupportLegalFragment extends BaseFragment<SupportLegalPresenter.Presenter> implements SupportLegalPresenter.View {


    public static final String SUPPORT_LEGAL_FRAGMENT_TAG = SupportLegalFragment.class.getName();

    @Inject
    SupportLegalPresenter.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_legal, container, false);
        ButterKnife.bind(this, view);
        // Injection must run before setView, because mPresenter stays null until the graph fills
        // it.
        graph().inject(this);
        mPresenter.setView(this);

        setToolbarTitle(getString(R.string.toolbar_title));

        return view;


    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_support_legal_fragment);
    }

    @OnClick(R.id.privacyButton)
    public void onPrivacyClicked() {
        Localytics.tagEvent(getString(R.string.analytics_legal_privacy_link_button));
        // The resource is a format string whose placeholder takes the language code, so each
        // policy page opens in the phone's language.
        String url = getString(R.string.privacy_policy_url, Utils.getPhoneLanguage());
        Utils.startAppByIntent(url, getActivity());
    }

    @OnClick(R.id.termsAndConditionsButton)
    public void onTermsAndConditionsClicked() {
        Localytics.tagEvent(getString(R.string.analytics_legal_terms_link_button));
        Utils.startAppByIntent(getString(R.string.terms_and_conditions_url, Utils.getPhoneLanguage()), getActivity());
    }

    @OnClick(R.id.accessibilityButton)
    public void onAccessibilityClicked() {
        Localytics.tagEvent(getString(R.string.analytics_legal_accessibility_link_button));
        Utils.startAppByIntent(getString(R.string.accessibility_url, Utils.getPhoneLanguage()), getActivity());
    }

    @OnClick(R.id.codeOfConductButton)
    public void onCodeOfConductButtonClicked() {
        Localytics.tagEvent(getString(R.string.analytics_legal_code_of_conduct_link_button));
        // Only a match with the french_language resource picks the French page; any other language
        // gets the default one.
        if (Utils.getPhoneLanguage().equals(getString(R.string.french_language))) {
            Utils.startAppByIntent(getString(R.string.crtc_url_french), getActivity());
        } else {
            Utils.startAppByIntent(getString(R.string.crtc_url), getActivity());
        }

    }

    @OnClick(R.id.managementPolicyButton)
    public void onManagementPolicyButtonClicked() {
        Localytics.tagEvent(getString(R.string.analytics_legal_data_policy_link_button));
        // Unlike the other handlers, this one takes the language from the default Locale rather
        // than from Utils.getPhoneLanguage.
        String url = getString(R.string.inzone_data_mgtm_policy_url, Locale.getDefault().getLanguage());
        Utils.startAppByIntent(url, getActivity());
    }

}
