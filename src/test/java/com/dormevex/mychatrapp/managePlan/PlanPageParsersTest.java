/*
 * Feeds hand-built HTML to the plan-change page parsers and pins down how each one finds its
 * values: by script index and line number, by position among repeated elements, and by sibling
 * distance from a marker box. Each test parses a page with Jsoup; scripts(n) pads it with n filler
 * scripts so the script of interest lands at a chosen index. The runner is Robolectric because the
 * parsers take an Activity, which the field builds once per test instance.
 */
package com.dormevex.mychatrapp.managePlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayParser;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.PlanDoubleCheckDetailsAutoPayResponse;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.landingPage.LandingPageParser;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.landingPage.LandingPageResponse;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.offerConfirmation.OfferConfirmationParser;
import com.dormevex.mychatrapp.managePlan.doubleCheckAutopay.offerConfirmation.OfferConfirmationResponse;
import com.dormevex.mychatrapp.managePlan.summary.PlanSummaryParser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The positional and structural rules of the plan-change parsers. */
@RunWith(RobolectricTestRunner.class)
public class PlanPageParsersTest {

    /**
     * A plain Activity is enough for the parsers' context parameter.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Each filler is a one-line script with its own variable name; it only shifts the index of the
     * next script.
     */
    private static String scripts(int count) {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < count; i++) {
            html.append("<script>var s").append(i).append(" = 1;</script>");
        }
        return html.toString();
    }

    @Test
    public void offerConfirmationReadsTheFourteenthScriptLineByLine() {
        StringBuilder lines = new StringBuilder();
        // Line i reads var vi = "value i";, so each value names its own zero-based line.
        for (int i = 0; i < 23; i++) {
            lines.append("var v").append(i).append(" = \"value ").append(i).append("\";\n");
        }
        // Thirteen fillers make this the fourteenth script, index 13; its twenty-fourth line,
        // index 23, holds the offer id.
        String page = scripts(13) + "<script>" + lines + "var offerID = none;\n</script>";
        OfferConfirmationResponse response = new OfferConfirmationParser().dataParser(activity, Jsoup.parse(page), "");
        assertEquals("value 3", response.getTransactionId());
        assertEquals("value 7", response.getStatus());
        assertEquals("value 10", response.getEnrolmentDate());
        assertEquals("value 12", response.getCtn());
        assertEquals("value 19", response.getBonusDescription());
        assertEquals("value 22", response.getRemainingMonths());
        // The offer id line carries no quotes.
        assertEquals("null", response.getOfferId());
        // One script fewer and the values are not there.
        assertNull(new OfferConfirmationParser().dataParser(activity, Jsoup.parse(scripts(12) + "<script>" + lines + "</script>"), ""));
    }

    @Test
    public void targetedSummaryTakesTheProrationFromItsScriptElseFromTheCell() {
        // The adjustment row's right cell holds the $1.00 used when the script is not read.
        String container = "<div id=\"planSummary\"><div class=\"heading\">Review</div>"
                + "<div class=\"previousPlan\"><div class=\"planRow\">Current</div><div class=\"planRow\"><div class=\"left\">A</div><div class=\"right\">$25.00</div></div></div>"
                + "<div class=\"newPlan\"><div class=\"planRow\">New</div><div class=\"planRow\"><div class=\"left\">B</div><div class=\"right\">$50.00</div></div></div>"
                + "<div class=\"adjustment\"><div class=\"left\">Proration</div><div class=\"right\">$1.00</div></div></div>";
        StringBuilder script = new StringBuilder("<script>var first = 0;");
        for (int i = 1; i < 74; i++) {
            script.append("\n// ").append(i);
        }
        script.append("\nvar prorationAmount = \"$4.00\";\n</script>");
        // Twenty-one fillers place this script at index 21.
        Document withScript = Jsoup.parse(scripts(21) + script + container);
        // With true the value comes from the script, $4.00; with false, from the adjustment cell,
        // $1.00, even though the script is there.
        assertEquals("$4.00", new PlanSummaryParser(true).dataParser(activity, withScript, "").getProrationValue());
        assertEquals("$1.00", new PlanSummaryParser(false).dataParser(activity, withScript, "").getProrationValue());
        // With true but no scripts at all, the parser falls back to the cell.
        assertEquals("$1.00", new PlanSummaryParser(true).dataParser(activity, Jsoup.parse(container), "").getProrationValue());
        // An empty adjustment cell yields "0".
        assertEquals("0", new PlanSummaryParser(false).dataParser(activity, Jsoup.parse(container.replace("$1.00", "")), "").getProrationValue());
        assertFalse(new PlanSummaryParser(false).dataParser(activity, Jsoup.parse(container), "").rightSectionHasElements());
    }

    @Test
    public void paymentPagesGiveTheFirstCardTheLastSubtotalAndRowsBesideTheGreyBox() {
        // The form has a CSRF token input, a card select with two options and three subtotals, the
        // last one empty.
        Document landing = Jsoup.parse("<input name=\"csrf_token\" value=\"t1\"><form id=\"planChangePaymentForm\">"
                + "<p><select class=\"paymentDevice\"><option value=\"c/1\">Visa</option><option value=\"c2\">MC</option></select></p>"
                + "<p><span class=\"subTotal\"><span class=\"amount\">$9.00</span></span></p>"
                + "<p><span class=\"subTotal\"><span class=\"amount\">$12.00</span></span></p>"
                + "<p><span class=\"subTotal\"><span class=\"amount\"></span></span></p></form>");
        LandingPageResponse payment = new LandingPageParser().dataParser(activity, landing, "");
        assertEquals("t1", payment.getToken());
        // The first option's value is taken as written, slash included.
        assertEquals("c/1", payment.getCardId());
        // Of $9.00, $12.00 and an empty amount, the result is $12.00.
        assertEquals("$12.00", payment.getAmount());

        // Plan rows sit in a clearfix block, two empty divs follow, then the grey box with the
        // card rows; the tax row has a question-mark image and an empty price.
        Document review = Jsoup.parse("<form id=\"reviewForm\"><div class=\"noprint\">"
                + "<div class=\"clearfix\"><span class=\"planTitle\">Plan</span>"
                + "<p><span class=\"description\">Plan B</span><span class=\"price\">$50.00</span></p>"
                + "<p><span class=\"description\">Tax <img class=\"questionMark\"></span><span class=\"price\"></span></p></div>"
                + "<div></div><div></div><div class=\"greyBox\"><span class=\"planTitle\">Card</span>"
                + "<p><span class=\"description\">Charged</span><span class=\"price\">$50.00</span></p></div></div>"
                + "<div class=\"notationBorder\"><span>First<br>Second</span></div></form>");
        PlanDoubleCheckDetailsAutoPayResponse details = new PlanDoubleCheckDetailsAutoPayParser().dataParser(activity, review, "");
        assertEquals("Card", details.getAutoPayTitle());
        // Only the Plan B row is kept, so the tax row is not counted.
        assertEquals(1, details.getRegularDetails().size());
        assertEquals("$50.00", details.getRegularDetails().get("Plan B"));
        assertEquals("$50.00", details.getAutoPayDetails().get("Charged"));
        // Only the text before the <br> in the notation box is kept.
        assertEquals("First", details.getNotationText());
        // One sibling fewer between the rows and the grey box and the plan rows are lost.
        PlanDoubleCheckDetailsAutoPayResponse shifted = new PlanDoubleCheckDetailsAutoPayParser()
                .dataParser(activity, Jsoup.parse(review.html().replaceFirst("<div></div>", "")), "");
        assertTrue(shifted.getRegularDetails().isEmpty());
    }
}
