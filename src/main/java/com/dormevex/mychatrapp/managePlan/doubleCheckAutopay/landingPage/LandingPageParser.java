/*
 * Turns a parsed landing page into a LandingPageResponse holding a form token, a card id and an
 * amount. Every selector comes from string resources, so the Activity is needed to read them; a
 * null document yields a null response.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.landingPage;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LandingPageParser extends BaseParser<LandingPageResponse> {
    @Override
    public LandingPageResponse parse(Activity activity, Document doc, String html) {
        LandingPageResponse response = null;
        if (doc != null) {
            response = new LandingPageResponse();
            // Matches input elements whose name attribute equals the token resource; val() returns
            // the value of the first match.
            Elements token = doc.select("input[name=" + activity.getString(R.string.taglib_html_token) + "]");
            response.setToken(token.val());

            // Set card id
            String cardIdFormId = activity.getString(R.string.change_plan_auto_pay_double_check_price_plan_change_form_id);
            String paymentLabelId = activity.getString(R.string.change_plan_auto_pay_double_check_pdof_id_apid);
            // Narrows through the form, its paragraphs and the payment element, then takes the
            // first option found as the card id.
            Element cardIdSelect = doc.select(cardIdFormId).select("p").select(paymentLabelId).select("option").first();
            response.setCardId(cardIdSelect.val());

            // Set amount
            String subTotalId = activity.getString(R.string.change_plan_landing_page_sub_total_id);
            String extractPriceLabelId = activity.getString(R.string.change_plan_landing_page_label);
            Elements pElements = doc.select(cardIdFormId).select("p");
            // Each paragraph with non-empty price text overwrites the amount, so the last match
            // wins; with no match the amount stays unset.
            for (Element element : pElements) {
                Elements extractPriceEl = element.select(subTotalId).select(extractPriceLabelId);
                if (!TextUtils.isEmpty(extractPriceEl.text())) {response.setAmount(element.select(subTotalId).select(extractPriceLabelId).text());}
            }
        }
        return response;
    }
}
