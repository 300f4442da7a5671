/*
 * Drives auto-pay enrolment end to end against the stub site: each test edits the site's Account
 * record, logs in through StartApp, reaches AutoPayEnrollmentFragment, and then checks what the
 * form, the summary and the success screen show and what the site records. Enrolment is reached
 * either from the dashboard button or from a deep link intent. openEnrolment and continueToSummary
 * each click one button, wait a fixed delay, and assert the screen that must follow, so each is
 * valid only from the screen before it. The same Account object is read after confirming to check
 * what the site saved.
 */
package com.dormevex.mychatrapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.addCreditCard.AddCreditCardFragment;
import com.dormevex.mychatrapp.autoPay.AutoPayEnrollmentFragment;
import com.dormevex.mychatrapp.autoPay.summary.AutoPaySummaryFragment;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;

import org.junit.Test;

import stubs.StartApp;
import stubs.site.Account;
import stubs.site.Card;

public class AutoPayEnrolmentTest extends AppTest {

    /**
     * The list is looked up again on each call, so view holders come from its current layout
     * rather than one taken before a click changed its item count.
     */
    private RecyclerView cardList() {
        return StartApp.laidOut(activity.findViewById(R.id.myPlanCreditCardList));
    }

    /** From the dashboard's enrol button to the enrolment form read from the landing page. */
    private void openEnrolment() throws InterruptedException {
        click(R.id.auto_pay_enroll_button);
        StartApp.afterDelay(1);
        // The assertion message is the shown fragment's string, so a failure names the screen that
        // appeared instead.
        assertTrue(String.valueOf(shown()), shown() instanceof AutoPayEnrollmentFragment);
    }

    private void continueToSummary() throws InterruptedException {
        click(R.id.auto_pay_enrollment_continue_btn);
        // Waits two steps rather than one before expecting the summary; callers read the summary's
        // total and card text straight after.
        StartApp.afterDelay(2);
        assertTrue(String.valueOf(shown()), shown() instanceof AutoPaySummaryFragment);
    }

