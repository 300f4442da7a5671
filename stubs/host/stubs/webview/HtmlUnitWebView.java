/*
 * Stand-in for Android's WebView engine (a renderer), which Robolectric does not have: a
 * Robolectric shadow of android.webkit.WebView backed by HtmlUnit, one HtmlUnit browser per
 * WebView. Pages load on the main looper and the WebViewClient hears onPageStarted and
 * onPageFinished with the final URL; HtmlUnit follows redirects and script navigations itself,
 * without asking shouldOverrideUrlLoading. A javascript: URL and evaluateJavascript run in the
 * current page. Every addJavascriptInterface object's @JavascriptInterface methods are reachable
 * from page scripts; page timers run on HtmlUnit's own thread in real time, and interface calls
 * made from them are posted to the main looper. Text and JSON documents show in a pre element, as
 * Chromium shows them; file:///android_asset/ is read from the app's assets. One cookie jar serves
 * all WebViews; it is emptied whenever android.webkit.CookieManager holds no cookies (after
 * removeAllCookies, and in each new test).
 */
package stubs.webview;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.htmlunit.BrowserVersion;
import org.htmlunit.DefaultPageCreator;
import org.htmlunit.HttpMethod;
import org.htmlunit.Page;
import org.htmlunit.WebConnection;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.WebWindow;
import org.htmlunit.WebWindowAdapter;
import org.htmlunit.WebWindowEvent;
import org.htmlunit.corejs.javascript.BaseFunction;
import org.htmlunit.corejs.javascript.Context;
import org.htmlunit.corejs.javascript.NativeJSON;
import org.htmlunit.corejs.javascript.NativeObject;
import org.htmlunit.corejs.javascript.ScriptRuntime;
import org.htmlunit.corejs.javascript.Scriptable;
import org.htmlunit.corejs.javascript.ScriptableObject;
import org.htmlunit.corejs.javascript.Undefined;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.http.HttpUtils;
import org.htmlunit.javascript.JavaScriptEngine;
import org.htmlunit.util.NameValuePair;
import org.htmlunit.util.UrlUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class HtmlUnitWebView extends ShadowWebView {

    private static final String ASSETS = "file:///android_asset/";

    private static final java.net.CookieManager COOKIES =
            new java.net.CookieManager(null, java.net.CookiePolicy.ACCEPT_ALL);

    /** Browsers of the running application, closed once another application (test) starts. */
    private static final List<Browser> BROWSERS = new ArrayList<>();
    private static Application browsersApplication;

    @RealObject
    private WebView webView;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    private Browser browser;
    /** The page last loaded into the window; getUrl reports it. */
    private volatile Page page;

    @Implementation
    protected void loadUrl(String url) {
        if (url.startsWith("javascript:")) {
            final String script = url.substring("javascript:".length());
            main.post(() -> run(script));
            return;
        }
        try {
            navigate(new WebRequest(UrlUtils.toUrlUnsafe(url)));
        } catch (IOException e) {
            System.err.println("WebView: cannot load " + url + ": " + e);
        }
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        if (!URLUtil.isNetworkUrl(url)) {
            loadUrl(url);
            return;
        }
        try {
            WebRequest request = new WebRequest(UrlUtils.toUrlUnsafe(url), HttpMethod.POST);
            request.setAdditionalHeader("Content-Type", "application/x-www-form-urlencoded");
            // ISO-8859-1 carries the bytes through the String body unchanged.
            request.setCharset(StandardCharsets.ISO_8859_1);
            request.setRequestBody(postData == null ? "" : new String(postData, StandardCharsets.ISO_8859_1));
            navigate(request);
        } catch (IOException e) {
            System.err.println("WebView: cannot post " + url + ": " + e);
        }
    }

    @Implementation
    protected void evaluateJavascript(final String script, final ValueCallback<String> callback) {
        main.post(() -> {
            Object result = run(script);
            if (callback != null) {
                callback.onReceiveValue(json(result));
            }
        });
    }

    @Implementation
    protected String getUrl() {
        Page current = page;
        return current == null ? null : text(current.getUrl());
    }

    @Implementation
    protected void reload() {
        Page current = page;
        if (current != null) {
            navigate(current.getWebResponse().getWebRequest());
        }
    }

    @Implementation
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    private Browser browser() {
        if (browser == null) {
            Application application = RuntimeEnvironment.getApplication();
            if (browsersApplication != application) {
                for (Browser old : BROWSERS) {
                    old.close();
                }
                BROWSERS.clear();
                browsersApplication = application;
            }
            browser = new Browser();
            BROWSERS.add(browser);
        }
        return browser;
    }

    /** Loads on the main looper; the page's listener then reports it (see finished). */
    private void navigate(final WebRequest request) {
        main.post(() -> {
            Browser b = browser();
            b.getOptions().setJavaScriptEnabled(webView.getSettings().getJavaScriptEnabled());
            try {
                b.getPage(b.window, request);
            } catch (IOException e) {
                failed(request, e);
            }
        });
    }

    private void finished(Page loaded) {
        if (loaded != page) {
            return; // another page has replaced it meanwhile
        }
        String url = text(loaded.getUrl());
        WebResponse response = loaded.getWebResponse();
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        if (client != null) {
            // Only the page itself is checked here; Android's WebView calls onReceivedHttpError
            // for any resource with a status of 400 or more, images, scripts and frames too.
            if (response.getStatusCode() >= 400) {
                Map<String, String> headers = new HashMap<>();
                for (NameValuePair header : response.getResponseHeaders()) {
                    headers.put(header.getName(), header.getValue());
                }
                String reason = response.getStatusMessage();
                client.onReceivedHttpError(webView, new Request(response.getWebRequest()),
                        new WebResourceResponse(response.getContentType(), response.getContentCharset().name(),
                                response.getStatusCode(), reason == null || reason.isEmpty() ? "Error" : reason,
                                headers, null));
            }
            // Here both calls come together only after the page has loaded; Android's WebView
            // calls onPageStarted as loading begins, before the page's content arrives.
            client.onPageStarted(webView, url, null);
        }
        if (chrome != null) {
            // Only the final value 100 is reported; Android's WebView also reports values below
            // 100 while a page loads.
            chrome.onProgressChanged(webView, 100);
        }
        if (client != null) {
            client.onPageFinished(webView, url);
        }
    }

    /** A connection failure: Chromium reports it with onReceivedError and loads no page. */
    private void failed(WebRequest request, IOException e) {
        System.err.println("WebView: " + text(request.getUrl()) + ": " + e);
        WebViewClient client = getWebViewClient();
        if (client == null) {
            return;
        }
        final int code = e instanceof ConnectException ? WebViewClient.ERROR_CONNECT
                : e instanceof FileNotFoundException ? WebViewClient.ERROR_FILE_NOT_FOUND
                : e instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP
                : e instanceof SocketTimeoutException ? WebViewClient.ERROR_TIMEOUT
                : WebViewClient.ERROR_UNKNOWN;
        final String description = e.toString();
        client.onReceivedError(webView, new Request(request), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return description;
            }
        });
    }

    /** Runs a script in the current page; its value, or null if it failed. */
    private Object run(String script) {
        Page current = browser().window.getEnclosedPage();
        if (!(current instanceof HtmlPage)) {
            return null;
        }
        return ((HtmlPage) current).executeJavaScript(script).getJavaScriptResult();
    }

    /** The value as evaluateJavascript hands it over: JSON, "null" for undefined. */
    private String json(final Object value) {
        final Browser b = browser();
        Object text = ((JavaScriptEngine) b.getJavaScriptEngine()).getContextFactory().call(cx ->
                NativeJSON.stringify(cx, (Scriptable) b.window.getScriptableObject(), value, null, null));
        return text instanceof CharSequence ? text.toString() : "null";
    }

    /** The URL as Chromium writes it: java.net writes file:///x as file:/x. */
    private static String text(URL url) {
        String text = url.toExternalForm();
        return text.startsWith("file:/") && !text.startsWith("file://") ? "file://" + text.substring(5) : text;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        return out.toByteArray();
    }

    private final class Browser extends org.htmlunit.WebClient {

        final WebWindow window = getCurrentWindow();

        Browser() {
            super(BrowserVersion.CHROME);
            getOptions().setCssEnabled(false);
            getOptions().setThrowExceptionOnScriptError(false);
            getOptions().setThrowExceptionOnFailingStatusCode(false);
            getOptions().setPrintContentOnFailingStatusCode(false);
            setIncorrectnessListener((message, origin) -> { });
            // HtmlUnit's own connection uses Apache HttpClient, which clashes with android-all's.
            setWebConnection(new Connection());
            setPageCreator(new TextAsHtml());
            addWebWindowListener(new WebWindowAdapter() {
                @Override
                public void webWindowContentChanged(WebWindowEvent event) {
                    if (event.getWebWindow() == window) {
                        final Page loaded = event.getNewPage();
                        page = loaded;
                        main.post(() -> finished(loaded));
                    }
                }
            });
        }

        /** Puts the interface objects into each new page's global scope before its scripts run. */
        @Override
        public void initialize(WebWindow webWindow, Page newPage) {
            super.initialize(webWindow, newPage);
            ScriptableObject scope = webWindow.getScriptableObject();
            if (scope != null) {
                for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
                    scope.defineProperty(entry.getKey(), bridge(entry.getValue(), scope), ScriptableObject.EMPTY);
                }
            }
        }

        @Override
        public WebResponse loadWebResponse(WebRequest request) throws IOException {
            String url = text(request.getUrl());
            if (!url.startsWith(ASSETS)) {
                return super.loadWebResponse(request);
            }
            String name = url.substring(ASSETS.length());
            byte[] body = read(RuntimeEnvironment.getApplication().getAssets().open(name));
            List<NameValuePair> headers = Collections.singletonList(
                    new NameValuePair("Content-Type", URLConnection.guessContentTypeFromName(name)));
            return new WebResponse(new WebResponseData(body, 200, "OK", headers), request, 0);
        }
    }

    private static Scriptable bridge(Object target, Scriptable scope) {
        NativeObject object = new NativeObject();
        object.setParentScope(scope);
        object.setPrototype(ScriptableObject.getObjectPrototype(scope));
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                object.put(method.getName(), object, new BridgeMethod(target, method.getName(), scope));
            }
        }
        return object;
    }

    /**
     * One @JavascriptInterface method name of an interface object. Called from a script on the
     * main thread it runs at once and returns its value; from HtmlUnit's timer thread it is
     * posted to the main looper and returns undefined.
     */
    private static final class BridgeMethod extends BaseFunction {

        private final Object target;
        private final String name;

        BridgeMethod(Object target, String name, Scriptable scope) {
            super(scope, ScriptableObject.getFunctionPrototype(scope));
            this.target = target;
            this.name = name;
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            Method method = null;
            for (Method candidate : target.getClass().getMethods()) {
                if (candidate.getName().equals(name) && candidate.getParameterTypes().length == args.length
                        && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                    method = candidate;
                }
            }
            if (method == null) {
                throw ScriptRuntime.constructError("Error", "Method not found");
            }
            Class<?>[] types = method.getParameterTypes();
            final Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = Context.jsToJava(args[i], types[i]);
            }
            final Method chosen = method;
            // Android's WebView runs these methods on a background thread of its own, not the main
            // thread, and hands their value back to the script from any caller; here they run on
            // the main looper.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        invoke(chosen, values);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                });
                return Undefined.instance;
            }
            try {
                Object result = invoke(chosen, values);
                return result instanceof String || result instanceof Number || result instanceof Boolean
                        ? result : Undefined.instance;
            } catch (Throwable e) {
                // Chromium turns the Java exception into this script error; the app carries on.
                e.printStackTrace();
                throw ScriptRuntime.constructError("Error", "Java exception was raised during method invocation");
            }
        }

        private Object invoke(Method method, Object[] values) throws Throwable {
            method.setAccessible(true);
            try {
                return method.invoke(target, values);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    /** Text and JSON documents become a page with the text in a pre element. */
    private static final class TextAsHtml extends DefaultPageCreator {

        @Override
        public Page createPage(WebResponse response, WebWindow window) throws IOException {
            if (determinePageType(response) == PageType.TEXT || "application/json".equals(response.getContentType())) {
                String text = response.getContentAsString();
                String html = "<html><head></head><body><pre>" + text.replace("&", "&amp;").replace("<", "&lt;")
                        .replace(">", "&gt;") + "</pre></body></html>";
                List<NameValuePair> headers = Collections.singletonList(
                        new NameValuePair("Content-Type", "text/html; charset=UTF-8"));
                response = new WebResponse(new WebResponseData(html.getBytes(StandardCharsets.UTF_8),
                        response.getStatusCode(), response.getStatusMessage(), headers), response.getWebRequest(), 0);
            }
            return super.createPage(response, window);
        }
    }

    /** HTTP over java.net, with the shared cookie jar and the WebView's user agent. */
    private final class Connection implements WebConnection {

        @Override
        public WebResponse getResponse(WebRequest request) throws IOException {
            long start = System.currentTimeMillis();
            URL url = request.getUrl();
            URI uri;
            try {
                uri = url.toURI();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            android.webkit.CookieManager androidCookies = android.webkit.CookieManager.getInstance();
            if (!androidCookies.hasCookies()) {
                COOKIES.getCookieStore().removeAll();
            }

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(request.getHttpMethod().name());
            for (Map.Entry<String, String> header : request.getAdditionalHeaders().entrySet()) {
                // Left out so that the body comes unencoded; HttpURLConnection does not decode it.
                if (!"Accept-Encoding".equalsIgnoreCase(header.getKey())) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setRequestProperty("User-Agent", webView.getSettings().getUserAgentString());
            // Only this jar is sent; cookies an app adds with
            // android.webkit.CookieManager.setCookie are not, unlike Android's WebView, whose
            // requests use the cookies that CookieManager holds.
            Map<String, List<String>> cookies = COOKIES.get(uri, Collections.emptyMap());
            for (Map.Entry<String, List<String>> header : cookies.entrySet()) {
                if (!header.getValue().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), String.join("; ", header.getValue()));
                }
            }
            HttpMethod method = request.getHttpMethod();
            if (method == HttpMethod.POST || method == HttpMethod.PUT || method == HttpMethod.PATCH) {
                String body = request.getRequestBody();
                if (body == null) {
                    body = HttpUtils.toQueryFormFields(request.getRequestParameters(), request.getCharset());
                }
                if (!request.isAdditionalHeader("Content-Type")) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(request.getCharset()));
                }
            }

            int status = connection.getResponseCode();
            byte[] body = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            List<NameValuePair> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() == null) {
                    continue; // the status line
                }
                for (String value : header.getValue()) {
                    headers.add(new NameValuePair(header.getKey(), value));
                    if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                        androidCookies.setCookie(url.toExternalForm(), value);
                    }
                }
            }
            COOKIES.put(uri, connection.getHeaderFields());
            return new WebResponse(new WebResponseData(body, status, connection.getResponseMessage(), headers),
                    request, System.currentTimeMillis() - start);
        }

        @Override
        public void close() {
        }
    }

    /** The request as WebViewClient callbacks see it. */
    private static final class Request implements WebResourceRequest {

        private final WebRequest request;

        Request(WebRequest request) {
            this.request = request;
        }

        @Override
        public android.net.Uri getUrl() {
            return android.net.Uri.parse(text(request.getUrl()));
        }

        /**
         * Always true here; Android's WebView gives false for a request made by a subframe.
         */
        @Override
        public boolean isForMainFrame() {
            return true;
        }

        /**
         * Always false here; Android's WebView gives true for a request that a server-side
         * redirect started.
         */
        @Override
        public boolean isRedirect() {
            return false;
        }

        /**
         * Always false here; Android's WebView reports whether a user gesture started the request.
         */
        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return request.getHttpMethod().name();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return request.getAdditionalHeaders();
        }
    }
}
