/*
 * Registration screen where the user picks a security question and types the answer twice.
 * onCreate reads the phone-number and deeplink arguments, and onCreateView asks the presenter for
 * screen texts. onUIResponse fills the views and wires the buttons. Submit sends the chosen
 * question number and both answers to the presenter. The presenter then calls back one of
 * goToCreatePin, showErrorMessage or endFlowWithSuccess; the last triggers an account-details
 * fetch that ends in goToSuccessPage. fromDeeplink picks the analytics event names and the
 * arguments passed to the next screen.
 */
package com.dormevex.mychatrapp.register.setSecurityQuestion

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dormevex.mychatrapp.MainActivity
import com.dormevex.mychatrapp.R
import com.dormevex.mychatrapp.base.BaseFragment
import com.dormevex.mychatrapp.common_screen.SelectionListDialogFragment
import com.dormevex.mychatrapp.common_screen.SuccessFragment
import com.dormevex.mychatrapp.login.AccountDetails
import com.dormevex.mychatrapp.register.createPin.CreatePinFragment
import com.dormevex.mychatrapp.utils.Utils
import com.localytics.androidx.Localytics
import java.util.Objects
import javax.inject.Inject

class RegisterSetSecurityQuestionFragment : BaseFragment<RegisterSetSecurityQuestionPresenter.Presenter>(), RegisterSetSecurityQuestionPresenter.View, View.OnClickListener {
    @Inject
    lateinit var mPresenter: RegisterSetSecurityQuestionPresenter.Presenter
    /**
     * Assigned only in onUIResponse, which is also where the submit listener is attached, so the
     * read in onClick cannot happen before it is set.
     */
    lateinit var registerSetSecurityQuestionUIResponse: RegisterSetSecurityQuestionUIResponse
    /**
     * Stays null until the UI response arrives, which is why onClick uses a null-safe call on it.
     */
    private var securityQuestionDialog: SelectionListDialogFragment? = null
    private var hashedPhoneNumber = ""
    /**
     * Written by endFlowWithSuccess and read later by goToSuccessPage, after the account-details
     * round trip through the presenter.
     */
    private var descriptionString = ""
    private var fromDeeplink = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_register_set_security_question, container, false)
        // Injection must run before setView and getUI, because mPresenter is lateinit and unset
        // until then.
        graph().inject(this)
        mPresenter.setView(this)
        // The spinner shown here is cleared by hideProgress in onUIResponse.
        showProgress()
        mPresenter.getUI(activity)
        return view
    }

    /**
     * The fragment lifecycle runs onCreate before onCreateView, so both flags are read from the
     * arguments before any analytics tag or presenter callback uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            if (containsKey("param-phone-number")) {
                hashedPhoneNumber = getString("param-phone-number", "")
            }
            if (containsKey("param-from-deeplink")) {
                fromDeeplink = getBoolean("param-from-deeplink")
            }
        }
    }

    override fun getAnalyticsTag(): String {
        // Deeplink entries report under a separate screen tag from normal registration.
        return if(fromDeeplink) getString(R.string.analytics_screen_tag_from_deeplink_security_fragment) else getString(R.string.analytics_screen_tag_set_question_fragment)
    }

    override fun onUIResponse(registerSetSecurityQuestionUIResponse: RegisterSetSecurityQuestionUIResponse) {
        hideProgress()
        // hideProgress runs outside this block; only the view updates and the dialog creation are
        // posted to the UI thread.
        activity?.runOnUiThread(Runnable {
            this.registerSetSecurityQuestionUIResponse = registerSetSecurityQuestionUIResponse
            requireView().findViewById<TextView>(R.id.title).text = registerSetSecurityQuestionUIResponse.title
            requireView().findViewById<TextView>(R.id.description).text = registerSetSecurityQuestionUIResponse.description
            requireView().findViewById<EditText>(R.id.enterAnswer).hint = registerSetSecurityQuestionUIResponse.hintText1
            requireView().findViewById<EditText>(R.id.confirmAnswer).hint = registerSetSecurityQuestionUIResponse.hintText2
            // Both click listeners are attached only here, so the buttons do nothing until the UI
            // response has arrived.
            requireView().findViewById<LinearLayout>(R.id.questionSelectButton).setOnClickListener(this)
            requireView().findViewById<Button>(R.id.questionSubmitButton).setOnClickListener(this)
            // The dialog is built from the question texts, taken from the map keys, and receives
            // the questionSelected and enterAnswer views.
            securityQuestionDialog = Utils.getSecurityQuestionListDialog(activity!! as Activity, ArrayList(registerSetSecurityQuestionUIResponse.securityQuestionMap.keys), requireView().findViewById(R.id.questionSelected), requireView().findViewById(R.id.enterAnswer))
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.questionSelectButton -> {
                securityQuestionDialog?.show(fragmentManager!!, "dialog")
            }
            R.id.questionSubmitButton -> {
                showProgress()
                if (!fromDeeplink) {
                    Localytics.tagEvent(getString(R.string.analytics_set_question_continue_button), object : java.util.HashMap<String?, String?>() {
                        init {
                            put(activity!!.getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber)
                        }
                    })
                } else {
                    Localytics.tagEvent(getString(R.string.analytics_from_deeplink_set_question_continue_button))
                }
                // Reverse lookup from the displayed question text to its number. For example, with
                // a map of "Pet name" to 1, a label reading "Pet name" yields 1. Text that matches
                // no key yields null, which is passed on unchanged.
                val questionNumber = registerSetSecurityQuestionUIResponse.securityQuestionMap.get(requireView().findViewById<TextView>(R.id.questionSelected).text)
                val securityAnswer = requireView().findViewById<EditText>(R.id.enterAnswer).text.toString()
                val confirmSecurityAnswer = requireView().findViewById<EditText>(R.id.confirmAnswer).text.toString()
                // Both answers are forwarded as typed; no comparison or trimming happens in this
                // fragment.
                mPresenter.submitSecurityQuestion(questionNumber, securityAnswer, confirmSecurityAnswer)
            }
        }
    }

    override fun goToCreatePin() {
        // Progress is hidden before the attachment check, so it is cleared even when navigation is
        // skipped.
        hideProgress()
        if (isFragmentAttached) {
            val bundle = Bundle()
            if (!fromDeeplink) {
                Localytics.tagEvent(getString(R.string.analytics_set_question_continue_button_success), object : java.util.HashMap<String?, String?>() {
                    init {
                        put(activity!!.getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber)
                    }
                })
                // The next screen receives the same identifying argument this one was opened with.
                bundle.putString("param-phone-number", hashedPhoneNumber)
            } else {
                Localytics.tagEvent(getString(R.string.analytics_from_deeplink_set_question_continue_button_success))
                bundle.putBoolean("param-from-deeplink", true)
            }

            (Objects.requireNonNull(activity) as MainActivity).showFragment(CreatePinFragment(),
                    bundle,
                    "com.dormevex.mychatrapp.register.createPin.CreatePinFragment")
        }
    }

    override fun showErrorMessage(errorMessage: String?) {
        // A detached fragment logs no event and shows no error.
        if (!isFragmentAttached()) return
        if (!fromDeeplink) {
            Localytics.tagEvent(getString(R.string.analytics_set_question_continue_button_failed), object : java.util.HashMap<String?, String?>() {
                init {
                    put(activity!!.getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber)
                }
            })
        } else {
            Localytics.tagEvent(getString(R.string.analytics_from_deeplink_set_question_continue_button_failed))
        }
        showError(errorMessage)
    }

    /**
     * Success does not navigate yet: progress stays visible while the presenter fetches account
     * details, which arrive in goToSuccessPage.
     */
    override fun endFlowWithSuccess(description: String) {
        descriptionString = description
        mPresenter.getAccountDetails(activity as Activity?)
    }

    override fun goToSuccessPage(accountDetails: AccountDetails) {
        hideProgress()
        if (isFragmentAttached) {
            val bundle = Bundle()
            if (!fromDeeplink) {
                Localytics.tagEvent(getString(R.string.analytics_set_question_continue_button_success), object : java.util.HashMap<String?, String?>() {
                    init {
                        put(activity!!.getString(R.string.analytics_login_button_attr_key_identifier), hashedPhoneNumber)
                    }
                })
                // The normal flow shows the registration success mode with the stored description.
                // The deeplink flow uses the mode that returns to the dashboard and passes no
                // description.
                bundle.putInt("SCREEN_MODE_KEY", SuccessFragment.REGISTER_PROFILE_SUCCESS_MODE)
                bundle.putString("DESCRIPTION_KEY", descriptionString)
            } else {
                Localytics.tagEvent(getString(R.string.analytics_from_deeplink_set_question_continue_button_success))
                bundle.putInt("SCREEN_MODE_KEY", SuccessFragment.CHANGE_PASSWORD_SUCCESS_MODE_TO_DASHBOARD_FRAGMENT)
            }

            // Both branches attach the fetched account details for the success screen.
            bundle.putParcelable("param-account-details", accountDetails)
            (Objects.requireNonNull(activity) as MainActivity).showFragment(SuccessFragment(),
                    bundle,
                    SuccessFragment.TAG)
        }
    }

    /**
     * This screen always hides the bottom navigation.
     */
    override fun isBottomNavigationVisible(): Boolean {
        return false
    }
}
