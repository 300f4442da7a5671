/*
 * Sends the verification-code requests through MainActivity's page loader and interprets the HTML
 * that comes back. Both actions store the activity and check connectivity, then tag their request
 * with a code. onHtmlReceived uses that code to tell the responses apart. A submit response may
 * show an error taken from the page, move on to password reset when the URL maps to
 * RegisterResetPasswordFragment, do both, or do neither. setView must be called before any
 * response arrives, since every outcome goes through mView.
 */
package com.dormevex.mychatrapp.register.verificationCode;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.PageLoaderListener;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordFragment;
import com.dormevex.mychatrapp.utils.Utils;

import org.jsoup.nodes.Document;

public class VerificationCodePresenterImpl implements VerificationCodePresenter.Presenter,PageLoaderListener {

    /**
     * The presenter registers itself as the callback for its own page loads.
     */
    private final PageLoaderListener listener = this;
    private VerificationCodePresenter.View mView;
    /**
     * Request codes attached to each load so onHtmlReceived can tell which request a page answers.
     */
    private static final int SEND_AGAIN_URL_CODE = 62900;
    private static final int SUBMIT_VERIFICATION_CODE_URL_CODE = 61901;
    /**
     * Holds the activity from the latest call. prepareData and the parser read it, so it must be
     * set before they run.
     */
    private Activity activity;


    @Override
    public void onHtmlReceived(Document document, int code, String url) {
         // A page carrying any other code is ignored.
         if (code == SEND_AGAIN_URL_CODE) {
            mView.onSendAgainResponse();
        } else if (code == SUBMIT_VERIFICATION_CODE_URL_CODE) {
            String errorMessage = new VerificationCodeParser().parse(activity ,document, url);
             if (!TextUtils.isEmpty(errorMessage)){
                 mView.showErrorMessage(errorMessage);
             }
             // Checked separately from the error text, so a page that has an error and also
             // redirects triggers both callbacks.
             if(Utils.getRedirectFragment(url) instanceof RegisterResetPasswordFragment){
                 mView.goToResetPassword();
             }
         }
    }

    @Override
    public void setView(VerificationCodePresenter.View view) {
        mView = view;
    }

    @Override
    public void sendCodeAgain(Activity activity) {
        this.activity = activity;
        // The cast requires the activity to be a MainActivity.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).loadUrl(activity.getString(R.string.register_send_verification_again_url), SEND_AGAIN_URL_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void submitCode(String code, Activity activity) {
        this.activity = activity;
        // With no connection, nothing is posted and the error goes through the base showError, not
        // showErrorMessage, so no failure event is tagged.
        if (Utils.isConnected(activity)) {
            ((MainActivity) activity).postUrl(activity.getString(R.string.register_submit_verification_code_url), prepareData(code), SUBMIT_VERIFICATION_CODE_URL_CODE, listener);
        } else {
            mView.showError(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Builds the form body: each of the six key strings from resources is followed by one
     * character of the code, and the pairs are joined with "&". For "1234567", the six keys get 1
     * through 6 and the seventh character is dropped.
     */
    private String prepareData(String code) {
        String phoneOne = "";
        String phoneTwo = "";
        String phoneThree = "";
        String phoneFour = "";
        String phoneFive = "";
        String phoneSix = "";
        try {
            phoneOne = code.substring(0, 1);
            phoneTwo = code.substring(1, 2);
            phoneThree = code.substring(2, 3);
            phoneFour = code.substring(3, 4);
            phoneFive = code.substring(4, 5);
            phoneSix = code.substring(5, 6);
        } catch (Exception ignore) {
            // an incomplete code is sent with all digits empty
            phoneOne = "";
            phoneTwo = "";
            phoneThree = "";
            phoneFour = "";
            phoneFive = "";
            phoneSix = "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(activity.getString(R.string.register_verification_code_1)).append(phoneOne).append("&")
                .append(activity.getString(R.string.register_verification_code_2)).append(phoneTwo).append("&")
                .append(activity.getString(R.string.register_verification_code_3)).append(phoneThree).append("&")
                .append(activity.getString(R.string.register_verification_code_4)).append(phoneFour).append("&")
                .append(activity.getString(R.string.register_verification_code_5)).append(phoneFive).append("&")
                .append(activity.getString(R.string.register_verification_code_6)).append(phoneSix);
        return stringBuilder.toString();
    }
}
