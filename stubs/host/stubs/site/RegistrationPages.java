/*
 * Runs a five-step registration as page handlers that register() binds to paths, and keeps its
 * progress in a Registration object held in the session from submitProfile until submitPin. From
 * the code step on, each handler checks that the session's Registration has reached the step
 * before it and otherwise answers with NO_REGISTRATION. Those checks are, in order: the object
 * exists, codeVerified is set, a password is set, a question id is set. Pages are HTML strings
 * built with Response.html, with error text passed through Response.escape, and each step that
 * succeeds answers with a redirect rather than the next page. submitPin alone copies the collected
 * fields onto the Account, clears the Registration and puts the account in the session, so an
 * abandoned registration never changes the account.
 */
package stubs.site;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;

/**
 * Registration of a number that has no online profile yet: the profile form, a code
 * texted to the number, the new password, the security question and the PIN, in that order. The
 * profile is written to the account only at the last step, which leaves the session logged in.
 * Each step that succeeds redirects to the next page with the step's forward= marker.
 */
public class RegistrationPages {

    static final String PROFILE_EXISTS = "A profile already exists for this phone number.";
    static final String BAD_PHONE = "Please enter a valid 10-digit phone number.";
    static final String NO_NAME = "Please enter your first and last name.";
    static final String BAD_BIRTH_DATE = "Please enter your date of birth.";
    static final String UNKNOWN_NUMBER = "We could not find a prepaid account for this phone number.";
    static final String NO_REGISTRATION = "Your registration has ended. Please start again.";
    static final String INCOMPLETE_CODE = "Please enter the 6-digit verification code.";
    static final String WRONG_CODE = "The verification code you entered is incorrect.";
    static final String PASSWORD_REQUIRED = "Please enter a new password.";
    static final String CONFIRM_REQUIRED = "Please confirm your new password.";
    static final String PASSWORDS_DIFFER = "The passwords do not match.";
    static final String WEAK_PASSWORD = "Your password must have 8 to 16 characters, with at least one letter and one number, and no spaces.";
    static final String NO_QUESTION = "Please choose a security question.";
    static final String NO_ANSWER = "Please enter an answer to your security question.";
    static final String ANSWERS_DIFFER = "The answers do not match.";
    static final String BAD_PIN = "Your PIN must have 4 digits.";
    static final String PINS_DIFFER = "The PINs do not match.";
    static final String EASY_PIN = "This PIN is too easy to guess. Please avoid repeated or consecutive digits.";
    static final String SUCCESS = "Success! Your account profile is complete. You can now log in with your new password.";

    /** Password rules the page and the server both apply. */
    static final String PASSWORD_RULE = "^(?=.*[A-Za-z])(?=.*[0-9])\\S{8,16}$";

    /** Security question form field names, as the registration form posts them. */
    static final String QUESTION_FIELD = "ConsumerRegistrationwlw-select_key:{actionForm.secretQuestion}";
    static final String ANSWER_FIELD = "ConsumerRegistration{actionForm.secretAnswer}";
    static final String CONFIRM_ANSWER_FIELD = "ConsumerRegistration{actionForm.confirmSecretAnswer}";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** What a registration has collected so far; written to the account at the last step. */
    public static class Registration {
        public Account account;
        public String firstName;
        public String lastName;
        /** yyyy-MM-dd */
        public String birthDate;
        public boolean codeVerified;
        public String password;
        public String securityQuestionId;
        public String securityAnswer;
    }

    static void register(Site site) {
        site.page("/register", RegistrationPages::profileForm);
        site.page("/register/profile", RegistrationPages::submitProfile);
        site.page("/register/code/resend", RegistrationPages::resendCode);
        site.page("/register/code", RegistrationPages::submitCode);
        site.page("/register/password", RegistrationPages::password);
        site.page("/register/security-question", RegistrationPages::securityQuestion);
        site.page("/register/security-question/submit", RegistrationPages::submitSecurityQuestion);
        site.page("/register/pin", RegistrationPages::pinForm);
        site.page("/register/pin/submit", RegistrationPages::submitPin);
        site.page("/register/done", RegistrationPages::done);
    }

    // Step 1: the profile.

    static Response profileForm(Request request) {
        return profilePage("");
    }

