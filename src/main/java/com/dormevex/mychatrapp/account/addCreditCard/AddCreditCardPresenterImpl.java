/*
 * Sends add-card and edit-card forms to the server and turns the returned page into view
 * callbacks. submitCard and changeCard check connectivity, build a form body with the CSRF token
 * first, and ask MainActivity to POST it with a request code and this object as listener.
 * onHtmlReceived then uses that code to pick a parser and reports success or an error message to
 * the view. setView must come before either submit, and the activity stored by the latest submit
 * is the one used when the reply is parsed.
 */
package com.dormevex.mychatrapp.account.addCreditCard;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

/**
 * Implementation of AddCreditCardPresenter.Presenter.
 *
 * @see AddCreditCardPresenter.Presenter
 */
public class AddCreditCardPresenterImpl implements AddCreditCardPresenter.Presenter, PageLoaderListener {

    /**
     * Set by setView; every callback and error path uses it, so it must be set before a request
     * starts or a reply arrives.
     */
    private AddCreditCardPresenter.View mView;
    /**
     * Passed to postUrl so replies come back to onHtmlReceived on this same instance.
     */
    private PageLoaderListener pageLoaderListener = this;
    /**
     * Kept from the latest submitCard or changeCard call; onHtmlReceived needs it to read string
     * resources and run the parsers.
     */
    private Activity activity;
    /**
     * Request codes tag each POST so onHtmlReceived can tell the two replies apart; any other code
     * is ignored.
     */
    private static final int ADD_CREDIT_CARD_CODE = 19001;
    private static final int CHANGE_CREDIT_CARD_CODE = 2307;

    /**
     * Constructor
     *
     */
    public AddCreditCardPresenterImpl() {
    }

    @Override
    public void setView(AddCreditCardPresenter.View view) {
        mView = view;
        // Injects this presenter through the graph the view supplies.
        mView.graph().inject(this);
    }

    @Override
    public void submitCard(CreditCard creditCard, Activity activity, String csrfToken) {
        this.activity = activity;
        // Without a connection nothing is sent, and the view gets the no-internet message instead.
        if (Utils.isConnected(activity)) {
            // The activity must be a MainActivity, or the cast below throws.
            String body = creditCardRequestBuilder(creditCard, activity, csrfToken);
            ((MainActivity) activity).postUrl(activity.getString(R.string.add_credit_card_url),
                    body, ADD_CREDIT_CARD_CODE, pageLoaderListener);
        } else
            mView.showError(activity.getString(R.string.no_internet));
    }

    @Override
    public void changeCard(CreditCard creditCard, Activity activity, String csrfToken) {
        this.activity = activity;
        if (Utils.isConnected(activity)) {
            // The edit form carries only expiry, holder name and address fields, with no card
            // number or CVN.
            String body = changeCreditCardRequestBuilder(creditCard, activity, csrfToken);
            ((MainActivity) activity).postUrl(activity.getString(R.string.edit_credit_card_process_url),
                    body, CHANGE_CREDIT_CARD_CODE, pageLoaderListener);
        } else
            mView.showError(activity.getString(R.string.no_internet));
    }

