package stubs.site;

import static stubs.site.Response.money;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Dashboard, top-ups, data add-ons and the targeted offer. */
public class DashboardPages {

    static void register(Site site) {
        site.accountPage("/dashboard", DashboardPages::dashboard);
        site.page("/system-error", request -> Response.html("System error",
                "<div id=\"systemError\"><h1>System error</h1><p>We cannot show your account right now. Please try again later.</p></div>"));
        site.accountPage("/top-up/voucher", DashboardPages::voucher);
        site.accountPage("/extra-data/details", DashboardPages::dataOffers);
        site.accountPage("/extra-data/summary", DashboardPages::dataSummary);
        site.accountPage("/extra-data/confirm", DashboardPages::dataConfirm);
        site.accountPage("/top-up/review", DashboardPages::reviewTopUp);
        site.accountPage("/top-up/confirm", DashboardPages::confirmTopUp);
    }

    /** The balance a top-up may bring the account to. */
    static final double MAX_BALANCE = 150.0;
    /** Card numbers the bank declines every charge on. */
    static final Set<String> DECLINED_CARDS = new HashSet<>(Arrays.asList("4000000000000002"));
    static final String TOP_UP_AMOUNT_INVALID = "Please choose a top-up amount.";
    static final String TOP_UP_OVER_MAX = "Your balance cannot go above $150.00.";
    static final String TOP_UP_DECLINED = "Your card was declined by your bank. Please use another card.";
    static final String TOP_UP_EXPIRED = "Your request has expired. Please start your top-up again.";

    /** An error page: the app reads its title and the first paragraph of its body. */
    private static Response topUpError(String message) {
        return Response.html("Error", "<p>" + Response.escape(message) + "</p>");
    }

    /**
     * Step one of a credit-card top-up: checks the card-list token, the saved card and the amount,
     * keeps them in the session and shows what will be charged.
     */
    static Response reviewTopUp(Request request, Account account) {
        if (!request.isPost() || !AccountPages.tokenValid(request)) {
            return topUpError(AccountPages.TOKEN_INVALID);
        }
        Card card = account.card(request.field("payment_device"));
        if (card == null) {
            return topUpError(AccountPages.CARD_NOT_FOUND);
        }
        double amount;
        try {
            amount = Double.parseDouble(request.form("extra_amount"));
        } catch (NumberFormatException | NullPointerException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return topUpError(TOP_UP_AMOUNT_INVALID);
        }
        if (account.balance + amount > MAX_BALANCE) {
            return topUpError(TOP_UP_OVER_MAX);
        }
        Session session = request.session();
        session.topUpCardId = card.id;
        session.topUpAmount = amount;
        session.topUpToken = Site.token();
        return Response.html("Review your top-up", "<form id=\"topUpSummary\" method=\"post\" action=\"/top-up/confirm\">\n"
                + "<input type=\"hidden\" name=\"csrf_token\" value=\"" + session.topUpToken + "\">\n"
                + "<p class=\"summaryRow\"><span class=\"description\">Item</span> <span class=\"price\">Amount</span></p>\n"
                + "<p class=\"summaryRow\"><span class=\"description\">Current balance</span> <span class=\"price\">" + money(account.balance) + "</span></p>\n"
                + "<p class=\"summaryRow\"><span class=\"description\">Top-up amount</span> <span class=\"price\">" + money(amount) + "</span></p>\n"
                + "<p class=\"summaryRow\"><span class=\"description\">Balance after top-up</span> <span class=\"price\">" + money(account.balance + amount) + "</span></p>\n"
                + "<p class=\"cardRow\">Total charged to your card</p>\n"
                + "<p class=\"cardRow\"><span class=\"description\">" + card.masked() + "</span> <span class=\"price\">" + money(amount) + "</span></p>\n"
                + "<label><input type=\"checkbox\" name=\"payment_type\"> I agree to be charged</label>\n"
                + "<button type=\"submit\">Confirm my payment</button>\n</form>");
    }

