/*
 * Submits the general-inquiries form and turns the reply into a view update. submitInquiry checks
 * connectivity and account data, builds a URL-encoded form body from account fields, the entered
 * phone number and the comment, and posts it through MainActivity with this object as the page
 * listener. When the page comes back, onHtmlReceived parses it and, on the UI thread, shows either
 * the success message or an error on the view. setView must run before submitInquiry, and the
 * activity stored by submitInquiry is reused when the reply arrives.
 */
package com.dormevex.mychatrapp.support.contact_us.general_inquiries;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.login.AccountDetails;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class ContactUsGeneralInquiriesPresenterImpl implements ContactUsGeneralInquiriesPresenter.Presenter, PageLoaderListener {

    private ContactUsGeneralInquiriesPresenter.View mView;
    private Activity activity;
    /**
     * Alias of this, passed to postUrl so that the reply comes back to onHtmlReceived.
     */
    private final PageLoaderListener listener = this;

    /**
     * Request code sent with the post and checked in onHtmlReceived, so pages for other requests
     * reaching this listener are ignored.
     */
    private static final int GENERAL_INQUIRIES_URL_CODE = 29100;

    @Override
    public void setView(ContactUsGeneralInquiriesPresenter.View mView) {
        this.mView = mView;
        // Fills this presenter's own injected fields from the view's graph; it dereferences mView,
        // so passing a null view throws here.
        this.mView.graph().inject(ContactUsGeneralInquiriesPresenterImpl.this);
    }

    @Override
    public void submitInquiry(final Activity activity, final AccountDetails accountDetails, final String phoneNumber, final String comment) {
        // Stored because onHtmlReceived has no activity parameter but needs one to parse the page
        // and to post back to the UI thread.
        this.activity = activity;

        if (Utils.isConnected(activity)) {
            if (accountDetails != null) {
                // A post happens only when there is a connection and account details exist; in the
                // other cases showError is called and nothing is sent.
                String formData = prepareFormData(activity, accountDetails, phoneNumber, comment);
                ((MainActivity) activity).postUrl(activity.getString(R.string.general_inquiry_url), formData, GENERAL_INQUIRIES_URL_CODE, listener);
            } else {
                // Connectivity is checked first, so offline users get the no-internet message even
                // when the account details are also null.
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * The only shown caller reaches this after the null check, so accountDetails is non-null here;
     * phoneNumber is the fragment's joined digits and may be empty.
     */
    private String prepareFormData(Activity activity, AccountDetails accountDetails, String phoneNumber, String comment) {
        // Builds a form-encoded body by concatenation. Values are URL-encoded before they are
        // inserted, so & or = in a comment stays inside its field. Null account fields become the
        // text "null". The phone numbers are split into three parts by Utils.getPhonePart with
        // index 1 to 3. The date of birth parts use the codes 5, 2 and 1 for the day, month and
        // year fields.
        return     activity.getString(R.string.general_inquiry_general_form_name) + "=" + activity.getString(R.string.general_inquiry_general_form_value) + "&"
                + activity.getString(R.string.general_inquiry_specific_form_name) + "=" + activity.getString(R.string.general_inquiry_specific_form_value) + "&"
                + activity.getString(R.string.general_inquiry_first_name_input_form_name) + "=" + Uri.encode(accountDetails.getFirstName()) + "&"
                + activity.getString(R.string.general_inquiry_last_name_input_form_name) + "=" + Uri.encode(accountDetails.getLastName()) + "&"
                + activity.getString(R.string.general_inquiry_email_input_form_name) + "=" + Uri.encode(accountDetails.getEmail()) + "&"
                + activity.getString(R.string.general_inquiry_pref_phone_number1_input_form_name) + "=" + Uri.encode(Utils.getPhonePart(phoneNumber, 1)) + "&"
                + activity.getString(R.string.general_inquiry_pref_phone_number2_input_form_name) + "=" + Uri.encode(Utils.getPhonePart(phoneNumber, 2)) + "&"
                + activity.getString(R.string.general_inquiry_pref_phone_number3_input_form_name) + "=" + Uri.encode(Utils.getPhonePart(phoneNumber, 3)) + "&"
                + activity.getString(R.string.general_inquiry_chatr_phone_number1_input_form_name) + "=" + Uri.encode(Utils.getPhonePart(accountDetails.getPhoneNumber(), 1)) + "&"
                + activity.getString(R.string.general_inquiry_chatr_phone_number2_input_form_name) + "=" + Uri.encode(Utils.getPhonePart(accountDetails.getPhoneNumber(), 2)) + "&"
                + activity.getString(R.string.general_inquiry_chatr_phone_number3_input_form_name) + "=" + Uri.encode(Utils.getPhonePart(accountDetails.getPhoneNumber(), 3)) + "&"
                + activity.getString(R.string.general_inquiry_postal_code_input_form_name) + "=" + Uri.encode(accountDetails.getPostalCode()) + "&"
                + activity.getString(R.string.general_inquiry_birth_day_input_form_name) + "=" + Uri.encode(Utils.getDatePart(activity, accountDetails.getDateOfBirth(), 5)) + "&"
                + activity.getString(R.string.general_inquiry_birth_month_input_form_name) + "=" + Uri.encode(Utils.getDatePart(activity, accountDetails.getDateOfBirth(), 2)) + "&"
                + activity.getString(R.string.general_inquiry_birth_year_input_form_name) + "=" + Uri.encode(Utils.getDatePart(activity, accountDetails.getDateOfBirth(), 1)) + "&"
                + activity.getString(R.string.general_inquiry_comment_input_form_name) + "=" + Uri.encode(comment);
    }

    @Override
    public void onHtmlReceived(Document html, int requestCode, String url) {
        // Any other request code makes this method do nothing.
        if (requestCode == GENERAL_INQUIRIES_URL_CODE) {
            // Parsing runs on whichever thread delivers the page; only the view update below is
            // moved to the UI thread.
            final ContactUsGeneralInquiriesResponse contactUsGeneralInquiriesResponse = new ContactUsGeneralInquiriesParser().dataParser(activity, html, url);
            if (contactUsGeneralInquiriesResponse != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty error string counts as success, so the success string is
                        // passed on even if it is empty.
                        if (TextUtils.isEmpty(contactUsGeneralInquiriesResponse.getErrorString())) {
                            mView.processSuccessResponse(contactUsGeneralInquiriesResponse.getSuccessString());
                        } else {
                            mView.showError(contactUsGeneralInquiriesResponse.getErrorString());
                        }
                    }
                });
            } else {
                // Unlike the branch above, this showError call is not wrapped in runOnUiThread, so
                // it runs on the thread that called onHtmlReceived.
                mView.showError(activity.getString(R.string.app_malfunction_generic_error));
            }
        }
    }
}
