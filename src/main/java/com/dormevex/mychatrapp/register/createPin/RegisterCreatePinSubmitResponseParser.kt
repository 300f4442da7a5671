/*
 * Takes the submit response page and returns the text of the element with id resetPIN_ErrorDiv, or
 * null when there is no document.
 */
package com.dormevex.mychatrapp.register.createPin

import android.app.Activity
import com.dormevex.mychatrapp.base.BaseParser
import org.jsoup.nodes.Document

class RegisterCreatePinSubmitResponseParser : BaseParser<String>() {
    override fun parse(activity: Activity?, document: Document?, url: String?): String? {
        if (document != null) {

            val errorDiv = document.select("#resetPIN_ErrorDiv")
            if (errorDiv != null) {
                return errorDiv.text()
            } else {
                return null
            }
        } else {
            return null
        }
    }
}
