/*
 * Logs in as accounts the site holds and checks that the dashboard shows each one's own figures,
 * its offer banner and its expired and error branches. Every test starts on the login screen, logs
 * in through StartApp, and reads views by id with the base class's helpers. The site's account
 * records can be changed between screens to steer what the dashboard loads next. The first test
 * also taps the offer banner and checks the plan screen it opens.
 */
package com.dormevex.mychatrapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.managePlan.Plan.PlanFragment;

import org.junit.Test;

import stubs.StartApp;

public class DashboardTest extends AppTest {

    @Test
    public void dashboardShowsTheAccountsFigures() throws Exception {
        // This account has auto-pay on and an offer waiting, so the enrolment button should be
        // hidden and the banner shown.
        StartApp.logIn(activity, "4165550101", "Summer2024");
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
        assertEquals("Hi Alex", text(R.id.hi));
        assertEquals("$25.00", text(R.id.accountBalance));
        assertEquals("Your plan renews on 2027-01-18", text(R.id.anniversary_text));
        // Total and remaining figures come out in different formats: the remaining one is grouped
        // with a comma, as in "2,750".
        assertEquals("4", text(R.id.dash_total_data_text));
        assertEquals("2,750", text(R.id.dash_remaining_data_text));
        assertEquals("Unlimited talk", text(R.id.dash_remaining_talk_text));
        assertEquals("Unlimited texts", text(R.id.dash_remaining_text_string));
        assertEquals("Talk, Text & Data 40", activity.getUserData().getCurrentPlan().getPlanTitle());
        assertTrue(activity.getUserData().isAutoPay());
        // Auto-pay being on removes the enrol button from the layout entirely (GONE), not just
        // making it invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.auto_pay_enroll_button).getVisibility());
        assertTrue(visible(R.id.data_plus_button));
        // The site makes this account an offer: the banner shows it.
        assertTrue(visible(R.id.dashboard_banner));
        assertEquals("Get 10 GB for $50 a month", text(R.id.offer_banner_title));

        // Tapping it opens the offered plan.
        View banner = activity.findViewById(R.id.offer_banner_outer_layout);
        // A down at (1,1) and an up 50 ms later, sharing the same down time, make one tap; the
        // banner acts on the up event, so a performClick would not stand in for this.
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets the work queued by the tap run before the shown screen is checked.
        StartApp.idle();
        assertTrue(String.valueOf(shown()), shown() instanceof PlanFragment);
        assertEquals("$50.00 Talk, Text & Data 50", text(R.id.planTitle));
    }

    @Test
    public void anotherAccountShowsItsOwnFigures() throws Exception {
        // A second account with limited talk and texts, no data and an add-on, so the figures
        // differ from the first test's.
        StartApp.logIn(activity, "5145550102", "Maple2024");
        assertEquals("$8.50", text(R.id.accountBalance));
        assertEquals("1000", text(R.id.dash_total_text_text));
        assertEquals("220", text(R.id.dash_remaining_text_text));
        // Limited talk is shown as the allowance with the remainder in brackets, where the first
        // account got "Unlimited talk".
        assertEquals("500 minutes talk (180 remaining)", text(R.id.dash_remaining_talk_text));
        assertEquals("0", text(R.id.dash_total_data_text));
        assertEquals("302", activity.getUserData().getCurrentAddonId());
        // Unlike the first account, this one shows the enrol button and shows neither the
        // data-plus button nor a banner.
        assertTrue(visible(R.id.auto_pay_enroll_button));
        assertTrue(!visible(R.id.data_plus_button));
        assertTrue(!visible(R.id.dashboard_banner));
    }

    @Test
    public void expiredAccountAndSystemErrorBranches() throws Exception {
        // This account's plan has expired, which shows the expired label and leaves the renewal
        // text empty.
        StartApp.logIn(activity, "2265550104", "Cedar2024");
        assertTrue(activity.getUserData().isExpiredAccount());
        assertTrue(activity.getUserData().getCurrentPlan().isExpired());
        assertTrue(visible(R.id.accountExpiredLabel));
        assertEquals(activity.getString(R.string.account_expired), text(R.id.accountExpiredLabel));
        assertEquals("", text(R.id.anniversary_text));

        // A plan the catalog no longer holds sends the dashboard to the system-error page.
        site.account("2265550104").planId = "9999";
        // Leaving for the account tab and coming back makes the dashboard load again, so it reads
        // the changed plan id.
        activity.findViewById(R.id.action_account).performClick();
        StartApp.idle();
        activity.findViewById(R.id.action_dashboard).performClick();
        StartApp.idle();
        // The error is read from the Material snackbar's text view.
        assertEquals(activity.getString(R.string.dash_server_error_message), text(com.google.android.material.R.id.snackbar_text));
    }
}
