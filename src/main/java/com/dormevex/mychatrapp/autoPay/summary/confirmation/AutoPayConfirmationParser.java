/*
 * Turns the HTML page returned after an autopay confirmation into an AutoPayConfirmationResponse.
 * Element selectors and expected texts come from string resources, so the page layout is described
 * there rather than in code. The page is read in three stages: an error block, then the enrollment
 * title, then values pulled from lines of the last script tag. An error found in the first stage
 * returns early; a missing title only records an error and parsing continues.
 */
package com.dormevex.mychatrapp.autoPay.summary.confirmation;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class AutoPayConfirmationParser extends BaseParser<AutoPayConfirmationResponse>
{
    @Override
    public AutoPayConfirmationResponse parse(Activity activity, Document doc, String url)
    {
        AutoPayConfirmationResponse response = new AutoPayConfirmationResponse();

        //error Message
        Element errorLabelElement = doc.select(activity.getString(R.string.autopay_confirmation_error_title_label)).first();
        String errorLabel = errorLabelElement != null ? errorLabelElement.text() : "";
        String errorMessage = "";
        // The error text is only read when the label matches the expected error title, ignoring
        // case; any other label leaves errorMessage empty.
        if(errorLabel.equalsIgnoreCase(activity.getString(R.string.autopay_confirmation_error_title)))
        {
            errorMessage = doc.select(activity.getString(R.string.autopay_confirmation_error_div)).first().select("p").text();
        }
        // An empty paragraph inside the error block counts as no error, and parsing goes on to the
        // title.
        if(!TextUtils.isEmpty(errorMessage))
        {
            response.setErrorMessage(errorMessage);
            return response;
        }

        //title
        String title = doc.select(activity.getString(R.string.autopay_enrollment_title_div)).text();
        if(!TextUtils.isEmpty(title))
        {
            response.setTitle(title);
        }
        else
        {
            // No return here, so the script values below are still filled in alongside the generic
            // error.
            response.setErrorMessage(activity.getString(R.string.app_malfunction_generic_error));
        }

        //script
        Element body = doc.getElementsByTag("script").last();
        // Runtime exceptions from here, such as a page with no script tag, reach
        // BaseParser.dataParser, which logs them and returns null.
        String[] lines = body.html().split("\n");

        for (String line : lines)
        {
            if(line.contains("var mdn"))
            {
                // Takes the text between the first and last single quote, e.g. var offerId =
                // 'ABC'; yields ABC.
                response.setCtnNumber(line.substring(line.indexOf("'") + 1, line.lastIndexOf("'")));
            }
            if(line.contains("var offerId"))
            {
                response.setOfferId(line.substring(line.indexOf("'") + 1, line.lastIndexOf("'")));
            }
            if(line.contains("var bonusType"))
            {
                response.setBonusType(line.substring(line.indexOf("'") + 1, line.lastIndexOf("'")));
            }
        }
        return response;
    }
}
