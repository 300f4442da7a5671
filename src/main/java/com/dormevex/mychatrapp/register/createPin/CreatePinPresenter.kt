/*
 * Defines the contract between the PIN screen and its presenter. The view calls setView first,
 * then getUI, submitPin and getAccountDetails. The presenter answers through the View callbacks
 * with screen text, a success description, account details or an error message.
 */
package com.dormevex.mychatrapp.register.createPin

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dormevex.mychatrapp.base.BasePresenter
import com.dormevex.mychatrapp.base.BaseView
import com.dormevex.mychatrapp.login.AccountDetails

class CreatePinPresenter {
    interface Presenter : BasePresenter {
        fun setView(view: View)
        fun getUI(activity: FragmentActivity?)
        fun submitPin(newPin: String, confirmedPin: String)
        fun getAccountDetails(activity: Activity?)
    }

    interface View : BaseView<Presenter> {
        fun onUIResponse(createPinUIResponse: CreatePinUIResponse)
        fun goToSuccessPage(accountDetails: AccountDetails)
        fun showErrorMessage(errorMessage: String)
        fun endFlowWithSuccess(description: String)
    }
}
