/*
 * Shows a title, a description and one button that returns to the previous screen. The description
 * is plain text, or a web page for the terms-of-service mode. Arguments are read in onAttach, so
 * onCreateView can set up and load the web view for that mode and onViewCreated can fill the
 * texts. The analytics tag also depends on the form mode.
 */
package com.dormevex.mychatrapp.common_screen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.utils.Utils;

public class InformationFragment extends BaseFragment {
    public static final String TAG = InformationFragment.class.getName();

    /**
     * Argument keys a caller puts into the fragment's arguments bundle before showing it.
     */
    public static final String FORM_MODE_EXTRA_KEY = "FORM_MODE_EXTRA";
    public static final String FORM_TITLE_EXTRA_KEY = "FORM_TITLE_EXTRA";
    public static final String FORM_DESCRIPTION_EXTRA_KEY = "FORM_DESCRIPTION_EXTRA";
    public static final String FORM_WEB_CONTENT_URL_EXTRA_KEY = "FORM_WEB_CONTENT_URL_EXTRA";
    public static final String FORM_BUTTON_TEXT_EXTRA_KEY = "FORM_BUTTON_TEXT_EXTRA";

    /**
     * Only FORM_MODE_TERMS_OF_SERVICE changes the layout; it and FORM_MODE_PAYMENT_TERMS are the
     * only modes with an analytics tag.
     */
    public static final int FORM_MODE_NONE = 0;
    public static final int FORM_MODE_EXTRA_MONEY = 1;
    public static final int FORM_MODE_PAYMENT_TERMS = 2;
    public static final int FORM_MODE_TERMS_OF_SERVICE = 3;

    @BindView(R.id.information_title)
    TextView infoTitle;
    @BindView(R.id.information_description)
    TextView infoDescription;
    @BindView(R.id.information_description_webview)
    WebView infoDescriptionWebview;
    @BindView(R.id.information_button)
    Button infoButton;

    private String title;
    private String description;
    private String descriptionUrl;
    private String buttonText;
    private int formMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        ButterKnife.bind(this, view);

        graph().inject(this);

        showToolbarNavigationIcon();
        setToolbarTitle(getString(R.string.my_plan_toolbar_title));

        // The web view is configured and loaded only in terms mode; initUi then makes it visible.
        if (formMode == FORM_MODE_TERMS_OF_SERVICE) {
            initWebView();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initUi();
    }

    private void initWebView() {
        // The progress indicator stays up until the page reports 100 percent progress.
        showProgress();
        infoDescriptionWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) hideProgress();
                super.onProgressChanged(view, newProgress);
            }
        });

        infoDescriptionWebview.getSettings().setJavaScriptEnabled(true);
        infoDescriptionWebview.getSettings().setDomStorageEnabled(true);
        infoDescriptionWebview.getSettings().setUseWideViewPort(false);
        infoDescriptionWebview.getSettings().setBuiltInZoomControls(true);
        infoDescriptionWebview.getSettings().setDisplayZoomControls(false);
        Utils.updateUserAgent(getContext(), infoDescriptionWebview);
        // A missing URL argument gives "" here, not null.
        infoDescriptionWebview.loadUrl(descriptionUrl);
    }

    private void initUi() {
        // title stays null when no arguments were set, so this line needs them; a bundle without
        // the title key gives "".
        infoTitle.setText(title.toUpperCase());

        // In terms mode the text description is hidden and the description argument is ignored.
        if (formMode == FORM_MODE_TERMS_OF_SERVICE) {
            infoDescription.setVisibility(View.GONE);
            infoDescriptionWebview.setVisibility(View.VISIBLE);
        } else {
            infoDescription.setText(description);
        }

        // With no button text, the button keeps the text from the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            infoButton.setText(buttonText);
        }
    }

    /**
     * Sets no arguments, so the caller must add them with setArguments before the fragment
     * attaches.
     */
    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the navigation icon shown in onCreateView.
        hideToolbarNavigationIcon();
    }

    @Override
    public void onAttach(Context context) {
        // Read before super.onAttach, so the fields are filled before onCreateView runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(FORM_TITLE_EXTRA_KEY, "");
            description = bundle.getString(FORM_DESCRIPTION_EXTRA_KEY, "");
            buttonText = bundle.getString(FORM_BUTTON_TEXT_EXTRA_KEY, "");
            descriptionUrl = bundle.getString(FORM_WEB_CONTENT_URL_EXTRA_KEY, "");
            formMode = bundle.getInt(FORM_MODE_EXTRA_KEY, FORM_MODE_NONE);
        }

        super.onAttach(context);
    }

    @Override
    public String getAnalyticsTag() {
        switch (formMode) {
            case FORM_MODE_EXTRA_MONEY:
                // Extra-money mode and any unknown mode give null, that is, no tag.
                return null;
            case FORM_MODE_PAYMENT_TERMS:
                return  getString(R.string.analytics_screen_tag_pay_terms_fragment);
            case FORM_MODE_TERMS_OF_SERVICE:
                return  getString(R.string.analytics_screen_tag_terms_fragment);
            default:
                return null;
        }
    }

    @OnClick(R.id.information_button)
    public void onButton() {
        // Leaves the screen by the activity's normal back handling.
        getActivity().onBackPressed();
    }
}
