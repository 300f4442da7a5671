package stubs.site;

import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Map;

/** Profile, payment cards, auto-pay enrolment and SIM swap (issue 11). */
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
    }

    // ---- Payment cards ----------------------------------------------------------------------

    /** The session's form token; every payment form carries it and every payment POST must echo it. */
    public static String paymentToken(Session session) {
        if (session.paymentToken == null) {
            session.paymentToken = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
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
        Card card = account.card(request.form("card_token") == null ? "" : request.form("card_token"));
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
        return request.form(name) == null ? "" : request.form(name).trim();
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
