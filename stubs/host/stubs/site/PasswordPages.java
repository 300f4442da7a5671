package stubs.site;

import java.security.SecureRandom;

/** Forgot password, security questions and password changes (issue 8). */
public class PasswordPages {

    static final String UNKNOWN_USER = "We could not find an account with that phone number or username.";
    static final String UNKNOWN_USER_FR = "Nous n’avons trouvé aucun compte avec ce numéro de téléphone ou ce nom d’utilisateur.";
    static final String NO_SECURITY_QUESTION = "You do not have a security question and answer associated with your profile. In order to reset your password, please complete your account profile.";
    static final String NO_SECURITY_QUESTION_FR = "Vous n’avez pas de question de sécurité (ni de réponse à cette question) associée à votre profil. Afin de réinitialiser votre mot de passe, veuillez remplir votre profil de compte.";
    static final String WRONG_ANSWER = "The answer you entered does not match our records.";
    static final String PASSWORD_SENT = "A temporary password has been sent to your email address.";

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Site site) {
        site.page("/forgot-password/question", PasswordPages::forgotPasswordQuestion);
        site.page("/forgot-password/answer", PasswordPages::forgotPasswordAnswer);
        site.page("/forgot-password/success", PasswordPages::forgotPasswordSuccess);
    }

    /** Forgot password, step 2: the username or phone number in, its security question out. */
    static Response forgotPasswordQuestion(Request request) {
        boolean french = "fr".equals(request.query("lang"));
        Account account = null;
        for (Account candidate : request.site().accounts()) {
            if (candidate.matchesLogin(request.form("username"))) {
                account = candidate;
            }
        }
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
        account.password = "Tmp" + token(6);
        account.passwordChangeRequired = true;
        account.failedLogins = 0;
        account.passwordResetToken = token(16);
        request.session().forgotPasswordAccount = null;
        return Response.redirect("/forgot-password/success?forward=successForgotPasswordPage");
    }

    static Response forgotPasswordSuccess(Request request) {
        return Response.html("Password reset", "<div class=\"resetPasswordDiv\">\n"
                + "<div class=\"resetPassword_HeaderDiv subheading_solid\">Password reset</div>\n"
                + "<div class=\"textDiv\">" + PASSWORD_SENT + " Log in with it, then choose a new password.</div>\n"
                + "</div>");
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
