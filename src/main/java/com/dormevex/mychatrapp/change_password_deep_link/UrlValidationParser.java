/*
 * Turns the page loaded from a reset-password link into a ResetPasswordDeepLinkResponse. If the
 * error element holds an apology text, only the error is set and returned. Otherwise the title,
 * description, two field labels, password rules and button text are read from the page with CSS
 * selectors. A null document gives null.
 */
package com.dormevex.mychatrapp.change_password_deep_link;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class UrlValidationParser extends BaseParser<ResetPasswordDeepLinkResponse> {
    @Override
    public ResetPasswordDeepLinkResponse parse(Activity context, Document document, String url) {
        if (document != null) {
            ResetPasswordDeepLinkResponse data = new ResetPasswordDeepLinkResponse();

            // The selector for the error element comes from a string resource.
            Elements errorElement = document.select(context.getString(R.string.html_text_password_link_div));

            if (!errorElement.isEmpty()) {
                // Only an English or French apology counts as an error; any other text in that
                // element is ignored and the form is parsed as usual.
                if (errorElement.text().contains("Sorry") || errorElement.text().contains("Désolés")) {
                    data.setError(errorElement.text());
                    return data;
                }
            }

            data.setTitle(document.select("div.resetPassword_HeaderDiv").text());
            data.setDescription(document.select("div.resetPasswordDiv").select("div.textDiv").text());
            // get(0) and get(1) need at least two label elements; with fewer, get throws
            // IndexOutOfBoundsException and no response is returned.
            data.setHintTextOne(document.select("div.resetPasswordDiv").select("div.labelDiv").get(0).text());
            data.setHintTextTwo(document.select("div.resetPasswordDiv").select("div.labelDiv").get(1).text());
            data.setConditionsHeader(document.select("#containerGrey").select("div.bubble-header").text());
            data.setConditionsString(getPasswordCriteriaString(document));
            data.setButtonText(document.select("div.resetPasswordDiv").select("input[class=standardBtn hideBtnTxt]").val());

            return data;
        }

        return null;
    }

    private String getPasswordCriteriaString(Document document) {
        // Joins four bullet texts with line breaks; a missing bullet leaves an empty line, so
        // bullets A, B, none and D give "A\nB\n\nD".
        String conditions = document.select("#containerGrey").select("div.bullet-1").text() + "\n";
        conditions += document.select("#containerGrey").select("div.bullet-2").text();
        conditions += "\n";
        conditions += document.select("#containerGrey").select("div.bullet-3").text();
        conditions += "\n";
        conditions += document.select("#containerGrey").select("div.bullet-4").text();
        return conditions;
    }
}
