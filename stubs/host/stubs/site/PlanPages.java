package stubs.site;

/** My plan and plan changes (issue 10). */
public class PlanPages {

    static void register(Site site) {
    }
}
