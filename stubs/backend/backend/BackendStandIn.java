package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's own REST backend (Services.APIService through Retrofit), which can't be
 * had here: a small working server on 127.0.0.1 at a free port, with in-memory state seeded from
 * backend/seed.json (see Store). It also serves what the payment gateways (Midtrans, Doku, iPay88)
 * would show: their pages only report a transaction's state, which stays pending until a test
 * calls markPaid.
 */
public final class BackendStandIn {
    private final HttpServer server;
    private final Store store = new Store();
    /** Counts each request's start and end, so that tests can wait until the traffic is over. */
    private static final AtomicInteger EVENTS = new AtomicInteger();
    /** Every request this stand-in got, as "METHOD /path?query". */
    private final List<String> asked = java.util.Collections.synchronizedList(new ArrayList<>());

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        store.base = url();
    }

    public static BackendStandIn start() {
        try {
            BackendStandIn b = new BackendStandIn();
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Marks the transaction with this code as paid, as the gateway would report it. */
    public void markPaid(String code) {
        synchronized (store) {
            store.markPaid(code);
        }
    }

    /** How many requests so far were exactly this, e.g. "GET /myvouchers?page=2". */
    public int asked(String request) {
        synchronized (asked) {
            return java.util.Collections.frequency(asked, request);
        }
    }

    /** Changes whenever a request starts or ends on any stand-in. */
    public static int requestCount() {
        return EVENTS.get();
    }

    /** The payment type a transaction was opened with, or null for an unknown code. */
    public String paymentTypeOf(String code) {
        synchronized (store) {
            Store.Tx t = store.tx(code);
            return t == null ? null : t.payment_type;
        }
    }

    /** The OTP code last sent to this phone number, or null. */
    public String otpFor(String phone) {
        synchronized (store) {
            return store.otps.get(phone);
        }
    }

    /** The push token last stored for this device id, or null. */
    public String deviceToken(String device) {
        synchronized (store) {
            return store.deviceTokens.get(device);
        }
    }

    /** One parsed request: path without surrounding slashes, query, form fields, JSON body, multipart parts. */
    private static final class Req {
        String method, path, auth;
        Map<String, List<String>> query = new HashMap<>(), form = new HashMap<>();
        JsonObject json = new JsonObject();
        Map<String, String> fileNames = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();

        String q(String key) {
            return Store.first(query, key);
        }

        String f(String key) {
            return Store.first(form, key);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        EVENTS.incrementAndGet();
        asked.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            answer(ex);
        } finally {
            EVENTS.incrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = read(ex);
            Object reply;
            synchronized (store) {
                reply = route(r);
            }
            if (reply instanceof JsonElement) {
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            } else if (reply instanceof byte[]) {
                type = "image/png";
                out = (byte[]) reply;
            } else {
                type = r.path.endsWith(".js") ? "application/javascript" : "text/html; charset=utf-8";
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Store.Fail f) {
            status = f.status;
            out = Store.obj("message", f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Store.obj("message", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.form);
        } else if (ct.startsWith("application/json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
        } else if (ct.startsWith("multipart/form-data")) {
            parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Text parts go to the form; a part with a filename goes to the files. Bytes kept as ISO-8859-1 chars. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                r.files.put(name, bytes);
                r.fileNames.put(name, fileName);
            } else if (name != null) {
                r.form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String after(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
    }

    private Object route(Req r) {
        String p = r.path;
        boolean get = r.method.equals("GET"), post = r.method.equals("POST");
        String arg;
        Store s = store;
        // No bearer token needed.
        if (post && p.equals("login")) return s.login(r.f("username"), r.f("password"));
        if (post && p.equals("facebook/login")) return s.facebookLogin(r.f("facebook_access_token"));
        if (post && p.equals("refresh/token")) return s.refresh(r.f("refresh_token"));
        if (post && p.equals("register")) return s.register(r.form);
        if (post && p.equals("otp/request")) return s.requestOtp(r.f("phone_number"));
        if (post && p.equals("otp/verify")) return s.verifyOtp(r.f("phone_number"), r.f("code"));
        if (post && p.equals("forgot/password")) return s.forgotPassword(r.f("email"));
        if (post && p.equals("Contact")) return s.contact(r.f("name"), r.f("email"), r.f("phone"), r.f("message"));
        if (get && ((arg = after(p, "doku/pay/")) != null || (arg = after(p, "ipay88/pay/")) != null)) {
            return "<html><body><script>console.log(\"" + s.paymentState(arg) + "\");</script></body></html>";
        }
        if (get && p.equals("midtrans/snap.js")) return s.snapScript();
        if (get && p.startsWith("img/")) return image(p);
        if (get && (arg = after(p, "brochure/")) != null) {
            JsonObject b = s.bundleDetail(arg).getAsJsonObject("data");
            return "<html><body><h1>" + b.get("name").getAsString() + "</h1><p>" + b.get("description").getAsString() + "</p></body></html>";
        }
        Store.Account a = s.auth(r.auth);
        if (get && p.equals("user")) return s.user(a);
        if (post && p.equals("account/setting")) {
            return s.updateProfile(a, r.f("name"), r.f("email"), r.fileNames.get("image"), r.files.get("image"));
        }
        if (post && p.equals("change/password")) return s.changePassword(a, r.f("old_password"), r.f("password"), r.f("password_confirmation"));
        if (post && p.equals("assign-country")) return s.assignCountry(a, r.f("country"));
        if (post && p.equals("firebase/token")) return s.storeDeviceToken(a, r.json);
        if (get && p.equals("delivery/address")) return s.address(a);
        if (get && p.equals("cities")) return s.cities(a);
        if (get && p.equals("home")) return s.home(a);
        if (get && p.equals("bundles/category")) return s.bundlesByCategory(r.q("city_id"), r.q("category"), r.q("page"));
        if (get && (arg = after(p, "bundle/")) != null) return s.bundleDetail(arg);
        if (get && (arg = after(p, "voucher/")) != null) return s.voucherDetail(arg);
        if (get && p.equals("products")) return s.products(r.q("page"), r.q("brand_id"), r.q("category"), r.q("has_promo"));
        if (get && p.equals("product/brands")) return s.brands();
        if (get && p.equals("books/shop")) return s.books(r.q("city_id"), r.q("page"), r.q("has_promo"));
        if (get && (arg = after(p, "book/detail/")) != null) return s.bookDetail(arg);
        if (post && p.equals("product/transaction")) return s.buyProducts(a, r.json);
        if (post && p.equals("book/transaction")) return s.buyBook(a, r.json);
        if (post && p.equals("bundle/cart/total-price")) return s.cartTotal(r.json);
        if (post && p.equals("bundle/cart/transaction")) return s.buyCart(a, r.json);
        if (post && (p.equals("bundle/transaction") || p.equals("bundle/transaction/midtrans"))) {
            JsonObject body = Store.obj("cart", new com.google.gson.JsonArray());
            body.getAsJsonArray("cart").add(Store.obj("bundle_id", Store.toInt(r.f("bundle_id")), "quantity", Math.max(1, Store.toInt(r.f("quantity")))));
            return s.buyCart(a, body);
        }
        if (get && p.equals("user/notifications")) return s.notifications(a, r.q("page"));
        if (get && (arg = after(p, "user/notification/detail/")) != null) return s.notification(a, arg);
        if (get && p.equals("user/unread/notification/counter")) return s.unread(a);
        if (get && p.equals("foundations")) return s.foundations(r.q("page"));
        if (get && (arg = after(p, "foundation/detail/")) != null) return s.foundation(arg);
        if (get && p.equals("myvouchers")) return s.myVouchers(a, r.q("page"));
        if (post && p.equals("code/claim")) return s.claim(a, r.json.has("code") ? r.json.get("code").getAsString() : "");
        if (post && p.equals("redeem/voucher")) return s.redeem(a, r.f("voucher_id"));
        if (get && p.equals("redeem/history")) return s.redeemHistory(a);
        if (post && p.equals("voucher/gift")) return s.giftVoucher(a, r.f("voucher_id"), r.f("email"));
        if (get && p.equals("mybundles")) return s.myBundles(a);
        if (post && p.equals("unpack/bundle")) return s.unpack(a, r.f("bundle_id"));
        if (post && p.equals("gift/send")) return s.giftBundle(a, r.f("bundle_id"), r.f("email"));
        if (get && p.equals("purchase/history")) return s.boughtBundles(a);
        if (get && p.equals("purchase/histories")) return s.histories(a, r.q("page"));
        if (get && (arg = after(p, "purchase/shipping/track/")) != null) return s.track(a, arg);
        throw new Store.Fail(404, "No route for " + r.method + " " + p);
    }

    /** An uploaded picture, or a small solid placeholder picture whose colour follows its name. */
    private byte[] image(String path) {
        byte[] uploaded = store.uploads.get(path);
        if (uploaded != null) return uploaded;
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}
