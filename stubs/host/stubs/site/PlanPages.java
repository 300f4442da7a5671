package stubs.site;

import static stubs.site.Response.money;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * My plan and plan changes: the plan list, add-ons, the change summary, the double
 * check and confirmation paid from the balance, the auto-pay payment of a change (through the
 * shared payments landing page), and the targeted offer pages.
 */
public class PlanPages {

    /** What a plan change holds from its summary to its confirmation. */
    public static class PlanChange {
        String planId;
        /** The add-on chosen with the new plan; null when none. */
        String addOnId;
        boolean targeted;
        double amountDue;
        String newAnniversaryDate;
        /** The token the next form must send back. */
        String token;
        String cardId;
        String transactionId;
        boolean done;
    }

    static final String CHANGED = "Your plan has been changed.";
    static final String CONFIRMATION_TITLE = "Plan change confirmation";
    static final String TAX_NOTE = "Prices do not include taxes.";

    static void register(Site site) {
        site.accountPage("/plans", PlanPages::planList);
        site.accountPage("/plans/add-ons", PlanPages::addOns);
        site.accountPage("/plans/summary", PlanPages::summary);
        site.accountPage("/plans/double-check", PlanPages::doubleCheck);
        site.accountPage("/plans/confirm", PlanPages::confirm);
        site.accountPage("/plans/autopay/details", PlanPages::autoPayDetails);
        site.accountPage("/plans/autopay/payment", PlanPages::autoPayPayment);
        site.accountPage("/plans/autopay/review", PlanPages::autoPayReview);
        site.accountPage("/plans/autopay/process", PlanPages::autoPayProcess);
        site.accountPage("/plans/autopay/confirmation", PlanPages::autoPayConfirmation);
        site.accountPage("/offers/banner", PlanPages::offerBanner);
        site.accountPage("/offers/plan", PlanPages::offerPlan);
    }

    // ---------------------------------------------------------------------------------------
    // Plan list

    /** Regular plans and, for auto-pay accounts, auto-pay plans, each grouped by category. */
    static Response planList(Request request, Account account) {
        Site site = request.site();
        StringBuilder body = new StringBuilder("<h1>Change my plan</h1>\n<div id=\"planTabs\">\n<ul class=\"tabs\">"
                + "<li class=\"regPlansTab\">Regular plans</li>");
        if (account.autoPay) {
            body.append("<li class=\"pacPlansTab\">Auto-pay plans</li>");
        }
        body.append("</ul>\n<div id=\"regularPlans\">\n<div class=\"plansTitle\">Plans paid from your balance</div>\n");
        planTables(body, site, account, "regular", "plan-");
        body.append("</div>\n");
        if (account.autoPay) {
            body.append("<div id=\"autoPayPlans\">\n<div class=\"plansTitle\">Plans with an auto-pay bonus</div>\n");
            planTables(body, site, account, "autopay", "autopay-plan-");
            body.append("</div>\n");
        }
        body.append("</div>\n");
        AddOn current = site.addOn(account.addOnId);
        if (current != null) {
            body.append("<div id=\"currentAddOns\">Your current add-on: ").append(Response.escape(current.description)).append("</div>\n");
        }
        targetedPlan(body, site, account);
        return Response.html("Change my plan", body.toString());
    }

    private static void planTables(StringBuilder body, Site site, Account account, String type, String containerPrefix) {
        List<String> categories = new ArrayList<>();
        for (Plan plan : site.plans()) {
            if (plan.type.equals(type) && !categories.contains(plan.category)) {
                categories.add(plan.category);
            }
        }
        for (String category : categories) {
            body.append("<table><tr><td><span class=\"planHeading\">").append(Response.escape(categoryTitle(type, category)))
                    .append("</span></td></tr></table>\n");
            for (Plan plan : site.plans()) {
                if (!plan.type.equals(type) || !plan.category.equals(category)) {
                    continue;
                }
                boolean current = plan.id.equals(account.planId);
                String bonus = bonusLine(plan);
                body.append("<table class=\"").append(plan.category).append("\"")
                        .append(current && account.planExpired ? " data-state=\"expired\"" : "").append(">\n<tr>")
                        .append("<td><span class=\"planAmount\">").append(money(plan.price)).append("</span></td>")
                        .append("<td class=\"bonus\">").append(bonus == null ? "" : "+1GB Bonus").append("</td>")
                        .append("<td><span class=\"planName\">").append(Response.escape(plan.name)).append("</span>")
                        .append(current ? " <span class=\"currentPlan\">Current plan</span>" : "")
                        .append("<input type=\"hidden\" name=\"planId\" value=\"").append(plan.id).append("\">");
                if (type.equals("autopay")) {
                    body.append("<input type=\"hidden\" name=\"offerName\" value=\"auto-pay bonus\">")
                            .append("<input type=\"hidden\" name=\"typeOfPlan\" value=\"autopay\">");
                }
                body.append("</td></tr>\n</table>\n<div class=\"detailsHidden\"><div id=\"").append(containerPrefix).append(plan.id).append("\">\n");
                includes(body, plan);
                if (plan.addOns) {
                    body.append("<div class=\"addOns\">Add-ons can be taken with this plan.</div>\n");
                }
                if (bonus != null) {
                    body.append("<span class=\"bonusDisclaimer\">The bonus lasts while auto-pay stays on.</span>\n");
                }
                body.append("</div></div>\n");
            }
        }
    }

