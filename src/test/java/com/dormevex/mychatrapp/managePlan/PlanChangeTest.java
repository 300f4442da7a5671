/*
 * Drives plan changes end to end: my plan, the plan type and sub-type lists, plan details,
 * add-ons, the summary, the double check and the success page, then reads the site's account
 * record to see that the change took hold. Helpers find on-screen text by prefix (find, shows,
 * tap), touch banners with raw motion events, and idle longer than the base does so the payments
 * landing page's one-second wait passes. Offered plans are reached from the my-plan banner, the
 * plan-type banner and a deep link built from string resources. Some tests relaunch the activity
 * to log in as a second account.
 */
package com.dormevex.mychatrapp.managePlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;
import com.dormevex.mychatrapp.managePlan.Plan.PlanFragment;
import com.dormevex.mychatrapp.managePlan.data.Plan;
import com.dormevex.mychatrapp.managePlan.doubleCheck.PlanDoubleCheckDetailsFragment;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayFragment;
import com.dormevex.mychatrapp.managePlan.myplan.MyPlanFragment;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryFragment;
import com.dormevex.mychatrapp.managePlan.targetedoffer.TargetedOfferUtil;

import org.junit.Test;

import stubs.StartApp;
import stubs.site.Account;

public class PlanChangeTest extends AppTest {

    /** The shown text view whose text begins with this text. */
    private static TextView find(View view, String text) {
        // A view that is not VISIBLE ends its branch, so text inside hidden layouts is never
        // matched even if its own views are visible.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is a prefix match on the first visible hit in depth-first child order, so
        // "Talk, Text & Data 40" would also match a longer text beginning the same way.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searches only the main container, not dialogs or snackbars.
     */
    private boolean shows(String text) {
        return find(activity.findViewById(R.id.main_activity_container), text) != null;
    }

    /** Taps the list row or button that shows this text. */
    private void tap(String text) throws Exception {
        // Fails with the text as its message when nothing on screen begins with it.
        View view = find(activity.findViewById(R.id.main_activity_container), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    @Override
    protected void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Touches a banner: it acts when the finger lifts. */
    private void touch(int id) throws Exception {
        View banner = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // Down and up at (1,1), 50 ms apart with one down time, form one tap.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Also lets the app's one-second wait on the payments landing page pass. */
    private void idle() throws InterruptedException {
        // Runs pending work first, then three rounds of StartApp.afterDelay(1).
        StartApp.idle();
        for (int i = 0; i < 3; i++) {
            StartApp.afterDelay(1);
        }
    }

    private void logIn(String phoneNumber, String password) throws Exception {
        // Ends on the dashboard check so a failed login is reported with the screen actually
        // shown.
        StartApp.logIn(activity, phoneNumber, password);
        idle();
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
    }

    private void openMyPlan() throws Exception {
        // Uses the bottom navigation's plan item.
        click(R.id.action_plan);
        assertTrue(shown() instanceof MyPlanFragment);
    }

    private void tickTermsAndConfirm() throws Exception {
        // The confirm button is checked before and after ticking the terms box, which shows the
        // box is what enables it.
        assertFalse(activity.findViewById(R.id.confirmMyPaymentButton).isEnabled());
        click(R.id.changeSummaryTermsOfServiceCheckbox);
        assertTrue(activity.findViewById(R.id.confirmMyPaymentButton).isEnabled());
        click(R.id.confirmMyPaymentButton);
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
    }

    private void offerLink() throws Exception {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.targeted_offer_deeplink_scheme)
                + "://" + activity.getString(R.string.targeted_offer_deeplink_host))));
        idle();
    }

    @Test
    public void myPlanShowsThePlanItsAddOnAndAnExpiredPlan() throws Exception {
        // This account has an add-on and no offer, so the add-on row shows and both the expired
        // views and the banner stay hidden.
        logIn("5145550102", "Maple2024");
        openMyPlan();
        assertEquals("Talk & Text 25", text(R.id.subHeaderTextView));
        assertTrue(shows("Unlimited international texts"));
        assertTrue(shows("1000 Canada-wide texts"));
        assertFalse(visible(R.id.expiredPlanTextView));
        assertFalse(visible(R.id.expiredAccountLayout));
        assertFalse(visible(R.id.plan_banner));
        // Without an offer, the offer link leads back to the dashboard.
        offerLink();
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);

