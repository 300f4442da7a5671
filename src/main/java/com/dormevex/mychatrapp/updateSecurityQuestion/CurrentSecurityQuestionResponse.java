/*
 * Carries the four strings shown on the current question screen, and can be written to and rebuilt
 * from a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them: currentQuestion, questionText, descriptionText, hintText. Changing one order without the
 * other would swap values on restore.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentSecurityQuestionResponse implements Parcelable {

    /**
     * currentQuestion is the input value that is sent back with the answer. questionText and
     * hintText come from the first and second page labels, and descriptionText comes from the page
     * text block.
     */
    private String currentQuestion, questionText, descriptionText, hintText;

    public CurrentSecurityQuestionResponse() {
    }

    protected CurrentSecurityQuestionResponse(Parcel in) {
        currentQuestion = in.readString();
        questionText = in.readString();
        descriptionText = in.readString();
        hintText = in.readString();
    }

    /**
     * Parcelable requires this CREATOR. newArray returns an array whose slots are all null.
     */
    public static final Creator<CurrentSecurityQuestionResponse> CREATOR = new Creator<CurrentSecurityQuestionResponse>() {
        @Override
        public CurrentSecurityQuestionResponse createFromParcel(Parcel in) {
            return new CurrentSecurityQuestionResponse(in);
        }

        @Override
        public CurrentSecurityQuestionResponse[] newArray(int size) {
            return new CurrentSecurityQuestionResponse[size];
        }
    };

    public String getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(String currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentQuestion);
        dest.writeString(questionText);
        dest.writeString(descriptionText);
        dest.writeString(hintText);
    }
}