    /**
     * Step two: charges the card kept at review and credits the balance. The bank declines the
     * cards it knows as declined and cards past their expiry month.
     */
    static Response confirmTopUp(Request request, Account account) {
        Session session = request.session();
        Card card = session.topUpCardId == null ? null : account.card(session.topUpCardId);
        String error = null;
        if (!request.isPost() || session.topUpToken == null || !session.topUpToken.equals(request.form("csrf_token"))
                || !"on".equals(request.form("payment_type")) || card == null) {
            error = TOP_UP_EXPIRED;
        } else if (DECLINED_CARDS.contains(card.number)
                || YearMonth.of(Integer.parseInt(card.expiryYear), Integer.parseInt(card.expiryMonth)).isBefore(YearMonth.now())) {
            error = TOP_UP_DECLINED;
        } else if (account.balance + session.topUpAmount > MAX_BALANCE) {
            error = TOP_UP_OVER_MAX;
        }
        if (error != null) {
            return Response.html("Top-up", "<div id=\"errorList\">" + Response.escape(error) + "</div>");
        }
        account.balance += session.topUpAmount;
        String done = money(session.topUpAmount);
        session.topUpCardId = null;
        session.topUpToken = null;
        return Response.html("Top-up", "<div class=\"successTitle\">Your top-up was successful</div>\n"
                + "<p>" + done + " was charged to " + card.masked() + ". Your balance is now " + money(account.balance) + ".</p>");
    }

    /** Extra data one account can buy in one cycle. */
    static final int EXTRA_DATA_LIMIT_MB = 5000;
    static final String DATA_BALANCE_TOO_LOW = "Your balance is too low to buy this option. Please top up first.";
    static final String DATA_LIMIT_REACHED = "You have reached the extra data limit for this cycle.";
    static final String DATA_UNKNOWN_OFFER = "This option is no longer available.";

    /**
     * The extra data offers. Each option shows its name and carries its price as value; the
     * French name and the offer code sit once beside the list.
     */
    static Response dataOffers(Request request, Account account) {
        StringBuilder body = new StringBuilder();
        body.append("<div id=\"extraData\">\n<h1>Extra data</h1>\n")
                .append("<div id=\"intro\">Running low? Add extra data to your plan; it is yours until your anniversary date.</div>\n")
                .append("<div id=\"anniversaryMessage\">Extra data lasts until ").append(Response.escape(account.anniversaryDate)).append(".</div>\n")
                .append("<table id=\"transactions\"><tr><td>Current balance</td><td>").append(money(account.balance)).append("</td></tr></table>\n")
                .append("<div id=\"offersTitle\">Choose an option</div>\n<select id=\"offers\" name=\"offer\">\n");
        for (DataOffer offer : request.site().dataOffers()) {
            body.append("<option value=\"").append(String.format(Locale.US, "%.2f", offer.price)).append("\">")
                    .append(Response.escape(offer.name)).append("</option>\n");
        }
        DataOffer first = request.site().dataOffers().get(0);
        body.append("</select>\n<div id=\"offerLanguages\">English</div>\n")
                .append("<input type=\"hidden\" id=\"offerAlternativeName\" value=\"").append(Response.escape(first.nameFr)).append("\">\n")
                .append("<input type=\"hidden\" id=\"offerId\" value=\"extra-data\">\n")
                .append("<div id=\"detailsTitle\">The price is taken from your balance right away.</div>\n")
                .append("<div id=\"paymentOptions\"><p>Payment</p><p>Pay from your balance. Not enough? Top up first with a voucher or a credit card.</p></div>\n")
                .append("<div id=\"activationTitle\">Continue</div>\n</div>");
        return Response.html("Extra data", body.toString());
    }

    /** The offer a request names, by its English or French name, at the fee it sends. */
    private static DataOffer dataOffer(Request request, String... names) {
        for (String name : names) {
            for (DataOffer offer : request.site().dataOffers()) {
                if ((offer.name.equals(name) || offer.nameFr.equals(name))
                        && String.valueOf(offer.price).equals(request.query("fee"))) {
                    return offer;
                }
            }
        }
        return null;
    }

