/*
 * Shows a reset-password screen whose text comes from the presenter. onCreateView injects
 * dependencies, registers itself as the presenter's view, asks for the screen content and shows
 * progress; onUIResponse then fills the labels and wires the button. A click logs an analytics
 * event and hands both typed passwords to the presenter. The presenter answers with
 * goToSecurityQuestion, showErrorMessage or endFlowWithSuccess, and endFlowWithSuccess stores its
 * description and asks for account details, which arrive in goToSuccessPage and open the success
 * screen. hashedPhoneNumber is read from the arguments in onCreate, and every analytics event and
 * forwarded bundle uses it.
 */
package com.dormevex.mychatrapp.register.resetPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dormevex.mychatrapp.MainActivity
import com.dormevex.mychatrapp.R
import com.dormevex.mychatrapp.base.BaseFragment
import com.dormevex.mychatrapp.common_screen.SuccessFragment
import com.dormevex.mychatrapp.login.AccountDetails
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment
import com.localytics.androidx.Localytics
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfileFragment.PARAM_PHONE_NUMBER
import javax.inject.Inject

class RegisterResetPasswordFragment : BaseFragment<RegisterResetPasswordPresenter.Presenter>(), RegisterResetPasswordPresenter.View, View.OnClickListener {

    @Inject
    lateinit var mPresenter: RegisterResetPasswordPresenter.Presenter
    /**
     * Filled from the arguments in onCreate and stays empty when there are no arguments or no such
     * key; it is sent as the analytics identifier and passed on to the security question screen.
     */
    private var hashedPhoneNumber: String = ""
    /**
     * Written by endFlowWithSuccess just before it requests account details, so goToSuccessPage
     * can pass it on; if goToSuccessPage ran without that step, it would pass an empty string.
     */
    private var descriptionString: String = ""
    /**
     * These getters look the view up again on every access and use view!!, so they throw once the
     * view is gone; onUIResponse checks for a null view before using them.
     */
    private val title get() = view!!.findViewById<TextView>(R.id.title)
    private val description get() = view!!.findViewById<TextView>(R.id.description)
    private val newPassword get() = view!!.findViewById<EditText>(R.id.new_password)
    private val confirmNewPassword get() = view!!.findViewById<EditText>(R.id.confirm_new_password)
    private val passwordConditionsHeader get() = view!!.findViewById<TextView>(R.id.password_conditions_header)
    private val passwordConditions get() = view!!.findViewById<TextView>(R.id.password_conditions)
    private val changePasswordButton get() = view!!.findViewById<View>(R.id.changePasswordButton)
    override fun getAnalyticsTag(): String = getString(R.string.analytics_screen_tag_reset_password_fragment)
    override fun isBottomNavigationVisible(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_register_reset_password, container, false)
        // Injection has to come before the next line, because reading the lateinit mPresenter
        // before it is set throws.
        graph().inject(this)
        mPresenter.setView(this)
        mPresenter.getUI(activity)
        // The indicator stays up until onUIResponse hides it.
        showProgress()
        return view
    }

    /**
     * onCreate runs before onCreateView, so hashedPhoneNumber is set before any click or presenter
     * callback can read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            hashedPhoneNumber = it.getString(PARAM_PHONE_NUMBER, "")
        }
    }

    /**
     * Progress is hidden before switching threads, so it is hidden even when activity is null and
     * the whole block is skipped. runOnUiThread makes sure the view updates happen on the main
     * thread.
     */
    override fun onUIResponse(registerResetPasswordResponse: RegisterResetPasswordResponse) {

        hideProgress()
        activity?.runOnUiThread {
            if (view == null) return@runOnUiThread
            title.text = registerResetPasswordResponse.title
            description.text = registerResetPasswordResponse.subtitle
            newPassword.hint = registerResetPasswordResponse.hintTextOne
            confirmNewPassword.hint = registerResetPasswordResponse.hintTextTwo
            passwordConditionsHeader.text = registerResetPasswordResponse.conditionStringHeader
            passwordConditions.text = registerResetPasswordResponse.conditionString
            // The click listener is attached only here, so the button does nothing until the
            // screen content has loaded.
            changePasswordButton.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.changePasswordButton -> {
                showProgress()
                // An anonymous HashMap subclass whose init block adds the single identifier entry,
                // built the same way in each callback below.
                var attribute = object : HashMap<String, String>() {
                    init {
                        put(activity!!.getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber)
                    }
                }
                Localytics.tagEvent(getString(R.string.analytics_reset_password_continue_button), attribute)
                // The progress shown above stays up until one of the presenter's callbacks runs.
                mPresenter.submitPassword(newPassword.text.toString(), confirmNewPassword.text.toString())
            }
        }
    }

    /**
     * Logs the success event and opens the security question screen with the same hashed phone
     * number under the same key.
     */
    override fun goToSecurityQuestion() {
        hideProgress()
        if (isFragmentAttached()) {
            var attribute = object : HashMap<String, String>() {
                init {
                    put(activity!!.getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber)
                }
            }
            Localytics.tagEvent(getString(R.string.analytics_reset_password_continue_button_success), attribute)
            var args: Bundle = Bundle()
            args.putString(PARAM_PHONE_NUMBER, hashedPhoneNumber)
            (activity!! as MainActivity).showFragment(RegisterSetSecurityQuestionFragment(), args,
                    "com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment")
        }
    }

    /**
     * Progress is hidden even when the fragment is detached; the analytics event and navigation
     * only happen while it is attached.
     */
    override fun goToSuccessPage(accountDetails: AccountDetails) {
        hideProgress()
        if (isFragmentAttached()) {
            var attribute = object : HashMap<String, String>() {
                init {
                    put(activity!!.getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber)
                }
            }
            Localytics.tagEvent(getString(R.string.analytics_reset_password_continue_button_success), attribute)
            var args: Bundle = Bundle()
            args.putParcelable("param-account-details", accountDetails)
            args.putInt("SCREEN_MODE_KEY", SuccessFragment.REGISTER_PROFILE_SUCCESS_MODE)
            args.putString("DESCRIPTION_KEY", descriptionString)
            (activity!! as MainActivity).showFragment(SuccessFragment(), args, SuccessFragment.TAG)
        }
    }

    /**
     * Like the navigation callbacks, this one is skipped when detached, since activity!! would
     * throw if it ran after detaching.
     */
    override fun showErrorMessage(errorMessage: String) {
        if (!isFragmentAttached()) return
        var attribute = object : HashMap<String, String>() {
            init {
                put(activity!!.getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber)
            }
        }
        Localytics.tagEvent(getString(R.string.analytics_reset_password_continue_button_failed), attribute)
        showError(errorMessage)
    }

    /**
     * Only saves the description and requests account details; the navigation happens later in
     * goToSuccessPage.
     */
    override fun endFlowWithSuccess(description: String) {
        descriptionString = description
        mPresenter.getAccountDetails(activity)
    }
}
