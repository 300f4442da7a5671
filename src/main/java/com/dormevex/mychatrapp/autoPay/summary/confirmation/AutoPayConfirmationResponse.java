/*
 * Plain data holder for the autopay confirmation result that can cross Android component
 * boundaries as a Parcelable. The parser fills it through setters. The parcel constructor and
 * writeToParcel must read and write the five strings in the same order.
 */
package com.dormevex.mychatrapp.autoPay.summary.confirmation;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoPayConfirmationResponse implements Parcelable
{
    private String title;
    /**
     * Set by the parser when the page shows an error or has no title; callers can test it to tell
     * failure from success.
     */
    private String errorMessage;
    private String ctnNumber;
    private String offerId;
    private String bonusType;

    public AutoPayConfirmationResponse()
    {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means updating both places
     * in the same position.
     */
    protected AutoPayConfirmationResponse(Parcel in) {
        title = in.readString();
        errorMessage = in.readString();
        ctnNumber = in.readString();
        offerId = in.readString();
        bonusType = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getCtnNumber() {
        return ctnNumber;
    }

    public void setCtnNumber(String ctnNumber) {
        this.ctnNumber = ctnNumber;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getBonusType() {
        return bonusType;
    }

    public void setBonusType(String bonusType) {
        this.bonusType = bonusType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(errorMessage);
        dest.writeString(ctnNumber);
        dest.writeString(offerId);
        dest.writeString(bonusType);
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances and arrays when reading
     * from a Parcel.
     */
    public static final Creator<AutoPayConfirmationResponse> CREATOR = new Creator<AutoPayConfirmationResponse>()
    {
        @Override
        public AutoPayConfirmationResponse createFromParcel(Parcel in)
        {
            return new AutoPayConfirmationResponse(in);
        }

        @Override
        public AutoPayConfirmationResponse[] newArray(int size)
        {
            return new AutoPayConfirmationResponse[size];
        }
    };
}
