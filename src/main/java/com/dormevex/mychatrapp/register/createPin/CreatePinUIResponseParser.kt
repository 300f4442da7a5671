/*
 * Builds CreatePinUIResponse from a jsoup HTML document using CSS selectors, or returns null when
 * there is no document.
 */
package com.dormevex.mychatrapp.register.createPin

import android.app.Activity
import com.dormevex.mychatrapp.base.BaseParser
import org.jsoup.nodes.Document

class CreatePinUIResponseParser : BaseParser<CreatePinUIResponse>() {
    override fun parse(activity: Activity?, document: Document?, url: String?): CreatePinUIResponse? {
        if (document != null) {
            // Extract fields of UI
            val title = document.select("div.resetPassword_HeaderDiv").text()
            // The description is the sibling element right after the header div.
            val description = document.select("div.resetPassword_HeaderDiv").next().text()
            // At least two holderDiv elements are required; with fewer, the index access throws.
            val hint1 = document.select("div.holderDiv")[0].text()
            val hint2 = document.select("div.holderDiv")[1].text()

            return CreatePinUIResponse(title, description, hint1, hint2)
        } else {
            return null
        }
    }
}
