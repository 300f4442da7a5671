package stubs.site;

/** Profile, payment cards, auto-pay enrolment and SIM swap (issue 11). */
public class AccountPages {

    static void register(Site site) {
    }
}
