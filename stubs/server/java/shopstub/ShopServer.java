/*
 * Stands in for the app's shop server (the back end behind base_url http://127.0.0.1:8765/index.php/App/), which
 * can't be had: users, SMS codes, carts, collections, addresses, coupons, orders, balance, comments, messages and
 * recharges are kept in memory, seeded from shopstub/shop-data.json; pictures are placeholder PNGs drawn here.
 * The SMS gateway is played by System.out ("[sms] <account> <purpose> <code>") and lastVerifyCode.
 */
package shopstub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Unlike a back end that takes real WeChat Pay or Alipay payments, payRequest makes the prepayid,
 * noncestr and sign itself, the sign being a hex String.hashCode of the order string, so neither
 * payment service would accept them; a real WeChat Pay prepay id is issued by WeChat's own order
 * API.
 */
public final class ShopServer {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final String API = "/index.php/App/";
    private static final int PAGE = 6;
    private static final long CODE_TTL = 10 * 60_000L;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> STATUS = Map.ofEntries(Map.entry("1", "待付款"), Map.entry("2", "待收货"),
            Map.entry("3", "配送中"), Map.entry("4", "已完成"), Map.entry("5", "已取消"), Map.entry("7", "退款申请中"),
            Map.entry("8", "退款中"), Map.entry("9", "已退款"), Map.entry("10", "退款被拒绝"), Map.entry("11", "换货申请中"),
            Map.entry("12", "换货中"), Map.entry("13", "换货完成"));
    private static final Map<String, String> PAYMENT = Map.of("1", "微信支付", "2", "支付宝支付", "3", "余额支付", "4", "货到付款");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final String base;
    private final Map<String, byte[]> placeholders = new ConcurrentHashMap<>();
    private final Map<String, Object[]> uploads = new ConcurrentHashMap<>();
    private final Random rnd = new Random();
    private JsonObject db;
    private Map<String, String[]> codes;
    private Map<String, Long> verified;
    private int seq;

    private record Part(String file, String type, byte[] data) {}

    private record Line(JsonObject g, JsonObject a, int n, String cartId) {}

    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> f = new LinkedHashMap<>();
        String msg = "请求成功";

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final class Fail extends RuntimeException {
        final JsonElement data;

        Fail(String msg, JsonElement data) {
            super(msg, null, false, false);
            this.data = data;
        }
    }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("[shop] serving " + s.base + API);
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized String lastVerifyCode(String account, String uniqueCode) {
        String[] c = codes.get(account + "|" + uniqueCode);
        return c == null ? null : c[0];
    }

    /** Drops everything the requests changed and reloads the seed data. */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(ShopServer.class.getResourceAsStream("shop-data.json"), UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        codes = new HashMap<>();
        verified = new HashMap<>();
        uploads.clear();
        seq = 1000;
        for (String k : new String[]{"orders", "recharges", "feedback"}) db.add(k, new JsonArray());
        dated(arr("comments"));
        dated(arr("activities"));
        for (JsonObject u : objs(arr("users"))) prepare(u);
    }

    private void prepare(JsonObject u) {
        for (String k : new String[]{"cart", "collections", "addresses", "coupons", "turnover", "earnings", "messages"})
            if (!u.has(k)) u.add(k, new JsonArray());
        for (JsonObject c : objs(u.getAsJsonArray("coupons"))) {
            if (c.has("from")) c.addProperty("effective_date", LocalDate.now().plusDays(c.remove("from").getAsLong()).format(DAY));
            if (c.has("to")) c.addProperty("invalid_date", LocalDate.now().plusDays(c.remove("to").getAsLong()).format(DAY));
        }
        for (String k : new String[]{"turnover", "earnings", "messages"}) dated(u.getAsJsonArray(k));
    }

