/*
 * Carries the result of a general-inquiries contact request as two independent strings, one for
 * success and one for error, read and written through plain accessors.
 */
package com.dormevex.mychatrapp.support.contact_us.general_inquiries;

public class ContactUsGeneralInquiriesResponse {

    /**
     * Both fields start null, and nothing here stops both being set together.
     */
    private String successString;
    private String errorString;

    public String getSuccessString() {
        return successString;
    }

    public void setSuccessString(String successString) {
        this.successString = successString;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

}
