package stubs.site;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: its method, query and form fields, and the cookie session. */
public class Request {

    private final Site site;
    private final String method;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private Session session;
    private String newSessionId;

    Request(HttpExchange exchange, Site site) throws IOException {
        this.site = site;
        method = exchange.getRequestMethod();
        query = fields(exchange.getRequestURI().getRawQuery());
        form = fields(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(Site.SESSION_COOKIE)) {
                    session = site.session(pair[1]);
                }
            }
        }
    }

    public boolean isPost() {
        return "POST".equals(method);
    }

    public String query(String name) {
        return query.get(name);
    }

    public String form(String name) {
        return form.get(name);
    }

    /** The form field's value, or "" when the form lacks it. */
    public String field(String name) {
        String value = form.get(name);
        return value == null ? "" : value;
    }

    public Site site() {
        return site;
    }

    /** The session of this request's cookie, started (and its cookie set) if there is none. */
    public Session session() {
        if (session == null) {
            session = new Session();
            newSessionId = site.newSession(session);
        }
        return session;
    }

    /** The logged-in account, or null. */
    public Account account() {
        return session == null ? null : session.account;
    }

    String newSessionId() {
        return newSessionId;
    }

    /**
     * The app concatenates form bodies without always encoding them: split on '&' and the first
     * '=', then decode where the value decodes.
     */
    static Map<String, String> fields(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) {
                fields.put(decode(pair), "");
            } else {
                fields.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
