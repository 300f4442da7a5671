/*
 * Carries the stored credit cards and the payment form token as one Parcelable, so both can be
 * passed between Android components. The parcel constructor and writeToParcel must handle the
 * fields in the same order.
 */
package com.dormevex.mychatrapp.account.managePayment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ManagePaymentResponse implements Parcelable {

    /**
     * Android uses this to rebuild an instance through the parcel constructor and to allocate
     * arrays of this type.
     */
    public static final Creator<ManagePaymentResponse> CREATOR = new Creator<ManagePaymentResponse>() {
        @Override
        public ManagePaymentResponse createFromParcel(Parcel in) {
            return new ManagePaymentResponse(in);
        }

        @Override
        public ManagePaymentResponse[] newArray(int size) {
            return new ManagePaymentResponse[size];
        }
    };
    //Stored credit cards
    private ArrayList<CreditCardInfo> creditCardInfoArrayList;
    //Token taken from the payment device form
    private String paymentToken;

    protected ManagePaymentResponse(Parcel in) {
        // Reads in the order writeToParcel writes: the card list first, rebuilt element by element
        // with CreditCardInfo.CREATOR, then the token.
        this.creditCardInfoArrayList = in.createTypedArrayList(CreditCardInfo.CREATOR);
        this.paymentToken = in.readString();
    }

    public ManagePaymentResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Changing this order, or adding a field here without reading it in the parcel
        // constructor, would shift every value read back.
        out.writeTypedList(this.creditCardInfoArrayList);
        out.writeString(this.paymentToken);
    }

    //getters setters
    public ArrayList<CreditCardInfo> getCreditCardInfoArrayList() {
        return creditCardInfoArrayList;
    }

    public void setCreditCardInfoArrayList(ArrayList<CreditCardInfo> creditCardInfoArrayList) {
        this.creditCardInfoArrayList = creditCardInfoArrayList;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

}
