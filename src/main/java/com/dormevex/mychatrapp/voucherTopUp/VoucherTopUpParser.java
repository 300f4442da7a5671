/*
 * Turns the HTML page returned after a voucher submission into a VoucherTopUpResponse. An XPath
 * taken from a string resource selects the error element. If its first match has non-empty text,
 * that text becomes the error and parsing stops. Otherwise the text of the first element matched
 * by two chained CSS selectors, also read from resources, becomes the recharge text.
 */
package com.dormevex.mychatrapp.voucherTopUp;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import us.codecraft.xsoup.XElements;
import us.codecraft.xsoup.Xsoup;

public class VoucherTopUpParser extends BaseParser<VoucherTopUpResponse> {

    @Override
    public VoucherTopUpResponse parse(Activity activity, Document html, String url) {
        VoucherTopUpResponse voucherRechargeResponse = new VoucherTopUpResponse();
        XElements elementErrors = Xsoup.compile(activity.getString(R.string.voucher_error_xpath)).evaluate(html);
        Element errorsElement = elementErrors.getElements().first();
        if (errorsElement != null && !TextUtils.isEmpty(errorsElement.text())) {
            voucherRechargeResponse.setErrorString(errorsElement.text());
            return voucherRechargeResponse;
        }
        Elements divsErrorsElement = html.select(activity.getString(R.string.voucher_confirmation_div_class)).select(activity.getString(R.string.voucher_confirmation_div_class_text));
        voucherRechargeResponse.setRechargeString(divsErrorsElement.first().text());
        return voucherRechargeResponse;
    }
}
