/*
 * Stand-in for the Localytics marketing and messaging SDK, which no package registry serves.
 * Only the members the app calls; events go nowhere and no message is ever shown.
 */
package com.localytics.androidx;

import android.content.res.Resources;

public class InAppConfiguration {

    public boolean isCenterCampaign() {
        return false;
    }

    public boolean isTopBannerCampaign() {
        return false;
    }

    public boolean isBottomBannerCampaign() {
        return false;
    }

    /**
     * Always false here, unlike the SDK, which reports the campaign's layout.
     */
    public void setAspectRatio(float aspectRatio) {
    }

    public void setBannerOffsetDps(int offset) {
    }

    public void setBackgroundAlpha(float alpha) {
    }

    public void setDismissButtonImage(Resources resources, int drawableId) {
    }

    public void setDismissButtonLocation(Localytics.InAppMessageDismissButtonLocation location) {
    }

    public void setDismissButtonVisibility(int visibility) {
    }
}
