/*
 * Drives the forgot-password screen: a phone number is submitted, the page replies with that
 * account's security question, and the answer either resets the password or raises an error. The
 * @Before method opens the screen from the login link before each test. submit types into the one
 * answer field and taps submit, so the same field takes the number first and the answer second.
 * The site's account records show what the reset changed or left alone.
 */
package com.dormevex.mychatrapp.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.change_password.ChangePasswordFragment;
import com.dormevex.mychatrapp.login.LoginFragment;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.StartApp;

public class ForgotPasswordTest extends AppTest {

    @Before
    public void openForgotPassword() throws Exception {
        // Every test starts from the login screen's forgot-password link.
        activity.findViewById(R.id.login_forgot_password).performClick();
        StartApp.idle();
    }

    /**
     * The same edit text carries the phone number on the first step and the answer on the second,
     * so one helper serves both.
     */
    private void submit(String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.user_answer_edit_text)).setText(text);
        activity.findViewById(R.id.submitBtn).performClick();
        // Waits until the page's reply is on screen before any assertion reads it.
        StartApp.idle();
    }

    @Test
    public void rightAnswerResetsThePasswordAndTheLoginNeedsTheNewOne() throws Exception {
        assertTrue(shown() instanceof ForgotPasswordFragment);
        submit("4165550101");
        assertEquals("What was the name of your first pet?", text(R.id.forgot_pass_header));
        // The right answer to this account's question brings a confirmation dialog rather than a
        // snackbar.
        submit("rex");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirmation_dialog_password_reset_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog returns to the login screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertTrue(shown() instanceof LoginFragment);

        // The new password is read from the site's record, since no screen shows it.
        String temporary = site.account("4165550101").password;
        assertNotEquals("Summer2024", temporary);
        // The old password now fails, leaving the login screen up; the temporary one logs in but
        // lands on the change-password screen, not the dashboard.
        StartApp.logIn(activity, "4165550101", "Summer2024");
        assertTrue(shown() instanceof LoginFragment);
        StartApp.logIn(activity, "4165550101", temporary);
        assertTrue(String.valueOf(shown()), shown() instanceof ChangePasswordFragment);
    }

    @Test
    public void unknownNumberAndWrongAnswerShowErrorsAndChangeNothing() throws Exception {
        submit("9995550100");
        assertEquals("We could not find an account with that phone number or username.", text(R.id.snackbar_text));
        submit("5145550102");
        assertEquals("In what city were you born?", text(R.id.forgot_pass_header));
        // A wrong answer gets the app's generic error, not a message about the answer.
        submit("Toronto");
        assertEquals(activity.getString(R.string.app_malfunction_generic_error), text(R.id.snackbar_text));
        // The failed attempts leave the password and the change-required flag as they were.
        assertEquals("Maple2024", site.account("5145550102").password);
        assertEquals(false, site.account("5145550102").passwordChangeRequired);
    }

    @Test
    public void numberWithoutSecurityQuestionIsSentOnToRegistration() throws Exception {
        // This account has no security question, so the page offers to complete the profile
        // instead.
        submit("6045550103");
        assertTrue(text(R.id.snackbar_text).startsWith("You do not have a security question"));
        assertEquals("OK", text(R.id.snackbar_action));
        // The snackbar's OK action is what moves on to the profile screen.
        activity.findViewById(R.id.snackbar_action).performClick();
        StartApp.idle();
        assertTrue(String.valueOf(shown()), shown() instanceof CompleteAccountProfileFragment);
    }
}
