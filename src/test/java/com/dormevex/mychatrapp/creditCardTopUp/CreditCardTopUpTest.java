/*
 * Robolectric tests for topping up the balance with a saved card, starting from the dashboard's
 * credit-card button. reviewTopUp takes the shared path to the summary at $35.00. The tests then
 * confirm with a good card or with a declined one placed first in the list, or leave for the
 * add-card screen, both online and after an offline open. The site's account balance, which starts
 * at $25, shows whether money was added.
 */
package com.dormevex.mychatrapp.creditCardTopUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;

import org.junit.Test;

import stubs.StartApp;
import stubs.site.Card;

public class CreditCardTopUpTest extends AppTest {

    /** Opens the credit-card top-up; the payments landing page is read one second after it loads. */
    private void openTopUp() throws Exception {
        click(R.id.credit_card_topup_button);
        StartApp.afterDelay(1);
    }

    /** Logs in, opens the credit-card top-up and goes on with the first saved card to the summary. */
    private void reviewTopUp() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        openTopUp();
        assertTrue(String.valueOf(shown()), shown() instanceof CreditCardRechargeFragment);
        // The amount starts at the plan's fee; one step down.
        assertEquals("$40", text(R.id.topUpAmount));
        // One step down from $40 gives $35, so each step is $5.
        click(R.id.subtractBtn);
        click(R.id.continueButton);
        assertTrue(String.valueOf(shown()), shown() instanceof CreditCardTopUpSummaryFragment);
        assertEquals("$35.00", text(R.id.totalBalanceTextView));
    }

    @Test
    public void savedCardTopsUpTheBalance() throws Exception {
        reviewTopUp();
        // The first saved card, masked to its last four digits.
        assertEquals("************1111", text(R.id.creditCardNumberTextView));
        // The detail screen and its information_button lead back to the same summary.
        click(R.id.detailButton);
        assertTrue(shown() instanceof CreditCardTopUpDetailFragment);
        click(R.id.information_button);
        assertTrue(shown() instanceof CreditCardTopUpSummaryFragment);

        click(R.id.confirmMyPaymentButton);
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        assertEquals(activity.getString(R.string.top_up_credit_card_success_des, "$35.00"), text(R.id.descriptionMessageTextView));
        // $25 on the site plus the $35 top-up is $60, which the dashboard then shows.
        assertEquals(60.0, site.account("4165550101").balance, 0.001);
        click(R.id.closeButton);
        assertTrue(shown() instanceof DashboardFragment);
        assertEquals("$60.00", text(R.id.accountBalance));
    }

    @Test
    public void declinedCardShowsTheSitesErrorAndChargesNothing() throws Exception {
        Card declined = new Card();
        declined.id = "card-declined";
        declined.type = "Visa";
        declined.number = "4000000000000002";
        declined.expiryMonth = "01";
        declined.expiryYear = "2035";
        // Inserted at position 0 so that reviewTopUp goes on with it as the first card.
        site.account("4165550101").cards.add(0, declined);
        reviewTopUp();
        click(R.id.confirmMyPaymentButton);
        assertTrue(shown() instanceof CreditCardTopUpSummaryFragment);
        assertEquals("Your card was declined by your bank. Please use another card.", text(com.google.android.material.R.id.snackbar_text));
        // The site's message is shown and the balance stays at $25.
        assertEquals(25.0, site.account("4165550101").balance, 0.001);
    }

    @Test
    public void addCardIsOfferedFromTheTopUpScreen() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        openTopUp();
        click(R.id.addNewCardButton);
        assertTrue(String.valueOf(shown()), shown() instanceof AddCreditCardFragment);
    }

    @Test
    public void aTopUpOpenedOfflineAddsACardOnceOnline() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        // Offline before opening, so the top-up screen's load fails with the no-internet snackbar;
        // once back online, the add-card button still leads to the form.
        online(false);
        openTopUp();
        assertEquals(activity.getString(R.string.no_internet), snackbar());
        online(true);
        click(R.id.addNewCardButton);
        assertTrue(String.valueOf(shown()), shown() instanceof AddCreditCardFragment);
    }
}
