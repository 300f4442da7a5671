/*
 * Shows a web page in a WebView, taking the URL and screen mode from the fragment arguments when
 * the fragment attaches. onAttach runs before onCreateView, so url and screenMode are set by the
 * time initWebView loads the page. A progress indicator is shown after loading starts and hidden
 * when the page finishes. The screen mode only decides which analytics tag is reported.
 */
package com.dormevex.mychatrapp.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;

public class WebviewFragment extends BaseFragment {

    public static final String WEBVIEW_FRAGMENT_TAG = WebviewFragment.class.getName();
    public static final String WEB_VIEW_SCREEN_MODE_KEY = "WEB_VIEW_SCREEN_MODE";
    public static final String Webview_URL = "webview-url";
    public static int WEB_VIEW_SCREEN_MODE_DEFAULT = 0;
    public static int WEB_VIEW_SCREEN_MODE_COVERAGE = 29200;

    @BindView(R.id.web_view)
    WebView webview;
    private String url;
    private int screenMode = WEB_VIEW_SCREEN_MODE_DEFAULT;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, view);
        initWebView();

        return view;
    }

    @Override
    public String getAnalyticsTag() {
        // Only the coverage mode has an analytics tag; every other mode returns null.
        if (screenMode == WEB_VIEW_SCREEN_MODE_COVERAGE) {
            return getString(R.string.analytics_screen_tag_webview_coverage_fragment);
        }
        return null;
    }

    private void initWebView() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with the showProgress call at the end of initWebView, so the indicator
                // clears once the page load ends.
                hideProgress();
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(false);
        Utils.updateUserAgent(getContext(), webview);
        webview.loadUrl(url);
        showProgress();
    }

    @Override
    public void onAttach(Context context) {
        Bundle bundle = getArguments();
        // The screen mode is read only when a URL is supplied; otherwise url stays null and the
        // mode keeps its default.
        if (bundle != null && bundle.containsKey(Webview_URL)) {
            url = bundle.getString(Webview_URL);
            screenMode = bundle.getInt(WEB_VIEW_SCREEN_MODE_KEY, WEB_VIEW_SCREEN_MODE_DEFAULT);
        }
        super.onAttach(context);
    }


}
