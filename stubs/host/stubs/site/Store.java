package stubs.site;

/** A shop of the store locator: one of the carrier's own stores or a dealer's. */
public class Store {

    public String id;
    /** "store" for the carrier's own stores, "dealer" for partner dealers. */
    public String type;
    public String name;
    public String address;
    public String city;
    public String province;
    public String postalCode;
    public String phone;
    public double latitude;
    public double longitude;
}
