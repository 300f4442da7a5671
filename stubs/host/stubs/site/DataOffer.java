package stubs.site;

/** Extra data the site sells for the current cycle, paid from the balance. */
public class DataOffer {

    public String id;
    /** The name as the offer list shows it, in English and in French. */
    public String name;
    public String nameFr;
    /** Dollars taken from the balance. */
    public double price;
    public int dataMb;
}
