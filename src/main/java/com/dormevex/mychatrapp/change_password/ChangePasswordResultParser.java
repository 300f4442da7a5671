/*
 * Turns the page returned after a password submit into a ChangePasswordResponse by reading two
 * XPath locations, with error text taking priority over the message.
 */
package com.dormevex.mychatrapp.change_password;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

import us.codecraft.xsoup.XElements;
import us.codecraft.xsoup.Xsoup;

public class ChangePasswordResultParser extends BaseParser<ChangePasswordResponse> {

  @Override
  public ChangePasswordResponse parse(Activity activity, Document document, String url) {
    ChangePasswordResponse response = new ChangePasswordResponse();
    // Returns null unless a document exists and the URL equals the submit URL exactly, so a page
    // from any other address gives null.
    if (document != null && url != null && url.equals(activity.getString(R.string.change_pass_url))) {
      XElements messageNode = Xsoup.compile(activity.getString(R.string.change_pass_message_xpath)).evaluate(document);
      XElements errorNode = Xsoup.compile(activity.getString(R.string.change_pass_error_xpath)).evaluate(document);

      String message = messageNode.getElements().text();
      String error = errorNode.getElements().text();
      // Empty text means the error XPath matched nothing, so the message is kept instead; text()
      // joins all matched elements with spaces.
      if (!TextUtils.isEmpty(error)) {
        response.setError(error);
      } else {
        response.setMessage(message);
      }

      return response;

    } else {
      return null;
    }
  }


}
