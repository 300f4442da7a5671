/*
 * Turns the top-up review page into a summary response: either an error message, or the line
 * items, card, total and form token. parse checks the page title first and returns at once with
 * only the error set on a match; otherwise it reads the summary rows, the card detail rows and the
 * hidden token input, with every selector drawn from string resources.
 */
package com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.parser;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CreditCardRechargeSummaryParser
                extends BaseParser<CreditCardRechargeSummaryResponse> {

    @Override
    public CreditCardRechargeSummaryResponse parse(Activity activity, Document document,
                    String pageKey) {
        CreditCardRechargeSummaryResponse creditCardRechargeSummaryResponse = new CreditCardRechargeSummaryResponse();

        String htmlStr = document.toString();
        String error = null;
        // Error detection works on the serialized HTML text rather than the parsed tree; a
        // non-null result leaves every other field unset.
        if ((error = checkError(activity, htmlStr)) != null) {
            creditCardRechargeSummaryResponse.setErrorMsg(error);
            return creditCardRechargeSummaryResponse;
        }
        // Row names and prices of the summary paragraphs
        Elements summaryDetailRowNameElements = document
                        .select(activity.getString(R.string.summary_paragraph_query))
                        .select(activity.getString(R.string.summary_paragraph_class))
                        .select(activity.getString(R.string.summary_description_span_query));
        Elements summaryDetailRowPriceElements = document
                        .select(activity.getString(R.string.summary_paragraph_query))
                        .select(activity.getString(R.string.summary_paragraph_class))
                        .select(activity.getString(R.string.summary_prices_span_query));

        // Name and price spans are paired by position from index 1, stopping at the shorter list,
        // so 4 names and 3 prices keep only rows 1 and 2. Page order is kept; a repeated name
        // overwrites the earlier price but keeps its first position.
        Map<String, String> summaryDetailRowMap = new LinkedHashMap<String, String>();

        // Skip the first paragraph
        for (int i = 1; (i < summaryDetailRowNameElements.size()
                        && i < summaryDetailRowPriceElements.size()); i++) {
            summaryDetailRowMap.put(summaryDetailRowNameElements.get(i).text(),
                            summaryDetailRowPriceElements.get(i).text());
        }

        creditCardRechargeSummaryResponse.setSummaryMap(summaryDetailRowMap);

        Elements summaryDetailCardRowNameElements = document
                        .select(activity.getString(R.string.summary_card_details_query));

        // At least two card detail rows must match or get throws; row 1 holds the card number and
        // amount spans, row 0 the total-charged text.
        Element paymentRowElement = summaryDetailCardRowNameElements.get(1);
        String cardNumber = paymentRowElement
                        .select(activity.getString(R.string.summary_description_span_query))
                        .text();
        String totalAmount = paymentRowElement
                        .select(activity.getString(R.string.summary_prices_span_query)).text();
        creditCardRechargeSummaryResponse.setCardNumber(cardNumber);
        creditCardRechargeSummaryResponse.setTotalAmount(totalAmount);

        Element totalChargedTextRowElement = summaryDetailCardRowNameElements.get(0);
        creditCardRechargeSummaryResponse.setTotalChargedText(totalChargedTextRowElement.text());

        Elements rechargeTokenElement = document
                        .select("input[name=" + activity.getString(R.string.taglib_html_token) + "]");

        // val() reads the value of the first matching input, the token the next request must send
        // back.
        creditCardRechargeSummaryResponse.setRechargeToken(rechargeTokenElement.val());

        return creditCardRechargeSummaryResponse;
    }

    /**
     * Cuts the title out of the raw HTML between the first prefix marker and the first postfix
     * marker; both must be present, postfix after prefix, or substring throws.
     */
    private String checkError(Activity activity, String htmlStr) {

        String error = null;

        String errorTitlePrefix = activity.getString(R.string.html_title_header);
        String errorTitlePostfix = activity.getString(R.string.html_title_end);
        String errorTitle = htmlStr.substring(htmlStr.indexOf(errorTitlePrefix)+errorTitlePrefix.length(),
                        htmlStr.indexOf(errorTitlePostfix));

        // Either of two localized titles marks an error page; the message is then the text between
        // the first paragraph markers inside the body section.
        if (activity.getString(R.string.error_title).equals(errorTitle)
                        || activity.getString(R.string.error_title_fr).equals(errorTitle)) {
            String errorBody = null;
            String errorMsgPrefix = activity.getString(R.string.html_body_header);
            String errorMsgPostfix = activity.getString(R.string.html_body_end);
            errorBody = htmlStr.substring(htmlStr.indexOf(errorMsgPrefix)+errorMsgPrefix.length(),
                            htmlStr.indexOf(errorMsgPostfix));

            String message = null;
            String errorPRefix = activity.getString(R.string.html_p_header);
            String errorPPostfix = activity.getString(R.string.html_p_end);
            message = errorBody.substring(errorBody.indexOf(errorPRefix)+errorPRefix.length(),
                            errorBody.indexOf(errorPPostfix));
            error = message;
        }

        // An error page with an empty paragraph yields null here, so parse treats it as a normal
        // summary page.
        if (!TextUtils.isEmpty(error)) {
            return error;
        }
        return null;
    }

}
