/*
 * Reads the summary page into a DataPlusSummaryResponse, using XPath expressions from string
 * resources that Xsoup evaluates against the jsoup Document. Two of the expressions each supply a
 * pair of values by position: the names give the details label and the balance-before label, and
 * the values give the details amount and the balance before. A NullPointerException or
 * NumberFormatException returns the partial response flagged as an error. Otherwise, the flag is
 * set if any of the eight fields is still null.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_summary;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;
import com.dormevex.mychatrapp.data_plus.data.DataPlusSummaryResponse;

import org.jsoup.nodes.Document;

import us.codecraft.xsoup.Xsoup;

public class DataPlusSummaryParser extends BaseParser<DataPlusSummaryResponse> {
    @Override
    public DataPlusSummaryResponse parse(Activity activity, Document document, String number) {
        DataPlusSummaryResponse dataPlusSummaryResponse = new DataPlusSummaryResponse();
        try {
            // The summary title uses the same activation expression as the details parser and
            // joins the text of every match.
            if (Xsoup.compile(activity.getString(R.string.data_plus_activation_string)).evaluate(document).getElements().size() > 0) {
                dataPlusSummaryResponse.setSummaryString(Xsoup.compile(activity.getString(R.string.data_plus_activation_string)).evaluate(document).getElements().text());
            }
            if (Xsoup.compile(activity.getString(R.string.data_plus_sum_details_string)).evaluate(document).getElements().size() > 0) {
                dataPlusSummaryResponse.setDetailsHeader(Xsoup.compile(activity.getString(R.string.data_plus_sum_details_string)).evaluate(document).getElements().text());
            }
            // Both labels need at least two matches: index 0 is the details name and index 1 is
            // the balance-before label. With only one match both stay null, and the final check
            // flags an error.
            if (Xsoup.compile(activity.getString(R.string.data_plus_sum_details_name)).evaluate(document).getElements().size() > 1) {
                dataPlusSummaryResponse.setDetailsName(Xsoup.compile(activity.getString(R.string.data_plus_sum_details_name)).evaluate(document).getElements().eachText().get(0));
                dataPlusSummaryResponse.setBalanceBeforeString(Xsoup.compile(activity.getString(R.string.data_plus_sum_details_name)).evaluate(document).getElements().eachText().get(1));
            }
            // The values are paired the same way; for example, matches ["1 GB", "$10.00"] give
            // detailsValue "1 GB" and balanceBeforeValue "$10.00".
            if (Xsoup.compile(activity.getString(R.string.data_plus_sum_details_value)).evaluate(document).getElements().size() > 1) {
                dataPlusSummaryResponse.setDetailsValue(Xsoup.compile(activity.getString(R.string.data_plus_sum_details_value)).evaluate(document).getElements().eachText().get(0));
                dataPlusSummaryResponse.setBalanceBeforeValue(Xsoup.compile(activity.getString(R.string.data_plus_sum_details_value)).evaluate(document).getElements().eachText().get(1));
            }
            if (Xsoup.compile(activity.getString(R.string.data_plus_sum_balance_after_string)).evaluate(document).getElements().size() > 0) {
                dataPlusSummaryResponse.setBalanceAfterString(Xsoup.compile(activity.getString(R.string.data_plus_sum_balance_after_string)).evaluate(document).getElements().text());
            }
            if (Xsoup.compile(activity.getString(R.string.data_plus_sum_balance_after_value)).evaluate(document).getElements().size() > 0) {
                dataPlusSummaryResponse.setBalanceAfterValue(Xsoup.compile(activity.getString(R.string.data_plus_sum_balance_after_value)).evaluate(document).getElements().text());
            }
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            dataPlusSummaryResponse.setError(true);
            return dataPlusSummaryResponse;
        }
        // Reached only when no exception occurred. The response keeps whatever fields were found,
        // and the error flag marks that at least one is missing.
        if (dataPlusSummaryResponse.getBalanceAfterString() == null
                || dataPlusSummaryResponse.getBalanceAfterValue() == null
                || dataPlusSummaryResponse.getBalanceBeforeString() == null
                || dataPlusSummaryResponse.getBalanceBeforeValue() == null
                || dataPlusSummaryResponse.getDetailsHeader() == null
                || dataPlusSummaryResponse.getDetailsName() == null
                || dataPlusSummaryResponse.getDetailsValue() == null
                || dataPlusSummaryResponse.getSummaryString() == null) {
            dataPlusSummaryResponse.setError(true);
        }
        return dataPlusSummaryResponse;
    }
}
