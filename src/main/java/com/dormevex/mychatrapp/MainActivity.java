/*
 * Hosts the app's screens as fragments in one container and switches between them from three
 * sources: bottom-navigation taps, incoming deep-link intents and back presses. A single WebView
 * is created once in onCreate and does the page loading for the fragments. A fragment calls
 * loadUrl, postUrl or evaluateJavaScript with a listener and a request id, and the page's HTML
 * later comes back through the "HTMLOUT" JavaScript bridge, where it is checked for a timeout
 * error and handed to the most recently registered listener. The activity also holds shared state
 * for fragments: the logged-in account details, a plan chosen for change and a one-shot bundle for
 * the next tab switch. Network requests and responses are tagged as Localytics events, and the
 * inbox count drives both a tab badge and a launcher badge broadcast.
 */
package com.dormevex.mychatrapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormevex.mychatrapp.Inbox.InboxFragment;
import com.dormevex.mychatrapp.account.AccountFragment;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentFragment;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentFragment;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryFragment;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.base.DeepLink;
import com.dormevex.mychatrapp.change_password.ChangePasswordFragment;
import com.dormevex.mychatrapp.change_password_deep_link.ResetPasswordDeepLinkFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.login.LoginFragment;
import com.dormevex.mychatrapp.managePlan.PlanListFragment;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanFragment;
import com.dormevex.mychatrapp.managePlan.targetedoffer.TargetedOfferUtil;
import com.dormevex.mychatrapp.manageProfile.ManageProfileFragment;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorFragment;
import com.dormevex.mychatrapp.support.SupportFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpFragment;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.localytics.androidx.InboxDetailSupportFragment;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.jsoup.nodes.Document;

/**
 * Implements Observer so that any Observable it is registered with reloads the WebView, and
 * implements the dashboard's AccountInformation callback through setUserData.
 */
public class MainActivity extends AppCompatActivity implements Observer, DashboardFragment.AccountInformation {

    public static final String CHATR_PREFERENCES = "chatr_preference";
    public static final String DASHBOARD_BALANCE_UPDATE_MODE_KEY = "DASHBOARD_UPDATE_MODE_KEY";

    /**
     * These view fields are injected by ButterKnife.bind in onCreate and stay null until then, so
     * nothing may touch them before that call.
     */
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationMenu;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;

    @BindView(R.id.chatr_toolbar)
    protected Toolbar toolbar;

