/*
 * Turns the fetched SIM swap page, a Jsoup Document, into a SimSwapResponse using CSS selectors
 * kept in string resources. If the error selector matches any text, only the error message is set
 * and returned. Otherwise it reads the heading, intro, customer name and phone, and the current
 * and new SIM card texts.
 */
package com.dormevex.mychatrapp.simSwap;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

public class SimSwapParser extends BaseParser<SimSwapResponse> {

    @Override
    public SimSwapResponse parse(Activity activity, Document document, String url) {
        SimSwapResponse simSwapResponse = new SimSwapResponse();
        // Elements.text() joins the text of every match and is empty when nothing matches, so a
        // page without the error element falls through to normal parsing.
        if (!TextUtils.isEmpty((document.select(activity.getString(R.string.sim_swap_div_error_text)).text()))) {
            simSwapResponse.setErrorMessage(document.select(activity.getString(R.string.sim_swap_div_error_text)).text());
            return simSwapResponse;
        }
        simSwapResponse.setHeader(document.select(activity.getString(R.string.sim_swap_sub_heading_class)).text());
        simSwapResponse.setSubHeader(document.select(activity.getString(R.string.sim_swap_main_div)).select("p").select(activity.getString(R.string.sim_swap_intro_id)).text());
        // next() takes the sibling after each matched label element, so the value beside the name
        // or phone label is read rather than the label itself.
        simSwapResponse.setUserName(document.select(activity.getString(R.string.sim_swap_customer_details_div)).select(activity.getString(R.string.sim_swap_customer_name_div)).next().text());
        simSwapResponse.setPhoneNumber(document.select(activity.getString(R.string.sim_swap_customer_details_div)).select(activity.getString(R.string.sim_swap_customer_phone_number_div)).next().text());
        simSwapResponse.setSimCardNumberText(document.select("p").select(activity.getString(R.string.sim_swap_sim_card_number_id)).text());
        // Indexes into all divs under the card details block. At least four must exist, or get
        // throws here, outside the try.
        simSwapResponse.setCurrentSimCardText(document.select(activity.getString(R.string.sim_swap_simCardDetails_div)).select("div").get(1).text());
        simSwapResponse.setNewSimCardText(document.select(activity.getString(R.string.sim_swap_simCardDetails_div)).select("div").get(3).text());
        // The sixth div may be absent. The resulting exception is logged, the new card number
        // stays unset, and the rest of the response is still returned.
        try {
            simSwapResponse.setNewSimCardNumber(document.select(activity.getString(R.string.sim_swap_simCardDetails_div)).select("div").get(5).text());
        } catch (Exception e) {
            Log.e(this.getClass().getName(), e.toString());
        }
        return simSwapResponse;
    }
}
