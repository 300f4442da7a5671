/*
 * Turns the autopay change-plan confirmation HTML page into a
 * PlanDoubleCheckDetailsAutoPayResponse, using selectors stored as string resources. It pulls the
 * hidden form token, two section titles, two label-to-price maps and the first line of a notation
 * block; a null document yields null, which the fragment shows as an error. Rows whose description
 * holds the question-mark image are left out of both maps.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheckAutopay;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PlanDoubleCheckDetailsAutoPayParser extends BaseParser<PlanDoubleCheckDetailsAutoPayResponse> {
    @Override
    public PlanDoubleCheckDetailsAutoPayResponse parse(Activity activity, Document response, String baseUrl) {

        PlanDoubleCheckDetailsAutoPayResponse planDoubleCheckDetailsResponse = null;

        if (response != null) {

            // The titles below take the first and the second span matching the title selector
            // inside the form; get throws when fewer than two match.
            planDoubleCheckDetailsResponse = new PlanDoubleCheckDetailsAutoPayResponse();

            // The token is the value of the input inside the form whose name is the taglib token
            // string; Elements.val gives an empty string when nothing matches.
            String paymentToken = response.select(activity.getString(R.string.change_plan_auto_pay_double_check_form_id)).select("input[name="+activity.getString(R.string.taglib_html_token)+"]").val();

            planDoubleCheckDetailsResponse.setPaymentToken(paymentToken);

            // Regular Plan
            String regularTitle = response
                    .select(activity.getString(R.string.change_plan_auto_pay_double_check_form_id))
                    .select(activity.getString(R.string.change_plan_auto_pay_double_check_title_span))
                    .get(0)
                    .text();
            planDoubleCheckDetailsResponse.setRegularTitle(regularTitle);

            // Auto Pay Plan
            String autoPayTitle = response
                    .select(activity.getString(R.string.change_plan_auto_pay_double_check_form_id))
                    .select(activity.getString(R.string.change_plan_auto_pay_double_check_title_span))
                    .get(1)
                    .text();
            planDoubleCheckDetailsResponse.setAutoPayTitle(autoPayTitle);

            // The grey box blocks inside the noprint div hold the autopay rows directly, and the
            // regular rows come from a sibling placed before them.
            Elements detailsElements = response
                    .select(activity.getString(R.string.change_plan_auto_pay_double_check_form_id))
                    .select(activity.getString(R.string.change_plan_auto_pay_double_check_noprint_div))
                    .select(activity.getString(R.string.change_plan_auto_pay_double_check_grey_box_div));

            // Each prev steps back one sibling; the third step also keeps only a sibling matching
            // the clearfix selector, and that element's p tags become the regular rows.
            Elements regularSummaryRows = detailsElements
                    .prev()
                    .prev()
                    .prev(activity.getString(R.string.change_plan_auto_pay_double_check_clearfix_div))
                    .select("p");

            // LinkedHashMap keeps page order for the adapters; a repeated label overwrites the
            // earlier price but keeps its first position.
            Map<String, String> regularDetails = new LinkedHashMap<>();

            for (Element regularSummaryRow : regularSummaryRows){

                Elements imagesInDescription = regularSummaryRow.select(activity.getString(R.string.change_plan_auto_pay_double_check_summary_description_span)).select(activity.getString(R.string.change_plan_auto_pay_double_check_questionmark_img));
                // Rows whose description contains the question-mark image are skipped.
                if (imagesInDescription.size() == 0)
                    regularDetails.put(regularSummaryRow.select(activity.getString(R.string.change_plan_auto_pay_double_check_summary_description_span)).text(), regularSummaryRow.select(activity.getString(R.string.change_plan_auto_pay_double_check_summary_prices_span)).text());
            }

            planDoubleCheckDetailsResponse.setRegularDetails(regularDetails);

            Elements autoPayDetailsRows = detailsElements.select("p");

            Map<String, String> autoPayDetails = new LinkedHashMap<>();

            for (Element autoPayRow : autoPayDetailsRows){

                Elements imagesInDescription = autoPayRow.select(activity.getString(R.string.change_plan_auto_pay_double_check_summary_description_span)).select(activity.getString(R.string.change_plan_auto_pay_double_check_questionmark_img));
                if (imagesInDescription.size() == 0)
                    autoPayDetails.put(autoPayRow.select(activity.getString(R.string.change_plan_auto_pay_double_check_summary_description_span)).text(), autoPayRow.select(activity.getString(R.string.change_plan_auto_pay_double_check_summary_prices_span)).text());
            }

            planDoubleCheckDetailsResponse.setAutoPayDetails(autoPayDetails);

            // Keeps the first notation span's inner HTML up to its first <br>, or the whole HTML
            // when there is none; get(0) throws if no span matches. The fragment renders this text
            // as HTML.
            String notationText = response.select(activity.getString(R.string.change_plan_notation_border_div)).select("span").get(0).html().split("<br>")[0];

            planDoubleCheckDetailsResponse.setNotationText(notationText);

        }

        return planDoubleCheckDetailsResponse;

    }
}
