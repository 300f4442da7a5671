/*
 * Holds the values read from the offer confirmation page and lets them pass between Android
 * components as a Parcelable. Fields are plain strings set one by one through setters, and the
 * Parcel constructor reads them back in exactly the order writeToParcel writes them.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.offerConfirmation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String and may be null, since the no-argument constructor leaves all of them
 * unset until setters run; writeString and readString carry nulls through a Parcel.
 */
public class OfferConfirmationResponse implements Parcelable{
    private String transactionId;
    private String accountId;
    private String serviceClassId;
    private String vestaSessionId;
    private String status;
    private String bonusType;
    private String enrolmentDate;
    private String ctn;
    private String remainingMonths;
    private String offerId;
    private String bonusDuration;
    private String bonusDescription;

    public OfferConfirmationResponse () {

    }

    /**
     * Reads fields in the same sequence writeToParcel writes them, which differs from the
     * declaration order: enrolmentDate follows status and bonusType follows offerId. A new field
     * must be added at the same position in both methods, or every later value shifts into the
     * wrong field.
     */
    protected OfferConfirmationResponse(Parcel source) {
        this.transactionId = source.readString();
        this.accountId = source.readString();
        this.serviceClassId = source.readString();
        this.vestaSessionId = source.readString();
        this.status = source.readString();
        this.enrolmentDate = source.readString();
        this.ctn = source.readString();
        this.remainingMonths = source.readString();
        this.offerId = source.readString();
        this.bonusType = source.readString();
        this.bonusDuration = source.readString();
        this.bonusDescription = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor; moving a line here without the
        // matching change there swaps values on the receiving side.
        dest.writeString(this.transactionId);
        dest.writeString(this.accountId);
        dest.writeString(this.serviceClassId);
        dest.writeString(this.vestaSessionId);
        dest.writeString(this.status);
        dest.writeString(this.enrolmentDate);
        dest.writeString(this.ctn);
        dest.writeString(this.remainingMonths);
        dest.writeString(this.offerId);
        dest.writeString(this.bonusType);
        dest.writeString(this.bonusDuration);
        dest.writeString(this.bonusDescription);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances and arrays when unparcelling;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<OfferConfirmationResponse> CREATOR = new Parcelable.Creator<OfferConfirmationResponse>() {
        @Override
        public OfferConfirmationResponse createFromParcel(Parcel source) {
            return new OfferConfirmationResponse(source);
        }

        @Override
        public OfferConfirmationResponse[] newArray(int size) {
            return new OfferConfirmationResponse[size];
        }
    };

    public String getEnrolmentDate() {
        return enrolmentDate;
    }

    public void setEnrolmentDate(String enrolmentDate) {
        this.enrolmentDate = enrolmentDate;
    }

    public String getCtn() {
        return ctn;
    }

    public void setCtn(String ctn) {
        this.ctn = ctn;
    }

    public String getRemainingMonths() {
        return remainingMonths;
    }

    public void setRemainingMonths(String remainingMonths) {
        this.remainingMonths = remainingMonths;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(String serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public String getVestaSessionId() {
        return vestaSessionId;
    }

    public void setVestaSessionId(String vestaSessionId) {
        this.vestaSessionId = vestaSessionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBonusType() {
        return bonusType;
    }

    public void setBonusType(String bonusType) {
        this.bonusType = bonusType;
    }

    public String getBonusDuration() {
        return bonusDuration;
    }

    public void setBonusDuration(String bonusDuration) {
        this.bonusDuration = bonusDuration;
    }

    public String getBonusDescription() {
        return bonusDescription;
    }

    public void setBonusDescription(String bonusDescription) {
        this.bonusDescription = bonusDescription;
    }
}
