package com.dormevex.mychatrapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.account.managePayment.ManagePaymentFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.StartApp;
import stubs.site.Account;
import stubs.site.Site;

@RunWith(RobolectricTestRunner.class)
public class PaymentCardsTest {

    private Site site;
    private MainActivity activity;

    @Before
    public void startAppAndSite() throws Exception {
        site = new Site(8089).start();
        activity = StartApp.launch();
        StartApp.logIn(activity, "4165550101", "Summer2024");
    }

    @After
    public void stopSite() {
        site.stop();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }

    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        StartApp.idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private RecyclerView openCardList() throws InterruptedException {
        click(R.id.action_account);
        click(R.id.managePaymentBtn);
        afterLandingDelay();
        assertTrue(String.valueOf(shown()), shown() instanceof ManagePaymentFragment);
        RecyclerView list = activity.findViewById(R.id.creditCardList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The payments landing page is read one second after it loads. */
    private static void afterLandingDelay() throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StartApp.idle();
    }

    private String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void fillNewCard(String number, String month, String year) {
        for (int i = 0; i < 4; i++) {
            type(new int[]{R.id.card_number_first, R.id.card_number_second, R.id.card_number_third, R.id.card_number_fourth}[i],
                    number.substring(i * 4, i * 4 + 4));
        }
        type(R.id.security_code_text, "123");
        type(R.id.expiry_date_month, month);
        type(R.id.expiry_date_year, year);
        type(R.id.add_cart_first_name_text, "Alex");
        type(R.id.add_cart_last_name_text, "Martin");
        type(R.id.add_cart_street_number_text, "9");
        type(R.id.add_cart_street_name_text, "Queen Street");
        type(R.id.add_cart_country_text, "Canada");
        type(R.id.add_cart_city_text, "Ottawa");
        type(R.id.add_cart_province_text, "Ontario");
        type(R.id.add_cart_postal_code_text, "K1P 1J1");
        activity.findViewById(R.id.terms_and_conditions_check_box).performClick();
    }

    private static void pressDialog(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        StartApp.idle();
    }

    @Test
    public void listAddEditAndDeleteCards() throws Exception {
        Account alex = site.account("4165550101");
        RecyclerView list = openCardList();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("************1111", row(list, 0, R.id.cardNumberTextView));
        assertEquals("Auto-pay", row(list, 0, R.id.statusTextView));
        assertEquals("08/2028", row(list, 1, R.id.expiryTextView));

        // Add: the site checks the number and keeps the card.
        click(R.id.addCardBtn);
        assertTrue(shown() instanceof AddCreditCardFragment);
        fillNewCard("4242424242424242", "03", "2030");
        click(R.id.add_cart_button);
        assertEquals(SuccessFragment.MANAGE_PROFILE_CREDIT_CARD_ADDED_SUCCESS_MODE, shown().getArguments().getInt(SuccessFragment.SCREEN_MODE_KEY));
        assertEquals(3, alex.cards.size());
        assertEquals("4242424242424242", alex.cards.get(2).number);
        assertEquals("ON", alex.cards.get(2).region);

        // Edit the MasterCard: its saved values fill the form; the change reaches the site.
        list = openCardList();
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.editButton).performClick();
        StartApp.idle();
        assertEquals("4444", ((TextView) activity.findViewById(R.id.card_number_fourth)).getText().toString());
        assertEquals("King Street West", ((TextView) activity.findViewById(R.id.add_cart_street_name_text)).getText().toString());
        assertEquals("Ontario", ((TextView) activity.findViewById(R.id.add_cart_province_text)).getText().toString());
        type(R.id.expiry_date_year, "2031");
        type(R.id.add_cart_street_name_text, "Bay Street");
        activity.findViewById(R.id.terms_and_conditions_check_box).performClick();
        click(R.id.add_cart_button);
        assertEquals(SuccessFragment.CREDIT_CARD_MODIFIED_SUCCESS_MODE, shown().getArguments().getInt(SuccessFragment.SCREEN_MODE_KEY));
        assertEquals("2031", alex.card("card-4165-2").expiryYear);
        assertEquals("Bay Street", alex.card("card-4165-2").streetName);
        assertEquals("120", alex.card("card-4165-2").streetNumber);

        // Delete it after the confirmation; the list shown again has the two others.
        list = openCardList();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteButton).performClick();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        afterLandingDelay();
        assertEquals(null, alex.card("card-4165-2"));
        list = (RecyclerView) activity.findViewById(R.id.creditCardList);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
