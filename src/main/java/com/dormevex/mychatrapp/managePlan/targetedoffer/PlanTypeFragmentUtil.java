/*
 * Drives the targeted-plan banner on the plan-type screen. A cached plan is shown at once.
 * Otherwise the progress bar is shown while the plan is requested, parsed with parseForPlan and
 * shown in the banner. Either way, tapping the banner logs an analytics event and presents that
 * plan.
 */
package com.dormevex.mychatrapp.managePlan.targetedoffer;

import androidx.annotation.NonNull;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.TargetedPlanBannerView;
import com.localytics.androidx.Localytics;

public final class PlanTypeFragmentUtil {

    private PlanTypeFragmentUtil() {
        throw new Error("No instances allowed");
    }

    public static void checkForTargetedPlanBanner(@NonNull final MainActivity activity,
                                            @NonNull final TargetedPlanBannerView banner) {
        // requestForTargetedPlan is called only when the cache returns null.
        if (TargetedOfferUtil.getCachedTargetedPlan() != null) {
            TargetedOfferUtil.presentCachedTargetedPlan(activity,
                                                        banner,
                                                        TargetedOfferUtil::presentPlanBanner,
                                                        targetedPlan -> bannerOnClick(activity, targetedPlan));
        } else {
            activity.showProgressBar();
            TargetedOfferUtil.requestForTargetedPlan(activity,
                                                     banner,
                                                     TargetedOfferUtil::parseForPlan,
                                                     TargetedOfferUtil::presentPlanBanner,
                                                     targetedPlan -> bannerOnClick(activity, targetedPlan));
        }
    }

    /**
     * Unlike MyPlanUtil's handler, this passes the wrapper straight to presentPlan without a
     * further plan request.
     */
    private static void bannerOnClick(@NonNull final MainActivity activity, @NonNull final TargetedPlanWrapper targetedPlan) {
        Localytics.tagEvent(activity.getString(R.string.analytics_my_plan_change_targeted_offer_button));
        activity.showProgressBar();
        TargetedOfferUtil.presentPlan(activity, targetedPlan);
    }
}
