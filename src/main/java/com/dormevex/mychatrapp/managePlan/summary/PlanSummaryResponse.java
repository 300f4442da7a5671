/*
 * Carries the text of a plan-change summary between Android components as a Parcelable: twenty-six
 * nullable strings and one boolean, filled either through the setters or by reading a Parcel.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance through the
 * protected Parcel constructor, which reads them back in that same order. The class does no
 * parsing, formatting or checking of its own. Every value is stored and returned exactly as given,
 * so callers decide what each string holds.
 */
package com.dormevex.mychatrapp.managePlan.summary;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanSummaryResponse implements Parcelable {

    /**
     * Any of the twenty-six strings may be null. The setters accept null, and Parcel.writeString
     * and readString carry null across as null, so readers of these fields must handle it.
     */
    private String title;
    private String currentAnniversaryDateString;
    private String currentAnniversaryDateValue;
    private String newAnniversaryDateString;
    private String newAnniversaryDateValue;
    private String previousPlanText;
    private String previousPlanString;
    private String previousPlanValue;
    private String prevPlanAddOnDetailsString;
    private String prevPlanAddOnDetailsValue;
    private String newPlanText;
    private String newPlanString;
    private String newPlanValue;
    private String newPlanAddOnDetailsString;
    private String newPlanAddOnDetailsValue;
    private String prorationString;
    private String prorationValue;
    private String amountDueString;
    private String amountDueValue;
    private String existingBalanceString;
    private String existingBalanceValue;
    private String topUpRequiredString;
    private String topUpRequiredValue;
    private String bonusString;
    private String bonusValue;
    private String notation;
    /**
     * Defaults to false on a new instance, and travels through a Parcel as a single byte rather
     * than as a boolean.
     */
    private boolean rightSectionHasElements;

    /**
     * Leaves every string null and the flag false, so an instance made here and parcelled before
     * any setter runs comes back the same way.
     */
    public PlanSummaryResponse() {
        // Intentionally Empty
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: 26 strings, then one byte.
     * Parcel data carries no field names, so if a field is added, removed or moved on one side
     * only, later reads take a neighbour's value. For example, dropping the read of title would
     * put the current anniversary date string into title and shift each string after it up by one.
     */
    protected PlanSummaryResponse(Parcel in) {
        title = in.readString();
        currentAnniversaryDateString = in.readString();
        currentAnniversaryDateValue = in.readString();
        newAnniversaryDateString = in.readString();
        newAnniversaryDateValue = in.readString();
        previousPlanText = in.readString();
        previousPlanString = in.readString();
        previousPlanValue = in.readString();
        prevPlanAddOnDetailsString = in.readString();
        prevPlanAddOnDetailsValue = in.readString();
        newPlanText = in.readString();
        newPlanString = in.readString();
        newPlanValue = in.readString();
        newPlanAddOnDetailsString = in.readString();
        newPlanAddOnDetailsValue = in.readString();
        prorationString = in.readString();
        prorationValue = in.readString();
        amountDueString = in.readString();
        amountDueValue = in.readString();
        existingBalanceString = in.readString();
        existingBalanceValue = in.readString();
        topUpRequiredString = in.readString();
        topUpRequiredValue = in.readString();
        bonusString = in.readString();
        bonusValue = in.readString();
        notation = in.readString();
        // Only a byte equal to 1 becomes true. writeToParcel emits only 1 or 0, so 0 or any other
        // value reads as false.
        rightSectionHasElements = in.readByte() == 1;
    }

    /**
     * The flags argument is not used, so the output is the same whether or not the parcel is a
     * return value. The order below is the contract the Parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(currentAnniversaryDateString);
        dest.writeString(currentAnniversaryDateValue);
        dest.writeString(newAnniversaryDateString);
        dest.writeString(newAnniversaryDateValue);
        dest.writeString(previousPlanText);
        dest.writeString(previousPlanString);
        dest.writeString(previousPlanValue);
        dest.writeString(prevPlanAddOnDetailsString);
        dest.writeString(prevPlanAddOnDetailsValue);
        dest.writeString(newPlanText);
        dest.writeString(newPlanString);
        dest.writeString(newPlanValue);
        dest.writeString(newPlanAddOnDetailsString);
        dest.writeString(newPlanAddOnDetailsValue);
        dest.writeString(prorationString);
        dest.writeString(prorationValue);
        dest.writeString(amountDueString);
        dest.writeString(amountDueValue);
        dest.writeString(existingBalanceString);
        dest.writeString(existingBalanceValue);
        dest.writeString(topUpRequiredString);
        dest.writeString(topUpRequiredValue);
        dest.writeString(bonusString);
        dest.writeString(bonusValue);
        dest.writeString(notation);
        // Encodes the boolean as 1 for true and 0 for false, matching the == 1 test in the Parcel
        // constructor.
        dest.writeByte((byte) (rightSectionHasElements ? 1 : 0));
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that would need a
     * content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android Parcelable contract looks up this static field by name to recreate instances, so
     * it must stay public, static, final and named CREATOR.
     */
    public static final Creator<PlanSummaryResponse> CREATOR = new Creator<PlanSummaryResponse>() {
        // Delegates to the protected constructor, which consumes the 27 values from the parcel's
        // current position.
        @Override
        public PlanSummaryResponse createFromParcel(Parcel in) {
            return new PlanSummaryResponse(in);
        }

        // Returns an array of the requested size whose slots are all null; nothing is read from a
        // parcel here.
        @Override
        public PlanSummaryResponse[] newArray(int size) {
            return new PlanSummaryResponse[size];
        }
    };

    /**
     * None of the accessors below trims, validates or copies its value; each only stores or
     * returns the field, and a setter given null stores null.
     */
    public String getPrevPlanAddOnDetailsString() {
        return prevPlanAddOnDetailsString;
    }

    public void setPrevPlanAddOnDetailsString(String prevPlanAddOnDetailsString) {
        this.prevPlanAddOnDetailsString = prevPlanAddOnDetailsString;
    }

    public String getPrevPlanAddOnDetailsValue() {
        return prevPlanAddOnDetailsValue;
    }

    public void setPrevPlanAddOnDetailsValue(String prevPlanAddOnDetailsValue) {
        this.prevPlanAddOnDetailsValue = prevPlanAddOnDetailsValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentAnniversaryDateString() {
        return currentAnniversaryDateString;
    }

    public void setCurrentAnniversaryDateString(String currentAnniversaryDateString) {
        this.currentAnniversaryDateString = currentAnniversaryDateString;
    }

    public String getCurrentAnniversaryDateValue() {
        return currentAnniversaryDateValue;
    }

    public void setCurrentAnniversaryDateValue(String currentAnniversaryDateValue) {
        this.currentAnniversaryDateValue = currentAnniversaryDateValue;
    }

    public String getNewAnniversaryDateString() {
        return newAnniversaryDateString;
    }

    public void setNewAnniversaryDateString(String newAnniversaryDateString) {
        this.newAnniversaryDateString = newAnniversaryDateString;
    }

    public String getNewAnniversaryDateValue() {
        return newAnniversaryDateValue;
    }

    public void setNewAnniversaryDateValue(String newAnniversaryDateValue) {
        this.newAnniversaryDateValue = newAnniversaryDateValue;
    }

    public String getPreviousPlanText() {
        return previousPlanText;
    }

    public void setPreviousPlanText(String previousPlanText) {
        this.previousPlanText = previousPlanText;
    }

    public String getPreviousPlanString() {
        return previousPlanString;
    }

    public void setPreviousPlanString(String previousPlanString) {
        this.previousPlanString = previousPlanString;
    }

    public String getPreviousPlanValue() {
        return previousPlanValue;
    }

    public void setPreviousPlanValue(String previousPlanValue) {
        this.previousPlanValue = previousPlanValue;
    }

    public String getNewPlanText() {
        return newPlanText;
    }

    public void setNewPlanText(String newPlanText) {
        this.newPlanText = newPlanText;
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

    public String getNewPlanAddOnDetailsString() {
        return newPlanAddOnDetailsString;
    }

    public void setNewPlanAddOnDetailsString(String newPlanAddOnDetailsString) {
        this.newPlanAddOnDetailsString = newPlanAddOnDetailsString;
    }

    public String getNewPlanAddOnDetailsValue() {
        return newPlanAddOnDetailsValue;
    }

    public void setNewPlanAddOnDetailsValue(String newPlanAddOnDetailsValue) {
        this.newPlanAddOnDetailsValue = newPlanAddOnDetailsValue;
    }

    public String getProrationString() {
        return prorationString;
    }

    public void setProrationString(String prorationString) {
        this.prorationString = prorationString;
    }

    public String getProrationValue() {
        return prorationValue;
    }

    public void setProrationValue(String prorationValue) {
        this.prorationValue = prorationValue;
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

    public String getExistingBalanceString() {
        return existingBalanceString;
    }

    public void setExistingBalanceString(String existingBalanceString) {
        this.existingBalanceString = existingBalanceString;
    }

    public String getExistingBalanceValue() {
        return existingBalanceValue;
    }

    public void setExistingBalanceValue(String existingBalanceValue) {
        this.existingBalanceValue = existingBalanceValue;
    }

    public String getTopUpRequiredString() {
        return topUpRequiredString;
    }

    public void setTopUpRequiredString(String topUpRequiredString) {
        this.topUpRequiredString = topUpRequiredString;
    }

    public String getTopUpRequiredValue() {
        return topUpRequiredValue;
    }

    public String getBonusString() {
        return bonusString;
    }

    public void setBonusString(String bonusString) {
        this.bonusString = bonusString;
    }

    public String getBonusValue() {
        return bonusValue;
    }

    public void setBonusValue(String bonusValue) {
        this.bonusValue = bonusValue;
    }

    /**
     * This setter sits apart from its getter, but it writes the same field that
     * getTopUpRequiredValue reads and that is parcelled as the twenty-third string.
     */
    public void setTopUpRequiredValue(String topUpRequiredValue) {
        this.topUpRequiredValue = topUpRequiredValue;
    }

    public String getNotation() {
        return notation;
    }

    public void setNotation(String notation) {
        this.notation = notation;
    }

    /**
     * A boolean accessor with no get or is prefix. It returns the flag as last set, or as decoded
     * from the parcel byte.
     */
    public boolean rightSectionHasElements() {
        return rightSectionHasElements;
    }

    public void setRightSectionHasElements(boolean rightSectionHasElements) {
        this.rightSectionHasElements = rightSectionHasElements;
    }
}
