package shopserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's data: what seed.json holds, plus what the requests make (tokens, codes, carts, orders...). */
final class Data {
    static class Settings {
        String shop, version;
        Map<String, List<String>> clients;      // API client name -> the secrets the app pairs with it
        Map<String, String> freight;            // province id (or "*") -> freight of an order
        String freeFrom;                        // goods total from which delivery is free
        Map<String, String> sizeName;           // product family -> name of its second spec ("版本", "尺码")
        Map<String, Integer> hot;               // search word -> times searched
        int apkBytes;
    }
    static class Cat { int id, parent, level; String name, img; }
    static class Region { int id; String name; List<Region> c = new ArrayList<Region>(); transient Region up; }
    static class Review { int user; String star, content, add_time; }
    static class Goods {
        int sku, cat, sold; String name, price_x, family, color, size, time;
        List<String> img = new ArrayList<String>();
        Map<String, Integer> stock = new HashMap<String, Integer>();   // province id (or "*") -> stock
        List<Review> reviews = new ArrayList<Review>();
        /** The same goods or another sku of its product family. */
        boolean kin(Goods o) { return o == this || family != null && family.equals(o.family); }
        int stock(int province) { Integer n = stock.get("" + province); return n != null ? n : stock.get("*"); }
        /** Takes n (or gives back -n) from the stock of that province, or the general one. */
        void take(int province, int n) { String k = stock.containsKey("" + province) ? "" + province : "*"; stock.put(k, stock.get(k) - n); }
    }
    static class News { String id, title, time, content; }
    static class Address { int id, province; String name, mobile, title; }
    static class CartRow { String cid; int sku, num; }
    static class Rec {   // kind "aizhu" (爱珠), "price" (earnings), "wallet" (balance); type = state / type_status
        String kind, aizhu, price, price_x, addtime, title, orders, username; int type, type_status, type_del;
    }
    static class Bank { String name, bank, cardNum; }
    static class User {
        int id, fid, type_card = 1; String mobile, password, password_pay = "", username, name, sex = "", img = "";
        String price_y = "0.00", f_name, add_time, end_time, realName, cardNo;
        Bank bank;
        List<Address> addresses = new ArrayList<Address>();
        List<CartRow> cart = new ArrayList<CartRow>();
        List<Integer> favs = new ArrayList<Integer>();
        List<Rec> records = new ArrayList<Rec>();
        transient byte[] avatar; transient String avatarType;
        transient Map<String, byte[]> validation = new LinkedHashMap<String, byte[]>();
    }
    static class Item {
        int sku, num; String name, img, price; boolean reviewed;
        Item() { }
        Item(Goods g, int num) { sku = g.sku; this.num = num; name = g.name; img = g.img.get(0); price = g.price_x; }
    }
    static class Order {
        String oid, name, mobile, area, remarks = "", invoice = "", price_num, price_y, add_time;
        int user, province, pay_status, pay_type;
        List<Item> goods = new ArrayList<Item>();
        List<String[]> log = new ArrayList<String[]>();   // [time, what happened], oldest first
    }

    Settings settings;
    List<Cat> categories;
    List<Region> regions;
    List<Goods> goods;
    List<News> news;
    List<User> users;
    List<Order> orders;
    int seq = 1000;
    transient Map<String, Long> tokens = new HashMap<String, Long>();
    transient Map<String, String> codes = new HashMap<String, String>(), lastCodes = new HashMap<String, String>();

    static Data load() throws IOException {
        InputStream in = Data.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream(new File(System.getProperty("shop.seed", "stubs/shopserver/seed.json")));
        try {
            Data d = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Data.class);
            for (Region p : d.regions) link(p);
            for (Order o : d.orders)
                for (Item it : o.goods) {
                    Goods g = d.goods(it.sku);
                    if (it.name == null) it.name = g.name;
                    if (it.img == null) it.img = g.img.get(0);
                    if (it.price == null) it.price = g.price_x;
                }
            return d;
        } finally {
            in.close();
        }
    }

    private static void link(Region r) {
        for (Region c : r.c) { c.up = r; link(c); }
    }

    String next() { return String.valueOf(++seq); }

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    Goods goods(int sku) {
        for (Goods g : goods) if (g.sku == sku) return g;
        return null;
    }

    Cat cat(int id) {
        for (Cat c : categories) if (c.id == id) return c;
        return null;
    }

    Cat top(Cat c) {
        while (c != null && c.parent != 0) c = cat(c.parent);
        return c;
    }

    boolean under(int catId, int ancestor) {
        for (Cat c = cat(catId); c != null; c = cat(c.parent)) if (c.id == ancestor) return true;
        return false;
    }

    /** The region of that id at that level (1 province .. 4 street), or null. */
    Region region(int level, int id) {
        List<Region> at = regions;
        for (int l = 1; l < level; l++) {
            List<Region> below = new ArrayList<Region>();
            for (Region r : at) below.addAll(r.c);
            at = below;
        }
        for (Region r : at) if (r.id == id) return r;
        return null;
    }

    Order order(String oid) {
        for (Order o : orders) if (o.oid.equals(oid)) return o;
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new ShopServer.Fail("参数错误");
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Freight of goods worth total sent to that province: "" when free. */
    String freight(BigDecimal total, int province) {
        if (total.compareTo(dec(settings.freeFrom)) >= 0) return "";
        String f = settings.freight.get(String.valueOf(province));
        return f != null ? f : settings.freight.get("*");
    }
}
