/*
 * Checks the login screen: what it shows at start, where a right or wrong password leads, and that
 * "remember me" fills in the fields at the next launch. Logins go through StartApp.logIn with
 * numbers and passwords the site holds.
 */
package com.dormevex.mychatrapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;

import org.junit.Test;

import stubs.StartApp;

public class LoginTest extends AppTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        assertTrue(shown() instanceof LoginFragment);
        // Each of the five login controls must be visible on a fresh start.
        for (int id : new int[]{R.id.login_username, R.id.login_password, R.id.login_remember_me,
                R.id.login_button, R.id.login_forgot_password}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void rightPasswordOpensTheDashboardWithTheAccount() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
        // The dashboard receives the logged-in account as a parcelable argument under
        // PARAM_ACCOUNT_DETAILS.
        AccountDetails details = shown().getArguments().getParcelable(AccountDetails.PARAM_ACCOUNT_DETAILS);
        assertEquals("4165550101", details.getPhoneNumber());
        assertEquals("Alex", details.getFirstName());
    }

    @Test
    public void wrongPasswordStaysWithTheMappedError() throws Exception {
        StartApp.logIn(activity, "4165550101", "nope");
        assertTrue(shown() instanceof LoginFragment);
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // The snackbar shows the app's own invalid-credentials string from resources.
        assertEquals(activity.getString(R.string.login_in_invalid_username_password), message.getText().toString());
    }

    @Test
    public void rememberedLoginIsFilledInAtTheNextStart() throws Exception {
        // Remember me is ticked before logging in, so the credentials are kept.
        activity.findViewById(R.id.login_remember_me).performClick();
        StartApp.logIn(activity, "4165550101", "Summer2024");
        assertTrue(shown() instanceof DashboardFragment);

        // A new activity stands for the next app start; its fields must already hold the kept
        // number and password.
        activity = StartApp.launch();
        assertEquals("4165550101", ((TextView) activity.findViewById(R.id.login_username)).getText().toString());
        assertEquals("Summer2024", ((TextView) activity.findViewById(R.id.login_password)).getText().toString());
    }
}
