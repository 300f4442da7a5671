/*
 * Stand-in for the Localytics marketing and messaging SDK, which no package registry serves.
 * Only the members the app calls; events go nowhere and no message is ever shown.
 */
package com.localytics.androidx;

import android.content.Intent;

public interface CallToActionListenerV2 {

    boolean localyticsShouldDeeplink(String url, Campaign campaign);

    void localyticsDidOptOut(boolean optedOut, Campaign campaign);

    void localyticsDidPrivacyOptOut(boolean optedOut, Campaign campaign);

    boolean localyticsShouldPromptForLocationPermissions(Campaign campaign);

    boolean localyticsShouldDeeplinkToSettings(Intent intent, Campaign campaign);
}
