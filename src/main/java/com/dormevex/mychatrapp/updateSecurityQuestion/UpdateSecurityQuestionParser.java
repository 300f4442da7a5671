/*
 * Turns the HTML page returned after posting a new security question into an
 * UpdateSecurityQuestionResponse. Page error text wins: when the error selector finds any, only
 * errorMsg is set. Otherwise the success flag is set when the success block contains the English
 * or the French success message, and any other page yields null.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

public class UpdateSecurityQuestionParser extends BaseParser<UpdateSecurityQuestionResponse> {
    @Override
    public UpdateSecurityQuestionResponse parse(Activity activity, Document htmlDocument, String pageResponse) {
        UpdateSecurityQuestionResponse response = new UpdateSecurityQuestionResponse();

        // Check for any error;
        String error = htmlDocument.select(activity.getString(R.string.update_security_error_id)).text();

        if (!TextUtils.isEmpty(error)) {
            // Runs the same selector again, so the text equals error above.
            response.setErrorMsg(htmlDocument.select(activity.getString(R.string.update_security_error_id)).text());
            return response;
        }

        String success = htmlDocument.select(activity.getString(R.string.security_answer_success_div_id)).text();

        // Uses contains rather than equals, so the message still matches when the block holds
        // other text around it.
        if (success.contains(activity.getString(R.string.security_answer_success_message_en)) ||
                success.contains(activity.getString(R.string.security_answer_success_message_fr))) {
            response.setSuccess(true);
            return response;
        }
        // The presenter treats null as a generic malfunction error.
        return null;
    }
}
