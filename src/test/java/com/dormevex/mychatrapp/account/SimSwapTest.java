/*
 * Tests the SIM swap screen: openSimSwap logs in and opens the screen from the account tab before
 * each test, and submit fills the editable digit groups of both SIM numbers and submits. The
 * success case checks the success mode and the number the site stores; the error cases check the
 * screen's own length check and two site errors shown together.
 */
package com.dormevex.mychatrapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.simSwap.SimSwapFragment;

import org.junit.Before;
import org.junit.Test;

import stubs.StartApp;

public class SimSwapTest extends AppTest {

    @Before
    public void openSimSwap() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        activity.findViewById(R.id.action_account).performClick();
        StartApp.idle();
        activity.findViewById(R.id.simSwap).performClick();
        StartApp.idle();
    }

    /** Types the last twelve digits of both numbers (the first eight are filled in) and submits. */
    private void submit(String current, String next) throws InterruptedException {
        // Three fields per number, the current number's first, then the new number's, in the same
        // order as the concatenated digits.
        int[] ids = {R.id.current_card_number_third, R.id.current_card_number_fourth, R.id.current_card_number_fifth,
                R.id.new_card_number_third, R.id.new_card_number_fourth, R.id.new_card_number_fifth};
        String digits = current + next;
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(digits.substring(i * 4, Math.min(digits.length(), i * 4 + 4)));
        }
        activity.findViewById(R.id.submit_button).performClick();
        StartApp.idle();
    }

    @Test
    public void newSimIsRecorded() throws Exception {
        assertTrue(shown() instanceof SimSwapFragment);
        assertEquals("Swap your SIM card", text(R.id.header));
        submit("401234567890", "409999000011");
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        assertEquals(SuccessFragment.SIM_SWAP_SUCCESS_MODE, shown().getArguments().getInt(SuccessFragment.SCREEN_MODE_KEY));
        // The stored number is the eight prefilled digits followed by the twelve typed for the new
        // card, twenty in all.
        assertEquals("89302720409999000011", site.account("4165550101").simNumber);
    }

    @Test
    public void wrongNumbersShowTheirErrors() throws Exception {
        // Too short: the screen's own check, nothing is sent.
        submit("401234567890", "40999900001");
        // The new number here has eleven digits, one short of twelve.
        assertEquals(activity.getString(R.string.sim_swap_validation_error), text(R.id.error_text));

        // The site's checks: the current number is not this account's, and the new one is another account's.
        submit("401234567899", "409876543210");
        // Both site errors show together, separated by a newline, and the stored number stays as
        // it was.
        assertEquals("The current SIM card number does not match our records.\nThe new SIM card is already in use.", text(R.id.error_text));
        assertTrue(shown() instanceof SimSwapFragment);
        assertEquals("89302720401234567890", site.account("4165550101").simNumber);
    }
}
