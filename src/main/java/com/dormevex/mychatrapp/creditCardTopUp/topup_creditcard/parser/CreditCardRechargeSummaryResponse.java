/*
 * Carries the credit-card top-up summary and lets Android pass it between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: five
 * strings, then an entry count, then that many key and value string pairs. Reading rebuilds the
 * map as a LinkedHashMap, so rows come back in the order they were written, which is the iteration
 * order of whatever map was set.
 */
package com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.parser;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The top-up summary page: its rows in page order, the total and the token that confirms it.
 */
public class CreditCardRechargeSummaryResponse implements Parcelable {

    private String cardNumber;
    private String errorMsg;
    private String rechargeToken;
    private String totalAmount;
    private String totalChargedText;
    /**
     * May be null; writeToParcel then writes a count of 0, and reading always produces a non-null
     * map, possibly empty.
     */
    private Map<String, String> summaryMap;

    public CreditCardRechargeSummaryResponse() {
    }

    protected CreditCardRechargeSummaryResponse(Parcel in) {
        cardNumber = in.readString();
        errorMsg = in.readString();
        rechargeToken = in.readString();
        totalAmount = in.readString();
        totalChargedText = in.readString();
        // The count written by writeToParcel; with 3 entries the loop reads six strings, a key and
        // then a value each time.
        int summaryMapSize = in.readInt();
        summaryMap = new LinkedHashMap<>();
        for (int i = 0; i < summaryMapSize; i++) {
            // Java evaluates arguments left to right, so the first string read becomes the key,
            // matching the write order.
            summaryMap.put(in.readString(), in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(errorMsg);
        dest.writeString(rechargeToken);
        dest.writeString(totalAmount);
        dest.writeString(totalChargedText);
        // The size must come before the entries so the reader knows how many pairs to take.
        dest.writeInt(summaryMap == null ? 0 : summaryMap.size());
        if (summaryMap != null) {
            for (Map.Entry<String, String> entry : summaryMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel machinery looks up this static field to rebuild instances and arrays.
     */
    public static final Creator<CreditCardRechargeSummaryResponse> CREATOR = new Creator<CreditCardRechargeSummaryResponse>() {
        @Override
        public CreditCardRechargeSummaryResponse createFromParcel(Parcel in) {
            return new CreditCardRechargeSummaryResponse(in);
        }

        @Override
        public CreditCardRechargeSummaryResponse[] newArray(int size) {
            return new CreditCardRechargeSummaryResponse[size];
        }
    };

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRechargeToken() {
        return rechargeToken;
    }

    public void setRechargeToken(String rechargeToken) {
        this.rechargeToken = rechargeToken;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalChargedText() {
        return totalChargedText;
    }

    public void setTotalChargedText(String totalChargedText) {
        this.totalChargedText = totalChargedText;
    }

    public Map<String, String> getSummaryMap() {
        return summaryMap;
    }

    public void setSummaryMap(Map<String, String> summaryMap) {
        this.summaryMap = summaryMap;
    }
}
