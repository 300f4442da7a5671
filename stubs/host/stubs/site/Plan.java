package stubs.site;

import java.util.List;

/** A plan the site sells; accounts name theirs by id. */
public class Plan {

    public String id;
    public String name;
    /** Monthly price in dollars. */
    public double price;
    /** regular or autopay, as the app's PlanType codes. */
    public String type;
    /** The group the plan is listed under, such as talkText or data. */
    public String category;
    /** Data per month in MB; 0 when the plan has none. */
    public int dataMb;
    /** Minutes per month; -1 for unlimited. */
    public int talkMinutes;
    /** Texts per month; -1 for unlimited. */
    public int texts;
    /** Lines of what the plan includes, as the plan's details list them. */
    public List<String> includes;
    /** Whether add-ons can be taken with it. */
    public boolean addOns;
}
