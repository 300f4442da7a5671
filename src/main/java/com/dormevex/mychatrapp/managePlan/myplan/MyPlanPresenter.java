/*
 * Contract between the plan-list screen and its presenter: the presenter gets a view, loads the
 * plans, and returns a PlanResponse through setResponse.
 */
package com.dormevex.mychatrapp.managePlan.myplan;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;

public class MyPlanPresenter {

    public interface View extends BaseView<Presenter> {
        void setResponse(PlanResponse response);
    }

    public interface Presenter extends BasePresenter {
        void setView(MyPlanPresenter.View view);
        void getPlanList(Activity activity);
    }

}
