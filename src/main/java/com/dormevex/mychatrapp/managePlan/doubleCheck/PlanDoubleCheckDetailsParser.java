/*
 * Builds a PlanDoubleCheckDetailsResponse from the HTML of the plan-change review page. Every CSS
 * selector except the proration one comes from string resources read through the activity. Each
 * row section is selected inside a single container and then split into a left cell and a right
 * cell. The combined text of each cell is stored as a string.
 */
package com.dormevex.mychatrapp.managePlan.doubleCheck;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class PlanDoubleCheckDetailsParser extends BaseParser<PlanDoubleCheckDetailsResponse> {
    @Override
    public PlanDoubleCheckDetailsResponse parse(Activity activity, Document html, String url) {
        PlanDoubleCheckDetailsResponse response = new PlanDoubleCheckDetailsResponse();

        // The container selector must match. Only the first match is used, and every later select
        // is scoped to it.
        Element container = html.select(activity.getString(R.string.change_plan_double_check_container_div)).first();

        // text() on an Elements list joins the text of all matches with spaces and returns an
        // empty string when nothing matches, so a missing row becomes "" rather than null.
        response.setTitle(container.select(activity.getString(R.string.change_plan_double_check_heading_div)).text());

        // The same section selector runs twice, once narrowed to the left cell and once to the
        // right. If a section holds several rows, their left texts and right texts are each joined
        // separately.
        response.setNewPlanString(container.select(activity.getString(R.string.change_plan_double_check_new_plan_details_div)).select(activity.getString(R.string.change_plan_double_check_left_div)).text());
        response.setNewPlanValue(container.select(activity.getString(R.string.change_plan_double_check_new_plan_details_div)).select(activity.getString(R.string.change_plan_double_check_right_div)).text());

        response.setNewAddonString(container.select(activity.getString(R.string.change_plan_double_check_new_addOns_div)).select(activity.getString(R.string.change_plan_double_check_left_div)).text());
        response.setNewAddonValue(container.select(activity.getString(R.string.change_plan_double_check_new_addOns_div)).select(activity.getString(R.string.change_plan_double_check_right_div)).text());

        response.setAmountDueString(container.select(activity.getString(R.string.change_plan_double_check_amount_due_div)).select(activity.getString(R.string.change_plan_double_check_left_div)).text());
        response.setAmountDueValue(container.select(activity.getString(R.string.change_plan_double_check_amount_due_div)).select(activity.getString(R.string.change_plan_double_check_right_div)).text());

        response.setExistingBalanceBeforeChangeString(container.select(activity.getString(R.string.change_plan_double_check_existing_bal_before_div)).select(activity.getString(R.string.change_plan_double_check_left_div)).text());
        response.setExistingBalanceBeforeChangeValue(container.select(activity.getString(R.string.change_plan_double_check_existing_bal_before_div)).select(activity.getString(R.string.change_plan_double_check_right_div)).text());

        response.setExistingBalanceAfterChangeString(container.select(activity.getString(R.string.change_plan_double_check_existing_bal_after_div)).select(activity.getString(R.string.change_plan_double_check_left_div)).text());
        response.setExistingBalanceAfterChangeValue(container.select(activity.getString(R.string.change_plan_double_check_existing_bal_after_div)).select(activity.getString(R.string.change_plan_double_check_right_div)).text());

        // Notation is taken whole from the container, with no left/right split.
        response.setNotation(container.select(activity.getString(R.string.change_plan_double_check_notation_div)).text());

        // This selector is written inline. class~=prorationAdjustment is a regex test on the whole
        // class attribute, so any element whose class list contains that text matches, not just an
        // exact class name.
        response.setProrationString(container.select("div[class~=prorationAdjustment]").select(activity.getString(R.string.change_plan_double_check_left_div)).text());
        response.setProrationValue(container.select("div[class~=prorationAdjustment]").select(activity.getString(R.string.change_plan_double_check_right_div)).text());

        return response;

    }
}
