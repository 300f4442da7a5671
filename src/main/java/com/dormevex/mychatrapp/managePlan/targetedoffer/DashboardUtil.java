/*
 * Gives the dashboard screen two static entry points into TargetedOfferUtil. One hands a parsed
 * page to the offer parser; the other shows the cached offer in a banner and wires its click to
 * fetch and show the matching plan.
 */
package com.dormevex.mychatrapp.managePlan.targetedoffer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedOfferBannerView;
import com.localytics.androidx.Localytics;

import org.jsoup.nodes.Document;

public final class DashboardUtil {

    private DashboardUtil() {
        throw new Error("No instances allowed");
    }

    /**
     * The document may be null; it is passed on unchanged, with no check here.
     */
    public static void parseForOffer(@NonNull final MainActivity activity, @Nullable final Document document) {
        TargetedOfferUtil.parseForOffer(activity, document);
    }

    /**
     * Unlike MyPlanUtil.checkForTargetedOffer, this neither checks the cache first nor falls back
     * to requestTargetedOffer.
     */
    public static void checkForTargetedOffer(@NonNull final MainActivity activity,
                                      @NonNull final TargetedOfferBannerView targetedOfferBannerView) {
        TargetedOfferUtil.presentCachedTargetedOffer(activity,
                                                     targetedOfferBannerView,
                                                     TargetedOfferUtil::presentTargetedOfferBanner,
                                                     targetedOffer -> {
            // The click handler logs the analytics event and shows the progress bar before
            // starting the plan request.
            Localytics.tagEvent(activity.getString(R.string.analytics_my_chatr_targeted_offer_button));
            activity.showProgressBar();
            TargetedOfferUtil.requestPlanForTargetedOffer(activity,
                                                          targetedOffer,
                                                          TargetedOfferUtil::parseForPlan,
                                                          TargetedOfferUtil::presentPlan);
        });
    }
}
