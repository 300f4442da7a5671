/*
 * Registers one Localytics messaging listener that shapes in-app messages and push notifications
 * for the app. The anonymous listener keeps the context, the small-icon drawable name and the
 * fallback title resource id passed to setConfigs, and reads them each time the SDK calls back.
 * In-app campaigns get a layout tweak chosen by campaign type and then a shared dismiss-button
 * setup. Standard pushes are allowed and get the app's icon, colour and title, while places pushes
 * are turned off.
 */
package com.dormevex.mychatrapp.push_notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.InAppCampaign;
import com.localytics.androidx.InAppConfiguration;
import com.localytics.androidx.Localytics;
import com.localytics.androidx.MessagingListenerV2;
import com.localytics.androidx.PlacesCampaign;
import com.localytics.androidx.PushCampaign;

public class LocalyticsMessagesConfigs {
    /**
     * contentTitle is a string resource id, not text; it is resolved only when a push arrives
     * without its own title.
     */
    public static void setConfigs(final Context context, final String smallIconName, final int contentTitle) {
        Localytics.setMessagingListener(new MessagingListenerV2() {
            @Override
            public InAppConfiguration localyticsWillDisplayInAppMessage(
                    InAppCampaign inAppCampaign, InAppConfiguration inAppConfiguration) {
                // Center campaigns get a fixed aspect ratio of 1.2, top and bottom banners get a
                // 50 dp offset instead, and any other type keeps its defaults for both.
                if (inAppConfiguration.isCenterCampaign()) {
                    inAppConfiguration.setAspectRatio(1.2F);
                } else if (inAppConfiguration.isTopBannerCampaign() || inAppConfiguration.isBottomBannerCampaign()) {
                    inAppConfiguration.setBannerOffsetDps(50);
                }
                // The background alpha and dismiss-button settings below apply to every campaign
                // type, after the type-specific branch.
                inAppConfiguration.setBackgroundAlpha(0);
                inAppConfiguration.setDismissButtonImage(context.getResources(), R.drawable.close_window_icon);
                inAppConfiguration.setDismissButtonLocation(
                        Localytics.InAppMessageDismissButtonLocation.RIGHT);
                inAppConfiguration.setDismissButtonVisibility(0);
                // The same configuration object is changed in place and handed back to the SDK.
                return inAppConfiguration;
            }

            @Override
            public void localyticsDidDismissInAppMessage() {

            }

            @Override
            public void localyticsDidDisplayInAppMessage() {

            }

            @Override
            public boolean localyticsShouldDelaySessionStartInAppMessages() {
                // Returning false means in-app messages at session start are not held back.
                return false;
            }

            @Override
            public boolean localyticsShouldShowInAppMessage(InAppCampaign inAppCampaign) {
                // Every in-app campaign is allowed; no filtering happens here.
                return true;
            }

            @Override
            public boolean localyticsShouldShowPlacesPushNotification(PlacesCampaign placesCampaign) {
                // Places pushes are always refused, whatever the campaign.
                return false;
            }

            @Override
            public boolean localyticsShouldShowPushNotification(PushCampaign pushCampaign) {
                // Every standard push campaign is allowed through to the builder callback below.
                return true;
            }

            @Override
            public void localyticsWillDismissInAppMessage() {

            }

            @Override
            public NotificationCompat.Builder localyticsWillShowPlacesPushNotification(
                    NotificationCompat.Builder builder, PlacesCampaign placesCampaign) {
                return null;
            }


            @Override
            public NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign pushCampaign) {
                // A push with a null title falls back to the contentTitle resource, so it still
                // shows the app's own heading.
                String title = pushCampaign.getTitle() != null ?
                        pushCampaign.getTitle() : context.getString(contentTitle);
                // The small icon is looked up by name on every push, and the accent colour comes
                // from the chatr_blue resource.
                return builder.setSmallIcon(getSmallIcon(smallIconName)).setColor(ContextCompat
                        .getColor(context, R.color.chatr_blue)).setContentTitle(title);
            }
        });
    }

    /**
     * Resolves a drawable id from its name through Utils.getResourceId.
     */
    private static int getSmallIcon(String smallIcon) {
        return Utils.getResourceId(smallIcon);
    }
}
