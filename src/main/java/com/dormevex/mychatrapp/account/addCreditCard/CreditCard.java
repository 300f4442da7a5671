/*
 * Carries an add-card form's values between Android components as a Parcelable. It holds the card
 * number in four string groups, the security code, expiry, cardholder name, a three-line address
 * with place fields, and two lists of expiry choices. The Parcel constructor and writeToParcel
 * move the same eighteen values in one fixed order, and CREATOR calls that constructor when
 * Android restores an instance. The accessors store and return values without checking them.
 */
package com.dormevex.mychatrapp.account.addCreditCard;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * The add-card form: the parser fills the month and year choices, the screen fills the rest.
 */
public class CreditCard implements Parcelable {

    /**
     * The card number is held as four separate strings in entry order. Nothing here joins, trims
     * or checks their length, so a caller that needs the full number concatenates the four getters
     * itself.
     */
    private String cardNumberFirstFour;
    private String cardNumberSecondFour;
    private String cardNumberThirdFour;
    private String cardNumberFourthFour;
    /**
     * Kept as a String rather than a number, so a code such as "012" keeps its leading zero; the
     * same holds for the expiry fields below.
     */
    private String cvn;
    private String expirationMonth;
    private String expirationYear;
    private String firstName;
    private String lastName;
    private String address1;
    private String address2;
    private String address3;
    private String country;
    private String city;
    private String region;
    private String postalCode;
    /**
     * The choice lists are separate from expirationMonth and expirationYear, which each hold one
     * picked value. No code here checks that the picked value appears in its list.
     */
    private ArrayList<String> months;
    private ArrayList<String> years;

    /**
     * Leaves every field null. Parceling such an instance still works, because writeString and
     * writeStringList accept null and the reading side gives null back.
     */
    public CreditCard() {
    }

    /**
     * Reads sixteen strings and then two lists, in exactly the order writeToParcel writes them. A
     * field added or moved in one method must move the same way in the other, or every later value
     * is read into the wrong field.
     */
    protected CreditCard(Parcel in) {
        cardNumberFirstFour = in.readString();
        cardNumberSecondFour = in.readString();
        cardNumberThirdFour = in.readString();
        cardNumberFourthFour = in.readString();
        cvn = in.readString();
        expirationMonth = in.readString();
        expirationYear = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        address3 = in.readString();
        country = in.readString();
        city = in.readString();
        region = in.readString();
        postalCode = in.readString();
        // createStringArrayList builds a fresh ArrayList, so the restored object does not share
        // its lists with the one that was written.
        months = in.createStringArrayList();
        years = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumberFirstFour);
        dest.writeString(cardNumberSecondFour);
        dest.writeString(cardNumberThirdFour);
        dest.writeString(cardNumberFourthFour);
        dest.writeString(cvn);
        dest.writeString(expirationMonth);
        dest.writeString(expirationYear);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(address3);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(postalCode);
        // The lists are written last, after all sixteen strings, to match the two
        // createStringArrayList calls at the end of the constructor.
        dest.writeStringList(months);
        dest.writeStringList(years);
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    /**
     * Android finds this by its exact name and modifiers when unparceling, so it must stay public
     * static final and be named CREATOR.
     */
    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    public String getCardNumberFirstFour() {
        return cardNumberFirstFour;
    }

    public void setCardNumberFirstFour(String cardNumberFirstFour) {
        this.cardNumberFirstFour = cardNumberFirstFour;
    }

    public String getCardNumberSecondFour() {
        return cardNumberSecondFour;
    }

    public void setCardNumberSecondFour(String cardNumberSecondFour) {
        this.cardNumberSecondFour = cardNumberSecondFour;
    }

    public String getCardNumberThirdFour() {
        return cardNumberThirdFour;
    }

    public void setCardNumberThirdFour(String cardNumberThirdFour) {
        this.cardNumberThirdFour = cardNumberThirdFour;
    }

    public String getCardNumberFourthFour() {
        return cardNumberFourthFour;
    }

    public void setCardNumberFourthFour(String cardNumberFourthFour) {
        this.cardNumberFourthFour = cardNumberFourthFour;
    }

    public String getCvn() {
        return cvn;
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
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

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Returns the held list itself, so a caller that edits it changes this object. setMonths and
     * setYears likewise keep the caller's list rather than a copy.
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
}
