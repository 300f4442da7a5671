/*
 * Reports whether a change-plan confirmation page shows success. A null document gives false. The
 * result is true if the text under the confirmation heading selector equals the English or French
 * success message, or if the text under the PPC heading selector equals its English or French
 * heading, and false otherwise.
 */
package com.dormevex.mychatrapp.managePlan;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

public class ConfirmationParser extends BaseParser<Boolean> {
    @Override
    public Boolean parse(Activity activity,Document doc, String url){
        if(doc == null){
            return false;
        }
        String headingDiv = doc.select(activity.getString(R.string.change_plan_confirm_heading_div)).text();
        if(headingDiv.equals(activity.getString(R.string.change_plan_confirm_success_message_en))
                || headingDiv.equals(activity.getString(R.string.change_plan_confirm_success_message_fr))
                || doc.select(activity.getString(R.string.change_plan_confirmation_ppc_heading_div)).text().equals(activity.getString(R.string.change_plan_confirmation_ppc_heading_string_en))
                || doc.select(activity.getString(R.string.change_plan_confirmation_ppc_heading_div)).text().equals(activity.getString(R.string.change_plan_confirmation_ppc_heading_string_fr))){
            return true;
        }
        return false;
    }
}
