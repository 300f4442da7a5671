/*
 * Holds what a forgot-password page yields. LoginParser.parseForgotResponse fills the question and
 * the response message with the same header text, plus the description, and LoginFragment passes
 * the response message and description on to the next screen.
 */
package com.dormevex.mychatrapp.forgot_password;

/**
 * A forgot-password page: the header or security question, its description, or an error.
 */
public class ForgotPasswordResponse {

    /**
     * Null until set; every string field starts that way.
     */
    private String question;
    private String description;
    private String errorMessage;
    private String responseMessage;
    /**
     * Stays false, and errorMessage stays null, unless a caller sets them; parseForgotResponse
     * sets neither.
     */
    private boolean errorResponse;

    public ForgotPasswordResponse() {
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public boolean isErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(boolean errorResponse) {
        this.errorResponse = errorResponse;
    }
}