    static Response profilePage(String error) {
        return Response.html("Complete your account profile", "<div class=\"customerProfileDiv\">\n"
                + "<div class=\"title\">Complete your account profile</div>\n"
                + "<div class=\"subTitle\">Tell us who you are. We will text a verification code to your phone.</div>\n"
                + "<form id=\"profileForm\" method=\"post\" action=\"/register/profile\">\n"
                + "<div class=\"fieldLabel\">Phone number*</div>\n"
                + "<input type=\"text\" name=\"phone1\" size=\"3\"> <input type=\"text\" name=\"phone2\" size=\"3\"> <input type=\"text\" name=\"phone3\" size=\"4\">\n"
                + "<div class=\"fieldLabel\">First name*</div>\n<input type=\"text\" name=\"firstName\">\n"
                + "<div class=\"fieldLabel\">Last name*</div>\n<input type=\"text\" name=\"lastName\">\n"
                + "<div class=\"fieldLabel\">Date of birth*</div>\n"
                + "<input type=\"text\" name=\"birthDay\"> <input type=\"text\" name=\"birthMonth\"> <input type=\"text\" name=\"birthYear\">\n"
                + "<div id=\"profile_ErrorDiv\">" + Response.escape(error) + "</div>\n"
                + "<button type=\"submit\">Continue</button>\n</form>\n</div>");
    }

    /** Checks the profile; for a number without a profile it texts a code and asks for it. */
    static Response submitProfile(Request request) {
        if (!request.isPost()) {
            return profilePage("");
        }
        String phone = request.field("phone1") + request.field("phone2") + request.field("phone3");
        String firstName = request.field("firstName").trim();
        String lastName = request.field("lastName").trim();
        if (!phone.matches("[0-9]{10}")) {
            return profilePage(BAD_PHONE);
        }
        if (firstName.isEmpty() || lastName.isEmpty()) {
            return profilePage(NO_NAME);
        }
        LocalDate birthDate;
        try {
            birthDate = LocalDate.of(Integer.parseInt(request.field("birthYear")),
                    Integer.parseInt(request.field("birthMonth")), Integer.parseInt(request.field("birthDay")));
        } catch (NumberFormatException | DateTimeException e) {
            return profilePage(BAD_BIRTH_DATE);
        }
        if (!birthDate.isBefore(LocalDate.now())) {
            return profilePage(BAD_BIRTH_DATE);
        }
        Account account = request.site().account(phone);
        if (account == null) {
            return profilePage(UNKNOWN_NUMBER);
        }
        if (account.password != null) {
            request.session().registration = null;
            return Response.html("Complete your account profile", "<div class=\"customerProfileDiv\">\n"
                    + "<div class=\"subHeading\">Complete your account profile</div>\n"
                    + "<div class=\"profileExists\">" + Response.escape(PROFILE_EXISTS) + "</div>\n"
                    + "<a href=\"/login\">Log in</a> <a href=\"/forgot-password\">Forgot your password?</a>\n</div>");
        }
        Registration registration = new Registration();
        registration.account = account;
        registration.firstName = firstName;
        registration.lastName = lastName;
        registration.birthDate = birthDate.toString();
        request.session().registration = registration;
        sendCode(account);
        return codePage(account, "");
    }

    // Step 2: the code texted to the phone.

    /** A new 6-digit code replaces any earlier one; a test reads it from the account. */
    static void sendCode(Account account) {
        // No text message goes out here, unlike the texting the profile page promises: the code is
        // only stored on the account, where submitCode compares it.
        account.verificationCode = String.format("%06d", RANDOM.nextInt(1000000));
    }

