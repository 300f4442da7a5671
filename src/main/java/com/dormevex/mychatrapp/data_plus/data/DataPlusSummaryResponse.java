/*
 * Mutable holder of eight strings and an error flag that can cross Android component boundaries as
 * a Parcel. All eight strings are written and read in declaration order, followed by the flag as
 * one byte, so the constructor and writeToParcel must change together. CREATOR is the entry point
 * the platform uses to rebuild instances.
 */
package com.dormevex.mychatrapp.data_plus.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DataPlusSummaryResponse implements Parcelable {

    /**
     * Every field is a String, so any amounts arrive already formatted, and nothing in this class
     * parses or validates them.
     */
    private String summaryString;
    private String detailsHeader;
    private String detailsName;
    private String detailsValue;
    private String balanceBeforeString;
    private String balanceBeforeValue;
    private String balanceAfterString;
    private String balanceAfterValue;
    private boolean isError;

    public DataPlusSummaryResponse() {

    }

    /**
     * Reads the eight strings in declaration order, then the flag. The four balance fields are
     * adjacent and all typed String, so swapping two of them on one side goes unnoticed at runtime
     * and shows one value under the other's name.
     */
    protected DataPlusSummaryResponse(Parcel in) {
        summaryString = in.readString();
        detailsHeader = in.readString();
        detailsName = in.readString();
        detailsValue = in.readString();
        balanceBeforeString = in.readString();
        balanceBeforeValue = in.readString();
        balanceAfterString = in.readString();
        balanceAfterValue = in.readString();
        isError = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(summaryString);
        dest.writeString(detailsHeader);
        dest.writeString(detailsName);
        dest.writeString(detailsValue);
        dest.writeString(balanceBeforeString);
        dest.writeString(balanceBeforeValue);
        dest.writeString(balanceAfterString);
        dest.writeString(balanceAfterValue);
        // The flag goes last as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isError ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this exact public static field name, so renaming it breaks
     * unparceling.
     */
    public static final Creator<DataPlusSummaryResponse> CREATOR = new Creator<DataPlusSummaryResponse>() {
        @Override
        public DataPlusSummaryResponse createFromParcel(Parcel in) {
            return new DataPlusSummaryResponse(in);
        }

        @Override
        public DataPlusSummaryResponse[] newArray(int size) {
            return new DataPlusSummaryResponse[size];
        }
    };

    public String getSummaryString() {
        return summaryString;
    }

    public void setSummaryString(String summaryString) {
        this.summaryString = summaryString;
    }

    public String getDetailsHeader() {
        return detailsHeader;
    }

    public void setDetailsHeader(String detailsHeader) {
        this.detailsHeader = detailsHeader;
    }

    public String getDetailsName() {
        return detailsName;
    }

    public void setDetailsName(String detailsName) {
        this.detailsName = detailsName;
    }

    public String getDetailsValue() {
        return detailsValue;
    }

    public void setDetailsValue(String detailsValue) {
        this.detailsValue = detailsValue;
    }

    public String getBalanceBeforeString() {
        return balanceBeforeString;
    }

    public void setBalanceBeforeString(String balanceBeforeString) {
        this.balanceBeforeString = balanceBeforeString;
    }

    public String getBalanceBeforeValue() {
        return balanceBeforeValue;
    }

    public void setBalanceBeforeValue(String balanceBeforeValue) {
        this.balanceBeforeValue = balanceBeforeValue;
    }

    public String getBalanceAfterString() {
        return balanceAfterString;
    }

    public void setBalanceAfterString(String balanceAfterString) {
        this.balanceAfterString = balanceAfterString;
    }

    public String getBalanceAfterValue() {
        return balanceAfterValue;
    }

    public void setBalanceAfterValue(String balanceAfterValue) {
        this.balanceAfterValue = balanceAfterValue;
    }

    /**
     * Independent of the strings: a true flag does not clear or replace any of them.
     */
    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

}
