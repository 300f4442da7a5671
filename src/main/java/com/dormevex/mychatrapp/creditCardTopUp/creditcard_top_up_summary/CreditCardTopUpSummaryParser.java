/*
 * Reads the HTML page returned after a recharge confirmation and reports one of three outcomes as
 * a string: the text of any div whose id contains errorList, an empty string when the page title
 * contains the English or French success word, or null when neither is found. Callers treat the
 * empty string as success and null as an unrecognized page.
 */
package com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import us.codecraft.xsoup.Xsoup;

public class CreditCardTopUpSummaryParser extends BaseParser<String> {

    @Override
    public String parse(Activity activity, Document document, String url) {
        String errorMessage = null;
        Elements errorElements = Xsoup.compile("//div[contains(@id,'errorList')]").evaluate(document).getElements();

        // Error text wins over the title check; several matching divs have their text joined by
        // Jsoup's Elements.text.
        if(errorElements.size() > 0) {
            errorMessage = Xsoup.compile("//div[contains(@id,'errorList')]").evaluate(document).getElements().text();
        } else {
            String pageTitle = document.select(activity.getString(R.string.success_page_title_class_name)).first().text();

            // Any other title leaves errorMessage null.
            if(pageTitle.contains(activity.getString(R.string.success_english)) || pageTitle.contains(activity.getString(R.string.success_french))) {
                errorMessage = "";
            }
        }

        return errorMessage;
    }
}
