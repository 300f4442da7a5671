/*
 * Tests password changes against the stub site from two entry points: the forced change that
 * follows logging in to an account flagged passwordChangeRequired, and the change opened from the
 * account tab. change fills the three fields, submits and waits, and message reads the snackbar.
 * Tests check the success screen's mode argument, the password the site stores, and that only the
 * new password logs in afterwards.
 */
package com.dormevex.mychatrapp.change_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.dormevex.mychatrapp.login.LoginFragment;

import org.junit.Test;

import stubs.StartApp;

public class ChangePasswordTest extends AppTest {

    /**
     * Sets the fields' text directly, clicks, then idles so the reply has been handled before the
     * caller asserts.
     */
    private void change(String old, String password, String confirmation) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.new_password)).setText(password);
        ((EditText) activity.findViewById(R.id.confirm_new_password)).setText(confirmation);
        activity.findViewById(R.id.change_password_button).performClick();
        StartApp.idle();
    }

    private String message() {
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    private void openFromAccountScreen() throws InterruptedException {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        activity.findViewById(R.id.action_account).performClick();
        StartApp.idle();
        activity.findViewById(R.id.changeMyPasswordBtn).performClick();
        StartApp.idle();
        assertTrue(String.valueOf(shown()), shown() instanceof ChangePasswordFragment);
    }

    @Test
    public void temporaryPasswordMustChangeAfterLoginAndTheRememberedLoginHoldsTheNewOne() throws Exception {
        // Flagging the site account before login makes the change screen follow login instead of
        // the dashboard.
        site.account("5145550102").passwordChangeRequired = true;
        // Remember-me is ticked before login, so the relaunched login screen comes prefilled.
        activity.findViewById(R.id.login_remember_me).performClick();
        StartApp.logIn(activity, "5145550102", "Maple2024");
        assertTrue(String.valueOf(shown()), shown() instanceof ChangePasswordFragment);
        change("Maple2024", "Autumn2025", "Autumn2025");
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        // This mode differs from the one the account-tab change gives, telling the two success
        // screens apart.
        assertEquals(6338, shown().getArguments().getInt("SCREEN_MODE_KEY"));
        assertEquals("Autumn2025", site.account("5145550102").password);
        assertFalse(site.account("5145550102").passwordChangeRequired);

        // The relaunched login screen holds the new password, so a plain login tap reaches the
        // dashboard.
        activity = StartApp.launch();
        assertEquals("Autumn2025", ((TextView) activity.findViewById(R.id.login_password)).getText().toString());
        activity.findViewById(R.id.login_button).performClick();
        StartApp.idle();
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
    }

    @Test
    public void passwordChangedFromTheAccountScreenIsTheOneTheSiteTakesNext() throws Exception {
        openFromAccountScreen();
        change("Summer2024", "Winter2025", "Winter2025");
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        assertEquals(6378, shown().getArguments().getInt("SCREEN_MODE_KEY"));

        activity = StartApp.launch();
        StartApp.logIn(activity, "4165550101", "Summer2024");
        // The old password is refused and the login screen stays; the new one then gets through.
        assertTrue(shown() instanceof LoginFragment);
        StartApp.logIn(activity, "4165550101", "Winter2025");
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
    }

    @Test
    public void screenAndPageErrorsLeaveThePasswordAsItWas() throws Exception {
        openFromAccountScreen();
        change("Summer2024", "Winter2025", "Winter2026");
        // Mismatch and too-short are caught by the screen with the app's own strings.
        assertEquals(activity.getString(R.string.passwords_do_not_match), message());
        change("Summer2024", "Win25", "Win25");
        assertEquals(activity.getString(R.string.too_short_password), message());
        change("Summer2099", "Winter2025", "Winter2025");
        // The wrong current password and a password without a digit come back as the site's texts.
        assertEquals("The current password you entered is incorrect.", message());
        change("Summer2024", "WinterIsHere", "WinterIsHere");
        assertEquals("Your password must contain at least one letter and one number, and no spaces.", message());
        // After four failures the screen is still open, and a valid change then goes through.
        assertTrue(shown() instanceof ChangePasswordFragment);
        change("Summer2024", "Winter2025", "Winter2025");
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        assertEquals("Winter2025", site.account("4165550101").password);
    }
}
