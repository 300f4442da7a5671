package stubs.site;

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
    /** yyyy-MM-dd */
    public String birthDate;
    public double balance;
    public String planId;
    /** Empty or null when the account has no security question yet. */
    public String securityQuestionId;
    public String securityAnswer;
    /** Set when the password is a temporary one that must be changed after login. */
    public boolean passwordChangeRequired;
    /** Short text of an offer made to this account; null when there is none. */
    public String targetedOffer;
    /** Failed logins since the last successful one. */
    public int failedLogins;

    /** The login name is the username or the phone number, with or without separators. */
    public boolean matchesLogin(String login) {
        if (login == null) {
            return false;
        }
        String digits = login.replaceAll("[^0-9]", "");
        return login.trim().equalsIgnoreCase(username) || (!digits.isEmpty() && digits.equals(phoneNumber));
    }
}
