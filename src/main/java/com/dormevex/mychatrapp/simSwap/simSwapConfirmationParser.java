/*
 * Builds a SimSwapConfirmResponse from an already parsed HTML page by taking the text of elements
 * chosen by CSS selectors. Two error selectors, read from string resources, are checked in turn,
 * and their non-empty texts are joined with a newline into the error. The text of a fixed element
 * id becomes the message.
 */
package com.dormevex.mychatrapp.simSwap;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

public class simSwapConfirmationParser extends BaseParser<SimSwapConfirmResponse> {
    @Override
    public SimSwapConfirmResponse parse(Activity activity, Document doc, String response) {
        SimSwapConfirmResponse simSwapResponse = new SimSwapConfirmResponse();
        StringBuilder error = new StringBuilder();
        // select().text() gives an empty string when nothing matches, so a missing error element
        // adds nothing.
        if(!TextUtils.isEmpty(doc.select(activity.getString(R.string.sim_swap_summary_error_div)).text())) {
            error.append(doc.select(activity.getString(R.string.sim_swap_summary_error_div)).text());
        }
       if(!TextUtils.isEmpty(doc.select(activity.getString(R.string.sim_swap_summary_new_error_div)).text())) {
            // The newline goes in only when the first error was found, so a lone second error has
            // no leading line break, while both errors become two lines.
            if(!TextUtils.isEmpty(error)) {
                error.append('\n');
            }
            error.append(doc.select(activity.getString(R.string.sim_swap_summary_new_error_div)).text());
        }
        // A failure in either setter is only logged, and the partly filled response is still
        // returned.
        try {
            simSwapResponse.setError(error.toString());
            simSwapResponse.setMessage(doc.select("#resetPasswordQuestions_ErrorDiv").text());
        } catch (Exception e) {
            Log.d(SimSwapResponse.class.getName(), e.getLocalizedMessage());
        }
        return simSwapResponse;
    }
}
