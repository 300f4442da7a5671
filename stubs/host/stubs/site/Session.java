package stubs.site;

/** State kept per session cookie; flows add what they keep between steps. */
public class Session {

    public Account account;
    /**
     * The payments landing page is one address for several flows (manage payments, auto-pay
     * enrolment, a plan change paid by auto-pay): the flow that redirects there sets what it shows.
     */
    public Site.Page paymentsLanding;
    /** A plan change between its summary and its confirmation. */
    public PlanPages.PlanChange planChange;
}
