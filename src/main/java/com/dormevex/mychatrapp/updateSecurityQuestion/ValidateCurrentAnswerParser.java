/*
 * Reads the page shown after the current answer is validated into a SecurityQuestionListResponse
 * for the update form. If the page error selector finds text, only the error is set. Otherwise
 * each non-empty list item in the dropdown container becomes a map entry from its visible text to
 * the digits of its id, and the item with class selected also sets the selected index. The
 * description and three field labels are then copied from the reset-password form.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ValidateCurrentAnswerParser extends BaseParser<SecurityQuestionListResponse> {
    @Override
    public SecurityQuestionListResponse parse(Activity activity, Document htmlDocument, String pageResponse) {
        SecurityQuestionListResponse securityQuestionListResponse = new SecurityQuestionListResponse();
        String error = htmlDocument.select(activity.getString(R.string.validate_security_answer_error_div_id)).text();
        if (!TextUtils.isEmpty(error)) {
            securityQuestionListResponse.setError(htmlDocument.select(activity.getString(R.string.validate_security_answer_error_div_id)).text());
            return securityQuestionListResponse;
        }

        // Despite the name, keys are question texts and values are id digits; the fragment relies
        // on this to show texts and look up ids. Items with the same text overwrite one another.
        Map<String, String> securityQuestionsMapIdToName = new HashMap<>();
        Elements questions = htmlDocument.select(activity.getString(R.string.validate_security_answer_main_div))
                .select(activity.getString(R.string.validate_security_answer_dropdown_container)).select("li");
        for (int i = 0; i < questions.size(); i++) {
            Element element = questions.get(i);
            if (null != element && !TextUtils.isEmpty(element.text())) {
                if (element.hasClass("selected"))
                    securityQuestionListResponse.setSelectedSecurityQuestionIndex(element.attr("id").replaceAll("[^\\d.]", ""));
                securityQuestionsMapIdToName.put(element.text(), element.attr("id").replaceAll("[^\\d.]", ""));
            }
        }
        securityQuestionListResponse.setSecurityQuestionsMap(securityQuestionsMapIdToName);
        securityQuestionListResponse.setSecurityQuestionDescription(htmlDocument.select(activity.getString(R.string.validate_security_reset_password_form_id)).select(activity.getString(R.string.current_security_text_div)).text());
        // The form's div.labelDiv elements are read by position: the first gives the dropdown
        // text, the second the answer hint and the third the confirm hint; with fewer than three,
        // get throws IndexOutOfBoundsException.
        securityQuestionListResponse.setDropDownText(htmlDocument.select(activity.getString(R.string.validate_security_reset_password_form_id)).select("div.labelDiv").get(0).text());
        securityQuestionListResponse.setSecurityAnswerHint(htmlDocument.select(activity.getString(R.string.validate_security_reset_password_form_id)).select("div.labelDiv").get(1).text());
        securityQuestionListResponse.setConfirmSecurityAnswerHint(htmlDocument.select(activity.getString(R.string.validate_security_reset_password_form_id)).select("div.labelDiv").get(2).text());

        return securityQuestionListResponse;
    }
}
