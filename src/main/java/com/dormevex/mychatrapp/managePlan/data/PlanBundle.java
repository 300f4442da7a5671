/*
 * Groups a list of regular plans and a list of auto-pay plans, each with its own title, for the
 * plan-selection flow. The setters store the caller's list references as they are, so later
 * changes to those lists show through the getters.
 */
package com.dormevex.mychatrapp.managePlan.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

public class PlanBundle implements Parcelable {
    private String autoPayPlanTitle;
    private List<Plan> regularPlanList;
    private List<Plan> autoPayPlanList;
    private String regularPlanTitle;

    public PlanBundle(){

    }

    protected PlanBundle(Parcel in) {
    }

    public static final Creator<PlanBundle> CREATOR = new Creator<PlanBundle>() {
        @Override
        public PlanBundle createFromParcel(Parcel in) {
            return new PlanBundle(in);
        }

        @Override
        public PlanBundle[] newArray(int size) {
            return new PlanBundle[size];
        }
    };

    public String getAutoPayPlanTitle() {
        return autoPayPlanTitle;
    }

    public void setAutoPayPlanTitle(String autoPayPlanTitle) {
        this.autoPayPlanTitle = autoPayPlanTitle;
    }

    /**
     * Takes any List implementation. Overload resolution picks the LinkedList overload below
     * instead when the argument's static type is LinkedList.
     */
    public void setRegularPlanList(List<Plan> regularPlanList) {
        this.regularPlanList = regularPlanList;
    }

    public String getRegularPlanTitle() {
        return regularPlanTitle;
    }

    public void setRegularPlanTitle(String regularPlanTitle) {
        this.regularPlanTitle = regularPlanTitle;
    }

    public List<Plan> getRegularPlanList() {
        return regularPlanList;
    }

    /**
     * Chosen at compile time for LinkedList arguments, and it stores the same reference as the
     * List overload.
     */
    public void setRegularPlanList(LinkedList<Plan> regularPlanList) {
        this.regularPlanList = regularPlanList;
    }

    public List<Plan> getAutoPayPlanList() {
        return autoPayPlanList;
    }

    public void setAutoPayPlanList(List<Plan> autoPayPlanList) {
        this.autoPayPlanList = autoPayPlanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