    @Test
    public void chosenCardAndExtraAmountAreEnrolled() throws Exception {
        // Adding a second card to the site's account before login gives the card list two entries,
        // of which only the first shows until the list is expanded.
        Account camille = site.account("5145550102");
        Card second = new Card();
        second.id = "card-5145-2";
        second.type = "MasterCard";
        second.number = "5105105105105100";
        second.expiryMonth = "02";
        second.expiryYear = "2030";
        camille.cards.add(second);
        StartApp.logIn(activity, "5145550102", "Maple2024");
        openEnrolment();
        assertEquals("2026-12-28", text(R.id.auto_pay_enrollment_anniversary_text).trim());
        assertEquals("Talk & Text 25 - $25.00", text(R.id.auto_pay_enrollment_plan_text).trim());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.auto_pay_enrollment_add_on_view).getVisibility());
        // The extra amount starts at $0 and each addBtn click raises it by $10: one click gives
        // $10 here, and two clicks later give the 20.0 the site records.
        assertEquals("$0", text(R.id.topUpAmount));

        click(R.id.addBtn);
        assertEquals("$10", text(R.id.topUpAmount));
        RecyclerView list = cardList();
        assertEquals(1, list.getAdapter().getItemCount());
        // The expand button on the first row reveals the other card, taking the adapter from one
        // item to two.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listExpendButton).performClick();
        // Fetched again after expanding, so the second row's holder is found on the list as laid
        // out after the click.
        list = cardList();
        assertEquals(2, list.getAdapter().getItemCount());
        // Selecting the second row picks the MasterCard added above, whose id the site must store
        // on confirming.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.topUpCreditCardItem).performClick();

        // The total comes from the page after its script ran on the new extra amount.
        continueToSummary();
        // The two spaces after the colon are part of the expected text, since the comparison is
        // exact.
        assertEquals("Total:  $40.00", text(R.id.auto_pay_summary_total_text));
        assertEquals("Card: MasterCard", text(R.id.auto_pay_summary_card_text));

        // Back from the summary: the enrolment form again.
        activity.onBackPressed();
        StartApp.idle();
        StartApp.afterDelay(1);
        assertTrue(String.valueOf(shown()), shown() instanceof AutoPayEnrollmentFragment);
        // The toolbar must be back to the app's plain title once the form is shown again.
        assertEquals(activity.getString(R.string.toolbar_title), text(R.id.toolbar_title));
        // The form comes back reset, so the extra and the card are chosen again; two clicks now
        // make the $20 extra that is confirmed.
        click(R.id.addBtn);
        click(R.id.addBtn);
        cardList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listExpendButton).performClick();
        cardList().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.topUpCreditCardItem).performClick();
        continueToSummary();

        // Confirm stays disabled until the terms checkbox is ticked.
        assertFalse(activity.findViewById(R.id.confirmMyPaymentButton).isEnabled());
        click(R.id.changeSummaryTermsOfServiceCheckbox);
        click(R.id.confirmMyPaymentButton);
        // Success is recognised by the mode argument the success screen was given, not by its
        // class alone.
        assertEquals(SuccessFragment.AUTO_PAY_CONFIRMATION_SUCCESS_MODE, shown().getArguments().getInt(SuccessFragment.SCREEN_MODE_KEY));
        assertTrue(camille.autoPay);
        assertEquals("card-5145-2", camille.autoPayCardId);
        // A double, so it is compared with a 0.001 tolerance.
        assertEquals(20.0, camille.autoPayExtra, 0.001);

        // The dashboard now shows auto-pay on: no enrol button.
        click(R.id.closeButton);
        click(R.id.action_dashboard);
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.auto_pay_enroll_button).getVisibility());
    }

    @Test
    public void withoutCardsTheLinkLeadsToAddingOneThenToEnrolment() throws Exception {
        Account camille = site.account("5145550102");
        // With no cards on the site, the form has nothing to pay from and hides its continue
        // button.
        camille.cards.clear();
        StartApp.logIn(activity, "5145550102", "Maple2024");
        // Enrolment is reached by an ACTION_VIEW intent for the enrollautopay path on the app's
        // deep link host, delivered to the running activity through the controller.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + activity.getString(R.string.chatr_deep_link_host_url) + "/enrollautopay")));
        StartApp.idle();
        StartApp.afterDelay(1);
        assertTrue(String.valueOf(shown()), shown() instanceof AutoPayEnrollmentFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.auto_pay_enrollment_continue_btn).getVisibility());

        // No card: the enrolment form hands out the add-card form; the card added, enrolment again.
        click(R.id.auto_pay_enrollment_add_new_btn);
        assertTrue(String.valueOf(shown()), shown() instanceof AddCreditCardFragment);
        PaymentCardsTest.fillNewCard(activity, "5555555555554444", "11", "2031");
        click(R.id.add_cart_button);
        // This mode marks the card-added success of the auto-pay flow, distinct from the
        // confirmation mode.
        assertEquals(SuccessFragment.AUTO_PAY_CREDIT_CARD_ADDED_SUCCESS_MODE, shown().getArguments().getInt(SuccessFragment.SCREEN_MODE_KEY));
        click(R.id.closeButton);
        StartApp.afterDelay(1);
        assertTrue(String.valueOf(shown()), shown() instanceof AutoPayEnrollmentFragment);
        // The site's account now holds exactly the one card the form added.
        assertEquals(1, camille.cards.size());
        // Only the last four digits show, and the expected text keeps its trailing space.
        assertEquals("************4444 ", ((TextView) cardList().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.creditCardNumTextView)).getText().toString());

        // The card gone from the site before confirming: the site's error, no enrolment.
        continueToSummary();
        // Cards are cleared on the site after the summary has loaded, so the confirm request names
        // a card the site no longer has.
        camille.cards.clear();
        click(R.id.changeSummaryTermsOfServiceCheckbox);
        click(R.id.confirmMyPaymentButton);
        assertEquals("This card is no longer on your account.", snackbar());
        // The error leaves the summary on screen and the account not enrolled.
        assertTrue(shown() instanceof AutoPaySummaryFragment);
        assertFalse(camille.autoPay);
    }
}
