package com.dormevex.mychatrapp.managePlan.Plan;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;
import com.dormevex.mychatrapp.managePlan.data.AddOn;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads the add-ons offered with a plan from the add-ons page, one AddOn per row.
 */
public class AddOnParser extends BaseParser<ArrayList<AddOn>> {

    @Override
    public ArrayList<AddOn> parse(Activity activity, Document htmlDoc, String url) {
        // A page with the list but no rows returns this list empty, not null.
        ArrayList<AddOn> addOns = new ArrayList<>();

        // Throws when the page has no add-on list, so dataParser returns null for any other page.
        Element list = htmlDoc.select(activity.getString(R.string.change_plan_add_ons_list_div)).first();

        for (Element row : list.select(activity.getString(R.string.change_plan_add_ons_row_div))) {
            AddOn addOn = new AddOn();
            // A row missing any input or span gives "" for that field rather than failing.
            addOn.setId(row.select(activity.getString(R.string.change_plan_add_ons_id_input)).val());
            addOn.setAmount(row.select(activity.getString(R.string.change_plan_add_ons_amount_span)).text());
            addOn.setPerMonth(row.select(activity.getString(R.string.change_plan_add_ons_per_month_span)).text());
            addOn.setDescription(row.select(activity.getString(R.string.change_plan_add_ons_description_span)).text());
            addOns.add(addOn);
        }

        return addOns;
    }
}
