/*
 * Serves the shop API from in-memory maps. exchange sorts each request by its path, params merges
 * the query and the form body, and route, holding the server's monitor, sends the area/name pair
 * to one handler, which changes the maps and returns a flag-and-message reply. The handlers share
 * helpers: who finds the caller by cust_id, page slices lists by page_size, bill totals a cart
 * with its coupon and delivery charge, and check runs the checks that placeOrder repeats before it
 * turns cart lines into an order. seq numbers new ids and also ranks cart lines and addresses by
 * how recently they were used. If a setting that a handler parses is missing, the request gets a
 * 500 reply.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the shop's PHP backend (not part of the app). A small HTTP server on the JDK's
 * com.sun.net.httpserver that routes on the path alone:
 * - /admin/api/<area>/api-<name>.php : POST form params in, HTTP 200 JSON with flag and message out;
 * - /images/<name>.png               : a small solid placeholder PNG, its colour taken from the name;
 * - any other path (e.g. /ip)        : the requester's address as plain text (the public-IP lookup).
 * State lives in memory, seeded from stubs/server/shop-data.json; every reply is computed from it.
 * Where a real server sends an SMS it prints the OTP and keeps it for lastOtp(mobile).
 * Alone: java -cp <classes> server.ShopServer [port] [data file]
 */
public class ShopServer {

    // ---------------------------------------------------------------- state
    /** Every stored thing has a string id. */
    public static class Row {
        public String id;

        @SuppressWarnings("unchecked")
        void into(Map<String, ? extends Row> m) {
            ((Map<String, Row>) m).put(id, this);
        }
    }

    public static class Customer extends Row {
        public String name, email, mobile, passwordHash;
        public boolean verified, blocked;
        /** The cart's chosen address, time slot ("yyyyMMdd-N") and coupon id; "" for none. */
        public String cartAddressId = "", cartSlotId = "", cartCouponId = "";
    }

    public static class Address extends Row {
        public String custId, name, address, locality, pincodeId, city, state, mobile;
        public boolean isDefault;
        public long lastUsed;
    }

    public static class Pincode extends Row {
        public String pincode, area, city, state;
        public boolean serviceable;
    }

    public static class Category extends Row {
        public String name, image;
        public boolean active = true;
    }

    public static class Product extends Row {
        public String catId, name, subCat, details;
        public boolean active = true, offer;
        public List<String> images = new ArrayList<>();
        public List<Attr> attrs = new ArrayList<>();

        public boolean hasAttributes() {
            return attrs.size() > 1 || !attrs.get(0).group.isEmpty();
        }
    }

    /** A variant (pro_atr_id). A product without variants has exactly one, with group "". */
    public static class Attr extends Row {
        public String group = "", value;
        public Product product;
        public double market, selling;
        public boolean manageStock = true, active = true;
        public int stock, maxQty;

        /** "Name (value)", as the cart and the orders list a variant. */
        public String title() {
            return product.name + " (" + value + ")";
        }
    }

    public static class CartLine extends Row {
        public String custId, atrId;
        public int qty;
        public long touched;
    }

    public static class Slider extends Row {
        public String type, image, video = "", atrId = "";
    }

    /** type "flat" or "percent"; maxDiscount caps a percent coupon (0 = no cap). */
    public static class Coupon extends Row {
        public String code, title, description, type;
        public double discount, maxDiscount, minAmt;
        public int perUser;
        public LocalDate end;
        public boolean active = true;
    }

    public static class OrderLine extends Row {
        public String proId, atrId, name, image;
        public int qty;
        public double market, selling;
    }

    public static class Order extends Row {
        public String custId, status, payment, name, mobile, deliverTo, slotText, couponText = "";
        public LocalDateTime placed, delivered;
        public double mrp, sub, couponDiscount, delivery;
        public List<OrderLine> lines = new ArrayList<>();
        /** "" until delivered, then "pending" until "submitted" or "skipped". */
        public String feedbackId, feedback = "", rating = "", review = "";
    }

    public static class Wish extends Row {
        public String custId, proId, atrId;
    }

    public static class Faq extends Row {
        public String question, answer;
    }

    public static class FaqCategory extends Row {
        public String name, image;
        public List<Faq> faqs = new ArrayList<>();
    }

    public static class Otp {
        public String code;
        public LocalDateTime expires;
    }

    public final Map<String, String> settings = new LinkedHashMap<>(), pages = new LinkedHashMap<>(), contact = new LinkedHashMap<>();
    public final Map<String, Pincode> pincodes = new LinkedHashMap<>();
    public final Map<String, Category> categories = new LinkedHashMap<>();
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Attr> attrs = new LinkedHashMap<>();
    public final List<Slider> sliders = new ArrayList<>();
    public final Map<String, Coupon> coupons = new LinkedHashMap<>();
    public final Map<String, FaqCategory> faqCategories = new LinkedHashMap<>();
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final Map<String, Address> addresses = new LinkedHashMap<>();
    public final Map<String, CartLine> cartLines = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Wish> wishlist = new LinkedHashMap<>();
    /** Live OTPs by mobile (removed when used), OTPs last sent by mobile, password-reset grants by mobile. */
    public final Map<String, Otp> otps = new HashMap<>();
    public final Map<String, String> sentOtps = new HashMap<>();
    public final Map<String, LocalDateTime> resetGrants = new HashMap<>();
    /** Uses of a coupon by "custId/couponId", bookings of a time slot by its id. */
    public final Map<String, Integer> couponUses = new HashMap<>(), slotBookings = new HashMap<>();
    /** The server's time; tests may replace it (store hours, time slots, coupon end dates follow it). */
    public Clock clock = Clock.systemDefaultZone();
    public boolean verbose;
    public int seq = 100, orderSeq = 1001;
    public final Random random = new Random();

    HttpServer http;
    ExecutorService pool;

