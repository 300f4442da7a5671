/*
 * Mutable holder of several strings, a list of Offer objects and an error flag, which can be
 * passed between Android components through a Parcel. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order. The offers list is nested by handing each element to Offer's
 * own writeToParcel and to Offer.CREATOR. CREATOR is what the platform calls to rebuild the
 * object.
 */
package com.dormevex.mychatrapp.data_plus.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DataPlusDetailsResponse implements Parcelable {

    private String introMessage;
    private String anniversaryMessage;
    private String accountBalance;
    /**
     * May be null, and the parcel code keeps null separate from an empty list.
     */
    private List<Offer> offers;
    private String optionString;
    private String detailsString;
    private String paymentOptionsString;
    private String activationString;
    private boolean isError;

    public DataPlusDetailsResponse() {

    }

    /**
     * The field order here mirrors writeToParcel exactly. The offers list sits between
     * accountBalance and optionString, so moving it on only one side misaligns every string that
     * follows.
     */
    protected DataPlusDetailsResponse(Parcel in) {
        introMessage = in.readString();
        anniversaryMessage = in.readString();
        accountBalance = in.readString();
        // Reads the element count written by writeTypedList, then builds each Offer with
        // Offer.CREATOR. A count of -1, which is written for a null list, yields null.
        offers = in.createTypedArrayList(Offer.CREATOR);
        optionString = in.readString();
        detailsString = in.readString();
        paymentOptionsString = in.readString();
        activationString = in.readString();
        isError = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(introMessage);
        dest.writeString(anniversaryMessage);
        dest.writeString(accountBalance);
        // Writes the list size, or -1 for null, followed by each Offer through its own
        // writeToParcel. Changing Offer's field order therefore also changes this stream.
        dest.writeTypedList(offers);
        dest.writeString(optionString);
        dest.writeString(detailsString);
        dest.writeString(paymentOptionsString);
        dest.writeString(activationString);
        dest.writeByte((byte) (isError ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataPlusDetailsResponse> CREATOR = new Creator<DataPlusDetailsResponse>() {
        @Override
        public DataPlusDetailsResponse createFromParcel(Parcel in) {
            return new DataPlusDetailsResponse(in);
        }

        @Override
        public DataPlusDetailsResponse[] newArray(int size) {
            return new DataPlusDetailsResponse[size];
        }
    };

    public String getIntroMessage() {
        return introMessage;
    }

    public void setIntroMessage(String introMessage) {
        this.introMessage = introMessage;
    }

    public String getAnniversaryMessage() {
        return anniversaryMessage;
    }

    public void setAnniversaryMessage(String anniversaryMessage) {
        this.anniversaryMessage = anniversaryMessage;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this object.
     */
    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public String getOptionString() {
        return optionString;
    }

    public void setOptionString(String optionString) {
        this.optionString = optionString;
    }

    public String getDetailsString() {
        return detailsString;
    }

    public void setDetailsString(String detailsString) {
        this.detailsString = detailsString;
    }

    public String getPaymentOptionsString() {
        return paymentOptionsString;
    }

    public void setPaymentOptionsString(String paymentOptionsString) {
        this.paymentOptionsString = paymentOptionsString;
    }

    public String getActivationString() {
        return activationString;
    }

    public void setActivationString(String activationString) {
        this.activationString = activationString;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

}
