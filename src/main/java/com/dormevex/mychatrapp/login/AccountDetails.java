/*
 * Holds a user's account profile as a mutable bean that can be passed through Android Parcels:
 * plan, names, contact details, autopay and expiry flags, and security-question data.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * encoding, because a Parcel is read back by position. CREATOR exposes that constructor to the
 * framework. Booleans are written as single bytes, strings as Parcel strings, and the
 * security-questions map as a count followed by key/value string pairs.
 */
package com.dormevex.mychatrapp.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormevex.mychatrapp.managePlan.data.Plan;

import java.util.HashMap;
import java.util.Map;

public class AccountDetails implements Parcelable {

    /**
     * Public string key constant; nothing in this class reads it.
     */
    public static final String PARAM_ACCOUNT_DETAILS = "param-account-details";

    /**
     * Written and read as a nested Parcelable, so Plan must itself be Parcelable; it is restored
     * with Plan's class loader.
     */
    private Plan currentPlan;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String error;
    private String changePass;
    private String userName;
    private String language;
    private String activationDate;
    private String anniversaryDate;
    private String email;
    private String postalCode;
    private String dateOfBirth;
    private String planId;
    private String securityQuestion;
    private String securityAnswer;
    /**
     * Three independent flags, each stored in the parcel as byte 1 for true and 0 for false.
     */
    private boolean isAutoPayAccount;
    private boolean isAutoPay;
    private boolean isExpiredAccount;

    private String currentAddonId;

    /**
     * Stays null until a map is set. After a parcel round trip, an empty map also comes back as
     * null, because a size of 0 skips creating it.
     */
    private Map<String, String> securityQuestionsMap;
    /**
     * Accessed through getSelectedSecurityQuestionId and setSelectedSecurityQuestionId, and held
     * as a String.
     */
    private String selectedSecurityQuestionIndex;
    private boolean securityAnswerEnabled;
    private boolean hasTargetedOffer;

    /**
     * Leaves every field at its Java default: null strings, map and plan, and false flags.
     */
    public AccountDetails() {
    }

    /**
     * Must read in the same order writeToParcel writes. Adding, removing or reordering a field on
     * only one side shifts every later read onto the wrong data.
     */
    protected AccountDetails(Parcel in) {
        currentPlan = in.readParcelable(Plan.class.getClassLoader());
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        error = in.readString();
        changePass = in.readString();
        userName = in.readString();
        language = in.readString();
        activationDate = in.readString();
        anniversaryDate = in.readString();
        email = in.readString();
        postalCode = in.readString();
        dateOfBirth = in.readString();
        planId = in.readString();
        securityQuestion = in.readString();
        securityAnswer = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isAutoPayAccount = in.readByte() != 0;
        isAutoPay = in.readByte() != 0;
        isExpiredAccount = in.readByte() != 0;
        currentAddonId = in.readString();
        selectedSecurityQuestionIndex = in.readString();
        securityAnswerEnabled = in.readByte() != 0;
        // The count written by writeToParcel; 0 stands for both a null map and an empty one.
        int size = in.readInt();
        if (size > 0) {
            securityQuestionsMap = new HashMap<>();
            // Reads exactly size pairs, key first then value, in the order they were written.
            for (int i = 0; i < size; i++) {
                String  key = in.readString();
                String value = in.readString();
                securityQuestionsMap.put(key, value);
            }
        }
        // Written after the map entries, so it can only be read after all size pairs are consumed.
        hasTargetedOffer = in.readByte() != 0;
    }

    public Plan getCurrentPlan() {
        return currentPlan;
    }

