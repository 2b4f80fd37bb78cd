/*
 * Stand-in for the shop's API server (RetrofitApi.BaseUrl), which can't be had here: the JDK's HTTP server and Gson
 * working on in-memory data seeded from stubs/shopserver/seed.json (class path, that file, or -Dshop.seed); nothing
 * is written to disk. SMS codes go to System.out (no SMS gateway). Seeded user: 13800000000 / 123456.
 * Start: mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *        && java -cp "target/classes:$(cat target/cp.txt)" -Dshop.port=8080 shopserver.ShopServer
 * and give the app -Dshop.baseUrl=http://localhost:8080/api.php/ (tests: TestShop.server()).
 *
 * API: each RetrofitApi method but IndexBanner and GetUserInvoice: POST /api.php/<path>, form or multipart fields;
 * answer {"status":1|0,"msg":"...","data":...} with the entity beans' field names. A "token" field, where the method
 * has one, is checked first: unknown -> "token错误", older than a day -> "token过期".
 * Field names of the @FieldMap endpoints no existing caller sends:
 *   AddCar          user/order/add_cart       id, token, sku, num (the same sku again adds to num)
 *   AddCollection   user/order/add_collection id, token, sku (toggles: "收藏成功" / "已取消收藏")
 *   AddGoodReview   goods/add_goods_reviews   id, token, sku, star (1-5), content
 *   HttpAddAddrass  user/user/addarea         id, token, name, mobile, province, city, county, town (region ids), addr
 *   Sbankadd        user/user/s_bankadd       id, token, name, bank, cardNum
 * Uploads (HttpAvatar, HttpValidate): text parts token, id (HttpValidate also name, number); files kept in memory,
 * the avatar served at GET /api.php/avatar/<user id>/<n>, which becomes UseBean.img.
 *
 * Pages (GET, HTML, UTF-8) under /api.php/: page/agreement (registration agreement), page/news/<id> (news item),
 * page/pay/<oid> (payment page: a billing stand-in showing the order, amount and "未支付"; it never marks anything
 * paid), goods/graphic_details/<sku> (RetrofitApi.GraphicDetail + sku), download/aiyuego.apk (the update file).
 * Orders: add_order makes pay_status 0. Only the test hook payOrder(oid) pays: 0 -> 6 (paid and shipped at once, so
 * receipt can be confirmed) and credits the order's 爱珠 frozen; confirming receipt (6 -> 7) makes them 待释放 and the
 * goods "to review". Cancel: unpaid only (0 -> 4). Delete: completed or cancelled.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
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

    static Ok ok(String msg) { return new Ok(msg, null); }

    static final class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    /** One request: its fields, uploaded files and the base URL it came in on. */
    static final class Req {
        final Data d; final String base;
        final Map<String, String> p = new HashMap<String, String>(), types = new HashMap<String, String>();
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        Req(Data d, String base) { this.d = d; this.base = base; }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) {
            try { return s(k).isEmpty() ? 0 : Integer.parseInt(s(k)); } catch (NumberFormatException e) { throw new Fail("参数错误"); }
        }

        /** The user named by field "id". */
        Data.User user() {
            Data.User u = d.user(i("id"));
            if (u == null) throw new Fail("用户不存在");
            return u;
        }

        /** A positive amount (at most 2 decimals), else "请输入正确的" + what. */
        BigDecimal amount(String k, String what) {
            try {
                BigDecimal v = new BigDecimal(s(k));
                if (v.signum() > 0 && v.scale() <= 2) return v;
            } catch (NumberFormatException e) { /* refused below */ }
            throw new Fail("请输入正确的" + what);
        }
    }

    final Data d;
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private final Map<String, Api> posts = new HashMap<String, Api>();
    private final Set<String> checked = new HashSet<String>();
    private final Map<String, Page> pages = new LinkedHashMap<String, Page>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final AtomicInteger busy = new AtomicInteger();
    private volatile CountDownLatch held;
    private final HttpServer http;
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
            busy.incrementAndGet();
            try {
                CountDownLatch h = held;
                if (h != null) h.await();
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8)));
            } finally {
                ex.close();
                busy.decrementAndGet();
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
        System.out.println("Shop server stand-in: http://localhost:" + start(Integer.getInteger("shop.port", 8080)).port() + ROOT);
    }

    /** Test hook: how many requests are being answered now. */
    public int busy() { return busy.get(); }

    /** Test hook: answers wait until release() (a screen closed while its request is on its way). */
    public void hold() { held = new CountDownLatch(1); }

    public void release() {
        held.countDown();
        held = null;
    }

    /** Test hook: the last SMS code made for that mobile (null if none). */
    public String smsCode(String mobile) {
        synchronized (d) { return d.lastCodes.get(mobile); }
    }

    /** Test hook (billing's part): marks the order paid, 0 -> 6; see the header. */
    public void payOrder(String oid) {
        synchronized (d) { orders.pay(oid); }
    }

    /** Registers a POST endpoint; token: it takes a "token" field, checked before the endpoint runs. */
    void on(String path, boolean token, Api api) {
        posts.put(path.toLowerCase(), api);
        if (token) checked.add(path.toLowerCase());
    }

    void page(String prefix, Page page) { pages.put(prefix, page); }

    /** Makes, keeps and logs a 6-digit SMS code for that mobile. */
    void newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        d.codes.put(mobile, code);
        d.lastCodes.put(mobile, code);
        System.out.println("[shop server] SMS code for " + mobile + ": " + code);
    }

    /** Checks and uses up the code sent to that mobile. */
    void useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(d.codes.get(mobile))) throw new Fail("验证码错误");
        d.codes.remove(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length()).replaceAll("/+$", ""), key = path.toLowerCase();
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(d, "http://" + (host != null ? host : "localhost:" + port()) + ROOT);
        if ("GET".equals(ex.getRequestMethod())) {
            Reply reply = null;
            for (Map.Entry<String, Page> e : pages.entrySet())
                if (reply == null && path.startsWith(e.getKey()))
                    synchronized (d) { reply = e.getValue().get(r, path.substring(e.getKey().length())); }
            send(ex, reply != null ? reply : Pages.html(404, "没有这个页面", "页面不存在。"));
            return;
        }
        Api api = posts.get(key);
        Object answer;
        if (api == null || !"POST".equals(ex.getRequestMethod())) {
            send(ex, json(404, envelope(0, "接口不存在", null)));
            return;
        }
        parse(readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"), r);
        synchronized (d) {
            try {
                if (checked.contains(key)) checkToken(r.s("token"));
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
        return m("status", status, "msg", msg, "data", data);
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

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)"),
            NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\""),
            TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    /** Form-encoded fields, or multipart text parts and files. */
    static void parse(byte[] body, String contentType, Req r) throws IOException {
        String ct = contentType == null ? "" : contentType;
        Matcher b = BOUNDARY.matcher(ct);
        if (!ct.startsWith("multipart/") || !b.find()) {
            for (String pair : new String(body, UTF8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            return;
        }
        byte[] all = new byte[body.length + 2], delim = ("\r\n--" + b.group(1)).getBytes(UTF8);
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        for (int at = indexOf(all, delim, 0), next; at >= 0; at = next) {
            int start = at + delim.length + 2, head = indexOf(all, "\r\n\r\n".getBytes(UTF8), start);   // past the CRLF
            next = indexOf(all, delim, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(all, start, head - start, UTF8);
            byte[] data = Arrays.copyOfRange(all, head + 4, next);
            Matcher n = NAME.matcher(headers), t = TYPE.matcher(headers);
            if (!n.find()) continue;
            if (!FILE.matcher(headers).find()) {
                r.p.put(n.group(1), new String(data, UTF8));
            } else {
                r.files.put(n.group(1), data);
                r.types.put(n.group(1), t.find() ? t.group(1).trim() : "application/octet-stream");
            }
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

    /** f of each element, as a JSON list. */
    static <T> List<Object> each(Iterable<T> all, Function<T, Object> f) {
        List<Object> out = new ArrayList<Object>();
        for (T t : all) out.add(f.apply(t));
        return out;
    }

    /** The elements that pass. */
    static <T> List<T> where(Collection<T> all, Predicate<T> test) {
        List<T> out = new ArrayList<T>();
        for (T t : all) if (test.test(t)) out.add(t);
        return out;
    }

    /** Page number page (from 0) of 10. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(Math.max(page, 0) * 10, all.size());
        return new ArrayList<T>(all.subList(from, Math.min(from + 10, all.size())));
    }
}