    private static String categoryTitle(String type, String category) {
        String title = category.equals("talkText") ? "Talk & text plans" : "Talk, text & data plans";
        return type.equals("autopay") ? "Auto-pay " + title.toLowerCase(Locale.ROOT) : title;
    }

    /** The include line naming the auto-pay bonus; null for a plan without one. */
    private static String bonusLine(Plan plan) {
        for (String line : plan.includes) {
            if (line.contains("auto-pay bonus")) {
                return line;
            }
        }
        return null;
    }

    private static void includes(StringBuilder body, Plan plan) {
        body.append("<div class=\"includes\"><ul>");
        for (String line : plan.includes) {
            body.append("<li>").append(Response.escape(line)).append("</li>");
        }
        body.append("</ul></div>\n");
    }

    // ---------------------------------------------------------------------------------------
    // Targeted offer

    /** The short text of the account's offer; nothing when it has none. */
    static Response offerBanner(Request request, Account account) {
        StringBuilder body = new StringBuilder("<h1>Offers</h1>\n");
        if (account.targetedOffer != null) {
            body.append("<div class=\"offerShortDesc\">").append(Response.escape(account.targetedOffer)).append("</div>\n");
        }
        return Response.html("Offers", body.toString());
    }

    /** The plan the account's offer is for; an empty block when it has none. */
    static Response offerPlan(Request request, Account account) {
        StringBuilder body = new StringBuilder("<h1>Your offer</h1>\n");
        targetedPlan(body, request.site(), account);
        return Response.html("Your offer", body.toString());
    }

    private static void targetedPlan(StringBuilder body, Site site, Account account) {
        Plan plan = account.targetedPlanId == null ? null : site.plan(account.targetedPlanId);
        body.append("<div id=\"trgtOfferPlans\">");
        if (plan != null) {
            body.append("\n<table class=\"").append(plan.category).append("\">\n<tr class=\"dataRow\">")
                    .append("<td><span class=\"planAmount\">").append(money(plan.price)).append("</span></td>");
            if (plan.dataMb > 0) {
                body.append("<td><span>").append(gigabytes(plan.dataMb)).append("</span></td>");
            }
            body.append("<td><span class=\"planName\">").append(Response.escape(plan.name)).append("</span>")
                    .append("<input type=\"hidden\" name=\"planId\" value=\"").append(plan.id).append("\"></td></tr>\n</table>\n")
                    .append("<div class=\"detailsHidden\">\n");
            includes(body, plan);
            if (plan.addOns) {
                body.append("<div class=\"addOns\"><div>Add-ons can be taken with this plan.</div></div>\n");
            }
            body.append("<div class=\"legalDisclaimer\">Offer for this account only, while it lasts.</div>\n</div>\n");
        }
        body.append("</div>\n");
    }

    // ---------------------------------------------------------------------------------------
    // Add-ons

    /** The add-ons that can run with a plan. */
    static Response addOns(Request request, Account account) {
        Plan plan = request.site().plan(request.query("planId"));
        if (plan == null || !plan.addOns) {
            return Response.html("Add-ons", "<h1>Add-ons</h1>\n<div class=\"error\">This plan takes no add-ons.</div>");
        }
        StringBuilder body = new StringBuilder("<h1>Add-ons for ").append(Response.escape(plan.name)).append("</h1>\n<div class=\"addOnList\">\n");
        for (AddOn addOn : request.site().addOns()) {
            body.append("<div class=\"addOnRow\"><input type=\"hidden\" name=\"addOnId\" value=\"").append(addOn.id).append("\">")
                    .append("<span class=\"addOnAmount\">").append(money(addOn.price)).append("</span>")
                    .append("<span class=\"addOnPerMonth\">/month</span>")
                    .append("<span class=\"addOnDescription\">").append(Response.escape(addOn.description)).append("</span></div>\n");
        }
        body.append("</div>");
        return Response.html("Add-ons", body.toString());
    }

