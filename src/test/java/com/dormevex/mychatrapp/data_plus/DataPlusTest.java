/*
 * Robolectric tests for buying extra data from the dashboard, paid from the balance. chooseOffer
 * opens the offer list, picks a radio button by position and reaches the summary. The tests check
 * the balances shown before and after, what the site records in balance and extraDataMb, a summary
 * that loaded offline, and a balance too low. They also cover topping up by voucher or card from
 * the offer screen and returning there, and the dashboard button hidden once the extra-data limit
 * is reached.
 */
package com.dormevex.mychatrapp.data_plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.creditCardTopUp.creditcard_top_up_summary.CreditCardTopUpSummaryFragment;
import com.dormevex.mychatrapp.creditCardTopUp.topup_creditcard.CreditCardRechargeFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.dormevex.mychatrapp.data_plus.data_plus_activation.DataPlusActivationFragment;
import com.dormevex.mychatrapp.data_plus.data_plus_summary.DataPlusSummaryFragment;
import com.dormevex.mychatrapp.voucherTopUp.VoucherTopUpFragment;

import org.junit.Test;

import stubs.StartApp;

public class DataPlusTest extends AppTest {

    /** Dashboard → extra data, picks the offer at this position and goes on to its summary. */
    private void chooseOffer(int position) throws Exception {
        click(R.id.data_plus_button);
        assertTrue(String.valueOf(shown()), shown() instanceof DataPlusActivationFragment);
        ((RadioGroup) activity.findViewById(R.id.data_plus_activation_offers)).getChildAt(position).performClick();
        click(R.id.data_plus_activation_button);
        assertTrue(shown() instanceof DataPlusSummaryFragment);
    }

    @Test
    public void extraDataIsBoughtFromTheBalanceAndShowsOnTheDashboard() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        chooseOffer(1);
        // Offer 1 costs $10, so the $25 balance drops to $15.
        assertEquals("$10 for 1 GB", text(R.id.dataPlanDes));
        assertEquals("$25.00", text(R.id.accountBalanceBefore));
        assertEquals("$15.00", text(R.id.accountBalanceAfter));

        click(R.id.summaryConfirmButton);
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        assertEquals(15.0, site.account("4165550101").balance, 0.001);
        // The site records the 1 GB as 1000 MB.
        assertEquals(1000, site.account("4165550101").extraDataMb);

        click(R.id.closeButton);
        assertTrue(shown() instanceof DashboardFragment);
        assertEquals("$15.00", text(R.id.accountBalance));
        assertEquals("5", text(R.id.dash_total_data_text));
        // Dashboard figures are compared as shown text, so 3,750 keeps its thousands comma.
        assertEquals("3,750", text(R.id.dash_remaining_data_text));
    }

    @Test
    public void aSummaryThatDidNotLoadConfirmsNothing() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        click(R.id.data_plus_button);
        ((RadioGroup) activity.findViewById(R.id.data_plus_activation_offers)).getChildAt(1).performClick();
        // Going offline after picking the offer makes the summary's load fail while the screen
        // still opens.
        online(false);
        click(R.id.data_plus_activation_button);
        assertTrue(shown() instanceof DataPlusSummaryFragment);
        assertEquals(activity.getString(R.string.no_internet), snackbar());
        online(true);
        // Confirming a summary that never loaded gives the generic error and buys nothing.
        click(R.id.summaryConfirmButton);
        assertEquals(activity.getString(R.string.app_malfunction_generic_error), snackbar());
        assertEquals(0, site.account("4165550101").extraDataMb);
    }

    @Test
    public void tooLittleBalanceShowsTheSitesErrorAndAVoucherComesBackHere() throws Exception {
        // A $2 balance is below offer 0's price, so the site refuses the purchase.
        site.account("4165550101").balance = 2.0;
        StartApp.logIn(activity, "4165550101", "Summer2024");
        chooseOffer(0);
        click(R.id.summaryConfirmButton);
        assertTrue(shown() instanceof DataPlusSummaryFragment);
        assertEquals("Your balance is too low to buy this option. Please top up first.",
                text(com.google.android.material.R.id.snackbar_text));
        assertEquals(0, site.account("4165550101").extraDataMb);
        assertEquals(2.0, site.account("4165550101").balance, 0.001);

        // Back leads to the offer screen, where a voucher top-up can be started.
        activity.onBackPressed();
        StartApp.idle();
        assertTrue(String.valueOf(shown()), shown() instanceof DataPlusActivationFragment);
        click(R.id.data_plus_activation_voucher_top_up);
        assertTrue(shown() instanceof VoucherTopUpFragment);
        ((EditText) activity.findViewById(R.id.topup_voucher_enter_pin)).setText("6543210987654321");
        click(R.id.submit_button);
        assertTrue(shown() instanceof SuccessFragment);
        click(R.id.closeButton);
        assertTrue(String.valueOf(shown()), shown() instanceof DataPlusActivationFragment);
        // Closing the success screen returns to the offer screen, whose balance is now $52.00: the
        // $2 plus $50 from the voucher.
        assertEquals(activity.getString(R.string.data_plus_activation_balance, "$52.00"), text(R.id.data_plus_activation_balance));
    }

    @Test
    public void creditCardTopUpFromTheExtraDataScreenComesBackThere() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        click(R.id.data_plus_button);
        // A card top-up started from the offer screen; continue is pressed at the starting amount.
        click(R.id.data_plus_activation_credit_card_top_up);
        StartApp.afterDelay(1);
        assertTrue(String.valueOf(shown()), shown() instanceof CreditCardRechargeFragment);
        click(R.id.continueButton);
        assertTrue(String.valueOf(shown()), shown() instanceof CreditCardTopUpSummaryFragment);
        click(R.id.confirmMyPaymentButton);
        assertTrue(shown() instanceof SuccessFragment);
        click(R.id.closeButton);
        assertTrue(String.valueOf(shown()), shown() instanceof DataPlusActivationFragment);
        // $25 plus the $40 starting amount gives $65, shown on the offer screen that the success
        // screen returns to.
        assertEquals(activity.getString(R.string.data_plus_activation_balance, "$65.00"), text(R.id.data_plus_activation_balance));
    }

    @Test
    public void extraDataLimitReachedHidesTheButton() throws Exception {
        // With 5000 MB of extra data already bought, the dashboard's extra-data button is hidden.
        site.account("4165550101").extraDataMb = 5000;
        StartApp.logIn(activity, "4165550101", "Summer2024");
        assertTrue(shown() instanceof DashboardFragment);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.data_plus_button).getVisibility());
    }
}
