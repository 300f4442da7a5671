/*
 * Holds the contract for the autopay double-check screen: the presenter loads details and confirms
 * the change, while the view receives the parsed details and the success signal.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.managePlan.PlanType;

public class PlanDoubleCheckDetailsAutoPayPresenter {
    public interface Presenter extends BasePresenter {

        void setView(View view);

        void getPlanDetails(Activity activity, String addOnId, String msisdn, String planId, String anniversaryBill, String proration,
                            String due, String balanceBefore, String balanceAfter, PlanType currentPlanType,
                            String anniversaryDate, boolean onlyRegularPlan);

        /**
         * token is the payment token from the details passed to showDetails.
         */
        void confirmPlanChange(String token, boolean onlyRegularPlan);
    }

    interface View extends BaseView<Presenter> {
        void showDetails(PlanDoubleCheckDetailsAutoPayResponse planDoubleCheckDetailsResponse);

        void onSuccessfulPlanChange();
    }
}
