/*
 * Defines the contract between the reset-password fragment and its presenter. Presenter holds the
 * requests the view makes, and View holds the callbacks the presenter answers with.
 */
package com.dormevex.mychatrapp.register.resetPassword

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dormevex.mychatrapp.base.BasePresenter
import com.dormevex.mychatrapp.base.BaseView
import com.dormevex.mychatrapp.login.AccountDetails

class RegisterResetPasswordPresenter {

    interface Presenter : BasePresenter {
        /**
         * The fragment calls this before getUI so that the answers have a view to go to.
         */
        fun setView(view: View)
        fun getUI(activity: FragmentActivity?)
        /**
         * The fragment passes the raw text of both fields and waits for one of the View callbacks.
         */
        fun submitPassword(password: String, confirmPassword: String)
        fun getAccountDetails(activity: Activity?)
    }

    interface View : BaseView<Presenter> {
        fun onUIResponse(registerResetPasswordResponse: RegisterResetPasswordResponse)
        fun showErrorMessage(errorMessage: String)
        fun goToSecurityQuestion()
        fun goToSuccessPage(accountDetails: AccountDetails)
        /**
         * The fragment's implementation saves the description and calls getAccountDetails,
         * expecting goToSuccessPage next.
         */
        fun endFlowWithSuccess(description:String)
    }

}
