/*
 * Stand-in for the Localytics marketing and messaging SDK, which no package registry serves.
 * Only the members the app calls; events go nowhere and no message is ever shown. The inbox is
 * an in-memory list that starts empty; putInboxCampaign and emptyInbox, which the SDK does not
 * have, let a test or a try fill it.
 */
package com.localytics.androidx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Localytics {

    public enum InAppMessageDismissButtonLocation { LEFT, RIGHT }

    private static final List<InboxCampaign> inbox = new ArrayList<>();

    private Localytics() {
    }

    public static void autoIntegrate(Application application) {
    }

    public static void setLoggingEnabled(boolean enabled) {
    }

    public static void registerPush() {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void setCallToActionListener(CallToActionListenerV2 listener) {
    }

    public static void setMessagingListener(MessagingListenerV2 listener) {
    }

    public static void tagEvent(String event) {
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
    }

    public static void tagScreen(String screen) {
    }

    public static void upload() {
    }

    public static void setCustomerId(String customerId) {
    }

    public static void setCustomerFirstName(String firstName) {
    }

    /** The in-memory inbox; it starts empty and only a test's or a try's own call fills it. */
    public static List<InboxCampaign> getDisplayableInboxCampaigns() {
        synchronized (inbox) {
            return new ArrayList<>(inbox);
        }
    }

    /** Not a member of the SDK: how a test or a try puts a campaign into the inbox. */
    public static void putInboxCampaign(InboxCampaign campaign) {
        synchronized (inbox) {
            inbox.add(campaign);
        }
    }

    /** Not a member of the SDK: empties the inbox, as at a fresh install. */
    public static void emptyInbox() {
        synchronized (inbox) {
            inbox.clear();
        }
    }

    /**
     * Sets only this object's flag, unlike the SDK, which also stores the read state.
     */
    public static void setInboxCampaignRead(InboxCampaign campaign, boolean read) {
        campaign.setRead(read);
    }
}
