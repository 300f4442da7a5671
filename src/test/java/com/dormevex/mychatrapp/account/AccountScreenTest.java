/*
 * Checks the account tab end to end against the local site. After a remembered login the tab shows
 * the user's name, number and app version, and each entry opens its screen. Both log out and
 * profile removal forget the login and restart the app on an empty login screen. The two tests
 * share one helper that logs in and one that checks the signed-out state.
 */
package com.dormevex.mychatrapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AlertDialog;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentFragment;
import com.dormevex.mychatrapp.change_password.ChangePasswordFragment;
import com.dormevex.mychatrapp.login.LoginFragment;
import com.dormevex.mychatrapp.manageProfile.ManageProfileFragment;
import com.dormevex.mychatrapp.simSwap.SimSwapFragment;
import com.dormevex.mychatrapp.updateSecurityQuestion.CurrentSecurityQuestionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.StartApp;

public class AccountScreenTest extends AppTest {

    /** Logs in with remember me on and opens the account tab. */
    private File logInRememberedAndOpenAccount() throws InterruptedException {
        // Remember me must be ticked before logging in, so that the saved login file exists for
        // the sign-out checks to see it removed.
        activity.findViewById(R.id.login_remember_me).performClick();
        StartApp.logIn(activity, "4165550101", "Summer2024");
        click(R.id.action_account);
        assertTrue(String.valueOf(shown()), shown() instanceof AccountFragment);
        // The test later expects this same path to be gone; its existence here proves that
        // remember me took effect.
        File saved = new File(activity.getFilesDir() + "encrypted_user_details_filename.txt");
        assertTrue(saved.exists());
        return saved;
    }

    /** After sign-out the app starts again on the login screen with nothing filled in. */
    private void assertSignedOut(File saved, Intent restart) throws InterruptedException {
        SharedPreferences preferences = activity.getSharedPreferences("chatr_preference", Context.MODE_PRIVATE);
        assertFalse(saved.exists());
        assertFalse(preferences.contains("remember_me_preference"));
        assertFalse(preferences.contains("encrypted_user_details_filename_pref"));
        // Sign-out finishes this activity and starts a new MainActivity, which is checked here
        // through the class of the restart intent.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent is replayed on a fresh activity, and activity is swapped so that
        // text() reads the new screen.
        activity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        StartApp.idle();
        assertTrue(shown() instanceof LoginFragment);
        assertEquals("", text(R.id.login_username));
        assertEquals("", text(R.id.login_password));
    }

    @Test
    public void entriesOpenTheirScreensAndLogOutForgetsTheLogin() throws Exception {
        File saved = logInRememberedAndOpenAccount();
        assertEquals("Alex Martin", text(R.id.nameTextView));
        assertEquals("4165550101", text(R.id.phoneTextView));
        // The expected text is version_release filled with the version name followed by the
        // version code in brackets.
        PackageInfo app = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        assertNotNull(app.versionName);
        assertEquals(activity.getString(R.string.version_release, app.versionName + "(" + app.versionCode + ")"),
                text(R.id.account_version_number));

        // entries and screens are parallel arrays: the entry at index i must open the screen at
        // index i.
        int[] entries = {R.id.changeMyPasswordBtn, R.id.managePaymentBtn, R.id.personalProfileBtn, R.id.changeSecurityQuestion, R.id.simSwap};
        Class<?>[] screens = {ChangePasswordFragment.class, ManagePaymentFragment.class, ManageProfileFragment.class,
                CurrentSecurityQuestionFragment.class, SimSwapFragment.class};
        for (int i = 0; i < entries.length; i++) {
            // Each entry replaces the account screen, so the tab is reopened before every tap.
            click(R.id.action_account);
            click(entries[i]);
            assertTrue(String.valueOf(shown()), screens[i].isInstance(shown()));
        }

        click(R.id.action_account);
        click(R.id.logout);
        assertSignedOut(saved, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void removeProfileSignsOutAndOpensTheRemovalPage() throws Exception {
        File saved = logInRememberedAndOpenAccount();
        // Opens the removal dialog, which is then confirmed through its positive button.
        click(R.id.deleteProfile);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        // The most recent first: the removal page, then the restart.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent must open exactly the remove_profile_url string.
        assertEquals(activity.getString(R.string.remove_profile_url), browser.getDataString());
        // Removal must leave the same signed-out state as log out.
        assertSignedOut(saved, restart);
    }
}
