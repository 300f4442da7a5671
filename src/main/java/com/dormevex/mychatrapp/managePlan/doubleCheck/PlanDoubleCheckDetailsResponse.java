/*
 * Holds the text scraped from the plan-change review page in fourteen string fields and carries it
 * between Android components as a Parcelable. The parser fills it through setters. The Parcel
 * constructor and writeToParcel read and write the same fields in one fixed order, and that shared
 * order is the only link between them. Fields stay null until set, and the parser stores an empty
 * string for rows the page lacked.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheck;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanDoubleCheckDetailsResponse implements Parcelable {

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an array of the requested size with every slot null.
     */
    public static final Creator<PlanDoubleCheckDetailsResponse> CREATOR = new Creator<PlanDoubleCheckDetailsResponse>() {
        @Override
        public PlanDoubleCheckDetailsResponse createFromParcel(Parcel source) {
            return new PlanDoubleCheckDetailsResponse(source);
        }

        @Override
        public PlanDoubleCheckDetailsResponse[] newArray(int size) {
            return new PlanDoubleCheckDetailsResponse[size];
        }
    };

    /**
     * title stands alone. Most other rows come as String/Value pairs: the String half holds the
     * left cell's text and the Value half holds the right cell's text from the same section.
     */
    private String title;
    private String newPlanString;
    private String newPlanValue;
    private String newAddonString;
    private String newAddonValue;
    private String amountDueString;
    private String amountDueValue;
    private String existingBalanceBeforeChangeString;
    private String existingBalanceBeforeChangeValue;
    private String existingBalanceAfterChangeString;
    private String existingBalanceAfterChangeValue;
    /**
     * notation has no Value partner because it is the container's notation text taken whole.
     */
    private String notation;
    private String prorationString;
    private String prorationValue;

    /**
     * Used by the parser, which then fills every field through setters; until then all fields are
     * null.
     */
    public PlanDoubleCheckDetailsResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any added, removed or moved
     * field must change both methods together. For example, dropping only the newAddonString read
     * here would put newAddonValue's text into newAddonString and shift every later field by one.
     */
    protected PlanDoubleCheckDetailsResponse(Parcel source) {
        this.title = source.readString();
        this.newPlanString = source.readString();
        this.newPlanValue = source.readString();
        this.newAddonString = source.readString();
        this.newAddonValue = source.readString();
        this.amountDueString = source.readString();
        this.amountDueValue = source.readString();
        this.existingBalanceBeforeChangeString = source.readString();
        this.existingBalanceBeforeChangeValue = source.readString();
        this.existingBalanceAfterChangeString = source.readString();
        this.existingBalanceAfterChangeValue = source.readString();
        this.notation = source.readString();
        this.prorationString = source.readString();
        this.prorationValue = source.readString();
    }

    /**
     * writeString accepts null and readString returns it as null, so fields that were never set
     * survive the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.newPlanString);
        dest.writeString(this.newPlanValue);
        dest.writeString(this.newAddonString);
        dest.writeString(this.newAddonValue);
        dest.writeString(this.amountDueString);
        dest.writeString(this.amountDueValue);
        dest.writeString(this.existingBalanceBeforeChangeString);
        dest.writeString(this.existingBalanceBeforeChangeValue);
        dest.writeString(this.existingBalanceAfterChangeString);
        dest.writeString(this.existingBalanceAfterChangeValue);
        dest.writeString(this.notation);
        dest.writeString(this.prorationString);
        dest.writeString(this.prorationValue);
    }

    /**
     * 0 declares that the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The accessors are plain reads and writes with no validation, so values keep exactly the text
     * the parser produced, empty strings included.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewPlanString() {
        return newPlanString;
    }

    public void setNewPlanString(String newPlanString) {
        this.newPlanString = newPlanString;
    }

    public String getNewPlanValue() {
        return newPlanValue;
    }

    public void setNewPlanValue(String newPlanValue) {
        this.newPlanValue = newPlanValue;
    }

    public String getNewAddonString() {
        return newAddonString;
    }

    public void setNewAddonString(String newAddonString) {
        this.newAddonString = newAddonString;
    }

    public String getNewAddonValue() {
        return newAddonValue;
    }

    public void setNewAddonValue(String newAddonValue) {
        this.newAddonValue = newAddonValue;
    }

    public String getAmountDueString() {
        return amountDueString;
    }

    public void setAmountDueString(String amountDueString) {
        this.amountDueString = amountDueString;
    }

    public String getAmountDueValue() {
        return amountDueValue;
    }

    public void setAmountDueValue(String amountDueValue) {
        this.amountDueValue = amountDueValue;
    }

    public String getExistingBalanceBeforeChangeString() {
        return existingBalanceBeforeChangeString;
    }

    public void setExistingBalanceBeforeChangeString(String existingBalanceBeforeChangeString) {
        this.existingBalanceBeforeChangeString = existingBalanceBeforeChangeString;
    }

    public String getExistingBalanceBeforeChangeValue() {
        return existingBalanceBeforeChangeValue;
    }

    public void setExistingBalanceBeforeChangeValue(String existingBalanceBeforeChangeValue) {
        this.existingBalanceBeforeChangeValue = existingBalanceBeforeChangeValue;
    }

    public String getExistingBalanceAfterChangeString() {
        return existingBalanceAfterChangeString;
    }

    public void setExistingBalanceAfterChangeString(String existingBalanceAfterChangeString) {
        this.existingBalanceAfterChangeString = existingBalanceAfterChangeString;
    }

    public String getExistingBalanceAfterChangeValue() {
        return existingBalanceAfterChangeValue;
    }

    public void setExistingBalanceAfterChangeValue(String existingBalanceAfterChangeValue) {
        this.existingBalanceAfterChangeValue = existingBalanceAfterChangeValue;
    }

    public String getNotation() {
        return notation;
    }

    public void setNotation(String notation) {
        this.notation = notation;
    }

    /**
     * The proration pair is filled from the parser's inline class selector, not from a resource
     * string like the other rows.
     */
    public String getProrationString() {
        return prorationString;
    }

    public void setProrationString(String prorationString) {
        this.prorationString = prorationString;
    }

    public String getProrationValue() {
        return prorationValue;
    }

    /**
     * prorationValue is written and read last, so a new field needs a matching position in both
     * parcel methods.
     */
    public void setProrationValue(String prorationValue) {
        this.prorationValue = prorationValue;
    }
}
