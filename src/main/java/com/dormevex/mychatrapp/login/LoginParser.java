package com.dormevex.mychatrapp.login;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseParser;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordResponse;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads the account page (shown after a successful login) into AccountDetails, or the error of a
 * failed login; also reads the first forgot-password page.
 */
public class LoginParser extends BaseParser<AccountDetails> {

    /**
     * Returns null when the page is neither a failed login nor the account page.
     */
    @Override
    public AccountDetails parse(Activity activity, Document doc, String url) {
        AccountDetails accountDetails = new AccountDetails();
        // The error is checked first. A page with an error yields an object that carries only the
        // error, even if it also has account fields.
        String error = doc.select(activity.getString(R.string.timeout_login_error_div)).text();
        if (!TextUtils.isEmpty(error)) {
            accountDetails.setError(error);
            return accountDetails;
        }
        // Without the account-details block, no other field is read.
        if (doc.select(activity.getString(R.string.login_account_details_div)).isEmpty()) {
            return null;
        }

        // jsoup's text() gives an empty string when nothing matches, so a missing field becomes ""
        // rather than null.
        accountDetails.setPhoneNumber(doc.select(activity.getString(R.string.login_account_phone_number)).text());
        accountDetails.setFirstName(doc.select(activity.getString(R.string.login_account_first_name)).text());
        accountDetails.setLastName(doc.select(activity.getString(R.string.login_account_last_name)).text());
        accountDetails.setUserName(doc.select(activity.getString(R.string.login_account_username)).text());
        accountDetails.setLanguage(doc.select(activity.getString(R.string.login_account_language)).text());
        accountDetails.setEmail(doc.select(activity.getString(R.string.login_account_email)).text());
        accountDetails.setPostalCode(doc.select(activity.getString(R.string.login_account_postal_code)).text());
        accountDetails.setDateOfBirth(doc.select(activity.getString(R.string.login_account_birth_date)).text());
        accountDetails.setPlanId(doc.select(activity.getString(R.string.login_account_plan_id)).text());

        // The page shows the answer masked, and nothing when no security question is set.
        String securityAnswer = doc.select(activity.getString(R.string.login_account_security_answer)).text();
        accountDetails.setSecurityAnswer(securityAnswer);
        accountDetails.setSecurityAnswerEnabled(!TextUtils.isEmpty(securityAnswer));

        // Question text to option value, as the set-security-question screen offers them.
        Map<String, String> securityQuestionsMap = new HashMap<>();
        // Options with empty text are skipped. If two options share the same text, the later value
        // wins.
        for (Element option : doc.select(activity.getString(R.string.login_account_security_question_options))) {
            if (!TextUtils.isEmpty(option.text())) {
                securityQuestionsMap.put(option.text(), option.val());
            }
        }
        accountDetails.setSecurityQuestionsMap(securityQuestionsMap);

        // Present only while the password is a temporary one that must be changed.
        String changePass = doc.select(activity.getString(R.string.login_account_change_password_div)).text();
        // An empty div leaves changePass at its default instead of setting "".
        if (!TextUtils.isEmpty(changePass)) {
            accountDetails.setChangePass(changePass);
        }
        return accountDetails;
    }

    /**
     * The first forgot-password page has the same layout as the question page: its header is
     * both the response message and the question shown.
     */
    public ForgotPasswordResponse parseForgotResponse(Activity activity, Document doc, String url) {
        ForgotPasswordResponse forgotPasswordResponse = new ForgotPasswordResponse();
        // Both lookups are scoped inside the main div. A missing part gives "".
        String header = doc.select(activity.getString(R.string.forgot_password_main_div))
                .select(activity.getString(R.string.forgot_password_question_div)).text();
        forgotPasswordResponse.setResponseMessage(header);
        forgotPasswordResponse.setQuestion(header);
        forgotPasswordResponse.setDescription(doc.select(activity.getString(R.string.forgot_password_main_div))
                .select(activity.getString(R.string.forgot_password_text_div)).text());
        return forgotPasswordResponse;
    }
}
