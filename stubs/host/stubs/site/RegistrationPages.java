package stubs.site;

/** Registration of a number that has no online profile yet (issue 9). */
public class RegistrationPages {

    static void register(Site site) {
    }
}
