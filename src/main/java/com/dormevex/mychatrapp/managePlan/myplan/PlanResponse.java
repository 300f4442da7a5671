/*
 * Holds the parsed plan page: the regular and auto-pay plan lists with their titles and tab
 * headers, plus the current add-on text. It implements Parcelable, writing the two lists first and
 * then the five strings in a fixed order, and the Parcel constructor reads them back in that same
 * order. Since both sides are positional, adding or reordering a field means changing
 * writeToParcel and the Parcel constructor together, or every later field is read into the wrong
 * slot.
 */
package com.dormevex.mychatrapp.managePlan.myplan;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormevex.mychatrapp.managePlan.data.Plan;

import java.util.LinkedList;
import java.util.List;

public class PlanResponse implements Parcelable {
    private List<Plan> regularPlanList;
    private List<Plan> autoPayPlanList;
    private String regularPlanTitle;
    private String autoPayPlanTitle;
    private String currentAddOnInfoString;
    private String regularPlanHeader;
    private String autoPayPlanHeader;

    public PlanResponse() {
    }

    protected PlanResponse(Parcel source) {
        // createTypedArrayList gives null when a null list was written, so an absent auto-pay list
        // stays null after the round trip.
        this.regularPlanList = source.createTypedArrayList(Plan.CREATOR);
        this.autoPayPlanList = source.createTypedArrayList(Plan.CREATOR);
        this.regularPlanTitle = source.readString();
        this.autoPayPlanTitle = source.readString();
        this.currentAddOnInfoString = source.readString();
        this.regularPlanHeader = source.readString();
        this.autoPayPlanHeader = source.readString();
    }

    public String getAutoPayPlanTitle() {
        return autoPayPlanTitle;
    }

    public void setAutoPayPlanTitle(String autoPayPlanTitle) {
        this.autoPayPlanTitle = autoPayPlanTitle;
    }

    /**
     * There are two overloads of this setter, and a LinkedList argument picks the more specific
     * one at compile time; both only store the reference.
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

    public void setRegularPlanList(LinkedList<Plan> regularPlanList) {
        this.regularPlanList = regularPlanList;
    }

    public List<Plan> getAutoPayPlanList() {
        return autoPayPlanList;
    }

    public void setAutoPayPlanList(List<Plan> autoPayPlanList) {
        this.autoPayPlanList = autoPayPlanList;
    }

    public String getCurrentAddOnInfoString() {
        return currentAddOnInfoString;
    }

    public void setCurrentAddOnInfoString(String currentAddOnInfoString) {
        this.currentAddOnInfoString = currentAddOnInfoString;
    }

    public String getRegularPlanHeader() {
        return regularPlanHeader;
    }

    public void setRegularPlanHeader(String regularPlanHeader) {
        this.regularPlanHeader = regularPlanHeader;
    }

    public String getAutoPayPlanHeader() {
        return autoPayPlanHeader;
    }

    public void setAutoPayPlanHeader(String autoPayPlanHeader) {
        this.autoPayPlanHeader = autoPayPlanHeader;
    }


    /**
     * Plans are written through their own writeToParcel via writeTypedList, so Plan's parcel
     * format must stay in step with Plan.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.regularPlanList);
        dest.writeTypedList(this.autoPayPlanList);
        dest.writeString(this.regularPlanTitle);
        dest.writeString(this.autoPayPlanTitle);
        dest.writeString(this.currentAddOnInfoString);
        dest.writeString(this.regularPlanHeader);
        dest.writeString(this.autoPayPlanHeader);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PlanResponse> CREATOR = new Parcelable.Creator<PlanResponse>() {
        @Override
        public PlanResponse createFromParcel(Parcel source) {
            return new PlanResponse(source);
        }

        @Override
        public PlanResponse[] newArray(int size) {
            return new PlanResponse[size];
        }
    };
}
