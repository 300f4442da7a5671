package stubs.site;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Support pages and the store search: the store search answers a position with the
 * stores of one kind (own stores or dealers) within {@link #RADIUS_KM}, nearest first, as
 * GeoJSON-like features; the contact and legal pages are those the app hands to the browser.
 */
public class SupportPages {

    /** Stores farther than this from the position sent are left out. */
    static final double RADIUS_KM = 50;

    static void register(Site site) {
        site.page("/stores", SupportPages::stores);
        site.page("/support/contact", request -> Response.html("Contact us",
                "<h1>Contact us</h1><p>Call 611 from your phone or write to us; we answer every day.</p>"));
        legal(site, "privacy", "Privacy policy");
        legal(site, "terms", "Terms and conditions");
        legal(site, "accessibility", "Accessibility");
        legal(site, "data-management", "Network management policy");
        legal(site, "code-of-conduct", "Wireless code of conduct");
    }

    private static void legal(Site site, String name, String title) {
        site.page("/legal/" + name, request -> Response.html(title,
                "<h1>" + Response.escape(title) + "</h1><p lang=\"" + Response.escape(request.query("lang")) + "\">"
                        + Response.escape(title) + ".</p>"));
    }

    /** POST (or GET) type=store|dealer, lat, lng. */
    private static Response stores(Request request) {
        String type = field(request, "type");
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(field(request, "lat"));
            longitude = Double.parseDouble(field(request, "lng"));
        } catch (NullPointerException | NumberFormatException e) {
            return json("{\"features\":[]}");
        }
        List<Store> found = new ArrayList<>();
        for (Store store : request.site().stores()) {
            if (store.type.equals(type) && distanceKm(latitude, longitude, store) <= RADIUS_KM) {
                found.add(store);
            }
        }
        found.sort(Comparator.comparingDouble(store -> distanceKm(latitude, longitude, store)));
        JsonArray features = new JsonArray();
        for (Store store : found) {
            JsonObject properties = new JsonObject();
            properties.addProperty("Record_ID", store.id);
            properties.addProperty("distance", Math.round(distanceKm(latitude, longitude, store) * 100) / 100.0);
            properties.addProperty("Store_Name", store.name);
            properties.addProperty("Address", store.address);
            properties.addProperty("postalcode", store.postalCode);
            properties.addProperty("City", store.city);
            properties.addProperty("Province", store.province);
            properties.addProperty("Business_Phone", store.phone);
            JsonArray coordinates = new JsonArray();
            coordinates.add(store.longitude);
            coordinates.add(store.latitude);
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", coordinates);
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("properties", properties);
            feature.add("geometry", geometry);
            features.add(feature);
        }
        JsonObject answer = new JsonObject();
        answer.add("features", features);
        return json(answer.toString());
    }

    /** JSON, which the browser shows as text in a pre element. */
    private static Response json(String json) {
        return Response.file("application/json; charset=UTF-8", json);
    }

    private static String field(Request request, String name) {
        String value = request.form(name);
        return value != null ? value : request.query(name);
    }

    /** Great-circle distance in km. */
    static double distanceKm(double latitude, double longitude, Store store) {
        double dLat = Math.toRadians(store.latitude - latitude);
        double dLng = Math.toRadians(store.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(store.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
