/*
 * Takes numbers through the registration flow that the forgot-password page opens for accounts
 * without a security question: profile, verification code, password, security question, PIN and
 * success. Each step has a submit helper that fills the shown screen and taps its button, then the
 * test checks the next screen or the snackbar error. text, type and click are overridden to look
 * only inside the shown fragment's view, since several screens reuse ids such as title and
 * submit_button. The site's account records confirm what each step stored and that failing steps
 * store nothing.
 */
package com.dormevex.mychatrapp.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.dormevex.mychatrapp.forgot_password.ForgotPasswordFragment;
import com.dormevex.mychatrapp.login.LoginFragment;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfileFragment;
import com.dormevex.mychatrapp.register.createPin.CreatePinFragment;
import com.dormevex.mychatrapp.register.profileExists.ProfileExistsFragment;
import com.dormevex.mychatrapp.register.resetPassword.RegisterResetPasswordFragment;
import com.dormevex.mychatrapp.register.setSecurityQuestion.RegisterSetSecurityQuestionFragment;
import com.dormevex.mychatrapp.register.verificationCode.VerificationCodeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.StartApp;
import stubs.site.Account;

public class RegistrationTest extends AppTest {

    /**
     * The site knows this number but it has no profile yet, so it can register but cannot log in.
     */
    private static final String NEW_NUMBER = "7785550105";

    @Test
    public void newNumberRegistersAndLogsInWithTheNewPassword() throws Exception {
        startRegistration(NEW_NUMBER);
        assertEquals("Complete your account profile", text(R.id.title));
        assertEquals("First name*", text(R.id.first_name_text));
        submitProfile(NEW_NUMBER, "Riley", "Chen");
        assertShown(VerificationCodeFragment.class);
        // The screen shows the number split as 778-555-0105.
        assertEquals("Enter the 6-digit code we sent to 778-555-0105.", text(R.id.description));
        Account account = site.account(NEW_NUMBER);
        // The code is read from the site's record, as the test has no other way to receive it.
        type(R.id.verification_code_value, account.verificationCode);
        click(R.id.submit_button);

        assertShown(RegisterResetPasswordFragment.class);
        assertEquals("Create your password", text(R.id.title));
        submitPassword("Sunset2026", "Sunset2026");

        assertShown(RegisterSetSecurityQuestionFragment.class);
        // The answer holds an ampersand, and the site stores it unchanged.
        submitSecurityQuestion("In what city were you born?", "Victoria & Sooke", "Victoria & Sooke");

        assertShown(CreatePinFragment.class);
        assertEquals("Create your PIN", text(R.id.title));
        submitPin("4827", "4827");

        assertShown(SuccessFragment.class);
        assertTrue(text(R.id.descriptionMessageTextView).startsWith("Success! Your account profile is complete."));
        assertEquals("Sunset2026", account.password);
        assertEquals("Riley", account.firstName);
        // The chosen question is stored by its id, "2".
        assertEquals("2", account.securityQuestionId);
        assertEquals("Victoria & Sooke", account.securityAnswer);
        assertEquals("4827", account.pin);
        // Using the code clears it from the account.
        assertNull(account.verificationCode);

        activity = StartApp.launch();
        StartApp.logIn(activity, NEW_NUMBER, "Sunset2026");
        assertShown(DashboardFragment.class);
        assertEquals("Hi Riley", text(R.id.hi));
        // The new profile logs in with the password it set and shows the account's own name and
        // balance.
        assertEquals("$15.00", text(R.id.accountBalance));
    }

    @Test
    public void numberWithAProfileGoesToProfileExistsThenToForgotPasswordOrLogin() throws Exception {
        // This number already has a profile but no security question, so registration stops at the
        // profile-exists screen.
        startRegistration("6045550103");
        submitProfile("6045550103", "Sam", "Lee");
        assertShown(ProfileExistsFragment.class);
        assertEquals("Complete your account profile", text(R.id.title));
        assertEquals("A profile already exists for this phone number.", text(R.id.sub_title));
        // No verification code is issued for an existing profile.
        assertNull(site.account("6045550103").verificationCode);
        click(R.id.reset_password);
        // The forgot-password screen must replace the registration screens, not sit on top of
        // them.
        assertAlone(ForgotPasswordFragment.class);

        // A fresh activity repeats the flow to try the login branch.
        activity = StartApp.launch();
        startRegistration("6045550103");
        submitProfile("6045550103", "Sam", "Lee");
        click(R.id.login_button);
        assertAlone(LoginFragment.class);
    }

