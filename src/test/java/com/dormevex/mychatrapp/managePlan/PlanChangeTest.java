package com.dormevex.mychatrapp.managePlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;
import stubs.site.Site;

@RunWith(RobolectricTestRunner.class)
public class PlanChangeTest {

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

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.getResources().getResourceEntryName(view.getId() == View.NO_ID ? android.R.id.empty : view.getId()))
                    .append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void print(String step) {
        StringBuilder out = new StringBuilder();
        dump(activity.findViewById(R.id.main_activity_container), out);
        System.out.println("=== " + step + " " + shown().getClass().getSimpleName() + "\n" + out);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row or button that shows this text. */
    private void tap(String text) throws Exception {
        View view = find(activity.findViewById(R.id.main_activity_container), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        StartApp.idle();
    }

    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        StartApp.idle();
    }

    @Test
    public void explore() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        click(R.id.action_plan);
        print("my plan");
        click(R.id.changePlanButtons);
        print("after change");
        click(R.id.autoPayPlanLayout);
        print("subtype");
        tap("Auto-pay talk, text & data plans");
        print("list");
        tap("Auto-pay Talk, Text & Data 50");
        print("plan");
        click(R.id.selectPlanButton);
        print("summary");
        click(R.id.existingBalanceButton);
        for (int i = 0; i < 5; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); StartApp.idle(); }
        print("double check");
    }
}
