/*
 * Mutable value holder whose seventeen fields are exposed through plain getters and setters and
 * can be flattened into an Android Parcel and rebuilt from one. writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order, because a Parcel carries no field
 * names. CREATOR is the entry point the platform uses to call that constructor. Boxed numbers
 * travel with a leading presence byte, so null survives the round trip.
 */
package com.dormevex.mychatrapp.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

public class DashboardResponse implements Parcelable {
    /**
     * Boxed rather than primitive, so an absent value stays null instead of becoming 0.0. The
     * parcel code handles this with a marker byte.
     */
    private Double planData;
    private Double remainingData;
    private String remainingDataString;
    private String totalTalkString;
    private String totalTextsString;
    /**
     * Boxed like the Doubles above, so null stays distinct from a count of zero.
     */
    private Integer totalTexts;
    private Integer remainingTexts;
    private String anniversaryDateString;
    private String activationDateString;
    private String balance;
    /**
     * Primitive flags default to false and are never null. Each one takes a single byte in the
     * parcel.
     */
    private boolean isTextUnlimited;
    private boolean isAutoPayEnrolled;
    private boolean isNeedDataPlus;
    private boolean isDataPlusCyclesOver;
    private String planFee;
    private String currentPlanAddonId;
    private boolean hasTargetedOfferBanner;

    /**
     * Leaves every field null or false. Values are filled in afterwards through the setters.
     */
    public DashboardResponse() {
    }

