/*
 * Stand-in for the shop's API server (RetrofitApi.BaseUrl, "https://www.store.example/api.php/"), which can't be had
 * here. It does the real work on in-memory data seeded from stubs/shopserver/seed.json (class path or that file, or
 * the file named by -Dshop.seed): tokens, users, SMS codes (written to System.out: no SMS gateway), catalog, search,
 * cart, orders, reviews, favourites, points (爱珠), earnings, wallet, addresses, and the web pages the app opens.
 * Nothing is stored on disk: a restart starts again from the seed.
 *
 * Start: mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *        && java -cp "target/classes:$(cat target/cp.txt)" -Dshop.port=8080 shopserver.ShopServer
 * then run the app with -Dshop.baseUrl=http://localhost:8080/api.php/ (tests: TestShop.server()).
 *
 * API: every RetrofitApi method but IndexBanner and GetUserInvoice is a POST to /api.php/<path>, form fields or
 * multipart; the answer is {"status":1|0,"msg":"...","data":...} with the entity beans' field names.
 * Endpoints that take a "token" field check it: unknown -> "token错误", older than a day -> "token过期".
 * Field names chosen for the @FieldMap endpoints that no existing caller sends:
 *   AddCar          user/order/add_cart       id, token, sku, num (the same sku again adds to num)
 *   AddCollection   user/order/add_collection id, token, sku (toggles: "收藏成功" / "已取消收藏")
 *   AddGoodReview   goods/add_goods_reviews   id, token, sku, star (1-5), content
 *   HttpAddAddrass  user/user/addarea         id, token, name, mobile, province, city, county, town (region ids), addr
 *   Sbankadd        user/user/s_bankadd       id, token, name, bank, cardNum
 * Multipart uploads (HttpAvatar, HttpValidate): text parts token, id (HttpValidate also name, number), file parts kept
 * in memory; the avatar is served back at GET /api.php/avatar/<user id>/<n> and becomes UseBean.img.
 *
 * Pages (GET, HTML, UTF-8):  /api.php/page/agreement        registration agreement
 *                            /api.php/page/news/<id>        a news item (index/system_news_list ids)
 *                            /api.php/page/pay/<oid>        payment page of an order (billing stand-in: shows the
 *                                                           order, amount and "未支付"; it never marks anything paid)
 *                            /api.php/goods/graphic_details/<sku>  a product's graphic detail (RetrofitApi.GraphicDetail)
 *                            /api.php/download/aiyuego.apk  the update file named by index/version_update
 * Orders: add_order makes pay_status 0 (unpaid). Only the test hook payOrder(oid) pays: 0 -> 6 (paid and shipped at
 * once, so receipt can be confirmed), and the order's 爱珠 are credited frozen (type 1); confirming receipt
 * (6 -> 7) turns them to 待释放 (type 2) and its goods become "to review". Cancel: only unpaid (0 -> 4).
 */
package shopserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final String ROOT = "/api.php/";
    static final long DAY = 24L * 3600 * 1000;

    interface Api { Object call(Req r); }
    interface Page { Reply get(Req r, String rest); }

    /** A refused request: status 0 with this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg, null, false, false); }
    }

    /** A success with its own message. */
    static final class Ok {
        final String msg; final Object data;
        Ok(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    static final class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    /** One request: its fields, uploaded files and the base URL it came in on. */
    static final class Req {
        final Data d; final String base;
        final Map<String, String> p = new HashMap<String, String>();
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        final Map<String, String> types = new HashMap<String, String>();
        Req(Data d, String base) { this.d = d; this.base = base; }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) {
            String v = s(k);
            try { return v.isEmpty() ? 0 : Integer.parseInt(v); } catch (NumberFormatException e) { throw new Fail("参数错误"); }
        }

        Data.User user() { return user("id"); }

        Data.User user(String k) {
            Data.User u = d.user(i(k));
            if (u == null) throw new Fail("用户不存在");
            return u;
        }

        /** A positive amount of money or points, else "请输入正确的" + what. */
        BigDecimal amount(String k, String what) {
            try {
                BigDecimal v = new BigDecimal(s(k));
                if (v.signum() > 0 && v.scale() <= 2) return v;
            } catch (NumberFormatException e) { /* refused below */ }
            throw new Fail("请输入正确的" + what);
        }
    }

    final Data d;
    final Random random = new Random();
    private final Gson gson = new Gson();
    private final Map<String, Api> posts = new HashMap<String, Api>();
    private final Set<String> checked = new HashSet<String>();
    private final Map<String, Page> pages = new LinkedHashMap<String, Page>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Orders orders;

    private ShopServer(Data d, int port) throws IOException {
        this.d = d;
        new Accounts(this);
        new Catalog(this);
        orders = new Orders(this);
        new Money(this);
        new Pages(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext(ROOT, ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8)));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static ShopServer start(int port) throws IOException {
        return new ShopServer(Data.load(), port);
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(Integer.getInteger("shop.port", 8080));
        System.out.println("Shop server stand-in: http://localhost:" + s.port() + ROOT);
    }

    /** Test hook: the last SMS code made for that mobile (null if none). */
    public String smsCode(String mobile) {
        synchronized (d) { return d.lastCodes.get(mobile); }
    }

    /** Test hook (billing's part): marks the order paid, 0 -> 6; see the header. */
    public void payOrder(String oid) {
        synchronized (d) { orders.pay(oid); }
    }

    /** Registers a POST endpoint; token: it takes a "token" field, which is checked first. */
    void on(String path, boolean token, Api api) {
        posts.put(path.toLowerCase(), api);
        if (token) checked.add(path.toLowerCase());
    }

    void page(String prefix, Page page) { pages.put(prefix, page); }

    /** Makes, keeps and logs a 6-digit SMS code for that mobile. */
    String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        d.codes.put(mobile, code);
        d.lastCodes.put(mobile, code);
        System.out.println("[shop server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Checks and uses up the code sent to that mobile. */
    void useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(d.codes.get(mobile))) throw new Fail("验证码错误");
        d.codes.remove(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(d, "http://" + (host != null ? host : "localhost:" + port()) + ROOT);
        if ("GET".equals(ex.getRequestMethod())) {
            for (Map.Entry<String, Page> e : pages.entrySet())
                if (path.startsWith(e.getKey())) {
                    Reply reply;
                    synchronized (d) { reply = e.getValue().get(r, path.substring(e.getKey().length())); }
                    send(ex, reply != null ? reply : Pages.html(404, "没有这个页面", "页面不存在。"));
                    return;
                }
            send(ex, Pages.html(404, "没有这个页面", "页面不存在。"));
            return;
        }
        Api api = posts.get(path.toLowerCase());
        if (api == null || !"POST".equals(ex.getRequestMethod())) {
            send(ex, json(404, envelope(0, "接口不存在", null)));
            return;
        }
        parse(readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"), r);
        Map<String, Object> answer;
        synchronized (d) {
            try {
                if (checked.contains(path.toLowerCase())) checkToken(r.s("token"));
                Object o = api.call(r);
                answer = o instanceof Ok ? envelope(1, ((Ok) o).msg, ((Ok) o).data) : envelope(1, "成功", o);
            } catch (Fail f) {
                answer = envelope(0, f.getMessage(), null);
            }
        }
        send(ex, json(200, answer));
    }

    private void checkToken(String token) {
        Long at = d.tokens.get(token);
        if (at == null) throw new Fail("token错误");
        if (System.currentTimeMillis() - at > DAY) throw new Fail("token过期");
    }

    private static Map<String, Object> envelope(int status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private Reply json(int code, Object o) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(o).getBytes(UTF8));
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(r.body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    /** Form-encoded fields, or multipart text parts and files. */
    static void parse(byte[] body, String contentType, Req r) throws IOException {
        Matcher b = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (contentType != null && contentType.startsWith("multipart/") && b.find()) {
            byte[] delim = ("\r\n--" + b.group(1)).getBytes(UTF8);
            byte[] all = new byte[body.length + 2];
            all[0] = '\r';
            all[1] = '\n';
            System.arraycopy(body, 0, all, 2, body.length);
            int at = indexOf(all, delim, 0);
            while (at >= 0) {
                int start = at + delim.length + 2;   // past the boundary line's CRLF (or "--" at the end)
                int next = indexOf(all, delim, start);
                int head = indexOf(all, "\r\n\r\n".getBytes(UTF8), start);
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(all, start, head - start, UTF8);
                byte[] data = Arrays.copyOfRange(all, head + 4, next);
                Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers), t = TYPE.matcher(headers);
                if (n.find()) {
                    if (f.find()) {
                        r.files.put(n.group(1), data);
                        r.types.put(n.group(1), t.find() ? t.group(1).trim() : "application/octet-stream");
                    } else {
                        r.p.put(n.group(1), new String(data, UTF8));
                    }
                }
                at = next;
            }
            return;
        }
        for (String pair : new String(body, UTF8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            r.p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static int indexOf(byte[] a, byte[] x, int from) {
        outer:
        for (int i = from; i <= a.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (a[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A JSON object with these keys and values, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> java.util.List<T> page(java.util.List<T> all, int page) {
        int from = Math.min(Math.max(page, 0) * 10, all.size());
        return new java.util.ArrayList<T>(all.subList(from, Math.min(from + 10, all.size())));
    }
}
