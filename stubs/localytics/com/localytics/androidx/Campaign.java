/*
 * Stand-in for the Localytics marketing and messaging SDK, which no package registry serves.
 * Only the members the app calls; events go nowhere and no message is ever shown.
 */
package com.localytics.androidx;

public class Campaign {

    private final long campaignId;
    private final String title;

    public Campaign(long campaignId, String title) {
        this.campaignId = campaignId;
        this.title = title;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public String getTitle() {
        return title;
    }
}
