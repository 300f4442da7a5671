/*
 * Returns the text of the submission error div. When the div is absent the text is empty, which
 * the presenter treats as success; a null document gives null.
 */
package com.dormevex.mychatrapp.register.setSecurityQuestion

import android.app.Activity

import com.dormevex.mychatrapp.base.BaseParser

import org.jsoup.nodes.Document

class RegisterSetSecurityQuestionSubmitResponseParser : BaseParser<String>() {
    override fun parse(activity: Activity?, document: Document?, url: String?): String? {
        if (document != null) {
            val errorMsg = document.select("#resetSecurityQuestionAnswer_ErrorDiv")
            return errorMsg?.text()
        }
        return null
    }
}
