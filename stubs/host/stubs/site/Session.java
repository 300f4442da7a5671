package stubs.site;

/** State kept per session cookie; flows add what they keep between steps. */
public class Session {

    public Account account;
    /**
     * The payments landing page is one address for several flows (manage payments, auto-pay
     * enrolment, a plan change paid by auto-pay): the flow that redirects there sets what it shows.
     */
    public Site.Page paymentsLanding;
    /** The form token of the payment pages (card list, card forms, auto-pay); see AccountPages.paymentToken. */
    public String paymentToken;
    /** The card whose edit form was last served: the edit form's POST names no card. */
    public String editedCardId;
    /** A credit-card top-up between its review and its confirmation: card id, amount, form token. */
    public String topUpCardId;
    public double topUpAmount;
    public String topUpToken;
    /** A plan change between its summary and its confirmation. */
    public PlanPages.PlanChange planChange;
}
