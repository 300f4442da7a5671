/*
 * Carries a saved card's edit form as a Parcelable. The card is known only by its last four
 * digits, and the picked expiry, name, address, region and postal values sit beside four lists of
 * choices. The Parcel constructor and writeToParcel move twelve strings and then four lists in one
 * fixed order, and CREATOR uses the constructor when Android restores an instance. The accessors
 * store and return values without checks.
 */
package com.dormevex.mychatrapp.account.managePayment;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * The edit-card form of a saved card; a non-null error means the page showed one.
 */
public class EditCreditCardResponse implements Parcelable {

    /**
     * Travels through the parcel like any other field, so a restored copy still reports the same
     * error.
     */
    private String error;
    /**
     * Only the last four digits are held here; unlike the add-card form, there are no full number
     * groups and no security code.
     */
    private String lastFour;
    /**
     * Each selected* field holds one picked value, while the lists at the end hold the choices.
     * Nothing here checks that a picked value appears in its list.
     */
    private String selectedExpiryMonth;
    private String selectedExpiryYear;
    private String firstName;
    private String lastName;
    private String address;
    private String suite;
    private String selectedCounty;
    private String city;
    private String selectedProvince;
    private String postalCode;
    private ArrayList<String> months;
    private ArrayList<String> years;
    private ArrayList<String> provinces;
    private ArrayList<String> countries;

    /**
     * All fields start null. writeString and writeStringList accept null and the reading side
     * gives null back, so an empty instance survives parceling.
     */
    public EditCreditCardResponse() {
    }

    /**
     * Reads twelve strings and then four lists in the same order writeToParcel writes them. Both
     * methods must change together, or values land in the wrong fields.
     */
    protected EditCreditCardResponse(Parcel in) {
        error = in.readString();
        lastFour = in.readString();
        selectedExpiryMonth = in.readString();
        selectedExpiryYear = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        address = in.readString();
        suite = in.readString();
        selectedCounty = in.readString();
        city = in.readString();
        selectedProvince = in.readString();
        postalCode = in.readString();
        // Each list is rebuilt as a new ArrayList, so the restored object owns its lists.
        months = in.createStringArrayList();
        years = in.createStringArrayList();
        provinces = in.createStringArrayList();
        countries = in.createStringArrayList();
    }

    /**
     * This order is the contract with the Parcel constructor: error comes first, postal code last
     * among the strings, then months, years, provinces and countries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeString(lastFour);
        dest.writeString(selectedExpiryMonth);
        dest.writeString(selectedExpiryYear);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(address);
        dest.writeString(suite);
        dest.writeString(selectedCounty);
        dest.writeString(city);
        dest.writeString(selectedProvince);
        dest.writeString(postalCode);
        dest.writeStringList(months);
        dest.writeStringList(years);
        dest.writeStringList(provinces);
        dest.writeStringList(countries);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Must stay public static final and be named CREATOR for Android to unparcel this type.
     */
    public static final Creator<EditCreditCardResponse> CREATOR = new Creator<EditCreditCardResponse>() {
        @Override
        public EditCreditCardResponse createFromParcel(Parcel in) {
            return new EditCreditCardResponse(in);
        }

        @Override
        public EditCreditCardResponse[] newArray(int size) {
            return new EditCreditCardResponse[size];
        }
    };

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getSelectedExpiryMonth() {
        return selectedExpiryMonth;
    }

    public void setSelectedExpiryMonth(String selectedExpiryMonth) {
        this.selectedExpiryMonth = selectedExpiryMonth;
    }

    public String getSelectedExpiryYear() {
        return selectedExpiryYear;
    }

    public void setSelectedExpiryYear(String selectedExpiryYear) {
        this.selectedExpiryYear = selectedExpiryYear;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSuite() {
        return suite;
    }

    public void setSuite(String suite) {
        this.suite = suite;
    }

    public String getSelectedCounty() {
        return selectedCounty;
    }

    public void setSelectedCounty(String selectedCounty) {
        this.selectedCounty = selectedCounty;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(String selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Getters hand out the held lists and setters keep the caller's list, so a change made on
     * either side is shared.
     */
    public ArrayList<String> getMonths() {
        return months;
    }

    public void setMonths(ArrayList<String> months) {
        this.months = months;
    }

    public ArrayList<String> getYears() {
        return years;
    }

    public void setYears(ArrayList<String> years) {
        this.years = years;
    }

    public ArrayList<String> getProvinces() {
        return provinces;
    }

    public void setProvinces(ArrayList<String> provinces) {
        this.provinces = provinces;
    }

    public ArrayList<String> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<String> countries) {
        this.countries = countries;
    }
}