    /** What the chosen offer costs and the balance before and after it. */
    static Response dataSummary(Request request, Account account) {
        DataOffer offer = dataOffer(request, request.query("offerNameEn"), request.query("offerNameFr"));
        if (offer == null) {
            return Response.html("Extra data", "<div class=\"purchaseError\">" + DATA_UNKNOWN_OFFER + "</div>");
        }
        double after = account.balance - offer.price;
        return Response.html("Extra data - summary", "<div id=\"extraDataSummary\">\n"
                + "<div id=\"activationTitle\">Review your purchase</div>\n"
                + "<div id=\"summaryDetailsTitle\">Extra data for this cycle</div>\n<table>\n"
                + "<tr><td class=\"name\">" + Response.escape(offer.name) + "</td><td class=\"value\">" + money(offer.price) + "</td></tr>\n"
                + "<tr><td class=\"name\">Balance before purchase</td><td class=\"value\">" + money(account.balance) + "</td></tr>\n"
                + "<tr><td class=\"balanceAfterName\">Balance after purchase</td><td class=\"balanceAfterValue\">"
                + (after < 0 ? "-" + money(-after) : money(after)) + "</td></tr>\n</table>\n</div>");
    }

    /** Buys the named offer from the balance and adds its data to this cycle. */
    static Response dataConfirm(Request request, Account account) {
        DataOffer offer = dataOffer(request, request.query("nameEn"), request.query("nameFr"));
        String error = null;
        if (offer == null) {
            error = DATA_UNKNOWN_OFFER;
        } else if (account.extraDataMb + offer.dataMb > EXTRA_DATA_LIMIT_MB) {
            error = DATA_LIMIT_REACHED;
        } else if (account.balance < offer.price) {
            error = DATA_BALANCE_TOO_LOW;
        }
        if (error != null) {
            return Response.html("Extra data", "<div class=\"purchaseError\">" + error + "</div>");
        }
        account.balance -= offer.price;
        account.extraDataMb += offer.dataMb;
        return Response.html("Extra data - done", "<div id=\"extraDataDone\">\n"
                + "<div id=\"confirmMessage\">" + amount(offer.dataMb) + " of extra data has been added to your plan.</div>\n"
                + "<p>Your balance is now <span id=\"balanceAfter\">" + money(account.balance) + "</span>.</p>\n"
                + "<p>The extra data lasts until <span id=\"anniversaryDate\">" + Response.escape(account.anniversaryDate) + "</span>.</p>\n</div>");
    }

    static final String VOUCHER_UNKNOWN = "The voucher PIN you entered is not valid. Please check it and try again.";
    static final String VOUCHER_USED = "This voucher has already been used.";

    /** GET shows the form; POST credits the balance with a voucher the site knows, once. */
    static Response voucher(Request request, Account account) {
        String error = "";
        if (request.isPost()) {
            String code = request.field("voucher_pin").replaceAll("[\\s-]", "");
            Voucher voucher = null;
            for (Voucher candidate : request.site().vouchers()) {
                if (candidate.code.equals(code)) {
                    voucher = candidate;
                }
            }
            if (!"voucher".equals(request.form("pay_type")) || voucher == null) {
                error = VOUCHER_UNKNOWN;
            } else if (voucher.used) {
                error = VOUCHER_USED;
            } else {
                voucher.used = true;
                account.balance += voucher.amount;
                return Response.html("Top-up", "<div class=\"voucherConfirmation\">\n<h1>Thank you</h1>\n"
                        + "<p>Your balance has been topped up by <span class=\"voucherAmount\">" + money(voucher.amount) + "</span>.</p>\n"
                        + "<p>Your balance is now " + money(account.balance) + ".</p>\n</div>");
            }
        }
        return Response.html("Top up with a voucher", "<div id=\"voucherTopUp\">\n<h1>Top up with a voucher</h1>\n"
                + "<div id=\"voucherError\">" + Response.escape(error) + "</div>\n"
                + "<form method=\"post\" action=\"/top-up/voucher\"><input type=\"hidden\" name=\"pay_type\" value=\"voucher\">\n"
                + "<label>Voucher PIN <input type=\"text\" name=\"voucher_pin\"></label>\n<button type=\"submit\">Top up</button>\n</form>\n</div>");
    }

