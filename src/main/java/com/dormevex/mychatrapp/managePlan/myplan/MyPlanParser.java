/*
 * Turns the change-plan HTML page into a PlanResponse holding two ordered lists of Plan objects,
 * one for auto-pay plans and one for regular plans, plus section titles, tab headers and the
 * current add-on text. Selectors and XPath expressions come from string resources read through the
 * passed Activity, so the markup rules live outside the code. Each plan is a table inside its
 * section block: a table with a heading span becomes a header row, and any other table becomes a
 * full plan whose details are read from a hidden sibling div keyed by the plan ID. Parsing also
 * records the current plan's ID on the MainActivity's user data.
 */
package com.dormevex.mychatrapp.managePlan.myplan;

import android.app.Activity;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;
import com.dormevex.mychatrapp.managePlan.PlanType;
import com.dormevex.mychatrapp.managePlan.data.Plan;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import us.codecraft.xsoup.Xsoup;

public class MyPlanParser extends BaseParser<PlanResponse> {

    /**
     * Both sections go through the same steps, but only the auto-pay section is optional; the
     * regular section must be present or parsing throws.
     */
    @Override
    public PlanResponse parse(Activity activity, Document htmlDoc, String url) {
        PlanResponse parsedData= new PlanResponse();
        List<Plan> regularPlansList = new LinkedList<>();
        // The tab container scopes the section, tab-header and plan-table lookups, while the
        // add-on info a few lines below is read from the whole document.
        Elements table = htmlDoc.select(activity.getString(R.string.change_plan_tab_div));

        Elements regularPlans = table.select(activity.getString(R.string.change_plan_regular_plan_id));
        // get(0) throws when no regular-plans block matches, so the page must contain one, and
        // only the first block is used.
        Element onePageRegularPlan = regularPlans.get(0); //one type of plans on one page

        // Jsoup's select also matches the block itself if it is a div, so index 1 is the second
        // div in that combined match, and fewer than two divs throws.
        parsedData.setRegularPlanTitle(onePageRegularPlan.select("div").get(1).text()); // Regular Plans Title
        parsedData.setCurrentAddOnInfoString(htmlDoc.select(activity.getString(R.string.change_plan_current_add_ons_div)).text());

        //parsing the "autoPay" plans
        Elements autoPayPlans = table.select(activity.getString(R.string.change_plan_auto_pay_plan_id));
        // With no auto-pay block, the auto-pay list, title and header stay null in the response.
        if (!autoPayPlans.isEmpty()) {
            Element onePageAutoPayPlan = autoPayPlans.get(0); //one type of plans on one page

            parsedData.setAutoPayPlanTitle(onePageAutoPayPlan.select("div").get(1).text()); // Auto Pay Plans Title
            List<Plan> autoPayPlansList = new LinkedList<>();
            for (Element innerPlan : onePageAutoPayPlan.select("table")) { //inner plans elements
                Elements headerSpanText = innerPlan.select("td").select(activity.getString(R.string.change_plan_heading_span));
                Plan regularPlanObject = new Plan();
                // This is rewritten on every pass with the same tab text, so it is only set when
                // the block holds at least one table.
                parsedData.setAutoPayPlanHeader(table.select("div").select("ul[class=tabs]").select("li[class~=pacPlansTab]").text());

                regularPlanObject.setPlanCategory(innerPlan.attr("class").trim());

                // Matching against the serialized attribute string lets the expired marker sit in
                // any attribute name or value of the table.
                if (innerPlan.attributes().toString().contains(activity.getString(R.string.change_plan_expired))) {
                    regularPlanObject.setExpired(true);
                } else {
                    regularPlanObject.setExpired(false);
                }
                // A table with a heading span is a section header row, so only its title, header
                // flag, category and expired state are filled in.
                if (headerSpanText.size() > 0) {
                    regularPlanObject.setHeader(true);
                    regularPlanObject.setPlanTitle(headerSpanText.text());
                    autoPayPlansList.add(regularPlanObject);
                } else {

                    regularPlanObject.setPlanId(innerPlan.select(activity.getString(R.string.change_plan_auto_pay_plan_id_input)).val());

                    Elements tableRow = innerPlan.select("td");
                    // Include items whose text contains this offer name supply the auto-pay bonus
                    // string, and if several match, the last one wins.
                    String offerName = innerPlan.select("input[name=offerName]").val();

                    // The title is read by XPath from the last cell and the amount from the first,
                    // so a table with no td cells throws here.
                    regularPlanObject.setPlanTitle(Xsoup.compile(activity.getString(R.string.change_plan_plan_name)).evaluate(tableRow.get(tableRow.size()-1)).getElements().text());
                    regularPlanObject.setPlanAmount(Xsoup.compile(activity.getString(R.string.change_plan_plan_amount)).evaluate(innerPlan.select("td").get(0)).getElements().text());

                    // The details live in a hidden div among the plan table's siblings, narrowed
                    // to the container whose selector is formatted with this plan's ID, so the
                    // plan ID must already be set.
                    Elements planInclude = innerPlan.siblingElements().select(activity.getString(R.string.change_plan_details_hidden_div)).select(activity.getString(R.string.change_plan_auto_plan_id_container_div,regularPlanObject.getPlanId())).select(activity.getString(R.string.change_plan_includes_section_div)).select("li");

                    Map<String, Boolean> planDetails = new LinkedHashMap<>();
                    for (Element includeItem : planInclude) {
                        // Keys keep page order, and the value is true when any link in the item
                        // has an href. Two items with the same text collapse into one entry that
                        // holds the later value.
                        planDetails.put(includeItem.text(), includeItem.select("a").hasAttr("href"));
                        if (includeItem.text().contains(offerName)) {
                            regularPlanObject.setAutoPayBonusString(includeItem.text());
                        }
                    }
                    //an auto pay plan carrying the current plan class is the user's current plan
                    if (innerPlan.select(activity.getString(R.string.change_plan_current_plan_class)).size() > 0) {
                        ((MainActivity) activity).getUserData().setPlanId(regularPlanObject.getPlanId());
                        // The cast above requires a MainActivity. The stored plan ID is
                        // overwritten by each later current plan, and the regular loop runs after
                        // this one, so a current regular plan wins over an auto-pay one.
                        regularPlanObject.setCurrentPlan(true);
                    }

                    regularPlanObject.setBonusDisclaimerString(innerPlan.siblingElements().select(activity.getString(R.string.change_plan_details_hidden_div)).select(activity.getString(R.string.change_plan_auto_plan_id_container_div, regularPlanObject.getPlanId())).select(activity.getString(R.string.change_plan_bonus_claimer_span)).text());
                    regularPlanObject.setPlanDetails(planDetails);
                    regularPlanObject.setBonusString(fixBonusString(innerPlan.select(activity.getString(R.string.change_plan_bonus_string_td)).text()));
                    // Auto-pay plans take their type from a hidden input, while regular plans get
                    // the fixed REGULAR_PLAN value.
                    regularPlanObject.setPlanTypeString(innerPlan.select("input[name=typeOfPlan]").val());
                    regularPlanObject.setTargetedOffer(false);
                    autoPayPlansList.add(regularPlanObject);
                }
            }
            parsedData.setAutoPayPlanList(autoPayPlansList);
        }

        //parse regular plans
        for (Element innerPlan : onePageRegularPlan.select("table")) { //inner plans elements
            Elements headerSpanText = innerPlan.select("td").select(activity.getString(R.string.change_plan_heading_span));
            Plan regularPlanObject = new Plan();
            // This is the same per-pass header write as in the auto-pay loop, but it reads the
            // regular-plans tab.
            parsedData.setRegularPlanHeader(table.select("div").select("ul[class=tabs]").select("li[class~=regPlansTab]").text());
            regularPlanObject.setPlanCategory(innerPlan.attr("class").trim());
            if (innerPlan.attributes().toString().contains(activity.getString(R.string.change_plan_expired))) {
                regularPlanObject.setExpired(true);
            } else {
                regularPlanObject.setExpired(false);
            }

            if (headerSpanText.size() > 0) {
                regularPlanObject.setHeader(true);
                regularPlanObject.setPlanTitle(headerSpanText.text());
                regularPlansList.add(regularPlanObject);
            } else {
                // Unlike the auto-pay loop, this loop sets the header flag to false on non-header
                // rows.
                regularPlanObject.setHeader(false);
                regularPlanObject.setPlanId(innerPlan.select(activity.getString(R.string.change_plan_regular_plan_id_input)).val());
                regularPlanObject.setBonusString(fixBonusString(innerPlan.select(activity.getString(R.string.change_plan_bonus_string_td)).text()));
                Elements tableRow = innerPlan.select("td");
                regularPlanObject.setPlanTitle(Xsoup.compile(activity.getString(R.string.change_plan_plan_name)).evaluate(tableRow.get(tableRow.size()-1)).getElements().text());
                regularPlanObject.setPlanAmount(Xsoup.compile(activity.getString(R.string.change_plan_plan_amount)).evaluate(innerPlan.select("td").get(0)).getElements().text());

                // This one detail container feeds the include list, the add-on check and the bonus
                // disclaimer, and it is matched with the regular-plan container selector.
                Elements div = innerPlan.siblingElements().select(activity.getString(R.string.change_plan_details_hidden_div)).select(activity.getString(R.string.change_plan_plan_id_container_div, regularPlanObject.getPlanId()));
                Elements planIncludes = div.select(activity.getString(R.string.change_plan_includes_section_div)).select("li");
                Map<String, Boolean> planDetails = new LinkedHashMap<>();
                for (Element includeItem : planIncludes) {
                    planDetails.put(includeItem.text(), includeItem.select("a").hasAttr("href"));
                }

                // The add-on flag is only ever set to true; with no add-on section, it keeps
                // Plan's default.
                if (div.select(activity.getString(R.string.change_plan_add_on_section_div)).size() > 0) {
                    regularPlanObject.setAddOns(true);
                }

                regularPlanObject.setPlanDetails(planDetails);
                //a regular plan carrying the current plan class is the user's current plan
                if (innerPlan.select(activity.getString(R.string.change_plan_current_plan_class)).size() > 0) {
                    ((MainActivity) activity).getUserData().setPlanId(regularPlanObject.getPlanId());
                    regularPlanObject.setCurrentPlan(true);
                }
                regularPlanObject.setBonusDisclaimerString(div.select(activity.getString(R.string.change_plan_bonus_claimer_span)).text());
                regularPlanObject.setPlanTypeString(PlanType.REGULAR_PLAN.getPlan());
                regularPlanObject.setTargetedOffer(false);
                regularPlansList.add(regularPlanObject);
            }
        }
        // The list is set even when empty, so the regular list is never null after parse returns.
        parsedData.setRegularPlanList(regularPlansList);

        return parsedData;
    }

    /**
     * Pads plus signs and Bonus/Prime in three casings with spaces, then collapses double spaces
     * and trims. For example, "PrimeBonus" becomes "Prime Bonus ", then " Prime  Bonus ", then "
     * Prime Bonus ", and finally trims to "Prime Bonus".
     */
    private static String fixBonusString(String html) {
        if (html == null) return "";
        html = html.replace("+", " + ");
        html = html.replace("Bonus", " Bonus ");
        html = html.replace("BONUS", " BONUS ");
        html = html.replace("bonus", " bonus ");
        html = html.replace("Prime", " Prime ");
        html = html.replace("PRIME", " PRIME ");
        html = html.replace("prime", " prime ");
        // This is a single pass, so a run of three spaces only shrinks to two.
        html = html.replace("  ", " ");
        html = html.trim();

        return html;
    }

}
