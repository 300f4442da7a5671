package stubs.site;

/** A payment card saved on an account. */
public class Card {

    /** The token the pages hand out for this card. */
    public String id;
    /** Visa, MasterCard or Amex. */
    public String type;
    public String number;
    public String expiryMonth;
    public String expiryYear;
    public String firstName;
    public String lastName;
    public String streetNumber;
    public String streetName;
    public String suite;
    public String city;
    /** Two-letter province or state code. */
    public String region;
    /** CA or US. */
    public String country;
    public String postalCode;

    /** The number as pages show it: all but the last four digits masked. */
    public String masked() {
        return "************" + number.substring(number.length() - 4);
    }
}
