package stubs.site;

/** A prepaid top-up voucher the site knows; it credits its amount once. */
public class Voucher {

    /** The PIN printed on the voucher. */
    public String code;
    /** Dollars it adds to the balance. */
    public double amount;
    /** Set once a balance has been credited with it. */
    public boolean used;
}
