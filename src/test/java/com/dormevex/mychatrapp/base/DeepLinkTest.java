/*
 * Unit-tests DeepLink.getDeepLink, which maps a Uri to one of DeepLink's constants or to null,
 * using the Robolectric application context for the string resources some routes are compared
 * against. The cases show the host matched regardless of case and with a trailing slash, the whole
 * path used when the host names nothing, and extra path segments or ports rejected.
 */
package com.dormevex.mychatrapp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import com.dormevex.mychatrapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses the string and routes it with the test's context.
     */
    private DeepLink route(String uri) {
        return DeepLink.getDeepLink(context, Uri.parse(uri));
    }

    @Test
    public void routesByHostOrElseByWholePath() {
        assertEquals(DeepLink.MY_PLAN_DEEP_LINK, route("app://MyPlan"));
        assertEquals(DeepLink.MY_PLAN_DEEP_LINK, route("app://myplan/"));
        assertEquals(DeepLink.CREDIT_CARD_TOP_UP_DEEP_LINK, route("https://site.test/cctopup"));
        assertEquals(DeepLink.PASSWORD_RESET_DEEP_LINK, route("https://site.test/web/pr?token=1"));
        assertNull(route("https://site.test/cctopup/more"));
        assertNull(route("app://nowhere"));
        // A bare path with no scheme or host is not routed.
        assertNull(route("/myplan"));
    }

    @Test
    public void inboxHostWinsOverItsPath() {
        // The inbox host routes whatever path follows it, whereas another known host with a path
        // does not.
        assertEquals(DeepLink.INBOX_DEEP_LINK, route("app://inbox/42"));
        assertNull(route("app://account/42"));
    }

    @Test
    public void offerLinksRejectPathsAndPorts() {
        String scheme = context.getString(R.string.targeted_offer_deeplink_scheme);
        String host = context.getString(R.string.targeted_offer_deeplink_host);
        assertEquals(DeepLink.TARGETED_OFFER_LINK, route(scheme + "://" + host));
        assertNull(route(scheme + "://" + host + "/x"));
        // A port alone is enough to reject the link, even with no path.
        assertNull(route(scheme + "://" + host + ":81"));

        String webHost = context.getString(R.string.chatr_deep_link_host_url);
        String webPath = context.getString(R.string.targeted_offer_web_deeplink_path);
        assertEquals(DeepLink.TARGETED_OFFER_LINK, route("https://" + webHost + webPath));
        assertNull(route("https://" + webHost + ":8443" + webPath));
    }
}
