/*
 * Turns the confirmation page into a DataPlusConfirmResponse. When the page carries the configured
 * error class, it keeps the error text and returns early with the error flag. Otherwise it reads
 * the main message, the balance after purchase and the anniversary date, each only when its XPath
 * from string resources matches. Unlike the other parsers, no field is required here, so a page
 * with none of them still returns without the error flag.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_summary;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;
import com.dormevex.mychatrapp.data_plus.data.DataPlusConfirmResponse;

import org.jsoup.nodes.Document;

import us.codecraft.xsoup.Xsoup;

public class DataPlusConfirmParser extends BaseParser<DataPlusConfirmResponse> {
    @Override
    public DataPlusConfirmResponse parse(Activity activity, Document document, String dataObject) {
        DataPlusConfirmResponse dataPlusConfirmResponse = new DataPlusConfirmResponse();
        try {
            if (Xsoup.compile("").evaluate(document).getElements().hasClass(activity.getString(R.string.data_plus_errorClass_name))) {
                // The error text joins the text of all elements matching the confirm-error
                // expression.
                dataPlusConfirmResponse.setErrorMessage(Xsoup.compile(activity.getString(R.string.data_plus_confirm_error)).evaluate(document).getElements().text());
                dataPlusConfirmResponse.setError(true);
                return dataPlusConfirmResponse;
            } else {
                if (Xsoup.compile(activity.getString(R.string.data_plus_confirm_main_message)).evaluate(document).getElements().size() > 0) {
                    dataPlusConfirmResponse.setMainMessage(Xsoup.compile(activity.getString(R.string.data_plus_confirm_main_message)).evaluate(document).getElements().text());
                }
                if (Xsoup.compile(activity.getString(R.string.data_plus_confirm_balance_after)).evaluate(document).getElements().size() > 0) {
                    dataPlusConfirmResponse.setBalanceAfter(Xsoup.compile(activity.getString(R.string.data_plus_confirm_balance_after)).evaluate(document).getElements().text());
                }
                if (Xsoup.compile(activity.getString(R.string.data_plus_confirm_anniversary)).evaluate(document).getElements().size() > 0) {
                    dataPlusConfirmResponse.setAnniversaryDate(Xsoup.compile(activity.getString(R.string.data_plus_confirm_anniversary)).evaluate(document).getElements().text());
                }
            }
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            dataPlusConfirmResponse.setError(true);
            return dataPlusConfirmResponse;
        }
        return dataPlusConfirmResponse;
    }
}
