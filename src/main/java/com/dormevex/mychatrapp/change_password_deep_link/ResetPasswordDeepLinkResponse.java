/*
 * Holds the strings of a reset-password screen, plus an error and a legacy flag, as a plain bean.
 * It has a no-argument constructor and a getter and setter for each field, so a caller can fill it
 * one field at a time. hasError() is the only value derived from the fields.
 */
package com.dormevex.mychatrapp.change_password_deep_link;

/**
 * The reset-password page a deep link opens, or the error it shows.
 */
public class ResetPasswordDeepLinkResponse {

    /**
     * hasError() counts only a non-null, non-empty value as an error; setting it leaves the page
     * fields as they were.
     */
    private String error;
    private String title;
    private String description;
    private String hintTextOne;
    private String hintTextTwo;
    private String conditionsHeader;
    private String conditionsString;
    private String buttonText;
    private boolean legacy;

    /**
     * Leaves every string null and legacy false until the setters run.
     */
    public ResetPasswordDeepLinkResponse() {
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHintTextOne() {
        return hintTextOne;
    }

    public void setHintTextOne(String hintTextOne) {
        this.hintTextOne = hintTextOne;
    }

    public String getHintTextTwo() {
        return hintTextTwo;
    }

    public void setHintTextTwo(String hintTextTwo) {
        this.hintTextTwo = hintTextTwo;
    }

    public String getConditionsHeader() {
        return conditionsHeader;
    }

    public void setConditionsHeader(String conditionsHeader) {
        this.conditionsHeader = conditionsHeader;
    }

    public String getConditionsString() {
        return conditionsString;
    }

    public void setConditionsString(String conditionsString) {
        this.conditionsString = conditionsString;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean isLegacy() {
        return legacy;
    }

    public void setLegacy(boolean legacy) {
        this.legacy = legacy;
    }

    /**
     * Null and an empty string both give false, so an error that is present but empty counts as
     * none; the check does not trim, so a single space gives true.
     */
    public boolean hasError() {
        return error != null && !error.isEmpty();
    }

}
