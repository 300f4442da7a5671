/*
 * Carries the outcome of a SIM swap confirmation as a message and an error string, and can be
 * packed into an Android Parcel and rebuilt from one. The fragment reads the error first and looks
 * at the message only when the error is empty.
 */
package com.dormevex.mychatrapp.simSwap;

import android.os.Parcel;
import android.os.Parcelable;

public class SimSwapConfirmResponse implements Parcelable {

    public SimSwapConfirmResponse() {
    }

    private String message;
    private String error;

    /**
     * Reads the fields in the same order that writeToParcel writes them, message then error.
     * Changing one order without the other would swap the two values.
     */
    protected SimSwapConfirmResponse(Parcel in) {
        message = in.readString();
        error = in.readString();
    }

    public static final Creator<SimSwapConfirmResponse> CREATOR = new Creator<SimSwapConfirmResponse>() {
        @Override
        public SimSwapConfirmResponse createFromParcel(Parcel in) {
            return new SimSwapConfirmResponse(in);
        }

        @Override
        public SimSwapConfirmResponse[] newArray(int size) {
            return new SimSwapConfirmResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(error);
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
