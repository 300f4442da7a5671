/*
 * Mutable holder of five strings and an error flag that can be written to an Android Parcel and
 * rebuilt from one. The Parcel constructor reads the fields in the order writeToParcel writes
 * them, with the strings first and the flag last as one byte. CREATOR is the hook the platform
 * calls to rebuild instances.
 */
package com.dormevex.mychatrapp.data_plus.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DataPlusConfirmResponse implements Parcelable {

    private String mainMessage;
    private String offerName;
    private String anniversaryDate;
    private String balanceAfter;
    private String errorMessage;
    private boolean isError;

    public DataPlusConfirmResponse() {

    }

    /**
     * Reads back the five strings and then the flag. Any change to this sequence must be mirrored
     * in writeToParcel, or every later value lands in the wrong field.
     */
    protected DataPlusConfirmResponse(Parcel in) {
        mainMessage = in.readString();
        offerName = in.readString();
        anniversaryDate = in.readString();
        balanceAfter = in.readString();
        errorMessage = in.readString();
        isError = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mainMessage);
        dest.writeString(offerName);
        dest.writeString(anniversaryDate);
        dest.writeString(balanceAfter);
        dest.writeString(errorMessage);
        // isError is stored as byte 1 or 0 and read back with a != 0 test.
        dest.writeByte((byte) (isError ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must remain public, static and named CREATOR so the platform can find it when unparceling.
     */
    public static final Creator<DataPlusConfirmResponse> CREATOR = new Creator<DataPlusConfirmResponse>() {
        @Override
        public DataPlusConfirmResponse createFromParcel(Parcel in) {
            return new DataPlusConfirmResponse(in);
        }

        @Override
        public DataPlusConfirmResponse[] newArray(int size) {
            return new DataPlusConfirmResponse[size];
        }
    };

    public String getMainMessage() {
        return mainMessage;
    }

    public void setMainMessage(String mainMessage) {
        this.mainMessage = mainMessage;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getAnniversaryDate() {
        return anniversaryDate;
    }

    public void setAnniversaryDate(String anniversaryDate) {
        this.anniversaryDate = anniversaryDate;
    }

    public String getBalanceAfter() {
        return balanceAfter;
    }

    public void setBalanceAfter(String balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * A plain flag with no link to errorMessage. It can be true while the message is null, and the
     * reverse.
     */
    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
