/*
 * Reads the page returned after deleting a card and returns the error paragraph's text when the
 * wrapper's h1 matches the error heading, or an empty string otherwise.
 */
package com.dormevex.mychatrapp.account.managePayment.parser;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

import us.codecraft.xsoup.Xsoup;

public class ManagePaymentDeleteCreditCardParser extends BaseParser<String> {

    @Override
    public String parse(Activity activity, Document doc, String response) {
        // Stays empty unless the error heading is found, so callers can treat an empty result as
        // no error.
        String deleteCardResponse = "";

        //Check whether the page shows an error
        if (Xsoup.compile(activity.getString(R.string.credit_card_wrapper)).evaluate(doc).getElements().select("h1")
                .text().equals(activity.getString(R.string.ERROR))) {

            //Get error string
            deleteCardResponse = Xsoup.compile(activity.getString(R.string.credit_card_wrapper)).evaluate(doc).getElements().select("p")
                    .text();
        }

        return deleteCardResponse;
    }
}
