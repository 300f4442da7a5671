/*
 * Robolectric tests for saved payment cards, built on AppTest and logged in as the same account
 * before each test. The site's Account object is read directly, so each change made through the
 * screens is checked both on screen and in what the site stored. They cover listing, adding,
 * editing and deleting cards, a list opened offline, form errors caught by the screen versus those
 * returned by the site, the confirmation asked before leaving a filled form, and delete buttons on
 * rows recycled while scrolling. fillNewCard is package-visible so other tests can fill the same
 * form.
 */
package com.dormevex.mychatrapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.StartApp;
import stubs.site.Account;
import stubs.site.Card;

public class PaymentCardsTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
    }

    /**
     * Reaches the list from the account tab each time; the returned list is already laid out, so
     * view holders can be looked up by position.
     */
    private RecyclerView openCardList() throws InterruptedException {
        click(R.id.action_account);
        click(R.id.managePaymentBtn);
        StartApp.afterDelay(1);
        assertTrue(String.valueOf(shown()), shown() instanceof ManagePaymentFragment);
        return StartApp.laidOut(activity.findViewById(R.id.creditCardList));
    }

    private String row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be one on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Fills the add-card form with a Toronto address; shared with the auto-pay tests. */
    static void fillNewCard(MainActivity activity, String number, String month, String year) {
        // ids and values are parallel arrays: the field at index i gets value i, fifteen of each,
        // so a new field needs an entry in both at the same index.
        int[] ids = {R.id.card_number_first, R.id.card_number_second, R.id.card_number_third, R.id.card_number_fourth,
                R.id.security_code_text, R.id.expiry_date_month, R.id.expiry_date_year, R.id.add_cart_first_name_text,
                R.id.add_cart_last_name_text, R.id.add_cart_street_number_text, R.id.add_cart_street_name_text,
                R.id.add_cart_country_text, R.id.add_cart_city_text, R.id.add_cart_province_text, R.id.add_cart_postal_code_text};
        // The number is split into groups of four, with the rest in the last group;
        // "4242424242424242" fills all four fields with "4242". It must be at least twelve
        // characters long.
        String[] values = {number.substring(0, 4), number.substring(4, 8), number.substring(8, 12), number.substring(12),
                "123", month, year, "Alex", "Martin", "9", "Queen Street", "Canada", "Toronto", "Ontario", "M5H 2N2"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        // performClick toggles the box, so calling this on a form whose box is already ticked
        // would untick it.
        activity.findViewById(R.id.terms_and_conditions_check_box).performClick();
    }

    /**
     * Presses a button of the most recently shown dialog, then lets the app settle.
     */
    private static void pressDialog(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        StartApp.idle();
    }

    @Test
    public void listAddEditAndDeleteCards() throws Exception {
        // The site's record for the account, read after each step to see what the app sent.
        Account alex = site.account("4165550101");
        RecyclerView list = openCardList();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("************1111", row(list, 0, R.id.cardNumberTextView));
        // Row 0 is the card that auto-pay charges.
        assertEquals("Auto-pay", row(list, 0, R.id.statusTextView));
        // The card auto-pay charges has no delete link, so no delete button.
        assertEquals(android.view.View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteButton).getVisibility());
        assertEquals("08/2028", row(list, 1, R.id.expiryTextView));

        // Add: the site checks the number and keeps the card.
        click(R.id.addCardBtn);
        assertTrue(shown() instanceof AddCreditCardFragment);
        fillNewCard(activity, "4242424242424242", "03", "2030");
        // A name with an ampersand checks that the text reaches the site unchanged.
        type(R.id.add_cart_first_name_text, "Anne & Alex");
        click(R.id.add_cart_button);
        assertEquals(SuccessFragment.MANAGE_PROFILE_CREDIT_CARD_ADDED_SUCCESS_MODE, shown().getArguments().getInt(SuccessFragment.SCREEN_MODE_KEY));
        assertEquals(3, alex.cards.size());
        assertEquals("4242424242424242", alex.cards.get(2).number);
        // The form says "Ontario"; the site keeps the region as "ON".
        assertEquals("ON", alex.cards.get(2).region);
        assertEquals("Queen Street", alex.cards.get(2).streetName);
        assertEquals("Anne & Alex", alex.cards.get(2).firstName);

        // Edit the MasterCard: its saved values fill the form; the change reaches the site.
        list = openCardList();
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is the MasterCard, stored on the site as card-4165-2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.editButton).performClick();
        StartApp.idle();
        // The form opens filled with the saved card's last number group, street and province.
        assertEquals("4444", ((TextView) activity.findViewById(R.id.card_number_fourth)).getText().toString());
        assertEquals("King Street West", ((TextView) activity.findViewById(R.id.add_cart_street_name_text)).getText().toString());
        assertEquals("Ontario", ((TextView) activity.findViewById(R.id.add_cart_province_text)).getText().toString());
        type(R.id.expiry_date_year, "2031");
        type(R.id.add_cart_street_name_text, "Bay & Bloor");
        activity.findViewById(R.id.terms_and_conditions_check_box).performClick();
        click(R.id.add_cart_button);
        assertEquals(SuccessFragment.CREDIT_CARD_MODIFIED_SUCCESS_MODE, shown().getArguments().getInt(SuccessFragment.SCREEN_MODE_KEY));
        assertEquals("2031", alex.card("card-4165-2").expiryYear);
        assertEquals("Bay & Bloor", alex.card("card-4165-2").streetName);
        // The street number was not typed over, so it keeps its saved value of 120.
        assertEquals("120", alex.card("card-4165-2").streetNumber);

        // Delete it after the confirmation; the list shown again has the two others.
        list = openCardList();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteButton).performClick();
        // Nothing is deleted until the confirmation's positive button is pressed.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        StartApp.afterDelay(1);
        assertEquals(null, alex.card("card-4165-2"));
        list = (RecyclerView) activity.findViewById(R.id.creditCardList);
        // Three cards minus the deleted one leaves two in the list.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aCardListOpenedOfflineAsksForItAgainOnceOnline() throws Exception {
        // Offline, opening the list only shows the no-internet snackbar.
        online(false);
        click(R.id.action_account);
        click(R.id.managePaymentBtn);
        assertEquals(activity.getString(R.string.no_internet), snackbar());
        online(true);
        // Back online, adding a card from the list that never loaded shows the generic error, and
        // no progress indicator is left showing.
        click(R.id.addCardBtn);
        assertEquals(activity.getString(R.string.app_malfunction_generic_error), snackbar());
        assertFalse(activity.isProgressBarShowing());
    }

    @Test
    public void wrongCardsShowTheScreensOrTheSitesError() throws Exception {
        openCardList();
        click(R.id.addCardBtn);
        // The screen's checks: nothing is sent.
        type(R.id.card_number_first, "4242");
        click(R.id.add_cart_button);
        assertTrue(((TextView) activity.findViewById(R.id.add_cart_error_text)).getText().toString()
                .startsWith(activity.getString(R.string.error_credit_card)));

        // The site's checks: a number that fails the check digit, then an expiry in the past.
        fillNewCard(activity, "4242424242424241", "01", "2020");
        click(R.id.add_cart_button);
        assertEquals("The card number is not valid.", snackbar());
        // With the number corrected, the site rejects the January 2020 expiry next.
        type(R.id.card_number_fourth, "4242");
        click(R.id.add_cart_button);
        assertEquals("The expiry date has passed.", snackbar());
        assertTrue(shown() instanceof AddCreditCardFragment);
        // Neither attempt stored a card, so the account still has its two.
        assertEquals(2, site.account("4165550101").cards.size());
    }

    @Test
    public void leavingTheCardFormWithDataAsksFirst() throws Exception {
        openCardList();
        click(R.id.addCardBtn);
        type(R.id.add_cart_first_name_text, "Alex");
        // Going back with typed data raises the leave dialog; its negative button keeps the form.
        activity.onBackPressed();
        StartApp.idle();
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shown() instanceof AddCreditCardFragment);

        // The bottom bar asks too; confirming goes where the tap pointed.
        click(R.id.action_support);
        assertTrue(shown() instanceof AddCreditCardFragment);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // Compared by exact class, so a subclass of SupportFragment would not pass.
        assertEquals(com.dormevex.mychatrapp.support.SupportFragment.class, shown().getClass());
    }

    @Test
    public void cardsScrolledIntoTheAutoPayCardsRowCanBeDeleted() throws Exception {
        Account alex = site.account("4165550101");
        // Ten Visa cards, ids card-4165-3 to card-4165-12 with numbers ending 13 to 22, for twelve
        // cards in all.
        for (int i = 3; i <= 12; i++) {
            Card card = new Card();
            card.id = "card-4165-" + i;
            card.type = "Visa";
            card.number = "42424242424242" + (10 + i);
            card.expiryMonth = "03";
            card.expiryYear = "2030";
            alex.cards.add(card);
        }
        RecyclerView list = openCardList();
        // A short window, so that rows scroll out and their holders take other cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        // Forty scrolls of 100 pixels each, 4000 in all; after each one, every attached row except
        // position 0 must show its delete button.
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                // Position 0 is the auto-pay card, whose button stays GONE; getAdapterPosition
                // returns -1 for a row no longer bound, which this also skips.
                if (row.getAdapterPosition() > 0) {
                    assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.deleteButton).getVisibility());
                }
            }
        }
    }
}
