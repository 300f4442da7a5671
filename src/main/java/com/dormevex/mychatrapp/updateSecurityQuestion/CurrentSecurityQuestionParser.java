/*
 * Turns the HTML of the current security question page into a CurrentSecurityQuestionResponse
 * using jsoup CSS selectors stored as string resources. Each field narrows its search inside the
 * elements matched by the main div selector.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

public class CurrentSecurityQuestionParser extends BaseParser<CurrentSecurityQuestionResponse> {

    public CurrentSecurityQuestionParser() {
    }

    @Override
    public CurrentSecurityQuestionResponse parse(Activity activity, Document doc, String url) {
        CurrentSecurityQuestionResponse response = new CurrentSecurityQuestionResponse();
        response.setDescriptionText(doc.select(activity.getString(R.string.current_security_main_div))
                .select(activity.getString(R.string.current_security_text_div)).text());
        // The first label match gives the question text and the second (index 1) gives the hint.
        // The page needs at least two label matches: with none, first() returns null, and with
        // fewer than two, get(1) throws.
        response.setQuestionText(doc.select(activity.getString(R.string.current_security_main_div))
                .select(activity.getString(R.string.current_security_label_div)).first().text());
        response.setHintText(doc.select(activity.getString(R.string.current_security_main_div))
                .select(activity.getString(R.string.current_security_label_div)).get(1).text());
        // currentQuestion comes from the value attribute of the matched input, not its text. val()
        // reads the first match and yields an empty string when nothing matches.
        response.setCurrentQuestion(doc.select(activity.getString(R.string.current_security_main_div))
                .select(activity.getString(R.string.current_security_input_div))
                .select(activity.getString(R.string.current_security_input_id)).val());
        return response;
    }
}
