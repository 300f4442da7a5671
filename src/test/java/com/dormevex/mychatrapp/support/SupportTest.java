/*
 * Tests that each support-screen button either starts an ACTION_VIEW intent for a URL or opens an
 * in-app fragment. Coverage pages and code-of-conduct links follow the device language. The
 * coverage and store buttons show a no-connection snackbar when offline.
 */
package com.dormevex.mychatrapp.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.support.legal.SupportLegalFragment;
import com.dormevex.mychatrapp.utils.WebviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StartApp;

public class SupportTest extends AppTest {

    @Before
    public void logInAndOpenSupport() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        click(R.id.action_support);
    }

    private String startedUrl() {
        // getNextStartedActivity removes the intent from the queue, so each call reads the intent
        // started by the latest click.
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
        // The privacy link points at the local test server and carries the app language as
        // lang=en.
        assertEquals("http://127.0.0.1:8089/legal/privacy?lang=en", startedUrl());
        click(R.id.codeOfConductButton);
        assertEquals(activity.getString(R.string.crtc_url), startedUrl());

        // Back returns from the legal screen to support, where coverageButton is found.
        activity.onBackPressed();
        StartApp.idle();
        click(R.id.coverageButton);
        assertTrue(shown() instanceof WebviewFragment);
        WebView page = activity.findViewById(R.id.web_view);
        // The coverage page is a bundled asset whose file name ends in the language code.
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
        online(false);
        // Both buttons must leave support on screen and raise the same snackbar text.
        for (int button : new int[]{R.id.coverageButton, R.id.storeLocatorButton}) {
            click(button);
            assertTrue(shown() instanceof SupportFragment);
            TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals(activity.getString(R.string.no_internet), message.getText().toString());
        }
    }
}