    /**
     * Kept as a field so that logged-out deep links reuse the same login instance that onCreate
     * first showed, instead of creating another.
     */
    private LoginFragment loginFragment;
    /**
     * Set by fragments through setCurrentPageTag and attached to every network analytics event; it
     * is null until the first call.
     */
    private String currentPageTag;
    /**
     * Only one outstanding request is tracked. Each load replaces the listener, and most replace
     * the id, so HTML from any page reaches the newest listener with the newest id.
     */
    private PageLoaderListener pageLoaderListener;
    private int loadingId;
    WebView webview;
    /**
     * Set once a timeout error page is detected; from then on the bridge drops all HTML. Nothing
     * here resets it, because the restart replaces the activity.
     */
    private boolean appRestartInProgress;
    private AccountDetails accountDetails;
    private Plan planToChange;
    /**
     * One-shot arguments for the next navigateToSelectedFragment call, which consumes them and
     * clears the field to null.
     */
    private Bundle dashboardBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Localytics.setLoggingEnabled(true);
        Localytics.registerPush();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.chatr_blue));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        bottomNavigationListener();
        loginFragment = new LoginFragment();
        showFragment(loginFragment, LoginFragment.LOGIN_FRAGMENT_TAG);
        createWebViewInstance();
        if (getIntent() != null && getIntent().getData() != null) {
            startDeepLink(getIntent());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Localytics.tagScreen(getString(R.string.analytics_screen_tag_main_activity));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Localytics.onNewIntent(this, intent);
        if (intent != null && intent.getData() != null) {
            startDeepLink(intent);
        }
    }

    /**
     * Maps the URI to a DeepLink value and ignores links that map to null. When logged in, it
     * selects the matching tab and then shows the target screen with the account details in its
     * arguments. When logged out, only a password reset opens its own screen; every other link
     * goes to the login screen with the URI in its arguments.
     */
    public void startDeepLink(Intent intent) {
        Bundle bundle = new Bundle();
        Uri data = Uri.parse(intent.getData().toString());
        if (data != null) {
            DeepLink deepLink = DeepLink.getDeepLink(this, data);
            if (deepLink != null) {
                // A non-null account, set through setUserData, is the only test used for being
                // logged in.
                if (getUserData() != null) {//user is loggedIn
                    bundle.putParcelable("param-account-details", getUserData());
                    // Captured before any tab selection below, so the dashboard checks refer to
                    // the screen that was showing when the link arrived.
                    Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.main_activity_container);

                    switch (deepLink) {
                        case TARGETED_OFFER_LINK:
                            if(data != null) {
                                // The link-open event is tagged only when the query carries a
                                // non-blank ecid.
                                final String ecid = data.getQueryParameter("ecid");
                                if(ecid != null && ecid.trim().length() > 0) {
                                    // Anonymous HashMap subclass whose initializer block puts the
                                    // single attribute.
                                    HashMap attributes = new HashMap<String,String>() {{
                                        put(getString(R.string.analytics_my_chatr_deep_link_ecid), ecid);
                                    }};

                                    Localytics.tagEvent(getString(R.string.analytics_my_chatr_deep_link_open), attributes);
                                }
                            }

                            // The offer flow itself is handed to TargetedOfferUtil with this
                            // activity.
                            bundle.putString("uri", data.toString());
                            TargetedOfferUtil.processDeepLink(this);
                            break;
                        case CREDIT_CARD_TOP_UP_DEEP_LINK:
                            // Selecting a tab runs the navigation listener, which shows that tab's
                            // root screen; the linked screen is then shown over it, so back
                            // returns to the tab.
                            bottomNavigationMenu.setSelectedItemId(R.id.action_dashboard);
                            showFragment(new CreditCardRechargeFragment(), bundle, CreditCardRechargeFragment.CREDIT_CARD_RECHARGE_FRAGMENT_TAG);
                            break;
                        case TOP_UP_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_dashboard);
                            showFragment(new VoucherTopUpFragment(), bundle, VoucherTopUpFragment.VOUCHER_TOP_UP_FRAGMENT_TAG);
                            break;
                        case ENROLL_AUTOPAY_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_dashboard);
                            // A newly created dashboard reads this flag to open auto-pay. A
                            // dashboard that is already visible would not be recreated, so it is
                            // told directly instead.
                            bundle.putBoolean("deep-link-to-auto-pay-fragment", true);
                            if (!(activeFragment instanceof DashboardFragment)) {
                                showFragment(new DashboardFragment(), bundle, DashboardFragment.DASHBOARD_FRAGMENT_TAG);
                            } else {
                                ((DashboardFragment) activeFragment).startAutoPayFragment();
                            }
                            break;
                        case MY_PLAN_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_plan);
                            showFragment(new MyPlanFragment(), MyPlanFragment.PLAN_FRAGMENT);
                            break;
                        case PRICE_PLAN_CHANGE_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_plan);
                            bundle.putBoolean("deep-link-go-to-nexct-fragment", true);
                            showFragment(new MyPlanFragment(), bundle, PlanListFragment.PLAN_TYPE_KEY);
                            break;
                        case COVERAGE_MAP_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_support);
                            bundle.putBoolean("show-coverage-deep-link", true);
                            showFragment(new SupportFragment(), bundle, SupportFragment.SUPPORT_FRAGMENT);
                            break;
                        case SUPPORT_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_support);
                            showFragment(new SupportFragment(), bundle, SupportFragment.SUPPORT_FRAGMENT);
                            break;
                        case STORE_LOC_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_support);
                            showFragment(new StoreLocatorFragment(), bundle, StoreLocatorFragment.STORE_LOCATOR_FRAGMENT_TAG);
                            break;
                        case ACCOUNT_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_account);
                            showFragment(new AccountFragment(), bundle, AccountFragment.ACCOUNT_FRAGMENT);
                            break;
                        case PERSONAL_PROFILE_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_account);
                            showFragment(new ManageProfileFragment(), bundle, ManageProfileFragment.MANAGE_PROFILE_FRAGMENT_TAG);
                            break;
                        case PERSONAL_PROFILE_PASSWORD_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_account);
                            showFragment(new ChangePasswordFragment(), bundle, ChangePasswordFragment.CHANGE_PASSWORD_FRAGMENT_TAG);
                            break;
                        case MANAGE_PAYMENTS_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_account);
                            showFragment(new ManagePaymentFragment(), bundle, ManagePaymentFragment.MANAGE_PAYMENT_TAG);
                            break;
                        // When the dashboard is already active, only the tab highlight changes and
                        // the screen is left as it is.
                        case MY_CHATR_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_dashboard);
                            if (!(activeFragment instanceof DashboardFragment)) {
                                showFragment(new DashboardFragment(), bundle, DashboardFragment.DASHBOARD_FRAGMENT_TAG);
                            }
                            break;
                        case INBOX_DEEP_LINK:
                            bottomNavigationMenu.setSelectedItemId(R.id.action_inbox);
                            // The campaign id is the last path segment; for example, a link whose
                            // path ends in /inbox/123 yields "123".
                            bundle.putString("deep-link-campaign-id", data.getLastPathSegment());
                            showFragment(new InboxFragment(), bundle, InboxFragment.INBOX_FRAGMENT);
                            break;
                    }
                } else {//app is not loggedIn
                    switch (deepLink) {
                        // Password reset is the one link that works without login. Its URI is
                        // passed through Utils.valLocalLangSettingURI before the reset screen gets
                        // it.
                        case PASSWORD_RESET_DEEP_LINK:
                            bundle.putString("uri", Utils.valLocalLangSettingURI(data).toString());
                            showFragment(new ResetPasswordDeepLinkFragment(), bundle, ResetPasswordDeepLinkFragment.CHANGE_PASSWORD_DEEP_LINK_FRAGMENT_TAG);
                            break;
                        case TARGETED_OFFER_LINK:
                            // Unlike the default branch, a targeted offer passes its URI to login
                            // unchanged.
                            bundle.putString("uri", data.toString());
                            showFragment(loginFragment, bundle, LoginFragment.LOGIN_FRAGMENT_TAG);
                            break;
                        // Covers every link that needs a session; the login screen receives the
                        // processed URI in its arguments.
                        default:
                            bundle.putString("uri", Utils.valLocalLangSettingURI(data).toString());
                            showFragment(loginFragment, bundle, LoginFragment.LOGIN_FRAGMENT_TAG);
                    }
                }
            }
        }
    }

    /**
     * Both short overloads end in the four-argument form with shouldKeepFragmentIntact true, so
     * the outgoing screen is pushed on the back stack.
     */
    public void showFragment(Fragment fragment, String tag) {
        showFragment(fragment, null, tag);
    }

    public void showFragment(Fragment fragment, Bundle bundle, String tag) {
        showFragment(fragment, bundle, tag, true);
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after state has been saved; any
     * exception is logged instead of thrown.
     */
    public void removeFragment(Fragment fragment) {
        try {
            FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
            removeTransaction.remove(fragment);
            removeTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e(getClass().getName(), e.getLocalizedMessage());
        }
    }

    /**
     * When a fragment with this tag already exists, is not the current screen and is not a success
     * or auto-pay enrollment screen, the back stack is popped to it instead of replacing the
     * container. Entries are named after the class that was left (see below), so an inclusive pop
     * by that class name restores it. For example, Dashboard, then Support (entry
     * "DashboardFragment"), then Store locator (entry "SupportFragment"): showing the dashboard
     * tag pops back through "DashboardFragment".
     */
    public void showFragment(final Fragment fragment, Bundle bundle, String tag, boolean shouldKeepFragmentIntact) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Arguments are attached before the commit so the fragment can read them when it is
        // created.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment1 = fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null && !currentFragment.getTag().equals(tag) && fragment1 != null &&
                !(fragment1 instanceof SuccessFragment) && !(fragment1 instanceof AutoPayEnrollmentFragment)) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack(fragment1.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

        } else {
            fragmentTransaction.replace(R.id.main_activity_container, fragment, tag);
        }

        // InboxDetailSupportFragment is a Localytics class and cannot extend this app's
        // BaseFragment, so it skips the cast. Every other fragment passed here must be a
        // BaseFragment.
        if (!(fragment instanceof InboxDetailSupportFragment)) {
            // runOnUiThread runs at once on the UI thread and posts otherwise, so this also works
            // when called from the WebView bridge thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (((BaseFragment) fragment).isBottomNavigationVisible()) {
                        bottomNavigationMenu.setVisibility(View.VISIBLE);
                    } else {
                        bottomNavigationMenu.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The back stack entry is named after the outgoing screen's class, which the pop above
        // relies on. Showing the dashboard never adds an entry.
        if (shouldKeepFragmentIntact && currentFragment != null && currentFragment.getClass() != null && !(fragment instanceof DashboardFragment)) {
            fragmentTransaction.addToBackStack(currentFragment.getClass().getName());
        }
        // The commit is asynchronous, so findFragmentById still returns the old screen until the
        // transaction executes.
        fragmentTransaction.commitAllowingStateLoss();

    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * The title view is hidden whenever the navigation icon is shown; a later setToolbarTitle call
     * with non-empty text makes it visible again. The method returns quietly if the toolbar is not
     * bound.
     */
    public void initToolbar(boolean showNavigationBar) {
        if (toolbar == null) {
            return;
        }

        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbar.setTitle(null);
        if (showNavigationBar) {
            toolbarTitle.setVisibility(View.GONE);
            setToolbarNavigationIcon(R.drawable.chatr_navigation_icon);
        } else {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    /**
     * A null or empty title leaves the previous text and visibility unchanged.
     */
    public void setToolbarTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        }
    }

    /**
     * -1 means no icon and no click handler. Any other value is a drawable resource whose tap
     * closes the keyboard and then acts as a back press.
     */
    public void setToolbarNavigationIcon(int id) {
        if (toolbar == null) {
            return;
        }
        if (id == -1) {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        } else {
            toolbar.setNavigationIcon(id);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeKeyboard();
                    onBackPressed();
                }
            });
        }
    }

    /**
     * The listener and id are recorded before loading so that processHTML reports the page's HTML
     * with them.
     */
    public void loadUrl(final String url, final int id,
                        PageLoaderListener listener) {
        pageLoaderListener = listener;
        loadingId = id;
        webview.loadUrl(url);
        sendRequestAnalytics(url);
    }

    /**
     * The POST body is encoded with the platform default charset; a null body is passed through as
     * null.
     */
    public void postUrl(final String url, final String postData, final int id,
                        PageLoaderListener listener) {
        pageLoaderListener = listener;
        loadingId = id;
        webview.postUrl(url,
                (postData != null) ? postData.getBytes() : null);
        sendRequestAnalytics(url);
    }

    /**
     * The script's return value goes to the callback, while the listener and id are kept for any
     * HTML the page later pushes through the bridge.
     */
    public void evaluateJavaScript(final String javaScript,
                                   final ValueCallback<String> callback,
                                   final int id,
                                   PageLoaderListener listener) {
        pageLoaderListener = listener;
        loadingId = id;
        webview.evaluateJavascript(javaScript, callback);
    }

    /**
     * This overload leaves loadingId as it was, so the HTML is reported with the previous
     * request's id. After the script returns, it waits 2000 ms and then sends the document's full
     * html markup, wrapped in a head tag, to HTMLOUT.processHTML. The Handler binds to the thread
     * running the callback, which for evaluateJavascript is the UI thread.
     */
    public void evaluateJavaScript(final String javaScript,
                                   PageLoaderListener listener) {
        pageLoaderListener = listener;
        webview.evaluateJavascript(javaScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML" +
                                "('<head>'+document.getElementsByTagName('html')[0" +
                                "].innerHTML+'</head>');");
                    }
                }, 2000);
            }
        });
    }

    /**
     * Callers set this before loading a page so the request and response events carry the page
     * tag.
     */
    public void setCurrentPageTag(final String pageTag) {
        currentPageTag = pageTag;
    }

    /**
     * Logs analytic messages for network requests
     *
     * @param url requested url
     */
    private void sendRequestAnalytics(final String url) {
        // Utils.ellipsizeString shortens the URL before it is sent as an attribute.
        HashMap attributes = new HashMap<String, String>() {
            {
                put(getString(R.string.analytics_network_url),
                        Utils.ellipsizeString(url));
                put(getString(R.string.analytics_network_current_page),
                        currentPageTag);
            }
        };
        Localytics.tagEvent(getString(
                R.string.analytics_network_request), attributes);
    }

    /**
     * Logs analytic messages for network responses
     *
     * @param url             request url
     * @param responseCode    HTTP response code
     * @param responseMessage Response as string
     */
    public void sendResponseAnalytics(final String url,
                                      final String responseCode,
                                      final String responseMessage) {
        // The URL and the message are shortened; the response code is sent exactly as given.
        HashMap attributes = new HashMap<String, String>() {
            {
                put(getString(R.string.analytics_network_url),
                        Utils.ellipsizeString(url));
                put(getString(R.string.analytics_network_current_page),
                        currentPageTag);
                put(getString(R.string.analytics_network_response_code),
                        responseCode);
                put(getString(R.string.analytics_network_response_message),
                        Utils.ellipsizeString(responseMessage));
            }
        };
        Localytics.tagEvent(getString(
                R.string.analytics_network_response), attributes);
    }

    @Override
    public void onBackPressed() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.main_activity_container);
        if (fragment instanceof BaseFragment) {
            if (((BaseFragment) fragment).onBackPressed()) {
                return;
            }
            if (fragment instanceof SuccessFragment) {
                ((SuccessFragment) fragment).onCloseButton();
                return;
            }
        }

        if (fragmentManager.getBackStackEntryCount() > 0) {
            if (fragment != null && (fragment instanceof DashboardFragment || fragment instanceof LoginFragment)) {
                finish();
            } else if (fragment != null && (fragment instanceof SupportFragment || fragment instanceof AccountFragment ||
                    fragment instanceof MyPlanFragment || fragment instanceof InboxFragment)) {
                // resetting to dashboard incase of going back
                setNavigationToDashboard(null);
            } else if (fragment != null && fragment instanceof AutoPaySummaryFragment) {
                ((AutoPaySummaryFragment) fragment).startEnrolmentFragment();
            } else if (fragmentManager.popBackStackImmediate()) {
                // Re-selecting a tab here also runs the navigation listener for that tab.
                Fragment currentFragment = fragmentManager.findFragmentById(R.id.main_activity_container);
                if (currentFragment != null) {
                    if (currentFragment instanceof SupportFragment) {
                        bottomNavigationMenu.setSelectedItemId(R.id.action_support);
                    } else if (currentFragment instanceof MyPlanFragment) {
                        bottomNavigationMenu.setSelectedItemId(R.id.action_plan);
                    } else if (currentFragment instanceof AccountFragment) {
                        bottomNavigationMenu.setSelectedItemId(R.id.action_account);
                    } else if (currentFragment instanceof DashboardFragment) {
                        bottomNavigationMenu.setSelectedItemId(R.id.action_dashboard);
                    } else if (currentFragment instanceof InboxFragment) {
                        bottomNavigationMenu.setSelectedItemId(R.id.action_inbox);
                    }
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The bundle is stored first because selecting the tab runs navigateToSelectedFragment, which
     * consumes it. Passing null clears any leftover bundle.
     */
    public void setNavigationToDashboard(Bundle bundle) {
        dashboardBundle = bundle;
        if (bottomNavigationMenu != null) {
            bottomNavigationMenu.setSelectedItemId(R.id.action_dashboard);
        }
    }

    /**
     * setChecked only moves the highlight and does not run the selection listener, so the shown
     * screen does not change.
     */
    public void setSelectionToPlan() {
        bottomNavigationMenu.getMenu().findItem(R.id.action_plan).setChecked(true);
    }

    /**
     * The WebView is built in code and is not attached to any layout here; it serves as the page
     * loader behind the fragments.
     */
    private void createWebViewInstance() {
        webview = new WebView(this);
        final WebClient webClient = new WebClient(this);
        webview.setWebViewClient(webClient);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        Utils.updateUserAgent(this, webview);
        // Each new activity instance clears every stored cookie and then flushes, so no earlier
        // session carries over.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        final Activity activity = MainActivity.this;
        // The object is exposed to page scripts as window.HTMLOUT. Its method is called on the
        // WebView's JavaBridge thread, not the UI thread.
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void processHTML(String html) {
                // Once a restart is pending, further pages are ignored so that the timeout
                // handling runs only once.
                if (appRestartInProgress) {
                    return;
                }
                // The HTML is parsed with Utils, and any timeout error found in it takes priority
                // over delivery. The flag is set and Utils.timeoutError called only if the
                // activity is not already finishing; in both cases the page is not delivered.
                Document document = Utils.stringToDocument(html);
                String error = Utils.getTimeoutError(activity, document);
                if (!TextUtils.isEmpty(error)) {
                    if (!activity.isFinishing()) {
                        appRestartInProgress = true;
                        Utils.timeoutError(activity, error);
                    }
                    return;
                }
                // Raw listeners receive the unparsed string; all others receive the parsed
                // Document. Both also get the current request id and the WebClient's current URL.
                if (pageLoaderListener instanceof PageLoaderRawListener) {
                    ((PageLoaderRawListener) pageLoaderListener).onHtmlReceived(html, loadingId, webClient.getWebViewUrl());
                } else {
                    pageLoaderListener.onHtmlReceived(document, loadingId, webClient.getWebViewUrl());
                }
            }
        }, "HTMLOUT");
    }

    /**
     * When the add-card screen has unsaved changes, the tap is held: the screen keeps the item and
     * a callback and shows a discard dialog, and the callback navigates later. Returning true in
     * both paths marks the tapped item as selected.
     */
    private void bottomNavigationListener() {
        bottomNavigationMenu.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment showingFragment = getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
                if (showingFragment instanceof AddCreditCardFragment) {
                    AddCreditCardFragment addCreditCardFragment = ((AddCreditCardFragment) showingFragment);
                    if (addCreditCardFragment.isDataChanged()) {
                        addCreditCardFragment.setTapMenuNavigationListener(new AddCreditCardFragment.TapMenuNavigationListener() {
                            @Override
                            public void onTapMenuNavigationListener(MenuItem item) {
                                navigateToSelectedFragment(item.getItemId());
                            }
                        }, item);
                        addCreditCardFragment.showDiscardDataConfirmDialog();
                        return true;
                    }
                }
                navigateToSelectedFragment(item.getItemId());
                return true;
            }
        });
    }

    /**
     * Reuses the fragment already registered under the tab's tag and creates one only when none
     * exists. The pending bundle goes to whichever tab is chosen, not only the dashboard, and is
     * then cleared. The inbox tab tags no analytics event, and a new account screen is built from
     * the account details held at that moment.
     */
    public boolean navigateToSelectedFragment(int itemId) {
        String tag = null;
        Fragment fragment = null;
        switch (itemId) {
            case R.id.action_dashboard:
                tag = DashboardFragment.DASHBOARD_FRAGMENT_TAG;
                Localytics.tagEvent(getString(R.string.analytics_dashboard_nav_clicked));
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new DashboardFragment();
                }
                break;
            case R.id.action_plan:
                tag = MyPlanFragment.PLAN_FRAGMENT;
                Localytics.tagEvent(getString(R.string.analytics_my_plan_nav_clicked));
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new MyPlanFragment();
                }
                break;
            case R.id.action_support:
                Localytics.tagEvent(getString(R.string.analytics_support_nav_clicked));
                tag = SupportFragment.SUPPORT_FRAGMENT;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new SupportFragment();
                }
                break;
            case R.id.action_account:
                Localytics.tagEvent(getString(R.string.analytics_account_nav_clicked));
                tag = AccountFragment.ACCOUNT_FRAGMENT;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);

                if (fragment == null) {
                    fragment = AccountFragment.newInstance(accountDetails);
                }
                break;
            case R.id.action_inbox:
                tag = InboxFragment.INBOX_FRAGMENT;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = InboxFragment.newInstance();
                }
                break;
        }

        showFragment(fragment, dashboardBundle, tag);
        dashboardBundle = null;
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {
        webview.reload();
    }

    public void stopLoading() {
        webview.stopLoading();
    }

    /**
     * The message is shown only when the active screen is a BaseFragment; otherwise it is dropped.
     */
    public void showErrorMessage(String message) {
        Fragment activeFragment = this.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
        if (activeFragment instanceof BaseFragment) {
            ((BaseFragment) activeFragment).showError(message);
        }
    }

    /**
     * While the bar is visible, the whole window ignores touches. The visibility check stops flags
     * from being set twice. Unlike hideProgressBar, this touches views directly, so it must be
     * called on the UI thread.
     */
    public void showProgressBar() {
        if (!isProgressBarShowing()) {
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Posting to the UI thread lets this be called from the bridge thread; it clears the touch
     * block set by showProgressBar.
     */
    public void hideProgressBar() {
        if (progressBar != null) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            });
        }
    }

    public boolean isProgressBarShowing() {
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts a fresh MainActivity in a new, cleared task, finishes this one and then kills the
     * process, so every field and static value starts over.
     */
    public void restartApp() {
        Intent mStartActivity = new Intent(this, MainActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(mStartActivity);
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The keyboard is hidden only when some view has focus, because that view's window token is
     * required.
     */
    public void closeKeyboard() {
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Part of the dashboard's AccountInformation callback. The value doubles as the logged-in flag
     * in startDeepLink and feeds the account tab.
     */
    @Override
    public void setUserData(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }

    public AccountDetails getUserData() {
        return this.accountDetails;
    }

    /**
     * A holder that lets plan screens pass the chosen plan to each other through the activity.
     */
    public void setPlanToChange(Plan planToChange) {
        this.planToChange = planToChange;
    }

    public Plan getPlanToChange() {
        return planToChange;
    }

    /**
     * Only the item at index 2, the third tab, gets the badge. Any child beyond its first two is
     * removed as an old badge, so repeated calls never stack badges. For example, 5 pending shows
     * "5" and broadcasts 5; 0 removes the badge and broadcasts 0.
     */
    public void updateBadge(int pendingMessages) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationMenu.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);

            if (i == 2) {
                final View badge = LayoutInflater.from(this).inflate(R.layout.layout_badge, menuView, false);
                if (itemView.getChildCount() > 2) {
                    itemView.removeViewAt(2);
                }
                if (pendingMessages > 0) {
                    TextView textView = badge.findViewById(R.id.badge_text_view);
                    textView.setText(String.format("%d", pendingMessages));
                    itemView.addView(badge);
                    setBadge(this, pendingMessages);
                } else {
                    setBadge(this, 0);
                }
            }
        }

    }

    /**
     * Broadcasts the count with this package's name and its launcher activity name; 0 is sent to
     * clear. Nothing is sent when no launcher activity is found.
     */
    public static void setBadge(Context context, int count) {

        String LAUNCHER_CLASS_NAME = getLauncherClassName(context);
        if (LAUNCHER_CLASS_NAME == null) {
            // Couldn't access launcher name.
            return;
        }

        Intent intent1 = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent1.putExtra("badge_count", count);
        intent1.putExtra("badge_count_package_name", context.getPackageName());
        intent1.putExtra("badge_count_class_name", LAUNCHER_CLASS_NAME);
        context.sendBroadcast(intent1);
    }

    /**
     * Queries every activity that handles MAIN with the LAUNCHER category and returns the first
     * whose package matches this app's package, ignoring case. It returns null when none matches.
     */
    public static String getLauncherClassName(Context context) {

        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (pkgName.equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }
}
