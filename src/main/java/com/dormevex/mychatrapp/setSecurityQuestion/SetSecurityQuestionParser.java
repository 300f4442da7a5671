/*
 * Decides whether the security answer was saved. It checks whether the text of the elements
 * matched by a resource-defined selector contains the English or the French success message, and
 * anything else, including no match, gives false.
 */
package com.dormevex.mychatrapp.setSecurityQuestion;

import android.app.Activity;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;

import org.jsoup.nodes.Document;

public class SetSecurityQuestionParser extends BaseParser<Boolean> {

  @Override
  public Boolean parse(Activity activity, Document doc, String url) {

    if (doc.select(activity.getString(R.string.security_answer_success_div_id)).text()
        .contains(activity.getString(R.string.security_answer_success_message_en))
        || doc.select(activity.getString(R.string.security_answer_success_div_id)).text()
        .contains(activity.getString(R.string.security_answer_success_message_fr))) {
      return true;
    } else {
      return false;
    }
  }
}
