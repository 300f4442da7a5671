package com.dormevex.mychatrapp.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.support.legal.SupportLegalFragment;
import com.dormevex.mychatrapp.utils.WebviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StartApp;
import stubs.site.Site;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private Site site;
    private MainActivity activity;

    @Before
    public void startAppAndLogIn() throws Exception {
        site = new Site(8089).start();
        activity = StartApp.launch();
        StartApp.logIn(activity, "4165550101", "Summer2024");
        click(R.id.action_support);
    }

    @After
    public void stopSite() throws InterruptedException {
        // Lets ButterKnife's debounce re-enable taps, or the next test's first tap is dropped.
        StartApp.idle();
        site.stop();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }

    /** A tap, then the app settles (ButterKnife's debounce re-enables taps on the main looper). */
    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        StartApp.idle();
    }

    private String startedUrl() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void contactLegalAndCoverageOpenTheirPages() throws Exception {
        assertTrue(shown() instanceof SupportFragment);
        click(R.id.contactUsButton);
        assertEquals(activity.getString(R.string.support_contact_us_new_url), startedUrl());

        click(R.id.legalButton);
        assertTrue(shown() instanceof SupportLegalFragment);
        click(R.id.privacyButton);
        assertEquals("http://127.0.0.1:8089/legal/privacy?lang=en", startedUrl());
        click(R.id.codeOfConductButton);
        assertEquals(activity.getString(R.string.crtc_url), startedUrl());

        activity.onBackPressed();
        StartApp.idle();
        click(R.id.coverageButton);
        assertTrue(shown() instanceof WebviewFragment);
        WebView page = activity.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/coverage-en.html", page.getUrl());
    }

    @Test
    @Config(qualifiers = "fr")
    public void aFrenchPhoneGetsTheFrenchCoverageMapAndCodeOfConduct() throws Exception {
        click(R.id.coverageButton);
        assertEquals("file:///android_asset/coverage-fr.html", ((WebView) activity.findViewById(R.id.web_view)).getUrl());
        activity.onBackPressed();
        StartApp.idle();
        click(R.id.legalButton);
        click(R.id.codeOfConductButton);
        assertEquals(activity.getString(R.string.crtc_url_french), startedUrl());
    }

    @Test
    public void withoutNetworkCoverageAndStoresShowTheNoConnectionError() throws Exception {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int button : new int[]{R.id.coverageButton, R.id.storeLocatorButton}) {
            click(button);
            assertTrue(shown() instanceof SupportFragment);
            TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals(activity.getString(R.string.no_internet), message.getText().toString());
        }
    }
}