    static Response codePage(Account account, String error) {
        String phone = account.phoneNumber;
        return Response.html("Verify your phone number", "<div class=\"verificationCode\">\n"
                + "<div class=\"subHeading\">Verify your phone number</div>\n"
                + "<div class=\"heading\">We sent you a text message</div>\n"
                + "<div class=\"description\">Enter the 6-digit code we sent to " + phone.substring(0, 3) + "-"
                + phone.substring(3, 6) + "-" + phone.substring(6) + ".</div>\n</div>\n"
                + "<form id=\"verificationCodeForm\" method=\"post\" action=\"/register/code\">\n"
                + "<div class=\"codeLabel\">Verification code</div>\n"
                + "<input type=\"text\" name=\"code1\" size=\"1\"><input type=\"text\" name=\"code2\" size=\"1\"><input type=\"text\" name=\"code3\" size=\"1\">"
                + "<input type=\"text\" name=\"code4\" size=\"1\"><input type=\"text\" name=\"code5\" size=\"1\"><input type=\"text\" name=\"code6\" size=\"1\">\n"
                + "<div id=\"profile_ErrorDiv\">" + Response.escape(error) + "</div>\n"
                + "<button type=\"submit\">Continue</button>\n"
                + "<div class=\"noCode\">Didn't get the code?</div>\n"
                + "<a id=\"sendAgain\" href=\"/register/code/resend\">Send it again</a>\n</form>");
    }

    static Response resendCode(Request request) {
        Registration registration = request.session().registration;
        if (registration == null) {
            return profilePage(NO_REGISTRATION);
        }
        sendCode(registration.account);
        return codePage(registration.account, "");
    }

    static Response submitCode(Request request) {
        Registration registration = request.session().registration;
        if (registration == null) {
            return Response.html("Verify your phone number", "<div id=\"profile_ErrorDiv\">" + NO_REGISTRATION + "</div>");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            code.append(request.field("code" + i));
        }
        if (!code.toString().matches("[0-9]{6}")) {
            return codePage(registration.account, INCOMPLETE_CODE);
        }
        if (!code.toString().equals(registration.account.verificationCode)) {
            return codePage(registration.account, WRONG_CODE);
        }
        registration.account.verificationCode = null;
        registration.codeVerified = true;
        return Response.redirect("/register/password?forward=goToNewPasswordResetPage");
    }

    // Step 3: the new password.

    /** GET shows the form; POST (the form's own submit) takes the password. */
    static Response password(Request request) throws IOException {
        Registration registration = request.session().registration;
        if (registration == null || !registration.codeVerified) {
            return profilePage(NO_REGISTRATION);
        }
        if (!request.isPost()) {
            return passwordPage("", "", "");
        }
        String password = request.field("newPassword");
        String confirm = request.field("confirmNewPassword");
        if (password.isEmpty()) {
            return passwordPage(PASSWORD_REQUIRED, "", "");
        }
        if (!password.equals(confirm)) {
            return passwordPage("", PASSWORDS_DIFFER, "");
        }
        if (!password.matches(PASSWORD_RULE)) {
            return passwordPage("", "", WEAK_PASSWORD);
        }
        registration.password = password;
        return Response.redirect("/register/security-question?forward=goToSetSecurityQuestionAnswerActRegFlowPage");
    }

