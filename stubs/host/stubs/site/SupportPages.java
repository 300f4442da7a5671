package stubs.site;

/** Support pages and the store search (issue 12). */
public class SupportPages {

    static void register(Site site) {
    }
}
