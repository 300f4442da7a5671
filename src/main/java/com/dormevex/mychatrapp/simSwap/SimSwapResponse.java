/*
 * Carries nine strings (labels, user and phone details, a new SIM card number and an error
 * message) that Android can pass between components as a Parcelable. Each field has a plain getter
 * and setter. The Parcel constructor and writeToParcel read and write the same nine strings in the
 * same order. CREATOR hands Android that constructor so it can rebuild the object from a Parcel.
 */
package com.dormevex.mychatrapp.simSwap;

import android.os.Parcel;
import android.os.Parcelable;

public class SimSwapResponse implements Parcelable {

    private String header;
    private String subHeader;
    private String userName;
    private String phoneNumber;
    private String simCardNumberText;
    private String currentSimCardText;
    private String newSimCardText;

    /**
     * The accessors for newSimCardNumber sit above the field's declaration, which Java allows; the
     * field is still the eighth string in the Parcel.
     */
    public String getNewSimCardNumber() {
        return newSimCardNumber;
    }

    public void setNewSimCardNumber(String newSimCardNumber) {
        this.newSimCardNumber = newSimCardNumber;
    }

    private String newSimCardNumber;
    private String errorMessage;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so swapping two reads here without doing the same there would load values into the
     * wrong fields. Null strings written there come back as null.
     */
    protected SimSwapResponse(Parcel in) {
        header = in.readString();
        subHeader = in.readString();
        userName = in.readString();
        phoneNumber = in.readString();
        simCardNumberText = in.readString();
        currentSimCardText = in.readString();
        newSimCardText = in.readString();
        newSimCardNumber = in.readString();
        errorMessage = in.readString();
    }

    /**
     * Leaves every field null, for callers that fill the object through the setters.
     */
    public SimSwapResponse() {

    }

    /**
     * Android looks up this static field by name to unparcel the class; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<SimSwapResponse> CREATOR = new Creator<SimSwapResponse>() {
        @Override
        public SimSwapResponse createFromParcel(Parcel in) {
            return new SimSwapResponse(in);
        }

        @Override
        public SimSwapResponse[] newArray(int size) {
            return new SimSwapResponse[size];
        }
    };

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSimCardNumberText() {
        return simCardNumberText;
    }

    public void setSimCardNumberText(String simCardNumberText) {
        this.simCardNumberText = simCardNumberText;
    }

    public String getCurrentSimCardText() {
        return currentSimCardText;
    }

    public void setCurrentSimCardText(String currentSimCardText) {
        this.currentSimCardText = currentSimCardText;
    }

    public String getNewSimCardText() {
        return newSimCardText;
    }

    public void setNewSimCardText(String newSimCardText) {
        this.newSimCardText = newSimCardText;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(subHeader);
        dest.writeString(userName);
        dest.writeString(phoneNumber);
        dest.writeString(simCardNumberText);
        dest.writeString(currentSimCardText);
        dest.writeString(newSimCardText);
        dest.writeString(newSimCardNumber);
        dest.writeString(errorMessage);
    }

    /**
     * Zero means the Parcel holds no file descriptors, which fits here since only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
