/*
 * Reads the add-card form and returns a CreditCard holding only the lists of expiry months and
 * years offered by its two select fields.
 */
package com.dormevex.mychatrapp.account.managePayment.parser;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.CreditCard;
import com.dormevex.mychatrapp.base.BaseParser;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ManagePaymentAddCrediCardParser extends BaseParser<CreditCard> {

    @Override
    public CreditCard parse(Activity activity, Document doc, String response) {
        CreditCard creditCard = new CreditCard();

        // Requires the form to be on the page; first() returns null otherwise, and the selects
        // below would throw.
        Element elementsByAddCardRequest = doc.select(activity.getString(R.string.payment_devices_form)).first();

        //Possible expire months
        Elements expireFirstMonth = elementsByAddCardRequest.select("select[name=" + activity.getString(R.string.expiry_month) + "]>option");
        ArrayList<String> expireMonths = new ArrayList<>();
        for (Element expireFirst : expireFirstMonth) {
            // Blank-valued options are left out. For example, options with the values "", "01" and
            // "02" produce the list ["01", "02"].
            if (!TextUtils.isEmpty(expireFirst.val())) {
                expireMonths.add(expireFirst.val());
            }
        }
        creditCard.setMonths(expireMonths);

        //Possible expire years
        Elements expireFirstYear = elementsByAddCardRequest.select("select[name=" + activity.getString(R.string.expiry_year) + "]>option");
        ArrayList<String> expireYears = new ArrayList<>();
        for (Element expireFirst : expireFirstYear) {
            if (!TextUtils.isEmpty(expireFirst.val())) {
                expireYears.add(expireFirst.val());
            }
        }
        creditCard.setYears(expireYears);

        return creditCard;
    }
}
