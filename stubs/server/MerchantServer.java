/*
 * Stand-in for the merchant server (the app's back end), which cannot be had here.
 * It answers the app's HTTP paths with the envelope {"success","err_code","err_msg","data"} (HTTP 200),
 * checks the "token" header (err_code 000006 when it is missing or expired) and serves the payment
 * websocket /webSocketServer on the same port. Its state lives in memory, seeded from
 * stubs/server/data.json (or the file named by the system property server.data); every answer is
 * computed from that state and the request. Host and port come from base_url in server.properties.
 * Start it with MerchantServer.main, or MerchantServer.startServer() / stop() from a test.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class MerchantServer extends NanoWSD {

    // ------------------------------------------------------------------ start / stop / access

    private static MerchantServer running;

    /** Starts the server on base_url with the default data file; returns the running instance. */
    public static synchronized MerchantServer startServer() {
        return startServer(System.getProperty("server.data", "stubs/server/data.json"));
    }

    public static synchronized MerchantServer startServer(String dataPath) {
        if (running != null) {
            return running;
        }
        try {
            URI base = URI.create(readBaseUrl());
            MerchantServer server = new MerchantServer(base, dataPath);
            server.start(0, true);
            running = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("merchant server did not start: " + e.getMessage(), e);
        }
    }

    public static synchronized MerchantServer get() {
        return running;
    }

    @Override
    public void stop() {
        super.stop();
        synchronized (MerchantServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        MerchantServer server = args.length > 0 ? startServer(args[0]) : startServer();
        System.out.println("merchant server on " + server.baseUrl);
        Thread.currentThread().join();
    }

    static String readBaseUrl() throws IOException {
        Properties properties = new Properties();
        InputStream in = MerchantServer.class.getClassLoader() == null ? null
                : MerchantServer.class.getClassLoader().getResourceAsStream("server.properties");
        if (in == null) {
            in = new FileInputStream("src/main/resources/server.properties");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties.getProperty("base_url").trim();
    }

    /** The live state (seed data plus every change made through the app); tests may read or edit it. */
    public JsonObject data() {
        return state;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code the server "sent" to this phone number, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Key of the last image captcha made, and the answer of any captcha by key. */
    public synchronized String lastCaptchaKey() {
        return lastCaptchaKey;
    }

    public synchronized String captchaAnswer(String key) {
        return captchas.get(key);
    }

    /** Makes a token (or every token) expire, as the real server does after tokenDays. */
    public synchronized void expireToken(String token) {
        sessions.remove(token);
    }

    public synchronized void expireAllTokens() {
        sessions.clear();
    }

    /** What the customer's wallet does with a shown pay QR code: pays it; returns the order number. */
    public String payQrCode(String payQrcodeUrl, int payType) {
        String code = payQrcodeUrl.substring(payQrcodeUrl.lastIndexOf('/') + 1);
        JsonObject receipt = payPending(code, payType);
        return s(receipt.getAsJsonObject("data"), "orderNumber");
    }

    // ------------------------------------------------------------------ state

    private static final String FMT = "yyyy-MM-dd HH:mm:ss";
    private static final String[] TYPE_TEXT = {"微信支付", "支付宝支付", "银行卡支付", "翼支付", "分期支付", "银联支付", "会员卡支付"};
    private static final String[] STATUS_TEXT = {"订单异常", "支付成功", "已撤销", "已退款", "支付失败", "部分退款", "已关闭"};
    private static final String STRONG = "^(?![A-Za-z]+$)(?![A-Z0-9]+$)(?![a-z0-9]+$)(?![A-Z!@#$%^&*]+$)(?![a-z!@#$%^&*]+$)(?![0-9!@#$%^&*]+$)[a-zA-Z0-9!@#$%^&*]{8,16}$";

    private final String baseUrl;
    private final JsonObject state;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, JsonObject> pendingQr = new HashMap<>();
    private final Map<String, Socket> sockets = new ConcurrentHashMap<>();
    private String lastCaptchaKey;
    private final Map<String, Integer> smsFailures = new HashMap<>();
    private long nextId = 1000;

    MerchantServer(URI base, String dataPath) throws IOException {
        super(base.getHost(), base.getPort());
        this.baseUrl = base.getScheme() + "://" + base.getHost() + ":" + base.getPort();
        this.state = new JsonParser().parse(new String(Files.readAllBytes(new File(dataPath).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        seed();
        routes();
    }

    private static final class Session {
        int userId;
        long expires;
    }

    /** Turns the relative days of the seed into times and fills the fields the answers derive from. */
    private void seed() {
        for (JsonObject o : list("orders")) {
            long t = past(i(o, "day", 0), s(o, "time"));
            o.addProperty("_t", t);
            o.addProperty("createTime", fmt(t - 5000));
            o.addProperty("payTime", fmt(t));
            for (JsonElement e : o.getAsJsonArray("refunds")) {
                JsonObject r = e.getAsJsonObject();
                long rt = past(i(r, "day", 0), s(r, "time"));
                r.addProperty("_t", rt);
                r.addProperty("refundTime", fmt(rt));
                r.addProperty("refundAmount", d(r, "amount"));
            }
        }
        for (JsonObject o : list("deposits")) {
            o.addProperty("_t", past(i(o, "day", 0), s(o, "time")));
        }
        for (JsonObject m : list("members")) {
            m.addProperty("birthday", String.valueOf(parse(s(m, "birthday") + " 00:00:00")));
            m.addProperty("registerTime", String.valueOf(at(i(m, "registerDay", 0), "10:00:00")));
        }
        for (String key : new String[]{"scoreRecords", "storedRecords", "notices"}) {
            for (JsonObject o : list(key)) {
                o.addProperty("_t", past(i(o, "day", 0), s(o, "time")));
            }
        }
        for (JsonObject c : list("coupons")) {
            c.addProperty("beginTime", fmt(at(i(c, "beginDay", 0), "00:00:00")));
            c.addProperty("endTime", fmt(at(i(c, "endDay", 0), "23:59:59")));
            if (c.has("cancelDay")) {
                c.addProperty("_cancel", past(i(c, "cancelDay", 0), s(c, "cancelTime")));
                c.addProperty("cancelTime", fmt(l(c, "_cancel")));
            }
        }
        for (JsonObject r : list("rentals")) {
            for (String k : new String[]{"create", "rent", "return", "paid"}) {
                if (r.has(k + "Day")) {
                    r.addProperty(k + "Time", past(i(r, k + "Day", 0), s(r, k + "Time")));
                }
            }
        }
        for (JsonObject st : list("stores")) {
            st.addProperty("createTime", fmt(at(i(st, "createTime", 0), "09:00:00")));
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean token;
        final boolean codeStyle;

        Route(Handler handler, boolean token, boolean codeStyle) {
            this.handler = handler;
            this.token = token;
            this.codeStyle = codeStyle;
        }
    }

    /** A failure answered as success=false with this err_code / err_msg. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, outside the envelope. */
    static final class Raw {
        final String mime;
        final byte[] bytes;

        Raw(String mime, byte[] bytes) {
            this.mime = mime;
            this.bytes = bytes;
        }

        Raw(String mime, String text) {
            this(mime, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    final class Req {
        String path;
        String rest = "";
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers;
        Map<String, String> files = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        JsonObject user;
        String token;
        String ip;

        /** A form/query parameter, else a field of a JSON body. */
        String p(String key) {
            String v = params.get(key);
            if (v == null && body.isJsonObject() && body.getAsJsonObject().has(key)) {
                JsonElement e = body.getAsJsonObject().get(key);
                v = e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null ? null : v.trim();
        }

        String p(String key, String def) {
            String v = p(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int pi(String key, int def) {
            try {
                return (int) Double.parseDouble(p(key));
            } catch (Exception e) {
                return def;
            }
        }

        double pd(String key, double def) {
            try {
                return Double.parseDouble(p(key));
            } catch (Exception e) {
                return def;
            }
        }

        int type() {
            return i(user, "type", -1);
        }

        int uid() {
            return i(user, "id", 0);
        }
    }

    private void on(String paths, Handler h) {
        for (String p : paths.trim().split("\\s+")) {
            routes.put(p, new Route(h, true, false));
        }
    }

    private void open(String paths, Handler h) {
        for (String p : paths.trim().split("\\s+")) {
            routes.put(p, new Route(h, false, false));
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (isWebsocketRequested(session) && !"/webSocketServer".equals(session.getUri())) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no websocket here");
        }
        return super.serve(session);
    }

    @Override
    protected boolean useGzipWhenAccepted(Response r) {
        return false;
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        Req r = new Req();
        try {
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(r.files);
            }
        } catch (Exception e) {
            return json(envelope(false, "400", "请求格式错误", null));
        }
        r.params.putAll(session.getParms());
        r.headers = session.getHeaders();
        r.ip = session.getRemoteIpAddress();
        String postData = r.files.remove("postData");
        if (postData != null) {
            try {
                JsonElement b = new JsonParser().parse(postData);
                if (b.isJsonPrimitive() && b.getAsJsonPrimitive().isString()) {
                    b = new JsonParser().parse(b.getAsString());
                }
                r.body = b;
            } catch (Exception e) {
                r.body = new JsonPrimitive(postData);
            }
        }
        String path = session.getUri();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        r.path = path;
        Route route = routes.get(path);
        if (route == null) {
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String k = e.getKey();
                if (k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1))) {
                    route = e.getValue();
                    r.rest = path.substring(k.length() - 1);
                }
            }
        }
        if (route == null) {
            System.err.println("merchant server: no handler for /" + path);
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json; charset=UTF-8",
                    gson.toJson(envelope(false, "404", "接口不存在: /" + path, null)));
        }
        try {
            Object result;
            synchronized (this) {
                if (route.token) {
                    r.token = r.headers.get("token");
                    Session s = r.token == null ? null : sessions.get(r.token);
                    if (s == null || s.expires < now()) {
                        sessions.remove(r.token);
                        throw new Fail("000006", "登录已过期，请重新登录");
                    }
                    r.user = byId("users", s.userId);
                    if (i(r.user, "enable", 0) != 0) {
                        throw new Fail("000006", "账号已停用，请重新登录");
                    }
                }
                result = route.handler.handle(r);
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                return newFixedLengthResponse(Response.Status.OK, raw.mime, new ByteArrayInputStream(raw.bytes), raw.bytes.length);
            }
            if (route.codeStyle) {
                return json(result);
            }
            return json(envelope(true, "", "", result == null ? "" : result));
        } catch (Fail f) {
            if (route.codeStyle) {
                JsonObject o = new JsonObject();
                o.addProperty("code", Integer.parseInt(f.code.replaceAll("\\D", "0")));
                o.addProperty("message", f.getMessage());
                return json(o);
            }
            return json(envelope(false, f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return json(envelope(false, "500", "服务器内部错误", null));
        }
    }

    private JsonObject envelope(boolean success, String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("err_code", code);
        o.addProperty("err_msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    private Response json(Object o) {
        String text = o instanceof JsonElement ? gson.toJson((JsonElement) o) : gson.toJson(o);
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", text);
    }

    // ------------------------------------------------------------------ websocket

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new Socket(handshake);
    }

    final class Socket extends WebSocket {
        final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

        Socket(IHTTPSession handshake) {
            super(handshake);
        }

        @Override
        protected void onOpen() {
            sockets.put(id, this);
            try {
                send(id);
            } catch (IOException e) {
                sockets.remove(id);
            }
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            sockets.remove(id);
        }

        @Override
        protected void onMessage(WebSocketFrame message) {
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            sockets.remove(id);
        }
    }

    // ------------------------------------------------------------------ small helpers

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k, int def) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (Exception e) {
            return def;
        }
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (Exception e) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) {
        try {
            return (long) Double.parseDouble(s(o, k));
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonPrimitive money(double v) {
        return new JsonPrimitive(BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP));
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Wall-clock time. Taken through Date, not System.currentTimeMillis(): under Robolectric the latter is
     * redirected to the paused looper clock when this class is loaded in the sandbox.
     */
    static long now() {
        return new Date().getTime();
    }

    static String fmt(long t) {
        return new SimpleDateFormat(FMT).format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static long parse(String text) {
        try {
            return new SimpleDateFormat(FMT).parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** A seed time: like at(), but a time of today still ahead is moved back into the part of today already past. */
    static long past(int days, String time) {
        long t = at(days, time);
        long start = at(0, "00:00:00");
        long now = now();
        return t <= now ? t : start + (long) ((t - start) * ((now - start) / 86400000.0));
    }

    /** Start of today plus days, at HH:mm:ss. */
    static long at(int days, String time) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        String[] hms = (time == null ? "00:00:00" : time).split(":");
        return c.getTimeInMillis() + ((Integer.parseInt(hms[0]) * 60L + Integer.parseInt(hms[1])) * 60 + Integer.parseInt(hms[2])) * 1000;
    }

    /** A time parameter: "yyyy-MM-dd[ HH:mm:ss]" or milliseconds; a bare day means its start (or its end). */
    static Long time(String text, boolean end) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        text = text.trim();
        if (text.matches("-?\\d{9,}")) {
            long v = Long.parseLong(text);
            return v <= 0 ? null : v;
        }
        if (text.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            text = text + (end ? " 23:59:59" : " 00:00:00");
        }
        long v = parse(text);
        return v < 0 ? null : v + (end && text.endsWith(":59") ? 999 : 0);
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        if (state.has(key)) {
            for (JsonElement e : state.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject byId(String key, long id) {
        for (JsonObject o : list(key)) {
            if (l(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    JsonObject find(String key, Predicate<JsonObject> test) {
        for (JsonObject o : list(key)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    long newId(String key) {
        long max = nextId;
        for (JsonObject o : list(key)) {
            max = Math.max(max, l(o, "id"));
        }
        nextId = max + 1;
        return nextId;
    }

    void add(String key, JsonObject o) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        state.getAsJsonArray(key).add(o);
    }

    static Fail fail(String code, String msg) {
        return new Fail(code, msg);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String name = (String) kv[k];
            if (v == null) {
                o.add(name, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(name, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(name, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(name, (Boolean) v);
            } else {
                o.addProperty(name, v.toString());
            }
        }
        return o;
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            c.add(k, o.has(k) ? o.get(k) : JsonNull.INSTANCE);
        }
        return c;
    }

    /** One page of a list, with the page object the app reads. */
    static JsonObject page(List<? extends JsonElement> all, int pageNo, int count, String listKey) {
        pageNo = Math.max(pageNo, 1);
        count = count <= 0 ? 20 : count;
        JsonArray items = new JsonArray();
        int from = (pageNo - 1) * count;
        for (int k = from; k < Math.min(all.size(), from + count); k++) {
            items.add(all.get(k));
        }
        JsonObject o = new JsonObject();
        o.add(listKey, items);
        o.add("page", obj("pageNO", pageNo, "everyPageCount", count, "totalCount", all.size(), "firstResult", from, "limit", count));
        return o;
    }

    static String b64(String text) {
        try {
            return new String(Base64.getDecoder().decode(text == null ? "" : text.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    static String mask(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    String abs(String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : baseUrl + url;
    }

    String sms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    void checkSms(String phone, String code) {
        String expected = phone == null ? null : smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) {
            throw fail("0001206", "验证码错误");
        }
        smsCodes.remove(phone);
    }

    JsonObject userByName(String name) {
        return name == null ? null : find("users", u -> name.equals(s(u, "username")) || name.equals(s(u, "mobilePhone")));
    }

    String storeName(int storeId) {
        JsonObject st = byId("stores", storeId);
        return st == null ? s(state.getAsJsonObject("merchant"), "merchantName") : s(st, "storeName");
    }

    String realname(long userId) {
        JsonObject u = byId("users", userId);
        return u == null ? "" : s(u, "realname");
    }

    /** Does this record (with storeId / userId) fall in the user's reach? Role 0 may narrow by storeId. */
    boolean inScope(Req r, JsonObject o, String storeKey, String userKey) {
        switch (r.type()) {
            case 0:
                int storeId = r.pi("storeId", -1);
                return storeId == -1 || i(o, storeKey, -2) == storeId;
            case 1:
                return i(o, storeKey, -2) == i(r.user, "storeId", -3);
            default:
                return userKey != null && i(o, userKey, -2) == r.uid();
        }
    }

    // ------------------------------------------------------------------ routes

    /*
     * Paths the code names are served as it calls them. For the services not in the code yet the paths are
     * these, with form fields unless noted: OrderDetailServices -> scqurey/order/app/[store-|clerk-]info
     * (orderNumber; a deposit by id), order/app/*-order-refresh (orderId or orderNumber; a deposit by id),
     * order/app/[store-]order-refund (orderId, refundAmount, refundPassword), order/app/*-edit-note (orderId, note),
     * app/authorization/[store-|clerk-]pay (id, amount), app/authorization/saveOrderNote (id, note);
     * ReceiveMoneyService.scanCodeDeposit -> app/authorization/freeze; MessageCenterService -> message/app/*;
     * StoreListServices -> store/app/*; QRCodeListServices, QRCodeDetailService -> qrcode/app/*;
     * EmployeeChangeInfoService, EmployeeChangePwdService -> user/app/[store-]add|edit|edit-password;
     * ScenicOrderService -> scenic/app/*; ExtendService -> extend/app/*.
     */
    private void routes() {
        authRoutes();
        accountRoutes();
        homeRoutes();
        orderRoutes();
        payRoutes();
        statisticRoutes();
        cardRoutes();
        employeeRoutes();
        storeRoutes();
        qrcodeRoutes();
        memberRoutes();
        messageRoutes();
        rentalRoutes();
    }

    // ---- login, session, account

    private void authRoutes() {
        open("main/get-hmq-version", r -> obj("version", state.get("hmqVersion")));
        open("sc-server/api/sys/getvericode sc-server/api/sys/getvericode-new", r -> {
            int a = 1 + random.nextInt(20);
            int b = 1 + random.nextInt(a);
            boolean plus = random.nextBoolean();
            String key = UUID.randomUUID().toString().replace("-", "");
            captchas.put(key, String.valueOf(plus ? a + b : a - b));
            captchas.put(key + ":text", a + (plus ? "+" : "-") + b + "=?");
            lastCaptchaKey = key;
            return obj("vcImage", baseUrl + "/sc-server/api/sys/vericode-image?key=" + key, "key", key);
        });
        open("sc-server/api/sys/vericode-image", r -> {
            String text = captchas.get(r.p("key") + ":text");
            if (text == null) {
                throw fail("0001203", "验证码已失效");
            }
            return new Raw("image/png", captchaPng(text));
        });
        open("main/app/login", r -> {
            List<String> version = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("hmqVersion")) {
                version.add(e.getAsString());
            }
            String key = version.size() > 2 ? version.get(1) : "123";
            String answer = captchas.remove(r.p("veriToken", "-"));
            captchas.remove(r.p("veriToken", "-") + ":text");
            if (answer == null || !answer.equals(r.p("veriResult"))) {
                throw fail("0001203", "图形验证码错误");
            }
            JsonObject u = userByName(decrypt(b64(r.p("username")), key));
            if (u == null || !s(u, "password").equals(decrypt(b64(r.p("password")), key))) {
                throw fail("0001201", "用户名或密码错误");
            }
            return login(u, r);
        });
        open("main/messageLogin/message", r -> {
            JsonObject u = userByName(r.p("userName"));
            if (u == null) {
                throw fail("0001205", "账号不存在");
            }
            sms(s(u, "mobilePhone"));
            return "验证码已发送至" + mask(s(u, "mobilePhone"));
        });
        open("main/messageLogin/app", r -> {
            String name = b64(r.p("username"));
            JsonObject u = userByName(name);
            if (smsFailures.getOrDefault(name, 0) >= 2) {
                String answer = captchas.remove(r.p("imgKey", "-"));
                captchas.remove(r.p("imgKey", "-") + ":text");
                if (answer == null || !answer.equals(r.p("imgCode"))) {
                    throw fail("0001204", "请输入正确的图形验证码");
                }
            }
            if (u == null) {
                throw fail("0001205", "账号不存在");
            }
            try {
                checkSms(s(u, "mobilePhone"), r.p("messageCode"));
            } catch (Fail f) {
                smsFailures.put(name, smsFailures.getOrDefault(name, 0) + 1);
                throw f;
            }
            smsFailures.remove(name);
            return login(u, r);
        });
        on("main/app/search-my-details", r -> obj("mainSearchMyDetailsDto", myDetails(r.user)));
        on("main/app-component-list", r -> state.getAsJsonObject("components").get(String.valueOf(r.type())));
        on("main/componentList", r -> state.getAsJsonObject("componentExtras").get(String.valueOf(r.type())));
        on("main/synchronize-version", r -> {
            r.user.addProperty("appVersion", r.p("version"));
            return null;
        });
        on("app/config/ticketing/info", r -> state.get("printInfo"));
        on("main/check/password", r -> {
            String pwd = b64(r.p("password"));
            if (!pwd.isEmpty() && !pwd.equals(s(r.user, "password"))) {
                throw fail("0001207", "密码错误");
            }
            return obj("isStorngPassword", s(r.user, "password").matches(STRONG),
                    "agentPhone", s(state.getAsJsonObject("merchant"), "agentPhone"));
        });
        on("main/app/force-edit-password", r -> {
            String name = r.p("name");
            if (!s(r.user, "password").equals(r.p("password"))) {
                throw fail("0001207", "原密码错误");
            }
            if (r.p("newPassword") == null || !r.p("newPassword").equals(r.p("verifyPassword"))) {
                throw fail("0001208", "两次输入的新密码不一致");
            }
            if (!r.p("newPassword").matches(STRONG)) {
                throw fail("0001209", "密码弱，请重新输入");
            }
            JsonObject other = userByName(name);
            if (name == null || name.isEmpty() || (other != null && other != r.user)) {
                throw fail("0001210", "账号已存在");
            }
            r.user.addProperty("username", name);
            r.user.addProperty("password", r.p("newPassword"));
            r.user.addProperty("editUsernameCount", 0);
            return null;
        });
        on("main/refresh-token-expire", r -> null);
        on("main/app/logout", r -> {
            sessions.remove(r.token);
            return "退出成功";
        });
        on("permission/consent", r -> {
            r.user.addProperty("consent", now());
            return null;
        });
        open("tel-code", r -> {
            String phone = r.p("telephone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw fail("0001211", "请输入正确的手机号");
            }
            sms(phone);
            return "验证码已发送";
        });
        open("main/app/version", r -> state.get("appUpdate"));
        open("install/android/version.json", r -> new Raw("application/json; charset=UTF-8",
                gson.toJson(obj("version", state.get("appVersion")))));
        // an empty zip archive stands for the package
        open("install/android/app-release.apk", r -> new Raw("application/vnd.android.package-archive",
                new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
    }

    // ---- forgotten password, own password / refund password / profile, feedback, Alipay signing

    private final Map<String, Raw> uploads = new HashMap<>();

    private void accountRoutes() {
        open("main/app/forget-check-username", r -> {
            JsonObject u = userByName(r.p("username"));
            if (u == null) {
                throw fail("0001205", "账号不存在");
            }
            return mask(s(u, "mobilePhone"));
        });
        open("main/app/forget-send-code", r -> {
            forgetUser(r);
            sms(r.p("phone"));
            return "验证码已发送";
        });
        open("main/app/forget-valid-code", r -> {
            forgetUser(r);
            String expected = smsCodes.get(r.p("phone"));
            if (expected == null || !expected.equals(r.p("code"))) {
                throw fail("0001206", "验证码错误");
            }
            return "验证成功";
        });
        open("main/app/forget-edit-password", r -> {
            JsonObject u = forgetUser(r);
            newPassword(r);
            checkSms(r.p("phone"), r.p("code"));
            u.addProperty("password", r.p("password"));
            return "修改成功";
        });
        on("main/app/edit-password", r -> {
            if (!s(r.user, "password").equals(r.p("password"))) {
                throw fail("0001207", "原密码错误");
            }
            r.params.put("password", r.p("newPassword"));
            newPassword(r);
            r.user.addProperty("password", r.p("newPassword"));
            for (Map.Entry<String, Session> e : new ArrayList<>(sessions.entrySet())) {
                if (e.getValue().userId == r.uid()) {
                    sessions.remove(e.getKey());
                }
            }
            return "修改成功";
        });
        on("user/app/edit-refund-password", r -> {
            if (r.type() != 0 && i(r.user, "refundPermission", 1) != 0) {
                throw fail("0003002", "没有退款权限");
            }
            if (!s(r.user, "refundPassword").equals(r.p("password"))) {
                throw fail("0003003", "原退款密码错误");
            }
            if (r.p("newPassword", "").isEmpty() || !r.p("newPassword").equals(r.p("verifyPassword"))) {
                throw fail("0001208", "两次输入的新密码不一致");
            }
            r.user.addProperty("refundPassword", r.p("newPassword"));
            return "修改成功";
        });
        on("main/app/edit-my-details", r -> {
            String name = r.p("realname");
            if (name != null && name.isEmpty()) {
                throw fail("0001215", "姓名不能为空");
            }
            if (name != null) {
                r.user.addProperty("realname", name);
            }
            if (r.p("sex") != null) {
                r.user.addProperty("sex", r.pi("sex", 0));
            }
            if (r.p("portrait") != null) {
                r.user.addProperty("portrait", r.p("portrait"));
            }
            return "修改成功";
        });
        on("main/app/upload-portrait", r -> upload(r));
        open("files/*", r -> {
            Raw raw = uploads.get(r.rest);
            if (raw == null) {
                throw fail("404", "文件不存在");
            }
            return raw;
        });
        on("main/app/suggestion", r -> {
            if (r.p("message", "").isEmpty()) {
                throw fail("0001217", "留言内容不能为空");
            }
            add("suggestions", obj("userId", r.uid(), "message", r.p("message"), "contacts", r.p("contacts"), "time", fmt(now())));
            return "提交成功";
        });
        on("main/rephone-password-valid", r -> {
            if (!s(r.user, "password").equals(b64(r.p("password")))) {
                throw fail("0001207", "密码错误");
            }
            r.user.addProperty("_oldPhoneChecked", true);
            return "验证成功";
        });
        on("app/alipay-sign/info", r -> {
            JsonObject sign = state.getAsJsonObject("paySign");
            if (i(sign, "status", 0) == 1) {
                sign.addProperty("status", 3);
                return obj("status", 1);
            }
            return obj("status", i(sign, "status", 0));
        });
        on("app/alipay-sign/apply", r -> {
            JsonObject sign = state.getAsJsonObject("paySign");
            int status = i(sign, "status", 0);
            if (status != 0 && status != 4 && status != 6) {
                throw fail("0009001", "当前状态不能申请");
            }
            sign.addProperty("status", 1);
            return 1;
        });
        on("app/alipay-sign/check-password", r -> {
            if (!s(r.user, "password").equals(r.p("password"))) {
                throw fail("0001207", "密码错误");
            }
            return "验证成功";
        });
        on("app/alipay-sign/auth-url", r -> obj("appId", s(state.getAsJsonObject("paySign"), "appId"),
                "url", baseUrl + "/app/alipay-sign/callback?merchantId=" + s(state.getAsJsonObject("merchant"), "id")));
    }

    /** Keeps the uploaded image part "file"; returns the address it is served at. */
    String upload(Req r) throws IOException {
        String file = r.files.get("file");
        if (file == null) {
            throw fail("0001216", "请选择图片");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        uploads.put(id, new Raw("image/jpeg", Files.readAllBytes(new File(file).toPath())));
        return baseUrl + "/files/" + id;
    }

    JsonObject forgetUser(Req r) {
        JsonObject u = userByName(r.p("username"));
        if (u == null) {
            throw fail("0001205", "账号不存在");
        }
        if (!s(u, "mobilePhone").equals(r.p("phone"))) {
            throw fail("0001218", "手机号与账号不匹配");
        }
        return u;
    }

    /** password / verifyPassword of the request must agree and be strong. */
    static void newPassword(Req r) {
        String pwd = r.p("password", "");
        if (!pwd.equals(r.p("verifyPassword"))) {
            throw fail("0001208", "两次输入的新密码不一致");
        }
        if (!pwd.matches(STRONG)) {
            throw fail("0001209", "您修改的密码不符合规则，请重新输入。");
        }
    }

    static String decrypt(String text, String key) {
        char[] k = key.toCharArray();
        char[] t = text.toCharArray();
        for (int n = 0; n < t.length; n++) {
            t[n] -= k[n % k.length];
        }
        return new String(t);
    }

    private String login(JsonObject u, Req r) {
        if (i(u, "enable", 0) != 0) {
            throw fail("0001202", "账号已停用，请联系商户");
        }
        if (i(u, "storeId", -1) > 0 && i(byId("stores", i(u, "storeId", -1)), "enable", 0) != 0) {
            throw fail("0001202", "所属门店已停用");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Session session = new Session();
        session.userId = i(u, "id", 0);
        session.expires = now() + i(state, "tokenDays", 30) * 86400000L;
        sessions.put(token, session);
        u.addProperty("cid", r.p("cid"));
        u.addProperty("macCode", r.p("macCode"));
        return token;
    }

    JsonObject myDetails(JsonObject u) {
        JsonObject d = copy(u, "realname", "type", "editUsernameCount", "mobilePhone", "username", "sex");
        d.addProperty("merchantName", s(state.getAsJsonObject("merchant"), "merchantName"));
        d.addProperty("portraitUrl", abs(s(u, "portrait")));
        d.addProperty("storeName", i(u, "type", 0) == 0 ? null : storeName(i(u, "storeId", -1)));
        d.addProperty("storeId", i(u, "storeId", -1));
        return d;
    }

    /** A small PNG of the captcha text, drawn with a 3x5 dot font. */
    private byte[] captchaPng(String text) throws IOException {
        String glyphs = "0:111101101101111 1:010110010010111 2:111001111100111 3:111001111001111 4:101101111001001 "
                + "5:111100111001111 6:111100111101111 7:111001010010010 8:111101111101111 9:111101111001111 "
                + "+:000010111010000 -:000000111000000 =:000111000111000 ?:111001011000010";
        Map<Character, String> font = new HashMap<>();
        for (String g : glyphs.split(" ")) {
            font.put(g.charAt(0), g.substring(2));
        }
        int cell = 5;
        BufferedImage img = new BufferedImage(text.length() * 4 * cell + 2 * cell, 9 * cell, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, random.nextInt(12) == 0 ? 0xBBBBBB : 0xF4F4F4);
            }
        }
        for (int n = 0; n < text.length(); n++) {
            String g = font.get(text.charAt(n));
            for (int b = 0; g != null && b < 15; b++) {
                if (g.charAt(b) == '1') {
                    for (int x = 0; x < cell; x++) {
                        for (int y = 0; y < cell; y++) {
                            img.setRGB(cell + (n * 4 + b % 3) * cell + x, 2 * cell + (b / 3) * cell + y, 0x2255AA);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- home tab, my tab, settings

    private void homeRoutes() {
        on("app/outapplication/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : list("outApplications")) {
                JsonObject c = a.deepCopy();
                c.addProperty("url", abs(s(a, "url")));
                c.addProperty("icon", abs(s(a, "icon")));
                out.add(c);
            }
            return out;
        });
        on("sc-server/api/accounts/getMerchantInfo", r -> {
            JsonObject m = state.getAsJsonObject("merchant");
            JsonObject o = copy(m, "companyName", "managerName", "address", "contact", "mobilePhone", "email", "onWay",
                    "yzfLoginNo", "city", "myBankMerchantNum", "bankCardNo");
            o.addProperty("name", s(m, "merchantName"));
            o.addProperty("roleName", new String[]{"商户", "店长", "店员"}[Math.max(0, Math.min(2, r.type()))]);
            o.addProperty("loginName", r.p("name", s(r.user, "username")));
            return o;
        });
        open("icons/*", r -> {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(0xFF5500));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Raw("image/png", out.toByteArray());
        });
        on("sc-server/api/sys/hisdata", r -> new Raw("application/json; charset=UTF-8", String.valueOf(i(state, "hisDays", 3))));
        on("sc-server/network-check/ip-type", r -> r.ip);
        on("user/app/check-refund-permission", r -> r.type() == 0 || i(r.user, "refundPermission", 1) == 0);
        on("user/app/reset-refund-password", r -> {
            JsonObject u = r.pi("id", 0) == 0 ? r.user : employee(r, "id");
            u.addProperty("refundPassword", s(u, "password"));
            return "重置成功";
        });
        Route voice = new Route(r -> {
            JsonObject v = voiceOf(r.p("userName", s(r.user, "username")));
            if (r.path.endsWith("save")) {
                v.addProperty("child".equals(r.p("statusType")) ? "child" : "self", "on".equals(r.p("status")) ? "on" : "off");
                return obj("code", 0, "message", "on".equals(r.p("status")) ? "语音播报已开启" : "语音播报已关闭");
            }
            return obj("code", 0, "message", "ok", "data", obj("selfStatus", s(v, "self"), "childStatus", s(v, "child")));
        }, true, true);
        routes.put("sc-server/api/soundbrocast/getstatus", voice);
        routes.put("sc-server/api/soundbrocast/save", voice);
        on("extend/app/extend-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : list("extendApps")) {
                out.add(extendApp(a));
            }
            return out;
        });
        on("extend/app/extend-application", r -> {
            JsonObject pg = r.body.isJsonObject() && r.body.getAsJsonObject().has("page") ? r.body.getAsJsonObject().getAsJsonObject("page") : new JsonObject();
            List<JsonObject> apps = new ArrayList<>();
            for (JsonObject a : list("extendApps")) {
                apps.add(extendApp(a));
            }
            return page(apps, i(pg, "pageNO", 1), i(pg, "everyPageCount", 20), "openApplication");
        });
        on("extend/app/click-application", r -> {
            JsonObject a = byId("extendApps", r.pi("id", -1));
            if (a == null) {
                throw fail("0006001", "应用不存在");
            }
            return obj("firstUrl", abs(s(a, "firstUrl")));
        });
        open("extend/app/page/*", r -> new Raw("text/html; charset=UTF-8",
                "<html><head><meta charset=\"utf-8\"><title>" + r.rest + "</title></head><body><h3>扩展应用 " + r.rest + "</h3></body></html>"));
        // change of the bound phone (PersonInfoApiServer)
        on("main/rephone-newphone-able", r -> {
            if (s(r.user, "mobilePhone") == null) {
                throw fail("0001212", "账号未绑定手机号");
            }
            return "可以修改";
        });
        on("main/rephone-oldphone-code-send", r -> {
            sms(s(r.user, "mobilePhone"));
            return "验证码已发送至" + mask(s(r.user, "mobilePhone"));
        });
        on("main/rephone-oldphone-code-valid/*", r -> {
            checkSms(s(r.user, "mobilePhone"), r.rest);
            r.user.addProperty("_oldPhoneChecked", true);
            return "验证成功";
        });
        on("main/rephone-newphone-code-send/*", r -> {
            if (!r.user.has("_oldPhoneChecked")) {
                throw fail("0001213", "请先验证原手机号");
            }
            if (!r.rest.matches("1\\d{10}")) {
                throw fail("0001211", "请输入正确的手机号");
            }
            if (userByName(r.rest) != null) {
                throw fail("0001214", "该手机号已被使用");
            }
            r.user.addProperty("_newPhone", r.rest);
            sms(r.rest);
            return "验证码已发送";
        });
        on("main/rephone-newphone-code-valid/*", r -> {
            String phone = s(r.user, "_newPhone");
            checkSms(phone, r.rest);
            r.user.addProperty("mobilePhone", phone);
            r.user.remove("_newPhone");
            r.user.remove("_oldPhoneChecked");
            return "修改成功";
        });
    }

    JsonObject voiceOf(String userName) {
        JsonObject all = state.getAsJsonObject("voice");
        if (!all.has(userName)) {
            all.add(userName, obj("self", "on", "child", "on"));
        }
        return all.getAsJsonObject(userName);
    }

    JsonObject extendApp(JsonObject a) {
        JsonObject c = copy(a, "id", "applicationName");
        c.addProperty("applicationPicture", abs(s(a, "applicationPicture")));
        return c;
    }

    // ---- orders, deposits

    double refunded(JsonObject o) {
        double sum = 0;
        for (JsonElement e : o.getAsJsonArray("refunds")) {
            sum += d(e.getAsJsonObject(), "refundAmount");
        }
        return round(sum);
    }

    double realPay(JsonObject o) {
        return round(d(o, "orderAmount") - d(o, "merchantDiscount") - d(o, "otherOffers"));
    }

    static boolean paid(JsonObject o) {
        int st = i(o, "status", 0);
        return st == 1 || st == 3 || st == 5;
    }

    String lastRefundTime(JsonObject o) {
        JsonArray refunds = o.getAsJsonArray("refunds");
        return refunds.size() == 0 ? null : s(refunds.get(refunds.size() - 1).getAsJsonObject(), "refundTime");
    }

    JsonObject orderRow(JsonObject o) {
        JsonObject row = copy(o, "id", "orderNumber", "status", "payTime", "type", "orderException", "createTime");
        row.add("orderAmount", money(d(o, "orderAmount")));
        row.add("realPayAmount", money(realPay(o)));
        row.addProperty("chckrefundtime", lastRefundTime(o));
        return row;
    }

    String payChannelName(int payChannel) {
        switch (payChannel) {
            case 1: return "支付宝";
            case 2: return "微信支付";
            case 3: return "翼支付";
            case 4: return "网商银行";
            case 5: return "甜橙支付";
            case 6: return "银联商务";
            case 13: return "拉卡拉";
            default: return "其他";
        }
    }

    static String channelText(int channel) {
        switch (channel) {
            case 1: return "PC";
            case 2: return "APP";
            case 3: return "API";
            case 4: return "二维码";
            case 5: return "小程序";
            case 6: return "点餐";
            case 7: return "拉卡拉";
            case 10: return "景区";
            default: return "其他";
        }
    }

    JsonObject orderDetail(JsonObject o) {
        int type = i(o, "type", 0);
        int status = i(o, "status", 0);
        JsonObject d = copy(o, "id", "orderNumber", "status", "type", "channel", "payChannel", "payTime", "createTime", "note", "orderException");
        d.add("orderAmount", money(d(o, "orderAmount")));
        d.add("merchantDiscount", money(d(o, "merchantDiscount")));
        d.add("otherOffers", money(d(o, "otherOffers")));
        d.add("discountAmount", money(d(o, "merchantDiscount") + d(o, "otherOffers")));
        d.add("realPayAmount", money(realPay(o)));
        d.add("paidInAmount", money(realPay(o) - refunded(o)));
        d.add("sumRefundAmount", money(refunded(o)));
        d.addProperty("typeText", type >= 0 && type < TYPE_TEXT.length ? TYPE_TEXT[type] : "其他");
        d.addProperty("statusText", status == 0 ? s(o, "orderException") : STATUS_TEXT[Math.min(status, 6)]);
        d.addProperty("channelText", channelText(i(o, "channel", 0)));
        d.addProperty("payChannelName", payChannelName(i(o, "payChannel", 0)));
        d.addProperty("payTypeText", i(o, "channel", 0) == 4 ? "顾客扫码" : "商户扫码");
        d.addProperty("storeName", storeName(i(o, "storeId", -1)));
        d.addProperty("merchantName", s(state.getAsJsonObject("merchant"), "merchantName"));
        d.addProperty("realname", realname(l(o, "userId")));
        if (o.has("goldActUrl")) {
            d.addProperty("goldActUrl", s(o, "goldActUrl"));
        }
        JsonArray refunds = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("refunds")) {
            JsonObject rf = e.getAsJsonObject();
            refunds.add(obj("refundAmount", money(d(rf, "refundAmount")), "refundTime", s(rf, "refundTime"), "status", i(rf, "status", 1)));
        }
        d.add("orderRefundInfoDto", refunds);
        JsonObject member = o.has("memberId") && !o.get("memberId").isJsonNull() ? byId("members", l(o, "memberId")) : null;
        if (member != null) {
            d.addProperty("memberMobile", s(member, "mobile"));
            d.addProperty("score", (int) d(o, "orderAmount"));
            d.addProperty("availableScore", i(member, "availableScore", 0));
        }
        return d;
    }

    /** What the app gets after a payment: the whole envelope, data as ReceiveSuccess reads it. */
    JsonObject receipt(JsonObject o) {
        JsonObject d = orderDetail(o);
        d.addProperty("payTime", l(o, "_t"));
        d.addProperty("payEntry", i(o, "type", 0));
        return envelope(true, "", "", d);
    }

    JsonObject depositDetail(JsonObject o) {
        JsonObject d = copy(o, "id", "authNo", "status", "payEntry", "note", "orderNumber");
        d.add("freezeAmount", money(d(o, "freezeAmount")));
        d.add("thawAmount", money(d(o, "thawAmount")));
        d.add("realPayAmount", money(d(o, "realPayAmount")));
        d.add("paidInAmount", money(d(o, "realPayAmount")));
        d.add("merchantDiscount", money(0));
        d.add("otherOffers", money(0));
        d.addProperty("freezeTime", l(o, "_t"));
        d.addProperty("payTime", o.has("_pay") ? l(o, "_pay") : l(o, "_t"));
        int entry = i(o, "payEntry", 0);
        d.addProperty("typeText", entry >= 0 && entry < TYPE_TEXT.length ? TYPE_TEXT[entry] : "其他");
        d.addProperty("payTypeText", "押金授权");
        d.addProperty("payChannelName", payChannelName(entry == 0 ? 2 : entry == 1 ? 1 : 3));
        d.addProperty("channel", i(o, "channel", 2));
        d.addProperty("channelText", channelText(i(o, "channel", 2)));
        d.addProperty("storeName", storeName(i(o, "storeId", -1)));
        d.addProperty("realname", realname(l(o, "userId")));
        d.add("orderRefundInfoDto", new JsonArray());
        return d;
    }

    JsonObject order(Req r) {
        String number = r.p("orderNumber");
        long id = number == null ? r.pi("orderId", r.pi("id", -1)) : -1;
        JsonObject o = find("orders", x -> number != null ? number.equals(s(x, "orderNumber")) : l(x, "id") == id);
        if (o == null || !inScopeOwn(r, o)) {
            throw fail("0003001", "订单不存在");
        }
        return o;
    }

    /** Scope of a single record: the user's reach, without the store narrowing of list queries. */
    boolean inScopeOwn(Req r, JsonObject o) {
        return r.type() == 0 || (r.type() == 1 ? i(o, "storeId", -2) == i(r.user, "storeId", -3) : i(o, "userId", -2) == r.uid());
    }

    JsonObject deposit(Req r) {
        long id = r.pi("id", -1);
        JsonObject o = byId("deposits", id);
        if (o == null || !inScopeOwn(r, o)) {
            throw fail("0003001", "订单不存在");
        }
        return o;
    }

    /** Orders of the user's reach that match the bill filters (time range by payment or refund). */
    List<JsonObject> orders(Req r) {
        Long from = time(r.p("startTime"), false);
        Long to = time(r.p("endTime"), true);
        int status = r.pi("status", -1);
        int type = r.pi("type", -1);
        String number = r.p("orderNumber", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list("orders")) {
            if (!inScope(r, o, "storeId", "userId") || (!number.isEmpty() && !s(o, "orderNumber").contains(number))
                    || (type != -1 && i(o, "type", -1) != type)) {
                continue;
            }
            int st = i(o, "status", 0);
            if ((status == 0 && !paid(o)) || (status == 10 && st != 3 && st != 5) || (status != -1 && status != 0 && status != 10 && st != status)) {
                continue;
            }
            boolean hit = within(l(o, "_t"), from, to);
            for (JsonElement e : o.getAsJsonArray("refunds")) {
                hit |= within(l(e.getAsJsonObject(), "_t"), from, to);
            }
            if (hit) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> l(o, "_t")).reversed());
        return out;
    }

    static boolean within(long t, Long from, Long to) {
        return (from == null || t >= from) && (to == null || t <= to);
    }

    private void orderRoutes() {
        on("scqurey/order/app/order-search scqurey/order/app/store-search scqurey/order/app/clerk-search", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders(r)) {
                rows.add(orderRow(o));
            }
            return page(rows, r.pi("page.pageNO", 1), r.pi("page.everyPageCount", 20), "orderSearchDto");
        });
        on("scqurey/order/app/sub-total scqurey/order/app/store-sub-total scqurey/order/app/clerk-sub-total", r -> {
            Long from = time(r.p("startTime"), false);
            Long to = time(r.p("endTime"), true);
            double total = 0, refund = 0, discount = 0, real = 0;
            for (JsonObject o : orders(r)) {
                if (paid(o) && within(l(o, "_t"), from, to)) {
                    total += d(o, "orderAmount");
                    discount += d(o, "merchantDiscount") + d(o, "otherOffers");
                    real += realPay(o);
                }
                for (JsonElement e : o.getAsJsonArray("refunds")) {
                    if (within(l(e.getAsJsonObject(), "_t"), from, to)) {
                        refund += d(e.getAsJsonObject(), "refundAmount");
                    }
                }
            }
            return obj("orderSubTotalDto", obj("startTime", r.p("startTime"), "endTime", r.p("endTime"), "totalAmount", money(total),
                    "refundAmount", money(refund), "discountAmount", money(discount), "realPayAmount", money(real)));
        });
        on("scqurey/print/app/search scqurey/print/app/store-search scqurey/print/app/store-user-search", r -> {
            r.params.put("status", "-1");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders(r)) {
                if (paid(o)) {
                    rows.add(obj("id", l(o, "id"), "orderNumber", s(o, "orderNumber"), "type", i(o, "type", 0), "status", i(o, "status", 0),
                            "orderAmount", money(d(o, "orderAmount")), "refundAmount", money(refunded(o)), "payTime", l(o, "_t")));
                }
            }
            return page(rows, r.pi("page.pageNO", 1), r.pi("page.everyPageCount", 20), "printSearchDto");
        });
        on("scqurey/print/app/statistics scqurey/print/app/store-statistics scqurey/print/app/store-user-statistics", r -> {
            JsonObject st = stats(r, time(r.p("startTime"), false), time(r.p("endTime"), true));
            JsonObject o = new JsonObject();
            String[][] map = {{"ali", "alipay", "alipayCount"}, {"wx", "weixin", "weixinCount"}, {"wingPay", "wingPay", "wingPayCount"},
                    {"instalmentPay", "instalmentPay", "instalmentPayCount"}, {"unionpay", "unionPay", "unionPayCount"},
                    {"card", "bankCard", "bankCardCount"}, {"bank", "bankCard", "bankCardCount"}};
            for (String[] m : map) {
                o.add(m[0] + "Amount", st.get(m[1]));
                o.add(m[0] + "Number", st.get(m[2]));
            }
            o.add("amount", st.get("totalIncome"));
            o.add("number", st.get("totalOrders"));
            o.add("refundAmount", st.get("totalrefund"));
            o.add("refundNumber", st.get("refundCount"));
            o.addProperty("startTime", time(r.p("startTime"), false) == null ? 0 : time(r.p("startTime"), false));
            o.addProperty("endTime", time(r.p("endTime"), true) == null ? 0 : time(r.p("endTime"), true));
            return o;
        });
        on("scqurey/order/app/info scqurey/order/app/store-info scqurey/order/app/clerk-info", r -> {
            if (r.p("orderNumber") == null && r.p("orderId") == null && r.p("id") != null) {
                return obj("orderInfoDto", depositDetail(deposit(r)));
            }
            return obj("orderInfoDto", orderDetail(order(r)));
        });
        on("scqurey/print/app/info scqurey/print/app/store-info scqurey/print/app/store-user-info", r -> orderDetail(order(r)));
        on("order/app/order-refresh order/app/store-order-refresh order/app/clerk-order-refresh", r -> {
            if (r.p("orderNumber") == null && r.p("orderId") == null && r.p("id") != null) {
                JsonObject dep = deposit(r);
                if (i(dep, "status", 0) == 1) {
                    dep.addProperty("status", 2);
                }
                return obj("orderInfoDto", depositDetail(dep));
            }
            JsonObject o = order(r);
            if (i(o, "status", 0) == 0) {
                o.addProperty("status", 1);
                o.remove("orderException");
            }
            return obj("orderInfoDto", orderDetail(o));
        });
        on("order/app/order-refund order/app/store-order-refund", r -> {
            JsonObject o = order(r);
            double amount = round(r.pd("refundAmount", r.pd("amount", 0)));
            if (r.type() != 0 && i(r.user, "refundPermission", 1) != 0) {
                throw fail("0003002", "没有退款权限");
            }
            if (!r.p("refundPassword", r.p("password", "")).equals(s(r.user, "refundPassword"))) {
                throw fail("0003003", "退款密码错误");
            }
            int status = i(o, "status", 0);
            if ((status != 1 && status != 5) || i(o, "channel", 0) == 10 || i(o, "type", 0) == 2) {
                throw fail("0003004", "该订单不能退款");
            }
            double left = round(d(o, "orderAmount") - refunded(o));
            if (amount <= 0 || amount > left) {
                throw fail("0003005", "退款金额不能大于可退金额" + money(left).getAsString() + "元");
            }
            long now = now();
            o.getAsJsonArray("refunds").add(obj("refundAmount", amount, "refundTime", fmt(now), "status", 1, "_t", now, "userId", r.uid()));
            o.addProperty("status", round(left - amount) == 0 ? 3 : 5);
            JsonObject result = obj("orderNumber", s(o, "orderNumber"), "refundAmount", money(amount), "refundTime", fmt(now));
            JsonObject member = o.has("memberId") && !o.get("memberId").isJsonNull() ? byId("members", l(o, "memberId")) : null;
            if (member != null) {
                int back = (int) amount;
                member.addProperty("availableScore", Math.max(0, i(member, "availableScore", 0) - back));
                scoreRecord(member, 3, back, i(o, "storeId", -1), "退款扣减积分");
                result.addProperty("memberMobile", s(member, "mobile"));
                result.addProperty("score", back);
                result.addProperty("availableScore", i(member, "availableScore", 0));
            }
            return result;
        });
        on("order/app/edit-note order/app/store-edit-note order/app/clerk-edit-note", r -> {
            JsonObject o = order(r);
            String note = r.p("note", "");
            if (note.length() > 20) {
                throw fail("0003006", "字数限制:20字");
            }
            o.addProperty("note", note);
            return note;
        });
        on("app/authorization/saveOrderNote", r -> {
            JsonObject o = deposit(r);
            o.addProperty("note", r.p("note", ""));
            return r.p("note", "");
        });
        on("app/authorization/list", r -> {
            JsonObject pg = r.body.isJsonObject() && r.body.getAsJsonObject().has("page") ? r.body.getAsJsonObject().getAsJsonObject("page") : new JsonObject();
            Long from = time(r.p("payStartTime"), false);
            Long to = time(r.p("payEndTime"), true);
            int status = r.pi("status", -1);
            String authNo = r.p("authNo", "");
            String note = r.p("note", "");
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> deposits = list("deposits");
            deposits.sort(Comparator.comparingLong((JsonObject o) -> l(o, "_t")).reversed());
            for (JsonObject o : deposits) {
                if (inScope(r, o, "storeId", "userId") && (status == -1 || i(o, "status", 0) == status) && s(o, "authNo").contains(authNo)
                        && (note.isEmpty() || (s(o, "note") != null && s(o, "note").contains(note))) && within(l(o, "_t"), from, to)) {
                    rows.add(obj("id", l(o, "id"), "authNo", s(o, "authNo"), "freezeAmount", money(d(o, "freezeAmount")),
                            "status", i(o, "status", 0), "payEntry", i(o, "payEntry", 0), "freezeTime", l(o, "_t")));
                }
            }
            JsonObject out = page(rows, i(pg, "pageNO", 1), i(pg, "everyPageCount", 20), "items");
            out.addProperty("total", rows.size());
            return out;
        });
        on("app/authorization/pay app/authorization/store-pay app/authorization/clerk-pay", r -> {
            JsonObject o = deposit(r);
            double amount = round(r.pd("amount", -1));
            if (i(o, "status", 0) != 2) {
                throw fail("0003007", "该授权单不能结算");
            }
            if (amount < 0 || amount > d(o, "freezeAmount")) {
                throw fail("0003008", "收款金额不能大于冻结金额");
            }
            long now = now();
            o.addProperty("status", 4);
            o.addProperty("realPayAmount", amount);
            o.addProperty("thawAmount", round(d(o, "freezeAmount") - amount));
            o.addProperty("_pay", now);
            if (amount > 0) {
                JsonObject order = newOrder(r, amount, i(o, "payEntry", 1), 2);
                order.addProperty("note", "押金授权" + s(o, "authNo"));
                o.addProperty("orderNumber", s(order, "orderNumber"));
            }
            return depositDetail(o);
        });
        on("app/authorization/freeze", r -> {
            double amount = round(r.pd("totalFee", 0));
            String code = r.p("authCode", "");
            if (amount <= 0) {
                throw fail("0004001", "收款金额不正确");
            }
            if (!code.matches("\\d{16,24}")) {
                throw fail("0004004", "付款码无效，请重新扫码");
            }
            int prefix = Integer.parseInt(code.substring(0, 2));
            long id = newId("deposits");
            long now = now();
            JsonObject dep = obj("id", id, "authNo", new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%08d", id),
                    "freezeAmount", amount, "status", 2, "payEntry", prefix >= 25 && prefix <= 30 ? 1 : prefix <= 15 ? 0 : 3, "_t", now,
                    "storeId", i(r.user, "storeId", -1), "userId", r.uid(), "note", r.p("note", ""), "thawAmount", 0, "realPayAmount", 0);
            add("deposits", dep);
            JsonObject d = depositDetail(dep);
            d.addProperty("merchantName", s(state.getAsJsonObject("merchant"), "merchantName"));
            return new Raw("application/json; charset=UTF-8", gson.toJson(envelope(true, "", "", d)));
        });
        on("app/payconf/pay-entry", r -> state.getAsJsonObject("printInfo").get("configPayEnter"));
        on("sc-server/api/merchantorder/pos-ticket", r -> {
            JsonObject d = orderDetail(order(r));
            return s(d, "storeName") + "\n订单号：" + s(d, "orderNumber") + "\n金额：" + s(d, "orderAmount") + "元\n"
                    + s(d, "typeText") + " " + s(d, "statusText") + "\n时间：" + s(d, "payTime");
        });
    }

    /** A paid order made now by the request's user. */
    JsonObject newOrder(Req r, double amount, int type, int channel) {
        long id = newId("orders");
        long now = now();
        int[] payChannel = {2, 1, 13, 3, 4, 6, 4};
        JsonObject o = obj("id", id, "orderNumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%06d", id),
                "orderAmount", round(amount), "merchantDiscount", 0, "otherOffers", 0, "status", 1, "type", type, "channel", channel,
                "payChannel", payChannel[Math.max(0, Math.min(6, type))], "storeId", i(r.user, "storeId", -1), "userId", r.uid(),
                "note", "", "memberId", null, "_t", now, "createTime", fmt(now - 3000), "payTime", fmt(now));
        o.add("refunds", new JsonArray());
        add("orders", o);
        return o;
    }

    void scoreRecord(JsonObject member, int type, int score, int storeId, String rule) {
        add("scoreRecords", obj("id", newId("scoreRecords"), "memberId", l(member, "id"), "_t", now(),
                "type", type, "score", score, "storeId", storeId, "ruleName", rule));
    }

    // ---- payments

    private void payRoutes() {
        on("pay/wx-pay", r -> {
            double amount = r.pd("totalFee", 0);
            String code = r.p("authCode", "");
            int type = r.pi("payType", -1);
            if (amount <= 0) {
                throw fail("0004001", "收款金额不正确");
            }
            JsonObject member = r.p("memberId") == null ? null : byId("members", r.pi("memberId", -1));
            if (type == 6) {
                member = find("members", m -> code.equals(s(m, "memberCardNum")));
                if (member == null) {
                    throw fail("0004002", "会员卡无效");
                }
                if (d(member, "availableBalance") < amount) {
                    throw fail("0004003", "会员卡余额不足");
                }
                member.addProperty("availableBalance", round(d(member, "availableBalance") - amount));
            } else if (type < 0 || type > 5 || !code.matches("\\d{16,24}")) {
                throw fail("0004004", "付款码无效，请重新扫码");
            }
            JsonObject o = newOrder(r, amount, type, r.pi("channel", 2));
            memberPays(o, member);
            return new Raw("application/json; charset=UTF-8", gson.toJson(receipt(o)));
        });
        on("pay/create-pay-qrcode", r -> {
            double amount = r.pd("totalFee", 0);
            if (amount <= 0) {
                throw fail("0004001", "收款金额不正确");
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            pendingQr.put(code, obj("amount", amount, "socket", r.p("id"), "userId", r.uid(), "memberId", r.p("memberId"),
                    "channel", r.pi("channel", 2)));
            return obj("payQrcodeUrl", baseUrl + "/pay/qr/" + code);
        });
        open("pay/qr/*", r -> new Raw("application/json; charset=UTF-8", gson.toJson(payPending(r.rest, r.pi("payType", 1)))));
        on("pay/lacara/create", r -> {
            double amount = r.pd("totalFee", 0);
            if (amount <= 0) {
                throw fail("0004001", "收款金额不正确");
            }
            JsonObject o = newOrder(r, amount, 2, 7);
            o.addProperty("status", 0);
            o.addProperty("orderException", "待支付");
            return s(o, "orderNumber");
        });
        on("pay/lacara/update", r -> {
            String number = r.p("order_no", r.p("orderNumber"));
            JsonObject o = number == null ? null : find("orders", x -> number.equals(s(x, "orderNumber")));
            if (o == null) {
                throw fail("0003001", "订单不存在");
            }
            o.addProperty("status", 1);
            o.remove("orderException");
            return s(o, "orderNumber");
        });
    }

    void memberPays(JsonObject o, JsonObject member) {
        if (member != null) {
            int score = (int) d(o, "orderAmount");
            o.addProperty("memberId", l(member, "id"));
            member.addProperty("availableScore", i(member, "availableScore", 0) + score);
            scoreRecord(member, 1, score, i(o, "storeId", -1), "消费1元积1分");
        }
    }

    /** The customer pays a shown QR code: the order is made and its frame goes to the app's socket. */
    synchronized JsonObject payPending(String code, int payType) {
        JsonObject p = pendingQr.remove(code);
        if (p == null) {
            return envelope(false, "0004005", "二维码已失效", null);
        }
        Req r = new Req();
        r.user = byId("users", l(p, "userId"));
        JsonObject o = newOrder(r, d(p, "amount"), Math.max(0, Math.min(5, payType)), i(p, "channel", 2));
        memberPays(o, s(p, "memberId") == null ? null : byId("members", l(p, "memberId")));
        JsonObject frame = receipt(o);
        Socket socket = sockets.get(s(p, "socket"));
        if (socket != null) {
            try {
                socket.send(gson.toJson(frame));
            } catch (IOException e) {
                sockets.remove(s(p, "socket"));
            }
        }
        return frame;
    }

    // ---- statistics, customer analysis

    /** Every figure the statistics answers read, over the user's orders paid / refunded in [from, to]. */
    JsonObject stats(Req r, Long from, Long to) {
        String[] typeKeys = {"weixin", "alipay", "bankCard", "wingPay", "instalmentPay", "unionPay", "memberCard"};
        Map<Integer, String> channelKeys = new HashMap<>();
        channelKeys.put(1, "pc");
        channelKeys.put(2, "app");
        channelKeys.put(3, "api");
        channelKeys.put(4, "qrcode");
        channelKeys.put(5, "miniProgram");
        channelKeys.put(6, "ordering");
        channelKeys.put(7, "laCara");
        channelKeys.put(10, "scenic");
        Map<Integer, String[]> payChannelKeys = new HashMap<>();
        payChannelKeys.put(1, new String[]{"alipayChannelPay", "alipayChannelCount"});
        payChannelKeys.put(2, new String[]{"weixinChannelPay", "weixinChannelCount"});
        payChannelKeys.put(3, new String[]{"wingChannelPay", "wingPayChannelCount"});
        payChannelKeys.put(4, new String[]{"myBankChannelPay", "myBankChannelPayCount"});
        payChannelKeys.put(5, new String[]{"mBestChannelPay", "mBestChannelPayCount"});
        payChannelKeys.put(6, new String[]{"tunionChannelPay", "tunionChannelCount"});
        payChannelKeys.put(13, new String[]{"lklChannelPay", "lklPayChannelCount"});
        Map<String, Double> sum = new LinkedHashMap<>();
        Map<String, Integer> count = new LinkedHashMap<>();
        for (String k : typeKeys) {
            sum.put(k, 0.0);
            count.put(k + "Count", 0);
        }
        for (String k : channelKeys.values()) {
            sum.put(k, 0.0);
            count.put(k + "Number", 0);
        }
        for (String[] k : payChannelKeys.values()) {
            sum.put(k[0], 0.0);
            count.put(k[1], 0);
        }
        double income = 0, refund = 0, discount = 0, merchantDiscount = 0, otherOffers = 0, real = 0;
        int orders = 0, refunds = 0;
        for (JsonObject o : orders(rangeless(r))) {
            if (paid(o) && within(l(o, "_t"), from, to)) {
                double a = d(o, "orderAmount");
                income += a;
                orders++;
                merchantDiscount += d(o, "merchantDiscount");
                otherOffers += d(o, "otherOffers");
                real += realPay(o);
                String t = typeKeys[Math.max(0, Math.min(6, i(o, "type", 0)))];
                sum.put(t, sum.get(t) + a);
                count.put(t + "Count", count.get(t + "Count") + 1);
                String c = channelKeys.get(i(o, "channel", 2));
                if (c != null) {
                    sum.put(c, sum.get(c) + a);
                    count.put(c + "Number", count.get(c + "Number") + 1);
                }
                String[] pc = payChannelKeys.get(i(o, "payChannel", 0));
                if (pc != null) {
                    sum.put(pc[0], sum.get(pc[0]) + a);
                    count.put(pc[1], count.get(pc[1]) + 1);
                }
            }
            for (JsonElement e : o.getAsJsonArray("refunds")) {
                if (within(l(e.getAsJsonObject(), "_t"), from, to)) {
                    refund += d(e.getAsJsonObject(), "refundAmount");
                    refunds++;
                }
            }
        }
        discount = merchantDiscount + otherOffers;
        JsonObject st = new JsonObject();
        st.addProperty("day", from == null ? day(now()) : day(from));
        for (Map.Entry<String, Double> e : sum.entrySet()) {
            st.add(e.getKey(), money(e.getValue()));
        }
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            st.addProperty(e.getKey(), e.getValue());
        }
        st.add("totalIncome", money(income));
        st.addProperty("totalOrders", orders);
        st.addProperty("totalOrdersNumber", orders);
        st.addProperty("totalTransNumber", orders);
        st.add("totalrefund", money(refund));
        st.add("totalRefund", money(refund));
        st.addProperty("refundCount", refunds);
        st.addProperty("totalrefundNumber", refunds);
        st.add("totalChannelAmount", money(income));
        st.addProperty("totalChannelCount", orders);
        st.add("totalChannelRefundAmount", money(refund));
        st.addProperty("totalChannelRefundCount", refunds);
        st.add("merchantDiscount", money(merchantDiscount));
        st.add("otherOffers", money(otherOffers));
        st.add("totalDiscount", money(discount));
        st.add("totalRealPay", money(real));
        st.add("totalRealPayAmount", money(real - refund));
        st.add("totalPaidInAmount", money(real - refund));
        st.add("paidInAmount", money(real - refund));
        return st;
    }

    /** The same request without its own time filter, so stats() can apply its range to payments and refunds apart. */
    Req rangeless(Req r) {
        Req c = new Req();
        c.user = r.user;
        c.params.putAll(r.params);
        c.params.remove("startTime");
        c.params.remove("endTime");
        c.params.put("status", "-1");
        c.params.put("type", "-1");
        c.params.remove("orderNumber");
        if (r.p("storeId") != null) {
            c.params.put("storeId", r.p("storeId"));
        }
        return c;
    }

    /** Per settlement channel figures for [from, to]. */
    JsonObject channelDetail(Req r, Long from, Long to, String key, int... payChannels) {
        double income = 0, refund = 0, discount = 0;
        int n = 0, rn = 0;
        for (JsonObject o : orders(rangeless(r))) {
            boolean match = false;
            for (int pc : payChannels) {
                match |= i(o, "payChannel", 0) == pc;
            }
            if (!match) {
                continue;
            }
            if (paid(o) && within(l(o, "_t"), from, to)) {
                income += d(o, "orderAmount");
                discount += d(o, "merchantDiscount") + d(o, "otherOffers");
                n++;
            }
            for (JsonElement e : o.getAsJsonArray("refunds")) {
                if (within(l(e.getAsJsonObject(), "_t"), from, to)) {
                    refund += d(e.getAsJsonObject(), "refundAmount");
                    rn++;
                }
            }
        }
        String rate = s(state.getAsJsonObject("feeRates"), key);
        double fee = round((income - discount - refund) * Double.parseDouble(rate.replace("%", "")) / 100);
        String card = s(state.getAsJsonObject("merchant"), "bankCardNo");
        return obj("charge", rate, "settlementCharge", money(fee).getAsString(), "lastNo", card.substring(card.length() - 4),
                "totalIncome", money(income), "totalTransNumber", n, "totaldiscount", money(discount), "totalrefund", money(refund),
                "totalrefundNumber", rn, "totalRefund", money(refund), "totalCharges", money(fee),
                "totalRealPay", money(income - discount - refund - fee), "bankNo", card, "totalCnt", n, "totalRefundCnt", rn);
    }

    private void statisticRoutes() {
        on("scqurey/statistics/app/basic-statistics scqurey/statistics/app/store-basic-statistics scqurey/statistics/app/clerk-basic-statistics",
                r -> stats(r, time(r.p("time", day(now())), false), time(r.p("time", day(now())), true)));
        on("scqurey/statistics/app/overview scqurey/statistics/app/store-overview scqurey/statistics/app/clerk-overview", r -> {
            JsonArray days = new JsonArray();
            int n = Math.max(1, r.pi("time", 6));
            for (int k = n - 1; k >= 0; k--) {
                JsonObject st = stats(r, at(-k, "00:00:00"), at(-k, "23:59:59") + 999);
                days.add(obj("day", st.get("day"), "totalIncome", st.get("totalIncome")));
            }
            return days;
        });
        on("scqurey/statistics/app/ranking scqurey/statistics/app/store-ranking", r -> {
            // ranking is "day", "week" or "month": today, the last 7 days or the last 30 days (or one given day)
            String ranking = r.p("ranking", "day");
            int days = "month".equals(ranking) ? 30 : "week".equals(ranking) ? 7 : 1;
            Long from = ranking.matches("day|week|month") ? at(1 - days, "00:00:00") : time(ranking, false);
            Long to = ranking.matches("day|week|month") ? at(1, "00:00:00") - 1 : time(ranking, true);
            boolean byStore = r.type() == 0 && r.pi("type", 0) == 1;
            Map<Integer, Double> income = new HashMap<>();
            for (JsonObject o : orders(rangeless(r))) {
                if (paid(o) && within(l(o, "_t"), from, to)) {
                    int k = byStore ? i(o, "storeId", -1) : i(o, "userId", 0);
                    income.put(k, income.getOrDefault(k, 0.0) + d(o, "orderAmount"));
                }
            }
            List<Map.Entry<Integer, Double>> top = new ArrayList<>(income.entrySet());
            top.sort(Map.Entry.<Integer, Double>comparingByValue().reversed());
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, Double> e : top.subList(0, Math.min(r.pi("page.everyPageCount", 3), top.size()))) {
                JsonObject u = byStore ? null : byId("users", e.getKey());
                int storeId = byStore ? e.getKey() : i(u, "storeId", -1);
                JsonObject store = byId("stores", storeId);
                out.add(obj("storeLogo", abs(s(store, "storeLogo")) == null ? "" : abs(s(store, "storeLogo")), "storeName", storeName(storeId),
                        "storeUserLogo", u == null ? "" : abs(s(u, "portrait")), "storeUserName", u == null ? "" : s(u, "realname"),
                        "totalIncome", money(e.getValue())));
            }
            return out;
        });
        on("scqurey/statistics/app/check-account scqurey/statistics/app/store-check-account scqurey/statistics/app/clerk-check-account",
                r -> stats(storeUser(r), time(r.p("startTime"), false), time(r.p("endTime"), true)));
        on("scqurey/statistics/app/search-user-realname scqurey/statistics/app/store-search-user-realname", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : list("users")) {
                if (i(u, "type", 0) != 0 && inScope(r, u, "storeId", "id")) {
                    out.add(obj("storeUserId", l(u, "id"), "realname", s(u, "realname")));
                }
            }
            return obj("storeUserRealnameDto", out);
        });
        on("sc-server/api/merchantorder/ordersum", r -> new Raw("application/json; charset=UTF-8",
                gson.toJson(stats(r, time(r.p("startTime"), false), time(r.p("endTime"), true)))));
        on("sc-server/api/merchantorder/ordersumdetail", r -> {
            Long from = time(r.p("startTime"), false);
            Long to = time(r.p("endTime"), true);
            JsonObject data = obj("ali", channelDetail(r, from, to, "ali", 1), "wx", channelDetail(r, from, to, "wx", 2),
                    "best", channelDetail(r, from, to, "best", 3, 5), "lakala", channelDetail(r, from, to, "lakala", 13),
                    "mybank", channelDetail(r, from, to, "mybank", 4));
            return new Raw("application/json; charset=UTF-8", gson.toJson(obj("success", true, "data", data)));
        });
        on("sc-server/api/statment/merchantsum", r -> stats(r, time(r.p("startTime"), false), time(r.p("endTime"), true)));
        on("sc-server/api/statment/sumdetail", r -> {
            Long from = time(r.p("startTime"), false);
            Long to = time(r.p("endTime"), true);
            JsonArray out = new JsonArray();
            String[][] channels = {{"ali", "支付宝", "1"}, {"wx", "微信", "2"}, {"best", "翼支付", "3"}, {"lakala", "拉卡拉", "13"}, {"mybank", "网商银行", "4"}};
            for (String[] c : channels) {
                JsonObject d = channelDetail(r, from, to, c[0], Integer.parseInt(c[2]));
                d.addProperty("channelType", c[1]);
                out.add(d);
            }
            return out;
        });
        on("consumer/analysis/unit-price consumer/analysis/store-unit-price consumer/analysis/clerk-unit-price", r -> {
            double total = 0;
            int n = 0;
            for (JsonObject o : orders(rangeless(r))) {
                if (paid(o)) {
                    total += d(o, "orderAmount");
                    n++;
                }
            }
            return money(n == 0 ? 0 : total / n);
        });
        on("scqurey/consumer/analysis/new-old-consumer-ratio scqurey/consumer/analysis/store-new-old-consumer-ratio "
                + "scqurey/consumer/analysis/clerk-new-old-consumer-ratio", r -> {
            int members = 0, others = 0;
            for (JsonObject o : orders(rangeless(r))) {
                if (paid(o)) {
                    if (o.has("memberId") && !o.get("memberId").isJsonNull()) {
                        members++;
                    } else {
                        others++;
                    }
                }
            }
            return obj("newConsumer", others, "oldConsumer", members);
        });
        on("consumer/analysis/consume-time consumer/analysis/store-consume-time consumer/analysis/clerk-consume-time", r -> {
            JsonObject hours = new JsonObject();
            Calendar c = Calendar.getInstance();
            for (JsonObject o : orders(rangeless(r))) {
                if (paid(o)) {
                    c.setTimeInMillis(l(o, "_t"));
                    String h = String.format("%02d", c.get(Calendar.HOUR_OF_DAY));
                    hours.addProperty(h, i(hours, h, 0) + 1);
                }
            }
            return hours;
        });
    }

    /** check-account narrows to one employee when storeUserId is given. */
    Req storeUser(Req r) {
        int storeUserId = r.pi("storeUserId", -1);
        if (storeUserId == -1 || r.type() == 2) {
            return r;
        }
        Req c = new Req();
        c.params.putAll(r.params);
        c.user = byId("users", storeUserId);
        if (c.user == null || !inScope(r, c.user, "storeId", "id")) {
            throw fail("0005001", "员工不存在");
        }
        c.user = obj("id", storeUserId, "type", 2); // the employee's own orders, whatever the role
        return c;
    }

    // ---- coupons (卡券核销)

    JsonObject coupon(Req r) {
        String code = r.p("code", "");
        JsonObject c = find("coupons", x -> code.equals(s(x, "discountNumber")));
        if (c == null || (r.type() != 0 && i(c, "storeId", -1) != i(r.user, "storeId", -2))) {
            throw fail("0007001", "卡券不存在");
        }
        return c;
    }

    private void cardRoutes() {
        on("card/app/search-card card/app/store-search-card card/app/clerk-search-card", r -> {
            JsonObject c = coupon(r).deepCopy();
            for (String k : new String[]{"_cancel", "beginDay", "endDay", "cancelDay", "cancelUserId", "storeId"}) {
                c.remove(k);
            }
            return c;
        });
        on("card/app/cancel-card card/app/store-cancel-card card/app/clerk-cancel-card", r -> {
            JsonObject c = coupon(r);
            long now = now();
            if (i(c, "canConsume", 0) != 0) {
                throw fail("0007002", "该卡券已核销");
            }
            if (time(s(c, "endTime"), true) < now || time(s(c, "beginTime"), false) > now) {
                throw fail("0007003", "卡券不在有效期内");
            }
            c.addProperty("canConsume", 1);
            c.addProperty("_cancel", now);
            c.addProperty("cancelTime", fmt(now));
            c.addProperty("cancelUserId", r.uid());
            c.addProperty("note", r.p("note", ""));
            return "核销成功";
        });
        on("card/app/cancel-code-list card/app/store-cancel-code-list card/app/clerk-cancel-code-list", r -> {
            Long from = time(r.p("startTime"), false);
            Long to = time(r.p("endTime"), true);
            String name = r.p("name", "");
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> coupons = list("coupons");
            coupons.sort(Comparator.comparingLong((JsonObject c) -> l(c, "_cancel")).reversed());
            for (JsonObject c : coupons) {
                boolean reach = r.type() == 0 || (r.type() == 1 ? i(c, "storeId", -1) == i(r.user, "storeId", -2) : i(c, "cancelUserId", -1) == r.uid());
                if (i(c, "canConsume", 0) == 1 && reach && within(l(c, "_cancel"), from, to)
                        && (s(c, "title").contains(name) || s(c, "discountNumber").contains(name))) {
                    rows.add(obj("createTime", l(c, "_cancel"), "title", s(c, "title"), "discountNumber", s(c, "discountNumber")));
                }
            }
            return page(rows, r.pi("page.pageNO", 1), r.pi("page.everyPageCount", 20), "cancelListDto");
        });
    }

    // ---- employees

    JsonObject employee(Req r, String key) {
        JsonObject u = byId("users", r.pi(key, -1));
        if (u == null || i(u, "type", 0) == 0 || !(r.type() == 0 || (r.type() == 1 && i(u, "storeId", -1) == i(r.user, "storeId", -2)))) {
            throw fail("0005001", "员工不存在");
        }
        return u;
    }

    JsonObject employeeInfo(JsonObject u) {
        JsonObject o = copy(u, "id", "username", "realname", "sex", "storeId", "type", "enable", "refundPermission");
        o.addProperty("mobilePhone", Long.parseLong(s(u, "mobilePhone")));
        o.addProperty("portrait", abs(s(u, "portrait")));
        o.addProperty("storeName", storeName(i(u, "storeId", -1)));
        return o;
    }

    private void employeeRoutes() {
        on("user/app/search user/app/store-search", r -> {
            int type = r.pi("type", -1);
            int status = r.pi("status", -1);
            String search = r.p("search", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : list("users")) {
                if (i(u, "type", 0) != 0 && inScope(r, u, "storeId", null) && (type <= 0 || i(u, "type", 0) == type)
                        && (status == -1 || i(u, "enable", 0) == status)
                        && (s(u, "realname").contains(search) || s(u, "mobilePhone").contains(search) || s(u, "username").contains(search))) {
                    JsonObject row = employeeInfo(u);
                    row.addProperty("mobilePhone", s(u, "mobilePhone"));
                    rows.add(row);
                }
            }
            return page(rows, r.pi("page.pageNO", 1), r.pi("page.everyPageCount", 20), "userSearchDto");
        });
        on("user/app/enable user/app/store-enable user/app/disable user/app/store-disable", r -> {
            JsonObject u = employee(r, "storeUserId");
            // enable 0 = on: the app calls enable for an enabled (0) row to disable it, so the path names the value set
            u.addProperty("enable", r.path.endsWith("disable") ? 0 : 1);
            return r.path.endsWith("disable") ? "已启用" : "已停用";
        });
        on("user/app/info user/app/store-info", r -> obj("userStoreUserInfoDto", employeeInfo(employee(r, "id"))));
        on("user/app/add user/app/store-add user/app/edit user/app/store-edit", r -> {
            boolean add = r.path.endsWith("add");
            JsonObject u = add ? new JsonObject() : employee(r, "id");
            int type = r.pi("type", i(u, "type", 2));
            int storeId = r.type() == 1 ? i(r.user, "storeId", -1) : r.pi("storeId", i(u, "storeId", -1));
            String username = r.p("username", s(u, "username"));
            String phone = r.p("mobilePhone", s(u, "mobilePhone"));
            if (r.type() == 2 || (r.type() == 1 && type != 2)) {
                throw fail("0005002", "没有权限");
            }
            if (byId("stores", storeId) == null || (type != 1 && type != 2)) {
                throw fail("0005003", "请选择门店和职位");
            }
            if (r.p("realname", s(u, "realname")) == null || phone == null || !phone.matches("1\\d{10}")) {
                throw fail("0005004", "请填写姓名和正确的手机号");
            }
            JsonObject sameName = userByName(username);
            JsonObject samePhone = userByName(phone);
            if (username == null || (sameName != null && sameName != u) || (samePhone != null && samePhone != u)) {
                throw fail("0005005", "账号或手机号已存在");
            }
            if (add) {
                if (r.p("password", "").length() < 6) {
                    throw fail("0005006", "请设置6位以上的登录密码");
                }
                u.addProperty("id", newId("users"));
                u.addProperty("password", r.p("password"));
                u.addProperty("refundPassword", r.p("password"));
                u.addProperty("editUsernameCount", 0);
                add("users", u);
            }
            u.addProperty("username", username);
            u.addProperty("mobilePhone", phone);
            u.addProperty("realname", r.p("realname", s(u, "realname")));
            u.addProperty("type", type);
            u.addProperty("storeId", storeId);
            u.addProperty("sex", r.pi("sex", i(u, "sex", 0)));
            u.addProperty("enable", r.pi("enable", i(u, "enable", 0)));
            u.addProperty("refundPermission", r.pi("refundPermission", i(u, "refundPermission", 1)));
            u.addProperty("portrait", r.p("portrait", s(u, "portrait") == null ? "" : s(u, "portrait")));
            return employeeInfo(u);
        });
        on("user/app/edit-password user/app/store-edit-password", r -> {
            JsonObject u = employee(r, "id");
            if (r.p("password", "").length() < 6) {
                throw fail("0005006", "请设置6位以上的登录密码");
            }
            u.addProperty("password", r.p("password"));
            for (Map.Entry<String, Session> e : new ArrayList<>(sessions.entrySet())) {
                if (e.getValue().userId == i(u, "id", 0)) {
                    sessions.remove(e.getKey());
                }
            }
            return "修改成功";
        });
    }

    // ---- stores

    private void storeRoutes() {
        on("scqurey/store/app/city-store-name", r -> {
            String name = r.p("storeName", "");
            JsonObject cities = new JsonObject();
            for (JsonObject st : list("stores")) {
                if ((r.type() == 0 || l(st, "id") == i(r.user, "storeId", -2)) && s(st, "storeName").contains(name)) {
                    String city = s(st, "cityName");
                    if (!cities.has(city)) {
                        cities.add(city, new JsonArray());
                    }
                    cities.getAsJsonArray(city).add(obj("storeId", l(st, "id"), "storeName", s(st, "storeName"),
                            "mobilePhone", s(st, "mobilePhone"), "city", city));
                }
            }
            return cities;
        });
        on("store/app/search", r -> {
            String name = r.p("storeName", "");
            int city = r.pi("city", -1);
            int province = r.pi("province", -1);
            int enable = r.pi("enable", -1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : list("stores")) {
                if ((r.type() == 0 || l(st, "id") == i(r.user, "storeId", -2)) && s(st, "storeName").contains(name)
                        && (city <= 0 || i(st, "city", 0) == city) && (province <= 0 || i(st, "province", 0) == province)
                        && (enable == -1 || i(st, "enable", 0) == enable)) {
                    JsonObject row = copy(st, "id", "storeName", "storeNo", "mobilePhone", "enable");
                    row.addProperty("storeLogo", abs(s(st, "storeLogo")));
                    rows.add(row);
                }
            }
            return page(rows, r.pi("page.pageNO", 1), r.pi("page.everyPageCount", 20), "storeSearchDto");
        });
        on("store/app/city-list", r -> {
            JsonArray out = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject st : list("stores")) {
                if (!seen.contains(i(st, "city", 0))) {
                    seen.add(i(st, "city", 0));
                    out.add(obj("province", i(st, "province", 0), "city", i(st, "city", 0), "cityName", s(st, "cityName")));
                }
            }
            return out;
        });
        on("store/app/info", r -> storeDetail(store(r)));
        on("store/app/enable store/app/disable", r -> {
            JsonObject st = store(r);
            int enable = r.path.endsWith("disable") ? 0 : 1;
            st.addProperty("enable", enable);
            return enable;
        });
        on("store/app/add store/app/edit", r -> {
            if (r.type() != 0) {
                throw fail("0005002", "没有权限");
            }
            boolean add = r.path.endsWith("add");
            JsonObject st = add ? new JsonObject() : store(r);
            String name = r.p("storeName", s(st, "storeName"));
            if (name == null || r.p("storeNo", s(st, "storeNo")) == null || r.p("province", s(st, "province")) == null) {
                throw fail("0005007", "资料不完整，保存失败");
            }
            JsonObject same = find("stores", x -> name.equals(s(x, "storeName")));
            if (same != null && same != st) {
                throw fail("0005008", "门店名称已存在");
            }
            if (add) {
                st.addProperty("id", newId("stores"));
                st.addProperty("createTime", fmt(now()));
                add("stores", st);
            }
            for (String k : new String[]{"storeName", "storeNo", "mobilePhone", "storeLogo", "goodsDescription", "address", "latitude", "longitude", "addrNote"}) {
                if (r.p(k) != null) {
                    st.addProperty(k, r.p(k));
                }
            }
            for (String k : new String[]{"enable", "province", "city", "dis", "qrcodeId"}) {
                if (r.p(k) != null) {
                    st.addProperty(k, r.pi(k, 0));
                }
            }
            if (!st.has("enable")) {
                st.addProperty("enable", 0);
            }
            JsonObject same2 = find("stores", x -> x != st && i(x, "city", -1) == i(st, "city", -2));
            st.addProperty("cityName", same2 != null ? s(same2, "cityName") : s(st, "address") != null && s(st, "address").contains("市")
                    ? s(st, "address").substring(0, s(st, "address").indexOf("市") + 1) : String.valueOf(i(st, "city", 0)));
            return storeDetail(st);
        });
        on("store/app/upload-logo", r -> {
            String link = upload(r).substring(baseUrl.length());
            return obj("link", link, "previewLink", baseUrl + link);
        });
    }

    JsonObject store(Req r) {
        JsonObject st = byId("stores", r.pi("id", -1));
        if (st == null || (r.type() != 0 && l(st, "id") != i(r.user, "storeId", -2))) {
            throw fail("0005009", "门店不存在");
        }
        return st;
    }

    JsonObject storeDetail(JsonObject st) {
        JsonObject d = copy(st, "id", "storeNo", "storeName", "goodsDescription", "enable", "createTime", "mobilePhone");
        d.addProperty("storeLogo", abs(s(st, "storeLogo")));
        d.addProperty("logoUrl", abs(s(st, "storeLogo")));
        d.add("storeAddressDto", copy(st, "province", "city", "dis", "address", "latitude", "longitude", "addrNote"));
        int employees = 0;
        for (JsonObject u : list("users")) {
            employees += i(u, "storeId", -1) == i(st, "id", -2) ? 1 : 0;
        }
        d.addProperty("employees", employees);
        // the code linked to the store (qrcodeId on save), else the store's first enabled one
        JsonObject linked = byId("qrcodes", i(st, "qrcodeId", -1));
        JsonObject qr = linked != null ? linked : find("qrcodes", q -> i(q, "storeId", -1) == i(st, "id", -2) && i(q, "enable", 0) == 0);
        if (qr != null) {
            d.addProperty("qrcodeId", String.valueOf(l(qr, "id")));
            d.addProperty("qrcodeName", s(qr, "qrcodeName"));
            d.addProperty("qrcodeUrl", baseUrl + "/qrcode/pay/" + s(qr, "content"));
            d.addProperty("templateStyle", "1");
        }
        return d;
    }

    // ---- payment QR plates (QRCodeListServices, QRCodeDetailService)

    JsonObject qrcode(Req r) {
        JsonObject q = byId("qrcodes", r.pi("id", -1));
        if (q == null || !(r.type() == 0 || (r.type() == 1 ? i(q, "storeId", -1) == i(r.user, "storeId", -2) : i(q, "storeUserId", -1) == r.uid()))) {
            throw fail("0010001", "二维码不存在");
        }
        return q;
    }

    JsonObject qrcodeOut(JsonObject q) {
        JsonObject o = copy(q, "id", "qrcodeName", "detail", "storeId", "enable");
        o.add("amount", d(q, "amount") == 0 ? new JsonPrimitive(0) : money(d(q, "amount")));
        o.addProperty("qrcodeUrl", baseUrl + "/qrcode/pay/" + s(q, "content"));
        o.addProperty("realname", realname(l(q, "storeUserId")));
        o.addProperty("streUserId", i(q, "storeUserId", 0));
        o.addProperty("enableText", i(q, "enable", 0) == 0 ? "启用" : "禁用");
        o.addProperty("storeName", storeName(i(q, "storeId", -1)));
        o.addProperty("templateStyle", 1);
        o.addProperty("logoUrl", abs(s(byId("stores", i(q, "storeId", -1)), "storeLogo")));
        return o;
    }

    private void qrcodeRoutes() {
        on("qrcode/app/search qrcode/app/store-search qrcode/app/clerk-search", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : list("qrcodes")) {
                if (inScope(r, q, "storeId", "storeUserId")) {
                    out.add(qrcodeOut(q));
                }
            }
            return out;
        });
        on("qrcode/app/employee-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : list("users")) {
                if (i(u, "type", 0) != 0 && i(u, "enable", 0) == 0 && inScope(r, u, "storeId", "id")) {
                    out.add(obj("id", l(u, "id"), "name", s(u, "realname")));
                }
            }
            return out;
        });
        on("qrcode/app/info", r -> qrcodeOut(qrcode(r)));
        open("qrcode/pay/*", r -> {
            JsonObject q = find("qrcodes", x -> r.rest.equals(s(x, "content")));
            String title = q == null || i(q, "enable", 0) != 0 ? "收款码已停用" : "向" + storeName(i(q, "storeId", -1)) + "付款";
            return new Raw("text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>");
        });
        on("qrcode/app/add qrcode/app/edit", r -> {
            boolean add = r.path.endsWith("add");
            JsonObject q = add ? new JsonObject() : qrcode(r);
            int storeId = r.type() == 0 ? r.pi("storeId", i(q, "storeId", -1)) : i(r.user, "storeId", -1);
            if (byId("stores", storeId) == null || r.p("qrcodeName", s(q, "qrcodeName")) == null) {
                throw fail("0010002", "请填写二维码名称并选择门店");
            }
            if (add) {
                long id = newId("qrcodes");
                q.addProperty("id", id);
                q.addProperty("content", "HFQR" + String.format("%04d", id));
                q.addProperty("type", 1);
                add("qrcodes", q);
            }
            q.addProperty("storeId", storeId);
            q.addProperty("storeUserId", r.type() == 2 ? r.uid() : r.pi("storeUserId", i(q, "storeUserId", 0)));
            q.addProperty("qrcodeName", r.p("qrcodeName", s(q, "qrcodeName")));
            q.addProperty("amount", r.pd("amount", d(q, "amount")));
            q.addProperty("detail", r.p("detail", s(q, "detail") == null ? "" : s(q, "detail")));
            q.addProperty("enable", r.pi("enable", i(q, "enable", 0)));
            return qrcodeOut(q);
        });
        on("qrcode/app/activate", r -> {
            String content = r.p("content", "");
            if (!content.startsWith("HFQR")) {
                throw fail("0010003", "不是有效的收款码牌");
            }
            if (find("qrcodes", q -> content.equals(s(q, "content"))) != null) {
                throw fail("0010004", "该码牌已被激活");
            }
            long id = newId("qrcodes");
            JsonObject q = obj("id", id, "qrcodeName", r.p("name", "码牌" + id), "storeId", r.pi("storeId", i(r.user, "storeId", -1)),
                    "storeUserId", r.pi("storeUserId", r.uid()), "amount", r.pd("amount", 0), "detail", r.p("detail", ""),
                    "enable", 0, "type", r.pi("type", 1), "content", content);
            add("qrcodes", q);
            return qrcodeOut(q);
        });
    }

    // ---- members

    JsonObject member(String phone) {
        JsonObject m = phone == null ? null : find("members", x -> phone.equals(s(x, "mobile")));
        if (m == null) {
            throw fail("0008001", "会员不存在");
        }
        return m;
    }

    JsonObject memberOut(JsonObject m) {
        JsonObject o = copy(m, "id", "mobile", "name", "sex", "birthday", "registerTime", "availableScore", "memberCardNum");
        o.add("availableBalance", money(d(m, "availableBalance")));
        return o;
    }

    static final String[] SCORE_TYPES = {"", "消费", "兑换", "退款", "储值"};
    static final String[] STORED_TYPES = {"", "储值", "消费", "退款"};

    JsonObject scoreOut(JsonObject s) {
        JsonObject m = byId("members", l(s, "memberId"));
        int type = i(s, "type", 1);
        return obj("id", l(s, "id"), "createTime", String.valueOf(l(s, "_t")), "mobile", s(m, "mobile"), "memberCardNum", s(m, "memberCardNum"),
                "type", type, "typeText", SCORE_TYPES[Math.max(0, Math.min(4, type))], "score", i(s, "score", 0),
                "availableScore", i(m, "availableScore", 0), "storeName", storeName(i(s, "storeId", -1)), "ruleName", s(s, "ruleName"));
    }

    JsonObject storedOut(JsonObject s) {
        JsonObject m = byId("members", l(s, "memberId"));
        int type = i(s, "type", 1);
        int payType = i(s, "payType", 0);
        return obj("id", l(s, "id"), "dateTime", l(s, "_t"), "memberCardNum", s(m, "memberCardNum"), "mobile", s(m, "mobile"),
                "storedNum", "CZ" + (100000 + l(s, "id")), "type", type, "typeText", STORED_TYPES[Math.max(0, Math.min(3, type))],
                "transactionAmount", money(d(s, "transactionAmount")), "giftAmount", money(d(s, "giftAmount")), "giftScore", i(s, "giftScore", 0),
                "availableBalance", money(d(m, "availableBalance")), "payTerminal", i(s, "payTerminal", 2),
                "payTerminalText", channelText(i(s, "payTerminal", 2)), "payType", payType, "payTypeText", TYPE_TEXT[Math.max(0, Math.min(6, payType))],
                "storeUser", realname(l(s, "userId")), "storeName", storeName(i(s, "storeId", -1)));
    }

    /** Records of one member (memberId; -1 all) in the reach of the user, filtered by type/store/time, newest first, paged. */
    List<JsonObject> records(Req r, String key) {
        int memberId = r.pi("memberId", -1);
        int type = r.pi("type", -1);
        int storeId = r.type() == 0 ? r.pi("registerStoreId", -1) : i(r.user, "storeId", -2);
        Long from = time(r.p("startTime"), false);
        Long to = time(r.p("endTime"), true);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list(key)) {
            if ((memberId == -1 || l(s, "memberId") == memberId) && (type == -1 || i(s, "type", 0) == type)
                    && (storeId == -1 || i(s, "storeId", -1) == storeId) && within(l(s, "_t"), from, to)) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> l(o, "_t")).reversed());
        int size = r.pi("pageSize", 20);
        int from0 = (Math.max(1, r.pi("pageNumber", 1)) - 1) * size;
        return out.subList(Math.min(from0, out.size()), Math.min(from0 + size, out.size()));
    }

    private void memberRoutes() {
        on("app/member/searchMemberInfo", r -> obj("memberInfo", memberOut(member(r.p("phone")))));
        on("app/member/checkMember", r -> memberOut(member(r.p("phone"))));
        on("app/member/send-code", r -> {
            String phone = r.p("phone", "");
            if (!phone.matches("1\\d{10}")) {
                throw fail("0001211", "请输入正确的手机号");
            }
            sms(phone);
            return "验证码已发送";
        });
        on("app/member/register", r -> {
            String phone = r.p("mobile", "");
            if (!phone.matches("1\\d{10}")) {
                throw fail("0001211", "请输入正确的手机号");
            }
            if (find("members", x -> phone.equals(s(x, "mobile"))) != null) {
                throw fail("0008002", "该手机号已注册会员");
            }
            if (r.p("name", "").isEmpty()) {
                throw fail("0008003", "请输入会员姓名");
            }
            checkSms(phone, r.p("verifyCode"));
            long id = newId("members");
            JsonObject m = obj("id", id, "name", r.p("name"), "mobile", phone, "sex", r.pi("sex", 0), "birthday", r.p("birthday"),
                    "registerTime", String.valueOf(now()), "availableBalance", 0, "availableScore", 0,
                    "memberCardNum", "MPC-" + (88000000 + id), "registerStoreId", i(r.user, "storeId", -1));
            add("members", m);
            return memberOut(m);
        });
        on("app/member/updateMember", r -> {
            JsonObject m = byId("members", r.pi("id", -1));
            if (m == null) {
                throw fail("0008001", "会员不存在");
            }
            for (String k : new String[]{"name", "birthday"}) {
                if (r.p(k) != null) {
                    m.addProperty(k, r.p(k));
                }
            }
            if (r.p("sex") != null) {
                m.addProperty("sex", r.pi("sex", 0));
            }
            return memberOut(m);
        });
        on("app/member/updateMemberPhone", r -> {
            JsonObject m = byId("members", r.pi("memberId", -1));
            String phone = r.p("phone", "");
            if (m == null) {
                throw fail("0008001", "会员不存在");
            }
            if (find("members", x -> phone.equals(s(x, "mobile"))) != null) {
                throw fail("0008002", "该手机号已注册会员");
            }
            checkSms(phone, r.p("code"));
            m.addProperty("mobile", phone);
            return memberOut(m);
        });
        on("app/member/deleteMember", r -> {
            JsonObject m = byId("members", r.pi("memberId", -1));
            if (m == null) {
                throw fail("0008001", "会员不存在");
            }
            state.getAsJsonArray("members").remove(m);
            return "删除成功";
        });
        on("app/member/personalScore/searchScoreDetailList app/member/personalScore/searchScoreDetailListForStore", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : records(r, "scoreRecords")) {
                out.add(scoreOut(s));
            }
            return obj("memberScoreInfoList", out);
        });
        on("app/member/personalScore/searchScoreInfo app/member/score/searchScoreInfo", r -> {
            JsonObject s = byId("scoreRecords", r.pi("id", -1));
            if (s == null) {
                throw fail("0008004", "记录不存在");
            }
            return obj("scoreInfo", scoreOut(s));
        });
        on("app/member/score/searchScoreInfoListForMerchant app/member/score/searchScoreInfoListForScore", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : records(r, "scoreRecords")) {
                out.add(scoreOut(s));
            }
            return obj("memberScoreInfoList", out);
        });
        on("app/member/personalStored/searchStoredDetailList app/member/personalStored/searchStoreStoredList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : records(r, "storedRecords")) {
                out.add(storedOut(s));
            }
            return obj("memberStoredList", out);
        });
        on("app/member/personalStored/searchStoredDetail", r -> {
            JsonObject s = byId("storedRecords", r.pi("id", -1));
            if (s == null) {
                throw fail("0008004", "记录不存在");
            }
            return obj("memberStoredInfo", storedOut(s));
        });
        on("app/member/store/searchGoodsList", r -> {
            JsonObject m = r.p("phone") == null ? null : find("members", x -> r.p("phone").equals(s(x, "mobile")));
            JsonArray gifts = new JsonArray();
            for (JsonObject g : list("gifts")) {
                JsonObject c = copy(g, "id", "name", "score");
                // with no member every gift is offered: the app asks for the member's phone on a tap
                c.addProperty("availableConvert", m == null || i(m, "availableScore", 0) >= i(g, "score", 0) ? 1 : 0);
                gifts.add(c);
            }
            return obj("memberDetail", m == null ? null : memberOut(m), "giftsListDTOs", gifts);
        });
        on("app/member/store/convertGift", r -> {
            JsonObject m = byId("members", r.pi("memberId", -1));
            JsonObject g = byId("gifts", r.pi("scoreGiftId", -1));
            if (m == null || g == null) {
                throw fail("0008005", "会员或礼品不存在");
            }
            if (i(m, "availableScore", 0) < i(g, "score", 0)) {
                throw fail("0008006", "积分不足");
            }
            m.addProperty("availableScore", i(m, "availableScore", 0) - i(g, "score", 0));
            scoreRecord(m, 2, i(g, "score", 0), i(r.user, "storeId", -1), "兑换" + s(g, "name"));
            return obj("memberId", l(m, "id"), "scoreGiftId", l(g, "id"));
        });
    }

    // ---- message centre (MessageCenterService): trade notices come from the orders, system notices from the seed

    List<JsonObject> tradeNotices(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(rangeless(r))) {
            if (paid(o)) {
                out.add(obj("payTime", l(o, "_t"), "status", 1, "amount", money(d(o, "orderAmount")), "type", i(o, "type", 0),
                        "note", s(o, "note"), "txOrderNumber", s(o, "orderNumber")));
            }
            for (JsonElement e : o.getAsJsonArray("refunds")) {
                JsonObject rf = e.getAsJsonObject();
                out.add(obj("payTime", l(rf, "_t"), "status", 0, "amount", money(d(rf, "refundAmount")), "type", i(o, "type", 0),
                        "note", s(o, "note"), "txOrderNumber", s(o, "orderNumber")));
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> l(o, "payTime")).reversed());
        return out;
    }

    List<JsonObject> notices(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list("notices")) {
            if (type == null ? !"3".equals(s(n, "type")) : type.equals(s(n, "type"))) {
                out.add(obj("id", l(n, "id"), "time", l(n, "_t"), "title", s(n, "title"), "contentText", s(n, "contentText")));
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> l(o, "time")).reversed());
        return out;
    }

    private void messageRoutes() {
        on("message/app/first", r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> sys = notices(null);
            if (!sys.isEmpty()) {
                o.add("systemTime", sys.get(0).get("time"));
                o.add("systemTitle", sys.get(0).get("title"));
            }
            List<JsonObject> trade = tradeNotices(r);
            if (!trade.isEmpty()) {
                o.add("tradeTime", trade.get(0).get("payTime"));
                o.add("tradeAmount", trade.get(0).get("amount"));
                o.add("tradeStatus", trade.get(0).get("status"));
            }
            return o;
        });
        on("message/app/trade-list", r -> page(tradeNotices(r), r.pi("page.pageNO", 1), r.pi("page.everyPageCount", 20), "tradeMessageDto"));
        on("message/app/system-list", r -> page(notices(r.p("type")), r.pi("page.pageNO", 1), r.pi("page.everyPageCount", 20), "systemMessageDto"));
    }

    // ---- free-borrow rentals (免押借还, ScenicOrderService)

    JsonObject rental(Req r) {
        JsonObject o = byId("rentals", r.pi("id", -1));
        if (o == null || (r.type() != 0 && i(o, "storeId", -1) != i(r.user, "storeId", -2))) {
            throw fail("0011001", "订单不存在");
        }
        return o;
    }

    JsonObject rentalOut(JsonObject o) {
        JsonObject d = copy(o, "id", "orderNum", "orderStatus", "orderSecStatus", "fundType", "aliUserName", "aliUserPhone", "closeType");
        double guarantee = 0, rent = 0;
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            guarantee += d(g, "guaranteeAmount") * i(g, "goodsNum", 1);
            rent += d(g, "rentAmount") * i(g, "goodsNum", 1);
            g.addProperty("goodsPic", abs(s(g, "goodsPic")));
            goods.add(g);
        }
        d.add("orderGoodsList", goods);
        d.add("totalGuaranteeAmount", money(guarantee));
        d.add("totalRentAmount", money(rent));
        d.add("damageAmount", money(d(o, "damageAmount")));
        d.add("paidAmount", money(d(o, "paidAmount")));
        long created = l(o, "createTime");
        d.addProperty("createTime", created);
        d.addProperty("createStoreName", storeName(i(o, "storeId", -1)));
        d.addProperty("preReturnTime", created + i(o, "preReturnDays", 1) * 86400000L);
        d.addProperty("maxLimitTime", created + i(o, "maxLimitDays", 7) * 86400000L);
        for (String k : new String[]{"rent", "return", "close"}) {
            if (o.has(k + "Time")) {
                d.addProperty(k + "Time", l(o, k + "Time"));
                d.addProperty(k + "StoreName", storeName(i(o, "storeId", -1)));
                d.addProperty((k.equals("close") ? "close" : k) + "MerchantUserName", realname(l(o, k + "UserId")));
            }
        }
        if (o.has("paidTime")) {
            d.addProperty("paidTime", l(o, "paidTime"));
        }
        return d;
    }

    private void rentalRoutes() {
        on("scenic/app/order-detail", r -> rentalOut(rental(r)));
        on("scenic/app/order-cancel", r -> {
            JsonObject o = rental(r);
            if (i(o, "orderStatus", 0) != 1) {
                throw fail("0011002", "该订单不能取消");
            }
            o.addProperty("orderStatus", 5);
            o.addProperty("orderSecStatus", 52);
            o.addProperty("closeTime", now());
            o.addProperty("closeUserId", r.uid());
            o.addProperty("closeType", 2);
            return "取消成功";
        });
        on("scenic/app/receipt-amount", r -> {
            JsonObject d = rentalOut(rental(r));
            return obj("totalRentAmount", d.get("totalRentAmount"), "maxDamageAmount", d.get("totalGuaranteeAmount"));
        });
        on("scenic/app/order-receipt", r -> {
            JsonObject o = rental(r);
            int sec = i(o, "orderSecStatus", 0);
            if (sec != 22 && sec != 23) {
                throw fail("0011003", "该订单不能确认归还");
            }
            JsonObject d = rentalOut(o);
            double damage = round(r.pd("damageAmount", 0));
            if (damage < 0 || damage > d(d, "totalGuaranteeAmount")) {
                throw fail("0011004", "赔偿金额不能大于押金");
            }
            long now = now();
            o.addProperty("orderStatus", 3);
            o.addProperty("orderSecStatus", 31);
            o.addProperty("damageAmount", damage);
            o.addProperty("paidAmount", round(d(d, "totalRentAmount") + damage));
            o.addProperty("paidTime", now);
            o.addProperty("returnTime", now);
            o.addProperty("returnUserId", r.uid());
            return "确认成功";
        });
    }
}
