/*
 * Holds the outcome of the update request, either an error message from the page or a success
 * flag, and can travel in a Parcel. writeToParcel writes errorMsg and then a byte of 1 or 0 for
 * the flag, and the Parcel constructor reads them back in that order, so the two must change
 * together.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateSecurityQuestionResponse implements Parcelable {
    private String errorMsg;
    private boolean isSuccess;

    protected UpdateSecurityQuestionResponse(Parcel in) {
        errorMsg = in.readString();
        // Any nonzero byte reads as true.
        isSuccess = in.readByte() != 0;
    }

    /**
     * Used by the parser, which sets the fields through setters.
     */
    public UpdateSecurityQuestionResponse(){

    }

    public static final Creator<UpdateSecurityQuestionResponse> CREATOR = new Creator<UpdateSecurityQuestionResponse>() {
        @Override
        public UpdateSecurityQuestionResponse createFromParcel(Parcel in) {
            return new UpdateSecurityQuestionResponse(in);
        }

        @Override
        public UpdateSecurityQuestionResponse[] newArray(int size) {
            return new UpdateSecurityQuestionResponse[size];
        }
    };

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorMsg);
        dest.writeByte((byte) (isSuccess ? 1 : 0));
    }
}
