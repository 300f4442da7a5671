package stubs.site;

/** Forgot password, security questions and password changes (issue 8). */
public class PasswordPages {

    static void register(Site site) {
    }
}
