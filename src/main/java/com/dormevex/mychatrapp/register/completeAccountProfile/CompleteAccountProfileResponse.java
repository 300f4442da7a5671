/*
 * Holds the texts for a profile-completion screen as plain strings: a title, a subtitle, a
 * required marker, and a label and a value for each of phone number, first name, last name and
 * date of birth. Instances are filled through the setters and can be passed between Android
 * components as a Parcelable, where writeToParcel and the Parcel constructor move the eleven
 * strings in one fixed order.
 */
package com.dormevex.mychatrapp.register.completeAccountProfile;

import android.os.Parcel;
import android.os.Parcelable;

public class CompleteAccountProfileResponse implements Parcelable {

    /**
     * All eleven fields start null and stay null until a setter or the Parcel constructor assigns
     * them.
     */
    private String title;
    private String subTitle;
    private String required;
    private String phoneNumberText;
    private String phoneNumberValue;
    private String firstNameText;
    private String firstNameValue;
    private String lastNameText;
    private String lastNameValue;
    private String dobText;
    private String dobValue;

    public CompleteAccountProfileResponse() {
    }


    /**
     * Reads the strings back in exactly the order writeToParcel writes them; parcel values carry
     * no names, so moving or dropping a line on either side shifts every later value into the
     * wrong field, for example phoneNumberText would receive the string written for
     * phoneNumberValue. Null strings come back as null.
     */
    protected CompleteAccountProfileResponse(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        required = in.readString();
        phoneNumberText = in.readString();
        phoneNumberValue = in.readString();
        firstNameText = in.readString();
        firstNameValue = in.readString();
        lastNameText = in.readString();
        lastNameValue = in.readString();
        dobText = in.readString();
        dobValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the order the Parcel constructor reads; a new field must be added at the
        // same position in both methods.
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(required);
        dest.writeString(phoneNumberText);
        dest.writeString(phoneNumberValue);
        dest.writeString(firstNameText);
        dest.writeString(firstNameValue);
        dest.writeString(lastNameText);
        dest.writeString(lastNameValue);
        dest.writeString(dobText);
        dest.writeString(dobValue);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CompleteAccountProfileResponse> CREATOR = new Creator<CompleteAccountProfileResponse>() {
        @Override
        public CompleteAccountProfileResponse createFromParcel(Parcel in) {
            return new CompleteAccountProfileResponse(in);
        }

        @Override
        public CompleteAccountProfileResponse[] newArray(int size) {
            return new CompleteAccountProfileResponse[size];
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

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getPhoneNumberText() {
        return phoneNumberText;
    }

    public void setPhoneNumberText(String phoneNumberText) {
        this.phoneNumberText = phoneNumberText;
    }

    public String getPhoneNumberValue() {
        return phoneNumberValue;
    }

    public void setPhoneNumberValue(String phoneNumberValue) {
        this.phoneNumberValue = phoneNumberValue;
    }

    public String getFirstNameText() {
        return firstNameText;
    }

    public void setFirstNameText(String firstNameText) {
        this.firstNameText = firstNameText;
    }

    public String getFirstNameValue() {
        return firstNameValue;
    }

    public void setFirstNameValue(String firstNameValue) {
        this.firstNameValue = firstNameValue;
    }

    public String getLastNameText() {
        return lastNameText;
    }

    public void setLastNameText(String lastNameText) {
        this.lastNameText = lastNameText;
    }

    public String getLastNameValue() {
        return lastNameValue;
    }

    public void setLastNameValue(String lastNameValue) {
        this.lastNameValue = lastNameValue;
    }

    public String getDobText() {
        return dobText;
    }

    public void setDobText(String dobText) {
        this.dobText = dobText;
    }

    public String getDobValue() {
        return dobValue;
    }

    public void setDobValue(String dobValue) {
        this.dobValue = dobValue;
    }
}
