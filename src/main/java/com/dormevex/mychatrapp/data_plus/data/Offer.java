/*
 * Mutable record of eight strings that can be parcelled on its own or as an element of the typed
 * list in DataPlusDetailsResponse. writeToParcel and the Parcel constructor both use declaration
 * order, and CREATOR rebuilds each element. equals treats two offers as the same when their data
 * and price strings match.
 */
package com.dormevex.mychatrapp.data_plus.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Offer implements Parcelable {

    private String data;
    private String price;
    private String info;
    private String dataSnackOffers;
    private String dataSnackId;
    private String offerEn;
    private String offerFr;
    private String dataValue;

    public Offer() {

    }

    /**
     * Reads the eight strings in the order writeToParcel wrote them. The accessors below list
     * dataValue second, but its slot in the parcel is last.
     */
    protected Offer(Parcel in) {
        data = in.readString();
        price = in.readString();
        info = in.readString();
        dataSnackOffers = in.readString();
        dataSnackId = in.readString();
        offerEn = in.readString();
        offerFr = in.readString();
        dataValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeString(price);
        dest.writeString(info);
        dest.writeString(dataSnackOffers);
        dest.writeString(dataSnackId);
        dest.writeString(offerEn);
        dest.writeString(offerFr);
        dest.writeString(dataValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * DataPlusDetailsResponse uses this CREATOR directly when it rebuilds its offers list, so its
     * name and behavior are relied on there too.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDataSnackOffers() {
        return dataSnackOffers;
    }

    public void setDataSnackOffers(String dataSnackOffers) {
        this.dataSnackOffers = dataSnackOffers;
    }

    public String getDataSnackId() {
        return dataSnackId;
    }

    public void setDataSnackId(String dataSnackId) {
        this.dataSnackId = dataSnackId;
    }

    public String getOfferEn() {
        return offerEn;
    }

    public void setOfferEn(String offerEn) {
        this.offerEn = offerEn;
    }

    public String getOfferFr() {
        return offerFr;
    }

    public void setOfferFr(String offerFr) {
        this.offerFr = offerFr;
    }

    /**
     * Compares only data and price, so two offers that differ in dataSnackId, info or offerEn
     * still count as equal. For example, data "1" and price "5" on both sides returns true
     * whatever the other fields hold. Any argument that is not an Offer, including null, returns
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Offer) {
            Offer offer = (Offer) obj;
            return offer.getData().equals(this.data) && offer.getPrice().equals(this.price);
        }
        return false;
    }
}
