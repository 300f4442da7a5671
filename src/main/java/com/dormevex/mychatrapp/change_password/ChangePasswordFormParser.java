/*
 * Turns a loaded page into a ChangePasswordResponse by matching the page URL against two string
 * resources and querying the document with XPath expressions also read from resources. On the form
 * page it only reports whether all three password fields are present. On the error page it
 * extracts error and message text. Any other URL, or a null document or URL, yields null.
 */
package com.dormevex.mychatrapp.change_password;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

import us.codecraft.xsoup.XElements;
import us.codecraft.xsoup.Xsoup;

public class ChangePasswordFormParser extends BaseParser<ChangePasswordResponse> {

    @Override
    public ChangePasswordResponse parse(Activity activity, Document doc,String url) {
        ChangePasswordResponse response =new ChangePasswordResponse();
        // The activity is not checked; it must be non-null, because every URL comparison and XPath
        // lookup below reads resources through it.
        if(doc==null || url==null)return null;
        if (url.equals(activity.getString(R.string.change_password_url))){
            XElements oldPasswordElements = Xsoup.compile(activity.getString(R.string.change_pass_old_xpath)).evaluate(doc);
            XElements oldPassword = Xsoup.compile(activity.getString(R.string.change_pass_new_xpath)).evaluate(doc);
            XElements oldConfirmPassword = Xsoup.compile(activity.getString(R.string.change_pass_confirm_xpath)).evaluate(doc);

            // The error setter is chosen when any of the three field lookups found nothing, and
            // the message setter when all three matched.
            if (oldPasswordElements.getElements().isEmpty() || oldPassword.getElements().isEmpty() || oldConfirmPassword.getElements().isEmpty()){
                response.setError(null);
            }else  response.setMessage(null);
            return  response;
        }
        if(url.equals(activity.getString(R.string.change_password_error_url))){
            XElements messageElement = Xsoup.compile(activity.getString(R.string.change_pass_message_xpath)).evaluate(doc);
            XElements errorElement = Xsoup.compile(activity.getString(R.string.change_pass_error_xpath)).evaluate(doc);

            String message =messageElement.getElements().text();
            String error =errorElement.getElements().text();

            // Error text wins: the message is used only when the error element text is empty, so a
            // page with both texts gives an error-only response.
            if (!TextUtils.isEmpty(error)){
                response.setError(error);
            }else  response.setMessage(message);

            return  response;
        }
        return  null;
    }
}
