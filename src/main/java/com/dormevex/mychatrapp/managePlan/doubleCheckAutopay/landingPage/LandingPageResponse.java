/*
 * Holds three strings, the token, the card id and the amount, which are set one by one through the
 * no-argument constructor and the setters; the class does no checking or parsing.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.landingPage;

/**
 * The payment landing page of a plan change on auto-pay.
 */
public class LandingPageResponse {

    private String token;
    private String cardId;
    /**
     * The amount stays text, so any arithmetic on it needs parsing first.
     */
    private String amount;

    public LandingPageResponse() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
