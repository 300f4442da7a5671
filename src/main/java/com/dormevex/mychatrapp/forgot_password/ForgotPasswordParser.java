/*
 * Turns forgot-password HTML pages into ForgotPasswordResponse objects using jsoup selectors, most
 * of them read from string resources. parse reads the username or question page, and
 * parseValidResponse reads the page shown after an answer. Both always return a new response and
 * mark it as an error when the expected content is missing.
 */
package com.dormevex.mychatrapp.forgot_password;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ForgotPasswordParser extends BaseParser<ForgotPasswordResponse> {

    @Override
    public ForgotPasswordResponse parse(Activity activity, Document document, String url) {
        ForgotPasswordResponse loginResponse = new ForgotPasswordResponse();
        // The checks run in order: non-empty text in the forgot-password div's text div becomes
        // the error message first, then alert text, then a question under the main div with its
        // description; only if none match is the response flagged as an error.
        Elements errorTmp2 = document.select("div.forgotPasswordDiv").select("div.textDiv");
        if (!errorTmp2.text().isEmpty()) {
            loginResponse.setErrorMessage(document.select("div.forgotPasswordDiv").select("div.textDiv").text());
        } else if (!document.select(activity.getString(R.string.forgot_password_alert_msg_div)).text().isEmpty()) {
            loginResponse.setErrorMessage(document.select(activity.getString(R.string.forgot_password_alert_msg_div)).text());
        } else if (document.select(activity.getString(R.string.forgot_password_main_div))
                .select(activity.getString(R.string.forgot_password_question_div)).size() > 0) {
            loginResponse.setQuestion(document
                    .select(activity.getString(R.string.forgot_password_main_div))
                    .select(activity.getString(R.string.forgot_password_question_div))
                    .text());
            loginResponse.setDescription(document
                    .select(activity.getString(R.string.forgot_password_main_div))
                    .select(activity.getString(R.string.forgot_password_text_div))
                    .text());
        } else {
            loginResponse.setErrorResponse(true);
        }
        return loginResponse;
    }


    public ForgotPasswordResponse parseValidResponse(Activity activity,
                                                     Document document, String url) {
        ForgotPasswordResponse loginResponse = new ForgotPasswordResponse();

        // Success requires both a URL containing successForgotPasswordPage and, in the element
        // after the reset-password header, text containing the success string; that element's text
        // becomes the description.
        if (url.contains("successForgotPasswordPage") &&
                document.select("div[class=resetPassword_HeaderDiv subheading_solid]").next().text()
                        .contains(activity.getString(R.string.forgot_password_success))) {
            loginResponse.setDescription(document.select("div[class=resetPassword_HeaderDiv " +
                    "subheading_solid]").next().text());
        } else {
            loginResponse.setErrorResponse(true);
        }
        return loginResponse;
    }
}
