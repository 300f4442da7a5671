package stubs.site;

import static stubs.site.Response.money;

import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Map;

/** Profile, payment cards, auto-pay enrolment and SIM swap. */
public class AccountPages {

    static final String CARD_NUMBER_INVALID = "The card number is not valid.";
    static final String CARD_EXPIRED = "The expiry date has passed.";
    static final String CARD_INCOMPLETE = "Please fill in every required field.";
    static final String CARD_NOT_FOUND = "This card is no longer on your account.";
    static final String CARD_USED_BY_AUTO_PAY = "This card pays your auto-pay and cannot be removed.";
    static final String TOKEN_INVALID = "Your request has expired. Please try again.";

    /** Province and territory codes with their names. */
    static final Map<String, String> PROVINCES = regions("AB:Alberta|BC:British Columbia|MB:Manitoba|NB:New Brunswick"
            + "|NL:Newfoundland and Labrador|NT:Northwest Territories|NS:Nova Scotia|NU:Nunavut|ON:Ontario"
            + "|PE:Prince Edward Island|QC:Quebec|SK:Saskatchewan|YT:Yukon");
    /** State codes with their names. */
    static final Map<String, String> STATES = regions("AL:Alabama|AK:Alaska|AZ:Arizona|AR:Arkansas|CA:California"
            + "|CO:Colorado|CT:Connecticut|DE:Delaware|FL:Florida|GA:Georgia|HI:Hawaii|ID:Idaho|IL:Illinois"
            + "|IN:Indiana|IA:Iowa|KS:Kansas|KY:Kentucky|LA:Louisiana|ME:Maine|MD:Maryland|MA:Massachusetts"
            + "|MI:Michigan|MN:Minnesota|MS:Mississippi|MO:Missouri|MT:Montana|NE:Nebraska|NV:Nevada"
            + "|NH:New Hampshire|NJ:New Jersey|NM:New Mexico|NY:New York|NC:North Carolina|ND:North Dakota"
            + "|OH:Ohio|OK:Oklahoma|OR:Oregon|PA:Pennsylvania|RI:Rhode Island|SC:South Carolina"
            + "|SD:South Dakota|TN:Tennessee|TX:Texas|UT:Utah|VT:Vermont|VA:Virginia|WA:Washington"
            + "|WV:West Virginia|WI:Wisconsin|WY:Wyoming");

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Site site) {
        site.accountPage("/payments", AccountPages::managePayments);
        site.accountPage("/payments/cards", AccountPages::cardList);
        site.accountPage("/payments/cards/action", AccountPages::cardAction);
        site.accountPage("/payments/cards/new", (request, account) -> cardForm(request, null));
        site.accountPage("/payments/cards/add", AccountPages::addCard);
        site.accountPage("/payments/cards/update", AccountPages::updateCard);
        site.accountPage("/profile", (request, account) -> profile(request, account, ""));
        site.accountPage("/profile/update", AccountPages::updateProfile);
        site.accountPage("/sim-swap", AccountPages::simSwap);
        site.accountPage("/sim-swap/confirm", AccountPages::confirmSimSwap);
        site.accountPage("/autopay", AccountPages::autoPay);
        site.accountPage("/autopay/payment", AccountPages::autoPayPayment);
        site.accountPage("/autopay/enrolment", AccountPages::autoPayEnrolment);
    }

    // ---- Auto-pay enrolment -----------------------------------------------------------------

    static final String AUTO_PAY_ALREADY_ON = "Your account is already enrolled in auto-pay.";
    static final String AUTO_PAY_FAILED = "Your enrolment could not be completed. Please start again.";
    /** The extra amounts auto-pay can add to each payment. */
    static final int[] EXTRA_AMOUNTS = {0, 10, 20, 30, 40, 50};

    /** The enrolment page: it frames the payment form, which the landing page then shows. */
    static Response autoPay(Request request, Account account) {
        return Response.html("Auto-pay", "<div id=\"pageTitle\">Enrol in auto-pay</div>\n"
                + "<p>Your plan is paid each month with a saved card.</p>\n"
                + "<a id=\"paymentFrame\" href=\"/autopay/payment\">Continue to payment</a>");
    }

    /** The payment step: enrolment is for the account's current plan; it goes on to the landing page. */
    static Response autoPayPayment(Request request, Account account) {
        request.session().paymentsLanding = AccountPages::autoPayLanding;
        return Response.redirect("/payments/landing");
    }

    /**
     * The enrolment form, positional as the app reads it: the anniversary (2nd paragraph) and plan
     * (3rd) lines, the add-on, the extra amount, the total (3rd from the end, kept up to date by a
     * script when the extra amount changes) and the card (2nd from the end).
     */
    static Response autoPayLanding(Request request) {
        Account account = request.account();
        if (account.autoPay) {
            return Response.html("Auto-pay", "<div id=\"errorMessage\"><ul class=\"errorList\"><li>" + AUTO_PAY_ALREADY_ON + "</li></ul></div>");
        }
        Plan plan = request.site().plan(account.planId);
        AddOn addOn = request.site().addOn(account.addOnId);
        double subtotal = plan.price + (addOn == null ? 0 : addOn.price);
        StringBuilder body = new StringBuilder("<script src=\"/js/jquery.min.js\"></script>\n")
                .append("<div id=\"pageTitle\">Enrol in auto-pay</div>\n<div id=\"pageHeaderBody\">")
                .append("<p>Your plan is paid automatically on each anniversary date with the card you choose.</p>")
                .append("<p>You can stop auto-pay at any time.</p></div>\n")
                .append("<div id=\"errorMessage\"><ul class=\"errorList\"></ul></div>\n")
                .append("<form id=\"rechargeForm\" method=\"post\" action=\"/autopay/enrolment\">\n").append(tokenInput(request))
                .append("<div class=\"rechargeData\">\n<p>Phone number: ").append(account.phoneNumber).append("</p>\n")
                .append("<p>Anniversary date: ").append(account.anniversaryDate).append("</p>\n")
                .append("<p>Plan: ").append(Response.escape(plan.name)).append(" - ").append(money(plan.price)).append("</p>\n");
        if (addOn != null) {
            body.append("<p>Add-on: ").append(Response.escape(addOn.description)).append(" - ").append(money(addOn.price)).append("</p>\n");
        }
        body.append("<p>Subtotal: ").append(money(subtotal)).append("<input type=\"hidden\" name=\"subtotal\" value=\"")
                .append(subtotal).append("\"></p>\n<p>Extra amount: <select id=\"extra_amount\" name=\"extra_amount\">");
        for (int amount : EXTRA_AMOUNTS) {
            option(body, String.valueOf(amount), money(amount), amount == 0);
        }
        body.append("</select></p>\n<p>Total: <span id=\"autoPayTotal\">").append(money(subtotal)).append("</span></p>\n")
                .append("<p>Card: <select name=\"payment_device\"><option value=\"-1\">Add a new card</option>");
        for (Card card : account.cards) {
            option(body, card.id, card.masked() + " (" + card.type + ")", false);
        }
        body.append("</select></p>\n<p><button type=\"submit\">Continue</button></p>\n</div>\n</form>\n")
                .append("<div id=\"extraMoneyPopup\"><span>About the extra amount</span> The extra amount is added to your ")
                .append("balance with each payment, for calls, texts and data outside your plan.</div>\n")
                .append("<script>$('#extra_amount').change(function () {\n")
                .append("  $('#autoPayTotal').text('$' + (").append(subtotal).append(" + parseFloat($(this).val())).toFixed(2));\n});</script>");
        return Response.html("Auto-pay", body.toString());
    }

    /**
     * The enrolment form sent: without a card (payment_device -1) it answers with the add-card
     * form; with one of the account's cards it enrols the account and confirms.
     */
    static Response autoPayEnrolment(Request request, Account account) {
        String device = value(request, "payment_device");
        if (!request.isPost() || !tokenValid(request)) {
            return autoPayConfirmation(account, TOKEN_INVALID);
        }
        if (device.equals("-1")) {
            return cardForm(request, null);
        }
        Card card = account.card(device);
        if (card == null || account.autoPay) {
            return autoPayConfirmation(account, card == null ? CARD_NOT_FOUND : AUTO_PAY_ALREADY_ON);
        }
        double extra;
        try {
            extra = Double.parseDouble(value(request, "extra_amount"));
        } catch (NumberFormatException e) {
            return autoPayConfirmation(account, AUTO_PAY_FAILED);
        }
        boolean offered = false;
        for (int amount : EXTRA_AMOUNTS) {
            offered |= amount == extra;
        }
        if (!offered) {
            return autoPayConfirmation(account, AUTO_PAY_FAILED);
        }
        account.autoPay = true;
        account.autoPayCardId = card.id;
        account.autoPayExtra = extra;
        return autoPayConfirmation(account, "");
    }

    /** The confirmation, or the error; its last script names the line, the offer and the bonus. */
    static Response autoPayConfirmation(Account account, String error) {
        if (!error.isEmpty()) {
            return Response.html("Auto-pay", "<div id=\"confirmationLabel\">Error</div>\n<div id=\"confirmationError\"><p>"
                    + Response.escape(error) + "</p></div>");
        }
        Card card = account.card(account.autoPayCardId);
        return Response.html("Auto-pay", "<div id=\"confirmationLabel\">Confirmation</div>\n<div id=\"confirmationError\"></div>\n"
                + "<div id=\"pageTitle\">You are now enrolled in auto-pay</div>\n<p>Your plan will be charged to the card "
                + card.masked() + " on each anniversary date" + (account.autoPayExtra > 0 ? ", with " + money(account.autoPayExtra)
                + " added to your balance" : "") + ".</p>\n<script>\nvar mdn = '" + account.phoneNumber + "';\nvar offerId = '"
                + account.planId + "';\nvar bonusType = 'autopay';\n</script>");
    }

    // ---- Profile ----------------------------------------------------------------------------

    static final String PROFILE_REQUIRED = "First name, last name, username and email are required.";
    static final String PROFILE_EMAIL_INVALID = "Please enter a valid email address.";
    static final String PROFILE_POSTAL_CODE_INVALID = "Please enter a valid postal code.";
    static final String PROFILE_BIRTH_DATE_INVALID = "Please enter a valid date of birth.";
    static final String PROFILE_USERNAME_TAKEN = "This username is already in use.";

    /**
     * The profile form: personal details in the first div.outerHolder, the address in the second,
     * as free address lines or as street number, name and apartment, depending on the account.
     * Security question options carry their position as value (position 0 is the empty choice).
     */
    static Response profile(Request request, Account account, String error) {
        String[] birth = account.birthDate == null ? new String[]{"", "", ""} : account.birthDate.split("-");
        StringBuilder body = new StringBuilder("<h1>Personal profile</h1>\n<div id=\"profileError\">")
                .append(Response.escape(error)).append("</div>\n")
                .append("<form method=\"post\" action=\"/profile/update\"><div class=\"customerProfileForm\">\n<div class=\"outerHolder\">\n");
        input(body, "username", account.username);
        input(body, "firstName", account.firstName);
        input(body, "middleName", account.middleName);
        input(body, "lastName", account.lastName);
        input(body, "email", account.email);
        input(body, "birthDay", birth[2]);
        input(body, "birthMonth", birth[1]);
        input(body, "birthYear", birth[0]);
        body.append("<select name=\"language\">");
        option(body, "English", "English", "English".equals(account.language));
        option(body, "French", "Fran\u00e7ais", "French".equals(account.language));
        body.append("</select>\n<select name=\"securityQuestion\"><option value=\"0\"></option>");
        for (int i = 0; i < request.site().securityQuestions().size(); i++) {
            SecurityQuestion question = request.site().securityQuestions().get(i);
            option(body, String.valueOf(i + 1), question.text, question.id.equals(account.securityQuestionId));
        }
        body.append("</select>\n<input type=\"password\" name=\"securityAnswer\" value=\"")
                .append(Response.escape(account.securityAnswer)).append("\">\n</div>\n<div class=\"outerHolder\">\n");
        if (account.addressLine1 != null) {
            input(body, "addressLine1", account.addressLine1);
            input(body, "addressLine2", account.addressLine2);
        } else {
            input(body, "streetNumber", account.streetNumber);
            input(body, "streetName", account.streetName);
            input(body, "apartment", account.apartment);
        }
        input(body, "city", account.city);
        body.append("<select name=\"province\"><option value=\"\">Province</option>");
        for (Map.Entry<String, String> province : PROVINCES.entrySet()) {
            option(body, province.getKey(), province.getValue(), province.getKey().equals(account.province));
        }
        body.append("</select>\n");
        input(body, "postalCode", account.postalCode);
        body.append("</div>\n</div>\n<button type=\"submit\">Save</button></form>");
        return Response.html("Personal profile", body.toString());
    }

    /** Checks the posted profile and saves it whole, or changes nothing and shows the error. */
    static Response updateProfile(Request request, Account account) {
        if (!request.isPost()) {
            return profile(request, account, "");
        }
        String day = value(request, "birthDay");
        String month = value(request, "birthMonth");
        String year = value(request, "birthYear");
        String postalCode = value(request, "postalCode").toUpperCase();
        String username = value(request, "username");
        String error = null;
        if (value(request, "firstName").isEmpty() || value(request, "lastName").isEmpty() || username.isEmpty()
                || value(request, "email").isEmpty()) {
            error = PROFILE_REQUIRED;
        } else if (!value(request, "email").matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            error = PROFILE_EMAIL_INVALID;
        } else if (!postalCode.isEmpty() && !postalCode.matches("[ABCEGHJ-NPRSTVXY][0-9][ABCEGHJ-NPRSTV-Z] ?[0-9][ABCEGHJ-NPRSTV-Z][0-9]")) {
            error = PROFILE_POSTAL_CODE_INVALID;
        } else if (!validDate(year, month, day)) {
            error = PROFILE_BIRTH_DATE_INVALID;
        }
        for (Account other : request.site().accounts()) {
            if (error == null && other != account && other.matchesLogin(username)) {
                error = PROFILE_USERNAME_TAKEN;
            }
        }
        if (error != null) {
            return profile(request, account, error);
        }
        account.username = username;
        account.firstName = value(request, "firstName");
        account.middleName = value(request, "middleName");
        account.lastName = value(request, "lastName");
        account.email = value(request, "email");
        account.birthDate = String.format("%s-%02d-%02d", year, Integer.parseInt(month), Integer.parseInt(day));
        if (account.addressLine1 != null) {
            account.addressLine1 = value(request, "addressLine1");
            account.addressLine2 = value(request, "addressLine2");
        } else {
            account.streetNumber = value(request, "streetNumber");
            account.streetName = value(request, "streetName");
            account.apartment = value(request, "apartment");
        }
        account.city = value(request, "city");
        if (PROVINCES.containsKey(value(request, "province"))) {
            account.province = value(request, "province");
        }
        account.postalCode = postalCode;
        if ("English".equals(value(request, "language")) || "French".equals(value(request, "language"))) {
            account.language = value(request, "language");
        }
        String question = value(request, "securityQuestion");
        if (question.matches("[1-9][0-9]*") && Integer.parseInt(question) <= request.site().securityQuestions().size()) {
            account.securityQuestionId = request.site().securityQuestions().get(Integer.parseInt(question) - 1).id;
        }
        if (!value(request, "securityAnswer").isEmpty()) {
            account.securityAnswer = value(request, "securityAnswer");
        }
        return profile(request, account, "");
    }

    private static boolean validDate(String year, String month, String day) {
        try {
            java.time.LocalDate date = java.time.LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
            return date.isBefore(java.time.LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- SIM swap ---------------------------------------------------------------------------

    static final String SIM_CURRENT_WRONG = "The current SIM card number does not match our records.";
    static final String SIM_NEW_INVALID = "The new SIM card number is not valid.";
    static final String SIM_NEW_IN_USE = "The new SIM card is already in use.";
    static final String SIM_SWAP_DONE = "Your SIM card swap was successful. Your phone number now works with the new SIM card.";

    /** The SIM swap form with the account's name, phone number and the end of its SIM number. */
    static Response simSwap(Request request, Account account) {
        String sim = account.simNumber == null ? "" : account.simNumber;
        return Response.html("SIM card swap", "<div id=\"simSwapMain\">\n<div id=\"simSwapError\"></div>\n"
                + "<div class=\"subHeading\">Swap your SIM card</div>\n"
                + "<p><span class=\"intro\">Enter the number of the SIM card in your phone and of the new one. "
                + "Your phone number moves to the new card.</span></p>\n"
                + "<div id=\"customerDetails\"><span class=\"nameLabel\">Name</span><span>" + Response.escape(account.firstName + " " + account.lastName)
                + "</span>\n<span class=\"phoneLabel\">Phone number</span><span>" + account.phoneNumber + "</span></div>\n"
                + "<p><span class=\"simNumberLabel\">The SIM card number is the 20-digit number on the back of the card.</span></p>\n"
                + "<form method=\"post\" action=\"/sim-swap/confirm\"><div id=\"simCardDetails\">\n<div>Current SIM card</div>\n"
                + "<div>ending in " + (sim.length() > 4 ? sim.substring(sim.length() - 4) : sim) + "</div>\n<div>New SIM card</div>\n"
                + "<div><input type=\"text\" name=\"newSim\" maxlength=\"20\"></div>\n</div>\n"
                + "<button type=\"submit\">Continue</button></form>\n</div>");
    }

    /** Checks the current SIM number against the account and moves the line to the new one. */
    static Response confirmSimSwap(Request request, Account account) {
        StringBuilder current = new StringBuilder();
        StringBuilder next = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            current.append(value(request, "currentSim" + i));
            next.append(value(request, "newSim" + i));
        }
        String currentError = current.toString().equals(account.simNumber) ? "" : SIM_CURRENT_WRONG;
        String newError = next.toString().matches("89302720[0-9]{12}") && !next.toString().equals(account.simNumber) ? "" : SIM_NEW_INVALID;
        for (Account other : request.site().accounts()) {
            if (newError.isEmpty() && next.toString().equals(other.simNumber)) {
                newError = SIM_NEW_IN_USE;
            }
        }
        boolean done = currentError.isEmpty() && newError.isEmpty() && request.isPost();
        if (done) {
            account.simNumber = next.toString();
        }
        return Response.html("SIM card swap", "<div id=\"simSwapSummary\">\n<div id=\"simSwapSummaryError\">" + currentError
                + "</div>\n<div id=\"newSimError\">" + newError + "</div>\n<div id=\"resetPasswordQuestions_ErrorDiv\">"
                + (done ? SIM_SWAP_DONE : "") + "</div>\n</div>");
    }

    // ---- Payment cards ----------------------------------------------------------------------

    /** The session's form token; every payment form carries it and every payment POST must echo it. */
    public static String paymentToken(Session session) {
        if (session.paymentToken == null) {
            session.paymentToken = Site.token();
        }
        return session.paymentToken;
    }

    static boolean tokenValid(Request request) {
        return request.session().paymentToken != null && request.session().paymentToken.equals(request.form("csrf_token"));
    }

    /** Entry of the payment pages: goes on to the landing page, which then shows the payments overview. */
    static Response managePayments(Request request, Account account) {
        request.session().paymentsLanding = landing -> Response.html("Payments",
                "<div id=\"paymentsLanding\"><h1>Payments</h1>\n<p>Manage the cards saved on your account.</p>\n"
                        + "<a href=\"/payments/cards\">Saved cards</a></div>");
        return Response.redirect("/payments/landing");
    }

    /** The saved cards: one row per card with its edit link and, unless auto-pay charges it, its delete link. */
    static Response cardList(Request request, Account account) {
        StringBuilder body = new StringBuilder("<h1>Saved cards</h1>\n<form id=\"cardListForm\" method=\"post\" action=\"/payments/cards/action\">\n")
                .append(tokenInput(request))
                .append("<div id=\"cards\">\n<table>\n<tr><th>Type</th><th>Number</th><th>Expiry</th><th>Status</th><th></th></tr>\n");
        for (Card card : account.cards) {
            boolean autoPayCard = account.autoPay && card.id.equals(account.autoPayCardId);
            body.append("<tr><td>").append(Response.escape(card.type)).append("</td><td>").append(card.masked())
                    .append("</td><td>").append(card.expiryMonth).append('/').append(card.expiryYear)
                    .append("</td><td>").append(autoPayCard ? "Auto-pay" : "Active")
                    .append("</td><td><a href=\"#\" onclick=\"editCard('").append(card.id).append("')\">Edit</a>");
            if (!autoPayCard) {
                body.append(" <a href=\"#\" onclick=\"deleteCard('").append(card.id).append("')\">Delete</a>");
            }
            body.append("</td></tr>\n");
        }
        body.append("</table>\n</div>\n<input type=\"hidden\" name=\"action\"><input type=\"hidden\" name=\"card_token\">\n</form>\n")
                .append("<a href=\"/payments/cards/new\">Add a card</a>");
        return Response.html("Saved cards", body.toString());
    }

    /** Edit or delete one card: edit shows its form (and remembers the card); delete removes it. */
    static Response cardAction(Request request, Account account) {
        Card card = account.card(request.field("card_token"));
        if (!request.isPost() || !tokenValid(request)) {
            return cardError(TOKEN_INVALID);
        }
        if (card == null) {
            return cardError(CARD_NOT_FOUND);
        }
        if ("edit".equals(request.form("action"))) {
            request.session().editedCardId = card.id;
            return cardForm(request, card);
        }
        if ("delete".equals(request.form("action"))) {
            if (account.autoPay && card.id.equals(account.autoPayCardId)) {
                return cardError(CARD_USED_BY_AUTO_PAY);
            }
            account.cards.remove(card);
            return Response.html("Card removed", "<div id=\"creditCardWrapper\"><h1>Card removed</h1>\n<p>The card "
                    + card.masked() + " was removed from your account.</p></div>");
        }
        return cardError("Unknown action.");
    }

    static Response cardError(String message) {
        return Response.html("Error", "<div id=\"creditCardWrapper\"><h1>Error</h1>\n<p>" + Response.escape(message) + "</p></div>");
    }

    /**
     * The card form: empty to add a card, or filled with a saved card (its last four digits only).
     * The selected region is named in a script, as the region list is drawn for the chosen country.
     */
    static Response cardForm(Request request, Card card) {
        String action = card == null ? "/payments/cards/add" : "/payments/cards/update";
        StringBuilder body = new StringBuilder("<h1>").append(card == null ? "Add a card" : "Edit card").append("</h1>\n")
                .append("<form id=\"cardForm\" method=\"post\" action=\"").append(action).append("\">\n").append(tokenInput(request));
        if (card == null) {
            for (String part : new String[]{"card_first_four", "card_second_four", "card_third_four", "card_fourth_four"}) {
                body.append("<input type=\"text\" name=\"").append(part).append("\" maxlength=\"4\">\n");
            }
            body.append("<input type=\"text\" name=\"cvn\" maxlength=\"4\">\n");
        } else {
            body.append("<input type=\"text\" name=\"card_fourth_four\" value=\"").append(card.number.substring(card.number.length() - 4))
                    .append("\" readonly>\n");
        }
        body.append("<select name=\"expiry_month\"><option value=\"\">Month</option>");
        for (int month = 1; month <= 12; month++) {
            String value = String.format("%02d", month);
            option(body, value, value, card != null && value.equals(card.expiryMonth));
        }
        body.append("</select>\n<select name=\"expiry_year\"><option value=\"\">Year</option>");
        int year = YearMonth.now().getYear();
        for (int y = year; y <= year + 10; y++) {
            option(body, String.valueOf(y), String.valueOf(y), card != null && String.valueOf(y).equals(card.expiryYear));
        }
        body.append("</select>\n");
        input(body, "first_name", card == null ? "" : card.firstName);
        input(body, "last_name", card == null ? "" : card.lastName);
        if (card == null) {
            input(body, "address1", "");
            input(body, "address2", "");
        } else {
            input(body, "address1", card.streetName);
        }
        input(body, "address3", card == null ? "" : card.suite);
        input(body, "city", card == null ? "" : card.city);
        boolean us = card != null && "US".equals(card.country);
        body.append("<select name=\"country\">");
        option(body, "CA", "Canada", !us);
        option(body, "US", "United States", us);
        body.append("</select>\n<select name=\"region\"><option value=\"\">Province</option>");
        for (Map.Entry<String, String> region : (us ? STATES : PROVINCES).entrySet()) {
            option(body, region.getKey(), region.getValue(), false);
        }
        body.append("</select>\n");
        input(body, "postal_code", card == null ? "" : card.postalCode);
        body.append("<button type=\"submit\">Save</button>\n</form>\n")
                .append("<script>var selectedRegion = \"").append(card == null ? "" : card.region).append("\";</script>");
        return Response.html(card == null ? "Add a card" : "Edit card", body.toString());
    }

    /** Saves a new card after checking its number (Luhn), security code, expiry and address. */
    static Response addCard(Request request, Account account) {
        if (!request.isPost() || !tokenValid(request)) {
            return cardResult("Add a card", TOKEN_INVALID);
        }
        String number = "";
        for (String part : new String[]{"card_first_four", "card_second_four", "card_third_four", "card_fourth_four"}) {
            number += value(request, part);
        }
        if (!number.matches("[0-9]{16}") || !luhn(number)) {
            return cardResult("Add a card", CARD_NUMBER_INVALID);
        }
        if (!value(request, "cvn").matches("[0-9]{3,4}") || value(request, "address1").isEmpty()) {
            return cardResult("Add a card", CARD_INCOMPLETE);
        }
        Card card = new Card();
        card.id = "card-" + account.phoneNumber.substring(0, 4) + "-" + Long.toHexString(RANDOM.nextLong() & 0xffffffL);
        card.number = number;
        card.type = number.startsWith("4") ? "Visa" : number.startsWith("5") ? "MasterCard" : "Amex";
        card.streetNumber = value(request, "address1");
        card.streetName = value(request, "address2");
        String error = fillCard(request, card);
        if (error != null) {
            return cardResult("Add a card", error);
        }
        account.cards.add(card);
        return cardResult("Card saved", "");
    }

    /** Saves the card the edit form was opened for. */
    static Response updateCard(Request request, Account account) {
        Card card = account.card(request.session().editedCardId == null ? "" : request.session().editedCardId);
        if (!request.isPost() || !tokenValid(request)) {
            return cardResult("Edit card", TOKEN_INVALID);
        }
        if (card == null) {
            return cardResult("Edit card", CARD_NOT_FOUND);
        }
        Card edited = new Card();
        edited.streetName = value(request, "address1");
        String error = fillCard(request, edited);
        if (error != null) {
            return cardResult("Edit card", error);
        }
        card.streetName = edited.streetName;
        card.expiryMonth = edited.expiryMonth;
        card.expiryYear = edited.expiryYear;
        card.firstName = edited.firstName;
        card.lastName = edited.lastName;
        card.suite = edited.suite;
        card.city = edited.city;
        card.region = edited.region;
        card.country = edited.country;
        card.postalCode = edited.postalCode;
        request.session().editedCardId = null;
        return cardResult("Card saved", "");
    }

    /** Copies the expiry, holder and address fields into the card; returns an error, or null. */
    private static String fillCard(Request request, Card card) {
        card.expiryMonth = value(request, "expiry_month");
        card.expiryYear = value(request, "expiry_year");
        card.firstName = value(request, "first_name");
        card.lastName = value(request, "last_name");
        card.suite = value(request, "address3");
        card.city = value(request, "city");
        card.country = "US".equals(value(request, "country")) ? "US" : "CA";
        card.region = value(request, "region");
        card.postalCode = value(request, "postal_code");
        if (!card.expiryMonth.matches("0[1-9]|1[0-2]") || !card.expiryYear.matches("[0-9]{4}")) {
            return CARD_INCOMPLETE;
        }
        if (YearMonth.of(Integer.parseInt(card.expiryYear), Integer.parseInt(card.expiryMonth)).isBefore(YearMonth.now())) {
            return CARD_EXPIRED;
        }
        if (card.firstName.isEmpty() || card.lastName.isEmpty() || card.streetName.isEmpty() || card.city.isEmpty()
                || card.postalCode.isEmpty() || !("US".equals(card.country) ? STATES : PROVINCES).containsKey(card.region)) {
            return CARD_INCOMPLETE;
        }
        return null;
    }

    /** The answer to a card form: div#cardError is always there, empty when the card was saved. */
    static Response cardResult(String title, String error) {
        return Response.html(title, "<div id=\"cardResult\">" + (error.isEmpty() ? "<h1>Your card was saved.</h1>" : "")
                + "<div id=\"cardError\">" + Response.escape(error) + "</div></div>");
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // ---- Helpers ----------------------------------------------------------------------------

    static String tokenInput(Request request) {
        return "<input type=\"hidden\" name=\"csrf_token\" value=\"" + paymentToken(request.session()) + "\">\n";
    }

    static String value(Request request, String name) {
        return request.field(name).trim();
    }

    static void input(StringBuilder body, String name, String value) {
        body.append("<input type=\"text\" name=\"").append(name).append("\" value=\"").append(Response.escape(value)).append("\">\n");
    }

    static void option(StringBuilder body, String value, String text, boolean selected) {
        body.append("<option value=\"").append(Response.escape(value)).append('"').append(selected ? " selected" : "")
                .append('>').append(Response.escape(text)).append("</option>");
    }

    private static Map<String, String> regions(String list) {
        Map<String, String> regions = new LinkedHashMap<>();
        for (String region : list.split("\\|")) {
            regions.put(region.substring(0, 2), region.substring(3));
        }
        return regions;
    }
}
