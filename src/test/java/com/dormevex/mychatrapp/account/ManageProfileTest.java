/*
 * Checks the profile screen against the stub site: openProfile goes from the account tab to
 * ManageProfileFragment, and each test edits fields, saves, and compares the site's Account record
 * and the reopened screen. One account edits its address through street-number and street-name
 * fields, the other through two address lines, as the visibility checks show. Errors come either
 * from the screen, which then sends nothing, or from the site, whose text shows in a snackbar.
 */
package com.dormevex.mychatrapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.manageProfile.ManageProfileFragment;

import org.junit.Test;

import stubs.StartApp;
import stubs.site.Account;

public class ManageProfileTest extends AppTest {

    /**
     * Also used after a save to reopen the screen, so what it then shows reflects the record the
     * site saved.
     */
    private void openProfile() throws InterruptedException {
        click(R.id.action_account);
        click(R.id.personalProfileBtn);
        assertTrue(String.valueOf(shown()), shown() instanceof ManageProfileFragment);
    }

    @Test
    public void editedProfileIsSavedAndShownOnReopening() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        openProfile();
        assertEquals("alex.martin@example.com", text(R.id.emailEditText));
        assertEquals("120 King Street West #1204,\nToronto, Ontario\nM5V 2T6", text(R.id.addressSummaryValueTextView));

        click(R.id.profileEditButton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.streetNameEditText).getVisibility());
        type(R.id.firstNameEditText, "Alexis");
        type(R.id.emailEditText, "alexis@example.org");
        type(R.id.streetNumberEditText, "77");
        type(R.id.streetNameEditText, "Rue Saint-Paul");
        // An empty string clears the unit field.
        type(R.id.unitNumberEditText, "");
        type(R.id.cityEditText, "Quebec");
        type(R.id.provinceEditText, "Quebec");
        // The postal code is typed in lower case; the site must end up with it upper-cased.
        type(R.id.postalCodeEditText, "g1k 3v8");
        click(R.id.personalProfileSaveBtn);

        Account alex = site.account("4165550101");
        assertEquals("Alexis", alex.firstName);
        assertEquals("alexis@example.org", alex.email);
        assertEquals("Rue Saint-Paul", alex.streetName);
        // The typed province name reaches the site as its two-letter code.
        assertEquals("QC", alex.province);
        assertEquals("G1K 3V8", alex.postalCode);
        // What the screen never edits goes back as the page gave it.
        assertEquals("1985-03-14", alex.birthDate);
        assertEquals("English", alex.language);
        assertEquals("1", alex.securityQuestionId);

        openProfile();
        assertEquals("Alexis", text(R.id.firstNameEditText));
        // With the unit cleared, nothing follows the street name on the first line, and the
        // province shows by name although the site holds the code.
        assertEquals("77 Rue Saint-Paul,\nQuebec, Quebec\nG1K 3V8", text(R.id.addressSummaryValueTextView));
    }

    @Test
    public void addressLinesRoundTripAndErrorsAreShown() throws Exception {
        StartApp.logIn(activity, "5145550102", "Maple2024");
        openProfile();
        click(R.id.profileEditButton);
        // This account edits its address through two free lines, so the street-name field stays
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addressLine1EditText).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.streetNameEditText).getVisibility());

        // The screen's own checks: nothing is sent.
        type(R.id.emailEditText, "camille@");
        type(R.id.postalCodeEditText, "Z1Z 1Z1");
        click(R.id.personalProfileSaveBtn);
        // Both screen errors are joined into one text, each followed by a space, and the site's
        // email stays unchanged.
        assertEquals(activity.getString(R.string.valid_email_error_message) + " " + activity.getString(R.string.error_postal_code_valid) + " ",
                text(R.id.add_cart_error_text));
        assertEquals("camille.tremblay@example.com", site.account("5145550102").email);

        // The site's check: a username another account holds.
        type(R.id.emailEditText, "camille@example.org");
        type(R.id.postalCodeEditText, "H2X 1Y4");
        // A username another account already holds is refused by the site, and the username on
        // record does not change.
        type(R.id.usernameEditText, "6045550103");
        click(R.id.personalProfileSaveBtn);
        assertEquals("This username is already in use.", snackbar());
        assertEquals("5145550102", site.account("5145550102").username);

        // Reopening fills the form from the site again before the next edit.
        openProfile();
        click(R.id.profileEditButton);
        type(R.id.emailEditText, "camille+news@example.com");
        type(R.id.addressLine2EditText, "Bureau 12 & 14");
        click(R.id.personalProfileSaveBtn);
        Account camille = site.account("5145550102");
        assertEquals("camille+news@example.com", camille.email);
        assertEquals("455 Rue Sainte-Catherine Ouest", camille.addressLine1);
        assertEquals("Bureau 12 & 14", camille.addressLine2);
        assertEquals("QC", camille.province);
        assertEquals("French", camille.language);
    }
}
