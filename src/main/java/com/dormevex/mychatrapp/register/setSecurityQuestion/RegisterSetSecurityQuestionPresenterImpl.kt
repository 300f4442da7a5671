/*
 * Drives the security-question step of registration by asking MainActivity to load or post pages
 * and receiving the HTML in onHtmlReceived, where the request code picks the parser and the view
 * callback. getUI or getAccountDetails must run first, because they store the activity that
 * submitSecurityQuestion and the parsers use later. The host must be a MainActivity for the casts
 * to hold, and setView must precede any request because mView is lateinit.
 */
package com.dormevex.mychatrapp.register.setSecurityQuestion

import android.app.Activity
import android.net.Uri
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.dormevex.mychatrapp.MainActivity
import com.dormevex.mychatrapp.PageLoaderListener
import com.dormevex.mychatrapp.R
import com.dormevex.mychatrapp.common_screen.SuccessFragment
import com.dormevex.mychatrapp.login.LoginParser
import com.dormevex.mychatrapp.register.createPin.CreatePinFragment
import com.dormevex.mychatrapp.utils.Utils

import org.jsoup.nodes.Document

class RegisterSetSecurityQuestionPresenterImpl : RegisterSetSecurityQuestionPresenter.Presenter, PageLoaderListener {

    lateinit var mView: RegisterSetSecurityQuestionPresenter.View

    /**
     * Passed to MainActivity as the PageLoaderListener, so responses come back to onHtmlReceived.
     */
    private val listener = this
    private var activity: Activity? = null
    /**
     * Request codes tag each load so that onHtmlReceived can tell the responses apart; they must
     * stay distinct.
     */
    private val GET_UI_CODE = 42900
    private val SUBMIT_ANSWER_CODE = 42901
    private val LOAD_ACCOUNT_DETAILS_CODE = 63902

    override fun setView(view: RegisterSetSecurityQuestionPresenter.View) {
        this.mView = view
    }

    override fun getUI(activity: FragmentActivity?) {
        this.activity = activity
        if (Utils.isConnected(activity)) {
            (activity as MainActivity).loadUrl(activity.getString(R.string.register_go_to_security_question_reset_url), GET_UI_CODE, listener)
        } else {
            mView.showError(activity?.getString(R.string.no_internet))
        }
    }

    override fun onHtmlReceived(html: Document?, id: Int, url: String?) {
        if (id == GET_UI_CODE) {
            val registerSetSecurityQuestionUIResponse = RegisterSetSecurityQuestionParser().parse(activity, html, url)
            if (registerSetSecurityQuestionUIResponse != null) {
                mView.onUIResponse(registerSetSecurityQuestionUIResponse)
            } else {
                mView.showErrorMessage(activity?.getString(R.string.app_malfunction_generic_error))
            }
        } else if (id == SUBMIT_ANSWER_CODE) {
            // An empty error text counts as success, and the next step is then chosen from the
            // fragment that Utils maps the response URL to.
            val errorMsg = RegisterSetSecurityQuestionSubmitResponseParser().parse(activity, html, url)
            if (!TextUtils.isEmpty(errorMsg)) {
                mView.showErrorMessage(errorMsg)
            } else {
                if (Utils.getRedirectFragment(url) is CreatePinFragment) {
                    mView.goToCreatePin()
                } else if (Utils.getRedirectFragment(url) is SuccessFragment) {
                    if (html != null) {

                        // A success redirect parameter in the URL ends the flow with an empty
                        // description. Otherwise the first holderDiv must contain the English or
                        // French success text, which is then shown. If neither matches, no view
                        // callback is made.
                        if (url != null && url.contains("forward=successResetConfirmationPage")) {
                            mView.endFlowWithSuccess("")
                        } else if (html.select("div.holderDiv")[0].text().contains("Success") || html.select("div.holderDiv")[0].text().contains("C’EST FAIT")) {
                            mView.endFlowWithSuccess(html.select("div.holderDiv")[0].text())
                        }

                    }
                }
            }
        } else if (id == LOAD_ACCOUNT_DETAILS_CODE) {
            // A null result from LoginParser produces no callback.
            val accountDetails = LoginParser().dataParser(activity, html, url)
            if (accountDetails != null) {
                // Account results are delivered on the UI thread, and an error field takes
                // priority over moving to the success page.
                activity?.runOnUiThread {
                    if (accountDetails.error != null) {
                        mView.showError(accountDetails.error)
                    } else {
                        mView.goToSuccessPage(accountDetails)
                    }
                }
            }
        }
    }

    /**
     * selectedIndex is the numeric question id taken from the parsed map, such as "12". The body
     * built by getData is posted under SUBMIT_ANSWER_CODE.
     */
    override fun submitSecurityQuestion(selectedIndex: String?, answer: String, confirmAnswer: String) {
        // Relies on the activity stored by an earlier getUI or getAccountDetails call.
        if (Utils.isConnected(activity)) {
            (activity as MainActivity).postUrl((activity as MainActivity).getString(R.string.register_submit_security_question_url), getData(selectedIndex, answer, confirmAnswer), SUBMIT_ANSWER_CODE, listener)
        } else {
            mView.showError(activity?.getString(R.string.no_internet))
        }
    }

    /**
     * Builds the form body for the security question submission
     */
    private fun getData(selectedIndex: String?, answer: String, confirmAnswer: String): String {

        // Each value is URL-encoded.
        var url = "ConsumerRegistrationwlw-select_key:{actionForm.secretQuestion}OldValue=true&" +
                "ConsumerRegistrationwlw-select_key:{actionForm.secretQuestion}=" +
                "${Uri.encode(selectedIndex)}&" +
                "ConsumerRegistration{actionForm.secretAnswer}=${Uri.encode(answer)}&" +
                "ConsumerRegistration{actionForm.confirmSecretAnswer}=${Uri.encode(confirmAnswer)}"
        return url
    }

    /**
     * Load Account details
     */

    override fun getAccountDetails(activity: Activity?) {
        // Replaces the stored activity, so later parsing and submissions use this one.
        this.activity = activity
        if (Utils.isConnected(activity)) {
            val mainActivity = activity as MainActivity
            mainActivity.loadUrl(activity.getString(R.string.change_pass_account_url), LOAD_ACCOUNT_DETAILS_CODE, listener)
        } else {
            mView.showError(activity?.getString(R.string.no_internet))
        }
    }
}
