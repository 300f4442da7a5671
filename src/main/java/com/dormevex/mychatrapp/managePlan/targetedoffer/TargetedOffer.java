/*
 * Mutable holder for one offer title, set and read through plain accessors.
 */
package com.dormevex.mychatrapp.managePlan.targetedoffer;

public class TargetedOffer {

    private String offerTitle;

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

}
