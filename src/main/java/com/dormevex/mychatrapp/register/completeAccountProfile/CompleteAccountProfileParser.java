/*
 * Pulls the profile screen's title, subtitle and four field labels out of an HTML page with jsoup,
 * using CSS selectors stored in string resources. The labels are read by position among the form's
 * field elements and lose their asterisks here; the fragment adds its own asterisk back.
 */
package com.dormevex.mychatrapp.register.completeAccountProfile;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CompleteAccountProfileParser extends BaseParser<CompleteAccountProfileResponse> {

    @Override
    public CompleteAccountProfileResponse parse(Activity activity, Document document, String mUrl) {
        CompleteAccountProfileResponse completeAccountProfileResponse = new CompleteAccountProfileResponse();
        completeAccountProfileResponse.setTitle(document.select(activity
                .getString(R.string.register_profile_title_div)).text());
        completeAccountProfileResponse.setSubTitle(document.select(activity
                .getString(R.string.register_profile_sub_title_div)).text());
        // Position decides meaning: 0 is phone, 1 first name, 2 last name and 3 date of birth, and
        // fewer than four matches makes get throw.
        Elements formElements = document.select(activity.getString(R.string.register_profile_form_id))
                .select(activity.getString(R.string.register_profile_form_fields_div));
        // For example, "Phone number*" becomes "Phone number".
        completeAccountProfileResponse.setPhoneNumberText(formElements.get(0).text().replaceAll("\\*", ""));
        completeAccountProfileResponse.setFirstNameText(formElements.get(1).text().replaceAll("\\*", ""));
        completeAccountProfileResponse.setLastNameText(formElements.get(2).text().replaceAll("\\*", ""));
        completeAccountProfileResponse.setDobText(formElements.get(3).text().replaceAll("\\*", ""));
        return completeAccountProfileResponse;
    }
}
