package stubs.site;

/** State kept per session cookie; flows add what they keep between steps. */
public class Session {

    public Account account;
}
