/*
 * Drives the targeted-offer banner on the plan screen through TargetedOfferUtil. An offer already
 * in the cache is shown straight away. Otherwise the progress bar is shown and the offer is
 * requested, parsed with parseForOffer and shown in the banner. Both paths share one click
 * handler, which requests and presents the plan behind the offer. A separate entry point hands a
 * parsed page to the targeted-plan parser.
 */
package com.dormevex.mychatrapp.managePlan.targetedoffer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedOfferBannerView;
import com.localytics.androidx.Localytics;

import org.jsoup.nodes.Document;

public final class MyPlanUtil {

    private MyPlanUtil() {
        throw new Error("No instances allowed");
    }

    /**
     * The possibly null document goes unchanged to parseTargetedPlan, with parseForPlan as the
     * parser.
     */
    public static void checkForTargetOfferPlan(@NonNull final MainActivity activity, @Nullable final Document document) {
        TargetedOfferUtil.parseTargetedPlan(activity, document, TargetedOfferUtil::parseForPlan);
    }

    public static void checkForTargetedOffer(@NonNull final MainActivity activity,
                                      @NonNull final TargetedOfferBannerView myPlanTargetedOfferBanner) {
        // The cache lookup only picks the branch; the offer itself is not passed to
        // presentCachedTargetedOffer.
        if (TargetedOfferUtil.getCachedTargetedOffer() != null) {
            TargetedOfferUtil.presentCachedTargetedOffer(activity,
                                                         myPlanTargetedOfferBanner,
                                                         TargetedOfferUtil::presentTargetedOfferBanner,
                                                         targetedOffer -> bannerOnClick(activity, targetedOffer));
        } else {
            activity.showProgressBar();
            TargetedOfferUtil.requestTargetedOffer(activity,
                                                   myPlanTargetedOfferBanner,
                                                   TargetedOfferUtil::parseForOffer,
                                                   TargetedOfferUtil::presentTargetedOfferBanner,
                                                   targetedOffer -> bannerOnClick(activity, targetedOffer));
        }
    }

    /**
     * Both branches share this handler, so a tap on the banner always leads to the same analytics
     * event and plan request, however the offer arrived.
     */
    private static void bannerOnClick(@NonNull final MainActivity activity, @NonNull final TargetedOffer targetedOffer) {
        Localytics.tagEvent(activity.getString(R.string.analytics_my_plan_targeted_offer_button));
        activity.showProgressBar();
        TargetedOfferUtil.requestPlanForTargetedOffer(activity,
                                                      targetedOffer,
                                                      TargetedOfferUtil::parseForPlan,
                                                      TargetedOfferUtil::presentPlan);
    }
}
