package stubs.site;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/** Forgot password, security questions and password changes. */
public class PasswordPages {

    static final String UNKNOWN_USER = "We could not find an account with that phone number or username.";
    static final String UNKNOWN_USER_FR = "Nous n’avons trouvé aucun compte avec ce numéro de téléphone ou ce nom d’utilisateur.";
    static final String NO_SECURITY_QUESTION = "You do not have a security question and answer associated with your profile. In order to reset your password, please complete your account profile.";
    static final String NO_SECURITY_QUESTION_FR = "Vous n’avez pas de question de sécurité (ni de réponse à cette question) associée à votre profil. Afin de réinitialiser votre mot de passe, veuillez remplir votre profil de compte.";
    static final String WRONG_ANSWER = "The answer you entered does not match our records.";
    static final String PASSWORD_SENT = "A temporary password has been sent to your email address.";
    static final String PASSWORD_TOO_WEAK = "Password is too weak: use at least 8 characters.";
    static final String WRONG_CURRENT_PASSWORD = "The current password you entered is incorrect.";
    static final String PASSWORDS_DIFFER = "The new password and its confirmation do not match.";
    static final String LETTER_AND_NUMBER = "Your password must contain at least one letter and one number, and no spaces.";
    static final String SAME_PASSWORD = "Your new password must be different from your current password.";
    static final String PASSWORD_CHANGED = "Your password has been changed.";
    static final String WRONG_CURRENT_ANSWER = "The answer you entered does not match your current security answer.";
    static final String CONFIRM_CURRENT_ANSWER = "Please confirm your current security answer first.";
    static final String CHOOSE_QUESTION = "Please choose a security question.";
    static final String ENTER_ANSWER = "Please enter an answer to your security question.";
    static final String ANSWERS_DIFFER = "The answers do not match.";
    static final String QUESTION_UPDATED = "Your security question has been updated.";
    static final String LINK_INVALID = "Sorry, this link has expired or is not valid. Please ask for a new one.";
    static final String LINK_INVALID_FR = "Désolés, ce lien est expiré ou n’est pas valide. Veuillez en demander un nouveau.";

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Site site) {
        site.page("/forgot-password/question", PasswordPages::forgotPasswordQuestion);
        site.page("/forgot-password/answer", PasswordPages::forgotPasswordAnswer);
        site.page("/forgot-password/success", PasswordPages::forgotPasswordSuccess);
        site.accountPage("/account/password", (request, account) -> changePasswordPage(""));
        site.accountPage("/account/password/update", PasswordPages::changePassword);
        site.accountPage("/security-question", PasswordPages::saveSecurityQuestion);
        site.accountPage("/security-question/current", PasswordPages::currentSecurityQuestion);
        site.accountPage("/security-question/validate", PasswordPages::validateCurrentAnswer);
        site.accountPage("/security-question/update", PasswordPages::saveSecurityQuestion);
        site.page("/web/pr", PasswordPages::resetLink);
        site.page("/web/pr/submit", PasswordPages::resetLinkSubmit);
        site.page("/web/pr/done", request -> Response.html("Password saved", "<div>Your new password is saved. You are logged in.</div>"));
        site.page("/js/jquery.min.js", request -> script("META-INF/resources/webjars/jquery/1.7.2/jquery.min.js"));
        site.page("/js/jquery.validate.js", request -> script("META-INF/resources/webjars/jquery-validation/1.11.1/jquery.validate.js"));
    }

    /** Forgot password, step 2: the username or phone number in, its security question out. */
    static Response forgotPasswordQuestion(Request request) {
        boolean french = "fr".equals(request.query("lang"));
        Account account = request.site().accountForLogin(request.form("username"));
        request.session().forgotPasswordAccount = null;
        if (account == null) {
            return forgotPasswordError(french ? UNKNOWN_USER_FR : UNKNOWN_USER);
        }
        SecurityQuestion question = hasSecurityQuestion(account) ? securityQuestion(request.site(), account.securityQuestionId) : null;
        if (question == null) {
            return forgotPasswordError(french ? NO_SECURITY_QUESTION_FR : NO_SECURITY_QUESTION);
        }
        request.session().forgotPasswordAccount = account;
        return questionPage(request, question, "");
    }

    /**
     * Forgot password, step 3: the right answer replaces the password with a temporary one that
     * must be changed at the next login, and mails it with a link to choose a new one.
     */
    static Response forgotPasswordAnswer(Request request) {
        Account account = request.session().forgotPasswordAccount;
        if (account == null || !request.isPost()) {
            return forgotPasswordError(UNKNOWN_USER);
        }
        String answer = request.form("answer");
        if (answer == null || !answer.trim().equalsIgnoreCase(account.securityAnswer.trim())) {
            return questionPage(request, securityQuestion(request.site(), account.securityQuestionId), WRONG_ANSWER);
        }
        account.password = "Tmp" + token(6) + "7";
        account.passwordChangeRequired = true;
        account.failedLogins = 0;
        account.passwordResetToken = token(16);
        request.session().forgotPasswordAccount = null;
        return Response.redirect("/forgot-password/success?forward=successForgotPasswordPage");
    }

    static Response forgotPasswordSuccess(Request request) {
        return Response.html("Password reset", "<div class=\"resetPasswordDiv\">\n"
                + "<div class=\"resetPassword_HeaderDiv subheading_solid\">Password reset</div>\n"
                + "<div class=\"textDiv\">" + PASSWORD_SENT + " Log in with it, then choose a new password;"
                + " or follow the link in the same email to choose one now.</div>\n"
                + "</div>");
    }

    /**
     * The change-password form. Its own script refuses a too-short new password before sending;
     * the site checks the rest.
     */
    static Response changePasswordPage(String error) {
        return Response.html("Change password", "<script src=\"/js/jquery.min.js\"></script>\n"
                + "<div id=\"changePasswordMain\">\n<h1>Change your password</h1>\n"
                + "<div id=\"errorMsg\">" + Response.escape(error) + "</div>\n"
                + "<form id=\"resetPassword_Form\" method=\"post\" action=\"/account/password/update\">\n"
                + "<label>Current password <input type=\"password\" id=\"oldPassword\" name=\"oldPassword\"></label>\n"
                + "<label>New password <input type=\"password\" id=\"newPassword\" name=\"newPassword\"></label>\n"
                + "<label>Confirm new password <input type=\"password\" id=\"confirmNewPassword\" name=\"confirmNewPassword\"></label>\n"
                + "<button type=\"submit\">Change password</button>\n</form>\n"
                + "<div class=\"rules\">At least 8 characters, with at least one letter and one number.</div>\n</div>\n"
                + "<script>\n$('form#resetPassword_Form').submit(function () {\n"
                + "    $('#errorMsg').text('');\n"
                + "    if ($('#newPassword').val().length < 8) {\n"
                + "        $('#errorMsg').text('" + PASSWORD_TOO_WEAK + "');\n        return false;\n    }\n"
                + "    return true;\n});\n</script>");
    }

    /** The form's POST: answered at this address, with the form again and its error, or done. */
    static Response changePassword(Request request, Account account) {
        if (!request.isPost()) {
            return Response.redirect("/account/password");
        }
        String newPassword = request.field("newPassword");
        String error = passwordError(newPassword, request.form("confirmNewPassword"));
        if (!account.password.equals(request.form("oldPassword"))) {
            error = WRONG_CURRENT_PASSWORD;
        } else if (error == null && newPassword.equals(account.password)) {
            error = SAME_PASSWORD;
        }
        if (error != null) {
            return changePasswordPage(error);
        }
        account.password = newPassword;
        account.passwordChangeRequired = false;
        account.passwordResetToken = null;
        return Response.html("Password changed", "<div id=\"changePasswordMain\">\n"
                + "<div id=\"successMsg\">" + PASSWORD_CHANGED + "</div>\n<a href=\"/account\">My account</a>\n</div>");
    }

    /** The site's rules for a new password; null when it passes. */
    static String passwordError(String password, String confirmation) {
        if (password.length() < 8) {
            return PASSWORD_TOO_WEAK;
        }
        if (!password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*") || password.matches(".*\\s.*")) {
            return LETTER_AND_NUMBER;
        }
        if (!password.equals(confirmation)) {
            return PASSWORDS_DIFFER;
        }
        return null;
    }

    /**
     * Sets the security question: at once when the account has none, else only once the current
     * answer was given in this session (the update flow).
     */
    static Response saveSecurityQuestion(Request request, Account account) {
        if (!request.isPost()) {
            return Response.redirect("/account");
        }
        SecurityQuestion question = securityQuestion(request.site(), request.form("questionId"));
        String answer = request.field("answer").trim();
        String confirmation = request.field("confirmAnswer").trim();
        String error = null;
        if (hasSecurityQuestion(account) && !request.session().securityAnswerValidated) {
            error = CONFIRM_CURRENT_ANSWER;
        } else if (question == null) {
            error = CHOOSE_QUESTION;
        } else if (answer.isEmpty()) {
            error = ENTER_ANSWER;
        } else if (!answer.equals(confirmation)) {
            error = ANSWERS_DIFFER;
        }
        if (error != null) {
            return Response.html("Security question", "<div id=\"updateError\">" + Response.escape(error) + "</div>");
        }
        account.securityQuestionId = question.id;
        account.securityAnswer = answer;
        request.session().securityAnswerValidated = false;
        return Response.html("Security question", "<div id=\"successMessage\">" + QUESTION_UPDATED + "</div>\n"
                + "<a href=\"/account\">My account</a>");
    }

    /** Update security question, step 1: the current question, to be answered. */
    static Response currentSecurityQuestion(Request request, Account account) {
        SecurityQuestion question = hasSecurityQuestion(account) ? securityQuestion(request.site(), account.securityQuestionId) : null;
        request.session().securityAnswerValidated = false;
        return Response.html("Security question", "<div id=\"currentQuestionMain\">\n"
                + "<div class=\"description\">To change your security question, first answer your current one.</div>\n"
                + "<form method=\"post\" action=\"/security-question/validate\">\n"
                + "<div class=\"label\">Your current security question</div>\n"
                + "<div class=\"questionHolder\"><input type=\"text\" id=\"currentQuestion\" name=\"currentQuestion\" readonly value=\""
                + Response.escape(question == null ? "" : question.text) + "\"></div>\n"
                + "<div class=\"label\">Your answer</div>\n<input type=\"text\" name=\"currentAnswer\">\n"
                + "<button type=\"submit\">Continue</button>\n</form>\n</div>");
    }

    /** Update security question, step 2: a right current answer opens the choice of a new one. */
    static Response validateCurrentAnswer(Request request, Account account) {
        String answer = request.field("currentAnswer").trim();
        if (!request.isPost() || (hasSecurityQuestion(account) && !answer.equalsIgnoreCase(account.securityAnswer.trim()))) {
            return Response.html("Security question", "<div id=\"answerError\">" + WRONG_CURRENT_ANSWER + "</div>");
        }
        request.session().securityAnswerValidated = true;
        StringBuilder body = new StringBuilder("<div id=\"newQuestionMain\">\n")
                .append("<form id=\"securityQuestionForm\" method=\"post\" action=\"/security-question/update\">\n")
                .append("<div class=\"description\">Choose a new security question and give its answer.</div>\n")
                .append("<div class=\"labelDiv\">Choose a security question</div>\n<ul id=\"questionList\">\n");
        for (SecurityQuestion question : request.site().securityQuestions()) {
            body.append("<li id=\"question").append(Response.escape(question.id)).append("\"")
                    .append(question.id.equals(account.securityQuestionId) ? " class=\"selected\"" : "")
                    .append(">").append(Response.escape(question.text)).append("</li>\n");
        }
        body.append("</ul>\n<input type=\"hidden\" name=\"questionId\">\n")
                .append("<div class=\"labelDiv\">Answer</div>\n<input type=\"text\" name=\"answer\">\n")
                .append("<div class=\"labelDiv\">Confirm answer</div>\n<input type=\"text\" name=\"confirmAnswer\">\n")
                .append("<button type=\"submit\">Save</button>\n</form>\n</div>");
        return Response.html("Security question", body.toString());
    }

    /** The password-reset link mailed by forgot password: the new-password form, or why not. */
    static Response resetLink(Request request) {
        Account account = resetAccount(request, request.query("token"));
        if (account == null) {
            return linkError(request);
        }
        return resetLinkPage(account, "");
    }

    /** The reset form's POST: saves the password, logs in and forwards to the confirmation. */
    static Response resetLinkSubmit(Request request) {
        Account account = resetAccount(request, request.form("token"));
        if (account == null || !request.isPost()) {
            return linkError(request);
        }
        String password = request.field("newPassword");
        String error = passwordError(password, request.form("confirmNewPassword"));
        if (error != null) {
            return resetLinkPage(account, error);
        }
        account.password = password;
        account.passwordChangeRequired = false;
        account.passwordResetToken = null;
        account.failedLogins = 0;
        request.session().account = account;
        return Response.redirect("/web/pr/done?forward=successResetConfirmationPage");
    }

    private static Account resetAccount(Request request, String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account account : request.site().accounts()) {
            if (token.equals(account.passwordResetToken)) {
                return account;
            }
        }
        return null;
    }

    private static Response linkError(Request request) {
        boolean french = "2".equals(request.query("l"));
        return Response.html("Reset password", "<div class=\"linkError\">" + (french ? LINK_INVALID_FR : LINK_INVALID) + "</div>");
    }

    /**
     * The reset form. jquery-validation checks length and confirmation into the error divs; the
     * button's first click handler checks the strength into #errorPassStrength; the second sends.
     */
    private static Response resetLinkPage(Account account, String error) {
        String number = account.phoneNumber.substring(account.phoneNumber.length() - 4);
        return Response.html("Reset password", "<script src=\"/js/jquery.min.js\"></script>\n"
                + "<script src=\"/js/jquery.validate.js\"></script>\n"
                + "<div class=\"resetPassword_HeaderDiv subheading_solid\">Choose a new password</div>\n"
                + "<div class=\"resetPasswordDiv\">\n"
                + "<div class=\"textDiv\">Choose a new password for the account of the number ending in " + number + ".</div>\n"
                + "<form id=\"newResetPassword_Form\" method=\"post\" action=\"/web/pr/submit\">\n"
                + "<input type=\"hidden\" name=\"token\" value=\"" + Response.escape(account.passwordResetToken) + "\">\n"
                + "<div class=\"labelDiv\">New password</div>\n"
                + "<input type=\"password\" id=\"newPassword\" name=\"newPassword\">\n"
                + "<div class=\"errorElement\" htmlfor=\"newPassword\"" + (error.isEmpty() ? " style=\"display:none\"" : "") + ">"
                + Response.escape(error) + "</div>\n"
                + "<div class=\"labelDiv\">Confirm new password</div>\n"
                + "<input type=\"password\" id=\"confirmNewPassword\" name=\"confirmNewPassword\">\n"
                + "<div class=\"errorElement\" htmlfor=\"confirmNewPassword\" style=\"display:none\"></div>\n"
                + "<input type=\"hidden\" id=\"errorPassStrength\" value=\"\">\n"
                + "<input type=\"button\" class=\"standardBtn hideBtnTxt\" value=\"Save my password\">\n"
                + "</form>\n</div>\n"
                + "<div id=\"containerGrey\">\n<div class=\"bubble-header\">Your password must:</div>\n"
                + "<div class=\"bullet-1\">be 8 to 20 characters long</div>\n"
                + "<div class=\"bullet-2\">contain at least one letter</div>\n"
                + "<div class=\"bullet-3\">contain at least one number</div>\n"
                + "<div class=\"bullet-4\">contain no spaces</div>\n</div>\n"
                + "<script>\n"
                + "$('#newResetPassword_Form').validate({\n"
                + "    rules: {newPassword: {required: true, minlength: 8, maxlength: 20},\n"
                + "            confirmNewPassword: {required: true, equalTo: '#newPassword'}},\n"
                + "    messages: {newPassword: {required: 'Enter a new password.', minlength: '" + PASSWORD_TOO_WEAK + "',\n"
                + "                             maxlength: 'Your password can have at most 20 characters.'},\n"
                + "               confirmNewPassword: {required: 'Confirm your new password.', equalTo: '" + PASSWORDS_DIFFER + "'}},\n"
                + "    showErrors: function (errorMap, errorList) {\n"
                + "        $.each(this.currentElements, function () { $('div[htmlfor=' + this.name + ']').empty().hide(); });\n"
                + "        $.each(errorList, function () { $('div[htmlfor=' + this.element.name + ']').text(this.message).show(); });\n"
                + "    }\n});\n"
                + "$('.standardBtn').click(function () {\n"
                + "    var password = $('#newPassword').val();\n"
                + "    $('#errorPassStrength').val(/[A-Za-z]/.test(password) && /[0-9]/.test(password) && !/\\s/.test(password)\n"
                + "            ? '' : '" + LETTER_AND_NUMBER + "');\n"
                + "});\n"
                + "$('.standardBtn').click(function () {\n"
                + "    if ($('#newResetPassword_Form').valid() && $('#errorPassStrength').val() === '') {\n"
                + "        $('#newResetPassword_Form').submit();\n    }\n"
                + "});\n</script>");
    }

    private static Response script(String resource) throws IOException {
        // Under Robolectric the site's own class loader does not see the webjars: ask the system's.
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            if (in == null) {
                return Response.notFound();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return Response.file("text/javascript; charset=UTF-8", new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    private static Response questionPage(Request request, SecurityQuestion question, String error) {
        String lang = request.query("lang") == null ? "en" : request.query("lang");
        return Response.html("Security question", "<div id=\"forgotPasswordMain\">\n"
                + "<div class=\"alertMessage\">" + Response.escape(error) + "</div>\n"
                + "<div class=\"question\">" + Response.escape(question.text) + "</div>\n"
                + "<div class=\"description\">Answer your security question to reset your password.</div>\n"
                + "<form method=\"post\" action=\"/forgot-password/answer?lang=" + Response.escape(lang) + "\">\n"
                + "<input type=\"text\" name=\"answer\">\n<button type=\"submit\">Submit</button>\n</form>\n"
                + "</div>");
    }

    private static Response forgotPasswordError(String message) {
        return Response.html("Forgot password", "<div class=\"forgotPasswordDiv\">\n"
                + "<div class=\"textDiv\">" + Response.escape(message) + "</div>\n"
                + "</div>");
    }

    static boolean hasSecurityQuestion(Account account) {
        return account.securityQuestionId != null && !account.securityQuestionId.isEmpty()
                && account.securityAnswer != null && !account.securityAnswer.isEmpty();
    }

    static SecurityQuestion securityQuestion(Site site, String id) {
        for (SecurityQuestion question : site.securityQuestions()) {
            if (question.id.equals(id)) {
                return question;
            }
        }
        return null;
    }

    private static String token(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return token.toString();
    }
}
