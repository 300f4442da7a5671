/*
 * Carries one parsed review page: a regular and an autopay section, each a title plus a map of
 * label to value, along with a payment token and a notation text. It implements Parcelable, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order: both titles,
 * the regular map's size then its key/value pairs, the autopay map the same way, then the token
 * and the notation. The no-argument constructor leaves both maps null, and writeToParcel calls
 * size() on each, so both maps must be set before the object is parcelled.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PlanDoubleCheckDetailsAutoPayResponse implements Parcelable {

    private Map<String, String> regularDetails, autoPayDetails;
    private String regularTitle, autoPayTitle, paymentToken, notationText;

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch would shift every
     * later value.
     */
    protected PlanDoubleCheckDetailsAutoPayResponse(Parcel in) {
        regularTitle = in.readString();
        autoPayTitle = in.readString();

        // The count comes before the pairs, e.g. 2 means reading key, value, key, value; the map
        // is rebuilt as a HashMap, so the original entry order is not preserved.
        int regularMapSize = in.readInt();
        this.regularDetails = new HashMap<>();
        for (int i = 0; i < regularMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.regularDetails.put(key, value);
        }
        int autoPayMapSize = in.readInt();
        this.autoPayDetails = new HashMap<>();
        for (int i = 0; i < autoPayMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.autoPayDetails.put(key, value);
        }
        paymentToken = in.readString();
        notationText = in.readString();
    }

    public PlanDoubleCheckDetailsAutoPayResponse() {
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel; it relies on the
     * protected constructor.
     */
    public static final Creator<PlanDoubleCheckDetailsAutoPayResponse> CREATOR = new Creator<PlanDoubleCheckDetailsAutoPayResponse>() {
        @Override
        public PlanDoubleCheckDetailsAutoPayResponse createFromParcel(Parcel in) {
            return new PlanDoubleCheckDetailsAutoPayResponse(in);
        }

        @Override
        public PlanDoubleCheckDetailsAutoPayResponse[] newArray(int size) {
            return new PlanDoubleCheckDetailsAutoPayResponse[size];
        }
    };

    public Map<String, String> getRegularDetails() {
        return regularDetails;
    }

    public void setRegularDetails(Map<String, String> regularDetails) {
        this.regularDetails = regularDetails;
    }

    public Map<String, String> getAutoPayDetails() {
        return autoPayDetails;
    }

    public void setAutoPayDetails(Map<String, String> autoPayDetails) {
        this.autoPayDetails = autoPayDetails;
    }

    public String getRegularTitle() {
        return regularTitle;
    }

    public void setRegularTitle(String regularTitle) {
        this.regularTitle = regularTitle;
    }

    public String getAutoPayTitle() {
        return autoPayTitle;
    }

    public void setAutoPayTitle(String autoPayTitle) {
        this.autoPayTitle = autoPayTitle;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getNotationText() {
        return notationText;
    }

    public void setNotationText(String notationText) {
        this.notationText = notationText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regularTitle);
        dest.writeString(autoPayTitle);
        // Writing the size first lets the reader know how many pairs follow; a null map would
        // throw a NullPointerException at this point.
        dest.writeInt(regularDetails.size());
        for (Map.Entry<String, String> entry : regularDetails.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(autoPayDetails.size());
        for (Map.Entry<String, String> entry : autoPayDetails.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // The token and notation go last, matching the final two reads in the Parcel constructor.
        dest.writeString(paymentToken);
        dest.writeString(notationText);
    }
}