    public void setCurrentPlan(Plan currentPlan) {
        this.currentPlan = currentPlan;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getChangePass() {
        return changePass;
    }

    public void setChangePass(String changePass) {
        this.changePass = changePass;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public String getAnniversaryDate() {
        return anniversaryDate;
    }

    public void setAnniversaryDate(String anniversaryDate) {
        this.anniversaryDate = anniversaryDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public boolean isAutoPayAccount() {
        return isAutoPayAccount;
    }

    public void setAutoPayAccount(boolean autoPayAccount) {
        isAutoPayAccount = autoPayAccount;
    }

    public boolean isAutoPay() {
        return isAutoPay;
    }

    public void setAutoPay(boolean autoPay) {
        isAutoPay = autoPay;
    }

    public boolean isExpiredAccount() {
        return isExpiredAccount;
    }

    public void setExpiredAccount(boolean expiredAccount) {
        isExpiredAccount = expiredAccount;
    }

    public String getCurrentAddonId() {
        return currentAddonId;
    }

    public void setCurrentAddonId(String currentAddonId) {
        this.currentAddonId = currentAddonId;
    }

    /**
     * Returns the stored map itself, so changes made through the result alter this object.
     */
    public Map<String, String> getSecurityQuestionsMap() {
        return securityQuestionsMap;
    }

    /**
     * Keeps the caller's map reference without copying it, so later changes by the caller show up
     * here and in the next writeToParcel.
     */
    public void setSecurityQuestionsMap(Map<String, String> securityQuestionsMap) {
        this.securityQuestionsMap = securityQuestionsMap;
    }

    public String getSelectedSecurityQuestionId() {
        return selectedSecurityQuestionIndex;
    }

    public void setSelectedSecurityQuestionId(String selectedSecurityQuestionIndex) {
        this.selectedSecurityQuestionIndex = selectedSecurityQuestionIndex;
    }

    public boolean isSecurityAnswerEnabled() {
        return securityAnswerEnabled;
    }

    public void setSecurityAnswerEnabled(boolean securityAnswerEnabled) {
        this.securityAnswerEnabled = securityAnswerEnabled;
    }

    public boolean isHasTargetedOffer() {
        return hasTargetedOffer;
    }

    public void setHasTargetedOffer(boolean hasTargetedOffer) {
        this.hasTargetedOffer = hasTargetedOffer;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only special content this value
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the same flags on, so the nested Plan is written with the flags this write
        // received.
        dest.writeParcelable(currentPlan, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(error);
        dest.writeString(changePass);
        dest.writeString(userName);
        dest.writeString(language);
        dest.writeString(activationDate);
        dest.writeString(anniversaryDate);
        dest.writeString(email);
        dest.writeString(postalCode);
        dest.writeString(dateOfBirth);
        dest.writeString(planId);
        dest.writeString(securityQuestion);
        dest.writeString(securityAnswer);
        dest.writeByte((byte) (isAutoPayAccount ? 1 : 0));
        dest.writeByte((byte) (isAutoPay ? 1 : 0));
        dest.writeByte((byte) (isExpiredAccount ? 1 : 0));
        dest.writeString(currentAddonId);
        dest.writeString(selectedSecurityQuestionIndex);
        dest.writeByte((byte) (securityAnswerEnabled ? 1 : 0));
        // A null map is written as count 0 with no entries. Otherwise the size is written, then
        // each entry's key and value; for example, {"a"="b"} writes 1, "a", "b".
        if (securityQuestionsMap != null) {
            dest.writeInt(securityQuestionsMap.size());
        // The map's own iteration order is used; the reader rebuilds a HashMap, so the order needs
        // no stability.
        for (Map.Entry<String, String> entry : securityQuestionsMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        // Last value in the parcel; any new field must be added at the same position on both the
        // write and read sides.
        dest.writeByte((byte) (hasTargetedOffer ? 1 : 0));
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected constructor, and
     * newArray returns an array whose elements are all null.
     */
    public static final Creator<AccountDetails> CREATOR = new Creator<AccountDetails>() {
        @Override
        public AccountDetails createFromParcel(Parcel in) {
            return new AccountDetails(in);
        }

        @Override
        public AccountDetails[] newArray(int size) {
            return new AccountDetails[size];
        }
    };
}
