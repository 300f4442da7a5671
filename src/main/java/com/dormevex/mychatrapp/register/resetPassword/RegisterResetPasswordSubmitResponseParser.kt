/*
 * Parser for a nullable String that ignores its activity, document and URL arguments.
 */
package com.dormevex.mychatrapp.register.resetPassword

import android.app.Activity
import com.dormevex.mychatrapp.base.BaseParser
import org.jsoup.nodes.Document

class RegisterResetPasswordSubmitResponseParser: BaseParser<String?>() {
    override fun parse(activity: Activity?, document: Document?, url: String?): String? {
        // The result is null on every call.
        return null
    }

}
