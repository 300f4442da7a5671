/*
 * Turns the HTML page returned after posting the inquiry form into a response that carries either
 * a success message or an error message. It finds the result block with a selector read from
 * string resources. A non-blank error element inside that block wins; otherwise the trimmed text
 * of the success element becomes the message.
 */
package com.dormevex.mychatrapp.support.contact_us.general_inquiries;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ContactUsGeneralInquiriesParser extends BaseParser<ContactUsGeneralInquiriesResponse> {
    @Override
    public ContactUsGeneralInquiriesResponse parse(Activity activity, Document document, String url) {
        ContactUsGeneralInquiriesResponse response = new ContactUsGeneralInquiriesResponse();
        try {
            // first() returns null when nothing matches, and the chained select on that null then
            // throws; the catch below turns this into the generic error.
            Element errorElement = document.select(activity.getString(R.string.general_inquiry_result_form_div))
                    .first().select(activity.getString(R.string.general_inquiry_result_form_div_error)).first();
            // An error element that exists but holds only whitespace is treated as success.
            if (errorElement == null || TextUtils.isEmpty(errorElement.text().trim())) {
                response.setSuccessString(document.select(activity.getString(R.string.general_inquiry_result_form_div)).first().select(activity.getString(R.string.general_inquiry_result_form_div_success)).first().text().trim());
            } else {
                response.setErrorString(errorElement.text().trim());
            }
        } catch (Exception e) {
            // Any exception, including a missing success element, ends up here, so parse returns a
            // response rather than throwing.
            response.setErrorString(activity.getString(R.string.app_malfunction_generic_error));
        }
        return response;
    }
}
