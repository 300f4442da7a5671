/*
 * Carries the profile form as plain fields, each with a getter and a setter, built through the
 * no-argument constructor and filled field by field. It holds no logic: nothing is checked,
 * converted or copied, so it stores whatever it is handed.
 */
package com.dormevex.mychatrapp.manageProfile;

import java.util.ArrayList;
import java.util.Map;

/**
 * The profile form: its field values, the security questions and the provinces (value to text).
 */
public class ManageProfileResponse {

    /**
     * Every String field stays null until it is set.
     */
    private String errorMessage;
    /**
     * userName sits beside the name parts; nothing here joins them or derives one from the others.
     */
    private String userName;
    private String firstName;
    private String middleName;
    private String lastName;
    private String emailAddress;
    /**
     * The birth date is kept as three separate strings; no date is built or checked here, so the
     * day, month and year can disagree.
     */
    private String dayOfBirth;
    private String monthOfBirth;
    private String yearOfBirth;
    private String securityAnswer;
    /**
     * The postal code and street fields are kept exactly as set, with no change to their format or
     * case.
     */
    private String postalCode;
    private String streetNumber;
    private String streetName;
    private String apartmentNumber;
    /**
     * The two address lines are separate from the street number, street name and apartment fields;
     * this class keeps both sets and leaves the choice between them to the caller.
     */
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String preferredLanguage;
    private String selectedProvince;
    /**
     * Defaults to false when never set.
     */
    private boolean useAddressLine;
    /**
     * Defaults to 0 when never set; the setter takes any int, negative ones too.
     */
    private int selectedSecurityQuestionIndex;
    private ArrayList<String> securityQuestionsList;
    /**
     * Maps each province value to its display text; the iteration order depends on which Map it is
     * given.
     */
    private Map<String, String> provinceMap;

    /**
     * As there is no other constructor, every field starts at its Java default.
     */
    public ManageProfileResponse() {
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getDayOfBirth() {
        return dayOfBirth;
    }

    public void setDayOfBirth(String dayOfBirth) {
        this.dayOfBirth = dayOfBirth;
    }

    public String getMonthOfBirth() {
        return monthOfBirth;
    }

    public void setMonthOfBirth(String monthOfBirth) {
        this.monthOfBirth = monthOfBirth;
    }

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getApartmentNumber() {
        return apartmentNumber;
    }

    public void setApartmentNumber(String apartmentNumber) {
        this.apartmentNumber = apartmentNumber;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public String getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(String selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    public boolean getUseAddressLine() {
        return useAddressLine;
    }

    public void setUseAddressLine(boolean useAddressLine) {
        this.useAddressLine = useAddressLine;
    }

    public int getSelectedSecurityQuestionIndex() {
        return selectedSecurityQuestionIndex;
    }

    public void setSelectedSecurityQuestionIndex(int selectedSecurityQuestionIndex) {
        this.selectedSecurityQuestionIndex = selectedSecurityQuestionIndex;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up here too.
     */
    public ArrayList<String> getSecurityQuestionsList() {
        return securityQuestionsList;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to that list change this response.
     */
    public void setSecurityQuestionsList(ArrayList<String> securityQuestionsList) {
        this.securityQuestionsList = securityQuestionsList;
    }

    /**
     * The map is shared the same way as the list: the returned map is the stored one.
     */
    public Map<String, String> getProvinceMap() {
        return provinceMap;
    }

    /**
     * Stores the given map as it is; passing null makes getProvinceMap return null.
     */
    public void setProvinceMap(Map<String, String> provinceMap) {
        this.provinceMap = provinceMap;
    }
}
