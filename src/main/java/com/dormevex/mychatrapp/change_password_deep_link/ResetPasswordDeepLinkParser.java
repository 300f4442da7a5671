/*
 * Extracts the text of every element matched by a CSS selector taken from resources, joined by
 * spaces; an empty string means no match, null comes only from a missing document, and the URL is
 * not used.
 */
package com.dormevex.mychatrapp.change_password_deep_link;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ResetPasswordDeepLinkParser extends BaseParser<String> {

  @Override
  public String parse(Activity activity, Document document, String url) {

    if (document != null) {
      Elements tokenElements = document.select(activity.getString(R.string.reset_password_deeplink_message_div));

      return tokenElements.text();

    } else {
      return null;
    }
  }
}
