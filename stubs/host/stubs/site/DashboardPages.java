package stubs.site;

import java.util.Locale;

/** Dashboard, top-ups, data add-ons and the targeted offer (issue 7). */
public class DashboardPages {

    static void register(Site site) {
        site.accountPage("/dashboard", DashboardPages::dashboard);
        site.page("/system-error", request -> Response.html("System error",
                "<div id=\"systemError\"><h1>System error</h1><p>We cannot show your account right now. Please try again later.</p></div>"));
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
        AddOn addOn = addOn(request.site(), account.addOnId);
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

    static AddOn addOn(Site site, String id) {
        for (AddOn addOn : site.addOns()) {
            if (addOn.id.equals(id)) {
                return addOn;
            }
        }
        return null;
    }

    static String money(double amount) {
        return String.format(Locale.US, "$%.2f", amount);
    }

    /** Whole gigabytes as GB, anything else as MB. */
    static String amount(int mb) {
        return mb % 1000 == 0 ? (mb / 1000) + " GB" : mb + " MB";
    }

    private static void item(StringBuilder body, String label, String value) {
        body.append("<dt>").append(Response.escape(label)).append("</dt><dd>").append(Response.escape(value)).append("</dd>\n");
    }
}
