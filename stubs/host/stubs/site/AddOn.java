package stubs.site;

/** An add-on that can run with a plan. */
public class AddOn {

    public String id;
    public String description;
    /** Monthly price in dollars. */
    public double price;
    public int dataMb;
}
