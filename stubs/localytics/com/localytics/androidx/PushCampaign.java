/*
 * Stand-in for the Localytics marketing and messaging SDK, which no package registry serves.
 * Only the members the app calls; events go nowhere and no message is ever shown.
 */
package com.localytics.androidx;

public class PushCampaign extends Campaign {

    public PushCampaign(long campaignId, String title) {
        super(campaignId, title);
    }
}