    // ---------------------------------------------------------------------------------------
    // Summary

    /**
     * What the change costs: the new plan and add-on are paid for in full today and start a new
     * cycle; auto-pay accounts pay by card, the others from the balance (topping up first when it
     * is too low).
     */
    static Response summary(Request request, Account account) {
        Site site = request.site();
        Plan plan = site.plan(request.query("planId"));
        String addOnId = request.query("addOnId");
        AddOn addOn = addOnId == null || addOnId.isEmpty() ? null : site.addOn(addOnId);
        if (plan == null || (addOnId != null && !addOnId.isEmpty() && (addOn == null || !plan.addOns))) {
            return Response.html("Plan change", "<h1>Plan change</h1>\n<div class=\"error\">This plan cannot be chosen.</div>");
        }
        boolean targeted = "true".equals(request.query("targeted")) && plan.id.equals(account.targetedPlanId);
        PlanChange change = new PlanChange();
        change.planId = plan.id;
        change.addOnId = addOn == null ? null : addOn.id;
        change.targeted = targeted;
        change.amountDue = plan.price + (addOn == null ? 0 : addOn.price);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        change.newAnniversaryDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(next.getTime());
        request.session().planChange = change;

        Plan currentPlan = site.plan(account.planId);
        AddOn currentAddOn = site.addOn(account.addOnId);
        double topUp = account.autoPay ? 0 : Math.max(0, change.amountDue - account.balance);
        StringBuilder body = new StringBuilder();
        body.append("<script src=\"/js/jquery.min.js\"></script>\n");
        if (targeted) {
            // The offer pages' tag scripts; the last holds the summary values, the proration on its
            // line 74.
            for (int i = 1; i < 21; i++) {
                body.append("<script>var offerTag").append(i).append(" = \"").append(account.targetedPlanId).append("\";</script>\n");
            }
            body.append("<script>var offerSummary = {};");
            for (int line = 1; line < 74; line++) {
                body.append("\n// ").append(line);
            }
            body.append("\nvar prorationAmount = \"").append(money(0)).append("\";\n</script>\n");
        }
        body.append("<form id=\"planChangeForm\" method=\"post\" action=\"/plans/double-check\">\n<div id=\"planSummary\">\n")
                .append("<div class=\"heading\">Review your plan change</div>\n")
                .append("<div class=\"PPCChangeDetailsDiv\"><div class=\"PPCDetailsHolder\"><div class=\"PPCDetailsContainer\">\n<div class=\"leftSection\">\n");
        row(body, "currentAnniversary", "Current anniversary date:", displayDate(account.anniversaryDate));
        row(body, "newAnniversary", "New anniversary date:", displayDate(change.newAnniversaryDate));
        planBlock(body, "previousPlan", "Current plan", currentPlan, currentAddOn);
        planBlock(body, "newPlan", "New plan", plan, addOn);
        row(body, "adjustment", "Proration adjustment:", money(0));
        row(body, "amountDue", "Amount due today:", money(change.amountDue));
        row(body, "existingBalance", "Existing balance:", money(account.balance));
        if (topUp > 0) {
            row(body, "topUpRequired", "Minimum top-up required:", money(topUp));
        }
        body.append("<div class=\"notation\"><span class=\"taxationNote\">").append(TAX_NOTE).append("</span></div>\n</div>\n")
                .append("<div class=\"rightSection\">");
        if (account.autoPay) {
            Card card = account.card(account.autoPayCardId);
            body.append("<div class=\"autoPayPayment\">Charged to your auto-pay card")
                    .append(card == null ? "" : " " + card.masked()).append(": ").append(money(change.amountDue)).append("</div>");
        }
        body.append("</div>\n</div></div></div>\n<div class=\"paymentOptions\">\n")
                .append("<label><input type=\"radio\" name=\"paymentMethod\" value=\"existingBalance\"> Use my balance</label>\n")
                .append("<label><input type=\"radio\" name=\"paymentMethod\" value=\"topUp\"> Top up first</label>\n</div>\n")
                .append("<input type=\"submit\" class=\"standardBtn\" value=\"Continue\">\n</div>\n</form>");
        return Response.html("Plan change", body.toString());
    }

