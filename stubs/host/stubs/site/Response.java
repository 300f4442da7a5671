package stubs.site;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** A page to send back: an HTML body, or a redirect. */
public class Response {

    private final int status;
    private final String contentType;
    private final String body;
    private final String location;

    private Response(int status, String contentType, String body, String location) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.location = location;
    }

    /** A whole HTML document with this title and body markup. */
    public static Response html(String title, String body) {
        return new Response(200, "text/html; charset=UTF-8",
                "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + escape(title) + "</title></head>\n<body>\n"
                        + body + "\n</body></html>\n", null);
    }

    /** A file sent as it is, such as a script or JSON. */
    public static Response file(String contentType, String body) {
        return new Response(200, contentType, body, null);
    }

    /** 302 to a path of this site; the browser follows it with a GET. */
    public static Response redirect(String location) {
        return new Response(302, null, "", location);
    }

    public static Response notFound() {
        return html("Not found", "<h1>Page not found</h1>").withStatus(404);
    }

    public Response withStatus(int newStatus) {
        return new Response(newStatus, contentType, body, location);
    }

    /** Dollars as the pages show them: $25.00, -$5.00. */
    public static String money(double amount) {
        return (amount < 0 ? "-" : "") + String.format(Locale.ROOT, "$%.2f", Math.abs(amount));
    }

    /** Escapes text for an HTML element or a quoted attribute. */
    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    void send(HttpExchange exchange) throws IOException {
        if (location != null) {
            exchange.getResponseHeaders().add("Location", location);
        }
        if (contentType != null) {
            exchange.getResponseHeaders().add("Content-Type", contentType);
        }
        exchange.getResponseHeaders().add("Cache-Control", "no-store");
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
