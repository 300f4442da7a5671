/*
 * Robolectric tests for the inbox tab. Each test puts campaigns into the Localytics inbox, logs
 * in, and checks the unread count on the tab badge and the rows the list shows. Opening a row must
 * mark it read, an inbox found empty must hide both the badge and the list, and leaving the inbox
 * before its fetch finishes must leave the dashboard and its badge alone. The Site is started and
 * the inbox emptied around every test, so no campaign carries over into the next one.
 */
package com.dormevex.mychatrapp.Inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.InboxDetailSupportFragment;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.StartApp;
import stubs.site.Site;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    private Site site;
    private MainActivity activity;

    @Before
    public void startSite() throws Exception {
        site = new Site(8089).start();
        // Emptied before as well as after, so a test starts with only the campaigns it puts in
        // itself.
        Localytics.emptyInbox();
    }

    @After
    public void stopSite() throws InterruptedException {
        // Lets ButterKnife's debounce re-enable taps, or the next test's first tap is dropped.
        StartApp.idle();
        site.stop();
        Localytics.emptyInbox();
    }

    private void logIn() throws InterruptedException {
        // Each test launches its own activity here, after it has put its campaigns, rather than in
        // @Before.
        activity = StartApp.launch();
        StartApp.logIn(activity, "4165550101", "Summer2024");
    }

    private void click(View view) throws InterruptedException {
        view.performClick();
        // Idling after the tap lets the work the tap posted finish before the test asserts
        // anything.
        StartApp.idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }

    /** The number on the inbox tab, or null when it has none. */
    private String badge() {
        // Null here means the badge view is absent, which is different from a badge showing empty
        // text.
        TextView badge = activity.findViewById(R.id.badge_text_view);
        return badge == null ? null : badge.getText().toString();
    }

    /** Each row's title, with "*" before it while unread. */
    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView has no child views until it is laid out, so the rows are read only after
        // laidOut.
        StartApp.laidOut(list);
        List<String> rows = new ArrayList<>();
        // getChildCount counts only rows attached to the layout, so only those rows are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean unread = row.findViewById(R.id.read_status_image).getVisibility() == View.VISIBLE;
            rows.add((unread ? "*" : "") + ((TextView) row.findViewById(R.id.inbox_title)).getText());
        }
        return rows;
    }

    @Test
    public void campaignsShowTheirReadStateAndOpeningOneMarksItRead() throws Exception {
        Localytics.putInboxCampaign(new InboxCampaign(11, "Double data weekend", Uri.EMPTY, new Date()));
        InboxCampaign seen = new InboxCampaign(12, "Your bill is ready", Uri.EMPTY, new Date());
        // Marked read before it is put, so two of the three campaigns count as unread and the
        // badge reads 2.
        Localytics.setInboxCampaignRead(seen, true);
        Localytics.putInboxCampaign(seen);
        Localytics.putInboxCampaign(new InboxCampaign(13, "New plans in store", Uri.EMPTY, new Date()));
        logIn();
        assertEquals("2", badge());

        click(activity.findViewById(R.id.action_inbox));
        assertTrue(shown() instanceof InboxFragment);
        // Rows keep the order in which the campaigns were put.
        assertEquals(List.of("*Double data weekend", "Your bill is ready", "*New plans in store"), rows());

        // The third row, the unread campaign 13.
        click(((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(2));
        assertTrue(shown() instanceof InboxDetailSupportFragment);
        assertEquals("New plans in store", ((TextView) shown().getView()).getText().toString());

        activity.onBackPressed();
        StartApp.idle();
        assertTrue(shown() instanceof InboxFragment);
        // Back on the list, only the opened row has lost its star, and the badge drops from 2 to
        // 1.
        assertEquals(List.of("*Double data weekend", "Your bill is ready", "New plans in store"), rows());
        assertEquals("1", badge());
    }

    @Test
    public void anEmptyInboxSaysSoAndHasNoBadge() throws Exception {
        Localytics.putInboxCampaign(new InboxCampaign(11, "Double data weekend", Uri.EMPTY, new Date()));
        logIn();
        assertEquals("1", badge());
        // Emptied after login, so the badge of 1 came from the earlier read and the opened inbox
        // finds nothing.
        Localytics.emptyInbox();
        click(activity.findViewById(R.id.action_inbox));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_textview).getVisibility());
        assertEquals(activity.getString(R.string.inbox_empty),
                ((TextView) activity.findViewById(R.id.empty_textview)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        // Loading the empty list also removes the badge.
        assertNull(badge());
    }

    @Test
    public void leavingTheInboxBeforeItsCampaignsArriveKeepsTheBadge() throws Exception {
        Localytics.putInboxCampaign(new InboxCampaign(11, "Double data weekend", Uri.EMPTY, new Date()));
        logIn();
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTask jobs are collected instead of run, so the fetch the inbox starts is still
        // pending when the test goes back.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        click(activity.findViewById(R.id.action_inbox));
        activity.onBackPressed();
        StartApp.idle();
        // The fetch finishes only once the dashboard is shown; the test checks that the dashboard
        // stays and the badge keeps its 1.
        fetches.forEach(Runnable::run);
        StartApp.idle();
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
        assertEquals("1", badge());
    }
}
