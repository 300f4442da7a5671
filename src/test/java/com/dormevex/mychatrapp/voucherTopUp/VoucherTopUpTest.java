/*
 * Before each test, this logs in as 5145550102, whose balance starts at 8.50, and opens the
 * voucher top-up screen. submit types a PIN, presses submit and waits. Each test checks the screen
 * shown, the snackbar text and the balance kept by the site.
 */
package com.dormevex.mychatrapp.voucherTopUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;

import org.junit.Before;
import org.junit.Test;

import stubs.StartApp;

public class VoucherTopUpTest extends AppTest {

    @Before
    public void logInAndOpenVoucherTopUp() throws Exception {
        StartApp.logIn(activity, "5145550102", "Maple2024");
        activity.findViewById(R.id.voucher_topup_button).performClick();
        StartApp.idle();
    }

    private void submit(String code) throws Exception {
        ((EditText) activity.findViewById(R.id.topup_voucher_enter_pin)).setText(code);
        activity.findViewById(R.id.submit_button).performClick();
        StartApp.idle();
    }

    @Test
    public void voucherCreditsTheBalanceOnce() throws Exception {
        assertTrue(shown() instanceof VoucherTopUpFragment);
        submit("1234567890123456");
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        // The voucher is worth 25.00, as the success screen shows. Adding it to 8.50 gives 33.50
        // on the site, and the dashboard then shows the same amount.
        assertEquals("$25.00", text(R.id.descriptionMessageTextView));
        assertEquals(33.5, site.account("5145550102").balance, 0.001);

        activity.findViewById(R.id.closeButton).performClick();
        StartApp.idle();
        assertTrue(shown() instanceof DashboardFragment);
        assertEquals("$33.50", text(R.id.accountBalance));

        activity.findViewById(R.id.voucher_topup_button).performClick();
        StartApp.idle();
        // The same PIN a second time is refused, so the screen stays and the balance remains
        // 33.50.
        submit("1234567890123456");
        assertTrue(shown() instanceof VoucherTopUpFragment);
        assertEquals("This voucher has already been used.", text(com.google.android.material.R.id.snackbar_text));
        assertEquals(33.5, site.account("5145550102").balance, 0.001);
    }

    @Test
    public void unknownOrEmptyCodeShowsAnErrorAndCreditsNothing() throws Exception {
        // An empty PIN gives the text of the app's topup_voucher_error resource, while the unknown
        // PIN "999" gets a literal message.
        submit("");
        assertEquals(activity.getString(R.string.topup_voucher_error), text(com.google.android.material.R.id.snackbar_text));
        submit("999");
        assertTrue(shown() instanceof VoucherTopUpFragment);
        assertEquals("The voucher PIN you entered is not valid. Please check it and try again.", text(com.google.android.material.R.id.snackbar_text));
        // Neither refused PIN changed the starting balance of 8.50.
        assertEquals(8.5, site.account("5145550102").balance, 0.001);
    }
}
