/*
 * Holds one saved payment card as strings plus an auto-pay flag, and moves it between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so a new field must be added to both at the same position. isEquals
 * compares two cards on number and type, and also on status and expiry unless this card is
 * auto-pay.
 */
package com.dormevex.mychatrapp.account.managePayment;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCardInfo implements Parcelable {

    /**
     * Used by CREATOR. The flag comes back from a single byte, and any non-zero value means
     * auto-pay.
     */
    protected CreditCardInfo(Parcel in) {
        cardType = in.readString();
        cardNumber = in.readString();
        status = in.readString();
        cardExpiryDate = in.readString();
        cardEditToken = in.readString();
        cardDeleteToken = in.readString();
        isAutoPay = in.readByte() != 0;
    }

    /**
     * Sets only the flag. Every string field stays null until its setter runs.
     */
    public CreditCardInfo(boolean isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public static final Creator<CreditCardInfo> CREATOR = new Creator<CreditCardInfo>() {
        @Override
        public CreditCardInfo createFromParcel(Parcel in) {
            return new CreditCardInfo(in);
        }

        @Override
        public CreditCardInfo[] newArray(int size) {
            return new CreditCardInfo[size];
        }
    };

    private String cardType;
    private String cardNumber;
    private String status;
    private String cardExpiryDate;
    private String cardEditToken;
    private String cardDeleteToken;
    private boolean isAutoPay;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public String getCardEditToken() {
        return cardEditToken;
    }

    public void setCardEditToken(String cardEditToken) {
        this.cardEditToken = cardEditToken;
    }

    public String getCardDeleteToken() {
        return cardDeleteToken;
    }

    public void setCardDeleteToken(String cardDeleteToken) {
        this.cardDeleteToken = cardDeleteToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardType);
        dest.writeString(cardNumber);
        dest.writeString(status);
        dest.writeString(cardExpiryDate);
        dest.writeString(cardEditToken);
        dest.writeString(cardDeleteToken);
        // The flag is stored as byte 1 or 0 to match the read in the Parcel constructor.
        dest.writeByte((byte) (isAutoPay ? 1 : 0));
    }

    /**
     * The flag used is this object's, not the argument's. When it is set, status and expiry are
     * ignored: two cards with equal number and type but different expiry match if this card is
     * auto-pay. equals is called on the argument's number, type and, when compared, status and
     * expiry, so those must be non-null.
     */
    public boolean isEquals(CreditCardInfo creditCardInfo) {
        return creditCardInfo.getCardNumber().equals(this.cardNumber)
                && creditCardInfo.getCardType().equals(this.cardType)
                && (isAutoPay || (creditCardInfo.getStatus().equals(this.status) && creditCardInfo.getCardExpiryDate().equals(this.cardExpiryDate)));
    }
}