    private static void planBlock(StringBuilder body, String cssClass, String heading, Plan plan, AddOn addOn) {
        body.append("<div class=\"").append(cssClass).append("\">\n<div class=\"planRow\">").append(heading).append("</div>\n")
                .append("<div class=\"planRow\"><div class=\"left\">").append(plan == null ? "" : Response.escape(plan.name))
                .append("</div><div class=\"right\">").append(plan == null ? "" : money(plan.price)).append("</div></div>\n");
        if (addOn != null) {
            body.append("<div class=\"addOnRow\"><div class=\"left\">").append(Response.escape(addOn.description))
                    .append("</div><div class=\"right\">").append(money(addOn.price)).append("</div></div>\n");
        }
        body.append("</div>\n");
    }

    // ---------------------------------------------------------------------------------------
    // Paid from the balance

    /** The summary form, sent with the balance chosen: what the change takes from the balance. */
    static Response doubleCheck(Request request, Account account) {
        PlanChange change = request.session().planChange;
        if (!request.isPost() || change == null || change.done || !"existingBalance".equals(request.form("paymentMethod"))) {
            return Response.html("Plan change", "<h1>Plan change</h1>\n<div class=\"error\">Choose how to pay for your plan change.</div>");
        }
        Site site = request.site();
        Plan plan = site.plan(change.planId);
        AddOn addOn = site.addOn(change.addOnId);
        change.token = Site.token();
        StringBuilder body = new StringBuilder("<script src=\"/js/jquery.min.js\"></script>\n")
                .append("<form method=\"post\" action=\"/plans/confirm\">\n<div id=\"doubleCheck\">\n")
                .append("<div class=\"heading\">Double-check your plan change</div>\n");
        row(body, "newPlan", Response.escape(plan.name), money(plan.price));
        if (addOn != null) {
            row(body, "newAddOn", Response.escape(addOn.description), money(addOn.price));
        }
        row(body, "prorationAdjustment", "Proration adjustment", money(0));
        row(body, "amountDue", "Amount due today", money(change.amountDue));
        row(body, "balanceBefore", "Balance before the change", money(account.balance));
        row(body, "balanceAfter", "Balance after the change", money(account.balance - change.amountDue));
        body.append("<div class=\"notation\">").append(TAX_NOTE).append("</div>\n")
                .append("<input type=\"hidden\" name=\"csrf_token\" value=\"").append(change.token).append("\">\n")
                .append("<input type=\"submit\" class=\"standardBtn\" value=\"Confirm\">\n</div>\n</form>");
        return Response.html("Plan change", body.toString());
    }

    /** Makes the change and takes it from the balance, which must cover it. */
    static Response confirm(Request request, Account account) {
        PlanChange change = request.session().planChange;
        String error = null;
        if (!request.isPost() || change == null || change.done || change.token == null || !change.token.equals(request.form("csrf_token"))) {
            error = "This plan change has expired. Please start again.";
        } else if (account.balance < change.amountDue) {
            error = "Your balance is too low for this change. Please top up first.";
        }
        if (error != null) {
            return Response.html("Plan change", "<h1>Plan change</h1>\n<div id=\"changeError\">" + error + "</div>");
        }
        account.balance -= change.amountDue;
        apply(account, change);
        return Response.html(CONFIRMATION_TITLE, "<div id=\"confirmHeading\">" + CHANGED + "</div>\n"
                + "<p>Your new plan is " + Response.escape(request.site().plan(change.planId).name) + ".</p>");
    }

    private static void apply(Account account, PlanChange change) {
        account.planId = change.planId;
        account.addOnId = change.addOnId;
        account.anniversaryDate = change.newAnniversaryDate;
        account.planExpired = false;
        account.status = "Active";
        if (change.planId.equals(account.targetedPlanId)) {
            account.targetedOffer = null;
            account.targetedPlanId = null;
        }
        change.done = true;
    }

    // ---------------------------------------------------------------------------------------
    // Paid by auto-pay

