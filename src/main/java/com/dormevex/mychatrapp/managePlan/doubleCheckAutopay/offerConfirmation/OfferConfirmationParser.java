/*
 * Pulls confirmation fields out of an inline script on the offer page rather than from markup. It
 * takes the script at index 13 among the page's script elements, splits its content into lines,
 * and reads each field from a fixed line position as the text between that line's first and last
 * double quote. Only the offer id line is located by searching. A null document returns null.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.offerConfirmation;

import android.app.Activity;

import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class OfferConfirmationParser extends BaseParser<OfferConfirmationResponse> {

    @Override
    public OfferConfirmationResponse parse(Activity activity, Document doc, String html) {

        OfferConfirmationResponse response = null;
        if (doc != null) {
            response=new OfferConfirmationResponse();
            Elements scriptElement = doc.getElementsByTag("script");
            // Line indices used below count from zero in this split array, so the order of the
            // script's lines decides which value lands in which field.
            String[] elementHTML =  scriptElement.get(13).getAllElements().get(0).html().split("\n");

            // For a line such as var x = "abc"; the first quote is at 8, so start is 9; the last
            // quote is at 12, and substring(9, 12) gives abc.
            int transactionStartIndex =  elementHTML[3].indexOf("\"") + 1;
            int transactionEndIndex =  elementHTML[3].lastIndexOf("\"");
            response.setTransactionId(elementHTML[3].substring(transactionStartIndex, transactionEndIndex));

            int accountNoStartIndex =  elementHTML[4].indexOf("\"") + 1;
            int accountNoEndIndex =  elementHTML[4].lastIndexOf("\"");
            response.setAccountId(elementHTML[4].substring(accountNoStartIndex, accountNoEndIndex));

            int serviveClassIdStartIndex =  elementHTML[5].indexOf("\"") + 1;
            int serviveClassIdEndIndex =  elementHTML[5].lastIndexOf("\"");
            response.setServiceClassId(elementHTML[5].substring(serviveClassIdStartIndex, serviveClassIdEndIndex));

            int vestaSessionIdStartIndex =  elementHTML[6].indexOf("\"") + 1;
            int vestaSessionIdEndIndex =  elementHTML[6].lastIndexOf("\"");
            response.setVestaSessionId(elementHTML[6].substring(vestaSessionIdStartIndex, vestaSessionIdEndIndex));

            int statusStartIndex = elementHTML[7].indexOf("\"") + 1;
            int statusEndIndex = elementHTML[7].lastIndexOf("\"");
            response.setStatus(elementHTML[7].substring(statusStartIndex, statusEndIndex));

            int enrolmentDateStartIndex = elementHTML[10].indexOf("\"") + 1;
            int enrolmentDateEndIndex = elementHTML[10].lastIndexOf("\"");
            response.setEnrolmentDate(elementHTML[10].substring(enrolmentDateStartIndex, enrolmentDateEndIndex));

            int bonusTypeStartIndex = elementHTML[11].indexOf("\"") + 1;
            int bonusTypeEndIndex = elementHTML[11].lastIndexOf("\"");
            response.setBonusType(elementHTML[11].substring(bonusTypeStartIndex, bonusTypeEndIndex));

            int ctnStartIndex = elementHTML[12].indexOf("\"") + 1;
            int ctnEndIndex = elementHTML[12].lastIndexOf("\"");
            response.setCtn(elementHTML[12].substring(ctnStartIndex, ctnEndIndex));

            int bonusDurationStartIndex = elementHTML[17].indexOf("\"") + 1;
            int bonusDurationEndIndex = elementHTML[17].lastIndexOf("\"");
            response.setBonusDuration(elementHTML[17].substring(bonusDurationStartIndex, bonusDurationEndIndex));

            int descriptionStartIndex = elementHTML[19].indexOf("\"") + 1;
            int descriptionEndIndex = elementHTML[19].lastIndexOf("\"");
            response.setBonusDescription(elementHTML[19].substring(descriptionStartIndex, descriptionEndIndex));

            int remainingMonthsStartIndex = elementHTML[22].indexOf("\"") + 1;
            int remainingMonthsEndIndex = elementHTML[22].lastIndexOf("\"");
            response.setRemainingMonths(elementHTML[22].substring(remainingMonthsStartIndex, remainingMonthsEndIndex));

            int offerIdLineCount = 23;
            for (int i=0; i<elementHTML.length; i++) {
                if (elementHTML[i].contains("var offerID")) {
                    offerIdLineCount = i;
                }
            }

            int offerIdStartIndexFirst = elementHTML[offerIdLineCount].indexOf("\"") + 1;
            int offerIdEndIndexFirst = elementHTML[offerIdLineCount].lastIndexOf("\"");
            // A start of 0 means indexOf found no quote and returned -1; an end of 0 means the
            // last quote sits at position 0. In either case the literal text "null" is stored
            // instead of a substring.
            if (offerIdStartIndexFirst == 0 || offerIdEndIndexFirst == 0) {
                response.setOfferId("null");
            }
            else {
                response.setOfferId(elementHTML[offerIdLineCount].substring(offerIdStartIndexFirst, offerIdEndIndexFirst));
            }
        }
        return response;
    }
}