    /**
     * The form checks its fields with the page's validator (valid() per field, validate().form()
     * for all) and the button's click handler checks the password's strength into
     * input#errorPassStrength; the button submits the form only when all is well.
     */
    static Response passwordPage(String passwordError, String confirmError, String strengthError) throws IOException {
        // The script defines its own jQuery valid and validate in place of the jQuery Validation
        // plugin. Here validate() ignores any rules or options and builds a new object on each
        // call. Its form() checks only newPassword and confirmNewPassword, for being empty or
        // unequal. Strength is left to checkStrength, which the button runs before submitIfValid
        // because it is bound first.
        return Response.html("Create your password", "<div class=\"resetPassword_HeaderDiv subheading_solid\">Create your password</div>\n"
                + "<div class=\"resetPasswordDiv\">\n"
                + "<div class=\"textDiv\">Choose the password you will use to log in.</div>\n"
                + "<form id=\"newResetPassword_Form\" method=\"post\" action=\"/register/password\">\n"
                + "<div class=\"labelDiv\">New password</div>\n"
                + "<input type=\"password\" id=\"newPassword\" name=\"newPassword\">\n"
                + "<div class=\"errorElement\" htmlfor=\"newPassword\">" + Response.escape(passwordError) + "</div>\n"
                + "<div class=\"labelDiv\">Confirm new password</div>\n"
                + "<input type=\"password\" id=\"confirmNewPassword\" name=\"confirmNewPassword\">\n"
                + "<div class=\"errorElement\" htmlfor=\"confirmNewPassword\">" + Response.escape(confirmError) + "</div>\n"
                + "<input type=\"hidden\" id=\"errorPassStrength\" value=\"" + Response.escape(strengthError) + "\">\n"
                + "<input type=\"button\" class=\"standardBtn hideBtnTxt\" value=\"Continue\">\n"
                + "</form>\n</div>\n"
                + "<div id=\"containerGrey\">\n<div class=\"bubble-header\">Your password must have:</div>\n"
                + "<div class=\"bullet-1\">8 to 16 characters</div>\n<div class=\"bullet-2\">At least one letter</div>\n"
                + "<div class=\"bullet-3\">At least one number</div>\n<div class=\"bullet-4\">No spaces</div>\n</div>\n"
                + "<script src=\"/js/jquery.min.js\"></script>\n"
                + "<script>\n"
                + "var messages = {newPassword: {required: '" + PASSWORD_REQUIRED + "'},\n"
                + "  confirmNewPassword: {required: '" + CONFIRM_REQUIRED + "', equalTo: '" + PASSWORDS_DIFFER + "'}};\n"
                + "function fieldError(input) {\n"
                + "  var name = input.name, value = input.value;\n"
                + "  if (value.length == 0) return messages[name].required;\n"
                + "  if (name == 'confirmNewPassword' && value != $('#newPassword').val()) return messages[name].equalTo;\n"
                + "  return '';\n"
                + "}\n"
                + "$.fn.valid = function() {\n"
                + "  var ok = true;\n"
                + "  this.each(function() {\n"
                + "    var error = fieldError(this);\n"
                + "    $('div[htmlfor=' + this.name + '][class*=errorElement]').text(error);\n"
                + "    ok = ok && error.length == 0;\n"
                + "  });\n"
                + "  return ok;\n"
                + "};\n"
                + "$.fn.validate = function() {\n"
                + "  var form = this;\n"
                + "  return {form: function() { return form.find('#newPassword, #confirmNewPassword').valid(); }};\n"
                + "};\n"
                + "function checkStrength() {\n"
                + "  var ok = /" + PASSWORD_RULE + "/.test($('#newPassword').val());\n"
                + "  $('input#errorPassStrength').val(ok ? '' : '" + WEAK_PASSWORD + "');\n"
                + "  return ok;\n"
                + "}\n"
                + "function submitIfValid() {\n"
                + "  if ($('#newResetPassword_Form').validate().form() && $('input#errorPassStrength').val().length == 0) $('#newResetPassword_Form').submit();\n"
                + "}\n"
                + "var button = $('.standardBtn');\n"
                + "button.on('click', checkStrength);\n"
                + "button.on('click', submitIfValid);\n"
                + "</script>");
    }

    // Step 4: the security question.

    static Response securityQuestion(Request request) {
        Registration registration = request.session().registration;
        if (registration == null || registration.password == null) {
            return profilePage(NO_REGISTRATION);
        }
        return securityQuestionPage(request.site(), registration, "");
    }

    static Response securityQuestionPage(Site site, Registration registration, String error) {
        StringBuilder list = new StringBuilder();
        for (SecurityQuestion question : site.securityQuestions()) {
            list.append("<li id=\"question_").append(Response.escape(question.id)).append("\"")
                    .append(question.id.equals(registration.securityQuestionId) ? " class=\"selected\"" : "")
                    .append(">").append(Response.escape(question.text)).append("</li>\n");
        }
        return Response.html("Choose a security question", "<div class=\"resetPassword_HeaderDiv subheading_solid\">Choose a security question</div>\n"
                + "<div class=\"mainDiv\">\n"
                + "<div class=\"textDiv\">If you forget your password, we will ask you this question.</div>\n"
                + "<form method=\"post\" action=\"/register/security-question/submit\">\n"
                + "<div class=\"labelDiv\">Security question</div>\n"
                + "<ul id=\"questionList\">\n" + list + "</ul>\n"
                + "<div class=\"labelDiv\">Your answer</div>\n<input type=\"text\" name=\"" + ANSWER_FIELD + "\">\n"
                + "<div class=\"labelDiv\">Confirm your answer</div>\n<input type=\"text\" name=\"" + CONFIRM_ANSWER_FIELD + "\">\n"
                + "<div id=\"resetSecurityQuestionAnswer_ErrorDiv\">" + Response.escape(error) + "</div>\n"
                + "<button type=\"submit\">Continue</button>\n</form>\n</div>");
    }