    /** The payment step of an auto-pay account's change: its form is framed from the landing page. */
    static Response autoPayDetails(Request request, Account account) {
        PlanChange change = request.session().planChange;
        if (change == null || change.done || !account.autoPay) {
            return Response.html("Plan change", "<h1>Plan change</h1>\n<div class=\"error\">There is no plan change to pay for.</div>");
        }
        return Response.html("Plan change", "<h1>Pay for your plan change</h1>\n"
                + "<p>Amount due today: " + money(change.amountDue) + "</p>\n"
                + "<iframe id=\"paymentFrame\" data-src=\"/plans/autopay/payment\" title=\"Payment\"></iframe>");
    }

    /** Hands the payments landing page to this flow and goes there. */
    static Response autoPayPayment(Request request, Account account) {
        if (request.session().planChange == null) {
            return Response.notFound();
        }
        request.session().paymentsLanding = PlanPages::autoPayLanding;
        return Response.redirect("/payments/landing");
    }

    /** The payment form: the card (the auto-pay card first) and the subtotal it is charged. */
    static Response autoPayLanding(Request request) {
        Account account = request.account();
        PlanChange change = request.session().planChange;
        if (change == null || change.done) {
            return Response.html("Payment", "<h1>Payment</h1>\n<div class=\"error\">There is no plan change to pay for.</div>");
        }
        change.token = Site.token();
        List<Card> cards = new ArrayList<>(account.cards);
        Card autoPayCard = account.card(account.autoPayCardId);
        if (autoPayCard != null) {
            cards.remove(autoPayCard);
            cards.add(0, autoPayCard);
        }
        StringBuilder body = new StringBuilder("<h1>Payment</h1>\n<form id=\"planChangePaymentForm\" method=\"post\" action=\"/plans/autopay/review\">\n")
                .append("<input type=\"hidden\" name=\"csrf_token\" value=\"").append(change.token).append("\">\n")
                .append("<p><label>Pay with</label> <select class=\"paymentDevice\" name=\"payment_device\">");
        for (Card card : cards) {
            body.append("<option value=\"").append(card.id).append("\">").append(card.type).append(" ").append(card.masked()).append("</option>");
        }
        body.append("</select></p>\n<p><span class=\"subTotal\">Subtotal: <span class=\"amount\">").append(money(change.amountDue))
                .append("</span></span></p>\n<p><input type=\"submit\" value=\"Continue\"></p>\n</form>");
        return Response.html("Payment", body.toString());
    }

    /** The payment form sent: the plan and what the card is charged, to be confirmed. */
    static Response autoPayReview(Request request, Account account) {
        PlanChange change = request.session().planChange;
        Card card = account.card(request.form("payment_device"));
        if (!request.isPost() || change == null || change.done || change.token == null || !change.token.equals(request.form("csrf_token")) || card == null) {
            return Response.html("Payment", "<h1>Payment</h1>\n<div class=\"error\">Your payment could not be prepared. Please start again.</div>");
        }
        change.cardId = card.id;
        change.token = Site.token();
        Site site = request.site();
        Plan plan = site.plan(change.planId);
        AddOn addOn = site.addOn(change.addOnId);
        StringBuilder body = new StringBuilder("<h1>Review your payment</h1>\n<form id=\"reviewForm\" method=\"post\" action=\"/plans/autopay/process\">\n")
                .append("<input type=\"hidden\" name=\"csrf_token\" value=\"").append(change.token).append("\">\n")
                .append("<div class=\"noprint\">\n<div class=\"clearfix\"><span class=\"planTitle\">Your new plan</span>\n");
        payRow(body, Response.escape(plan.name), money(plan.price));
        if (addOn != null) {
            payRow(body, Response.escape(addOn.description), money(addOn.price));
        }
        payRow(body, "Taxes <img class=\"questionMark\" alt=\"?\" src=\"data:,\">", "");
        body.append("</div>\n<div class=\"spacer\"></div>\n<div class=\"spacer\"></div>\n")
                .append("<div class=\"greyBox\"><span class=\"planTitle\">Auto-pay payment</span>\n");
        payRow(body, "Charged to " + card.type + " " + card.masked(), money(change.amountDue));
        body.append("</div>\n</div>\n<div class=\"notationBorder\"><span>").append(TAX_NOTE)
                .append("<br>Your card is charged when you confirm.</span></div>\n")
                .append("<label><input type=\"checkbox\" name=\"terms_accepted\"> I accept the terms of service</label>\n")
                .append("<input type=\"submit\" value=\"Confirm\">\n</form>");
        return Response.html("Review your payment", body.toString());
    }