    static final Pattern API = Pattern.compile("/admin/api/([a-z]+)/api-([a-z-]+)\\.php$");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH),
            DAY_NAME = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.ENGLISH),
            STAMP = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH),
            CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH),
            YMD = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.ENGLISH);

    public ShopServer() {
        this(dataFile());
    }

    public ShopServer(Path dataFile) {
        try {
            load(Files.readString(dataFile, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data file: system property shop.data, else stubs/server/shop-data.json from the working folder up. */
    static Path dataFile() {
        String prop = System.getProperty("shop.data");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/shop-data.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/server/shop-data.json not found; set -Dshop.data=<file>");
    }

    public static void main(String[] args) {
        ShopServer s = args.length > 1 ? new ShopServer(Paths.get(args[1])) : new ShopServer();
        s.verbose = true;
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop backend on http://127.0.0.1:" + port + " (use it as api.base)");
    }

    /** Starts on a loopback port (0 = a free one) and returns the port. */
    public synchronized int start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::exchange);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    /** http://127.0.0.1:<port>, the value for api.base. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The OTP last "sent by SMS" to a mobile, or null. */
    public synchronized String lastOtp(String mobile) {
        return sentOtps.get(mobile);
    }

    public synchronized Customer customerByMobile(String mobile) {
        for (Customer c : customers.values()) if (c.mobile.equals(mobile)) return c;
        return null;
    }

    public synchronized Customer addCustomer(String name, String email, String mobile, String password, boolean verified) {
        Customer c = new Customer();
        c.id = next();
        c.name = name; c.email = email; c.mobile = mobile; c.passwordHash = hash(password); c.verified = verified;
        customers.put(c.id, c);
        return c;
    }

    /** Puts qty of a variant in a customer's cart (adds to a line already there). */
    public synchronized CartLine addToCart(String custId, String atrId, int qty) {
        CartLine l = line(custId, atrId);
        if (l == null) {
            l = new CartLine();
            l.id = next(); l.custId = custId; l.atrId = atrId;
            cartLines.put(l.id, l);
        }
        l.qty += qty;
        l.touched = ++seq;
        return l;
    }

    /** Marks an order delivered: from then on it waits for feedback until rated or skipped. */
    public synchronized void deliver(String orderId) {
        Order o = orders.get(orderId);
        o.status = "Delivered";
        o.delivered = now();
        if (o.feedback.isEmpty()) o.feedback = "pending";
    }

    // ---------------------------------------------------------------- HTTP
    void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.startsWith("/images/")) {
                body = png(path);
                type = "image/png";
            } else if (path.contains("/admin/api/")) {
                Map<String, String> p = params(ex);
                Map<String, Object> reply;
                synchronized (this) {
                    reply = route(path, p);
                }
                if (reply == null) {
                    code = 404;
                    reply = reply(0, "Unknown endpoint " + path);
                }
                if (verbose) System.out.println("[shop-server] " + path + " " + p + " -> " + reply.get("flag") + " " + reply.get("message"));
                body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
            } else {
                body = ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = Json.write(reply(0, "Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** The query string's params and the body's (form-urlencoded, UTF-8). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    Map<String, Object> route(String path, Map<String, String> p) {
        Matcher m = API.matcher(path);
        if (!m.find()) return null;
        switch (m.group(1) + "/" + m.group(2)) {
            case "customer/login": return login(p);
            case "customer/sign-up": return signUp(p);
            case "customer/send-otp": return sendOtp(p);
            case "customer/verify-otp": return verifyOtp(p);
            case "customer/password": return password(p);
            case "customer/cust-profile": return profile(p);
            case "customer/cust-edit-profile": return editProfile(p);
            case "customer/logout": return reply(1, "Logged out successfully");
            case "dashboard/slider": return sliders();
            case "product/list-category": return categories();
            case "product/list-product": return listProducts(p);
            case "product/product-details": return productDetails(p);
            case "order/add-to-cart": return addToCart(p);
            case "order/change-cart": return changeCart(p);
            case "order/remove-from-cart": return removeFromCart(p);
            case "order/list-cart": return listCart(p);
            case "order/check-cart": return checkCart(p);
            case "order/place-order": return placeOrder(p);
            case "order/clear-cart": return clearCart(p);
            case "order/list-timeslot": return listTimeslots();
            case "order/select-timeslot": return selectTimeslot(p);
            case "order/remove-timeslot": return removeTimeslot(p);
            case "order/list-coupon": return listCoupons(p);
            case "order/validate-coupon": return validateCoupon(p);
            case "order/remove-coupon": return removeCoupon(p);
            case "order/list-order": return listOrders(p);
            case "address/list-address": return listAddresses(p);
            case "address/select-address": return selectAddress(p);
            case "address/delete-address": return deleteAddress(p);
            case "address/add-address": return addAddress(p);
            case "address/address-details": return addressDetails(p);
            case "address/edit-address": return editAddress(p);
            case "address/list-pincode": return listPincodes(p);
            case "wishlist/list-wishlist": return listWishlist(p);
            case "wishlist/wishlist-add-remove": return toggleWish(p);
            case "feedback/list-order-feedback": return pendingFeedback(p);
            case "feedback/change-feedback-status": return changeFeedback(p);
            case "pages/about-us": return reply(1, "About us", "about_us", pages.get("about_us"), "footer", pages.get("footer"));
            case "pages/privacy-policy": return reply(1, "Privacy policy", "privacy_policy", pages.get("privacy_policy"), "footer", pages.get("footer"));
            case "pages/terms-condition": return reply(1, "Terms and conditions", "terms_condition", pages.get("terms_condition"), "footer", pages.get("footer"));
            case "pages/contactus": {
                Map<String, Object> r = reply(1, "Contact us");
                r.putAll(contact);
                r.put("footer", pages.get("footer"));
                return r;
            }
            case "faq/list-faq-category": return page(p, new ArrayList<>(faqCategories.values()), "faq_category",
                    f -> Json.obj("faq_cat_id", f.id, "faq_cat_name", f.name, "img_path", f.image, "thumb_path", f.image), "No FAQ categories found");
            case "faq/list-faq": {
                FaqCategory f = faqCategories.get(s(p, "faq_cat_id"));
                return page(p, f == null ? List.<Faq>of() : f.faqs, "category_wise_faq",
                        q -> Json.obj("faq_id", q.id, "faq_question", q.question, "faq_answer", q.answer), "No FAQs found");
            }
            default: return null;
        }
    }

    // ---------------------------------------------------------------- customer/
    Map<String, Object> login(Map<String, String> p) {
        Customer c = customerByMobile(s(p, "cust_mobile"));
        if (c == null || !c.passwordHash.equals(hash(p.getOrDefault("cust_password", ""))))
            return reply(0, "Invalid mobile number or password");
        if (c.blocked) return reply(4, "Your account is blocked, please contact us");
        if (!c.verified) {
            sendSms(c.mobile);
            return reply(2, "Please verify your mobile number, OTP sent to " + c.mobile);
        }
        return withCustomer(reply(1, "Welcome back, " + c.name + "!"), c);
    }

    Map<String, Object> signUp(Map<String, String> p) {
        String name = s(p, "cust_name"), email = s(p, "cust_email"), mobile = s(p, "cust_mobile"), pw = p.getOrDefault("cust_password", "");
        if (name.isEmpty()) return reply(0, "Please enter your name");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(0, "Please enter a valid email address");
        if (!mobile.matches("\\d{10}")) return reply(0, "Please enter a valid 10 digit mobile number");
        if (pw.length() < 6) return reply(0, "Password must be at least 6 characters");
        if (!pw.equals(p.getOrDefault("cust_confirm_password", ""))) return reply(0, "Passwords do not match");
        Customer c = customerByMobile(mobile);
        if (c != null && c.verified) return reply(2, "This mobile number is already registered, please login");
        if (emailTaken(email, c)) return reply(0, "This email address is already registered");
        if (c == null) c = addCustomer(name, email, mobile, pw, false);
        c.name = name; c.email = email; c.passwordHash = hash(pw);
        sendSms(mobile);
        return reply(1, "OTP sent to " + mobile);
    }

    Map<String, Object> sendOtp(Map<String, String> p) {
        String mobile = s(p, "cust_mobile");
        if (customerByMobile(mobile) == null) return reply(0, "Mobile number is not registered");
        sendSms(mobile);
        return reply(1, "OTP sent successfully to " + mobile);
    }

    Map<String, Object> verifyOtp(Map<String, String> p) {
        String mobile = s(p, "cust_mobile");
        Otp otp = otps.get(mobile);
        Customer c = customerByMobile(mobile);
        if (c == null || otp == null || !otp.code.equals(s(p, "mobile_otp"))) return reply(0, "Invalid OTP");
        if (now().isAfter(otp.expires)) return reply(0, "OTP expired, please resend");
        otps.remove(mobile);
        c.verified = true;
        resetGrants.put(mobile, now().plusMinutes(intSetting("otp_minutes")));
        return reply(1, "Mobile number verified successfully");
    }

    Map<String, Object> password(Map<String, String> p) {
        String mobile = s(p, "cust_mobile"), pw = s(p, "cust_password");
        Customer c = customerByMobile(mobile);
        if (c == null) return reply(0, "Customer not found");
        boolean change = s(p, "password_type").equals("change");
        if (change) {
            if (!c.passwordHash.equals(hash(p.getOrDefault("cust_old_password", "")))) return reply(0, "Old password is wrong");
            if (!pw.equals(s(p, "cust_confirm_password"))) return reply(0, "New password and confirm password do not match");
        } else {
            LocalDateTime grant = resetGrants.get(mobile);
            if (grant == null || now().isAfter(grant)) return reply(0, "Please verify your mobile number first");
        }
        if (pw.length() < 6) return reply(0, "Password must be at least 6 characters");
        resetGrants.remove(mobile);
        c.passwordHash = hash(pw);
        return reply(1, change ? "Password changed successfully" : "Password reset successfully, please login");
    }

    Map<String, Object> profile(Map<String, String> p) {
        Customer c = who(p);
        return c == null ? reply(0, "Customer not found") : withCustomer(reply(1, "Profile"), c);
    }

    Map<String, Object> editProfile(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Customer not found");
        String name = s(p, "cust_name"), email = s(p, "cust_email"), mobile = s(p, "cust_mobile");
        if (name.isEmpty()) return reply(0, "Please enter your name");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(0, "Please enter a valid email address");
        if (!mobile.isEmpty() && !mobile.equals(c.mobile)) return reply(0, "Mobile number cannot be changed");
        if (emailTaken(email, c)) return reply(0, "This email address is already registered");
        c.name = name; c.email = email;
        return withCustomer(reply(1, "Profile updated successfully"), c);
    }

    /** Whether another customer than self (null: anyone) has this email. */
    boolean emailTaken(String email, Customer self) {
        for (Customer o : customers.values()) if (o != self && o.email.equalsIgnoreCase(email)) return true;
        return false;
    }

    Map<String, Object> withCustomer(Map<String, Object> r, Customer c) {
        r.putAll(Json.obj("cust_id", c.id, "cust_name", c.name, "cust_email", c.email, "cust_mobile", c.mobile));
        return r;
    }

    void sendSms(String mobile) {
        Otp o = new Otp();
        o.code = String.format("%06d", random.nextInt(1_000_000));
        o.expires = now().plusMinutes(intSetting("otp_minutes"));
        otps.put(mobile, o);
        sentOtps.put(mobile, o.code);
        System.out.println("[shop-server] SMS to " + mobile + ": your OTP is " + o.code);
    }

    // ---------------------------------------------------------------- dashboard/ and product/
    Map<String, Object> sliders() {
        List<Object> rows = new ArrayList<>();
        for (Slider s : sliders)
            rows.add(Json.obj("mobile_slider_id", s.id, "slider_type", s.type, "video_path", s.video, "img_path", s.image, "pro_atr_id", s.atrId));
        return reply(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? "No sliders" : "Sliders", "slider_text", settings.getOrDefault("slider_text", ""), "sliders", rows);
    }

    Map<String, Object> categories() {
        List<Object> rows = new ArrayList<>();
        for (Category c : categories.values())
            if (c.active) rows.add(Json.obj("cat_id", c.id, "cat_name", c.name, "img_path", c.image, "thumb_path", c.image));
        return reply(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? "No categories found" : "Categories", "category", rows);
    }

    Map<String, Object> listProducts(Map<String, String> p) {
        Customer c = who(p);
        List<Product> list = new ArrayList<>();
        for (Product pr : products.values()) if (pr.catId.equals(s(p, "cat_id"))) list.add(pr);
        return page(p, list, "product", pr -> productJson(pr, c), "No products found in this category");
    }

    Map<String, Object> productDetails(Map<String, String> p) {
        Product pr = products.get(s(p, "pro_id"));
        if (pr == null) return reply(0, "Product not found", "images", List.of(), "attributes", List.of());
        Map<String, Object> r = reply(1, "Product details");
        r.putAll(productJson(pr, who(p)));
        return r;
    }

    /** A product row with the caller's cart and wishlist laid over it (c may be null: a guest). */
    Map<String, Object> productJson(Product pr, Customer c) {
        Attr def = firstBuyable(pr);
        CartLine last = null;
        int total = 0;
        List<Object> attrRows = new ArrayList<>();
        for (Attr a : pr.attrs) {
            CartLine l = c == null ? null : line(c.id, a.id);
            if (l != null) {
                total += l.qty;
                if (last == null || l.touched > last.touched) last = l;
            }
            attrRows.add(attrJson(a, c));
        }
        String wish = "0";
        if (c != null) for (Wish w : wishlist.values()) if (w.custId.equals(c.id) && w.proId.equals(pr.id)) wish = w.id;
        Map<String, Object> m = Json.obj("pro_id", pr.id, "pro_name", pr.name, "cat_name", categories.get(pr.catId).name,
                "sub_cat_name", pr.subCat, "has_attributes", pr.hasAttributes() ? "1" : "0");
        m.putAll(attrJson(def, c));
        m.remove("atr_grp_id"); m.remove("atr_grp_name"); m.remove("atr_val_id"); m.remove("atr_val_name");
        m.put("cart_id", last == null ? "0" : last.id);
        m.put("cart_qty", String.valueOf(total));
        m.put("wishlist_id", wish);
        m.put("pro_details", pr.details);
        m.put("is_active", pr.active ? "1" : "0");
        m.put("cart_total_qty", String.valueOf(total));
        m.put("last_cart_id", last == null ? "0" : last.id);
        m.put("last_cart_name", last == null ? "" : attrs.get(last.atrId).value);
        m.put("attributes", attrRows);
        return m;
    }

    Map<String, Object> attrJson(Attr a, Customer c) {
        CartLine l = c == null ? null : line(c.id, a.id);
        String wish = "0", why = why(a);
        if (c != null) for (Wish w : wishlist.values()) if (w.custId.equals(c.id) && w.atrId.equals(a.id)) wish = w.id;
        List<Object> images = new ArrayList<>();
        for (String i : a.product.images) images.add(Json.obj("image", i));
        String img = a.product.images.get(0);
        return Json.obj("pro_atr_id", a.id, "atr_string", a.value, "atr_grp_id", a.group.isEmpty() ? "" : "" + (a.group.hashCode() & 0xffff),
                "atr_grp_name", a.group, "atr_val_id", a.id, "atr_val_name", a.value,
                "market_price", rs(a.market), "selling_price", rs(a.selling), "saving_price", savingPrice(a.market, a.selling),
                "saving_per", savingPer(a.market, a.selling), "add_to_cart", why.isEmpty() ? "1" : "0", "cart_string", why,
                "is_active", a.active && a.product.active ? "1" : "0", "cart_id", l == null ? "0" : l.id, "cart_qty", l == null ? "0" : "" + l.qty,
                "manage_stock", a.manageStock ? "1" : "0", "stock_qty", "" + a.stock, "wishlist_id", wish,
                "img_path", img, "thumb_path", img, "has_offer", a.product.offer ? "1" : "0", "images", images,
                "atr_name", a.group.isEmpty() ? a.value : a.group + ": " + a.value, "max_qty", "" + a.maxQty, "min_qty", "1",
                "available_string", why, "unit", a.value, "description", a.product.details);
    }

    /** The first variant that can be bought now, else the first. */
    static Attr firstBuyable(Product pr) {
        for (Attr a : pr.attrs) if (why(a).isEmpty()) return a;
        return pr.attrs.get(0);
    }

    /** Why a variant cannot be bought now, or "". */
    static String why(Attr a) {
        if (!a.active || !a.product.active) return "Currently unavailable";
        if (a.manageStock && a.stock <= 0) return "Out of Stock";
        return "";
    }

    /** Why a variant cannot be had in quantity qty, or null. */
    static String cannotHave(Attr a, int qty) {
        String why = why(a);
        if (!why.isEmpty()) return why;
        if (a.manageStock && qty > a.stock) return "Only " + a.stock + " left in stock";
        if (a.maxQty > 0 && qty > a.maxQty) return "You can buy at most " + a.maxQty + " of this item";
        return null;
    }

    // ---------------------------------------------------------------- order/: cart
    Map<String, Object> addToCart(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first");
        Product pr = products.get(s(p, "pro_id"));
        if (pr == null) return reply(0, "Product not found");
        Attr a = attrs.get(s(p, "pro_atr_id"));
        if (a == null || a.product != pr) {
            if (!s(p, "pro_atr_id").isEmpty()) return reply(0, "Please choose a variant");
            a = firstBuyable(pr);
        }
        CartLine l = line(c.id, a.id);
        String no = cannotHave(a, (l == null ? 0 : l.qty) + 1);
        if (no != null) return reply(0, no);
        addToCart(c.id, a.id, 1);
        return reply(1, pr.name + " added to cart");
    }

    Map<String, Object> changeCart(Map<String, String> p) {
        CartLine l = cartLines.get(s(p, "cart_id"));
        if (l == null) return reply(0, "This item is no longer in your cart");
        if (s(p, "status").equals("1")) {
            String no = cannotHave(attrs.get(l.atrId), l.qty + 1);
            if (no != null) return reply(0, no);
            l.qty++;
        } else if (--l.qty <= 0) {
            cartLines.remove(l.id);
        }
        l.touched = ++seq;
        return reply(1, "Cart updated");
    }

    Map<String, Object> removeFromCart(Map<String, String> p) {
        return cartLines.remove(s(p, "cart_id")) == null ? reply(0, "This item is no longer in your cart") : reply(1, "Item removed from cart");
    }

    Map<String, Object> clearCart(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first");
        List<CartLine> lines = cart(c), gone = new ArrayList<>();
        for (CartLine l : lines) if (cannotHave(attrs.get(l.atrId), l.qty) != null) gone.add(l);
        for (CartLine l : gone.isEmpty() ? lines : gone) cartLines.remove(l.id);
        return reply(1, gone.isEmpty() ? "Your cart is cleared" : "Unavailable items removed from your cart");
    }

    /** Totals of a customer's cart now. */
    public static class Bill {
        public double mrp, sell, coupon, delivery;
        public int qty;
        public Coupon applied;
        public String couponProblem;

        public double grand() {
            return sell - coupon + delivery;
        }
    }

    public synchronized Bill bill(Customer c) {
        Bill b = new Bill();
        for (CartLine l : cart(c)) {
            Attr a = attrs.get(l.atrId);
            b.mrp += a.market * l.qty;
            b.sell += a.selling * l.qty;
            b.qty += l.qty;
        }
        b.applied = coupons.get(c.cartCouponId);
        if (b.applied != null) {
            b.couponProblem = couponProblem(b.applied, c, b.sell);
            if (b.couponProblem == null) b.coupon = discount(b.applied, b.sell);
        }
        b.delivery = b.qty == 0 || b.sell - b.coupon >= dblSetting("free_delivery_above") ? 0 : dblSetting("delivery_charge");
        return b;
    }

    Map<String, Object> listCart(Map<String, String> p) {
        Customer c = who(p);
        List<CartLine> lines = c == null ? List.of() : cart(c);
        if (lines.isEmpty()) return reply(0, "Your cart is empty");
        Address a = cartAddress(c);
        Slot slot = slot(c.cartSlotId);
        if (slot != null && slot.start().isBefore(now())) {
            c.cartSlotId = "";
            slot = null;
        }
        Bill b = bill(c);
        List<Object> rows = new ArrayList<>();
        for (CartLine l : lines) {
            Attr at = attrs.get(l.atrId);
            String img = at.product.images.get(0);
            rows.add(Json.obj("cart_id", l.id, "pro_title", at.title(), "pro_name", at.product.name, "atr_name", at.value,
                    "market_price", rs(at.market), "selling_price", rs(at.selling), "saving_price", savingPrice(at.market, at.selling),
                    "saving_per", savingPer(at.market, at.selling), "pro_qty", "" + l.qty, "has_offer", at.product.offer ? "1" : "0",
                    "total", rs(at.selling * l.qty), "img_path", img, "thumb_path", img, "total_market_price", rs(at.market * l.qty),
                    "total_selling_price", rs(at.selling * l.qty), "total_saving_percentage", savingPer(at.market, at.selling)));
        }
        List<Object> bill = new ArrayList<>();
        bill.add(Json.obj("title", "Item total (MRP)", "value", rs(b.mrp)));
        bill.add(Json.obj("title", "Product discount", "value", b.mrp > b.sell ? "-" + rs(b.mrp - b.sell) : ""));
        bill.add(Json.obj("title", "Coupon discount", "value", b.coupon > 0 ? "-" + rs(b.coupon) : ""));
        bill.add(Json.obj("title", "Delivery charge", "value", b.delivery > 0 ? rs(b.delivery) : "FREE"));
        bill.add(Json.obj("title", "<b>To pay</b>", "value", "<b>" + rs(b.grand()) + "</b>"));
        String couponString = b.applied == null ? ""
                : b.couponProblem == null ? "You save <b>" + rs(b.coupon) + "</b> with coupon <b>" + b.applied.code + "</b>"
                : "Coupon <b>" + b.applied.code + "</b>: " + b.couponProblem;
        boolean proceed = a != null && slot != null;
        return reply(1, "Cart", "sub_total", rs(b.sell), "total_saving", rs(b.mrp - b.sell + b.coupon), "delivery_charge", rs(b.delivery),
                "grand_total", rs(b.grand()), "total_qty", "" + b.qty, "total_item_qty_text", b.qty + (b.qty == 1 ? " item" : " items"),
                "can_proceed", proceed ? "1" : "0", "has_address", a != null ? "1" : "0", "has_timeslot", slot != null ? "1" : "0",
                "is_coupon_applied", b.applied != null ? "1" : "0", "coupon_string", couponString, "coupon_code", b.applied == null ? "" : b.applied.code,
                "address", a == null ? List.of() : List.of(Json.obj("address_id", a.id, "name", a.name, "address", addressHtml(a), "mobile_number", a.mobile)),
                "timeslot", slot == null ? List.of() : List.of(Json.obj("timeslot_id", slot.id, "timeslot_title", "Delivery time slot",
                        "timeslot_message", slot.when())),
                "cart", rows, "cart_amount_details", bill);
    }

    /** The cart's address: the chosen one, else the default or the last used; stored as chosen. */
    Address cartAddress(Customer c) {
        Address a = addresses.get(c.cartAddressId);
        if (a == null || !a.custId.equals(c.id)) {
            a = null;
            for (Address x : addresses.values())
                if (x.custId.equals(c.id) && (a == null || x.isDefault && !a.isDefault || x.isDefault == a.isDefault && x.lastUsed > a.lastUsed)) a = x;
            c.cartAddressId = a == null ? "" : a.id;
        }
        return a;
    }

    /** The checks before an order, in order; the first that fails is the reply (flags as the cart screen reads them). */
    Map<String, Object> check(Customer c) {
        List<CartLine> lines = cart(c);
        if (lines.isEmpty()) return reply(0, "Your cart is empty");
        LocalDateTime open = nextOpening();
        if (open != null) {
            String time = open.format(CLOCK);
            return reply(2, "We are closed right now, please order when we open.", "date", open.format(DAY_NAME), "time", time,
                    "hr", time.substring(0, 2), "am_pm", time.substring(6));
        }
        Address a = cartAddress(c);
        if (a == null) return reply(0, "Please add a delivery address");
        Pincode pin = pincodes.get(a.pincodeId);
        if (pin == null || !pin.serviceable)
            return reply(4, "Sorry, we do not deliver to <b>" + (pin == null ? "this pincode" : pin.pincode) + "</b> yet. Please choose another address.");
        List<Object> gone = new ArrayList<>();
        for (CartLine l : lines) {
            Attr at = attrs.get(l.atrId);
            if (cannotHave(at, l.qty) != null)
                gone.add(Json.obj("cart_id", l.id, "pro_name", at.title(), "pro_id", at.product.id,
                        "pro_atr_id", at.id, "img_path", at.product.images.get(0)));
        }
        if (!gone.isEmpty()) return reply(5, "Some items in your cart are not available right now", "product", gone);
        Bill b = bill(c);
        if (b.couponProblem != null) return reply(6, b.couponProblem, "title", "Coupon " + b.applied.code + " cannot be applied");
        String slotProblem = slotProblem(slot(c.cartSlotId));
        if (slotProblem != null) return reply(7, slotProblem, "title", "Delivery slot not available",
                "description", "Please choose another delivery slot.", "timeslot_id", c.cartSlotId);
        double min = dblSetting("min_order");
        if (b.sell < min) return reply(8, "Minimum order is " + rs(min), "title", "Minimum order " + rs(min),
                "description", "Add items worth " + rs(min - b.sell) + " more to place your order.");
        return reply(1, "Please confirm your order of " + rs(b.grand()) + ", to be paid cash on delivery.");
    }

    Map<String, Object> checkCart(Map<String, String> p) {
        Customer c = who(p);
        return c == null ? reply(0, "Please login first") : check(c);
    }

    Map<String, Object> placeOrder(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first");
        Map<String, Object> verdict = check(c);
        if (!verdict.get("flag").equals(1)) return verdict;
        Bill b = bill(c);
        Address a = cartAddress(c);
        Slot slot = slot(c.cartSlotId);
        Order o = new Order();
        o.id = String.valueOf(orderSeq++);
        o.feedbackId = "FB" + o.id;
        o.custId = c.id; o.placed = now(); o.status = "Placed";
        o.payment = s(p, "payment_method").equalsIgnoreCase("cod") || s(p, "payment_method").isEmpty() ? "Cash on Delivery" : s(p, "payment_method");
        o.name = a.name; o.mobile = a.mobile; o.deliverTo = addressHtml(a);
        o.slotText = slot.when();
        o.mrp = b.mrp; o.sub = b.sell; o.delivery = b.delivery;
        if (b.applied != null) {
            o.couponDiscount = b.coupon;
            o.couponText = "Coupon <b>" + b.applied.code + "</b> saved " + rs(b.coupon);
            couponUses.merge(c.id + "/" + b.applied.id, 1, Integer::sum);
        }
        for (CartLine l : cart(c)) {
            Attr at = attrs.get(l.atrId);
            o.lines.add(orderLine(at, l.qty));
            at.stock -= at.manageStock ? l.qty : 0;
            cartLines.remove(l.id);
        }
        slotBookings.merge(slot.id, 1, Integer::sum);
        a.lastUsed = ++seq;
        c.cartSlotId = ""; c.cartCouponId = "";
        orders.put(o.id, o);
        return reply(1, "Your order #" + o.id + " has been placed successfully", "order_id", o.id);
    }

    OrderLine orderLine(Attr at, int qty) {
        OrderLine ol = new OrderLine();
        ol.id = next(); ol.proId = at.product.id; ol.atrId = at.id; ol.qty = qty;
        ol.name = at.title();
        ol.image = at.product.images.get(0);
        ol.market = at.market; ol.selling = at.selling;
        return ol;
    }

    /** When the store opens next, or null while it is open (settings open_from / open_to, "HH:mm", "24:00" = midnight). */
    LocalDateTime nextOpening() {
        LocalDateTime now = now();
        int from = minutes(settings.get("open_from")), to = minutes(settings.get("open_to")), m = now.getHour() * 60 + now.getMinute();
        if (m >= from && m < to) return null;
        LocalDateTime opens = now.toLocalDate().atStartOfDay().plusMinutes(from);
        return m < from ? opens : opens.plusDays(1);
    }

    // ---------------------------------------------------------------- order/: time slots
    /** A delivery window on a date; its id is "yyyyMMdd-N", N the 1-based window of setting slot_windows. */
    public static class Slot {
        public String id;
        public LocalDate date;
        public int from, to;

        public LocalDateTime start() {
            return date.atStartOfDay().plusMinutes(from);
        }

        /** The day and the window, as HTML (the cart and the order summary render it). */
        public String when() {
            return date.format(DAY_NAME) + "<br>" + label();
        }

        public String label() {
            return LocalTime.MIN.plusMinutes(from).format(CLOCK) + " - " + LocalTime.MIN.plusMinutes(to % 1440).format(CLOCK);
        }
    }

    public synchronized Slot slot(String id) {
        String[] parts = id == null ? new String[0] : id.split("-");
        String[] windows = settings.get("slot_windows").split(",");
        try {
            int n = Integer.parseInt(parts[1]);
            Slot s = new Slot();
            s.id = id;
            s.date = LocalDate.parse(parts[0], YMD);
            String[] w = windows[n - 1].trim().split("-");
            s.from = minutes(w[0]);
            s.to = minutes(w[1]);
            return s;
        } catch (RuntimeException e) {
            return null;
        }
    }

    String slotProblem(Slot s) {
        if (s == null) return "Please select a delivery time slot";
        if (!s.start().minusMinutes(intSetting("slot_cutoff_minutes")).isAfter(now())) return "This time slot has passed";
        if (s.date.isAfter(now().toLocalDate().plusDays(intSetting("slot_days") - 1))) return "This time slot is not open yet";
        if (slotBookings.getOrDefault(s.id, 0) >= intSetting("slot_capacity")) return "This time slot is full";
        return null;
    }

    Map<String, Object> listTimeslots() {
        List<Object> dates = new ArrayList<>();
        int windows = settings.get("slot_windows").split(",").length;
        boolean first = true;
        for (int d = 0; d < intSetting("slot_days"); d++) {
            LocalDate date = now().toLocalDate().plusDays(d);
            List<Object> times = new ArrayList<>();
            for (int w = 1; w <= windows; w++) {
                Slot s = slot(date.format(YMD) + "-" + w);
                if (slotProblem(s) == null) times.add(Json.obj("timeslot_time_id", s.id, "timeslot", s.label(), "is_default", times.isEmpty() && first ? "1" : "0"));
            }
            if (times.isEmpty()) continue;
            dates.add(Json.obj("timeslot_date_id", date.format(YMD), "date", "" + date.getDayOfMonth(),
                    "dayname", date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    "monthname", date.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    "monthno", String.format("%02d", date.getMonthValue()), "year", "" + date.getYear(),
                    "is_default", first ? "1" : "0", "slotstime", times));
            first = false;
        }
        return reply(dates.isEmpty() ? 0 : 1, dates.isEmpty() ? "No delivery slots available right now" : "Time slots", "slotdates", dates);
    }

    Map<String, Object> selectTimeslot(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first");
        Slot s = slot(s(p, "timeslot_id"));
        String problem = slotProblem(s);
        if (problem != null) return reply(0, problem);
        c.cartSlotId = s.id;
        return reply(1, "Delivery slot selected");
    }

    Map<String, Object> removeTimeslot(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first");
        c.cartSlotId = "";
        return reply(1, "Delivery slot removed");
    }

    // ---------------------------------------------------------------- order/: coupons
    Map<String, Object> listCoupons(Map<String, String> p) {
        List<Coupon> live = new ArrayList<>();
        for (Coupon c : coupons.values()) if (c.active && !c.end.isBefore(now().toLocalDate())) live.add(c);
        return page(p, live, "coupon", c -> Json.obj("coupon_id", c.id, "coupon_code", c.code, "coupon_title", c.title,
                "coupon_description", c.description, "min_amt", rs(c.minAmt),
                "discount", c.type.equals("percent") ? num(c.discount) + "%" : rs(c.discount),
                "coupon_type", c.type.equals("percent") ? "Percentage" : "Flat", "usage_per_user", "" + c.perUser,
                "coupon_end_date", c.end.format(DAY), "max_discount_amt", rs(c.type.equals("percent") ? c.maxDiscount : c.discount)),
                "No offers available right now");
    }

    String couponProblem(Coupon cp, Customer c, double subTotal) {
        if (!cp.active) return "This coupon is no longer active";
        if (cp.end.isBefore(now().toLocalDate())) return "This coupon has expired";
        if (subTotal < cp.minAmt) return "Add items worth " + rs(cp.minAmt - subTotal) + " more to use this coupon (minimum " + rs(cp.minAmt) + ")";
        if (couponUses.getOrDefault(c.id + "/" + cp.id, 0) >= cp.perUser) return "You have already used this coupon";
        return null;
    }

    static double discount(Coupon cp, double subTotal) {
        double d = cp.type.equals("percent") ? round(subTotal * cp.discount / 100) : cp.discount;
        if (cp.type.equals("percent") && cp.maxDiscount > 0) d = Math.min(d, cp.maxDiscount);
        return Math.min(d, subTotal);
    }

    Map<String, Object> validateCoupon(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first", "title", "Coupon not applied");
        String id = s(p, "coupon_id"), code = s(p, "coupon_code");
        Coupon cp = id.isEmpty() || id.equals("null") ? null : coupons.get(id);
        for (Coupon x : coupons.values()) if (cp == null && x.code.equalsIgnoreCase(code)) cp = x;
        if (cp == null) return reply(0, "This coupon code is not valid", "title", "Invalid coupon");
        Bill b = bill(c);
        if (b.qty == 0) return reply(0, "Your cart is empty", "title", "Coupon not applied");
        String problem = couponProblem(cp, c, b.sell);
        if (problem != null) return reply(0, problem, "title", "Coupon " + cp.code + " not applied");
        c.cartCouponId = cp.id;
        return reply(1, "Coupon applied successfully", "title", "<b>" + cp.code + "</b> applied", "coupon_amount", rs(discount(cp, b.sell)),
                "sub_title", "savings with this coupon");
    }

    Map<String, Object> removeCoupon(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first");
        c.cartCouponId = "";
        return reply(1, "Coupon removed");
    }

    // ---------------------------------------------------------------- order/: orders
    Map<String, Object> listOrders(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first", "order", List.of());
        if (!s(p, "order_id").isEmpty()) {
            Order o = orders.get(s(p, "order_id"));
            if (o == null || !o.custId.equals(c.id)) return reply(0, "Order not found", "order", List.of());
            return reply(1, "Order details", "order", List.of(orderJson(o)));
        }
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (o.custId.equals(c.id)) mine.add(o);
        mine.sort(Comparator.comparing((Order o) -> o.placed).reversed());
        return page(p, mine, "order", this::orderJson, "You have not placed any orders yet");
    }

    Map<String, Object> orderJson(Order o) {
        List<Object> details = new ArrayList<>();
        for (OrderLine l : o.lines) {
            details.add(Json.obj("order_details_id", l.id, "pro_id", l.proId, "pro_name", l.name, "img_path", l.image,
                    "pro_qty", "Qty: " + l.qty, "selling_price", rs(l.selling * l.qty)));
        }
        double saving = o.mrp - o.sub + o.couponDiscount;
        boolean reviewed = o.feedback.equals("submitted");
        return Json.obj("order_id", o.id, "items", items(o, "<br>"), "status", o.status, "can_reorder", "0",
                "order_date", o.placed.format(STAMP), "grand_total", rs(o.sub - o.couponDiscount + o.delivery), "payment_method", o.payment,
                "name", o.name, "mobile_number", o.mobile, "deliver_to", o.deliverTo, "has_reviewed", reviewed ? "1" : "0",
                "feedback_rating", reviewed ? o.rating : "", "feedback_review", reviewed ? o.review : "",
                "sub_total", rs(o.sub), "total_saving", saving > 0 ? rs(saving) : "", "delivery_charge", o.delivery > 0 ? rs(o.delivery) : "FREE",
                "coupon_string", o.couponText, "timeslot_string", o.slotText, "order_details", details);
    }

    /** The order's lines as "name x qty", joined by sep ("<br>" where the app renders HTML). */
    static String items(Order o, String sep) {
        StringJoiner items = new StringJoiner(sep);
        for (OrderLine l : o.lines) items.add(l.name + " x " + l.qty);
        return items.toString();
    }

    // ---------------------------------------------------------------- address/
    Map<String, Object> listAddresses(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first", "address", List.of());
        List<Address> mine = new ArrayList<>();
        for (Address a : addresses.values()) if (a.custId.equals(c.id)) mine.add(a);
        mine.sort(Comparator.comparing((Address a) -> !a.isDefault));
        return page(p, mine, "address", a -> {
            boolean ok = serviceable(a);
            return Json.obj("address_id", a.id, "name", a.name, "address", addressHtml(a), "is_default", a.isDefault ? "1" : "0",
                    "mobile_number", a.mobile, "is_available", ok ? "1" : "0", "available_string", ok ? "" : "Delivery not available at this location");
        }, "No address found, please add one");
    }

    Map<String, Object> selectAddress(Map<String, String> p) {
        Customer c = who(p);
        Address a = addresses.get(s(p, "address_id"));
        if (c == null) return reply(0, "Please login first");
        if (a == null || !a.custId.equals(c.id)) return reply(0, "Address not found");
        if (!serviceable(a)) return reply(0, "Delivery not available at this location");
        c.cartAddressId = a.id;
        a.lastUsed = ++seq;
        return reply(1, "Delivery address selected");
    }

    Map<String, Object> deleteAddress(Map<String, String> p) {
        Address a = addresses.remove(s(p, "address_id"));
        if (a == null) return reply(0, "Address not found");
        if (a.isDefault) for (Address x : addresses.values()) if (x.custId.equals(a.custId)) { x.isDefault = true; break; }
        for (Customer c : customers.values()) if (c.cartAddressId.equals(a.id)) c.cartAddressId = "";
        return reply(1, "Address deleted successfully");
    }

    Map<String, Object> addAddress(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first");
        Address a = new Address();
        a.custId = c.id;
        String problem = fillAddress(a, p);
        if (problem != null) return reply(0, problem);
        a.id = next();
        boolean first = true;
        for (Address x : addresses.values()) if (x.custId.equals(c.id)) first = false;
        addresses.put(a.id, a);
        if (first || s(p, "is_default").equals("1")) makeDefault(a);
        if (!addresses.containsKey(c.cartAddressId)) c.cartAddressId = a.id;
        return reply(1, "Address added successfully", "address_id", a.id);
    }

    Map<String, Object> editAddress(Map<String, String> p) {
        Address a = addresses.get(s(p, "address_id"));
        if (a == null) return reply(0, "Address not found");
        String problem = fillAddress(a, p);
        if (problem != null) return reply(0, problem);
        if (s(p, "is_default").equals("1")) makeDefault(a);
        return reply(1, "Address updated successfully");
    }

    /** Copies and checks the form fields (the object is changed only if all are good); null or the problem. */
    String fillAddress(Address a, Map<String, String> p) {
        if (s(p, "name").isEmpty()) return "Please enter a name";
        if (s(p, "address").isEmpty()) return "Please enter the address";
        if (!pincodes.containsKey(s(p, "pincode_id"))) return "Please select a pincode";
        if (!s(p, "mobile_number").matches("\\d{10}")) return "Please enter a valid 10 digit mobile number";
        Pincode pin = pincodes.get(s(p, "pincode_id"));
        a.name = s(p, "name"); a.address = s(p, "address"); a.locality = s(p, "locality"); a.pincodeId = pin.id;
        a.city = s(p, "city").isEmpty() ? pin.city : s(p, "city");
        a.state = s(p, "state").isEmpty() ? pin.state : s(p, "state");
        a.mobile = s(p, "mobile_number");
        return null;
    }

    void makeDefault(Address a) {
        for (Address x : addresses.values()) if (x.custId.equals(a.custId)) x.isDefault = x == a;
    }

    Map<String, Object> addressDetails(Map<String, String> p) {
        Address a = addresses.get(s(p, "address_id"));
        Customer c = who(p);
        if (a == null || c != null && !a.custId.equals(c.id)) return reply(0, "Address not found");
        Pincode pin = pincodes.get(a.pincodeId);
        return reply(1, "Address details", "address_id", a.id, "name", a.name, "address", a.address, "locality", a.locality,
                "pincode_id", a.pincodeId, "pincode", pin.pincode, "pincode_name", pincodeName(pin), "city", a.city, "state", a.state,
                "mobile_number", a.mobile, "is_default", a.isDefault ? "1" : "0", "is_available", serviceable(a) ? "1" : "0");
    }

    Map<String, Object> listPincodes(Map<String, String> p) {
        List<Pincode> open = new ArrayList<>();
        for (Pincode pin : pincodes.values()) if (pin.serviceable) open.add(pin);
        return page(p, open, "pincode", pin -> Json.obj("pincode_id", pin.id, "pincode", pin.pincode, "area", pin.area,
                "city", pin.city, "state", pin.state, "pincode_name", pincodeName(pin)), "We do not deliver anywhere yet");
    }

    boolean serviceable(Address a) {
        Pincode pin = pincodes.get(a.pincodeId);
        return pin != null && pin.serviceable;
    }

    static String pincodeName(Pincode pin) {
        return pin.pincode + " - " + pin.area;
    }

    String addressHtml(Address a) {
        Pincode pin = pincodes.get(a.pincodeId);
        return a.address + (a.locality.isEmpty() ? "" : ", " + a.locality) + ",<br>" + a.city + ", " + a.state + " - " + (pin == null ? "" : pin.pincode);
    }

    // ---------------------------------------------------------------- wishlist/
    Map<String, Object> listWishlist(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first", "wishlist", List.of());
        List<Wish> mine = new ArrayList<>();
        for (Wish w : wishlist.values()) if (w.custId.equals(c.id)) mine.add(0, w);
        return page(p, mine, "wishlist", w -> {
            Attr a = attrs.get(w.atrId);
            return Json.obj("wishlist_id", w.id, "pro_id", w.proId, "pro_atr_id", w.atrId, "has_attributes", a.product.hasAttributes() ? "1" : "0",
                    "pro_name", a.product.hasAttributes() ? a.title() : a.product.name, "img_path", a.product.images.get(0),
                    "has_offer", a.product.offer ? "1" : "0", "available_string", why(a), "market_price", num(a.market),
                    "selling_price", num(a.selling), "saving_per", savingPer(a.market, a.selling));
        }, "Your wishlist is empty");
    }

    /** With wishlist_id: removes that row. Otherwise toggles (cust_id, pro_id, pro_atr_id or the first variant). */
    Map<String, Object> toggleWish(Map<String, String> p) {
        if (!s(p, "wishlist_id").isEmpty() && !s(p, "wishlist_id").equals("0"))
            return wishlist.remove(s(p, "wishlist_id")) == null ? reply(0, "This item is not in your wishlist") : reply(1, "Removed from wishlist", "wishlist_id", "0");
        Customer c = who(p);
        Product pr = products.get(s(p, "pro_id"));
        if (c == null) return reply(0, "Please login first");
        if (pr == null) return reply(0, "Product not found");
        Attr a = attrs.get(s(p, "pro_atr_id"));
        if (a == null || a.product != pr) a = pr.attrs.get(0);
        for (Wish w : wishlist.values())
            if (w.custId.equals(c.id) && w.atrId.equals(a.id)) {
                wishlist.remove(w.id);
                return reply(1, "Removed from wishlist", "wishlist_id", "0");
            }
        Wish w = new Wish();
        w.id = next(); w.custId = c.id; w.proId = pr.id; w.atrId = a.id;
        wishlist.put(w.id, w);
        return reply(1, "Added to wishlist", "wishlist_id", w.id);
    }

    // ---------------------------------------------------------------- feedback/
    Map<String, Object> pendingFeedback(Map<String, String> p) {
        Customer c = who(p);
        List<Object> rows = new ArrayList<>();
        if (c != null) for (Order o : orders.values())
            if (o.custId.equals(c.id) && o.feedback.equals("pending")) {
                rows.add(Json.obj("feedback_order_id", o.feedbackId, "order_id", o.id,
                        "delivered_on_string", "Delivered on " + o.delivered.format(STAMP), "order_detail_string", items(o, "\n")));
            }
        return rows.isEmpty() ? reply(0, "No pending feedback", "title", "", "description", "", "feedback_order", rows)
                : reply(1, "Pending feedback", "title", "How was your order?", "description", "Rate your recent deliveries", "feedback_order", rows);
    }

    Map<String, Object> changeFeedback(Map<String, String> p) {
        Customer c = who(p);
        if (c == null) return reply(0, "Please login first");
        String status = s(p, "status"), id = s(p, "feedback_order_id");
        if (status.equals("3")) {
            for (Order o : orders.values()) if (o.custId.equals(c.id) && o.feedback.equals("pending")) o.feedback = "skipped";
            return reply(1, "Feedback skipped");
        }
        Order o = null;
        for (Order x : orders.values()) if (x.custId.equals(c.id) && x.feedbackId.equals(id)) o = x;
        if (o == null || !o.feedback.equals("pending")) return reply(0, "This order is not waiting for feedback");
        if (status.equals("2")) {
            o.feedback = "skipped";
            return reply(1, "Feedback skipped");
        }
        if (!status.equals("1") || !s(p, "feedback_rating").matches("[1-5]")) return reply(0, "Please rate the order from 1 to 5");
        o.feedback = "submitted";
        o.rating = s(p, "feedback_rating"); o.review = s(p, "feedback_review");
        return reply(1, "Thank you for your feedback");
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Object> reply(int flag, String message, Object... kv) {
        Map<String, Object> r = Json.obj("flag", flag, "message", message);
        r.putAll(Json.obj(kv));
        return r;
    }

    /** One page of rows: 1 = rows, 2 = past the end, 0 = none at all (setting page_size). */
    <T> Map<String, Object> page(Map<String, String> p, List<T> all, String key, Function<T, Object> row, String none) {
        int size = intSetting("page_size"), page = 1;
        try {
            page = Math.max(1, Integer.parseInt(s(p, "currentpage")));
        } catch (NumberFormatException e) {
            // page 1
        }
        int from = (page - 1) * size;
        if (all.isEmpty() && page == 1) return reply(0, none, key, List.of());
        if (from >= all.size()) return reply(2, "No more records", key, List.of());
        List<Object> rows = new ArrayList<>();
        for (T t : all.subList(from, Math.min(all.size(), from + size))) rows.add(row.apply(t));
        return reply(1, "Records found", key, rows);
    }

    static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    Customer who(Map<String, String> p) {
        return customers.get(s(p, "cust_id"));
    }

    List<CartLine> cart(Customer c) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine l : cartLines.values()) if (l.custId.equals(c.id)) lines.add(l);
        return lines;
    }

    CartLine line(String custId, String atrId) {
        for (CartLine l : cartLines.values()) if (l.custId.equals(custId) && l.atrId.equals(atrId)) return l;
        return null;
    }

    LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    String next() {
        return String.valueOf(seq++);
    }

    int intSetting(String key) {
        return (int) dblSetting(key);
    }

    double dblSetting(String key) {
        return Double.parseDouble(settings.get(key));
    }

    static int minutes(String hhmm) {
        String[] t = hhmm.trim().split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** 35 -> "35", 35.5 -> "35.50". */
    static String num(double v) {
        v = round(v);
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    static String rs(double v) {
        return "\u20B9" + num(v);
    }

    static String savingPrice(double market, double selling) {
        return market > selling ? rs(market - selling) : "";
    }

    static String savingPer(double market, double selling) {
        return market > selling ? Math.round((market - selling) * 100 / market) + "% OFF" : "";
    }

    static String hash(String password) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 48x48 solid PNG whose colour comes from the name. */
    static byte[] png(String name) throws IOException {
        int w = 48, h = 48, code = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (60 + (code & 0x7f));
                raw[i++] = (byte) (60 + ((code >> 8) & 0x7f));
                raw[i++] = (byte) (60 + ((code >> 16) & 0x7f));
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---------------------------------------------------------------- seed
    /** A JSON value as the app's string: 30.0 -> "30". */
    static String str(Object v) {
        return v == null ? "" : v instanceof Double ? num((Double) v) : v.toString();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        return m.get(key) == null ? List.of() : (List<Map<String, Object>>) m.get(key);
    }

    /** Sets the public fields named by the data file's keys; lists of objects are left to the caller. */
    static <T> T fill(T o, Map<String, Object> m) {
        for (Map.Entry<String, Object> e : m.entrySet()) {
            try {
                java.lang.reflect.Field f = o.getClass().getField(e.getKey());
                Class<?> t = f.getType();
                Object v = e.getValue();
                if (t == String.class) f.set(o, str(v));
                else if (t == double.class) f.setDouble(o, (Double) v);
                else if (t == int.class) f.setInt(o, ((Double) v).intValue());
                else if (t == boolean.class) f.setBoolean(o, (Boolean) v);
                else if (t == LocalDate.class) f.set(o, LocalDate.parse(str(v)));
                else if (t == LocalDateTime.class) f.set(o, LocalDateTime.parse(str(v)));
                else if (t == List.class && !((List<?>) v).isEmpty() && ((List<?>) v).get(0) instanceof String) f.set(o, new ArrayList<>((List<?>) v));
            } catch (NoSuchFieldException ex) {
                // a key read by the caller (password, address, lines)
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    void load(String text) {
        Map<String, Object> data = (Map<String, Object>) Json.parse(text);
        ((Map<String, Object>) data.get("settings")).forEach((k, v) -> settings.put(k, str(v)));
        ((Map<String, Object>) data.get("pages")).forEach((k, v) -> pages.put(k, str(v)));
        ((Map<String, Object>) data.get("contact")).forEach((k, v) -> contact.put(k, str(v)));
        for (Map<String, Object> m : list(data, "pincodes")) fill(new Pincode(), m).into(pincodes);
        for (Map<String, Object> m : list(data, "categories")) fill(new Category(), m).into(categories);
        for (Map<String, Object> m : list(data, "products")) {
            Product pr = fill(new Product(), m);
            for (Map<String, Object> am : list(m, "attrs")) {
                Attr a = fill(new Attr(), am);
                a.product = pr;
                pr.attrs.add(a);
                attrs.put(a.id, a);
            }
            products.put(pr.id, pr);
        }
        for (Map<String, Object> m : list(data, "sliders")) sliders.add(fill(new Slider(), m));
        for (Map<String, Object> m : list(data, "coupons")) fill(new Coupon(), m).into(coupons);
        for (Map<String, Object> m : list(data, "faqCategories")) {
            FaqCategory f = fill(new FaqCategory(), m);
            for (Map<String, Object> q : list(m, "faqs")) f.faqs.add(fill(new Faq(), q));
            faqCategories.put(f.id, f);
        }
    }
}
