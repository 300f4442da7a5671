package stubs.site;

/** A security question the site offers. */
public class SecurityQuestion {

    public String id;
    public String text;
}
