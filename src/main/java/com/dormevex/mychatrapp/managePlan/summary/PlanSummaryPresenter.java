/*
 * Declares the contract between the plan-summary screen and its presenter. The presenter takes a
 * view and requests the change-plan summary for a chosen plan and options, and the view receives
 * the parsed result through showSummary.
 */
package com.dormevex.mychatrapp.managePlan.summary;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.managePlan.data.AddOn;

public class PlanSummaryPresenter {
    interface View extends BaseView<Presenter> {
        void showSummary(PlanSummaryResponse data);
    }

    public interface Presenter extends BasePresenter {
        void setView(PlanSummaryPresenter.View view);

        void getChangePlanSummary(Activity activity, AddOn addOn, String newPlanCode, String planName,
                                  String groupId, String promoCode, boolean isTargetPlan);

    }


}
