/*
 * Drives page loads in a WebView for MainActivity. Each page start arms a 30-second timeout. Each
 * finished page that was not left by a redirect gets a script injected, which hands its markup
 * back through a JavaScript object named HTMLOUT; the URL at that moment is kept for
 * getWebViewUrl. Finished pages, network errors and HTTP errors are all reported to MainActivity
 * for analytics, and network errors also show a toast when there is no connection.
 */
package com.dormevex.mychatrapp;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dormevex.mychatrapp.utils.Utils;

public class WebClient extends WebViewClient {

    /**
     * Wraps the inner markup of the page's html element in head tags and passes it to processHTML
     * on the object the WebView exposes to scripts as HTMLOUT.
     */
    private static final String getHtmlContent = "javascript:" +
            "window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');";

    /**
     * Sends only the inner markup of the first pre element, which is where a browser shows a raw
     * JSON response.
     */
    private static final String getJSONContent = "javascript:" +
            "HTMLOUT.processHTML(document.getElementsByTagName('pre')[0].innerHTML);";

    private MainActivity mainActivity;
    private String webviewUrl;
    /**
     * Set when this client takes over a URL load and cleared when the next page starts, so a
     * finish arriving in between skips extraction.
     */
    private boolean isRedirected;
    private CountDownTimer countDownTimer;
    private static final long NETWORK_TIMEOUT = 30000;

    WebClient(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        this.isRedirected = true;
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.isRedirected = false;

        // initiate timeout countdown
        startTimeoutCount(NETWORK_TIMEOUT);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // This check comes before the redirect check, so this page is read even when a redirect
        // was just requested.
        if (url.equals(mainActivity.getString(R.string.store_locator_url))) {
            // Store locator would contain a JSON output
            webviewUrl = view.getUrl();
            view.loadUrl(getJSONContent);
        } else {
            // If there is no redirect request made, proceed with normal operation
            if (!this.isRedirected) {
                if (url.equals(mainActivity.getString(R.string.payments_landing_url))) {
                    // Get the page content from the Chatr Payment landing page only after an interval
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            webviewUrl = view.getUrl();
                            view.loadUrl(getHtmlContent);
                        }
                    }, 1000);          // 1000 = 1 sec in milliseconds
                } else {
                    webviewUrl = view.getUrl();
                    // Fetch the HTML through the JavaScript interface
                    view.loadUrl(getHtmlContent);
                }

                // End timeout countdown
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }

        // Sending analytics purposes
        mainActivity.sendResponseAnalytics(url, mainActivity.getString(R.string.analytics_network_success_response_code_value),
                mainActivity.getString(R.string.analytics_network_success_response_message_value));
    }

    /**
     * The newer overload below forwards to this one, so both report to analytics and check
     * connectivity.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // For Analytics
        mainActivity.sendResponseAnalytics(failingUrl, errorCode + "", description);

        checkInternet();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        // For Analytics
        String description = error.getDescription().toString();
        int errorCode = error.getErrorCode();
        String failingURL = request.getUrl().toString();

        onReceivedError(view, errorCode, description, failingURL);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        // For Analytics
        mainActivity.sendResponseAnalytics(view.getUrl(), errorResponse.getStatusCode() + "", errorResponse.getReasonPhrase());
    }

    private void checkInternet() {
        if(!Utils.isConnected(mainActivity)){
            Toast.makeText(mainActivity, mainActivity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null until the first extraction; afterwards it holds the URL of the page whose content was
     * last requested.
     */
    String getWebViewUrl() {
        return webviewUrl;
    }

    private void startTimeoutCount(long millisInFuture) {
        // The timer is built once with the first duration, and later calls restart that same
        // timer.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(millisInFuture, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Runs only if no finished page cancelled the timer in time, and acts only
                    // while the progress bar is showing.
                    if (mainActivity.isProgressBarShowing()) {
                        mainActivity.hideProgressBar();
                        mainActivity.stopLoading();
                    }
                }
            };
        }

        countDownTimer.start();
    }
}