    private static void payRow(StringBuilder body, String description, String price) {
        body.append("<p><span class=\"description\">").append(description).append("</span> <span class=\"price\">").append(price).append("</span></p>\n");
    }

    /**
     * Charges the card and makes the change. The page's tag scripts carry the transaction; the
     * fourteenth holds its values line by line.
     */
    static Response autoPayProcess(Request request, Account account) {
        PlanChange change = request.session().planChange;
        if (!request.isPost() || change == null || change.done || change.cardId == null || change.token == null
                || !change.token.equals(request.form("csrf_token")) || !"on".equals(request.form("terms_accepted"))) {
            return Response.html("Payment", "<h1>Payment</h1>\n<div class=\"error\">Your payment was not made. Please start again.</div>");
        }
        Plan plan = request.site().plan(change.planId);
        String bonus = bonusLine(plan);
        change.transactionId = "T" + Long.toString(System.nanoTime() % 100000000L);
        apply(account, change);
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.ROOT).format(Calendar.getInstance().getTime());
        StringBuilder body = new StringBuilder("<script src=\"/js/jquery.min.js\"></script>\n");
        for (int i = 1; i < 13; i++) {
            body.append("<script>var paymentTag").append(i).append(" = \"").append(change.transactionId).append("\";</script>\n");
        }
        String[] lines = {
                "var page = \"planChangePayment\";",
                "var channel = \"web\";",
                "var language = \"en\";",
                "var transactionId = \"" + change.transactionId + "\";",
                "var accountId = \"" + account.phoneNumber + "\";",
                "var serviceClassId = \"" + plan.id + "\";",
                "var vestaSessionId = \"" + request.session().hashCode() + "\";",
                "var status = \"SUCCESS\";",
                "var cardType = \"" + account.card(change.cardId).type + "\";",
                "var amount = \"" + money(change.amountDue) + "\";",
                "var enrolmentDate = \"" + today + "\";",
                "var bonusType = \"" + (bonus == null ? "none" : "data") + "\";",
                "var ctn = \"" + account.phoneNumber + "\";",
                "var planName = \"" + plan.name + "\";",
                "var planPrice = \"" + money(plan.price) + "\";",
                "var addOnId = \"" + (change.addOnId == null ? "" : change.addOnId) + "\";",
                "var anniversaryDate = \"" + change.newAnniversaryDate + "\";",
                "var bonusDuration = \"" + (bonus == null ? "0" : "12") + "\";",
                "var bonusStart = \"" + today + "\";",
                "var bonusDescription = \"" + (bonus == null ? "none" : bonus) + "\";",
                "var targeted = \"" + change.targeted + "\";",
                "var cardId = \"" + change.cardId + "\";",
                "var remainingMonths = \"" + (bonus == null ? "0" : "12") + "\";",
                "var offerID = \"" + (change.targeted ? "offer-" + plan.id : "") + "\";"};
        body.append("<script>").append(String.join("\n", lines)).append("\n</script>\n")
                .append("<h1>Payment received</h1>\n<p>Transaction ").append(change.transactionId).append("</p>");
        return Response.html("Payment received", body.toString());
    }

    /** The change made by the transaction this session paid. */
    static Response autoPayConfirmation(Request request, Account account) {
        PlanChange change = request.session().planChange;
        if (change == null || !change.done || change.transactionId == null
                || !change.transactionId.equals(request.query("transactionId")) || !"SUCCESS".equals(request.query("status"))) {
            return Response.html("Plan change", "<h1>Plan change</h1>\n<div class=\"error\">We could not find this payment.</div>");
        }
        return Response.html(CONFIRMATION_TITLE, "<div id=\"confirmHeading\">" + CHANGED + "</div>\n"
                + "<p>Your new plan is " + Response.escape(request.site().plan(change.planId).name) + ".</p>");
    }

    // ---------------------------------------------------------------------------------------

    private static void row(StringBuilder body, String cssClass, String label, String value) {
        body.append("<div class=\"").append(cssClass).append("\"><div class=\"left\">").append(label)
                .append("</div><div class=\"right\">").append(value).append("</div></div>\n");
    }

    private static String gigabytes(int mb) {
        return (mb / 1000) + " GB";
    }

    /** yyyy-MM-dd as the pages show dates, such as Jan 18, 2027. */
    private static String displayDate(String date) {
        try {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
        } catch (java.text.ParseException e) {
            return date;
        }
    }
}
