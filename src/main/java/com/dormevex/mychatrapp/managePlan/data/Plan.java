/*
 * Models one plan entry, holding its id, title, amount, feature map, flags, linked add-on and
 * several display strings, and lets it travel through a Parcel. The parcel constructor and
 * writeToParcel must keep the same field order and encodings. Booleans go as single bytes, the
 * add-on goes as a nested Parcelable, and the feature map goes last as a count followed by key and
 * flag pairs.
 */
package com.dormevex.mychatrapp.managePlan.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class Plan implements Parcelable {
    private String planId;
    private String planTitle;
    private String planAmount;
    /**
     * Feature text mapped to a flag. After a parcel round-trip it is a LinkedHashMap in the
     * written order, or null when it was empty or null.
     */
    private Map<String, Boolean> planDetails;
    private boolean currentPlan;
    private boolean isHeader;
    private boolean addOns;
    private boolean targetedOffer;
    private int planType;
    private AddOn addOn;
    private String planTypeString;
    private String planCategory;
    private String autoPayBonusString;
    private String bonusDisclaimerString;
    private String bonusString;
    private boolean isExpired;

    /**
     * Plain int codes that sit beside planType. Nothing in this class checks planType against
     * them, and they are neither final nor read here.
     */
    public static int REGULAR_PLAN_TYPE = 3453;
    public static int AUTO_PAY_PLAN_TYPE = 3754;

    public Plan() {
    }

    public boolean isTargetedOffer() {
        return targetedOffer;
    }

    public void setTargetedOffer(boolean targetedOffer) {
        this.targetedOffer = targetedOffer;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    public Map<String, Boolean> getPlanDetails() {
        return planDetails;
    }

    public void setPlanDetails(Map<String, Boolean> planDetails) {
        this.planDetails = planDetails;
    }

    public boolean isCurrentPlan() {
        return currentPlan;
    }

    public void setCurrentPlan(boolean currentPlan) {
        this.currentPlan = currentPlan;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isAddOns() {
        return addOns;
    }

    public void setAddOns(boolean addOns) {
        this.addOns = addOns;
    }

    public String getPlanTypeString() {
        return planTypeString;
    }

    public void setPlanTypeString(String planTypeString) {
        this.planTypeString = planTypeString;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public AddOn getAddOn() {
        return addOn;
    }

    public void setAddOn(AddOn addOn) {
        this.addOn = addOn;
    }
    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }


    public String getPlanCategory() {
        return planCategory;
    }

    public void setPlanCategory(String planCategory) {
        this.planCategory = planCategory;
    }

    public String getAutoPayBonusString() {
        return autoPayBonusString;
    }

    public void setAutoPayBonusString(String autoPayBonusString) {
        this.autoPayBonusString = autoPayBonusString;
    }

    public String getBonusDisclaimerString() {
        return bonusDisclaimerString;
    }

    public void setBonusDisclaimerString(String bonusDisclaimerString) {
        this.bonusDisclaimerString = bonusDisclaimerString;
    }
    public String getBonusString() {
        return bonusString;
    }

    public void setBonusString(String bonusString) {
        this.bonusString = bonusString;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later read onto the wrong data.
     */
    protected Plan(Parcel in) {
        planId = in.readString();
        planTitle = in.readString();
        planAmount = in.readString();
        // Any non-zero byte reads as true. The writer only ever emits 1 or 0.
        currentPlan = in.readByte() != 0;
        isHeader = in.readByte() != 0;
        addOns = in.readByte() != 0;
        planType = in.readInt();
        planTypeString = in.readString();
        // Loads AddOn through its own class loader so its CREATOR can be found. A null add-on
        // written by writeParcelable reads back as null.
        addOn = in.readParcelable(AddOn.class.getClassLoader());
        isExpired = in.readByte() != 0;
        planCategory = in.readString();
        autoPayBonusString = in.readString();
        bonusDisclaimerString = in.readString();
        bonusString = in.readString();
        targetedOffer = in.readByte() != 0;

        // The count comes last because writeToParcel writes the map after all other fields. A
        // count of 0 leaves planDetails null, so an empty map comes back as null. For example,
        // {"Talk": true, "Text": false} is written as 2, "Talk", 1, "Text", 0 and is rebuilt in
        // that same order.
        int planDetailsSize = in.readInt();
        if ( planDetailsSize > 0 ){
            planDetails = new LinkedHashMap<>();
            for ( int i=0; i < planDetailsSize; i++ ){
                // A flag is true only for a byte equal to 1, which matches the 1/0 the writer
                // emits.
                planDetails.put(in.readString(), in.readByte() == 1);
            }
        }
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planId);
        dest.writeString(planTitle);
        dest.writeString(planAmount);
        // Each boolean becomes one byte, 1 for true and 0 for false, which the constructor reads
        // back with readByte() != 0.
        dest.writeByte((byte) (currentPlan ? 1 : 0));
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeByte((byte) (addOns ? 1 : 0));
        dest.writeInt(planType);
        dest.writeString(planTypeString);
        dest.writeParcelable(addOn, flags);
        dest.writeByte((byte) (isExpired ? 1 : 0));
        dest.writeString(planCategory);
        dest.writeString(autoPayBonusString);
        dest.writeString(bonusDisclaimerString);
        dest.writeString(bonusString);
        dest.writeByte((byte) (targetedOffer ? 1 : 0));

        // A null map is written as count 0, the same as an empty map, so the reader cannot tell
        // the two apart.
        if (planDetails != null) {
            dest.writeInt(planDetails.size());
            for (Map.Entry<String, Boolean> entry : this.planDetails.entrySet()) {
                dest.writeString(entry.getKey());
                // Each map value is unboxed here, so every entry must hold a non-null Boolean.
                dest.writeByte((byte) (entry.getValue() ? 1 : 0));
            }
        } else {
            dest.writeInt(0);
        }
    }
}
