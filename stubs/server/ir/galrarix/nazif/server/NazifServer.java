/*
 * start() binds a free loopback port and runs an accept loop on daemon threads, handing each
 * connection to serve(), which reads the request line, headers and body and passes them to
 * respond(). respond() strips any absolute-URL prefix and repeated slashes, merges URL and form
 * parameters into one map and parses a body starting with "{" as JSON. Under the server's lock, it
 * either answers a set error status or calls route(), whose handlers read the seed and change the
 * in-memory lists. The test-facing methods take the same lock and return JSON as copies. port()
 * and baseUrl() read the socket start() opens, so they need start() first.
 */
package ir.galrarix.nazif.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Nazif app's backend, which can't be had here: a small HTTP server on 127.0.0.1
 * answering every path the app calls, with the same envelope
 * {"Status":bool,"Message":string,"Data":...} and the same key names and types.
 * <p>
 * State is kept in memory. What the app reads but never writes (categories, tariffs, shifts,
 * contractors, FAQ, terms...) comes from seed.json beside this file. What the app sends (users,
 * login codes, addresses, orders, tickets, comments, credit) is stored and read back. What the
 * back office would do (order status moves, contractor positions, ticket replies, suggestions,
 * notifications, payments) is done by a test through the public methods below. It sends no SMS:
 * each login code is logged to System.out and readable through {@link #lastCode(String)}.
 * <p>
 * HTTP is a minimal HTTP/1.1 loop on a JDK ServerSocket.
 */
public class NazifServer {
    static final String SEED = "stubs/server/ir/galrarix/nazif/server/seed.json";
    private static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /** Paths whose Data is an object: a failed reply there carries {} rather than []. */
    private static final Set<String> OBJECT_DATA = Set.of("check_nazif_code", "contractorArchiveInfo",
            "credit_info.php", "first_buy.php", "first_buy_female.php", "first_buy_any.php", "lastVersion",
            "contrat_params_new.php", "first_pay_percent.php", "womanIncreasePercent", "checkContratTimeStatus",
            "contractor_group_percent.php", "lastOrderNotCommented", "aboutus", "create_home_order",
            "create_stair_order_hour", "create_office_order", "create_order_furnish", "create_stair_order_contrat",
            "register/address", "sendTicket.php");
    private static final String[] BOOLS = {"glasses", "kitchen", "washing_wall", "carpet_sofa", "elevator", "yard",
            "parking", "dusting_wall", "roof"};
    private static final String[] METERS = {"parking_meter", "yard_meter", "roof_meter", "have_elevator",
            "window_count", "entrance_door", "unit_door_unguard", "unit_door_guard", "secoorit", "priest_count",
            "other_meter1", "other_meter2"};
    private static final String[] PAY_TYPES = {"", "نقدی", "اعتباری", "آنلاین"};
    private static final String[] TRANSACTION_TYPES = {"", "پرداخت آنلاین سفارش", "پرداخت از اعتبار",
            "افزایش اعتبار", "بازگشت وجه", "هدیه معرفی"};
    private static final String[] ACTIONS = {"create_order", "accept_order", "start_go", "start_work", "end_work"};

    private final JSONObject seed;
    private final JSONArray contractors;
    private final SecureRandom random = new SecureRandom();
    private ServerSocket socket;
    private boolean statusFalse;
    private final Map<String, Integer> errorStatus = new HashMap<>();
    private final List<JSONObject> users = new ArrayList<>(), addresses = new ArrayList<>(),
            orders = new ArrayList<>(), tickets = new ArrayList<>(), comments = new ArrayList<>(),
            freeComments = new ArrayList<>(), transactions = new ArrayList<>(), notifications = new ArrayList<>();
    private final Map<String, String> pendingCodes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<Integer, Set<Integer>> added = new HashMap<>(), hidden = new HashMap<>();
    private int addressIds, ticketIds, messageIds;

    public NazifServer() {
        seed = parse(readSeed());
        contractors = seed.optJSONArray("contractors");
    }

    // ---------------------------------------------------------------- lifecycle

    public synchronized void start() {
        try {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "NazifServer");
            t.setDaemon(true);
            return t;
        });
        ServerSocket listening = socket;
        pool.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket c = listening.accept();
                    pool.execute(() -> serve(c));
                } catch (IOException e) {
                    if (!listening.isClosed()) e.printStackTrace();
                }
            }
        });
        System.out.println("NazifServer: listening on " + baseUrl());
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** "http://127.0.0.1:PORT/", to be set as GlobalData.BaseURL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- test-facing state

    /** Makes every JSON reply Status:false (as a failing backend would). */
    public synchronized void setStatusFalse(boolean on) {
        statusFalse = on;
    }

    /** Makes the path (after "api/") answer the HTTP status with an empty body; 0 makes it answer again. */
    public synchronized void setErrorStatus(String path, int status) {
        if (status == 0) errorStatus.remove(path);
        else errorStatus.put(path, status);
    }

    public synchronized JSONObject seed() {
        return copy(seed);
    }

    /** The last one-time code made for this mobile by login_customer.php, or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized JSONObject user(int id) {
        JSONObject u = userById(id);
        return u == null ? null : copy(u);
    }

    public synchronized JSONObject userByMobile(String mobile) {
        for (JSONObject u : users) if (u.optString("mobile").equals(mobile)) return copy(u);
        return null;
    }

    /** The last device token set_token.php stored for this user, or null. */
    public synchronized String token(int userId) {
        JSONObject u = userById(userId);
        return u == null || !u.has("token") ? null : u.optString("token");
    }

    public synchronized int credit(int userId) {
        JSONObject u = userById(userId);
        return u == null ? 0 : u.optInt("credit");
    }

    public synchronized void setCredit(int userId, int amount) {
        set(need(userById(userId), "user " + userId), "credit", amount);
    }

    /** The user's addresses (both kinds; "additional" tells them apart). */
    public synchronized JSONArray addresses(int userId) {
        return copyAll(filter(addresses, "user_id", userId));
    }

    /** Adds an address of the other table (customer/additional/addresses), as the back office would. */
    public synchronized int addAdditionalAddress(int userId, String shortAddress, String fullAddress, String phone,
                                                 double lat, double lng, String nearbyStation) {
        JSONObject a = o("address_id", ++addressIds, "user_id", userId, "address_name", shortAddress,
                "address", fullAddress, "phone", phone, "lat", lat, "long", lng, "nearby_station", nearbyStation,
                "area", 0, "additional", true);
        addresses.add(a);
        return a.optInt("address_id");
    }

    public synchronized JSONArray ordersOf(int userId) {
        return copyAll(filter(orders, "customer_id", userId));
    }

    /** The stored order: every field of the create body plus order_id, service_id, status, contractor_id... */
    public synchronized JSONObject order(int id) {
        JSONObject o = orderById(id);
        return o == null ? null : copy(o);
    }

    /**
     * Moves an order to a status (0 waiting, 1 accepted, 2 on the way, 3 working, 4 finished, 5
     * cancelled) and adds the push-style notification row. 1-4 without a contractor assign the first one.
     */
    public synchronized void setOrderStatus(int orderId, int status) {
        JSONObject o = need(orderById(orderId), "order " + orderId);
        if (status >= 1 && status <= 4 && o.optInt("contractor_id") == 0)
            set(o, "contractor_id", contractors.optJSONObject(0).optInt("contractor_id"));
        if (status >= 1) set(o, "suggestions", new JSONArray());
        set(o, "status", status);
        if (status >= 1 && status <= 4) orderNote(o, ACTIONS[status]);
    }

    public synchronized void assignContractor(int orderId, int contractorId) {
        JSONObject o = need(orderById(orderId), "order " + orderId);
        need(contractor(contractorId, null), "contractor " + contractorId);
        set(o, "contractor_id", contractorId);
        set(o, "suggestions", new JSONArray());
    }

    public synchronized void setConfirmedByCompany(int orderId, boolean confirmed) {
        set(need(orderById(orderId), "order " + orderId), "confirm_order_by_company", confirmed);
    }

    /** Adds a contractor to an order's suggestions (api/suggested/contractors). */
    public synchronized void suggestContractor(int orderId, int contractorId) {
        JSONObject o = need(orderById(orderId), "order " + orderId);
        need(contractor(contractorId, null), "contractor " + contractorId);
        o.optJSONArray("suggestions").put(contractorId);
    }

    public synchronized void setContractorLocation(int contractorId, double lat, double lng) {
        JSONObject c = need(contractor(contractorId, null), "contractor " + contractorId);
        set(c, "lat", lat);
        set(c, "long", lng);
    }

    /** Marks an hour (7..24) of a Gregorian yyyy-MM-dd day busy for contractor/freeTime. */
    public synchronized void setContractorBusy(int contractorId, String date, int hour) {
        JSONObject c = need(contractor(contractorId, null), "contractor " + contractorId);
        c.optJSONArray("busy").put(o("date", date, "hours", new JSONArray().put(hour)));
    }

    /** The date-range surcharge tariff/additional/percents gives (dates yyyy-MM-dd), as the back office sets it. */
    public synchronized void setDatePercent(int percent, String from, String to) {
        set(seed, "additional_date_percents", new JSONArray().put(o("tariff_additional_percent", percent,
                "date_from", from, "date_to", to)));
    }

    /** The contractor ids contractors_list.php shows this user. */
    public synchronized List<Integer> myContractors(int userId) {
        return new ArrayList<>(myList(userId));
    }

    /** The user's tickets, each with its "messages". */
    public synchronized JSONArray tickets(int userId) {
        return copyAll(filter(tickets, "user_id", userId));
    }

    /** A staff reply to a ticket, as the back office would write it. */
    public synchronized void answerTicket(int ticketId, String text) {
        JSONObject t = need(find(tickets, "ticket_id", ticketId), "ticket " + ticketId);
        t.optJSONArray("messages").put(message("پشتیبانی نظیف", text, true));
    }

    public synchronized JSONArray comments() {
        return copyAll(comments);
    }

    /** Free comments sent through free_comment.php, approved or not. */
    public synchronized JSONArray freeComments() {
        return copyAll(freeComments);
    }

    public synchronized void approveFreeComment(int id) {
        set(need(find(freeComments, "id", id), "free comment " + id), "approved", true);
    }

    /** An admin message for notification.php. */
    public synchronized void addNotification(int userId, String text) {
        notifications.add(o("user_id", userId, "admin_message", text, "json", "", "reg_date", today(),
                "reg_time", now()));
    }

    /**
     * What the payment gateway does on success (pay.php): payType 1 pays an order, 3 tops up credit.
     * Returns the tracking number.
     */
    public synchronized String pay(int userId, int orderId, int amount, int payType) {
        JSONObject u = need(userById(userId), "user " + userId);
        String track = String.valueOf(10000000 + random.nextInt(90000000));
        if (payType == 3) {
            set(u, "credit", u.optInt("credit") + amount);
            transaction(userId, 3, amount, "افزایش اعتبار از درگاه", track, 0);
        } else {
            JSONObject o = need(orderById(orderId), "order " + orderId);
            set(o, "pay_status", true);
            transaction(userId, 1, amount, "پرداخت سفارش شماره " + orderId, track, orderId);
        }
        return track;
    }

    // ---------------------------------------------------------------- HTTP

    private record Raw(String type, byte[] bytes, int status) {
        Raw(String type, byte[] bytes) {
            this(type, bytes, 200);
        }
    }

    /** One connection: HTTP/1.1 requests (keep-alive, Content-Length or chunked bodies), each answered 200 or its set error status. */
    private void serve(Socket c) {
        try (c; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream out = c.getOutputStream()) {
            for (String line; (line = readLine(in)) != null; ) {
                // METHOD target HTTP/1.1; a target with raw spaces or UTF-8 is taken whole.
                line = line.trim();
                int a = line.indexOf(' '), z = line.lastIndexOf(' ');
                if (a < 0) continue;
                String[] rl = z > a ? new String[]{line.substring(0, a), line.substring(a + 1, z).trim(), line.substring(z + 1)}
                        : new String[]{line.substring(0, a), line.substring(a + 1)};
                Map<String, String> h = new HashMap<>();
                for (String l; (l = readLine(in)) != null && !l.isEmpty(); ) {
                    int i = l.indexOf(':');
                    if (i > 0) h.put(l.substring(0, i).trim().toLowerCase(), l.substring(i + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(h.get("expect")))
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                Raw r = respond(rl[0], rl[1], readBody(in, h));
                boolean close = "close".equalsIgnoreCase(h.get("connection")) || (rl.length > 2 && rl[2].equals("HTTP/1.0"));
                out.write(("HTTP/1.1 " + r.status() + (r.status() == 200 ? " OK" : " Error") + "\r\nContent-Type: " + r.type() + "\r\nContent-Length: " + r.bytes().length
                        + (close ? "\r\nConnection: close" : "") + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!rl[0].equals("HEAD")) out.write(r.bytes());
                out.flush();
                if (close) break;
            }
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (ch != '\r') b.write(ch);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
        if (h.containsKey("content-length")) return in.readNBytes(Integer.parseInt(h.get("content-length")));
        if (!"chunked".equalsIgnoreCase(h.get("transfer-encoding"))) return new byte[0];
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in))
            b.write(in.readNBytes(n));
        while (!readLine(in).isEmpty()) ;
        return b.toByteArray();
    }

    private Raw respond(String method, String target, byte[] bytes) {
        Object reply;
        try {
            if (target.startsWith("http://") || target.startsWith("https://"))
                target = target.substring(target.indexOf('/', target.indexOf("//") + 2) < 0 ? target.length()
                        : target.indexOf('/', target.indexOf("//") + 2));
            int qm = target.indexOf('?');
            String rawQuery = qm < 0 ? null : target.substring(qm + 1);
            // "//api/x" is the same path as "api/x".
            String path = decode((qm < 0 ? target : target.substring(0, qm)).replaceAll("/{2,}", "/").replaceFirst("^/", ""));
            Map<String, String> q = query(rawQuery);
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            JSONObject body = text.startsWith("{") ? parse(text) : new JSONObject();
            if (!text.isEmpty() && !text.startsWith("{")) q.putAll(query(text));
            synchronized (this) {
                Integer error = errorStatus.get(path.startsWith("api/") ? path.substring(4) : path);
                if (error != null) return new Raw("text/plain", new byte[0], error);
                reply = route(path, q, body);
                String p = path.startsWith("api/") ? path.substring(4) : path;
                if (reply instanceof JSONObject r && !r.optBoolean("Status") && OBJECT_DATA.contains(p)
                        && r.optJSONArray("Data") != null) set(r, "Data", new JSONObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("خطای سرور: " + e.getMessage());
        }
        return reply instanceof Raw raw ? raw
                : new Raw("application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String path, Map<String, String> q, JSONObject b) {
        if (path.equals("website") || path.startsWith("website/")) return html(seed.optJSONObject("pages")
                .optString(q.getOrDefault("page_id", ""), "<html><body>صفحه یافت نشد</body></html>"));
        if (!path.startsWith("api/")) return fail("مسیر نامعتبر است");
        String p = path.substring(4);
        if (p.startsWith("contractor/img/")) return new Raw("image/png", PNG);
        if (p.equals("pay.php")) return payPage(q);
        if (statusFalse) return fail("سرور در دسترس نیست");
        if (p.startsWith("suggested/contractors/")) return suggested(num(p.substring(22)));
        if (p.startsWith("customer/additional/addresses/")) return additionalAddresses(num(p.substring(30)));
        return switch (p) {
            // login / profile / invite
            case "login_customer.php" -> login(q.getOrDefault("mobile", ""), q.getOrDefault("invitation_code", ""));
            case "check_login_customer.php" -> checkLogin(q.getOrDefault("mobile", ""), q.getOrDefault("code", ""));
            case "set_token.php" -> setToken(q);
            case "user_profile.php" -> userProfile(qi(q, "user_id"));
            case "edit_profile.php" -> editProfile(q);
            case "credit_info.php" -> withUser(qi(q, "user_id"), u -> ok(o("credit", u.optInt("credit"))));
            case "first_pay_percent.php" -> ok(seed.opt("first_pay_percent"));
            // home screen / misc / info pages
            case "lastVersion" -> ok(seed.opt("last_version"));
            case "phones.php" -> ok(seed.opt("phones"));
            case "first_buy.php" -> ok(seed.opt("first_buy"));
            case "first_buy_female.php" -> ok(seed.opt("first_buy_female"));
            case "first_buy_any.php" -> ok(seed.opt("first_buy_any"));
            case "notification.php" -> notificationList(qi(q, "user_id"));
            case "lastOrderNotCommented" -> lastOrderNotCommented(qi(q, "customer_id"));
            case "faq" -> ok(seed.opt("faq"));
            case "terms/conditions" -> ok(seed.opt("terms"));
            case "aboutus" -> ok(seed.opt("about_us"));
            // order set-up and pricing data
            case "category4.php" -> ok(seed.opt("categories"));
            case "tarefe.php" -> ok(seed.opt("tarefe"));
            case "womanIncreasePercent" -> ok(seed.opt("woman_increase_percent"));
            case "checkContratTimeStatus" -> ok(seed.opt("contrat_time_status"));
            case "contractor_group_percent.php" -> ok(seed.opt("group_percent"));
            case "work_shifts.php" -> ok(seed.opt("work_shifts"));
            case "contrat_params_new.php" -> ok(seed.opt("contrat_params"));
            case "clean_stairs_contrat.php" -> ok(seed.opt("clean_stairs_contrat"));
            case "clean_stairs_timing.php" -> ok(seed.opt("clean_stairs_timing"));
            case "contrat/time/list" -> ok(seed.opt("contrat_time_list"));
            case "timing/contrat/list" -> ok(seed.opt("timing_contrat_list"));
            case "tariff/additional/percents" -> ok(seed.opt("additional_date_percents"));
            case "square/locations" -> ok(seed.opt("square_locations"));
            case "square/location/percents" -> ok(seed.opt("location_percents"));
            case "clean_home.php" -> ok(seed.opt("clean_home"));
            case "clean_company_params.php" -> ok(seed.opt("clean_company_params"));
            case "check_discounts.php" -> checkDiscount(qi(q, "user_id"), q.getOrDefault("code", ""));
            case "contractor/freeTime" -> freeTime(q);
            // orders
            case "create_home_order" -> createOrder(1, b);
            case "create_stair_order_hour" -> createOrder(2, b);
            case "create_stair_order_contrat" -> createOrder(3, b);
            case "create_office_order" -> createOrder(4, b);
            case "create_order_furnish" -> createOrder(5, b);
            case "user_order_history.php" -> history(qi(q, "user_id"));
            case "contractor/order_details.php" -> withOrder(qi(q, "order_id"), o -> ok(new JSONArray().put(details(o))));
            case "cancel_order.php" -> withOrder(qi(q, "order_id"), this::cancel);
            case "change_contractor.php" -> withOrder(qi(q, "order_id"), this::changeContractor);
            case "contractor/getLocation.php" -> withOrder(qi(q, "order_id"), this::location);
            case "set_online_transactions_errors.php" -> withOrder(qi(q, "order_id"), o -> ok(new JSONArray()));
            // suggested contractors
            case "suggested/contractor/assign" -> assign(qi(q, "contractor_id"), qi(q, "order_id"));
            case "update/amount/level" -> updateAmountLevel(b);
            // addresses
            case "addressList.php" -> addressList(qi(q, "user_id"));
            case "delAddress.php" -> deleteAddress(qi(q, "address_id"));
            case "register/address" -> saveAddress(b, true);
            case "update/address" -> saveAddress(b, false);
            // contractors
            case "check_nazif_code" -> checkNazifCode(q.getOrDefault("nazif_code", ""));
            case "add_contractor_to_list.php" -> addContractor(q);
            case "del_contractor_from_list.php" -> delContractor(q);
            case "contractors_list.php" -> contractorsList(qi(q, "customer_id"));
            case "contractor/profile.php" -> withContractor(contractor(qi(q, "user_id"), null), c -> ok(new JSONArray()
                    .put(o("contractor_id", c.optInt("contractor_id"), "fname", c.optString("fname"),
                            "lname", c.optString("lname"), "nazif_code", c.optString("nazif_code"),
                            "mobile", c.optString("mobile")))));
            case "contractor/getContractorId.php" -> withContractor(contractor(0, q.get("nazif_code")),
                    c -> ok(new JSONArray().put(o("nazifkar_id", c.optInt("contractor_id")))));
            case "contractorArchiveInfo" -> withContractor(contractor(qi(q, "contractorid"), null), this::archive);
            // tickets
            case "departments.php" -> ok(seed.opt("departments"));
            case "sendTicket.php" -> sendTicket(q);
            case "ticketsList.php" -> ticketList(qi(q, "user_id"));
            case "ticketAnswers.php" -> ticketAnswers(qi(q, "ticket_id"));
            // comments / rating
            case "register_comment.php" -> registerComment(q);
            case "arzyabi_questions.php" -> ok(seed.opt("arzyabi_questions"));
            case "free_comment.php" -> freeComment(q);
            case "free_comments_list.php" -> freeCommentList();
            // credit / transactions
            case "contractor/financial_turnover.php" -> withUser(qi(q, "user_id"), u -> ok(o("data",
                    transactionRows(u.optInt("id")))));
            default -> fail("مسیر نامعتبر است: " + p);
        };
    }

    // ---------------------------------------------------------------- login / profile

    private JSONObject login(String mobile, String invitation) {
        if (!mobile.matches("09\\d{9}")) return fail("شماره موبایل معتبر نیست");
        JSONObject u = null;
        for (JSONObject x : users) if (x.optString("mobile").equals(mobile)) u = x;
        if (u == null) {
            u = o("id", users.size() + 1, "mobile", mobile, "fname", "", "lname", "", "invite_code", newInviteCode(),
                    "inviter_id", 0, "credit", seed.optJSONObject("credit").optInt("initial_credit"));
            users.add(u);
        }
        if (!invitation.isBlank()) set(u, "pending_invitation", invitation.trim()); // linked once the code checks
        String code = String.valueOf(10000 + random.nextInt(90000));
        pendingCodes.put(mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("NazifServer: login code for " + mobile + " is " + code);
        JSONObject r = envelope(true, "کد تایید ارسال شد", new JSONArray());
        set(r, "invite_code", u.optString("invite_code"));
        return r;
    }

    private JSONObject checkLogin(String mobile, String code) {
        String want = pendingCodes.get(mobile);
        if (want == null || !want.equals(code.trim())) return fail("کد وارد شده صحیح نیست");
        pendingCodes.remove(mobile);
        JSONObject u = null;
        for (JSONObject x : users) if (x.optString("mobile").equals(mobile)) u = x;
        linkInviter(u, u.optString("pending_invitation"));
        u.remove("pending_invitation");
        return ok(new JSONArray().put(profile(u)), "ورود با موفقیت انجام شد");
    }

    private JSONObject setToken(Map<String, String> q) {
        return withUser(qi(q, "user_id"), u -> {
            set(u, "token", q.getOrDefault("device_token", ""));
            set(u, "platform", q.getOrDefault("platform", ""));
            return ok(new JSONArray());
        });
    }

    private JSONObject userProfile(int id) {
        return withUser(id, u -> ok(new JSONArray().put(profile(u))));
    }

    private JSONObject editProfile(Map<String, String> q) {
        return withUser(qi(q, "user_id"), u -> {
            String f = q.getOrDefault("fname", "").trim(), l = q.getOrDefault("lname", "").trim();
            String m = q.getOrDefault("mobile", "").trim();
            if (f.isEmpty() || l.isEmpty()) return fail("نام و نام خانوادگی الزامی است");
            if (m.matches("09\\d{9}") && !m.equals(u.optString("mobile"))) {
                for (JSONObject x : users) if (x.optString("mobile").equals(m)) return fail("این شماره موبایل قبلا ثبت شده است");
                set(u, "mobile", m);
            }
            set(u, "fname", f);
            set(u, "lname", l);
            linkInviter(u, q.getOrDefault("invite_code", "").trim());
            return ok(new JSONArray().put(profile(u)), "پروفایل با موفقیت ذخیره شد");
        });
    }

    private static JSONObject profile(JSONObject u) {
        return o("id", u.optInt("id"), "fname", u.optString("fname"), "lname", u.optString("lname"),
                "mobile", u.optString("mobile"), "invite_code", u.optString("invite_code"));
    }

    /** Records the inviter once (never oneself) and gives both the seed's rewards. */
    private void linkInviter(JSONObject u, String code) {
        if (code.isEmpty() || u.optInt("inviter_id") != 0) return;
        JSONObject inviter = null;
        for (JSONObject x : users) if (x.optString("invite_code").equalsIgnoreCase(code)) inviter = x;
        if (inviter == null || inviter == u) return;
        set(u, "inviter_id", inviter.optInt("id"));
        JSONObject c = seed.optJSONObject("credit");
        reward(inviter, c.optInt("inviter_reward"), "هدیه معرفی " + u.optString("mobile"));
        reward(u, c.optInt("invited_reward"), "هدیه ثبت نام با کد معرف");
    }

    private void reward(JSONObject u, int amount, String description) {
        if (amount <= 0) return;
        set(u, "credit", u.optInt("credit") + amount);
        transaction(u.optInt("id"), 5, amount, description, "", 0);
    }

    private String newInviteCode() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 6; i++) s.append(abc.charAt(random.nextInt(abc.length())));
            boolean taken = false;
            for (JSONObject x : users) taken |= x.optString("invite_code").equals(s.toString());
            if (!taken) return s.toString();
        }
    }

    // ---------------------------------------------------------------- home screen

    private JSONObject notificationList(int userId) {
        return withUser(userId, u -> {
            JSONArray a = new JSONArray();
            for (JSONObject n : filter(notifications, "user_id", userId))
                a.put(o("admin_message", n.optString("admin_message"), "json", n.optString("json"),
                        "reg_date", n.optString("reg_date"), "reg_time", n.optString("reg_time")));
            return ok(a);
        });
    }

    private JSONObject lastOrderNotCommented(int userId) {
        JSONObject last = null;
        for (JSONObject o : filter(orders, "customer_id", userId))
            if (o.optInt("status") == 4 && !o.optBoolean("commented")) last = o;
        return last == null ? fail("سفارش بدون نظری وجود ندارد") : ok(o("order_id", last.optInt("order_id")));
    }

    // ---------------------------------------------------------------- pricing data

    private JSONObject checkDiscount(int userId, String code) {
        return withUser(userId, u -> {
            JSONObject d = discount(code.trim());
            if (d == null) return fail("کد تخفیف معتبر نیست");
            for (JSONObject o : filter(orders, "customer_id", userId))
                if (o.optInt("discount_id") == d.optInt("discount_id") && o.optInt("status") != 5)
                    return fail("این کد تخفیف قبلا استفاده شده است");
            return ok(new JSONArray().put(o("discount_type", d.optInt("discount_type"), "amount", d.optInt("amount"),
                    "discount_id", d.optInt("discount_id"))));
        });
    }

    private JSONObject discount(String code) {
        JSONArray a = seed.optJSONArray("discounts");
        for (int i = 0; i < a.length(); i++)
            if (a.optJSONObject(i).optString("code").equalsIgnoreCase(code) && !code.isEmpty()) return a.optJSONObject(i);
        return null;
    }

    /** Busy hours of a contractor per day, from its orders and the seed; dates in the app's Jalali yyyy-M-d. */
    private JSONObject freeTime(Map<String, String> q) {
        JSONObject c = contractor(qi(q, "contractor_id"), q.get("nazif_code"));
        if (c == null) return fail("نظیف کار یافت نشد");
        int id = c.optInt("contractor_id");
        Map<String, Set<Integer>> busy = new TreeMap<>();
        JSONArray seeded = c.optJSONArray("busy");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject b = seeded.optJSONObject(i);
            for (int h = 0; h < b.optJSONArray("hours").length(); h++)
                busy.computeIfAbsent(b.optString("date"), k -> new TreeSet<>()).add(b.optJSONArray("hours").optInt(h));
        }
        for (JSONObject o : orders) {
            if (o.optInt("contractor_id") != id || o.optInt("status") == 5) continue;
            int start = num(o.optString("work_shift").split(":")[0]);
            for (int h = start; h < start + Math.max(1, o.optInt("work_time")); h++)
                busy.computeIfAbsent(o.optString("order_date"), k -> new TreeSet<>()).add(h);
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, Set<Integer>> e : busy.entrySet()) {
            JSONObject row = o("date", jalali(e.getKey()));
            for (int h = 7; h <= 24; h++) set(row, "h" + h, e.getValue().contains(h) ? "false" : "true");
            rows.put(row);
        }
        return ok(rows);
    }

    /** HelperCalendar.g2jNew's own walk, so the day strings match the app's exactly. */
    static String jalali(String gregorian) {
        long ms;
        try {
            ms = new SimpleDateFormat("yyyy-MM-dd").parse(gregorian).getTime();
        } catch (Exception e) {
            return gregorian;
        }
        int[] months = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};
        long day = ms / 86400000L - 18;
        int month = 10, year = 1348;
        while (day > months[month] + (month == 11 && (year - 1347) % 4 == 0 ? 1 : 0)) {
            day -= months[month];
            month++;
            if (month == 12) {
                if ((year - 1347) % 4 == 0) day -= 1;
                year++;
                month = 0;
            }
        }
        return year + "-" + (month + 1) + "-" + day;
    }

    // ---------------------------------------------------------------- orders

    private static final String[] SERVICE_NAMES = {"", "نظافت منزل", "نظافت راه‌پله ساعتی", "نظافت راه‌پله قراردادی",
            "نظافت اداری", "پذیرایی مجالس"};

    private JSONObject createOrder(int serviceId, JSONObject b) {
        JSONObject u = userById(b.optInt("customer_id"));
        if (u == null) return fail("کاربر یافت نشد");
        if (b.optString("order_date").isEmpty() || b.optString("address").isEmpty())
            return fail("تاریخ و آدرس سفارش الزامی است");
        JSONObject o = copy(b);
        int price = b.optInt("price");
        String code = b.optString("nazif_code", "0").trim();
        JSONObject c = code.isEmpty() || code.equals("0") ? null : contractor(0, code);
        if (c == null && !code.isEmpty() && !code.equals("0")) return fail("کد نظیف کار معتبر نیست");
        if (b.optInt("pay_type") == 2 && u.optInt("credit") < price)
            return fail("جمع هزینه سفارش بیشتر از مبلغ اعتبار است");
        int id = orders.size() + 1;
        set(o, "order_id", id);
        set(o, "service_id", serviceId);
        set(o, "service_name", serviceName(serviceId));
        set(o, "status", 0);
        set(o, "contractor_id", c == null ? 0 : c.optInt("contractor_id"));
        set(o, "work_shift", b.optString(b.has("order_time") ? "order_time" : "shift"));
        set(o, "work_time", b.has("work_time") ? (int) Math.ceil(b.optDouble("work_time"))
                : contractHours(price, b.optInt("group_id", 2)));
        set(o, "pay_status", false);
        set(o, "confirm_order_by_company", false);
        set(o, "commented", false);
        set(o, "suggestions", new JSONArray());
        set(o, "created", today() + " " + now());
        if (b.optInt("pay_type") == 2) {
            set(u, "credit", u.optInt("credit") - price);
            set(o, "pay_status", true);
            transaction(u.optInt("id"), 2, price, "پرداخت سفارش شماره " + id + " از اعتبار", "", id);
        }
        orders.add(o);
        return ok(o("order_id", id), "سفارش شما با موفقیت ثبت شد");
    }

    private String serviceName(int serviceId) {
        JSONArray a = seed.optJSONArray("services");
        for (int i = 0; i < a.length(); i++)
            if (a.optJSONObject(i).optInt("service_id") == serviceId) return a.optJSONObject(i).optString("service_name");
        return SERVICE_NAMES[serviceId];
    }

    /** Hours of a contract stair order: the app's GeneralUtil.ContoratServiceTime over contrat/time/list. */
    private int contractHours(int price, int level) {
        JSONArray a = seed.optJSONArray("contrat_time_list");
        for (int i = 0; i < a.length(); i++) {
            JSONObject r = a.optJSONObject(i);
            if (price >= num(r.optString("price_from")) && price < num(r.optString("price_to")) && r.optInt("levelid") == level)
                return (int) Math.ceil(Double.parseDouble(r.optString("hour")));
        }
        return 2;
    }

    private JSONObject history(int userId) {
        return withUser(userId, u -> {
            JSONArray a = new JSONArray();
            for (JSONObject o : filter(orders, "customer_id", userId))
                a.put(o("order_id", o.optInt("order_id"), "status", o.optInt("status"),
                        "service_name", o.optString("service_name"), "service_date", o.optString("order_date"),
                        "work_shift", o.optString("work_shift"), "address", o.optString("address"),
                        "price", o.optInt("price"), "work_time", o.optInt("work_time"),
                        "pay_type", payTypeName(o.optInt("pay_type")), "pay_status", o.optBoolean("pay_status")));
            return ok(a);
        });
    }

    private static String payTypeName(int t) {
        return t >= 1 && t <= 3 ? PAY_TYPES[t] : String.valueOf(t);
    }

    /** One order as contractor/order_details.php returns it: every key, for every service. */
    private JSONObject details(JSONObject o) {
        JSONObject d = copy(o);
        d.remove("suggestions");
        d.remove("commented");
        d.remove("created");
        d.remove("unit_count");
        d.remove("shift");
        JSONObject u = userById(o.optInt("customer_id"));
        set(d, "customer_name", u == null ? "" : (u.optString("fname") + " " + u.optString("lname")).trim());
        set(d, "customer_phone", o.optString("phone"));
        set(d, "order_time", o.optString("work_shift"));
        set(d, "comment", o.optString("description"));
        set(d, "lat", o.optDouble("lat", 0));
        set(d, "long", o.optDouble("long", 0));
        set(d, "price", o.optInt("price"));
        set(d, "gender", o.optInt("gender", 2));
        set(d, "floor_count", o.optInt("floor_count"));
        set(d, "unit_in_each_floor", (int) o.optDouble("unit_count", 0));
        set(d, "work_meter", o.has("work_meter") ? o.optInt("work_meter") : "");
        for (String k : BOOLS) set(d, k, o.optBoolean(k, false));
        for (String k : METERS) set(d, k, o.has(k) ? o.optInt(k) : "");
        set(d, "register_date_contractor", "");
        set(d, "register_time_contractor", "");
        JSONObject c = contractor(o.optInt("contractor_id"), null);
        set(d, "nazif_code", c == null ? JSONObject.NULL : c.optString("nazif_code"));
        set(d, "contractor_name", c == null ? "" : c.optString("fname") + " " + c.optString("lname"));
        set(d, "contractor_mobile", c == null ? "" : c.optString("mobile"));
        set(d, "contractor_rate", c == null ? JSONObject.NULL : c.optDouble("rate"));
        set(d, "contractor_img", c == null ? "" : c.optString("image"));
        set(d, "contractor_img_baseUrl", baseUrl() + "api/contractor/img");
        set(d, "base_url", baseUrl() + "api/contractor/img/");
        set(d, "confirm_by_company", o.optBoolean("confirm_order_by_company"));
        return d;
    }

    private JSONObject cancel(JSONObject o) {
        int s = o.optInt("status");
        if (s == 4 || s == 5) return fail("این سفارش قابل لغو نیست");
        set(o, "status", 5);
        set(o, "suggestions", new JSONArray());
        // Messages (MessageAdapter) shows a "create_order" row as this order's cancellation.
        orderNote(o, "create_order");
        JSONObject u = userById(o.optInt("customer_id"));
        if (o.optBoolean("pay_status") && u != null) {
            set(u, "credit", u.optInt("credit") + o.optInt("price"));
            set(o, "pay_status", false);
            transaction(u.optInt("id"), 4, o.optInt("price"), "بازگشت وجه سفارش لغو شده " + o.optInt("order_id"), "",
                    o.optInt("order_id"));
        }
        return ok(new JSONArray(), "سفارش لغو شد");
    }

    private JSONObject changeContractor(JSONObject o) {
        if (o.optInt("status") != 1) return fail("تغییر نظیف کار فقط برای سفارش پذیرفته شده ممکن است");
        set(o, "contractor_id", 0);
        set(o, "status", 0);
        return ok(new JSONArray(), "درخواست تغییر نظیف کار ثبت شد");
    }

    private JSONObject location(JSONObject o) {
        JSONObject c = contractor(o.optInt("contractor_id"), null);
        if (c == null) return fail("نظیف کاری برای این سفارش تعیین نشده است");
        return ok(new JSONArray().put(o("lat", c.optDouble("lat"), "long", c.optDouble("long"))));
    }

    private void orderNote(JSONObject o, String action) {
        notifications.add(o("user_id", o.optInt("customer_id"), "admin_message", "",
                "json", o("action", action, "order_id", o.optInt("order_id")).toString(),
                "reg_date", today(), "reg_time", now()));
    }

    // ---------------------------------------------------------------- suggested contractors

    private JSONObject suggested(int userId) {
        JSONArray a = new JSONArray();
        int rg = seed.optInt("reduce_percent_good_level");
        for (JSONObject o : filter(orders, "customer_id", userId)) {
            JSONArray s = o.optJSONArray("suggestions");
            if (o.optInt("status") != 0 || o.optInt("contractor_id") != 0 || s.length() == 0) continue;
            JSONArray list = new JSONArray();
            for (int i = 0; i < s.length(); i++) {
                JSONObject c = contractor(s.optInt(i), null);
                JSONArray levels = new JSONArray(), cc = new JSONArray();
                for (String g : c.optString("groups").split("@")) if (!g.isEmpty()) levels.put(g);
                JSONArray cm = c.optJSONArray("comments");
                for (int k = 0; cm != null && k < cm.length(); k++) cc.put(o("comment", cm.optString(k)));
                list.put(o("contractor_id", c.optInt("contractor_id"), "f_name", c.optString("fname"),
                        "l_name", c.optString("lname"), "nazif_code", c.optString("nazif_code"),
                        "image", c.optString("image"), "rate", c.optDouble("rate"),
                        "nazif_activity_hours", c.optInt("activity_hours"), "service_price", String.valueOf(o.optInt("price")),
                        "contractor_message", c.optString("message").isEmpty() ? JSONObject.NULL : c.optString("message"),
                        "customers_comments", cc, "contractor_levels", levels,
                        "order_level", String.valueOf(o.optInt("group_id", 2)),
                        "service_original_price", String.valueOf(originalPrice(o, rg))));
            }
            a.put(o("order_id", o.optInt("order_id"), "contractor_image_base_url", baseUrl() + "api/contractor/img/",
                    "reduce_percent_good_level", rg, "suggested_contractors", list));
        }
        return ok(a);
    }

    /** The order's price at level 3 ("excellent"), undoing the app's level reductions. */
    private int originalPrice(JSONObject o, int rg) {
        long p = o.optInt("price");
        int level = o.optInt("group_id", 2);
        if (level <= 1) p = p * 100 / (100 - seed.optJSONObject("group_percent").optInt("reduce_percent"));
        if (level <= 2) p = p * 100 / (100 - rg);
        return (int) p;
    }

    private JSONObject assign(int contractorId, int orderId) {
        JSONObject o = orderById(orderId), c = contractor(contractorId, null);
        if (o == null || c == null) return fail("سفارش یا نظیف کار یافت نشد");
        if (o.optInt("status") != 0 || o.optInt("contractor_id") != 0) return fail("برای این سفارش قبلا نظیف کار انتخاب شده است");
        set(o, "contractor_id", contractorId);
        set(o, "suggestions", new JSONArray());
        set(o, "status", 1);
        orderNote(o, "accept_order");
        return ok(new JSONArray(), "نظیف کار با موفقیت انتخاب شد");
    }

    private JSONObject updateAmountLevel(JSONObject b) {
        return withOrder(b.optInt("order_id"), o -> {
            set(o, "price", b.optInt("price", o.optInt("price")));
            set(o, "group_id", b.optInt("level", o.optInt("group_id")));
            return ok(new JSONArray(), "هزینه و سطح سفارش به‌روز شد");
        });
    }

    // ---------------------------------------------------------------- addresses

    private JSONObject addressList(int userId) {
        JSONArray a = new JSONArray();
        for (JSONObject x : filter(addresses, "user_id", userId))
            if (!x.optBoolean("additional"))
                a.put(o("address_id", x.optInt("address_id"), "address_name", x.optString("address_name"),
                        "address", x.optString("address"), "phone", x.optString("phone"), "lat", x.optDouble("lat"),
                        "long", x.optDouble("long"), "nearby_station", x.optString("nearby_station")));
        return userById(userId) == null ? envelope(false, "کاربر یافت نشد", a) : ok(a);
    }

    private JSONObject additionalAddresses(int userId) {
        JSONArray a = new JSONArray();
        for (JSONObject x : filter(addresses, "user_id", userId))
            if (x.optBoolean("additional"))
                a.put(o("id", x.optInt("address_id"), "short_address", x.optString("address_name"),
                        "full_address", x.optString("address"), "telephone", x.optString("phone"),
                        "latitude", String.valueOf(x.optDouble("lat")), "longitude", String.valueOf(x.optDouble("long")),
                        "nearby_station", x.optString("nearby_station")));
        return ok(a);
    }

    private JSONObject deleteAddress(int id) {
        JSONObject a = find(addresses, "address_id", id);
        if (a == null) return fail("آدرس یافت نشد");
        addresses.remove(a);
        return ok(new JSONArray(), "آدرس حذف شد");
    }

    private JSONObject saveAddress(JSONObject b, boolean create) {
        JSONObject a;
        if (create) {
            if (userById(b.optInt("user_id")) == null) return fail("کاربر یافت نشد");
            a = o("address_id", ++addressIds, "user_id", b.optInt("user_id"), "additional", false);
        } else if ((a = find(addresses, "address_id", b.optInt("address_id"))) == null) return fail("آدرس یافت نشد");
        if (b.optString("address", create ? "" : "x").isBlank()) return fail("آدرس الزامی است");
        for (String[] k : new String[][]{{"part_name", "address_name"}, {"address", "address"}, {"phone", "phone"},
                {"nearby_station", "nearby_station"}, {"lat", "lat"}, {"long", "long"}, {"area", "area"}})
            if (b.has(k[0])) set(a, k[1], b.opt(k[0]));
        if (create) addresses.add(a);
        return ok(o("address_id", a.optInt("address_id")), create ? "آدرس ثبت شد" : "آدرس ویرایش شد");
    }

    // ---------------------------------------------------------------- contractors

    private JSONObject checkNazifCode(String code) {
        JSONObject c = contractor(0, code);
        return c == null ? fail("نظیف کاری با این کد وجود ندارد") : ok(o("fname", c.optString("fname"),
                "lname", c.optString("lname"), "contractor_id", c.optInt("contractor_id"), "nazif_code", c.optString("nazif_code")));
    }

    private JSONObject addContractor(Map<String, String> q) {
        return withUser(qi(q, "customer_id"), u -> {
            JSONObject c = contractor(qi(q, "contractor_id"), q.get("nazif_code"));
            if (c == null) return fail("نظیف کاری با این کد وجود ندارد");
            int id = c.optInt("contractor_id"), uid = u.optInt("id");
            if (myList(uid).contains(id)) return fail("این نظیف کار در لیست شما وجود دارد");
            added.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(id);
            hidden.computeIfAbsent(uid, k -> new HashSet<>()).remove(id);
            return ok(new JSONArray(), "نظیف کار به لیست شما اضافه شد");
        });
    }

    private JSONObject delContractor(Map<String, String> q) {
        return withUser(qi(q, "customer_id"), u -> {
            JSONObject c = contractor(qi(q, "contractor_id"), q.get("nazif_code"));
            int uid = u.optInt("id");
            if (c == null || !myList(uid).contains(c.optInt("contractor_id"))) return fail("این نظیف کار در لیست شما نیست");
            added.computeIfAbsent(uid, k -> new LinkedHashSet<>()).remove(c.optInt("contractor_id"));
            hidden.computeIfAbsent(uid, k -> new HashSet<>()).add(c.optInt("contractor_id"));
            return ok(new JSONArray(), "نظیف کار از لیست شما حذف شد");
        });
    }

    /** Contractors added by hand plus those who finished an order for the user, less those removed. */
    private Set<Integer> myList(int userId) {
        Set<Integer> s = new LinkedHashSet<>(added.getOrDefault(userId, Set.of()));
        for (JSONObject o : filter(orders, "customer_id", userId))
            if (o.optInt("status") == 4 && o.optInt("contractor_id") != 0) s.add(o.optInt("contractor_id"));
        s.removeAll(hidden.getOrDefault(userId, Set.of()));
        return s;
    }

    private JSONObject contractorsList(int userId) {
        return withUser(userId, u -> {
            JSONArray a = new JSONArray();
            for (int id : myList(userId)) {
                JSONObject c = contractor(id, null);
                a.put(o("nazif_code", c.optString("nazif_code"), "fname", c.optString("fname"), "lname", c.optString("lname"),
                        "contractor_id", id, "base_url", baseUrl() + "api/contractor/img/",
                        "contractor_images", new JSONArray().put(o("image", c.optString("image"))),
                        "rate", c.optDouble("rate"), "gender", c.optInt("gender"), "groups", c.optString("groups")));
            }
            return ok(a);
        });
    }

    private JSONObject archive(JSONObject c) {
        int id = c.optInt("contractor_id"), hours = c.optInt("activity_hours");
        JSONArray cc = new JSONArray(), seeded = c.optJSONArray("comments");
        for (int i = 0; seeded != null && i < seeded.length(); i++) cc.put(o("comment", seeded.optString(i)));
        for (JSONObject o : orders) if (o.optInt("contractor_id") == id && o.optInt("status") == 4) hours += o.optInt("work_time");
        for (JSONObject m : comments)
            if (m.optInt("contractor_id") == id && !m.optString("comment").isBlank()) cc.put(o("comment", m.optString("comment")));
        return ok(o("workTime", hours, "comments", cc));
    }

    // ---------------------------------------------------------------- tickets

    private JSONObject sendTicket(Map<String, String> q) {
        return withUser(qi(q, "user_id"), u -> {
            String text = q.getOrDefault("message", "").trim();
            if (text.isEmpty()) return fail("متن پیام خالی است");
            String name = (u.optString("fname") + " " + u.optString("lname")).trim();
            JSONObject m = message(name.isEmpty() ? u.optString("mobile") : name, text, false);
            int code = qi(q, "ticket_code");
            if (code == 0) {
                int dep = qi(q, "dep_id");
                if (find(list(seed.optJSONArray("departments")), "dep_id", dep) == null) return fail("بخش را انتخاب کنید");
                if (q.getOrDefault("subject", "").isBlank()) return fail("موضوع تیکت الزامی است");
                JSONObject t = o("ticket_id", ++ticketIds, "user_id", u.optInt("id"), "dep_id", dep,
                        "subject", q.get("subject").trim(), "messages", new JSONArray().put(m));
                tickets.add(t);
                return ok(o("ticket_id", t.optInt("ticket_id")), "تیکت شما ثبت شد");
            }
            JSONObject t = find(tickets, "ticket_id", code);
            if (t == null || t.optInt("user_id") != u.optInt("id")) return fail("تیکت یافت نشد");
            t.optJSONArray("messages").put(m);
            return ok(o("ticket_id", code), "پیام شما ثبت شد");
        });
    }

    private JSONObject message(String name, String text, boolean staff) {
        return o("message_id", ++messageIds, "replier_name", name, "answer", text, "reg_date", today(),
                "reg_time", now(), "staff", staff);
    }

    private JSONObject ticketList(int userId) {
        return withUser(userId, u -> {
            JSONArray a = new JSONArray();
            for (JSONObject t : filter(tickets, "user_id", userId))
                a.put(o("ticket_id", t.optInt("ticket_id"), "dep_id", t.optInt("dep_id"), "subject", t.optString("subject")));
            return ok(a);
        });
    }

    private JSONObject ticketAnswers(int ticketId) {
        JSONObject t = find(tickets, "ticket_id", ticketId);
        if (t == null) return fail("تیکت یافت نشد");
        JSONArray a = new JSONArray(), m = t.optJSONArray("messages");
        for (int i = 0; i < m.length(); i++) {
            JSONObject x = m.optJSONObject(i);
            a.put(o("replier_name", x.optString("replier_name"), "answer", x.optString("answer"),
                    "reg_date", x.optString("reg_date"), "reg_time", x.optString("reg_time")));
        }
        return ok(a);
    }

    // ---------------------------------------------------------------- comments

    private JSONObject registerComment(Map<String, String> q) {
        return withOrder(qi(q, "order_id"), o -> {
            if (o.optBoolean("commented")) return fail("برای این سفارش قبلا نظر ثبت شده است");
            int contractorId = qi(q, "contractor_id");
            if (contractorId == 0) contractorId = o.optInt("contractor_id");
            int rate = qi(q, "rate");
            if (rate < 0 || rate > 5) return fail("امتیاز باید بین ۱ تا ۵ باشد");
            JSONObject m = o("id", comments.size() + 1, "order_id", o.optInt("order_id"), "contractor_id", contractorId,
                    "customer_id", qi(q, "customer_id") == 0 ? o.optInt("customer_id") : qi(q, "customer_id"),
                    "reg_date", today());
            for (String k : new String[]{"comment", "rate", "enter_time", "exit_time", "recieved_price", "weak", "strength"})
                set(m, k, q.getOrDefault(k, ""));
            comments.add(m);
            set(o, "commented", true);
            JSONObject c = contractor(contractorId, null);
            if (c != null && rate > 0) {
                int n = c.optInt("rate_count");
                double r = (c.optDouble("rate", 0) * n + rate) / (n + 1);
                set(c, "rate", Math.round(r * 10) / 10.0);
                set(c, "rate_count", n + 1);
            }
            return ok(new JSONArray(), "نظر شما ثبت شد");
        });
    }

    private JSONObject freeComment(Map<String, String> q) {
        String text = q.getOrDefault("comment", "").trim();
        if (text.isEmpty()) return fail("متن نظر خالی است");
        freeComments.add(o("id", freeComments.size() + 1, "sender_name", q.getOrDefault("customer_name", "").trim(),
                "comments", text, "comment_date", q.getOrDefault("date", today()), "approved", false));
        return ok(new JSONArray(), "نظر شما پس از تایید نمایش داده می‌شود");
    }

    private JSONObject freeCommentList() {
        JSONArray a = copy(seed.optJSONArray("free_comments"));
        for (JSONObject f : freeComments)
            if (f.optBoolean("approved"))
                a.put(o("comments", f.optString("comments"), "comment_date", f.optString("comment_date"),
                        "sender_name", f.optString("sender_name")));
        return ok(a);
    }

    // ---------------------------------------------------------------- credit / payment

    private void transaction(int userId, int typeId, int amount, String description, String track, int orderId) {
        transactions.add(o("user_id", userId, "transaction_type_id", typeId, "transaction_type", TRANSACTION_TYPES[typeId],
                "transaction_price", amount, "transaction_date", today(), "transaction_time", now(),
                "description", description, "peygiri_num", track, "order_id", orderId));
    }

    private JSONArray transactionRows(int userId) {
        JSONArray a = new JSONArray();
        for (JSONObject t : filter(transactions, "user_id", userId))
            a.put(o("transaction_type", t.optString("transaction_type"), "transaction_price", String.valueOf(t.optInt("transaction_price")),
                    "transaction_date", t.optString("transaction_date"), "transaction_time", t.optString("transaction_time"),
                    "description", t.optString("description"), "peygiri_num", t.optString("peygiri_num"),
                    "transaction_type_id", String.valueOf(t.optInt("transaction_type_id"))));
        return a;
    }

    /** The gateway page: shows the payment and completes none (a test sets one paid through {@link #pay}). */
    private Raw payPage(Map<String, String> q) {
        return html("<html><body dir=\"rtl\"><h1>درگاه پرداخت</h1><p>مبلغ: " + qi(q, "amount") + " تومان</p></body></html>");
    }

    // ---------------------------------------------------------------- helpers

    private interface Fn {
        JSONObject apply(JSONObject x);
    }

    private JSONObject withUser(int id, Fn f) {
        JSONObject u = userById(id);
        return u == null ? fail("کاربر یافت نشد") : f.apply(u);
    }

    private JSONObject withOrder(int id, Fn f) {
        JSONObject o = orderById(id);
        return o == null ? fail("سفارش یافت نشد") : f.apply(o);
    }

    private JSONObject withContractor(JSONObject c, Fn f) {
        return c == null ? fail("نظیف کار یافت نشد") : f.apply(c);
    }

    private JSONObject userById(int id) {
        return id >= 1 && id <= users.size() ? users.get(id - 1) : null;
    }

    private JSONObject orderById(int id) {
        return id >= 1 && id <= orders.size() ? orders.get(id - 1) : null;
    }

    /** A contractor by id, or (when id is 0) by nazif code. */
    private JSONObject contractor(int id, String nazifCode) {
        for (int i = 0; i < contractors.length(); i++) {
            JSONObject c = contractors.optJSONObject(i);
            if (id != 0 ? c.optInt("contractor_id") == id
                    : nazifCode != null && !nazifCode.isBlank() && c.optString("nazif_code").equals(nazifCode.trim()))
                return c;
        }
        return null;
    }

    private static JSONObject find(List<JSONObject> list, String key, int value) {
        for (JSONObject x : list) if (x.optInt(key) == value) return x;
        return null;
    }

    private static List<JSONObject> filter(List<JSONObject> list, String key, int value) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject x : list) if (x.optInt(key) == value) r.add(x);
        return r;
    }

    private static List<JSONObject> list(JSONArray a) {
        List<JSONObject> r = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) r.add(a.optJSONObject(i));
        return r;
    }

    private static <T> T need(T x, String what) {
        if (x == null) throw new IllegalArgumentException("no " + what);
        return x;
    }

    private static JSONObject envelope(boolean status, String message, Object data) {
        return o("Status", status, "Message", message, "Data", data);
    }

    private static JSONObject ok(Object data) {
        return envelope(true, "عملیات با موفقیت انجام شد", data);
    }

    private static JSONObject ok(Object data, String message) {
        return envelope(true, message, data);
    }

    private static JSONObject fail(String message) {
        return envelope(false, message, new JSONArray());
    }

    private static Raw html(String s) {
        return new Raw("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) set(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void set(JSONObject o, String key, Object value) {
        try {
            o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject parse(String s) {
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject copy(JSONObject o) {
        return parse(o.toString());
    }

    private static JSONArray copy(JSONArray a) {
        try {
            return new JSONArray(a.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONArray copyAll(List<JSONObject> list) {
        JSONArray a = new JSONArray();
        for (JSONObject x : list) a.put(copy(x));
        return a;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            q.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static int qi(Map<String, String> q, String key) {
        return num(q.get(key));
    }

    private static int num(String s) {
        if (s == null) return 0;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return LocalTime.now().format(HMS);
    }

    private static String readSeed() {
        List<Path> tries = new ArrayList<>();
        tries.add(Paths.get(SEED));
        try {
            // Beside the compiled class, or up from it to the project root (target/test-classes → ../..).
            Path dir = Paths.get(NazifServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            tries.add(dir.resolve("ir/galrarix/nazif/server/seed.json"));
            for (Path p = dir; p != null; p = p.getParent()) tries.add(p.resolve(SEED));
        } catch (Exception ignored) {
        }
        for (Path p : tries) {
            try {
                if (Files.isRegularFile(p)) return Files.readString(p, StandardCharsets.UTF_8);
            } catch (IOException ignored) {
            }
        }
        try (InputStream in = NazifServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
        throw new IllegalStateException("seed.json not found; tried " + tries);
    }
}
