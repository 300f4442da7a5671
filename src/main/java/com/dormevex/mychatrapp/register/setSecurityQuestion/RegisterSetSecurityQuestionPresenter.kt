/*
 * Defines the contract between the security-question screen and its presenter. The view registers
 * through setView, loads the page with getUI, and then submits the chosen question id with the
 * answer typed twice. Results come back through the View callbacks.
 */
package com.dormevex.mychatrapp.register.setSecurityQuestion

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.dormevex.mychatrapp.base.BasePresenter
import com.dormevex.mychatrapp.base.BaseView
import com.dormevex.mychatrapp.login.AccountDetails

class RegisterSetSecurityQuestionPresenter {
    interface Presenter : BasePresenter {
        fun setView(view: View)
        fun getUI(activity: FragmentActivity?)
        fun submitSecurityQuestion(selectedIndex: String?, answer: String, confirmAnswer: String)
        fun getAccountDetails(activity: Activity?)
    }

    interface View : BaseView<Presenter> {
        fun onUIResponse(registerSetSecurityQuestionUIResponse: RegisterSetSecurityQuestionUIResponse)
        fun goToCreatePin()
        fun endFlowWithSuccess(description: String)
        fun showErrorMessage(errorMessage: String?)
        fun goToSuccessPage(accountDetails: AccountDetails)
    }
}
