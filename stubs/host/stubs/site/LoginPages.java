package stubs.site;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Login, the account page, the session-expired page and the first forgot-password page. */
public class LoginPages {

    static final String INVALID_LOGIN = "The username or password you entered is incorrect.";
    static final String TOO_MANY_LOGINS = "You have exceeded the maximum number of login attempts. Please try again later.";
    static final String SESSION_ENDED = "Your session has ended. Please log in again.";
    /** From this many failed logins on, the account refuses logins until its password is reset. */
    static final int MAX_FAILED_LOGINS = 5;

    static void register(Site site) {
        site.page("/login", LoginPages::login);
        site.accountPage("/account", LoginPages::account);
        site.page("/forgot-password", LoginPages::forgotPassword);
    }

    /** GET shows the form; POST checks the credentials and goes on to the account page. */
    static Response login(Request request) {
        if (!request.isPost()) {
            return loginPage(request, "", false);
        }
        String login = request.form("username");
        String password = request.form("password");
        Account account = request.site().accountForLogin(login);
        if (account == null) {
            return loginPage(request, INVALID_LOGIN, false);
        }
        if (account.failedLogins >= MAX_FAILED_LOGINS) {
            return loginPage(request, TOO_MANY_LOGINS, false);
        }
        if (account.password == null || !account.password.equals(password)) {
            account.failedLogins++;
            return loginPage(request, account.failedLogins >= MAX_FAILED_LOGINS ? TOO_MANY_LOGINS : INVALID_LOGIN, false);
        }
        account.failedLogins = 0;
        request.session().account = account;
        return Response.redirect("/account");
    }

    /** Served for any logged-in page requested without a login. */
    static Response sessionExpired(Request request) {
        return loginPage(request, "", true);
    }

    /**
     * The login form. A failed login shows its error in div#loginError; the session-expired
     * variant leaves it empty and links to the login with the message.
     */
    static Response loginPage(Request request, String error, boolean sessionEnded) {
        String lang = request.query("lang") == null ? "en" : request.query("lang");
        StringBuilder body = new StringBuilder();
        body.append("<div id=\"loginSection\">\n")
                .append("<div class=\"loginContent\">\n")
                .append("<h1>Log in to your account</h1>\n")
                .append("<form method=\"post\" action=\"/login?lang=").append(Response.escape(lang)).append("\">\n")
                .append("<label>Phone number or username <input type=\"text\" name=\"username\"></label>\n")
                .append("<label>Password <input type=\"password\" name=\"password\"></label>\n")
                .append("<button type=\"submit\">Log in</button>\n")
                .append("</form>\n")
                .append("<a href=\"/forgot-password?lang=").append(Response.escape(lang)).append("\">Forgot your password?</a>\n")
                .append("</div>\n")
                .append("<div id=\"loginError\">").append(Response.escape(error)).append("</div>\n");
        if (sessionEnded) {
            body.append("<a id=\"timeoutMessage\" href=\"/login?lang=").append(Response.escape(lang))
                    .append("&amp;message=").append(encode(SESSION_ENDED)).append("\">")
                    .append(Response.escape(SESSION_ENDED)).append("</a>\n");
        }
        body.append("</div>");
        return Response.html("Log in", body.toString());
    }

    /** The logged-in account's details, security question choice and offer. */
    static Response account(Request request, Account account) {
        StringBuilder body = new StringBuilder();
        body.append("<div id=\"accountDetails\">\n<h1>My account</h1>\n");
        if (account.passwordChangeRequired) {
            body.append("<div id=\"changePasswordRequired\">Your password is temporary. Please change it now.</div>\n");
        }
        body.append("<dl>\n");
        item(body, "Phone number", "accountPhoneNumber", account.phoneNumber);
        item(body, "Username", "accountUsername", account.username);
        item(body, "First name", "accountFirstName", account.firstName);
        item(body, "Last name", "accountLastName", account.lastName);
        item(body, "Language", "accountLanguage", account.language);
        item(body, "Email", "accountEmail", account.email);
        item(body, "Postal code", "accountPostalCode", account.postalCode);
        item(body, "Date of birth", "accountBirthDate", account.birthDate);
        item(body, "Plan code", "accountPlanId", account.planId);
        boolean hasAnswer = account.securityAnswer != null && !account.securityAnswer.isEmpty();
        item(body, "Security answer", "accountSecurityAnswer", hasAnswer ? "********" : "");
        body.append("</dl>\n");
        body.append("<form method=\"post\" action=\"/security-question\">\n<label>Security question ")
                .append("<select id=\"securityQuestionId\" name=\"questionId\">\n");
        for (SecurityQuestion question : request.site().securityQuestions()) {
            body.append("<option value=\"").append(Response.escape(question.id)).append("\"")
                    .append(question.id.equals(account.securityQuestionId) ? " selected" : "")
                    .append(">").append(Response.escape(question.text)).append("</option>\n");
        }
        body.append("</select></label>\n</form>\n");
        if (account.targetedOffer != null) {
            body.append("<div id=\"customerOfferDetails\"><div class=\"offerShortDesc\">")
                    .append(Response.escape(account.targetedOffer)).append("</div></div>\n");
        }
        body.append("</div>");
        return Response.html("My account", body.toString());
    }

    /** First step of password recovery: asks for the username. */
    static Response forgotPassword(Request request) {
        String lang = request.query("lang") == null ? "en" : request.query("lang");
        return Response.html("Forgot password", "<div id=\"forgotPasswordMain\">\n"
                + "<div class=\"question\">Forgot your password?</div>\n"
                + "<div class=\"description\">Enter your username or phone number and we will ask your security question.</div>\n"
                + "<form method=\"post\" action=\"/forgot-password/question?lang=" + Response.escape(lang) + "\">\n"
                + "<input type=\"text\" name=\"username\">\n<button type=\"submit\">Continue</button>\n</form>\n"
                + "</div>");
    }

    private static void item(StringBuilder body, String label, String id, String value) {
        body.append("<dt>").append(label).append("</dt><dd id=\"").append(id).append("\">")
                .append(Response.escape(value)).append("</dd>\n");
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
