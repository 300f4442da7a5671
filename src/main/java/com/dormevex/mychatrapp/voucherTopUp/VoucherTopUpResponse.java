/*
 * Holds the outcome of a voucher submission: the recharge text on success or the error text on
 * failure, and either may be null. As a Parcelable it writes rechargeString and then errorString.
 * The Parcel constructor must read them back in that same order, or the two values would swap.
 */
package com.dormevex.mychatrapp.voucherTopUp;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherTopUpResponse implements Parcelable {

    private String rechargeString;
    private String errorString;

    public VoucherTopUpResponse() {

    }

    protected VoucherTopUpResponse(Parcel in) {
        rechargeString = in.readString();
        errorString = in.readString();
    }

    public String getRechargeString() {
        return rechargeString;
    }

    public void setRechargeString(String rechargeString) {
        this.rechargeString = rechargeString;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rechargeString);
        dest.writeString(errorString);
    }

    @Override
    public int describeContents() {
        // Zero because the object carries no file descriptors.
        return 0;
    }

    public static final Creator<VoucherTopUpResponse> CREATOR = new Creator<VoucherTopUpResponse>() {
        @Override
        public VoucherTopUpResponse createFromParcel(Parcel in) {
            return new VoucherTopUpResponse(in);
        }

        @Override
        public VoucherTopUpResponse[] newArray(int size) {
            return new VoucherTopUpResponse[size];
        }
    };
}
