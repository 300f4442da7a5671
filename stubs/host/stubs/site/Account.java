package stubs.site;

import java.util.ArrayList;
import java.util.List;

/** An account of the site, as accounts.json seeds it; pages change it in place. */
public class Account {

    public String phoneNumber;
    public String username;
    public String password;
    public String firstName;
    public String lastName;
    public String email;
    public String language;
    public String postalCode;
    // Profile: the middle name, and the address in one of two shapes: two free address
    // lines (addressLine1 set), or street number, street name and apartment.
    public String middleName;
    public String addressLine1;
    public String addressLine2;
    public String streetNumber;
    public String streetName;
    public String apartment;
    public String city;
    /** Two-letter province code. */
    public String province;
    /** The 20-digit number of the SIM card in use. */
    public String simNumber;
    /** yyyy-MM-dd */
    public String birthDate;
    /** Active or Expired: an expired account must top up before its plan runs again. */
    public String status;
    /** yyyy-MM-dd */
    public String activationDate;
    /** yyyy-MM-dd: the day the plan renews and is paid from the balance. */
    public String anniversaryDate;

    // Balance, plan and use: dashboard, top-ups, plan changes.
    public double balance;
    /** The current plan, an id of the site's plans. */
    public String planId;
    /** The add-on running with the current plan, an id of the site's add-ons; null when none. */
    public String addOnId;
    public boolean planExpired;
    /** Use in this cycle. */
    public int dataUsedMb;
    public int talkUsedMinutes;
    public int textsUsed;
    /** Data bought as data add-ons in this cycle. */
    public int extraDataMb;

    // Payment cards and auto-pay.
    public List<Card> cards = new ArrayList<>();
    public boolean autoPay;
    /** The card auto-pay charges, a card id; and the amount it adds to each payment. */
    public String autoPayCardId;
    public double autoPayExtra;

    /** Empty or null when the account has no security question yet. */
    public String securityQuestionId;
    public String securityAnswer;
    /** Set when the password is a temporary one that must be changed after login. */
    public boolean passwordChangeRequired;
    /** The token of the password-reset link last mailed (forgot password); null when none is open. */
    public String passwordResetToken;
    /** Short text of an offer made to this account; null when there is none. */
    public String targetedOffer;
    /** The plan that offer is for, an id of the site's plans. */
    public String targetedPlanId;
    /** The PIN chosen at registration; null before. */
    public String pin;
    /** The code last texted to this number to verify a registration; null when none is pending. */
    public String verificationCode;
    /** Failed logins since the last successful one. */
    public int failedLogins;

    public Card card(String id) {
        for (Card card : cards) {
            if (card.id.equals(id)) {
                return card;
            }
        }
        return null;
    }

    /** The login name is the username or the phone number, with or without separators. */
    public boolean matchesLogin(String login) {
        if (login == null) {
            return false;
        }
        String digits = login.replaceAll("[^0-9]", "");
        return login.trim().equalsIgnoreCase(username) || (!digits.isEmpty() && digits.equals(phoneNumber));
    }
}
