/*
 * Shows the support screen with four buttons: contact us, legal, store locator and coverage map.
 * Their ButterKnife-bound click handlers log an analytics event, then open a web page or swap in
 * another fragment through MainActivity.showFragment. The store locator and coverage handlers
 * first check connectivity and show a no-internet error instead when offline. A boolean argument
 * read in onCreateView lets a caller open the coverage map right after the view is created.
 */
package com.dormevex.mychatrapp.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorFragment;
import com.dormevex.mychatrapp.support.legal.SupportLegalFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.dormevex.mychatrapp.utils.WebviewFragment;
import com.localytics.androidx.Localytics;

public class SupportFragment extends BaseFragment<SupportPresenter.Presenter> implements SupportPresenter.View {

    /**
     * Argument key that, when true, makes the fragment jump straight to the coverage map.
     */
    public static final String SHOW_COVERAGE_MAP_DEEP_LINK = "show-coverage-deep-link";
    //sets the fragment TAG
    public static final String SUPPORT_FRAGMENT = SupportFragment.class.getName();

    /**
     * Set in onCreateView and read in onViewCreated, which Android calls after it, so the jump
     * happens only once the view exists.
     */
    private boolean showCoverageDeepLink = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        ButterKnife.bind(this, view);
        graph().inject(this);
        setToolbarTitle(getString(R.string.toolbar_title));
        // A missing arguments bundle or a false value leaves the flag false; getBoolean also
        // yields false when the key is absent.
        if (getArguments() != null && getArguments().getBoolean(SHOW_COVERAGE_MAP_DEEP_LINK)) {
            showCoverageDeepLink = getArguments().getBoolean(SHOW_COVERAGE_MAP_DEEP_LINK);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (showCoverageDeepLink) {
            onCoverageSelected();
        }
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_support_fragment);
    }


    /**
     * Hands the contact page URL to whichever app handles ACTION_VIEW, so the user leaves this
     * app.
     */
    @OnClick(R.id.contactUsButton)
    void onContactUsSelected() {
        Localytics.tagEvent(getString(R.string.analytics_support_contact_us_button));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_contact_us_new_url))));
    }

    @OnClick(R.id.legalButton)
    void onLegalSelected() {
        Localytics.tagEvent(getString(R.string.analytics_support_legal_button));
        ((MainActivity) getActivity()).showFragment(new SupportLegalFragment(), null, SupportLegalFragment.SUPPORT_LEGAL_FRAGMENT_TAG);
    }

    @OnClick(R.id.storeLocatorButton)
    void onStoreLocatorSelected() {
        Localytics.tagEvent(getString(R.string.analytics_support_store_locator_button));

        // Both the cast and getActivity() assume the fragment is attached to a MainActivity; any
        // other host would throw ClassCastException.
        if (Utils.isConnected(getActivity())) {
            ((MainActivity) getActivity()).showFragment(new StoreLocatorFragment(), null,
                    StoreLocatorFragment.STORE_LOCATOR_FRAGMENT_TAG);
        } else {
            showError(getActivity().getString(R.string.no_internet));
        }
    }

    @OnClick(R.id.coverageButton)
    void onCoverageSelected() {
        Localytics.tagEvent(getString(R.string.analytics_support_coverage_map_button));
        if (Utils.isConnected(getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putInt("WEB_VIEW_SCREEN_MODE", WebviewFragment.WEB_VIEW_SCREEN_MODE_COVERAGE);
            // Picks the French or English local asset page. The URL and the coverage screen mode
            // travel to WebviewFragment in the bundle.
            if (Utils.isFrenchLocale()) {
                bundle.putString("webview-url", "file:///android_asset/coverage-fr.html");
            } else {
                bundle.putString("webview-url", "file:///android_asset/coverage-en.html");
            }
            ((MainActivity) getActivity()).showFragment(new WebviewFragment(), bundle, WebviewFragment.WEBVIEW_FRAGMENT_TAG);
        } else {
            showError(getActivity().getString(R.string.no_internet));
        }
    }

}
