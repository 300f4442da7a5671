package stubs.site;

/** Dashboard, top-ups, data add-ons and the targeted offer (issue 7). */
public class DashboardPages {

    static void register(Site site) {
    }
}
