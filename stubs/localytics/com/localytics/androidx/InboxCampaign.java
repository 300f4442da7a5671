/*
 * Stand-in for the Localytics marketing and messaging SDK, which no package registry serves.
 * Only the members the app calls; events go nowhere and no message is ever shown.
 */
package com.localytics.androidx;

import android.net.Uri;

import java.util.Date;

public class InboxCampaign extends Campaign {

    private final Uri thumbnailUri;
    private final Date receivedDate;
    private boolean read;

    public InboxCampaign(long campaignId, String title, Uri thumbnailUri, Date receivedDate) {
        super(campaignId, title);
        this.thumbnailUri = thumbnailUri;
        this.receivedDate = receivedDate;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public boolean isRead() {
        return read;
    }

    void setRead(boolean read) {
        this.read = read;
    }
}