    /**
     * The account summary: plan, use, dates, fee, balance, auto-pay and add-on. Definition lists
     * pair each dt with the dd after it; each list opens with a row before the ones the app looks
     * up. An account whose plan the catalog no longer holds goes to the system-error page.
     */
    static Response dashboard(Request request, Account account) {
        Plan plan = request.site().plan(account.planId);
        if (plan == null) {
            return Response.redirect("/system-error");
        }
        StringBuilder body = new StringBuilder();
        body.append("<div class=\"account-details\">\n<h1>My dashboard</h1>\n");
        body.append("<div id=\"currentPlan\"><span id=\"planName\">").append(Response.escape(plan.name))
                .append("</span> <span id=\"planAmount\">").append(money(plan.price)).append("</span>\n");
        body.append("<div id=\"planDetails\">\n");
        if (account.planExpired) {
            body.append("<div class=\"expiredPlan\">Your plan has expired. Top up to renew it.</div>\n");
        }
        body.append("<div class=\"includesDetails\"><ul>\n");
        for (String line : plan.includes) {
            body.append("<li>").append(Response.escape(line)).append("</li>\n");
        }
        body.append("</ul></div>\n</div>\n");
        AddOn addOn = request.site().addOn(account.addOnId);
        if (addOn != null) {
            body.append("<div id=\"addOnInfo\"><table><tr class=\"dataRow\"><td>").append(Response.escape(addOn.description))
                    .append("</td><td>").append(money(addOn.price)).append("/month</td></tr></table></div>\n");
        }
        body.append("</div>\n");

        body.append("<p>Balance: <span id=\"balance\">").append(money(account.balance)).append("</span></p>\n");

        body.append("<dl id=\"dataUsage\">\n");
        item(body, "Data", "Your data use this cycle");
        if (plan.dataMb > 0) {
            item(body, "Plan data", "Plan data: " + amount(plan.dataMb));
        }
        if (account.extraDataMb > 0) {
            item(body, "Extra data", "Extra data: " + amount(account.extraDataMb));
        }
        if (plan.dataMb + account.extraDataMb > 0) {
            int left = Math.max(0, plan.dataMb + account.extraDataMb - account.dataUsedMb);
            item(body, "Remaining", String.format(Locale.US, "%,d MB remaining", left));
        }
        body.append("</dl>\n");

        body.append("<ul id=\"talkText\">\n<li>").append(plan.talkMinutes < 0 ? "Unlimited talk"
                : plan.talkMinutes + " minutes talk (" + Math.max(0, plan.talkMinutes - account.talkUsedMinutes) + " remaining)")
                .append("</li>\n<li>").append(plan.texts < 0 ? "Unlimited texts" : plan.texts + " texts").append("</li>\n</ul>\n");
        if (plan.texts >= 0) {
            body.append("<table id=\"textUsage\"><tr><td>Texts:</td><td>").append(Math.max(0, plan.texts - account.textsUsed))
                    .append(" remaining</td></tr></table>\n");
        }

        body.append("<dl id=\"accountInfo\">\n");
        item(body, "Phone number", account.phoneNumber);
        item(body, "Activation date", account.activationDate);
        item(body, "Anniversary date", account.anniversaryDate);
        item(body, "Auto-pay", account.autoPay ? "You are enrolled" : "Not enrolled");
        if (plan.dataMb > 0 && !account.planExpired) {
            item(body, "Extra data", "Buy extra data");
        }
        body.append("</dl>\n");
        if (account.extraDataMb >= EXTRA_DATA_LIMIT_MB) {
            body.append("<div id=\"buyDataPlusLimit\">").append(DATA_LIMIT_REACHED).append("</div>\n");
        }

        body.append("<dl id=\"planInfo\">\n");
        item(body, "Plan", plan.name);
        item(body, "Monthly fee", money(plan.price));
        item(body, "Account status", account.status);
        body.append("</dl>\n");

        if (addOn != null) {
            body.append("<table id=\"currentAddOn\"><tr><td><div class=\"addOn").append(Response.escape(addOn.id)).append("\">")
                    .append(Response.escape(addOn.description)).append("</div></td></tr></table>\n");
        }
        body.append("</div>");
        return Response.html("My dashboard", body.toString());
    }

    /** Whole gigabytes as GB, anything else as MB. */
    static String amount(int mb) {
        return mb % 1000 == 0 ? (mb / 1000) + " GB" : mb + " MB";
    }

    private static void item(StringBuilder body, String label, String value) {
        body.append("<dt>").append(Response.escape(label)).append("</dt><dd>").append(Response.escape(value)).append("</dd>\n");
    }
}