    static Response submitSecurityQuestion(Request request) {
        Registration registration = request.session().registration;
        if (registration == null || registration.password == null) {
            return Response.html("Choose a security question", "<div id=\"resetSecurityQuestionAnswer_ErrorDiv\">" + NO_REGISTRATION + "</div>");
        }
        String questionId = request.field(QUESTION_FIELD);
        String answer = request.field(ANSWER_FIELD).trim();
        String confirm = request.field(CONFIRM_ANSWER_FIELD).trim();
        SecurityQuestion chosen = null;
        for (SecurityQuestion question : request.site().securityQuestions()) {
            if (question.id.equals(questionId)) {
                chosen = question;
            }
        }
        String error = chosen == null ? NO_QUESTION : answer.isEmpty() ? NO_ANSWER
                : !answer.equalsIgnoreCase(confirm) ? ANSWERS_DIFFER : "";
        if (!error.isEmpty()) {
            return securityQuestionPage(request.site(), registration, error);
        }
        registration.securityQuestionId = chosen.id;
        registration.securityAnswer = answer;
        return Response.redirect("/register/pin?forward=setPINRegFlowPage");
    }

    // Step 5: the PIN, which completes the profile.

    static Response pinForm(Request request) {
        Registration registration = request.session().registration;
        if (registration == null || registration.securityQuestionId == null) {
            return profilePage(NO_REGISTRATION);
        }
        return pinPage("");
    }

    static Response pinPage(String error) {
        return Response.html("Create your PIN", "<div class=\"resetPassword_HeaderDiv subheading_solid\">Create your PIN</div>\n"
                + "<div class=\"textDiv\">Your 4-digit PIN confirms who you are when you call us.</div>\n"
                + "<form method=\"post\" action=\"/register/pin/submit\">\n"
                + "<div class=\"holderDiv\">PIN</div>\n<input type=\"password\" name=\"pin\" maxlength=\"4\">\n"
                + "<div class=\"holderDiv\">Confirm PIN</div>\n<input type=\"password\" name=\"confirmPin\" maxlength=\"4\">\n"
                + "<div id=\"resetPIN_ErrorDiv\">" + Response.escape(error) + "</div>\n"
                + "<button type=\"submit\">Continue</button>\n</form>");
    }

    static Response submitPin(Request request) {
        Registration registration = request.session().registration;
        if (registration == null || registration.securityQuestionId == null) {
            return pinPage(NO_REGISTRATION);
        }
        String pin = request.field("pin");
        String confirm = request.field("confirmPin");
        if (!pin.matches("[0-9]{4}")) {
            return pinPage(BAD_PIN);
        }
        if (!pin.equals(confirm)) {
            return pinPage(PINS_DIFFER);
        }
        if (easyPin(pin)) {
            return pinPage(EASY_PIN);
        }
        Account account = registration.account;
        account.username = account.phoneNumber;
        account.password = registration.password;
        account.firstName = registration.firstName;
        account.lastName = registration.lastName;
        account.birthDate = registration.birthDate;
        account.securityQuestionId = registration.securityQuestionId;
        account.securityAnswer = registration.securityAnswer;
        account.pin = pin;
        account.failedLogins = 0;
        request.session().registration = null;
        request.session().account = account;
        return Response.redirect("/register/done?forward=goToCustomerDetailsPage");
    }

    /** All digits the same, or running up or down by one. */
    static boolean easyPin(String pin) {
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pin.length(); i++) {
            int step = pin.charAt(i) - pin.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return same || up || down;
    }

    static Response done(Request request) {
        return Response.html("Your profile is complete", "<div class=\"resetPassword_HeaderDiv subheading_solid\">Your profile is complete</div>\n"
                + "<div class=\"holderDiv\">" + Response.escape(SUCCESS) + "</div>\n"
                + "<a href=\"/account\">Go to my account</a>");
    }
}
