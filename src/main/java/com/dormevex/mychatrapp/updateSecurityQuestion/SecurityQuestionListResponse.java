/*
 * Holds the security question choices, form texts and any server error returned after the current
 * answer is posted. It is passed to the next screen as a Parcelable in a Bundle. When error is
 * non-null, the presenter shows it instead of calling onSubmitResponse. writeToParcel and the
 * Parcel constructor must keep the same layout: three strings, the map as a count followed by
 * key/value pairs, then six strings.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SecurityQuestionListResponse implements Parcelable {

    /**
     * This is the Bundle key under which the fragment stores this object for the next screen.
     */
    public static final String PARAM_SECURITY_QUESTION_LIST_DETAILS = "param-security-question-list-details";

    /**
     * Null until set. After parceling it always comes back as a HashMap, so any iteration order
     * the source map had is not kept.
     */
    private Map<String, String> securityQuestionsMap;
    /**
     * The index is kept as a String, not a number.
     */
    private String selectedSecurityQuestionIndex;
    private String securityQuestion, securityAnswer, confirmSecurityAnswer;
    private String securityQuestionDescription, securityAnswerHint, confirmSecurityAnswerHint;
    private String dropDownText;
    /**
     * When non-null, the presenter shows this text as an error instead of passing the object on.
     */
    private String error;

    protected SecurityQuestionListResponse(Parcel in) {
        securityQuestion = in.readString();
        securityAnswer = in.readString();
        selectedSecurityQuestionIndex = in.readString();
        // The count comes before the pairs. A count of zero leaves the map null, so an empty map
        // round-trips to null. For example, writing {} stores 0, and reading 0 skips the loop.
        int size = in.readInt();
        if (size > 0) {
            securityQuestionsMap = new HashMap<>();
            // Each key read is followed by its value, matching the pairwise writes in
            // writeToParcel.
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                String value = in.readString();
                securityQuestionsMap.put(key, value);
            }
        }
        // These six strings must be read after the map data, in the same order writeToParcel
        // writes them.
        securityQuestionDescription = in.readString();
        error = in.readString();
        confirmSecurityAnswer = in.readString();
        dropDownText = in.readString();
        securityAnswerHint = in.readString();
        confirmSecurityAnswerHint = in.readString();
    }

    public SecurityQuestionListResponse() {
    }

    public static final Creator<SecurityQuestionListResponse> CREATOR = new Creator<SecurityQuestionListResponse>() {
        @Override
        public SecurityQuestionListResponse createFromParcel(Parcel in) {
            return new SecurityQuestionListResponse(in);
        }

        @Override
        public SecurityQuestionListResponse[] newArray(int size) {
            return new SecurityQuestionListResponse[size];
        }
    };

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

    public Map<String, String> getSecurityQuestionsMap() {
        return securityQuestionsMap;
    }

    public void setSecurityQuestionsMap(Map<String, String> securityQuestionsMap) {
        this.securityQuestionsMap = securityQuestionsMap;
    }

    public String getSelectedSecurityQuestionIndex() {
        return selectedSecurityQuestionIndex;
    }

    public void setSelectedSecurityQuestionIndex(String selectedSecurityQuestionIndex) {
        this.selectedSecurityQuestionIndex = selectedSecurityQuestionIndex;
    }

    public String getSecurityQuestionDescription() {
        return securityQuestionDescription;
    }

    public void setSecurityQuestionDescription(String securityQuestionDescription) {
        this.securityQuestionDescription = securityQuestionDescription;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getConfirmSecurityAnswer() {
        return confirmSecurityAnswer;
    }

    public void setConfirmSecurityAnswer(String confirmSecurityAnswer) {
        this.confirmSecurityAnswer = confirmSecurityAnswer;
    }

    public String getDropDownText() {
        return dropDownText;
    }

    public void setDropDownText(String dropDownText) {
        this.dropDownText = dropDownText;
    }

    public String getSecurityAnswerHint() {
        return securityAnswerHint;
    }

    public void setSecurityAnswerHint(String securityAnswerHint) {
        this.securityAnswerHint = securityAnswerHint;
    }

    public String getConfirmSecurityAnswerHint() {
        return confirmSecurityAnswerHint;
    }

    public void setConfirmSecurityAnswerHint(String confirmSecurityAnswerHint) {
        this.confirmSecurityAnswerHint = confirmSecurityAnswerHint;
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(securityQuestion);
        dest.writeString(securityAnswer);
        dest.writeString(selectedSecurityQuestionIndex);
        // A null map is written as count 0, the same as an empty one, so the reader cannot tell
        // the two apart.
        if(securityQuestionsMap != null) {
            dest.writeInt(securityQuestionsMap.size());
            // Pairs are written in the source map's iteration order.
            for(Map.Entry<String, String> entry: securityQuestionsMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        // The order of these six strings must match the reads that follow the map in the Parcel
        // constructor.
        dest.writeString(securityQuestionDescription);
        dest.writeString(error);
        dest.writeString(confirmSecurityAnswer);
        dest.writeString(dropDownText);
        dest.writeString(securityAnswerHint);
        dest.writeString(confirmSecurityAnswerHint);
    }
}
