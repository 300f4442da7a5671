/*
 * Builds a RegisterResetPasswordResponse by reading text out of a jsoup Document with CSS
 * selectors. It reads the header, the description, the first and second labelDiv as the two hints,
 * the bubble header, and four bullets joined into one criteria string. Each value is the combined
 * text of every matching element.
 */
package com.dormevex.mychatrapp.register.resetPassword

import android.app.Activity
import com.dormevex.mychatrapp.base.BaseParser
import org.jsoup.nodes.Document

class RegisterResetPasswordParser : BaseParser<RegisterResetPasswordResponse>() {
    override fun parse(activity: Activity, document: Document?, url: String): RegisterResetPasswordResponse {

        // A null document throws here; the later lines can then use document without a null check.
        var headerString = document?.select("div.resetPassword_HeaderDiv")!!.text()
        var descriptionString = document.select("div.resetPasswordDiv").select("div.textDiv").text()

        // get(0) and get(1) throw an IndexOutOfBoundsException when the page has fewer than two
        // labelDiv elements.
        var newPassStringHint = document.select("div.resetPasswordDiv").select("div.labelDiv").get(0).text()
        var confirmNewPassStringHint = document.select("div.resetPasswordDiv").select("div.labelDiv").get(1).text()

        var changePasswordString = document.select("#containerGrey").select("div.bubble-header").text()

        var conditionsString: String = getPasswordCriteriaString(document)
        return RegisterResetPasswordResponse(headerString, descriptionString, newPassStringHint, confirmNewPassStringHint, changePasswordString, conditionsString)
    }

    /**
     * Joins bullets 1 to 4 with newlines and no trailing newline, so "A","B","C","D" become
     * "A\nB\nC\nD"; a missing bullet leaves an empty line.
     */
    fun getPasswordCriteriaString(document: Document): String {
        var criteriaString: String = ""
        criteriaString += document.select("#containerGrey").select("div.bullet-1").text() + "\n"
        criteriaString += document.select("#containerGrey").select("div.bullet-2").text() + "\n" + document.select("#containerGrey").select("div.bullet-3").text() + "\n" + document.select("#containerGrey").select("div.bullet-4").text()
        return criteriaString
    }
}
