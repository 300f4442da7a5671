/*
 * Runs the PIN-creation screen, where the user enters a 4-digit PIN twice. onCreateView injects
 * the presenter, attaches this view and asks for the screen text, which comes back through
 * onUIResponse; that callback is also what wires the submit button. onClick checks both lengths
 * and passes both entries to submitPin. The presenter then answers with either showErrorMessage or
 * endFlowWithSuccess, and endFlowWithSuccess requests account details for goToSuccessPage.
 * fromDeeplink, read once in onCreate, picks the analytics event names and the mode of the success
 * screen.
 */
package com.dormevex.mychatrapp.register.createPin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.dormevex.mychatrapp.MainActivity
import com.dormevex.mychatrapp.R
import com.dormevex.mychatrapp.base.BaseFragment
import com.dormevex.mychatrapp.common_screen.SuccessFragment
import com.dormevex.mychatrapp.login.AccountDetails
import com.localytics.androidx.Localytics

import javax.inject.Inject

class CreatePinFragment : BaseFragment<CreatePinPresenter.Presenter>(), CreatePinPresenter.View,
    View.OnClickListener {
    /**
     * Comes from the "param-phone-number" argument and stays "" if that argument is absent; it is
     * sent as an analytics attribute only on the non-deeplink path.
     */
    private var hashedPhoneNumber: String = ""
    /**
     * Set by endFlowWithSuccess and read by goToSuccessPage, so it must be set before that call or
     * the success screen gets "".
     */
    private var descriptionString = ""
    private var fromDeeplink = false

    @Inject
    lateinit var mPresenter: CreatePinPresenter.Presenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_create_pin, container, false)
        // Injection must come before any use of the lateinit mPresenter, or the next line throws.
        this.graph().inject(this)
        mPresenter.setView(this)
        // The answer arrives later through onUIResponse, and until then the submit button has no
        // click listener.
        mPresenter.getUI(activity)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments may be null, and missing keys keep the field defaults (empty number, not from
        // deeplink).
        val args = arguments
        if (args != null) {
            if (args.containsKey("param-phone-number")) {
                hashedPhoneNumber = args.getString("param-phone-number", "")
            }
            if (args.containsKey("param-from-deeplink")) {
                fromDeeplink = args.getBoolean("param-from-deeplink")
            }
        }
    }

    override fun getAnalyticsTag(): String {
        if (fromDeeplink) {
            return getString(R.string.analytics_screen_tag_from_depplink_create_pin_fragment)
        } else {
            return getString(R.string.analytics_screen_tag_create_pin_fragment)
        }
    }


    override fun onUIResponse(createPinUIResponse: CreatePinUIResponse) {
        // Posting to the main thread lets the presenter call back from any thread; if the activity
        // is already gone, nothing runs.
        activity?.runOnUiThread {
            requireView().findViewById<TextView>(R.id.title).text = createPinUIResponse.title
            requireView().findViewById<TextView>(R.id.description).text = createPinUIResponse.description
            requireView().findViewById<EditText>(R.id.pinCode).hint = createPinUIResponse.hintText1
            requireView().findViewById<EditText>(R.id.reEnterPinCode).hint = createPinUIResponse.hintText2

            requireView().findViewById<Button>(R.id.submitButton).setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.submitButton -> {
                // Only the lengths are checked here, and the two entries are not compared; "1234"
                // with "12" shows the pin_min_4 error.
                if (requireView().findViewById<EditText>(R.id.pinCode).text.length == 4 && requireView().findViewById<EditText>(R.id.reEnterPinCode).text.length == 4) {
                    // Hidden again in goToSuccessPage.
                    showProgress()
                    if (!fromDeeplink) {
                        val attributes = HashMap<String, String>()
                        attributes[activity!!.getString(R.string.analytics_login_button_attr_key_identifier)] = hashedPhoneNumber
                        Localytics.tagEvent(getString(R.string.analytics_create_pin_continue_button), attributes)
                    } else {
                        Localytics.tagEvent(getString(R.string.analytics_from_depplink_create_pin_continue_button))
                    }
                    mPresenter.submitPin(requireView().findViewById<EditText>(R.id.pinCode).text.toString(), requireView().findViewById<EditText>(R.id.reEnterPinCode).text.toString())
                } else {
                    showError(getString(R.string.pin_min_4))
                }
            }
        }
    }

    override fun goToSuccessPage(accountDetails: AccountDetails) {
        hideProgress()
        // The progress indicator is hidden even when the fragment is detached and navigation is
        // skipped.
        if (isFragmentAttached()) {
            val args = Bundle()
            if (!fromDeeplink) {
                val attributes = HashMap<String, String>()
                attributes[activity!!.getString(R.string.analytics_login_button_attr_key_identifier)] = hashedPhoneNumber
                Localytics.tagEvent(getString(R.string.analytics_create_pin_continue_button_success), attributes)
                // The non-deeplink path shows the register-success mode with the stored
                // description, while the deeplink path opens the mode that leads to the dashboard
                // without a description.
                args.putInt("SCREEN_MODE_KEY", SuccessFragment.REGISTER_PROFILE_SUCCESS_MODE)
                args.putString("DESCRIPTION_KEY", descriptionString)
            } else {
                Localytics.tagEvent(getString(R.string.analytics_from_depplink_create_pin_continue_button_success))
                args.putInt("SCREEN_MODE_KEY", SuccessFragment.CHANGE_PASSWORD_SUCCESS_MODE_TO_DASHBOARD_FRAGMENT)
            }

            // Account details go to the success screen in both modes.
            args.putParcelable("param-account-details", accountDetails)
            (activity!! as MainActivity).showFragment(
                SuccessFragment(),
                args,
                SuccessFragment.TAG
            )
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Analytics needs an attached activity for its strings, but the error is shown either way.
        if (isFragmentAttached()) {
            if (!fromDeeplink) {
                val attributes = HashMap<String, String>()
                attributes[activity!!.getString(R.string.analytics_login_button_attr_key_identifier)] = hashedPhoneNumber
                Localytics.tagEvent(getString(R.string.analytics_create_pin_continue_button_failed), attributes)
            } else {
                Localytics.tagEvent(getString(R.string.analytics_from_depplink_create_pin_continue_button_failed))
            }
        }
        showError(errorMessage)
    }

    override fun isBottomNavigationVisible(): Boolean {
        // The bottom navigation stays hidden during this flow.
        return false
    }

    override fun endFlowWithSuccess(description: String) {
        // Stored first so the later goToSuccessPage can pass it on.
        descriptionString = description

        activity?.runOnUiThread {
            // AccountDetails reaches this view only through goToSuccessPage.
            mPresenter.getAccountDetails(activity)
        }
    }
}
