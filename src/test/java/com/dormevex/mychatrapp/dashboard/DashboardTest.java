package com.dormevex.mychatrapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.managePlan.Plan.PlanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;
import stubs.site.Site;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Site site;
    private MainActivity activity;

    @Before
    public void startAppAndSite() throws Exception {
        site = new Site(8089).start();
        activity = StartApp.launch();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void dashboardShowsTheAccountsFigures() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
        assertEquals("Hi Alex", text(R.id.hi));
        assertEquals("$25.00", text(R.id.accountBalance));
        assertEquals("Your plan renews on 2027-01-18", text(R.id.anniversary_text));
        assertEquals("4", text(R.id.dash_total_data_text));
        assertEquals("2,750", text(R.id.dash_remaining_data_text));
        assertEquals("Unlimited talk", text(R.id.dash_remaining_talk_text));
        assertEquals("Unlimited texts", text(R.id.dash_remaining_text_string));
        assertEquals("Talk, Text & Data 40", activity.getUserData().getCurrentPlan().getPlanTitle());
        assertTrue(activity.getUserData().isAutoPay());
        assertEquals(View.GONE, activity.findViewById(R.id.auto_pay_enroll_button).getVisibility());
        assertTrue(visible(R.id.data_plus_button));
        // The site makes this account an offer: the banner shows it.
        assertTrue(visible(R.id.dashboard_banner));
        assertEquals("Get 10 GB for $50 a month", text(R.id.offer_banner_title));

        // Tapping it opens the offered plan.
        View banner = activity.findViewById(R.id.offer_banner_outer_layout);
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        StartApp.idle();
        assertTrue(String.valueOf(shown()), shown() instanceof PlanFragment);
        assertEquals("$50.00 Talk, Text & Data 50", text(R.id.planTitle));
    }

    @Test
    public void anotherAccountShowsItsOwnFigures() throws Exception {
        StartApp.logIn(activity, "5145550102", "Maple2024");
        assertEquals("$8.50", text(R.id.accountBalance));
        assertEquals("1000", text(R.id.dash_total_text_text));
        assertEquals("220", text(R.id.dash_remaining_text_text));
        assertEquals("500 minutes talk (180 remaining)", text(R.id.dash_remaining_talk_text));
        assertEquals("0", text(R.id.dash_total_data_text));
        assertEquals("302", activity.getUserData().getCurrentAddonId());
        assertTrue(visible(R.id.auto_pay_enroll_button));
        assertTrue(!visible(R.id.data_plus_button));
        assertTrue(!visible(R.id.dashboard_banner));
    }
}
