package com.dormevex.mychatrapp.managePlan.Plan;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BasePresenter;
import com.dormevex.mychatrapp.base.BaseView;
import com.dormevex.mychatrapp.managePlan.data.AddOn;

import java.util.ArrayList;

/**
 * Contracts for the plan details screen and the add-on list request it makes.
 */
public class PlanPresenter {

    public interface View extends BaseView<Presenter> {
        /**
         * Receives the parsed add-ons, or null when the page could not be parsed.
         */
        void updateUiValue(ArrayList<AddOn> addOns);
    }

    /**
     * The presenter gets its view through setView, not through its constructor.
     */
    public interface Presenter extends BasePresenter {
        void setView(PlanPresenter.View view);

        /**
         * Returns nothing; the add-ons reach the screen through View.updateUiValue.
         */
        void getAddOnsList(Activity activity, String phoneNumber, String planId, String currentAddonId, String planCategory, boolean autoPayStatus);
    }
}
