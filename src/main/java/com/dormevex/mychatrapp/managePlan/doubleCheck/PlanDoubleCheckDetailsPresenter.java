/*
 * Contract pair for the plan double-check screen. The view renders the parsed details or reacts to
 * a completed change. The presenter receives the view through setView, then loads the details and
 * submits the change.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheck;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class PlanDoubleCheckDetailsPresenter {

    interface View extends BaseView<Presenter> {

        void showDetails(PlanDoubleCheckDetailsResponse planDoubleCheckDetailsResponse);

        void onSuccessfulPlanChange();

    }

    public interface Presenter extends BasePresenter {

        /**
         * Must be called before getPlanDetails or changePlan, because their results are delivered
         * to this view.
         */
        void setView(View view);

        void getPlanDetails(Activity activity, String productCode, String productDisplay, String code, String display, String cycle, String upgradeVas, String accountNum);

        void changePlan(Activity activity, String planProductCode, String planProductDisplay, String addonsProductCode, String addonsProductDisplay, String soucePlanCode, String sourcePlanDiaplsy, String billingDay, String upgradeVas, boolean autoPay);


    }
}
