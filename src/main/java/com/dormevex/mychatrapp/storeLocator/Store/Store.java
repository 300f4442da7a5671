/*
 * Holds one store's record (an identifier, a distance, and name, address, postal code, city,
 * province and phone strings) and lets it travel between Android components as a Parcel.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The no-argument constructor and the setters build
 * instances any other way.
 */
package com.dormevex.mychatrapp.storeLocator.Store;

import android.os.Parcel;
import android.os.Parcelable;

public class Store implements Parcelable {

    private String Record_ID;
    private double distance;
    private String Store_Name;
    private String Address;
    private String postalcode;
    private String City;
    private String Province;
    private String Business_Phone;

    public Store() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel holds no field names,
     * so reordering either side, or adding a field to only one side, shifts every later value into
     * the wrong field.
     */
    protected Store(Parcel in) {
        Record_ID = in.readString();
        distance = in.readDouble();
        Store_Name = in.readString();
        Address = in.readString();
        postalcode = in.readString();
        City = in.readString();
        Province = in.readString();
        Business_Phone = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild Store objects, and newArray lets it
     * allocate typed arrays when a list of stores is parcelled.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };


    /**
     * Zero marks that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Record_ID);
        dest.writeDouble(distance);
        dest.writeString(Store_Name);
        dest.writeString(Address);
        dest.writeString(postalcode);
        dest.writeString(City);
        dest.writeString(Province);
        dest.writeString(Business_Phone);

    }

    public String getRecord_ID() {
        return Record_ID;
    }

    public void setRecord_ID(String record_ID) {
        Record_ID = record_ID;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStore_Name() {
        return Store_Name;
    }

    public void setStore_Name(String store_Name) {
        Store_Name = store_Name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getBusiness_Phone() {
        return Business_Phone;
    }

    public void setBusiness_Phone(String business_Phone) {
        Business_Phone = business_Phone;
    }

}
