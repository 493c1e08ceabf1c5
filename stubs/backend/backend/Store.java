package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app backend's data: the catalogue, accounts and transactions, seeded from
 * backend/seed.json and changed in memory by the requests that BackendStandIn routes here.
 */
final class Store {
    static final int PER_PAGE = 5;
    static final int EXPIRES_IN = 3600;

    /** A refused request: BackendStandIn answers it with this status and {"message": ...}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class City { int id; String name; String country; }
    static class Voucher { int id; int bundle_id; String name, provider, description, terms, image, expire; }
    static class Bundle { int id; int city_id; String category, name, description, expire, brochure; double price; List<String> images; List<Integer> vouchers; }
    static class Category { String category; List<Integer> vouchers; }
    static class Book { int id; int city_id; String name, thumbnail_image, description; boolean has_promo; double price; List<Integer> bundles; }
    static class Brand { int id; String name; }
    static class Product { String code, name, category, image, description; int brand_id, price; boolean has_promo; }
    static class Foundation { String slug, name, title, image, description; }
    static class Notice { String slug, title, description, image; boolean read; }
    static class Address { String name, phone, address, city, postal_code; }
    static class Code { String code; List<Integer> vouchers; }
    static class Step { String time, description; Step(String t, String d) { time = t; description = d; } }

    static class Account {
        int id, verified;
        String email, password, name, country, phone, gender, birth_date, interest, image;
        String referrer = "", facebook_token, facebook_id = "", created_at = "2025-12-01 08:00:00", updated_at;
        Address address;
        Map<Integer, Integer> vouchers = new LinkedHashMap<>();
        Map<Integer, Integer> bundles = new LinkedHashMap<>();
        Set<String> read = new HashSet<>();
        Set<String> claimed = new HashSet<>();
        List<JsonObject> redeems = new ArrayList<>();
    }

    static class Tx {
        String code, type, status, currency, date, payment_type, token, paid_at;
        int user;
        double total;
        Map<Integer, Integer> bundles = new LinkedHashMap<>();
        Map<String, Integer> products = new LinkedHashMap<>();
        List<Step> track = new ArrayList<>();
    }

    static class Seed {
        List<City> cities; List<Voucher> vouchers; List<Bundle> bundles; List<Category> home; List<Book> books;
        List<Brand> brands; List<Product> products; List<Foundation> foundations; List<Notice> notifications;
        List<Account> accounts; List<Code> claim_codes; List<String> sales_codes; List<Tx> transactions;
    }

    final Seed s;
    String base;
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, Account> refreshTokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> deviceTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<String[]> contacts = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(in, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (Account a : s.accounts) {
            for (Notice n : s.notifications) {
                if (n.read) a.read.add(n.slug);
            }
        }
    }

    // ---- helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static Number num(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) v;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String str(String v) {
        return v == null ? "" : v;
    }

    static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? str(path) : base + path;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static JsonObject page(List<JsonElement> items, String pageParam) {
        int last = Math.max(1, (items.size() + PER_PAGE - 1) / PER_PAGE);
        int page = Math.max(1, toInt(pageParam));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(items.size(), page * PER_PAGE); i++) data.add(items.get(i));
        return obj("current_page", page, "last_page", last, "per_page", PER_PAGE, "total", items.size(), "data", data);
    }

    City city(int id) {
        for (City c : s.cities) if (c.id == id) return c;
        return null;
    }

    String currency(int cityId) {
        City c = city(cityId);
        return c != null && c.country.equals("Malaysia") ? "MYR" : "IDR";
    }

    static String priceTag(double v, String currency) {
        return String.format(Locale.US, currency.equals("IDR") ? "%,.0f" : "%,.2f", v);
    }

    Voucher voucher(int id) {
        for (Voucher v : s.vouchers) if (v.id == id) return v;
        return null;
    }

    Bundle bundle(int id) {
        for (Bundle b : s.bundles) if (b.id == id) return b;
        return null;
    }

    Account byEmail(String email) {
        for (Account a : s.accounts) if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    static void add(Map<Integer, Integer> m, int key, int n) {
        int v = m.getOrDefault(key, 0) + n;
        if (v > 0) m.put(key, v); else m.remove(key);
    }

    // ---- accounts and tokens

    Account auth(String header) {
        // Access tokens here stay valid until the process ends, because the expires_in of
        // EXPIRES_IN seconds sent by issue is never checked. This differs from OAuth 2.0 bearer
        // tokens, which lapse once expires_in has passed.
        Account a = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7).trim()) : null;
        if (a == null) throw new Fail(401, "Unauthenticated.");
        return a;
    }

    JsonObject issue(Account a) {
        String access = hex(20), refresh = hex(20);
        tokens.put(access, a);
        refreshTokens.put(refresh, a);
        JsonObject user = obj("id", a.id, "name", a.name, "email", a.email, "birth_date", a.birth_date, "phone", a.phone,
                "gender", a.gender, "interest", a.interest, "verified", a.verified, "image", abs(image(a)),
                "referrer", a.referrer, "facebook_id", a.facebook_id, "created_at", a.created_at,
                "updated_at", a.updated_at == null ? a.created_at : a.updated_at, "verify_code", "");
        return obj("token_type", "Bearer", "expires_in", EXPIRES_IN, "access_token", access, "refresh_token", refresh, "user", user);
    }

    static String image(Account a) {
        return a.image == null ? "img/avatar-" + a.id + ".png" : a.image;
    }

    JsonObject login(String email, String password) {
        Account a = byEmail(str(email));
        if (a == null || a.password == null || !a.password.equals(password)) throw new Fail(400, "The user credentials were incorrect.");
        return issue(a);
    }

    JsonObject facebookLogin(String fbToken) {
        for (Account a : s.accounts) {
            if (a.facebook_token != null && a.facebook_token.equals(fbToken)) return issue(a);
        }
        throw new Fail(400, "The Facebook access token is not valid.");
    }

    JsonObject refresh(String refreshToken) {
        Account a = refreshTokens.remove(str(refreshToken));
        if (a == null) throw new Fail(401, "The refresh token is invalid.");
        return issue(a);
    }

    JsonObject requestOtp(String phone) {
        if (str(phone).trim().isEmpty()) throw new Fail(400, "The phone number field is required.");
        String code = String.format("%06d", random.nextInt(1000000));
        otps.put(phone.trim(), code);
        return obj("message", "The OTP code has been sent to " + phone.trim());
    }

    JsonObject verifyOtp(String phone, String code) {
        if (!str(code).equals(otps.get(str(phone).trim()))) throw new Fail(400, "Invalid OTP code");
        return obj("message", "OTP verified");
    }

    JsonObject register(Map<String, List<String>> f) {
        String name = first(f, "name"), email = first(f, "email").trim(), password = first(f, "password");
        String phone = first(f, "phone").trim();
        if (name.trim().isEmpty() || email.isEmpty() || password.isEmpty()) throw new Fail(400, "The name, email and password fields are required.");
        if (!password.equals(first(f, "password_confirmation"))) throw new Fail(400, "The password confirmation does not match.");
        if (byEmail(email) != null) throw new Fail(400, "The email has already been taken.");
        if (!phone.isEmpty()) {
            if (!first(f, "otp_code").equals(otps.get(phone))) throw new Fail(400, "Invalid OTP code");
            otps.remove(phone);
        }
        Account a = new Account();
        for (Account o : s.accounts) a.id = Math.max(a.id, o.id);
        a.id++;
        a.name = name;
        a.email = email;
        a.password = password;
        a.phone = phone;
        a.country = phone.isEmpty() ? "Malaysia" : "Indonesia";
        a.gender = first(f, "gender");
        a.birth_date = first(f, "birth_date");
        a.interest = String.join(", ", f.getOrDefault("interest[]", new ArrayList<>()));
        a.referrer = first(f, "referrer");
        a.verified = phone.isEmpty() ? 0 : 1;
        a.created_at = now();
        s.accounts.add(a);
        return obj("message", "Registration successful", "data", profile(a));
    }

    static String first(Map<String, List<String>> f, String key) {
        List<String> v = f.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    JsonObject profile(Account a) {
        return obj("id", a.id, "name", a.name, "email", a.email, "birth_date", a.birth_date, "phone", a.phone,
                "gender", a.gender, "interest", a.interest, "verified", a.verified, "image", abs(image(a)),
                "current_country", a.country);
    }

    JsonObject user(Account a) {
        return obj("message", "success", "data", profile(a));
    }

    JsonObject updateProfile(Account a, String name, String email, String fileName, byte[] image) {
        if (!str(email).trim().isEmpty()) {
            Account other = byEmail(email);
            if (other != null && other != a) throw new Fail(400, "The email has already been taken.");
            a.email = email.trim();
        }
        if (!str(name).trim().isEmpty()) a.name = name.trim();
        if (image != null) {
            String path = "img/upload-" + a.id + "-" + hex(4) + "-" + str(fileName).replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(path, image);
            a.image = path;
        }
        a.updated_at = now();
        return obj("message", "Your profile has been updated.");
    }

    JsonObject changePassword(Account a, String old, String password, String confirmation) {
        if (a.password == null || !a.password.equals(old)) throw new Fail(400, "The old password is incorrect.");
        if (str(password).isEmpty()) throw new Fail(400, "The new password field is required.");
        if (!password.equals(confirmation)) throw new Fail(400, "The password confirmation does not match.");
        a.password = password;
        return obj("message", "Your password has been changed.");
    }

    JsonObject assignCountry(Account a, String country) {
        for (City c : s.cities) {
            if (c.country.equalsIgnoreCase(str(country).trim())) {
                a.country = c.country;
                return obj("message", "Your country is now " + c.country, "data", obj("current_country", c.country));
            }
        }
        throw new Fail(400, "Unknown country: " + country);
    }

    JsonObject forgotPassword(String email) {
        if (byEmail(str(email)) == null) throw new Fail(400, "We can't find a user with that e-mail address.");
        return obj("message", "We have e-mailed your password reset link to " + email.trim() + ".");
    }

    JsonObject contact(String name, String email, String phone, String message) {
        if (str(name).trim().isEmpty() || str(email).trim().isEmpty() || str(message).trim().isEmpty()) {
            throw new Fail(400, "Please fill in your name, email and message.");
        }
        contacts.add(new String[]{name, email, phone, message});
        return obj("message", "Thank you " + name.trim() + ", your message has been sent.");
    }

    JsonObject storeDeviceToken(Account a, JsonObject body) {
        String device = body.has("device_id") && !body.get("device_id").isJsonNull() ? body.get("device_id").getAsString() : "";
        if (device.isEmpty()) throw new Fail(400, "The device id field is required.");
        String token = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : null;
        deviceTokens.put(device, token);
        return obj("message", "Token stored for " + a.email);
    }

    JsonObject address(Account a) {
        Address d = a.address;
        if (d == null) throw new Fail(400, "You have no delivery address yet.");
        return obj("message", "success", "data", obj("id", a.id, "name", d.name, "phone", d.phone,
                "address", d.address + ", " + d.city + " " + d.postal_code, "street", d.address, "city", d.city, "postal_code", d.postal_code));
    }

    // ---- catalogue

    JsonObject cities(Account a) {
        JsonArray out = new JsonArray();
        for (City c : s.cities) if (c.country.equals(a.country)) out.add(obj("id", c.id, "name", c.name));
        return obj("data", out);
    }

    JsonObject home(Account a) {
        JsonArray out = new JsonArray();
        for (Category c : s.home) {
            JsonArray vs = new JsonArray();
            for (int id : c.vouchers) {
                Voucher v = voucher(id);
                City city = city(bundle(v.bundle_id).city_id);
                if (!city.country.equals(a.country)) continue;
                vs.add(obj("id", v.id, "name", v.name, "description", v.description, "image", abs(v.image), "expire", v.expire));
            }
            out.add(obj("category", c.category, "voucher", vs));
        }
        return obj("data", out);
    }

    JsonObject bundleItem(Bundle b) {
        String cur = currency(b.city_id);
        return obj("id", b.id, "name", b.name, "category", b.category, "city_id", b.city_id, "description", b.description,
                "image", abs(b.images.get(0)), "expire", b.expire, "price", num(b.price), "currency", cur,
                "price_tag", priceTag(b.price, cur), "quantity", "0");
    }

    JsonObject bundlesByCategory(String cityId, String category, String page) {
        List<JsonElement> items = new ArrayList<>();
        for (Bundle b : s.bundles) {
            if (b.city_id != toInt(cityId)) continue;
            if (!category.isEmpty() && !b.category.equalsIgnoreCase(category)) continue;
            items.add(bundleItem(b));
        }
        return obj("data", page(items, page));
    }

    JsonObject bundleDetail(String id) {
        Bundle b = bundle(toInt(id));
        if (b == null) throw new Fail(400, "Bundle not found.");
        JsonObject o = bundleItem(b);
        JsonArray images = new JsonArray();
        for (String i : b.images) images.add(abs(i));
        o.add("image", images);
        o.addProperty("brochure", abs(b.brochure));
        JsonArray vs = new JsonArray();
        for (int vid : b.vouchers) {
            Voucher v = voucher(vid);
            vs.add(obj("id", v.id, "name", v.name, "description", v.description, "image", abs(v.image),
                    "exp_date", v.expire, "term", v.terms));
        }
        o.add("voucher", vs);
        return obj("data", o);
    }

    JsonObject voucherDetail(String id) {
        Voucher v = voucher(toInt(id));
        if (v == null) throw new Fail(400, "Voucher not found.");
        return obj("data", obj("id", v.id, "name", v.name, "provider", v.provider, "description", v.description,
                "terms", v.terms, "bundle_id", v.bundle_id, "brochure", abs(bundle(v.bundle_id).brochure),
                "image", abs(v.image), "expire", v.expire));
    }

    JsonObject products(String page, String brandId, String category, String hasPromo) {
        List<JsonElement> items = new ArrayList<>();
        for (Product p : s.products) {
            if (toInt(brandId) > 0 && p.brand_id != toInt(brandId)) continue;
            if (!category.isEmpty() && !p.category.equalsIgnoreCase(category)) continue;
            if (hasPromo.equals("1") && !p.has_promo) continue;
            items.add(obj("code", p.code, "name", p.name, "image", abs(p.image), "description", p.description,
                    "price", p.price, "currency", "IDR", "category", p.category, "brand_id", p.brand_id, "has_promo", p.has_promo));
        }
        return obj("data", page(items, page));
    }

    JsonObject brands() {
        JsonArray out = new JsonArray();
        for (Brand b : s.brands) out.add(obj("id", b.id, "name", b.name));
        return obj("data", out);
    }

    Book book(int id) {
        for (Book b : s.books) if (b.id == id) return b;
        return null;
    }

    JsonObject books(String cityId, String page, String hasPromo) {
        List<JsonElement> items = new ArrayList<>();
        for (Book b : s.books) {
            if (b.city_id != toInt(cityId) || (hasPromo.equals("1") && !b.has_promo)) continue;
            String cur = currency(b.city_id);
            items.add(obj("id", b.id, "name", b.name, "city_id", b.city_id, "has_promo", b.has_promo, "currency", cur,
                    "price", num(b.price), "price_tag", priceTag(b.price, cur), "thumbnail_image", abs(b.thumbnail_image),
                    "description", b.description));
        }
        return obj("data", page(items, page));
    }

    JsonObject bookDetail(String id) {
        Book b = book(toInt(id));
        if (b == null) throw new Fail(400, "Book not found.");
        JsonArray rows = new JsonArray();
        for (int bid : b.bundles) rows.add(bundleItem(bundle(bid)));
        return obj("message", b.name, "data", rows);
    }

    JsonObject foundations(String page) {
        List<JsonElement> items = new ArrayList<>();
        for (Foundation f : s.foundations) {
            items.add(obj("slug", f.slug, "name", f.name, "thumbnail_image", abs(f.image), "description", f.description));
        }
        JsonObject p = page(items, page);
        return obj("data", p.get("data"), "current_page", p.get("current_page"), "last_page", p.get("last_page"));
    }

    JsonObject foundation(String slug) {
        for (Foundation f : s.foundations) {
            if (f.slug.equals(slug)) {
                return obj("data", obj("slug", f.slug, "name", f.name, "title", f.title, "description", f.description, "image", abs(f.image)));
            }
        }
        throw new Fail(400, "Foundation not found.");
    }

    // ---- notifications

    JsonObject notifications(Account a, String page) {
        List<JsonElement> items = new ArrayList<>();
        for (Notice n : s.notifications) {
            items.add(obj("slug", n.slug, "title", n.title, "description", n.description, "image", abs(n.image),
                    "is_read", a.read.contains(n.slug)));
        }
        return obj("data", page(items, page));
    }

    JsonObject notification(Account a, String slug) {
        for (Notice n : s.notifications) {
            if (n.slug.equals(slug)) {
                a.read.add(slug);
                return obj("data", obj("slug", n.slug, "title", n.title, "description", n.description, "image", abs(n.image), "is_read", true));
            }
        }
        throw new Fail(400, "Notification not found.");
    }

    JsonObject unread(Account a) {
        int n = 0;
        for (Notice x : s.notifications) if (!a.read.contains(x.slug)) n++;
        return obj("data", n);
    }

    // ---- vouchers and bundles owned

    JsonObject myVouchers(Account a, String page) {
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : a.vouchers.entrySet()) {
            Voucher v = voucher(e.getKey());
            items.add(obj("id", v.id, "bundle_id", v.bundle_id, "name", v.name, "provider", v.provider, "description", v.description,
                    "image", abs(v.image), "expire", v.expire, "available", e.getValue()));
        }
        return obj("data", page(items, page));
    }

    JsonObject claim(Account a, String code) {
        for (Code c : s.claim_codes) {
            if (c.code.equalsIgnoreCase(str(code).trim())) {
                if (!a.claimed.add(c.code)) throw new Fail(400, "You have already claimed this code.");
                for (int v : c.vouchers) add(a.vouchers, v, 1);
                return obj("message", "The code has been claimed: " + c.vouchers.size() + " vouchers added.");
            }
        }
        throw new Fail(400, "The code is not valid.");
    }

    JsonObject redeem(Account a, String voucherId) {
        Voucher v = voucher(toInt(voucherId));
        if (v == null || a.vouchers.getOrDefault(v.id, 0) < 1) throw new Fail(400, "You do not own this voucher.");
        add(a.vouchers, v.id, -1);
        String code = "RDM-" + hex(4).toUpperCase(Locale.ROOT);
        JsonObject r = obj("id", a.redeems.size() + 1, "voucher_id", v.id, "bundle_id", v.bundle_id, "name", v.name,
                "description", v.description, "image", abs(v.image), "redeem_code", code, "redeem_time", now());
        a.redeems.add(0, r);
        return obj("message", "Voucher redeemed", "data", r);
    }

    JsonObject redeemHistory(Account a) {
        JsonArray out = new JsonArray();
        for (JsonObject r : a.redeems) out.add(r);
        return obj("data", out);
    }

    Account recipient(Account a, String email) {
        Account to = byEmail(str(email));
        if (to == null) throw new Fail(400, "There is no account with the email " + str(email).trim() + ".");
        if (to == a) throw new Fail(400, "You cannot send a gift to yourself.");
        return to;
    }

    JsonObject giftVoucher(Account a, String voucherId, String email) {
        Account to = recipient(a, email);
        int id = toInt(voucherId);
        if (a.vouchers.getOrDefault(id, 0) < 1) throw new Fail(400, "You do not own this voucher.");
        add(a.vouchers, id, -1);
        add(to.vouchers, id, 1);
        return obj("message", "The voucher has been sent to " + to.email + ".");
    }

    JsonObject myBundles(Account a) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : a.bundles.entrySet()) {
            Bundle b = bundle(e.getKey());
            out.add(obj("id", b.id, "name", b.name, "description", b.description, "image", abs(b.images.get(0)),
                    "available", e.getValue()));
        }
        return obj("data", out);
    }

    JsonObject unpack(Account a, String bundleId) {
        Bundle b = bundle(toInt(bundleId));
        if (b == null || a.bundles.getOrDefault(b.id, 0) < 1) throw new Fail(400, "You do not own this bundle.");
        add(a.bundles, b.id, -1);
        for (int v : b.vouchers) add(a.vouchers, v, 1);
        return obj("message", b.name + " has been unpacked.");
    }

    JsonObject giftBundle(Account a, String bundleId, String email) {
        Account to = recipient(a, email);
        int id = toInt(bundleId);
        if (a.bundles.getOrDefault(id, 0) < 1) throw new Fail(400, "You do not own this bundle.");
        add(a.bundles, id, -1);
        add(to.bundles, id, 1);
        return obj("message", "The bundle has been sent to " + to.email + ".");
    }

    // ---- orders and transactions

    Tx tx(String code) {
        for (Tx t : s.transactions) if (t.code.equals(code)) return t;
        return null;
    }

    /** Prices a cart of bundles: {bundle_id: quantity}; every bundle must be sold in one currency. */
    Tx priceBundles(Map<Integer, Integer> lines) {
        if (lines.isEmpty()) throw new Fail(400, "The cart is empty.");
        Tx t = new Tx();
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
            Bundle b = bundle(e.getKey());
            if (b == null) throw new Fail(400, "Bundle " + e.getKey() + " is not for sale.");
            String cur = currency(b.city_id);
            if (t.currency != null && !t.currency.equals(cur)) throw new Fail(400, "Bundles sold in different currencies cannot be bought together.");
            t.currency = cur;
            t.total += b.price * e.getValue();
        }
        t.bundles = lines;
        return t;
    }

    static Map<Integer, Integer> cart(JsonObject body) {
        Map<Integer, Integer> lines = new LinkedHashMap<>();
        if (body.has("cart") && body.get("cart").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("cart")) {
                JsonObject o = e.getAsJsonObject();
                int q = o.get("quantity").getAsInt();
                if (q > 0) add(lines, o.get("bundle_id").getAsInt(), q);
            }
        }
        return lines;
    }

    JsonObject cartTotal(JsonObject body) {
        Tx t = priceBundles(cart(body));
        return obj("data", obj("total_price", num(t.total), "currency", t.currency,
                "price_tag", obj("total_price", priceTag(t.total, t.currency))));
    }

    /** Records a new pending transaction and answers with the gateway's token and code. */
    JsonObject open(Account a, Tx t, String type, JsonObject body) {
        String payment = body.has("payment_type") ? body.get("payment_type").getAsString() : "midtrans";
        if (payment.equals("cash")) {
            String sales = body.has("sales_code") ? body.get("sales_code").getAsString().trim() : "";
            if (!s.sales_codes.contains(sales)) throw new Fail(400, "The sales code is not valid.");
        } else if (!payment.equals("ipay88") && !payment.equals("midtrans") && !payment.equals("doku")) {
            throw new Fail(400, "Unknown payment type: " + payment);
        }
        t.code = "TRX-" + hex(4).toUpperCase(Locale.ROOT);
        t.user = a.id;
        t.type = type;
        t.status = "pending";
        t.date = now();
        t.payment_type = payment;
        t.token = hex(16);
        s.transactions.add(t);
        String tag = priceTag(t.total, t.currency);
        String message = payment.equals("cash")
                ? "Order " + t.code + " is recorded. Please pay " + t.currency + " " + tag + " in cash to our sales staff."
                : "Order " + t.code + " is waiting for payment.";
        return obj("message", message, "data", obj("code", t.code, "token", t.token, "client_key", "stand-in-client-key",
                "url", base + "midtrans/snap.js", "payment_type", payment, "status", t.status, "total", num(t.total),
                "currency", t.currency, "price_tag", tag));
    }

    JsonObject buyBook(Account a, JsonObject body) {
        Book b = body.has("book_id") ? book(toInt(body.get("book_id").getAsString())) : null;
        if (b == null) throw new Fail(400, "The book is not for sale.");
        Map<Integer, Integer> lines = new LinkedHashMap<>();
        for (int id : b.bundles) add(lines, id, 1);
        Tx t = new Tx();
        t.bundles = lines;
        t.total = b.price;
        t.currency = currency(b.city_id);
        return open(a, t, "book", body);
    }

    JsonObject buyCart(Account a, JsonObject body) {
        return open(a, priceBundles(cart(body)), "bundle", body);
    }

    /** Body: {"address": one line, or empty for the saved one, "products": [{"code", "quantity"}]}. */
    JsonObject buyProducts(Account a, JsonObject body) {
        String address = body.has("address") && !body.get("address").isJsonNull() ? body.get("address").getAsString().trim() : "";
        if (address.isEmpty() && a.address != null) address = address(a).getAsJsonObject("data").get("address").getAsString();
        if (address.isEmpty()) throw new Fail(400, "Please add a delivery address first.");
        Tx t = new Tx();
        t.currency = "IDR";
        if (body.has("products") && body.get("products").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("products")) {
                JsonObject o = e.getAsJsonObject();
                String code = o.get("code").getAsString();
                int q = o.get("quantity").getAsInt();
                Product p = null;
                for (Product x : s.products) if (x.code.equals(code)) p = x;
                if (p == null) throw new Fail(400, "Product " + code + " is not for sale.");
                if (q < 1) continue;
                t.products.merge(code, q, Integer::sum);
                t.total += (double) p.price * q;
            }
        }
        if (t.products.isEmpty()) throw new Fail(400, "There are no products to order.");
        JsonObject reply = open(a, t, "product", body);
        t.track.add(new Step(t.date, "Order placed, waiting for payment"));
        reply.getAsJsonObject("data").addProperty("address", address);
        return reply;
    }

    void markPaid(String code) {
        Tx t = tx(code);
        if (t == null) throw new IllegalArgumentException("no transaction " + code);
        if (t.status.equals("approve")) return;
        t.status = "approve";
        t.paid_at = now();
        for (Account a : s.accounts) {
            if (a.id == t.user) for (Map.Entry<Integer, Integer> e : t.bundles.entrySet()) add(a.bundles, e.getKey(), e.getValue());
        }
        if (t.type.equals("product")) t.track.add(new Step(t.paid_at, "Payment received, packing the order"));
    }

    JsonObject histories(Account a, String page) {
        List<JsonElement> items = new ArrayList<>();
        for (int i = s.transactions.size() - 1; i >= 0; i--) {
            Tx t = s.transactions.get(i);
            if (t.user != a.id) continue;
            items.add(obj("code", t.code, "date", t.date, "type", t.type, "status", t.status, "currency", t.currency,
                    "total", num(t.total), "price_tag", priceTag(t.total, t.currency)));
        }
        return obj("data", page(items, page));
    }

    JsonObject track(Account a, String code) {
        Tx t = tx(code);
        if (t == null || t.user != a.id) throw new Fail(400, "Transaction not found.");
        JsonArray out = new JsonArray();
        for (Step st : t.track) out.add(obj("time", st.time, "description", st.description));
        return obj("data", out);
    }

    JsonObject boughtBundles(Account a) {
        JsonArray out = new JsonArray();
        for (int i = s.transactions.size() - 1; i >= 0; i--) {
            Tx t = s.transactions.get(i);
            if (t.user != a.id || !t.status.equals("approve")) continue;
            for (Map.Entry<Integer, Integer> e : t.bundles.entrySet()) {
                Bundle b = bundle(e.getKey());
                out.add(obj("id", b.id, "code", t.code, "name", b.name, "description", b.description, "image", abs(b.images.get(0)),
                        "time", t.paid_at == null ? t.date : t.paid_at, "bought", e.getValue()));
            }
        }
        return obj("data", out);
    }

    /** The gateway's verdict on a transaction code, as its payment page logs it. */
    String paymentState(String code) {
        Tx t = tx(code);
        return t == null ? "error" : t.status.equals("approve") ? "success" : "pending";
    }

    /**
     * Unlike Midtrans Snap, whose pay opens a payment page and reports back only when the user
     * finishes, this snap.pay shows nothing and calls back at once. It reads the outcome from a
     * token-to-state table fixed when the script is served, and it never calls onClose. A token
     * missing from that table goes to onError, including one opened after the script was fetched.
     */
    String snapScript() {
        JsonObject states = new JsonObject();
        for (Tx t : s.transactions) if (t.token != null) states.addProperty(t.token, paymentState(t.code));
        return "var snap={pay:function(t,c){var s=" + states + "[t];"
                + "if(s==='success')c.onSuccess({transaction_status:s});"
                + "else if(s==='pending')c.onPending({transaction_status:s});else c.onError({transaction_status:'error'});}};";
    }
}