    private static void dated(JsonArray a) {
        for (JsonObject o : objs(a))
            if (o.has("ago")) o.addProperty("create_time", LocalDateTime.now().minusDays(o.remove("ago").getAsLong()).format(TIME));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                Req q = parse(ex);
                JsonObject out = new JsonObject();
                try {
                    JsonElement data;
                    synchronized (this) {
                        data = api(path.substring(API.length()), q);
                    }
                    out.addProperty("flag", "success");
                    out.addProperty("message", q.msg);
                    out.add("data", data == null ? JsonNull.INSTANCE : data);
                } catch (RuntimeException e) {
                    Fail f = e instanceof Fail ? (Fail) e : fail("请求参数有误");
                    if (!(e instanceof Fail)) e.printStackTrace();
                    out.addProperty("flag", "error");
                    out.addProperty("message", f.getMessage());
                    out.add("data", f.data);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF_8));
            } else if (path.startsWith("/img/")) {
                String name = path.substring(5).replaceFirst("\\.[A-Za-z]+$", "");
                Object[] up = uploads.get(name);
                if (up != null) send(ex, 200, (String) up[0], (byte[]) up[1]);
                else if (name.matches("[\\w-]+")) send(ex, 200, "image/png", placeholders.computeIfAbsent(name, ShopServer::picture));
                else send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            } else if (path.startsWith("/share/")) {
                String code = path.substring(7).replaceAll("[^\\w]", "");
                String html = "<html><body><h3>" + s(db.getAsJsonObject("share"), "title") + "</h3><p>邀请码：" + code + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ex.getRequestURI().getRawQuery() != null) form(q, ex.getRequestURI().getRawQuery());
        String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) multipart(q, body, ct);
        else form(q, new String(body, UTF_8));
        return q;
    }

    private static void form(Req q, String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            q.p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(Req q, byte[] b, String ct) {
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return;
        byte[] d = ("--" + bm.group(1)).getBytes(ISO_8859_1);
        int pos = find(b, d, 0);
        while (pos >= 0) {
            int s = pos + d.length;
            if (s + 1 < b.length && b[s] == '-' && b[s + 1] == '-') break;
            int next = find(b, d, s), h = find(b, "\r\n\r\n".getBytes(ISO_8859_1), s);
            if (next < 0 || h < 0 || h > next) break;
            String head = new String(b, s, h - s, UTF_8);
            byte[] content = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, next - 2));
            String name = header(head, "[; ]name=\"([^\"]*)\""), file = header(head, "filename=\"([^\"]*)\"");
            if (name != null && file == null) q.p.put(name, new String(content, UTF_8));
            else if (name != null) q.f.put(name, new Part(file, Objects.requireNonNullElse(header(head, "content-type:\\s*([^\\r\\n]+)"), "image/jpeg"), content));
            pos = next;
        }
    }

    private static String header(String head, String regex) {
        Matcher m = Pattern.compile("(?i)" + regex).matcher(head);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int find(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] picture(String name) {
        int h = name.hashCode();
        BufferedImage im = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(0xF5F5F0));
        g.fillRect(0, 0, 240, 240);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((h & 0xffff) / 65536f, 0.6f, 0.85f));
        if ((h >>> 16 & 1) == 0) g.fillOval(40, 40, 160, 160);
        else g.fillRoundRect(40, 40, 160, 160, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray arr(String k) {
        return db.getAsJsonArray(k);
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> newest(JsonArray a) {
        List<JsonObject> l = objs(a);
        Collections.reverse(l);
        return l;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static long cents(double v) {
        return Math.round(v * 100);
    }

    private static String m(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String today() {
        return LocalDate.now().format(DAY);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, String.valueOf(v));
        }
        return o;
    }

    private static JsonArray jarr(Collection<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonObject list(Collection<? extends JsonElement> l) {
        return obj("list", jarr(l));
    }

    private static <T> List<T> page(List<T> l, Req q) {
        int from = (Math.max(1, q.i("p", 1)) - 1) * PAGE;
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + PAGE));
    }

    private static JsonObject find(JsonArray a, String key, String id) {
        for (JsonElement e : a) if (s(e.getAsJsonObject(), key).equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static void removeIf(JsonArray a, Predicate<JsonElement> p) {
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i))) a.remove(i);
    }

    private static Fail fail(String msg) {
        return new Fail(msg, obj("error_code", "1"));
    }

    private String img(String name) {
        return name.isEmpty() ? "" : base + "/img/" + name + ".png";
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private String store(Part p) {
        String name = "up" + id();
        uploads.put(name, new Object[]{p.type(), p.data()});
        return name;
    }

    private static String masked(String a) {
        return a.length() == 11 ? a.substring(0, 3) + "****" + a.substring(7) : a;
    }

    private static String platform(String p) {
        return p.equals("1") ? "qq" : p.equals("2") ? "wx" : "";
    }

    // users, verification

    private JsonObject user(Req q) {
        JsonObject u = optUser(q);
        if (u == null) throw fail("请先登录");
        return u;
    }

    private JsonObject optUser(Req q) {
        return q.s("m_id").isEmpty() ? null : find(arr("users"), "m_id", q.s("m_id"));
    }

    private static double bal(JsonObject u) {
        return u.get("balance").getAsDouble();
    }

    private void credit(JsonObject u, double amount, String trend) {
        u.addProperty("balance", cents(bal(u) + amount) / 100.0);
        u.getAsJsonArray("turnover").add(obj("id", id(), "amounts", m(Math.abs(amount)), "create_time", now(),
                "symbol_name", amount < 0 ? "-" : "+", "trend_name", trend));
    }

    private JsonObject userOut(JsonObject u) {
        String a = s(u, "account");
        return obj("m_id", s(u, "m_id"), "account", a, "account_format", masked(a), "nickname", s(u, "nickname"),
                "head", img(s(u, "head")), "balance", m(bal(u)), "coupon_count", usable(u).size(),
                "is_pay_pass", s(u, "pay_pass").isEmpty() ? "0" : "1", "qq", s(u, "qq").isEmpty() ? "0" : "1",
                "wx", s(u, "wx").isEmpty() ? "0" : "1", "share_code", s(u, "share_code"));
    }

    private JsonObject newUser(String account, String password) {
        String mid = id();
        JsonObject u = obj("m_id", mid, "account", account, "password", password, "pay_pass", "", "nickname",
                "用户" + account.substring(account.length() - 4), "head", "avatar_default", "qq", "", "wx", "",
                "share_code", "RF" + mid);
        u.addProperty("balance", 0.0);
        prepare(u);
        for (JsonObject t : objs(arr("new_user_coupons")))
            u.getAsJsonArray("coupons").add(obj("m_cpn_id", id(), "face_value", s(t, "face_value"), "min_amounts", s(t, "min_amounts"),
                    "get_reason", s(t, "get_reason"), "status", "0",
                    "effective_date", LocalDate.now().plusDays(t.get("from").getAsLong()).format(DAY),
                    "invalid_date", LocalDate.now().plusDays(t.get("to").getAsLong()).format(DAY)));
        arr("users").add(u);
        return u;
    }

    private void needVerified(String key) {
        Long t = verified.get(key);
        if (t == null || System.currentTimeMillis() - t > 3 * CODE_TTL) throw fail("请先验证手机号");
    }

    private void checkCode(String key, String code) {
        String[] c = codes.get(key);
        if (c == null || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL) throw fail("验证码已失效，请重新获取");
        if (!c[0].equals(code)) throw fail("验证码错误");
        codes.remove(key);
    }

    private static void password(String pw, String re, boolean compare) {
        if (pw.length() < 6) throw fail("密码至少6位");
        if (compare && !pw.equals(re)) throw fail("两次输入的密码不一致");
    }

    // coupons

    private static String cpnState(JsonObject c) {
        String st = s(c, "status");
        return st.equals("0") && s(c, "invalid_date").compareTo(today()) < 0 ? "2" : st;
    }

    private static List<JsonObject> usable(JsonObject u) {
        return objs(u.getAsJsonArray("coupons")).stream()
                .filter(c -> cpnState(c).equals("0") && s(c, "effective_date").compareTo(today()) <= 0).collect(Collectors.toList());
    }

    private static JsonObject cpnOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("status", cpnState(c));
        return o;
    }

    // catalogue

    private static boolean onSale(JsonObject g) {
        return !s(g, "is_on_sale").equals("0");
    }

    private JsonObject goods(String id) {
        JsonObject g = find(arr("goods"), "goods_id", id);
        if (g == null || !onSale(g)) throw fail("商品不存在或已下架");
        return g;
    }

    private static JsonObject spec(JsonObject g, String attrId) {
        JsonObject a = find(g.getAsJsonArray("attrs"), "attr_id", attrId);
        if (a == null) throw fail("请选择商品规格");
        return a;
    }

    private static JsonObject firstSpec(JsonObject g) {
        return g.getAsJsonArray("attrs").get(0).getAsJsonObject();
    }

    private static int stock(JsonObject a) {
        return a.get("stock").getAsInt();
    }

    private static int stockAll(JsonObject g) {
        return objs(g.getAsJsonArray("attrs")).stream().mapToInt(ShopServer::stock).sum();
    }

    private List<JsonObject> onSaleGoods() {
        return objs(arr("goods")).stream().filter(ShopServer::onSale).collect(Collectors.toList());
    }

    private JsonObject tile(JsonObject g) {
        return obj("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "short_desc", s(g, "short_desc"),
                "price", s(firstSpec(g), "attr_price"), "cover", img(s(g, "cover")), "sales", s(g, "sales"),
                "stock_all", stockAll(g), "goods_sn", s(g, "goods_sn"));
    }

    private static JsonObject specOut(JsonObject a) {
        return obj("attr_id", s(a, "attr_id"), "attr_value", s(a, "attr_value"), "attr_price", s(a, "attr_price"),
                "attr_market_price", s(a, "attr_market_price"), "stock", stock(a));
    }

    private static JsonArray specs(JsonObject g) {
        return jarr(objs(g.getAsJsonArray("attrs")).stream().map(ShopServer::specOut).collect(Collectors.toList()));
    }

    private List<JsonObject> comments(String goodsId) {
        return objs(arr("comments")).stream().filter(c -> s(c, "goods_id").equals(goodsId))
                .sorted(Comparator.comparing((JsonObject c) -> s(c, "create_time")).thenComparing(c -> Integer.parseInt(s(c, "comment_id"))).reversed())
                .collect(Collectors.toList());
    }

    private JsonObject commentOut(JsonObject c) {
        JsonArray pics = new JsonArray();
        for (JsonElement p : c.getAsJsonArray("pictures")) pics.add(obj("abs_url", img(p.getAsString())));
        return obj("comment_id", s(c, "comment_id"), "goods_id", s(c, "goods_id"), "nickname", s(c, "nickname"),
                "head", img(s(c, "head")), "content", s(c, "content"), "level", s(c, "level"),
                "goods_attr_desc", spec(find(arr("goods"), "goods_id", s(c, "goods_id")), s(c, "attr_id")).get("attr_value"),
                "create_time", s(c, "create_time"), "pictures", pics);
    }

    private String parentCate(String cate) {
        for (JsonObject c : objs(arr("categories")))
            if (find(c.getAsJsonArray("_child"), "goods_cate_id", cate) != null) return s(c, "goods_cate_id");
        return "";
    }

    private JsonObject withImages(JsonObject o, String key) {
        JsonObject x = o.deepCopy();
        x.addProperty(key, img(s(o, key)));
        return x;
    }

    // stations, cart, quotes

    private JsonObject station(String id) {
        return find(arr("stations"), "station_id", id);
    }

    private JsonObject stationFor(Req q) {
        JsonObject st = station(q.s("station_id"));
        if (st == null) throw fail("未匹配到符合的配送点");
        return st;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dp / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The next three delivery dates of a station, today only with the slots still ahead. */
    private static JsonArray timeArea(JsonObject st) {
        JsonArray out = new JsonArray();
        LocalDate d = LocalDate.now();
        LocalTime now = LocalTime.now();
        for (int i = 0; out.size() < 3 && i < 7; i++) {
            List<JsonObject> slots = new ArrayList<>();
            for (JsonElement e : st.getAsJsonArray("slots")) {
                String t = e.getAsString();
                if (!d.equals(LocalDate.now()) || LocalTime.parse(t.substring(0, 5)).isAfter(now)) slots.add(obj("time_area", t));
            }
            if (!slots.isEmpty()) out.add(obj("date", d.format(DAY), "time_area", s(slots.get(0), "time_area"), "time", jarr(slots)));
            d = d.plusDays(1);
        }
        return out;
    }

    private JsonObject cartOut(JsonObject c) {
        JsonObject g = find(arr("goods"), "goods_id", s(c, "goods_id")), a = spec(g, s(c, "attr_id"));
        return obj("cart_id", s(c, "cart_id"), "goods_id", s(g, "goods_id"), "goods_attr_ids", s(a, "attr_id"),
                "number", s(c, "number"), "cover", img(s(g, "cover")), "goods_name", s(g, "goods_name"),
                "goods_attr_desc", s(a, "attr_value"), "price", s(a, "attr_price"), "is_on_sale", onSale(g) ? "1" : "0",
                "sell_all", stock(a) > 0 ? "1" : "0", "is_select", true);
    }

    private Line line(String goodsId, String attrId, int n, String cartId) {
        JsonObject g = goods(goodsId), a = spec(g, attrId);
        if (n < 1) throw fail("请选择购买数量");
        if (stock(a) < n) throw fail(s(g, "goods_name") + "库存不足");
        return new Line(g, a, n, cartId);
    }

    private List<Line> cartLines(JsonObject u, String ids) {
        List<Line> l = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.isBlank()) continue;
            JsonObject c = find(u.getAsJsonArray("cart"), "cart_id", id.trim());
            if (c == null) throw fail("购物车中没有该商品");
            l.add(line(s(c, "goods_id"), s(c, "attr_id"), c.get("number").getAsInt(), id.trim()));
        }
        if (l.isEmpty()) throw fail("请选择商品");
        return l;
    }

    private static JsonObject confirmAddress(JsonObject u, Req q) {
        JsonArray as = u.getAsJsonArray("addresses");
        for (String k : new String[]{"address_id", "adr_id"}) {
            JsonObject a = q.s(k).isEmpty() ? null : find(as, "adr_id", q.s(k));
            if (a != null) return a;
        }
        return find(as, "is_default", "1");
    }

    private JsonObject quote(JsonObject u, JsonObject st, List<Line> lines, String cpnId, JsonObject addr) {
        double sum = 0;
        JsonArray gl = new JsonArray();
        for (Line l : lines) {
            sum += num(s(l.a(), "attr_price")) * l.n();
            gl.add(obj("goods_id", s(l.g(), "goods_id"), "goods_name", s(l.g(), "goods_name"), "short_desc", s(l.g(), "short_desc"),
                    "cover", img(s(l.g(), "cover")), "price", s(l.a(), "attr_price"), "number", l.n(), "attr_id", s(l.a(), "attr_id"),
                    "goods_attr_desc", s(l.a(), "attr_value"), "goods_sn", s(l.g(), "goods_sn")));
        }
        double goods = sum;
        List<JsonObject> cpns = usable(u).stream().filter(c -> cents(goods) >= cents(num(s(c, "min_amounts")))).collect(Collectors.toList());
        double off = 0;
        if (!cpnId.isEmpty()) {
            JsonObject c = find(jarr(cpns), "m_cpn_id", cpnId);
            if (c == null) throw fail("该优惠券不可用");
            off = Math.min(num(s(c, "face_value")), goods);
        }
        double send = cents(goods) >= cents(num(s(st, "free_send"))) ? 0 : num(s(st, "send_money"));
        return obj("address", addr == null ? null : addr.deepCopy(), "goods_list", gl, "goods_amounts", m(goods),
                "coupon_amounts", m(off), "send_amounts", m(send), "pay_amounts", m(goods - off + send), "m_cpn_id", cpnId,
                "coupons", jarr(cpns.stream().map(ShopServer::cpnOut).collect(Collectors.toList())), "send_time_area", timeArea(st));
    }

    // orders

    private JsonObject submit(Req q, boolean fromCart) {
        JsonObject u = user(q), st = stationFor(q);
        List<Line> lines = fromCart ? cartLines(u, q.s("cart_ids")) : List.of(line(q.s("goods_id"), q.s("attr_id"), q.i("number", 0), null));
        JsonObject addr = find(u.getAsJsonArray("addresses"), "adr_id", q.s("adr_id"));
        if (addr == null) throw fail("请选择收货地址");
        JsonObject qt = quote(u, st, lines, q.s("m_cpn_id"), addr);
        JsonArray days = qt.getAsJsonArray("send_time_area");
        JsonObject day = q.s("date").isEmpty() ? days.get(0).getAsJsonObject() : find(days, "date", q.s("date"));
        if (day == null || find(day.getAsJsonArray("time"), "time_area", q.s("time_area")) == null) throw fail("请选择配送时间");
        String oid = id();
        JsonObject o = obj("order_id", oid, "order_sn", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + oid,
                "m_id", s(u, "m_id"), "station_id", s(st, "station_id"), "status", "1", "prev_status", "",
                "goods_list", qt.get("goods_list"), "goods_amounts", s(qt, "goods_amounts"), "coupon_amounts", s(qt, "coupon_amounts"),
                "send_amounts", s(qt, "send_amounts"), "pay_amounts", s(qt, "pay_amounts"), "supply_amounts", "0.00",
                "m_cpn_id", q.s("m_cpn_id"), "consignee", s(addr, "contacts"), "mobile", s(addr, "mobile"), "address", s(addr, "address"),
                "time_area", s(day, "date") + " " + q.s("time_area"), "remark", q.s("remark"), "payment", "", "payment_name", "未支付",
                "settled", false, "create_time", now(), "is_comm", "0", "send_people", null);
        for (Line l : lines) {
            l.a().addProperty("stock", stock(l.a()) - l.n());
            if (l.cartId() != null) removeIf(u.getAsJsonArray("cart"), e -> s(e.getAsJsonObject(), "cart_id").equals(l.cartId()));
        }
        if (!q.s("m_cpn_id").isEmpty()) find(u.getAsJsonArray("coupons"), "m_cpn_id", q.s("m_cpn_id")).addProperty("status", "1");
        arr("orders").add(o);
        q.msg = "下单成功";
        return obj("order_id", oid, "order_sn", s(o, "order_sn"), "pay_amounts", s(o, "pay_amounts"));
    }

    private JsonObject order(JsonObject u, Req q) {
        JsonObject o = find(arr("orders"), "order_id", q.s("order_id"));
        if (o == null || !s(o, "m_id").equals(s(u, "m_id"))) throw fail("订单不存在");
        return o;
    }

    private static void need(JsonObject o, String... states) {
        if (!Arrays.asList(states).contains(s(o, "status"))) throw fail("订单状态已改变，请刷新后重试");
    }

    private static JsonObject orderOut(JsonObject o) {
        JsonObject x = o.deepCopy();
        for (String k : new String[]{"m_id", "settled", "prev_status"}) x.remove(k);
        String st = s(o, "status");
        x.addProperty("status_name", STATUS.getOrDefault(st, ""));
        x.addProperty("can_apply_server", st.equals("2") || st.equals("3") || st.equals("4") ? "1" : "0");
        return x;
    }

    private void restock(JsonObject o) {
        for (JsonObject l : objs(o.getAsJsonArray("goods_list"))) {
            JsonObject g = find(arr("goods"), "goods_id", s(l, "goods_id")), a = g == null ? null : find(g.getAsJsonArray("attrs"), "attr_id", s(l, "attr_id"));
            if (a != null) a.addProperty("stock", stock(a) + Integer.parseInt(s(l, "number")));
        }
    }

    private static boolean afterSale(String st) {
        int s = Integer.parseInt(st);
        return s >= 7 && s <= 13;
    }

    private JsonObject payRequest(String payment, String sn, double amount, String subject) {
        String nonce = Long.toHexString(rnd.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
        String order = "app_id=shopstub&out_trade_no=" + sn + "&total_amount=" + m(amount) + "&subject=" + subject + "&timestamp=" + ts;
        return obj("payment", payment, "sign", order + "&sign=" + Integer.toHexString(order.hashCode()), "appid", "shopstub",
                "partnerid", "shopstub", "prepayid", "wx" + sn + nonce, "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "error_code", "");
    }

    private JsonObject recharge(JsonObject u, Req q) {
        JsonObject r = find(arr("recharges"), "rec_order_id", q.s("rec_order_id"));
        if (r == null || !s(r, "m_id").equals(s(u, "m_id"))) throw fail("充值订单不存在");
        return r;
    }

    private void saveAddress(Req q, boolean edit) {
        JsonObject u = user(q);
        JsonArray as = u.getAsJsonArray("addresses");
        JsonObject a = edit ? find(as, "adr_id", q.s("adr_id")) : new JsonObject();
        if (a == null) throw fail("地址不存在");
        if (q.s("contacts").isEmpty()) throw fail("请填写联系人");
        if (!q.s("mobile").matches("1\\d{10}")) throw fail("请填写正确的手机号码");
        if (q.s("address").isEmpty()) throw fail("请填写详细地址");
        if (Double.isNaN(num(q.s("lng"))) || Double.isNaN(num(q.s("lat")))) throw fail("请在地图上选择位置");
        for (String k : new String[]{"contacts", "mobile", "province", "city", "area", "place", "address", "lng", "lat"}) a.addProperty(k, q.s(k));
        if (!edit) {
            a.addProperty("adr_id", id());
            a.addProperty("is_default", "0");
            as.add(a);
        }
        if (q.s("is_default").equals("1") || find(as, "is_default", "1") == null)
            for (JsonObject x : objs(as)) x.addProperty("is_default", x == a ? "1" : "0");
        q.msg = edit ? "地址修改成功" : "地址添加成功";
    }

    // ---------------------------------------------------------------- endpoints

    private JsonElement api(String path, Req q) {
        switch (path) {
            // ------------------------------------------------ Index / System / content
            case "Index/index": {
                List<JsonObject> ads = new ArrayList<>();
                for (JsonObject a : objs(arr("adverts"))) {
                    JsonObject x = a.deepCopy();
                    String u = img(s(a, "image"));
                    x.remove("image");
                    for (String k : new String[]{"abs_url", "picture", "cover"}) x.addProperty(k, u);
                    if (s(a, "target_rule").equals("1") && s(a, "param").startsWith("/")) x.addProperty("param", base + s(a, "param"));
                    ads.add(x);
                }
                List<JsonObject> chs = objs(arr("channels")).stream().map(c -> withImages(c, "icon")).collect(Collectors.toList());
                List<JsonObject> goods = page(onSaleGoods(), q).stream().map(this::tile).collect(Collectors.toList());
                return obj("adverts", jarr(ads), "channels", jarr(chs), "goods", jarr(goods));
            }
            case "Index/enterSearch":
                return list(objs(arr("keywords")));
            case "Index/positionByLng": {
                double lng = num(q.s("lng")), lat = num(q.s("lat")), nearest = Double.NaN, best = Double.NaN;
                JsonObject hit = null;
                for (JsonObject st : objs(arr("stations"))) {
                    double d = distance(lat, lng, st.get("lat").getAsDouble(), st.get("lng").getAsDouble());
                    if (!(d >= nearest)) nearest = d;
                    if (d <= st.get("radius").getAsDouble() && !(d >= best)) {
                        best = d;
                        hit = st;
                    }
                }
                if (hit == null)
                    throw new Fail("未匹配到符合的配送点", obj("station_id", "", "address", "超出配送范围", "distance", Double.isNaN(nearest) ? 0 : Math.round(nearest)));
                q.msg = "定位成功";
                return obj("station_id", s(hit, "station_id"), "address", s(hit, "address"), "distance", Math.round(best));
            }
            case "System/checkVersion": {
                JsonObject v = db.getAsJsonObject("version");
                return obj("version", s(v, "version"), "url", base + "/download/roundfruit.apk", "content", s(v, "content"));
            }
            case "System/getAddressById": {
                for (JsonObject u : objs(arr("users"))) {
                    JsonObject a = find(u.getAsJsonArray("addresses"), "adr_id", q.s("adr_id"));
                    if (a != null) return a.deepCopy();
                }
                throw fail("地址不存在");
            }
            case "System/feedback": {
                if (q.s("content").isEmpty()) throw fail("请输入反馈内容");
                arr("feedback").add(obj("m_id", q.s("m_id"), "content", q.s("content"), "create_time", now()));
                q.msg = "感谢您的反馈";
                return null;
            }
            case "System/shareToFriend": {
                JsonObject u = user(q), sh = db.getAsJsonObject("share");
                return obj("share_url", base + "/share/" + s(u, "share_code"), "share_code", s(u, "share_code"),
                        "icon", img(s(sh, "icon")), "title", s(sh, "title"), "info", s(sh, "info"));
            }
            case "Article/artInfo": {
                JsonObject a = !q.s("art_id").isEmpty() ? find(arr("articles"), "art_id", q.s("art_id"))
                        : !q.s("flag").isEmpty() ? find(arr("articles"), "flag", q.s("flag")) : null;
                if (a == null) throw fail("文章不存在");
                return withImages(a, "cover");
            }
            case "FavourableActivity/getActivityList":
                return list(objs(arr("activities")).stream()
                        .filter(a -> !a.has("stations") || a.getAsJsonArray("stations").contains(new JsonPrimitive(q.s("station_id"))))
                        .map(a -> withImages(a, "cover")).collect(Collectors.toList()));
            case "FavourableActivity/artInfo": {
                JsonObject a = find(arr("activities"), "art_id", q.s("art_id"));
                if (a == null) throw fail("活动不存在");
                return withImages(a, "cover");
            }
            case "SiteMessage/messages":
                return list(page(newest(user(q).getAsJsonArray("messages")), q));
            case "SiteMessage/detail": {
                JsonObject msg = find(user(q).getAsJsonArray("messages"), "site_msg_id", q.s("site_msg_id"));
                if (msg == null) throw fail("消息不存在");
                msg.addProperty("status", "1");
                return msg.deepCopy();
            }

            // ------------------------------------------------ Goods
            case "Goods/getAllGoodsCate": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : objs(arr("categories"))) {
                    JsonObject x = withImages(c, "icon");
                    x.add("_child", jarr(objs(c.getAsJsonArray("_child")).stream().map(ch -> withImages(ch, "icon")).collect(Collectors.toList())));
                    l.add(x);
                }
                return list(l);
            }
            case "Goods/goodsList": {
                String cate = q.s("goods_cate_id"), kw = q.s("keywords");
                Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> num(s(firstSpec(g), "attr_price")));
                Comparator<JsonObject> order;
                switch (q.s("sort")) {
                    case "2": order = Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed(); break;
                    case "6": order = Comparator.comparingInt((JsonObject g) -> comments(s(g, "goods_id")).size()).reversed(); break;
                    case "4": order = byPrice; break;
                    case "5": order = byPrice.reversed(); break;
                    default: order = (a, b) -> 0;
                }
                return list(page(onSaleGoods().stream()
                        .filter(g -> cate.isEmpty() || s(g, "goods_cate_id").equals(cate) || parentCate(s(g, "goods_cate_id")).equals(cate))
                        .filter(g -> kw.isEmpty() || s(g, "goods_name").contains(kw))
                        .sorted(order).map(this::tile).collect(Collectors.toList()), q));
            }
            case "Goods/detail": {
                JsonObject g = goods(q.s("goods_id")), u = optUser(q);
                JsonObject d = tile(g);
                JsonArray pics = new JsonArray(), params = new JsonArray();
                for (JsonElement p : g.getAsJsonArray("pictures")) pics.add(obj("abs_url", img(p.getAsString())));
                for (JsonElement p : g.getAsJsonArray("params")) params.add(obj("name", p.getAsJsonArray().get(0).getAsString(), "value", p.getAsJsonArray().get(1).getAsString()));
                List<JsonObject> cs = comments(s(g, "goods_id"));
                d.addProperty("carts", u == null ? "0" : String.valueOf(u.getAsJsonArray("cart").size()));
                d.addProperty("is_coll", u != null && u.getAsJsonArray("collections").contains(new JsonPrimitive(s(g, "goods_id"))) ? "1" : "0");
                d.addProperty("goods_desc", s(g, "goods_desc"));
                d.addProperty("comment_count", String.valueOf(cs.size()));
                d.add("pictures", pics);
                d.add("goods_attribute", specs(g));
                d.add("goods_parameters", params);
                d.add("comments", jarr(cs.stream().limit(3).map(this::commentOut).collect(Collectors.toList())));
                d.add("recommended_goods", jarr(onSaleGoods().stream().filter(o -> o != g && s(o, "goods_cate_id").equals(s(g, "goods_cate_id")))
                        .limit(4).map(this::tile).collect(Collectors.toList())));
                return d;
            }
            case "Goods/comments":
                return list(page(comments(goods(q.s("goods_id")).get("goods_id").getAsString()), q).stream().map(this::commentOut).collect(Collectors.toList()));
            case "Goods/goodsCollection": {
                JsonObject u = user(q);
                JsonPrimitive gid = new JsonPrimitive(goods(q.s("goods_id")).get("goods_id").getAsString());
                JsonArray cs = u.getAsJsonArray("collections");
                if (cs.remove(gid)) q.msg = "已取消收藏";
                else {
                    cs.add(gid);
                    q.msg = "收藏成功";
                }
                return null;
            }

            // ------------------------------------------------ Cart
            case "Cart/enterCartAdd": {
                JsonObject g = goods(q.s("goods_id")), t = tile(g);
                t.add("goods_attribute", specs(g));
                return t;
            }
            case "Cart/addToCart": {
                JsonObject u = user(q);
                Line l = line(q.s("goods_id"), q.s("attr_id"), q.i("number", 0), null);
                JsonObject c = null;
                for (JsonObject x : objs(u.getAsJsonArray("cart")))
                    if (s(x, "goods_id").equals(s(l.g(), "goods_id")) && s(x, "attr_id").equals(s(l.a(), "attr_id"))) c = x;
                int n = l.n() + (c == null ? 0 : c.get("number").getAsInt());
                if (n > stock(l.a())) throw fail(s(l.g(), "goods_name") + "库存不足");
                if (c == null) u.getAsJsonArray("cart").add(obj("cart_id", id(), "goods_id", s(l.g(), "goods_id"), "attr_id", s(l.a(), "attr_id"), "number", n));
                else c.addProperty("number", String.valueOf(n));
                q.msg = "已加入购物车";
                return null;
            }
            case "Cart/cartList":
                return list(newest(user(q).getAsJsonArray("cart")).stream().map(this::cartOut).collect(Collectors.toList()));
            case "Cart/getTotal": {
                JsonObject u = user(q), st = station(q.s("station_id"));
                if (st == null) st = arr("stations").get(0).getAsJsonObject();
                double total = 0;
                for (String id : q.s("cart_ids").split(",")) {
                    JsonObject c = find(u.getAsJsonArray("cart"), "cart_id", id.trim());
                    if (c == null) continue;
                    JsonObject g = find(arr("goods"), "goods_id", s(c, "goods_id")), a = spec(g, s(c, "attr_id"));
                    if (onSale(g) && stock(a) > 0) total += num(s(a, "attr_price")) * c.get("number").getAsInt();
                }
                double free = num(s(st, "free_send"));
                boolean isFree = cents(total) >= cents(free);
                return obj("total", m(total), "free_send", s(st, "free_send"), "need_amounts", m(isFree ? 0 : free - total),
                        "send_money", m(isFree || total == 0 ? 0 : num(s(st, "send_money"))), "is_free_send", isFree ? "1" : "0");
            }
            case "Cart/updCart": {
                JsonObject u = user(q);
                JsonArray data;
                try {
                    data = JsonParser.parseString(q.s("data")).getAsJsonArray();
                } catch (RuntimeException e) {
                    throw fail("请求参数有误");
                }
                for (JsonObject d : objs(data)) {
                    JsonObject c = null;
                    for (JsonObject x : objs(u.getAsJsonArray("cart")))
                        if (s(x, "goods_id").equals(s(d, "goods_id")) && s(x, "attr_id").equals(s(d, "attr_id"))) c = x;
                    if (c == null) throw fail("购物车中没有该商品");
                    Line l = line(s(d, "goods_id"), s(d, "attr_id"), (int) num(s(d, "number")), null);
                    c.addProperty("number", String.valueOf(l.n()));
                }
                q.msg = "修改成功";
                return null;
            }
            case "Cart/delFromCart": {
                JsonObject u = user(q);
                Set<String> ids = Arrays.stream(q.s("cart_ids").split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toSet());
                if (ids.isEmpty()) throw fail("请选择要删除的商品");
                removeIf(u.getAsJsonArray("cart"), e -> ids.contains(s(e.getAsJsonObject(), "cart_id")));
                q.msg = "删除成功";
                return null;
            }

            // ------------------------------------------------ Flow
            case "Flow/confirmOrder": {
                JsonObject u = user(q);
                return quote(u, stationFor(q), cartLines(u, q.s("cart_ids")), q.s("m_cpn_id"), confirmAddress(u, q));
            }
            case "Flow/directConfirmOrder": {
                JsonObject u = user(q), st = stationFor(q);
                return quote(u, st, List.of(line(q.s("goods_id"), q.s("attr_id"), q.i("number", 0), null)), q.s("m_cpn_id"), confirmAddress(u, q));
            }
            case "Flow/submitOrder":
                return submit(q, true);
            case "Flow/submitOrder_direct":
                return submit(q, false);
            case "Flow/pay": {
                JsonObject u = user(q), o = order(u, q);
                need(o, "1");
                return obj("balance", m(bal(u)), "pay_amounts", s(o, "pay_amounts"), "order_sn", s(o, "order_sn"));
            }
            case "Flow/doPay": {
                JsonObject u = user(q), o = order(u, q);
                if (o.get("settled").getAsBoolean()) throw fail("订单已支付");
                need(o, "1");
                String pay = q.s("payment");
                double amount = num(s(o, "pay_amounts"));
                switch (pay) {
                    case "1":
                    case "2":
                        o.addProperty("payment", pay);
                        q.msg = "请在支付页面完成支付";
                        return payRequest(pay, s(o, "order_sn"), amount, "鲜果订单");
                    case "3":
                        if (s(u, "pay_pass").isEmpty()) throw fail("请先设置支付密码");
                        if (!s(u, "pay_pass").equals(q.s("pay_pass"))) throw fail("支付密码错误");
                        if (cents(bal(u)) < cents(amount)) throw new Fail("余额不足", obj("error_code", "2"));
                        credit(u, -amount, "消费");
                        q.msg = "余额支付成功";
                        break;
                    case "4":
                        q.msg = "已选择货到付款";
                        break;
                    default:
                        throw fail("请选择支付方式");
                }
                o.addProperty("payment", pay);
                o.addProperty("settled", true);
                return obj("payment", pay, "error_code", "");
            }
            case "Flow/appCallback": {
                JsonObject u = user(q), o = order(u, q);
                q.msg = "支付成功";
                if (o.has("paid_time")) return null;
                need(o, "1");
                if (!o.has("payment")) throw fail("订单未支付");
                o.addProperty("status", "2");
                o.addProperty("paid_time", now());
                o.addProperty("payment_name", PAYMENT.get(s(o, "payment")));
                JsonElement courier = station(s(o, "station_id")).get("courier");
                o.add("send_people", courier == null ? JsonNull.INSTANCE : courier.deepCopy());
                for (JsonObject l : objs(o.getAsJsonArray("goods_list"))) {
                    JsonObject g = find(arr("goods"), "goods_id", s(l, "goods_id"));
                    g.addProperty("sales", g.get("sales").getAsInt() + Integer.parseInt(s(l, "number")));
                }
                return null;
            }
            case "Flow/enterRecharge":
                return list(objs(arr("recharge_cards")));
            case "Flow/doBR": {
                JsonObject u = user(q);
                double amount = num(q.s("recharge_amounts"));
                if (!(amount >= 0.01 && amount <= 50000)) throw fail("请输入正确的充值金额");
                JsonObject r = obj("rec_order_id", id(), "m_id", s(u, "m_id"), "amounts", m(amount), "paid", false, "create_time", now());
                arr("recharges").add(r);
                return obj("rec_order_id", s(r, "rec_order_id"), "pay_amounts", s(r, "amounts"));
            }
            case "Flow/doBRPay": {
                JsonObject r = recharge(user(q), q);
                if (r.get("paid").getAsBoolean()) throw fail("该订单已支付");
                if (!q.s("payment").equals("1") && !q.s("payment").equals("2")) throw fail("请选择支付方式");
                return payRequest(q.s("payment"), "R" + s(r, "rec_order_id"), num(s(r, "amounts")), "余额充值");
            }
            case "Flow/rechargeCallback": {
                JsonObject u = user(q), r = recharge(u, q);
                if (!r.get("paid").getAsBoolean()) {
                    r.addProperty("paid", true);
                    credit(u, num(s(r, "amounts")), "充值");
                }
                q.msg = "充值成功";
                return null;
            }

            // ------------------------------------------------ Center
            case "Center/getInfo":
                return userOut(user(q));
            case "Center/getOrders": {
                JsonObject u = user(q);
                int all = 0, toPay = 0, toClose = 0, done = 0, server = 0, unread = 0;
                for (JsonObject o : objs(arr("orders"))) {
                    if (!s(o, "m_id").equals(s(u, "m_id"))) continue;
                    String st = s(o, "status");
                    all++;
                    if (st.equals("1")) toPay++;
                    if (st.equals("2") || st.equals("3")) toClose++;
                    if (st.equals("4") && s(o, "is_comm").equals("0")) done++;
                    if (afterSale(st)) server++;
                }
                for (JsonObject msg : objs(u.getAsJsonArray("messages"))) if (s(msg, "status").equals("0")) unread++;
                JsonObject o = new JsonObject();
                int[] n = {all, toPay, toClose, done, server, unread};
                String[] k = {"all_order", "to_pay", "to_close", "is_completed", "on_server", "no_read_msg"};
                for (int i = 0; i < k.length; i++) o.addProperty(k[i], n[i]);
                return o;
            }
            case "Center/addresses": {
                List<JsonObject> l = objs(user(q).getAsJsonArray("addresses"));
                l.sort(Comparator.comparing((JsonObject a) -> !s(a, "is_default").equals("1")));
                return list(l);
            }
            case "Center/addAddress":
                saveAddress(q, false);
                return null;
            case "Center/editAddress":
                saveAddress(q, true);
                return null;
            case "Center/setDefault": {
                JsonArray as = user(q).getAsJsonArray("addresses");
                JsonObject a = find(as, "adr_id", q.s("adr_id"));
                if (a == null) throw fail("地址不存在");
                for (JsonObject x : objs(as)) x.addProperty("is_default", x == a ? "1" : "0");
                q.msg = "设置成功";
                return null;
            }
            case "Center/delAddress": {
                JsonArray as = user(q).getAsJsonArray("addresses");
                if (find(as, "adr_id", q.s("adr_id")) == null) throw fail("地址不存在");
                removeIf(as, e -> s(e.getAsJsonObject(), "adr_id").equals(q.s("adr_id")));
                if (as.size() > 0 && find(as, "is_default", "1") == null) as.get(0).getAsJsonObject().addProperty("is_default", "1");
                q.msg = "删除成功";
                return null;
            }
            case "Center/getMyCollection": {
                JsonArray cs = user(q).getAsJsonArray("collections");
                List<JsonObject> l = new ArrayList<>();
                for (int i = cs.size() - 1; i >= 0; i--) {
                    JsonObject g = find(arr("goods"), "goods_id", cs.get(i).getAsString());
                    if (g == null || !onSale(g)) continue;
                    JsonObject t = tile(g);
                    t.addProperty("isColl", true);
                    l.add(t);
                }
                return list(page(l, q));
            }
            case "Center/myCoupons": {
                boolean usableTab = q.s("cou_status").equals("1");
                return list(page(newest(user(q).getAsJsonArray("coupons")).stream().filter(c -> cpnState(c).equals("0") == usableTab)
                        .map(ShopServer::cpnOut).collect(Collectors.toList()), q));
            }
            case "Center/balanceTurnover":
                return list(page(newest(user(q).getAsJsonArray("turnover")), q));
            case "Center/myInviteEarning": {
                JsonObject u = user(q);
                double total = objs(u.getAsJsonArray("earnings")).stream().mapToDouble(e -> num(s(e, "earn_amounts"))).sum();
                return obj("total_amounts", m(total), "list", jarr(newest(u.getAsJsonArray("earnings"))));
            }
            case "Center/modifyInfo": {
                JsonObject u = user(q);
                if (!q.s("field").equals("1")) throw fail("请求参数有误");
                if (q.s("value").isEmpty() || q.s("value").length() > 16) throw fail("昵称为1-16个字");
                u.addProperty("nickname", q.s("value"));
                q.msg = "修改成功";
                return null;
            }
            case "Center/modifyHead": {
                JsonObject u = user(q);
                Part p = q.f.get("head");
                if (p == null || p.data().length == 0) throw fail("请选择头像图片");
                u.addProperty("head", store(p));
                q.msg = "头像修改成功";
                return obj("head", img(s(u, "head")));
            }
            case "Center/modifyAccount": {
                JsonObject u = user(q);
                String nw = q.s("new_account"), oldKey = s(u, "account") + "|modify_account";
                if (!nw.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
                if (find(arr("users"), "account", nw) != null) throw fail("该手机号已被注册");
                needVerified(oldKey);
                checkCode(nw + "|register", q.s("verify"));
                verified.remove(oldKey);
                u.addProperty("account", nw);
                q.msg = "手机号修改成功";
                return obj("account", nw, "account_format", masked(nw));
            }
            case "Center/modifyPayPass": {
                JsonObject u = user(q);
                String key = s(u, "account") + "|pay_pass";
                needVerified(key);
                if (!q.s("pay_pass").matches("\\d{6}")) throw fail("支付密码须为6位数字");
                if (!q.s("pay_pass").equals(q.s("re_pay_pass"))) throw fail("两次输入的密码不一致");
                verified.remove(key);
                u.addProperty("pay_pass", q.s("pay_pass"));
                q.msg = "支付密码设置成功";
                return null;
            }
            case "Center/modifyPass": {
                JsonObject u = user(q);
                if (!s(u, "password").equals(q.s("old_pass"))) throw fail("原密码错误");
                password(q.s("password"), q.s("re_password"), true);
                u.addProperty("password", q.s("password"));
                q.msg = "密码修改成功";
                return null;
            }

            // ------------------------------------------------ OrderInfo
            case "OrderInfo/myOrders": {
                JsonObject u = user(q);
                String want = q.s("status");
                Predicate<String> f = want.equals("1") || want.equals("4") ? want::equals
                        : want.equals("2") ? st -> st.equals("2") || st.equals("3")
                        : want.equals("5") ? ShopServer::afterSale : st -> true;
                return list(page(newest(arr("orders")).stream().filter(o -> s(o, "m_id").equals(s(u, "m_id")) && f.test(s(o, "status")))
                        .map(ShopServer::orderOut).collect(Collectors.toList()), q));
            }
            case "OrderInfo/orderDetail":
                return orderOut(order(user(q), q));
            case "OrderInfo/cancelOrder": {
                JsonObject u = user(q), o = order(u, q);
                need(o, "1");
                o.addProperty("status", "5");
                restock(o);
                if (!s(o, "m_cpn_id").isEmpty()) find(u.getAsJsonArray("coupons"), "m_cpn_id", s(o, "m_cpn_id")).addProperty("status", "0");
                if (o.get("settled").getAsBoolean() && s(o, "payment").equals("3")) credit(u, num(s(o, "pay_amounts")), "退款");
                o.addProperty("settled", false);
                q.msg = "订单已取消";
                return null;
            }
            case "OrderInfo/signFor": {
                JsonObject o = order(user(q), q);
                need(o, "2", "3");
                o.addProperty("status", "4");
                o.addProperty("is_comm", "0");
                q.msg = "已确认收货";
                return null;
            }
            case "OrderInfo/applyRefund":
            case "OrderInfo/applyChange": {
                JsonObject o = order(user(q), q);
                need(o, "2", "3", "4");
                if (q.s("reason").isEmpty()) throw fail("请填写申请原因");
                o.addProperty("prev_status", s(o, "status"));
                o.addProperty("status", path.endsWith("Refund") ? "7" : "11");
                o.addProperty("reason", q.s("reason"));
                q.msg = "申请已提交";
                return null;
            }
            case "OrderInfo/cancelRefund":
            case "OrderInfo/cancelChange": {
                JsonObject o = order(user(q), q);
                need(o, path.endsWith("Refund") ? "7" : "11");
                o.addProperty("status", s(o, "prev_status"));
                o.remove("reason");
                q.msg = "已取消申请";
                return null;
            }
            case "OrderInfo/comment": {
                JsonObject u = user(q), o = order(u, q);
                need(o, "4");
                if (s(o, "is_comm").equals("1")) throw fail("该订单已评价");
                JsonArray data;
                try {
                    data = JsonParser.parseString(q.s("data")).getAsJsonArray();
                } catch (RuntimeException e) {
                    throw fail("请填写评价内容");
                }
                if (data.size() == 0) throw fail("请填写评价内容");
                List<JsonObject> made = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    JsonObject d = data.get(i).getAsJsonObject(), line = null;
                    for (JsonObject l : objs(o.getAsJsonArray("goods_list")))
                        if (s(l, "goods_id").equals(s(d, "goods_id")) && (s(d, "attr_id").isEmpty() || s(l, "attr_id").equals(s(d, "attr_id")))) line = l;
                    if (line == null) throw fail("评价的商品不在该订单中");
                    JsonArray pics = new JsonArray();
                    for (Map.Entry<String, Part> e : q.f.entrySet()) if (e.getKey().startsWith("img_" + i + "_")) pics.add(store(e.getValue()));
                    int level = (int) Math.max(1, Math.min(5, Double.isNaN(num(s(d, "level"))) ? 5 : num(s(d, "level"))));
                    made.add(obj("comment_id", id(), "goods_id", s(line, "goods_id"), "attr_id", s(line, "attr_id"), "m_id", s(u, "m_id"),
                            "nickname", s(u, "nickname"), "head", s(u, "head"), "content", s(d, "content").isEmpty() ? "用户未填写评价内容" : s(d, "content"),
                            "level", level, "pictures", pics, "create_time", now()));
                }
                made.forEach(arr("comments")::add);
                o.addProperty("is_comm", "1");
                q.msg = "评价成功";
                return null;
            }

            // ------------------------------------------------ Passport / Verify
            case "Verify/getVerify": {
                String acc = q.s("account"), purpose = q.s("unique_code");
                if (!acc.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
                JsonObject owner = find(arr("users"), "account", acc);
                switch (purpose) {
                    case "register":
                        break;
                    case "retrieve":
                    case "modify_account":
                        if (owner == null) throw fail("该手机号未注册");
                        break;
                    case "pay_pass":
                        if (owner == null || !s(owner, "m_id").equals(q.s("m_id"))) throw fail("请先登录");
                        break;
                    default:
                        throw fail("请求参数有误");
                }
                String code = String.format("%06d", rnd.nextInt(1_000_000)), key = acc + "|" + purpose;
                codes.put(key, new String[]{code, String.valueOf(System.currentTimeMillis())});
                verified.remove(key);
                System.out.println("[sms] " + acc + " " + purpose + " " + code);
                q.msg = "验证码已发送";
                if (!purpose.equals("register")) return null;
                String pf = platform(q.s("platform"));
                boolean bound = owner != null && !pf.isEmpty() && !q.s("openid").isEmpty() && q.s("openid").equals(s(owner, pf));
                return obj("old_account", owner == null ? "0" : "1", "is_bind", bound ? "1" : "0");
            }
            case "Verify/checkVerify": {
                String key = q.s("account") + "|" + q.s("unique_code");
                checkCode(key, q.s("verify"));
                verified.put(key, System.currentTimeMillis());
                q.msg = "验证成功";
                return null;
            }
            case "Passport/login": {
                if (q.s("account").isEmpty() || q.p.getOrDefault("password", "").isEmpty()) throw fail("请输入账号和密码");
                JsonObject u = find(arr("users"), "account", q.s("account"));
                if (u == null || !s(u, "password").equals(q.p.get("password"))) throw fail("账号或密码错误");
                q.msg = "登录成功";
                return userOut(u);
            }
            case "Passport/register": {
                String acc = q.s("account"), key = acc + "|register", openid = q.s("openid"), pf = platform(q.s("platform"));
                needVerified(key);
                boolean bind = q.s("is_bind").equals("1") && !openid.isEmpty() && !pf.isEmpty();
                JsonObject u = find(arr("users"), "account", acc);
                if (u != null && !bind) throw fail("该手机号已注册，请直接登录");
                if (u != null && !s(u, "password").equals(q.s("password"))) throw fail("密码错误");
                if (bind) {
                    JsonObject other = find(arr("users"), pf, openid);
                    if (other != null && other != u) throw fail("该第三方账号已绑定其他手机号");
                }
                if (u == null) {
                    password(q.s("password"), q.s("re_password"), !bind);
                    u = newUser(acc, q.s("password"));
                }
                if (bind) u.addProperty(pf, openid);
                verified.remove(key);
                q.msg = bind ? "绑定成功" : "注册成功";
                return userOut(u);
            }
            case "Passport/findPass": {
                String key = q.s("account") + "|retrieve";
                needVerified(key);
                JsonObject u = find(arr("users"), "account", q.s("account"));
                if (u == null) throw fail("该手机号未注册");
                password(q.s("password"), q.s("re_password"), true);
                u.addProperty("password", q.s("password"));
                verified.remove(key);
                q.msg = "密码已重置，请重新登录";
                return null;
            }
            case "Passport/bindThird": {
                JsonObject u = user(q);
                String pf = platform(q.s("platform"));
                if (pf.isEmpty() || q.s("openid").isEmpty()) throw fail("授权失败，请重试");
                JsonObject other = find(arr("users"), pf, q.s("openid"));
                if (other != null && other != u) throw fail("该第三方账号已绑定其他用户");
                u.addProperty(pf, q.s("openid"));
                q.msg = "绑定成功";
                return null;
            }
            default:
                throw fail("接口不存在：" + path);
        }
    }
}
