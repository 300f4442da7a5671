package com.dormevex.mychatrapp;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.StartApp;
import stubs.site.Site;

import static org.robolectric.Shadows.shadowOf;

/** What every app test starts with: the website stand-in running, and the app as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Site site;
    /** Hands the running app new intents, as Android does with a link. */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startAppAndSite() throws Exception {
        site = new Site(8089).start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        StartApp.idle();
    }

    @After
    public void settleAndStopSite() throws InterruptedException {
        // Lets ButterKnife's debounce re-enable taps, or the next test's first tap is dropped.
        StartApp.idle();
        site.stop();
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }

    /** A tap, then the app settles. */
    protected void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        StartApp.idle();
    }

    protected boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Takes the phone off the network, or puts it back on. */
    protected void online(boolean on) {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, true) : null);
    }

    /** The shown snackbar's text, or null when none is shown. */
    protected String snackbar() {
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return message == null ? null : message.getText().toString();
    }
}