    /**
     * Rebuilds an instance by reading values in the same sequence writeToParcel wrote them.
     * Reordering, adding or removing a read here without the matching write shifts every later
     * field, which yields wrong values or a read past the end of the data.
     */
    protected DashboardResponse(Parcel in) {
        // A 0 marker byte means the writer saw null and wrote no double, so nothing more is read
        // for this field. Any other marker is followed by an 8-byte double.
        if (in.readByte() == 0) {
            planData = null;
        } else {
            planData = in.readDouble();
        }
        if (in.readByte() == 0) {
            remainingData = null;
        } else {
            remainingData = in.readDouble();
        }
        remainingDataString = in.readString();
        totalTalkString = in.readString();
        totalTextsString = in.readString();
        if (in.readByte() == 0) {
            totalTexts = null;
        } else {
            totalTexts = in.readInt();
        }
        if (in.readByte() == 0) {
            remainingTexts = null;
        } else {
            remainingTexts = in.readInt();
        }
        anniversaryDateString = in.readString();
        activationDateString = in.readString();
        balance = in.readString();
        // The flags were written as 1 or 0, and any nonzero byte is read back as true.
        isTextUnlimited = in.readByte() != 0;
        isAutoPayEnrolled = in.readByte() != 0;
        isNeedDataPlus = in.readByte() != 0;
        isDataPlusCyclesOver = in.readByte() != 0;
        planFee = in.readString();
        currentPlanAddonId = in.readString();
        hasTargetedOfferBanner = in.readByte() != 0;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads it. A boxed number is
     * written as a marker and then the value: planData = 2.5 writes byte 1 then double 2.5, while
     * planData = null writes only byte 0, which the reader maps back to null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (planData == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(planData);
        }
        if (remainingData == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(remainingData);
        }
        dest.writeString(remainingDataString);
        dest.writeString(totalTalkString);
        dest.writeString(totalTextsString);
        if (totalTexts == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalTexts);
        }
        if (remainingTexts == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(remainingTexts);
        }
        dest.writeString(anniversaryDateString);
        dest.writeString(activationDateString);
        dest.writeString(balance);
        // Each boolean becomes a single byte, 1 for true and 0 for false, to match the != 0 test
        // on the read side.
        dest.writeByte((byte) (isTextUnlimited ? 1 : 0));
        dest.writeByte((byte) (isAutoPayEnrolled ? 1 : 0));
        dest.writeByte((byte) (isNeedDataPlus ? 1 : 0));
        dest.writeByte((byte) (isDataPlusCyclesOver ? 1 : 0));
        dest.writeString(planFee);
        dest.writeString(currentPlanAddonId);
        dest.writeByte((byte) (hasTargetedOfferBanner ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR. newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DashboardResponse> CREATOR = new Creator<DashboardResponse>() {
        @Override
        public DashboardResponse createFromParcel(Parcel in) {
            return new DashboardResponse(in);
        }

        @Override
        public DashboardResponse[] newArray(int size) {
            return new DashboardResponse[size];
        }
    };

    public Double getPlanData() {
        return planData;
    }

    public void setPlanData(Double planData) {
        this.planData = planData;
    }

    public Double getRemainingData() {
        return remainingData;
    }

    public void setRemainingData(Double remainingData) {
        this.remainingData = remainingData;
    }

    public String getRemainingDataString() {
        return remainingDataString;
    }

    public void setRemainingDataString(String remainingDataString) {
        this.remainingDataString = remainingDataString;
    }

    public String getTotalTalkString() {
        return totalTalkString;
    }

    public void setTotalTalkString(String totalTalkString) {
        this.totalTalkString = totalTalkString;
    }

    public String getTotalTextsString() {
        return totalTextsString;
    }

    public void setTotalTextsString(String totalTextsString) {
        this.totalTextsString = totalTextsString;
    }

    public Integer getTotalTexts() {
        return totalTexts;
    }

    public void setTotalTexts(Integer totalTexts) {
        this.totalTexts = totalTexts;
    }

    public Integer getRemainingTexts() {
        return remainingTexts;
    }

    public void setRemainingTexts(Integer remainingTexts) {
        this.remainingTexts = remainingTexts;
    }

    public String getAnniversaryDateString() {
        return anniversaryDateString;
    }

    public void setAnniversaryDateString(String anniversaryDateString) {
        this.anniversaryDateString = anniversaryDateString;
    }

    public String getActivationDateString() {
        return activationDateString;
    }

    public void setActivationDateString(String activationDateString) {
        this.activationDateString = activationDateString;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * The accessors for the is-prefixed flags drop that prefix in their method names. For example,
     * setTextUnlimited writes isTextUnlimited.
     */
    public boolean isTextUnlimited() {
        return isTextUnlimited;
    }

    public void setTextUnlimited(boolean textUnlimited) {
        isTextUnlimited = textUnlimited;
    }

    public boolean isAutoPayEnrolled() {
        return isAutoPayEnrolled;
    }

    public void setAutoPayEnrolled(boolean autoPayEnrolled) {
        isAutoPayEnrolled = autoPayEnrolled;
    }

    public boolean isNeedDataPlus() {
        return isNeedDataPlus;
    }

    public void setNeedDataPlus(boolean needDataPlus) {
        isNeedDataPlus = needDataPlus;
    }

    public boolean isDataPlusCyclesOver() {
        return isDataPlusCyclesOver;
    }

    public void setDataPlusCyclesOver(boolean dataPlusCyclesOver) {
        isDataPlusCyclesOver = dataPlusCyclesOver;
    }

    public String getPlanFee() {
        return planFee;
    }

    public void setPlanFee(String planFee) {
        this.planFee = planFee;
    }

    public String getCurrentPlanAddonId() {
        return currentPlanAddonId;
    }

    public void setCurrentPlanAddonId(String currentPlanAddonId) {
        this.currentPlanAddonId = currentPlanAddonId;
    }

    /**
     * This field has no is prefix, so the getter adds one, which gives isHasTargetedOfferBanner.
     */
    public boolean isHasTargetedOfferBanner() {
        return hasTargetedOfferBanner;
    }

    public void setHasTargetedOfferBanner(boolean hasTargetedOfferBanner) {
        this.hasTargetedOfferBanner = hasTargetedOfferBanner;
    }
}