    /**
     * Makes a form-style body of key=value pairs joined by &, starting with the CSRF token. The
     * holder's name and address are URL-encoded; the other values are concatenated as given.
     */
    private String creditCardRequestBuilder(CreditCard creditCard, Activity activity, String csrfToken) {

        String body = activity.getString(R.string.taglib_html_token) + "=" + csrfToken
                + "&" + activity.getString(R.string.card_first_four) + "=" + creditCard.getCardNumberFirstFour()
                + "&" + activity.getString(R.string.card_second_four) + "=" + creditCard.getCardNumberSecondFour()
                + "&" + activity.getString(R.string.card_third_four) + "=" + creditCard.getCardNumberThirdFour()
                + "&" + activity.getString(R.string.card_fourth_four) + "=" + creditCard.getCardNumberFourthFour()
                + "&" + activity.getString(R.string.cvn) + "=" + creditCard.getCvn()
                + "&" + activity.getString(R.string.expiry_month) + "=" + creditCard.getExpirationMonth()
                + "&" + activity.getString(R.string.expiry_year) + "=" + creditCard.getExpirationYear()
                + "&" + activity.getString(R.string.first_name) + "=" + Uri.encode(creditCard.getFirstName())
                + "&" + activity.getString(R.string.last_name) + "=" + Uri.encode(creditCard.getLastName())
                + "&" + activity.getString(R.string.address1) + "=" + Uri.encode(creditCard.getAddress1())
                + "&" + activity.getString(R.string.address2) + "=" + Uri.encode(creditCard.getAddress2())
                + "&" + activity.getString(R.string.address3) + "=" + Uri.encode(creditCard.getAddress3())
                + "&" + activity.getString(R.string.country) + "=" + creditCard.getCountry()
                + "&" + activity.getString(R.string.city) + "=" + Uri.encode(creditCard.getCity())
                + "&" + activity.getString(R.string.region) + "=" + creditCard.getRegion()
                + "&" + activity.getString(R.string.postal_code) + "=" + Uri.encode(creditCard.getPostalCode());

        return body;
    }

    /**
     * Builds the edit body: token first, then expiry, name and address values. Names, address
     * lines, city and postal code go through Uri.encode, so "Main St" becomes "Main%20St", while
     * the month, year, country and region are appended unencoded.
     */
    private String changeCreditCardRequestBuilder(CreditCard creditCard, Activity activity, String csrfToken) {

        String body = activity.getString(R.string.taglib_html_token) + "=" + csrfToken
                + "&" + activity.getString(R.string.expiry_month) + "=" + creditCard.getExpirationMonth()
                + "&" + activity.getString(R.string.expiry_year) + "=" + creditCard.getExpirationYear()
                + "&" + activity.getString(R.string.first_name) + "=" + Uri.encode(creditCard.getFirstName())
                + "&" + activity.getString(R.string.last_name) + "=" + Uri.encode(creditCard.getLastName())
                + "&" + activity.getString(R.string.address1) + "=" + Uri.encode(creditCard.getAddress2())
                + "&" + activity.getString(R.string.address3) + "=" + Uri.encode(creditCard.getAddress3())
                + "&" + activity.getString(R.string.country) + "=" + creditCard.getCountry()
                + "&" + activity.getString(R.string.city) + "=" + Uri.encode(creditCard.getCity())
                + "&" + activity.getString(R.string.region) + "=" + creditCard.getRegion()
                + "&" + activity.getString(R.string.postal_code) + "=" + Uri.encode(creditCard.getPostalCode());

        return body;
    }

    @Override
    public void onHtmlReceived(Document doc, int requestCode, String csrfToken) {
        if (requestCode == ADD_CREDIT_CARD_CODE) {
            AddCreditCardParser addCreditCardParser = new AddCreditCardParser();
            String error = addCreditCardParser.dataParser(activity, doc, csrfToken);

            // A non-null empty result counts as success, null shows the generic server error, and
            // any other text is shown as the error: "" adds the card, null shows the server
            // message, and "Invalid card" is shown as is.
            if (error != null && TextUtils.isEmpty(error))
                mView.onCreditCardAdded();
            else if (error == null)
                mView.showError(activity.getString(R.string.dash_server_error_message));
            else
                mView.showError(error);
        }
        else if (requestCode == CHANGE_CREDIT_CARD_CODE) {
            OnEditCreditCardParser onEditCreditCardParser = new OnEditCreditCardParser();
            String error = onEditCreditCardParser.dataParser(activity, doc, csrfToken);

            // TextUtils.isEmpty is true for both null and "", so here both count as a successful
            // edit, unlike the add branch.
            if (TextUtils.isEmpty(error))
                mView.onCreditCardChanged();
            else
                mView.showError(error);
        }
    }
}
