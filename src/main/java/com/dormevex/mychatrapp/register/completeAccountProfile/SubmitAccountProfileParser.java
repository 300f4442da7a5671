/*
 * Turns the jsoup Document returned by the profile-submit request into a
 * SubmitAccountProfileResponse, with every CSS selector taken from string resources through the
 * given Activity. It picks one of three outcomes in order: an error message, a
 * profile-already-exists notice, or the texts of the verification-code screen. It returns a
 * response object in every case.
 */
package com.dormevex.mychatrapp.register.completeAccountProfile;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

public class SubmitAccountProfileParser extends BaseParser<SubmitAccountProfileResponse> {
    @Override
    public SubmitAccountProfileResponse parse(Activity activity, Document document, String urlString) {
        SubmitAccountProfileResponse submitAccountProfileResponse = new SubmitAccountProfileResponse();


        // A selector with no matches yields empty text in jsoup, so this branch runs only when the
        // error element exists and has text. Then only errorString is set and every other field
        // keeps its default.
        if (!TextUtils.isEmpty(document.select(activity.getString(R.string.register_profile_submit_error_id)).text())) {
            submitAccountProfileResponse.setErrorString(document.select(activity.getString(R.string.register_profile_submit_error_id)).text());

        } else {
            // The page text must equal one of the two localized resource strings exactly. Any
            // other text, including extra whitespace, falls through to the verification-code
            // branch.
            if (document.select(activity.getString(R.string.register_profile_exists_div)).text().equals(activity.getString(R.string.register_profile_exists_string_en)) || document.select(activity.getString(R.string.register_profile_exists_div)).text().equals(activity.getString(R.string.register_profile_exists_string_fr))) {
                submitAccountProfileResponse.setProfileExists(true);
                // The title is scoped by a literal class selector here but by a resource selector
                // in the other branch.
                submitAccountProfileResponse.setTitle(document.select("div.customerProfileDiv").select(activity.getString(R.string.register_profile_verification_code_div_sub_heading)).text());
                submitAccountProfileResponse.setSubTitle(document.select(activity.getString(R.string.register_profile_exists_div)).text());

            } else {

                submitAccountProfileResponse.setTitle(document.select(activity.getString(R.string.register_profile_verification_code_div)).select(activity.getString(R.string.register_profile_verification_code_div_sub_heading)).text());
                submitAccountProfileResponse.setSubTitle(document.select(activity.getString(R.string.register_profile_verification_code_div)).select(activity.getString(R.string.register_profile_verification_code_div_heading1)).text());
                // next() takes the sibling element that follows the heading, so the description
                // comes from whatever element comes after the subtitle heading.
                submitAccountProfileResponse.setVerificationCodeDescription(document.select(activity.getString(R.string.register_profile_verification_code_div)).select(activity.getString(R.string.register_profile_verification_code_div_heading1)).next().text());
                submitAccountProfileResponse.setVerificationCodeText(document.select(activity.getString(R.string.register_profile_verification_code_form)).select(activity.getString(R.string.register_profile_cust_profile_form_div)).text());
                submitAccountProfileResponse.setNoCodeText(document.select(activity.getString(R.string.register_profile_verification_code_form)).select(activity.getString(R.string.register_profile_text_div)).text());
                submitAccountProfileResponse.setSendAgainText(document.select(activity.getString(R.string.register_profile_verification_code_form)).select(activity.getString(R.string.register_profile_verification_code_send_again_id)).text());


            }
        }


        return submitAccountProfileResponse;
    }
}
