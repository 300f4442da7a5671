/*
 * Reads the manage-payment page into a ManagePaymentResponse: the form token plus one
 * CreditCardInfo for each card row in the first table of the payment devices section.
 */
package com.dormevex.mychatrapp.account.managePayment.parser;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.managePayment.CreditCardInfo;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentResponse;
import com.dormevex.mychatrapp.base.BaseParser;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ManagePaymentParser extends BaseParser<ManagePaymentResponse> {

    /**
     * Extract CreditCardInfo required information
     */
    @Override
    public ManagePaymentResponse parse(Activity activity, Document doc, String response) {
        ManagePaymentResponse managePaymentResponse = new ManagePaymentResponse();

        //Extract payment token
        Elements paymentTokenElement = doc.select(activity.getString(R.string.payment_device_form_id))
                .first().select("input[name=" + activity.getString(R.string.taglib_html_token) + "]");
        // val() on Elements returns the value of the first matching input, or an empty string when
        // none matches.
        String paymentToken = paymentTokenElement.val();
        managePaymentResponse.setPaymentToken(paymentToken);

        //Extract stored card details.
        ArrayList<CreditCardInfo> ccInfoArray = new ArrayList<>();
        Elements creditCardsTables = doc.select(activity.getString(R.string.payment_devices_id))
                .first().select("table").first().select("tr");
        // Starts at 1 to skip the first row, which holds the table headings rather than a card.
        for (int i = 1; i < creditCardsTables.size(); i++) {
            CreditCardInfo ccInfo = new CreditCardInfo(false);
            Elements ccInfoDetails = creditCardsTables.get(i).select("td");
            // Rows with one cell or none are skipped. Other rows are read by cell position as
            // type, number, expiry date and status.
            if (ccInfoDetails.size() > 1) {
                ccInfo.setCardType(ccInfoDetails.get(0).text());
                ccInfo.setCardNumber(ccInfoDetails.get(1).text());
                ccInfo.setCardExpiryDate(ccInfoDetails.get(2).text());
                ccInfo.setStatus(ccInfoDetails.get(3).text());
                Elements cardAction = ccInfoDetails.select("a[href]");
                // The first link's onclick holds the edit token; a second link, when present,
                // holds the delete token.
                ccInfo.setCardEditToken(parseTokens(cardAction.get(0).attr("onclick")));

                if (cardAction.size() > 1) {
                    ccInfo.setCardDeleteToken(parseTokens(cardAction.get(1).attr("onclick")));
                }
                ccInfoArray.add(ccInfo);
            }
        }
        managePaymentResponse.setCreditCardInfoArrayList(ccInfoArray);

        return managePaymentResponse;
    }

    /**
     * Returns the text between the first and the last single quote. For example,
     * "editCard('abc123')" has quotes at indexes 9 and 16, giving substring(10, 16) = "abc123". A
     * string with no quote gives substring(0, -1), which throws StringIndexOutOfBoundsException.
     */
    private String parseTokens(String cardToken) {
        return cardToken.substring(cardToken.indexOf("'") + 1, cardToken.lastIndexOf("'"));
    }
}