    /** The screen is the only one in the container. */
    private void assertAlone(Class<?> screen) {
        // Only fragments placed in the main container count, so dialogs and other hosts are
        // ignored; any screen left underneath makes the list longer than one and fails the
        // assertion.
        List<String> screens = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_activity_container) {
                screens.add(fragment.getClass().getSimpleName());
            }
        }
        assertEquals(List.of(screen.getSimpleName()), screens);
    }

    @Test
    public void profileAndCodeErrorsStayOnTheirScreen() throws Exception {
        // A number without a profile has no password that logs in.
        StartApp.logIn(activity, NEW_NUMBER, "");
        assertError(LoginFragment.class, activity.getString(R.string.login_in_invalid_username_password));
        startRegistration(NEW_NUMBER);
        // The date of birth left unpicked goes out as zeros, which the page refuses.
        type(R.id.phone_number_value, NEW_NUMBER);
        type(R.id.first_name_value, "Riley");
        type(R.id.last_name_value, "Chen");
        click(R.id.submit_button);
        assertError(CompleteAccountProfileFragment.class, "Please enter your date of birth.");
        // This number is not an account on the site.
        submitProfile("7785550199", "Riley", "Chen");
        assertError(CompleteAccountProfileFragment.class, "We could not find a prepaid account for this phone number.");
        submitProfile(NEW_NUMBER, "Riley", "Chen");

        String code = site.account(NEW_NUMBER).verificationCode;
        // Six nines, or six zeros when the real code starts with 9, so the guess always differs
        // from the real code.
        type(R.id.verification_code_value, code.startsWith("9") ? "000000" : "999999");
        click(R.id.submit_button);
        assertError(VerificationCodeFragment.class, "The verification code you entered is incorrect.");
        click(R.id.send_again);
        // Send again replaces the code.
        assertFalse(code.equals(site.account(NEW_NUMBER).verificationCode));
        // Four digits of the old code fail on length before any check against the real one.
        type(R.id.verification_code_value, code.substring(0, 4));
        click(R.id.submit_button);
        assertError(VerificationCodeFragment.class, "Please enter the 6-digit verification code.");
        // None of these failures sets a password.
        assertNull(site.account(NEW_NUMBER).password);
    }

    @Test
    public void passwordQuestionAndPinErrorsStayOnTheirScreen() throws Exception {
        startRegistration(NEW_NUMBER);
        submitProfile(NEW_NUMBER, "Riley", "Chen");
        type(R.id.verification_code_value, site.account(NEW_NUMBER).verificationCode);
        click(R.id.submit_button);

        submitPassword("", "");
        // These messages reach the snackbar wrapped in literal double quotes.
        assertError(RegisterResetPasswordFragment.class, "\"Please confirm your new password.\"");
        submitPassword("Sunset2026", "Sunset2025");
        assertError(RegisterResetPasswordFragment.class, "\"The passwords do not match.\"");
        submitPassword("sunset", "sunset");
        assertError(RegisterResetPasswordFragment.class, "\"Your password must have 8 to 16 characters, "
                + "with at least one letter and one number, and no spaces.\"");
        submitPassword("Sunset2026", "Sunset2026");

        // With no question picked, the answers alone are rejected.
        submitSecurityQuestion(null, "Victoria", "Victoria");
        assertError(RegisterSetSecurityQuestionFragment.class, "Please choose a security question.");
        submitSecurityQuestion("In what city were you born?", "Victoria", "Vancouver");
        assertError(RegisterSetSecurityQuestionFragment.class, "The answers do not match.");
        submitSecurityQuestion("In what city were you born?", "Victoria", "Victoria");

        submitPin("482", "482");
        assertError(CreatePinFragment.class, activity.getString(R.string.pin_min_4));
        submitPin("4827", "4872");
        assertError(CreatePinFragment.class, "The PINs do not match.");
        submitPin("1234", "1234");
        // 1234 is refused as consecutive digits even though it meets the length rule.
        assertError(CreatePinFragment.class, "This PIN is too easy to guess. Please avoid repeated or consecutive digits.");
        // The password was accepted several steps earlier, yet the account still has none while
        // the PIN step has not succeeded.
        assertNull(site.account(NEW_NUMBER).password);
    }

    /** From the login screen's forgot-password link: the number has no security question. */
    private void startRegistration(String number) throws Exception {
        // These calls go through the scoped overrides, so they act on the login screen and then
        // the forgot-password screen as each is shown.
        click(R.id.login_forgot_password);
        type(R.id.user_answer_edit_text, number);
        click(R.id.submitBtn);
        assertError(ForgotPasswordFragment.class, "You do not have a security question and answer associated with your "
                + "profile. In order to reset your password, please complete your account profile.");
        // The snackbar action is found through the activity rather than the scoped helpers.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        StartApp.idle();
        assertShown(CompleteAccountProfileFragment.class);
    }

    private void submitProfile(String number, String firstName, String lastName) throws Exception {
        type(R.id.phone_number_value, number);
        type(R.id.first_name_value, firstName);
        type(R.id.last_name_value, lastName);
        click(R.id.dob_value);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so this picks 12 May 1994.
        dialog.updateDate(1994, 4, 12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picked date reach the field before the form is submitted.
        StartApp.idle();
        click(R.id.submit_button);
    }

    private void submitPassword(String password, String confirm) throws Exception {
        type(R.id.new_password, password);
        type(R.id.confirm_new_password, confirm);
        click(R.id.changePasswordButton);
    }

    /** Picks the question from the screen's list (none when null), then types the answers. */
    private void submitSecurityQuestion(String question, String answer, String confirm) throws Exception {
        if (question != null) {
            click(R.id.questionSelectButton);
            // The question list opens as a dialog fragment tagged "dialog"; its rows live in that
            // dialog's view, not the screen's.
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
            ViewGroup list = dialog.getDialog().findViewById(R.id.dialogDataList);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each row is compared by its first text view, and every row whose text equals the
                // question is clicked.
                TextView item = findText(list.getChildAt(i));
                if (item != null && question.contentEquals(item.getText())) {
                    item.performClick();
                }
            }
            StartApp.idle();
            // Proves the pick reached the screen before the answers are typed.
            assertEquals(question, text(R.id.questionSelected));
        }
        type(R.id.enterAnswer, answer);
        type(R.id.confirmAnswer, confirm);
        click(R.id.questionSubmitButton);
    }

    private void submitPin(String pin, String confirm) throws Exception {
        type(R.id.pinCode, pin);
        type(R.id.reEnterPinCode, confirm);
        click(R.id.submitButton);
    }

    /**
     * Returns the first TextView in depth-first order, with no regard to visibility or text.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void assertShown(Class<? extends Fragment> screen) {
        // On failure the message names the screen actually shown.
        assertTrue(String.valueOf(shown()), screen.isInstance(shown()));
    }

    private void assertError(Class<? extends Fragment> screen, String message) {
        assertShown(screen);
        // The snackbar is read through the activity, not the scoped text().
        assertEquals(message, ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    // Unlike the base class's, these look only inside the shown screen.
    @Override
    protected String text(int id) {
        // requireView throws when the shown fragment has no view, rather than looking elsewhere.
        return ((TextView) shown().requireView().findViewById(id)).getText().toString();
    }

    @Override
    protected void type(int id, String text) {
        ((TextView) shown().requireView().findViewById(id)).setText(text);
    }

    @Override
    protected void click(int id) throws InterruptedException {
        // Each click is followed by StartApp.idle so the next screen or error is in place.
        shown().requireView().findViewById(id).performClick();
        StartApp.idle();
    }
}