        // A fresh activity is needed to log in as the expired account.
        activity = StartApp.launch();
        logIn("2265550104", "Cedar2024");
        openMyPlan();
        assertEquals("Talk & Text 25", text(R.id.subHeaderTextView));
        assertTrue(visible(R.id.expiredPlanTextView));
        assertEquals(activity.getString(R.string.my_plan_expired), text(R.id.expiredPlanTextView));
        assertTrue(visible(R.id.expiredAccountLayout));
        assertTrue(shows(activity.getString(R.string.account_expired)));
    }

    @Test
    public void autoPayAccountChangesToAnAutoPayPlanPaidByCard() throws Exception {
        logIn("4165550101", "Summer2024");
        openMyPlan();
        // This auto-pay account first sees a choice of plan types; the regular account below goes
        // straight to the sub-types.
        click(R.id.changePlanButtons);
        assertTrue(shown() instanceof PlanTypeFragment);
        assertEquals("Auto-pay plans", text(R.id.autoPayPlanHeaderTextView));
        click(R.id.autoPayPlanLayout);
        tap("Auto-pay talk, text & data plans");
        tap("Auto-pay Talk, Text & Data 50");
        assertEquals("$50.00 Auto-pay Talk, Text & Data 50", text(R.id.planTitle));
        assertEquals("The bonus lasts while auto-pay stays on.", text(R.id.planBonusDisclaimerTextView));
        click(R.id.selectPlanButton);
        assertTrue(shown() instanceof PlanSummaryFragment);
        assertEquals("Talk, Text & Data 40", text(R.id.previousPlanDesTextView));
        assertEquals("$50.00", text(R.id.priceChangeBalance));
        assertEquals("1 GB auto-pay bonus data", text(R.id.bonusDesTextView));
        // Paying from the existing balance leads the auto-pay plan to the auto-pay double check,
        // which gets the chosen plan as an argument.
        click(R.id.existingBalanceButton);
        assertTrue(shown() instanceof PlanDoubleCheckDetailsAutoPayFragment);
        Plan selected = shown().getArguments().getParcelable(PlanDoubleCheckDetailsAutoPayFragment.SELECTED_PLAN_KEY);
        assertEquals(Plan.AUTO_PAY_PLAN_TYPE, selected.getPlanType());
        assertEquals("Auto-pay payment", text(R.id.autoPayTitle));
        // The auto-pay double check shows the card charge and has no taxes row.
        assertTrue(shows("Charged to Visa ************1111"));
        assertFalse(shows("Taxes"));
        tickTermsAndConfirm();

        Account alex = site.account("4165550101");
        // The plan changed while the $25.00 balance stayed, since the charge went to the card.
        assertEquals("2050", alex.planId);
        assertEquals(25.0, alex.balance, 0.001);
        click(R.id.closeButton);
        assertTrue(shown() instanceof DashboardFragment);
        openMyPlan();
        assertEquals("Auto-pay Talk, Text & Data 50", text(R.id.subHeaderTextView));
    }

    @Test
    public void regularAccountTakesAPlanWithAnAddOnPaidFromItsBalance() throws Exception {
        // Raising the balance to $60 before logging in lets the $50.00 change be paid from it.
        site.account("5145550102").balance = 60;
        logIn("5145550102", "Maple2024");
        openMyPlan();
        click(R.id.changePlanButtons);
        assertTrue(shown() instanceof PlanSubTypeFragment);
        assertEquals("Your current add-on: Unlimited international texts", text(R.id.currentAddOnTextView));
        tap("Talk, text & data plans");
        tap("Talk, Text & Data 40");
        click(R.id.selectPlanButton);
        assertTrue(shown() instanceof AddOnFragment);
        tap("1 GB extra data");
        // $60.00 less the $50.00 change leaves the $10.00 shown as the balance after, and the
        // top-up section stays hidden.
        assertEquals("$50.00", text(R.id.priceChangeBalance));
        assertEquals("1 GB extra data", text(R.id.newPlanAddOnDesTextView));
        assertEquals("Unlimited international texts", text(R.id.previousPlanAddOnDesTextView));
        assertFalse(visible(R.id.topUpLayout));
        click(R.id.existingBalanceButton);
        assertTrue(shown() instanceof PlanDoubleCheckDetailsFragment);
        assertEquals("$60.00", text(R.id.accountBalanceBefore));
        assertEquals("$10.00", text(R.id.accountBalanceAfter));
        assertEquals("$10.00", text(R.id.planAddonDescriptionBalance));
        tickTermsAndConfirm();

        Account camille = site.account("5145550102");
        // The site holds the new plan and add-on ids and takes the $50 from the balance, leaving
        // $10.
        assertEquals("1040", camille.planId);
        assertEquals("301", camille.addOnId);
        assertEquals(10.0, camille.balance, 0.001);
        click(R.id.closeButton);
        openMyPlan();
        assertEquals("Talk, Text & Data 40", text(R.id.subHeaderTextView));
        assertTrue(shows("1 GB extra data"));
    }

    @Test
    public void tooLittleBalanceAsksForATopUpAndTheSiteRefusesTheChange() throws Exception {
        logIn("5145550102", "Maple2024");
        openMyPlan();
        click(R.id.changePlanButtons);
        tap("Talk, text & data plans");
        tap("Talk, Text & Data 40");
        click(R.id.selectPlanButton);
        // Declining the add-on prices the plan alone against the $8.50 balance, which falls short.
        click(R.id.noThanksBtn);
        // The shortfall is shown as a minimum top-up of $31.50, and the pay-from-balance button is
        // hidden.
        assertEquals("$31.50", text(R.id.minTopUpBalance));
        assertTrue(visible(R.id.topUpLayout));
        assertFalse(visible(R.id.existingBalanceButton));

        // An expired account goes on to the double check, and the site refuses what the balance
        // cannot pay.
        activity = StartApp.launch();
        logIn("2265550104", "Cedar2024");
        openMyPlan();
        click(R.id.changePlanButtons);
        tap("Talk & text plans");
        // The expired account's own plan is marked as current in the list.
        assertTrue(shows(activity.getString(R.string.plan_list_current_plan)));
        tap("Talk & Text 25");
        click(R.id.selectPlanButton);
        tap("1 GB extra data");
        // The summary is told, through its arguments, that the current plan has expired.
        assertTrue(shown().getArguments().getBoolean(PlanSummaryFragment.IS_CURRENT_PLAN_EXPIRED));
        assertEquals(activity.getString(R.string.top_up_continue), text(R.id.existingBalanceButton));
        click(R.id.existingBalanceButton);
        click(R.id.changeSummaryTermsOfServiceCheckbox);
        click(R.id.confirmMyPaymentButton);
        // The site's refusal keeps the double check up with the generic error and leaves the
        // add-on unset.
        assertTrue(shown() instanceof PlanDoubleCheckDetailsFragment);
        assertEquals(activity.getString(R.string.app_malfunction_generic_error), snackbar());
        assertNull(site.account("2265550104").addOnId);
    }

    @Test
    public void offerBannersOpenTheOfferedPlanAndTheChangeIsMade() throws Exception {
        logIn("4165550101", "Summer2024");
        // With no offer kept from the dashboard, my plan asks the site for it.
        TargetedOfferUtil.invalidateCacheValues();
        openMyPlan();
        assertEquals("Get 10 GB for $50 a month", text(R.id.offer_banner_title));
        touch(R.id.offer_banner_outer_layout);
        assertTrue(shown() instanceof PlanFragment);
        assertEquals(activity.getString(R.string.targeted_offer_category_title), text(R.id.headerTextView));
        assertEquals("$50.00 Talk, Text & Data 50", text(R.id.planTitle));
        click(R.id.selectPlanButton);
        assertEquals("Talk, Text & Data 50", text(R.id.newPlanDesTextView));
        click(R.id.existingBalanceButton);
        tickTermsAndConfirm();
        Account alex = site.account("4165550101");
        assertEquals("1050", alex.planId);
        // Taking the offer also clears it from the account.
        assertNull(alex.targetedOffer);
    }

    @Test
    public void planTypeBannerAndOfferLinkOpenTheOfferedPlan() throws Exception {
        logIn("4165550101", "Summer2024");
        openMyPlan();
        click(R.id.changePlanButtons);
        // The plan-type screen's banner shows the offer's price and extra data above the plan's
        // name.
        assertEquals("$50.00 + 10 GB", text(R.id.plan_banner_title));
        assertEquals("Talk, Text & Data 50", text(R.id.plan_banner_description));
        touch(R.id.plan_banner_outer_layout);
        assertTrue(shown() instanceof PlanFragment);
        assertEquals("$50.00 Talk, Text & Data 50", text(R.id.planTitle));

        click(R.id.action_dashboard);
        // With an offer waiting, the same deep link that led back to the dashboard for the
        // offer-less account opens the offered plan.
        offerLink();
        assertTrue(String.valueOf(shown()), shown() instanceof PlanFragment);
        assertEquals("$50.00 Talk, Text & Data 50", text(R.id.planTitle));
    }
}
