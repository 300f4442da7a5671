/*
 * Runs each link in the LINKS table through MainActivity twice against a stub site on port 8089:
 * first as a new intent to a running, logged-in activity, then as the intent a fresh activity is
 * started with before login. For each row it checks that MainActivity is the first activity
 * resolving the link, which fragment is shown, and what uri argument the login screen carries to
 * the screen opened after login. startSite and stopSite bracket each test with a fresh site and a
 * local inbox holding one campaign, id 13, which inbox links must show.
 */
package com.dormevex.mychatrapp.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.InboxDetailSupportFragment;
import com.localytics.androidx.Localytics;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.StartApp;
import stubs.site.Site;

@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {

    /**
     * Base address of the stub site; the port matches the one startSite starts it on.
     */
    private static final String WEB = "http://127.0.0.1:8089";

    /**
     * Each account is a username and password joined by one space, which logIn splits apart.
     */
    private static final String ALEX = "4165550101 Summer2024";
    private static final String CAMILLE = "5145550102 Maple2024";

    /**
     * Link, account, the screen it opens in the running app when logged in, and the screen it opens
     * after the login it started the app on ("" where it leaves the app on its first screen).
     */
    private static final String[][] LINKS = {
            {"myaccount://mychatr?src=mail", ALEX, "DashboardFragment", "DashboardFragment"},
            {WEB + "/cctopup?src=mail", ALEX, "CreditCardRechargeFragment", "CreditCardRechargeFragment"},
            {WEB + "/CardTopUp?src=mail", ALEX, "VoucherTopUpFragment", "VoucherTopUpFragment"},
            {WEB + "/enrollautopay?src=mail", CAMILLE, "AutoPayEnrollmentFragment", "AutoPayEnrollmentFragment"},
            {WEB + "/enrollautopay?src=mail", ALEX, "DashboardFragment", "DashboardFragment"},
            {"myaccount://myplan", ALEX, "MyPlanFragment", "MyPlanFragment"},
            {WEB + "/ppc?src=mail", ALEX, "PlanTypeFragment", "PlanTypeFragment"},
            {"myaccount://support?src=mail", ALEX, "SupportFragment", "SupportFragment"},
            {WEB + "/storelocator?src=mail", ALEX, "StoreLocatorFragment", "StoreLocatorFragment"},
            {WEB + "/coverage?src=mail", ALEX, "WebviewFragment", "WebviewFragment"},
            {"myaccount://account?src=mail", ALEX, "AccountFragment", "AccountFragment"},
            {WEB + "/changepass?src=mail", ALEX, "ChangePasswordFragment", "ChangePasswordFragment"},
            {WEB + "/profile?src=mail", ALEX, "ManageProfileFragment", "ManageProfileFragment"},
            {WEB + "/payments?src=mail", ALEX, "ManagePaymentFragment", "ManagePaymentFragment"},
            {"myaccount://inbox/13", ALEX, "InboxDetailSupportFragment", "InboxDetailSupportFragment"},
            {"myaccount://offer", ALEX, "PlanFragment", "PlanFragment"},
            {"http://127.0.0.1/offer?ecid=77", ALEX, "PlanFragment", "PlanFragment"},
            {WEB + "/web/pr?token=T1", ALEX, "DashboardFragment", ""},
            {"myaccount://nowhere?src=mail", ALEX, "DashboardFragment", "DashboardFragment"},
    };

    /**
     * Created for each test and stopped after it, so one test's changes to accounts do not reach
     * the next.
     */
    private Site site;

    @Before
    public void startSite() throws Exception {
        site = new Site(8089).start();
        Localytics.emptyInbox();
        // The inbox link in the table names id 13, so it must open this campaign; screen checks
        // its title.
        Localytics.putInboxCampaign(new InboxCampaign(13, "Weekend offer", Uri.EMPTY, new Date()));
    }

    @After
    public void stopSite() throws InterruptedException {
        // Lets ButterKnife's debounce re-enable taps, or the next test's first tap is dropped.
        StartApp.idle();
        site.stop();
        Localytics.emptyInbox();
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static void logIn(MainActivity activity, String account) throws InterruptedException {
        // The string must hold exactly one space: the first part is the username, the second the
        // password.
        StartApp.logIn(activity, account.split(" ")[0], account.split(" ")[1]);
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment in the main container, or null when none is there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }

    private static String screen(MainActivity activity) {
        Fragment fragment = shown(activity);
        if (fragment instanceof InboxDetailSupportFragment) {
            // The campaign the link names is the one shown.
            assertEquals("Weekend offer", ((TextView) fragment.getView()).getText().toString());
        }
        // Compared by simple class name so table rows can name screens as strings.
        return fragment.getClass().getSimpleName();
    }

    @Test
    public void eachLinkOpensItsScreenLoggedInOrAfterTheLoginItStartedTheAppOn() throws Exception {
        for (String[] row : LINKS) {
            String link = row[0];
            // A fresh activity per row, so one row's login and back stack do not affect the next.
            ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
            StartApp.idle();
            List<ResolveInfo> handlers = running.get().getPackageManager().queryIntentActivities(link(link), 0);
            // queryIntentActivities checks the intent filters, so each scheme, host and path in
            // the table must resolve to MainActivity first.
            assertEquals(link, MainActivity.class.getName(), handlers.get(0).activityInfo.name);
            logIn(running.get(), row[1]);
            // The link arrives only after login, through the running activity's new-intent path.
            running.newIntent(link(link));
            StartApp.idle();
            assertEquals(link, row[2], screen(running.get()));
            if (link.contains("coverage")) {
                // Coverage is a Support page.
                assertEquals(R.id.action_support, ((BottomNavigationView) running.get().findViewById(R.id.bottom_navigation)).getSelectedItemId());
            }

            // Second pass: a new activity launched with the link as its starting intent, before
            // any login.
            MainActivity started = Robolectric.buildActivity(MainActivity.class, link(link)).setup().get();
            StartApp.idle();
            // The uri argument carried by the shown fragment, or null when it has no arguments.
            String carried = shown(started).getArguments() == null ? null : shown(started).getArguments().getString("uri");
            if (row[3].isEmpty()) {
                // The password-reset link opens its own screen on the link, language appended.
                assertEquals(link, "ResetPasswordDeepLinkFragment", screen(started));
                assertEquals(link + "&l=1", carried);
                continue;
            }
            assertEquals(link, "LoginFragment", screen(started));
            assertEquals(link, link.contains("nowhere") ? null : link.contains("offer") ? link : link + (link.contains("?") ? "&" : "?") + "l=1", carried);
            logIn(started, row[1]);
            // After login on that screen, the carried link decides the screen, and an unknown link
            // ends on the dashboard.
            assertEquals(link, row[3], screen(started));
        }
    }

    @Test
    public void backFromThePlanTypesThePlanChangeLinkOpenedStopsOnMyPlan() throws Exception {
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.idle();
        logIn(running.get(), ALEX);
        running.newIntent(link(WEB + "/ppc?src=mail"));
        StartApp.idle();
        running.get().onBackPressed();
        StartApp.idle();
        // Back from the screen the ppc link opened must land on MyPlanFragment.
        assertEquals("MyPlanFragment", screen(running.get()));
    }
}
