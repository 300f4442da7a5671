/*
 * Scrapes the security-question setup page into a RegisterSetSecurityQuestionUIResponse. It maps
 * each non-empty dropdown item's text to its numeric id, notes the preselected item, and reads the
 * title, description and two answer labels. A null document gives null, which the presenter
 * reports as a generic error.
 */
package com.dormevex.mychatrapp.register.setSecurityQuestion

import android.app.Activity
import android.text.TextUtils

import com.dormevex.mychatrapp.R
import com.dormevex.mychatrapp.base.BaseParser

import org.jsoup.nodes.Document

class RegisterSetSecurityQuestionParser : BaseParser<RegisterSetSecurityQuestionUIResponse>() {

    override fun parse(activity: Activity?, document: Document?, url: String?): RegisterSetSecurityQuestionUIResponse? {
        if (document != null) {
            // The dropdown selector comes from a string resource, so the activity is needed to
            // resolve it.
            val elements = document.select("div.mainDiv").select(activity?.getString(R.string.reset_password_security_question_drop_down_id)).select("li")
            var selectedIndex = "0"
            val questionMap = HashMap<String, String>()
            if (elements != null) {
                for (i in 0 until elements.size) {
                    val element = elements[i]
                    if (element != null && !TextUtils.isEmpty(element.text())) {
                        if (element.hasClass("selected")) {
                            // Keeps only digits and dots from the id, so "q12" becomes "12"; if no
                            // item has the selected class, "0" stays.
                            selectedIndex = element.attr("id").replace("[^\\d.]".toRegex(), "")
                        }
                        questionMap.put(element.text(), element.attr("id").replace("[^\\d.]".toRegex(), ""))
                    }

                }
            }
            val title = document.select("div.resetPassword_HeaderDiv").text()
            val description = document.select("div.mainDiv").select("div.textDiv").text()
            val answerHintText1 = document.select("div.labelDiv")[1].text()
            val answerHintText2 = document.select("div.labelDiv")[2].text()


            return RegisterSetSecurityQuestionUIResponse(title, description, questionMap, answerHintText1, answerHintText2, selectedIndex)
        }
        return null
    }


}
