/*
 * Reads the add-card page's error message: it runs the XPath held in a string resource against the
 * parsed HTML and returns the matched elements' combined text, or null when nothing matches.
 */
package com.dormevex.mychatrapp.account.addCreditCard;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import java.util.List;

import org.jsoup.nodes.Document;

import us.codecraft.xsoup.Xsoup;

public class AddCreditCardParser extends BaseParser<String> {
    @Override
    public String parse(Activity activity, Document doc, String csrfToken) {
        List elements = Xsoup.compile(activity.getString(R.string
                .add_credit_card_error_xpath)).evaluate(doc).getElements();
        // Null means no error element was found, while a match with blank text yields an empty
        // string.
        if (elements == null || elements.size() == 0)
            return null;
        else
            return Xsoup.compile(activity.getString(R.string
                .add_credit_card_error_xpath)).evaluate(doc).getElements().text();

    }
}
