/*
 * Stand-in for the carrier's self-serve website, which the app drives in its hidden WebView and
 * which cannot be had here. A small JDK HTTP server with in-memory state seeded from
 * accounts.json: it serves the pages and accepts the forms the app's requests name, with the
 * elements its parsers read. One handler per path; each area adds its pages with page() or
 * accountPage().
 */
package stubs.site;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Site {

    /** Answers a request for one path. */
    public interface Page {
        Response serve(Request request) throws IOException;
    }

    /** A page for logged-in users only; without a login the session-expired page is served. */
    public interface AccountPage {
        Response serve(Request request, Account account) throws IOException;
    }

    /** What accounts.json holds. */
    public static class Data {
        public List<SecurityQuestion> securityQuestions;
        public List<Account> accounts;
        public List<Plan> plans;
        public List<AddOn> addOns;
        public List<Store> stores;
        public List<Voucher> vouchers;
        public List<DataOffer> dataOffers;
    }

    public static final String SESSION_COOKIE = "SESSION";

    private final int port;
    private final Data data;
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private HttpServer server;

    public Site(int port) {
        this.port = port;
        try (Reader reader = new InputStreamReader(Site.class.getResourceAsStream("accounts.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("accounts.json unreadable", e);
        }
        LoginPages.register(this);
        accountPage("/payments/landing", (request, account) -> request.session().paymentsLanding == null
                ? Response.notFound() : request.session().paymentsLanding.serve(request));
        DashboardPages.register(this);
        PasswordPages.register(this);
        RegistrationPages.register(this);
        PlanPages.register(this);
        AccountPages.register(this);
        SupportPages.register(this);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    public void accountPage(String path, AccountPage page) {
        pages.put(path, request -> {
            Account account = request.account();
            return account == null ? LoginPages.sessionExpired(request) : page.serve(request, account);
        });
    }

    public List<Account> accounts() {
        return data.accounts;
    }

    public Account account(String phoneNumber) {
        for (Account account : data.accounts) {
            if (account.phoneNumber.equals(phoneNumber)) {
                return account;
            }
        }
        return null;
    }

    public Plan plan(String id) {
        for (Plan plan : data.plans) {
            if (plan.id.equals(id)) {
                return plan;
            }
        }
        return null;
    }

    /** The account a login name (its username or phone number) names; null when none does. */
    public Account accountForLogin(String login) {
        for (Account account : data.accounts) {
            if (account.matchesLogin(login)) {
                return account;
            }
        }
        return null;
    }

    public AddOn addOn(String id) {
        for (AddOn addOn : data.addOns) {
            if (addOn.id.equals(id)) {
                return addOn;
            }
        }
        return null;
    }

    public List<Plan> plans() {
        return data.plans;
    }

    public List<AddOn> addOns() {
        return data.addOns;
    }

    public List<Store> stores() {
        return data.stores;
    }

    public List<Voucher> vouchers() {
        return data.vouchers;
    }

    public List<DataOffer> dataOffers() {
        return data.dataOffers;
    }

    public List<SecurityQuestion> securityQuestions() {
        return data.securityQuestions;
    }

    public Site start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange, this);
            Page page = pages.get(exchange.getRequestURI().getPath());
            Response response = page == null ? Response.notFound() : page.serve(request);
            if (request.newSessionId() != null) {
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + request.newSessionId() + "; Path=/; HttpOnly");
            }
            response.send(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = "Server error".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    String newSession(Session session) {
        String id = token();
        sessions.put(id, session);
        return id;
    }

    /** A new random token of 32 hex digits: session ids and the forms' one-time tokens. */
    public static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    /** Starts the site alone: {@code Site [port]}, port 8089 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new Site(port).start();
        System.out.println("Site on http://127.0.0.1:" + port);
    }
}
