/*
 * Carries the parsed result of submitting the account profile: an error message, a profile-exists
 * flag with title and subtitle, or the texts for the verification-code step.
 * SubmitAccountProfileParser fills it through setters. It crosses Android component boundaries as
 * a Parcelable, written by writeToParcel and rebuilt by the Parcel constructor in matching order.
 */
package com.dormevex.mychatrapp.register.completeAccountProfile;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitAccountProfileResponse implements Parcelable {

    private String title;
    private String subTitle;
    private String verificationCodeText;
    private String verificationCodeDescription;
    private String noCodeText;
    private String errorString;
    private String sendAgainText;
    /**
     * Defaults to false, so a response built only with an error or with verification texts reports
     * that the profile does not exist.
     */
    private boolean profileExists;

    public SubmitAccountProfileResponse() {
    }


    /**
     * The read order differs from the field declaration order but matches writeToParcel: the
     * description comes before the verification code text, sendAgainText comes before errorString,
     * and one byte for the flag comes last. Any change must be mirrored in both methods or strings
     * land in the wrong fields.
     */
    protected SubmitAccountProfileResponse(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        verificationCodeDescription = in.readString();
        verificationCodeText = in.readString();
        noCodeText = in.readString();
        sendAgainText = in.readString();
        errorString = in.readString();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        profileExists = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(verificationCodeDescription);
        dest.writeString(verificationCodeText);
        dest.writeString(noCodeText);
        dest.writeString(sendAgainText);
        dest.writeString(errorString);
        // The flag is stored as a byte, with true as 1 and false as 0. It is written last so the
        // constructor reads it after the seven strings.
        dest.writeByte((byte) (profileExists ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubmitAccountProfileResponse> CREATOR = new Creator<SubmitAccountProfileResponse>() {
        @Override
        public SubmitAccountProfileResponse createFromParcel(Parcel in) {
            return new SubmitAccountProfileResponse(in);
        }

        @Override
        public SubmitAccountProfileResponse[] newArray(int size) {
            return new SubmitAccountProfileResponse[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getVerificationCodeText() {
        return verificationCodeText;
    }

    public void setVerificationCodeText(String verificationCodeText) {
        this.verificationCodeText = verificationCodeText;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public boolean isProfileExists() {
        return profileExists;
    }

    public void setProfileExists(boolean profileExists) {
        this.profileExists = profileExists;
    }

    public String getVerificationCodeDescription() {
        return verificationCodeDescription;
    }

    public void setVerificationCodeDescription(String verificationCodeDescription) {
        this.verificationCodeDescription = verificationCodeDescription;
    }

    public String getNoCodeText() {
        return noCodeText;
    }

    public void setNoCodeText(String noCodeText) {
        this.noCodeText = noCodeText;
    }

    public String getSendAgainText() {
        return sendAgainText;
    }

    public void setSendAgainText(String sendAgainText) {
        this.sendAgainText = sendAgainText;
    }
}
