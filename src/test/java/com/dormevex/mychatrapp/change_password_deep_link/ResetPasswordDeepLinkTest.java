/*
 * Tests the password-reset link: askForTheLink runs before each test, going through
 * forgot-password with a username and a security answer and confirming the dialog, after which the
 * site holds a reset token on the account. open starts a fresh MainActivity with a /web/pr link
 * carrying a token, and save submits the two new-password fields. Tests check the reset screen,
 * the password and token the site stores, and the site's messages in the snackbar.
 */
package com.dormevex.mychatrapp.change_password_deep_link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.StartApp;

public class ResetPasswordDeepLinkTest extends AppTest {

    @Before
    public void askForTheLink() throws Exception {
        activity.findViewById(R.id.login_forgot_password).performClick();
        StartApp.idle();
        // The same answer field takes the username first, then the security answer on the next
        // step.
        type(R.id.user_answer_edit_text, "4165550101");
        activity.findViewById(R.id.submitBtn).performClick();
        StartApp.idle();
        type(R.id.user_answer_edit_text, "Rex");
        activity.findViewById(R.id.submitBtn).performClick();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
    }

    private String message() {
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** The link opened from the mail: the app starts with it. */
    private void open(String token) throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8089/web/pr?token=" + token));
        // The running activity is replaced by one started with the link, as when it is opened from
        // outside the app.
        activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        StartApp.idle();
    }

    private void save(String password, String confirmation) throws InterruptedException {
        type(R.id.new_password, password);
        type(R.id.confirm_new_password, confirmation);
        activity.findViewById(R.id.changePasswordButton).performClick();
        StartApp.idle();
    }

    @Test
    public void linkFromTheMailSetsANewPasswordThatLogsIn() throws Exception {
        open(site.account("4165550101").passwordResetToken);
        assertTrue(String.valueOf(shown()), shown() instanceof ResetPasswordDeepLinkFragment);
        assertEquals("Choose a new password", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        save("Spring2026", "Spring2026");
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        assertEquals("Spring2026", site.account("4165550101").password);
        // The site clears the token once the password has been set.
        assertNull(site.account("4165550101").passwordResetToken);

        // A relaunched app logs in with the new password.
        activity = StartApp.launch();
        StartApp.logIn(activity, "4165550101", "Spring2026");
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
    }

    @Test
    public void unknownLinkAndPasswordsAgainstThePageRulesShowThePageMessages() throws Exception {
        open("unknown");
        // A token the site does not know shows the site's expiry message.
        assertEquals("Sorry, this link has expired or is not valid. Please ask for a new one.", message());

        // The password left by the forgot-password step, kept to check that failed saves do not
        // change it.
        String temporary = site.account("4165550101").password;
        open(site.account("4165550101").passwordResetToken);
        save("Spr1", "Spr1");
        // Checked with contains, since the snackbar text may hold more than this sentence.
        assertTrue(message(), message().contains("Password is too weak: use at least 8 characters."));
        save("Spring2026", "Spring2027");
        assertTrue(message(), message().contains("The new password and its confirmation do not match."));
        save("SpringTime", "SpringTime");
        assertTrue(message(), message().contains("at least one letter and one number"));
        // None of the three refused saves changed the stored password.
        assertEquals(temporary, site.account("4165550101").password);
    }
}
