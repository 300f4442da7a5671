/*
 * Extracts the edit-card page's error text with the same XPath resource the add-card parser uses,
 * returning the joined text of the matches, or null when the expression matches nothing.
 */
package com.dormevex.mychatrapp.account.addCreditCard;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import java.util.List;

import org.jsoup.nodes.Document;

import us.codecraft.xsoup.Xsoup;

public class OnEditCreditCardParser extends BaseParser<String> {
    @Override
    public String parse(Activity activity, Document doc, String csrfToken) {
        List elements = Xsoup.compile(activity.getString(R.string
                .add_credit_card_error_xpath)).evaluate(doc).getElements();
        // An empty match list gives null; matched elements with blank text give an empty string.
        if (elements == null || elements.size() == 0)
            return null;
        else
            return Xsoup.compile(activity.getString(R.string
                    .add_credit_card_error_xpath)).evaluate(doc).getElements().text();

    }
}
