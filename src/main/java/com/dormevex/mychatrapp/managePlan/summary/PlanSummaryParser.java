/*
 * Turns a fetched change-plan summary page into a PlanSummaryResponse. parse first finds one
 * container element with a selector read from string resources. It then reads each summary row by
 * pairing a section selector with shared left and right cell selectors, storing the label text and
 * the value text separately. The isTargetPlan flag, fixed at construction, decides where the
 * proration value comes from. Missing proration or minimum top-up values become "0".
 */
package com.dormevex.mychatrapp.managePlan.summary;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class PlanSummaryParser extends BaseParser<PlanSummaryResponse> {
    /**
     * Fixed once per parser by the constructor. When true, parse first tries to read the proration
     * value from an inline script and falls back to the page's adjustment row.
     */
    private boolean isTargetPlan;

    @Override
    public PlanSummaryResponse parse(Activity activity, Document document, String newDocument) {

        // Every lookup is scoped to this first match, except the script read and the right-section
        // check. The selectors come from string resources, so a change in the page markup is
        // handled by editing those resources.
        Element container = document.select(activity.getString(R.string.change_plan_summary_container_div)).first();

        PlanSummaryResponse data = new PlanSummaryResponse();
        // get(0) requires at least one heading match inside the container, or it throws.
        data.setTitle(container.select(activity.getString(R.string.change_plan_summary_heading_div)).get(0).text());

        // Label and value come from the same section through the left and right cell selectors.
        // jsoup's Elements.text() joins the text of all matches with spaces and returns an empty
        // string when nothing matches, so an absent row gives empty fields rather than an error.
        data.setCurrentAnniversaryDateString(container.select(activity.getString(R.string.change_plan_summary_current_anniversary_div))
                .select(activity.getString(R.string.change_plan_summary_left_div)).text());
        data.setCurrentAnniversaryDateValue(container.select(activity.getString(R.string.change_plan_summary_current_anniversary_div))
                .select(activity.getString(R.string.change_plan_summary_right_div)).text());

        data.setNewAnniversaryDateString(container.select(activity.getString(R.string.change_plan_summary_new_anniversary_div))
                .select(activity.getString(R.string.change_plan_summary_left_div)).text());
        data.setNewAnniversaryDateValue(container.select(activity.getString(R.string.change_plan_summary_new_anniversary_div))
                .select(activity.getString(R.string.change_plan_summary_right_div)).text());

        // In the previous-plan section, the first plan-details match holds the heading text and
        // the second holds the label and value cells. At least two matches are needed, or get(1)
        // throws.
        data.setPreviousPlanText(container.select(activity.getString(R.string.change_plan_summary_prev_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_plan_details_div)).get(0).text());
        data.setPreviousPlanString(container.select(activity.getString(R.string.change_plan_summary_prev_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_plan_details_div))
                .get(1).select(activity.getString(R.string.change_plan_summary_left_div)).text());
        data.setPreviousPlanValue(container.select(activity.getString(R.string.change_plan_summary_prev_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_plan_details_div))
                .get(1).select(activity.getString(R.string.change_plan_summary_right_div)).text());

        // Add-on rows use no index, so a missing add-on section leaves both add-on fields empty.
        data.setPrevPlanAddOnDetailsString(container.select(activity.getString(R.string.change_plan_summary_prev_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_add_on_details_div))
                .select(activity.getString(R.string.change_plan_summary_left_div)).text());
        data.setPrevPlanAddOnDetailsValue(container.select(activity.getString(R.string.change_plan_summary_prev_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_add_on_details_div))
                .select(activity.getString(R.string.change_plan_summary_right_div)).text());

        // New-plan rows follow the same pattern and index rules as the previous-plan rows.
        data.setNewPlanText(container.select(activity.getString(R.string.change_plan_summary_new_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_plan_details_div)).get(0).text());
        data.setNewPlanString(container.select(activity.getString(R.string.change_plan_summary_new_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_plan_details_div))
                .get(1).select(activity.getString(R.string.change_plan_summary_left_div)).text());
        data.setNewPlanValue(container.select(activity.getString(R.string.change_plan_summary_new_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_plan_details_div))
                .get(1).select(activity.getString(R.string.change_plan_summary_right_div)).text());

        data.setNewPlanAddOnDetailsString(container.select(activity.getString(R.string.change_plan_summary_new_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_add_on_details_div))
                .select(activity.getString(R.string.change_plan_summary_left_div)).text());
        data.setNewPlanAddOnDetailsValue(container.select(activity.getString(R.string.change_plan_summary_new_plan_details_div))
                .select(activity.getString(R.string.change_plan_summary_add_on_details_div))
                .select(activity.getString(R.string.change_plan_summary_right_div)).text());

        data.setProrationString(container.select(activity.getString(R.string.change_plan_summary_adjustment_div))
                .select(activity.getString(R.string.change_plan_summary_left_div)).text());
        // Outside target-plan mode, the adjustment row's right cell is used directly, and an empty
        // value is stored as "0". For example, "" becomes "0", while "-3.50" is kept as is.
        if (!isTargetPlan) {
            String prorationValue = container.select(activity.getString(R.string.change_plan_summary_adjustment_div))
                    .select(activity.getString(R.string.change_plan_summary_right_div)).text();
            if (TextUtils.isEmpty(prorationValue))
                data.setProrationValue("0");
            else
                data.setProrationValue(prorationValue);
        } else {
            try {
                // Takes a fixed line of a fixed script element's HTML and keeps the text between
                // the first and last double quote. For example, x = "5.00"; yields 5.00. A line
                // with no quote gives substring(0, -1), which throws and leads to the fallback.
                data.setProrationValue(document.getElementsByTag("script").get(21).getAllElements().get(0).html().split("\n")[74].substring(document.getElementsByTag("script").get(21).getAllElements().get(0).html().split("\n")[74].indexOf("\"") + 1, document.getElementsByTag("script").get(21).getAllElements().get(0).html().split("\n")[74].lastIndexOf("\"")));
            } catch (Exception e) {
                String prorationValue = container.select(activity.getString(R.string.change_plan_summary_adjustment_div))
                        .select(activity.getString(R.string.change_plan_summary_right_div)).text();
                if (TextUtils.isEmpty(prorationValue))
                    data.setProrationValue("0");
                else
                    data.setProrationValue(prorationValue);
            }

        }


        // Amount due has no default, so an absent row leaves an empty value rather than "0".
        data.setAmountDueString(container.select(activity.getString(R.string.change_plan_summary_amount_due_div))
                .select(activity.getString(R.string.change_plan_summary_left_div)).text());
        data.setAmountDueValue(container.select(activity.getString(R.string.change_plan_summary_amount_due_div))
                .select(activity.getString(R.string.change_plan_summary_right_div)).text());

        data.setExistingBalanceString(container.select(activity.getString(R.string.change_plan_summary_existing_bal_div))
                .select(activity.getString(R.string.change_plan_summary_left_div)).text());
        data.setExistingBalanceValue(container.select(activity.getString(R.string.change_plan_summary_existing_bal_div))
                .select(activity.getString(R.string.change_plan_summary_right_div)).text());
        data.setTopUpRequiredString(container.select(activity.getString(R.string.change_plan_summary_minimum_amount_div))
                .select(activity.getString(R.string.change_plan_summary_left_div)).text());
        String topUp = container.select(activity.getString(R.string.change_plan_summary_minimum_amount_div))
                .select(activity.getString(R.string.change_plan_summary_right_div)).text();
        // An empty minimum top-up cell becomes "0", while any non-empty text is stored unchanged.
        data.setTopUpRequiredValue(!TextUtils.isEmpty(topUp) ? topUp : "0");

        // The notation is the text of the taxationNote span in the notation section, matched on
        // the exact class attribute.
        data.setNotation(container.select(activity.getString(R.string.change_plan_double_check_notation_div))
                .select("span[class=taxationNote]").text());
        // Queried on the whole document rather than the container. The flag is true when the
        // rightSection div at the end of that class path has at least one child element. The
        // [class='...'] selectors compare the whole attribute, so an element with extra classes
        // would not match.
        data.setRightSectionHasElements(!document.select("div[class='PPCChangeDetailsDiv'] > div[class='PPCDetailsHolder'] > " +
                "div[class='PPCDetailsContainer'] > div[class='rightSection'] > *").isEmpty());

        return data;
    }

    /**
     * Fixes the proration source for every parse done by this instance.
     */
    public PlanSummaryParser(boolean isTargetPlan) {
        this.isTargetPlan = isTargetPlan;
    }
}
