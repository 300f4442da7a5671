/*
 * Application entry point that builds the dependency graph, wires the Localytics SDK and answers
 * its campaign callbacks.
 */
package com.dormevex.mychatrapp.base;

import android.app.Application;
import android.content.Intent;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.push_notification.LocalyticsMessagesConfigs;
import com.localytics.androidx.CallToActionListenerV2;
import com.localytics.androidx.Campaign;
import com.localytics.androidx.Localytics;

public class MainApplication extends Application implements CallToActionListenerV2 {

    private AppGraph graph;

    @Override
    public void onCreate() {
        super.onCreate();
        // The graph is built once here and shared through graph(), which returns null if called
        // before onCreate.
        graph = DaggerAppGraph.builder().appModule(new AppModule(this)).build();
        Localytics.autoIntegrate(this);
        LocalyticsMessagesConfigs.setConfigs(this, getString(R.string.push_notification_icon), R.string.app_name);
        // Registers this object so the callbacks below are consulted when a campaign acts.
        Localytics.setCallToActionListener(this);
    }

    public AppGraph graph() {
        return graph;
    }

    /**
     * Opt-out notifications are received but ignored.
     */
    @Override
    public void localyticsDidOptOut(boolean b, Campaign campaign) {
    }

    @Override
    public void localyticsDidPrivacyOptOut(boolean b, Campaign campaign) {
    }

    /**
     * Each should-hook returns true, so the SDK goes ahead with the campaign's deep link, settings
     * link or location prompt.
     */
    @Override
    public boolean localyticsShouldDeeplink(String s, Campaign campaign) {
        return true;
    }

    @Override
    public boolean localyticsShouldDeeplinkToSettings(Intent intent, Campaign campaign) {
        return true;
    }

    @Override
    public boolean localyticsShouldPromptForLocationPermissions(Campaign campaign) {
        return true;
    }
}
