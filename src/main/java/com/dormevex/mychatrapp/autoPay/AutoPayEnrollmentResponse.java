/*
 * Holds the values read from the auto-pay enrollment page and travels between components as a
 * Parcelable. The parser either sets only errorMessage or fills the other fields from the page, so
 * readers check errorMessage first. writeToParcel and the Parcel constructor handle the fields in
 * one fixed order, and both must keep that order when a field is added.
 */
package com.dormevex.mychatrapp.autoPay;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormevex.mychatrapp.account.managePayment.CreditCardInfo;

import java.util.ArrayList;

public class AutoPayEnrollmentResponse implements Parcelable {
    /**
     * Key string for passing this object; nothing in this class reads it.
     */
    public static final String AUTOPAY_ENROLLMENT_REPONSE_PARAM = "auto-pay-enrollment-response-key";

    /**
     * Value of the hidden token input on the page.
     */
    private String paymentToken;
    private String title;
    private String subTitle;
    /**
     * Each Left/Right pair holds the text before and after the first colon of one "label: value"
     * paragraph, with neither part trimmed.
     */
    private String planStringLeft;
    private String planStringRight;
    private String anniversaryDateStringLeft;
    private String anniversaryDateStringRight;
    private String addOnsLeft;
    private String addOnsRight;
    /**
     * Trimmed text before the first colon of the paragraph that holds the extra-amount select.
     */
    private String extraMoneyLabel;

    private String extraMoneyPopUpTitle;
    private String extraMoneyPopUpText;

    /**
     * Text after the first colon of the total paragraph; null when that paragraph has no colon.
     */
    private String totalAmount;
    /**
     * Shortened option labels for the extra amount; null when no paragraph held any.
     */
    private ArrayList<String> extraAmountArray;

    /**
     * After a parse without error, this is an empty list rather than null when the page offers no
     * cards.
     */
    private ArrayList<CreditCardInfo> creditCardInfos;
    private String errorMessage;

    /**
     * Leaves every field null; the parser fills them through the setters.
     */
    public AutoPayEnrollmentResponse() {
    }


    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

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

    public String getPlanStringLeft() {
        return planStringLeft;
    }

    public void setPlanStringLeft(String planStringLeft) {
        this.planStringLeft = planStringLeft;
    }

    public String getPlanStringRight() {
        return planStringRight;
    }

    public void setPlanStringRight(String planStringRight) {
        this.planStringRight = planStringRight;
    }

    public String getAnniversaryDateStringLeft() {
        return anniversaryDateStringLeft;
    }

    public void setAnniversaryDateStringLeft(String anniversaryDateStringLeft) {
        this.anniversaryDateStringLeft = anniversaryDateStringLeft;
    }

    public String getAnniversaryDateStringRight() {
        return anniversaryDateStringRight;
    }

    public void setAnniversaryDateStringRight(String anniversaryDateStringRight) {
        this.anniversaryDateStringRight = anniversaryDateStringRight;
    }

    public String getAddOnsLeft() {
        return addOnsLeft;
    }

    public void setAddOnsLeft(String addOnsLeft) {
        this.addOnsLeft = addOnsLeft;
    }

    public String getAddOnsRight() {
        return addOnsRight;
    }

    public void setAddOnsRight(String addOnsRight) {
        this.addOnsRight = addOnsRight;
    }

    public String getExtraMoneyLabel() {
        return extraMoneyLabel;
    }

    public void setExtraMoneyLabel(String extraMoneyLabel) {
        this.extraMoneyLabel = extraMoneyLabel;
    }

    public String getExtraMoneyPopUpTitle() {
        return extraMoneyPopUpTitle;
    }

    public void setExtraMoneyPopUpTitle(String extraMoneyPopUpTitle) {
        this.extraMoneyPopUpTitle = extraMoneyPopUpTitle;
    }

    public String getExtraMoneyPopUpText() {
        return extraMoneyPopUpText;
    }

    public void setExtraMoneyPopUpText(String extraMoneyPopUpText) {
        this.extraMoneyPopUpText = extraMoneyPopUpText;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up here.
     */
    public ArrayList<String> getExtraAmountArray() {
        return extraAmountArray;
    }

    public void setExtraAmountArray(ArrayList<String> extraAmountArray) {
        this.extraAmountArray = extraAmountArray;
    }

    public ArrayList<CreditCardInfo> getCreditCardInfos() {
        return creditCardInfos;
    }

    public void setCreditCardInfos(ArrayList<CreditCardInfo> creditCardInfos) {
        this.creditCardInfos = creditCardInfos;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        // Zero, as no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentToken);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.planStringLeft);
        dest.writeString(this.planStringRight);
        dest.writeString(this.anniversaryDateStringLeft);
        dest.writeString(this.anniversaryDateStringRight);
        dest.writeString(this.addOnsLeft);
        dest.writeString(this.addOnsRight);
        dest.writeString(this.extraMoneyLabel);
        dest.writeString(this.extraMoneyPopUpTitle);
        dest.writeString(this.extraMoneyPopUpText);
        dest.writeStringList(this.extraAmountArray);
        // Needs CreditCardInfo to be Parcelable; its CREATOR rebuilds the entries on read.
        dest.writeTypedList(this.creditCardInfos);
        dest.writeString(this.errorMessage);
        dest.writeString(this.totalAmount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch would put
     * values into the wrong fields.
     */
    protected AutoPayEnrollmentResponse(Parcel in) {
        this.paymentToken = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.planStringLeft = in.readString();
        this.planStringRight = in.readString();
        this.anniversaryDateStringLeft = in.readString();
        this.anniversaryDateStringRight = in.readString();
        this.addOnsLeft = in.readString();
        this.addOnsRight = in.readString();
        this.extraMoneyLabel = in.readString();
        this.extraMoneyPopUpTitle = in.readString();
        this.extraMoneyPopUpText = in.readString();
        this.extraAmountArray = in.createStringArrayList();
        this.creditCardInfos = in.createTypedArrayList(CreditCardInfo.CREATOR);
        this.errorMessage = in.readString();
        this.totalAmount = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild objects and arrays of this type from a
     * Parcel.
     */
    public static final Creator<AutoPayEnrollmentResponse> CREATOR = new Creator<AutoPayEnrollmentResponse>() {
        @Override
        public AutoPayEnrollmentResponse createFromParcel(Parcel source) {
            return new AutoPayEnrollmentResponse(source);
        }

        @Override
        public AutoPayEnrollmentResponse[] newArray(int size) {
            return new AutoPayEnrollmentResponse[size];
        }
    };
}
