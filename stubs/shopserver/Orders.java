package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Data.*;
import static shopserver.ShopServer.*;

/**
 * Shop server stand-in, cart and orders. pay_status: 0 unpaid, 6 shipped (待收货), 7 completed, 4 cancelled
 * (1/2, paid not shipped, never arise: paying ships at once).
 */
final class Orders {
    private final Data d;

    Orders(ShopServer s) {
        this.d = s.d;
        s.on("user/order/add_cart", true, this::addCart);
        s.on("user/order/cart_list", true, this::cartList);
        s.on("user/order/cart_num", true, r -> {
            if (r.i("num") < 1) throw new Fail("数量错误");
            rows(r.user(), r.s("cid")).get(0).num = r.i("num");
            return ok("修改成功");
        });
        s.on("user/order/cart_del", true, r -> {
            r.user().cart.removeAll(rows(r.user(), r.s("cid")));
            return ok("删除成功");
        });
        s.on("user/order/a_cart", true, this::preview);
        s.on("user/order/add_order", true, this::addOrder);
        s.on("user/order/order", true, this::list);
        s.on("user/order/order_info", true, this::detail);
        s.on("user/order/qx_orders_goods", true, r -> {
            Order o = mine(r);
            if (o.pay_status != 0) throw new Fail("该订单不能取消");
            o.pay_status = 4;
            for (Item it : o.goods) d.goods(it.sku).take(o.province, -it.num);
            log(o, "订单已取消");
            return ok("订单已取消");
        });
        s.on("user/order/qrshouhuo_orders", true, r -> {
            Order o = mine(r);
            if (o.pay_status != 6) throw new Fail("该订单不能确认收货");
            o.pay_status = 7;
            for (Rec rec : d.user(o.user).records)
                if (rec.kind.equals("aizhu") && rec.type == 1 && o.oid.equals(rec.orders)) {
                    rec.type = 2;
                    rec.title = "已确认收货";
                }
            log(o, "已签收，交易完成");
            return ok("确认收货成功");
        });
        s.on("user/order/del_orders_goods", true, r -> {
            Order o = mine(r);
            if (o.pay_status != 7 && o.pay_status != 4) throw new Fail("该订单不能删除");
            d.orders.remove(o);
            return ok("删除成功");
        });
        s.on("user/order/wuliu_info", true, r -> {
            Order o = d.order(r.s("orders_jd"));
            if (o == null) throw new Fail("订单不存在");
            List<Object> out = each(o.log, e -> m("time", e[0], "content", e[1]));
            Collections.reverse(out);
            return out;
        });
        s.on("user/order/goods_reviews_list", false, r -> {
            List<Item> items = new ArrayList<Item>();
            for (Order o : newestFirst(r.user().id)) if (o.pay_status == 7) items.addAll(o.goods);
            return m("data", each(page(where(items, it -> it.reviewed == (r.i("status") == 1)), r.i("page")),
                    it -> m("g_name", it.name, "g_s_id", it.sku, "g_img", it.img)));
        });
    }

    private Object addCart(Req r) {
        User u = r.user();
        Goods g = d.goods(r.i("sku"));
        if (g == null) throw new Fail("商品不存在");
        if (r.i("num") < 1) throw new Fail("数量错误");
        for (CartRow row : u.cart)
            if (row.sku == g.sku) {
                row.num += r.i("num");
                return ok("已加入购物车");
            }
        CartRow row = new CartRow();
        row.cid = d.next();
        row.sku = g.sku;
        row.num = r.i("num");
        u.cart.add(row);
        return ok("已加入购物车");
    }

    /** cart_list: the rows grouped by the goods' first-level category. */
    private Object cartList(Req r) {
        Map<Integer, List<Object>> groups = new LinkedHashMap<Integer, List<Object>>();
        for (CartRow row : r.user().cart) {
            Goods g = d.goods(row.sku);
            int top = d.top(d.cat(g.cat)).id;
            if (!groups.containsKey(top)) groups.put(top, new ArrayList<Object>());
            groups.get(top).add(m("cid", row.cid, "sku", g.sku, "name", g.name, "img", g.img.get(0), "price", g.price_x, "num", row.num));
        }
        return each(groups.entrySet(), e -> m("s_catid", e.getKey(), "name", d.cat(e.getKey()).name, "products", e.getValue()));
    }

    /** The user's cart rows named by cid, comma-separated (a trailing comma allowed). */
    private List<CartRow> rows(User u, String cids) {
        List<CartRow> out = new ArrayList<CartRow>();
        for (String cid : cids.split(",")) {
            if (cid.trim().isEmpty()) continue;
            CartRow found = null;
            for (CartRow row : u.cart) if (row.cid.equals(cid.trim())) found = row;
            if (found == null) throw new Fail("购物车中没有该商品");
            if (!out.contains(found)) out.add(found);
        }
        if (out.isEmpty()) throw new Fail("请选择商品");
        return out;
    }

    /** The address aid of the user, or the first one when aid is empty / 0; null when the user has none. */
    private Address address(User u, int aid) {
        for (Address a : u.addresses) if (aid == 0 || a.id == aid) return a;
        if (aid != 0) throw new Fail("地址不存在");
        return null;
    }

    private static BigDecimal total(Data d, List<CartRow> rows) {
        BigDecimal t = BigDecimal.ZERO;
        for (CartRow row : rows) t = t.add(dec(d.goods(row.sku).price_x).multiply(new BigDecimal(row.num)));
        return t;
    }

    private Object preview(Req r) {
        User u = r.user();
        List<CartRow> rows = rows(u, r.s("cid"));
        Address a = address(u, r.i("aid"));
        List<Object> cart = each(rows, row -> {
            Goods g = d.goods(row.sku);
            return m("name", g.name, "price", g.price_x, "num", row.num, "img", g.img.get(0));
        });
        return m("re_area", a == null ? new ArrayList<Object>() : Collections.singletonList(Accounts.address(a)),
                "re_cart", cart, "freight", d.freight(total(d, rows), a == null ? 0 : a.province), "re_invoice", new ArrayList<Object>());
    }

    private Object addOrder(Req r) {
        User u = r.user();
        List<CartRow> rows = rows(u, r.s("cid"));
        Address a = address(u, r.i("aid"));
        if (a == null) throw new Fail("请选择收货地址");
        BigDecimal total = total(d, rows);
        String freight = d.freight(total, a.province);
        if (r.p.containsKey("price_y") && dec(r.s("price_y")).compareTo(dec(freight)) != 0)
            throw new Fail("运费已变化，请重新确认订单");
        for (CartRow row : rows) {
            Goods g = d.goods(row.sku);
            if (g.stock(a.province) < row.num) throw new Fail(g.name + " 库存不足");
        }
        Order o = new Order();
        o.oid = new SimpleDateFormat("yyyyMMdd").format(new Date()) + d.next();
        o.user = u.id;
        o.name = a.name;
        o.mobile = a.mobile;
        o.area = a.title;
        o.province = a.province;
        o.remarks = r.s("remarks");
        o.pay_type = r.i("pay_type");
        o.invoice = r.s("invoice");
        o.price_num = money(total);
        o.price_y = money(dec(freight));
        o.add_time = now();
        for (CartRow row : rows) {
            Goods g = d.goods(row.sku);
            g.take(a.province, row.num);
            o.goods.add(new Item(g, row.num));
        }
        u.cart.removeAll(rows);
        log(o, "订单已提交，等待付款");
        d.orders.add(o);
        return new Ok("下单成功", o.oid);
    }

    private List<Order> newestFirst(int user) {
        List<Order> out = where(d.orders, o -> o.user == user);
        Collections.reverse(out);
        return out;
    }

    /** user/order/order: status 100 = all, else that pay_status; newest first, 10 a page. */
    private Object list(Req r) {
        List<Order> mine = where(newestFirst(r.user().id), o -> r.i("status") == 100 || o.pay_status == r.i("status"));
        return m("data", each(page(mine, r.i("page")), o -> {
            int count = 0;
            for (Item it : o.goods) count += it.num;
            return m("oid", o.oid, "pay_status", o.pay_status, "price_num", o.price_num, "count", count, "data",
                    each(o.goods, it -> m("g_name", it.name, "g_img", it.img, "price_d", it.price, "num", it.num)));
        }));
    }

    private Order mine(Req r) {
        Order o = d.order(r.s("oid"));
        if (o == null || o.user != r.user().id) throw new Fail("订单不存在");
        return o;
    }

    private Object detail(Req r) {
        Order o = mine(r);
        String[] inv = o.invoice.split("-");
        String invoice = o.invoice.isEmpty() ? "不开发票" : inv[0].equals("4") ? "个人发票"
                : inv[0].equals("5") && inv.length > 1 ? "单位发票（" + inv[1] + "）" : o.invoice;
        return m("orders", o.oid, "name", o.name, "mobile", o.mobile, "addarea", o.area, "price_num", o.price_num,
                "price_y", o.price_y, "invoice", invoice, "add_time", o.add_time, "orders_goods",
                each(o.goods, it -> m("g_name", it.name, "price_d", it.price, "num", it.num, "g_img", it.img, "g_s_id", it.sku)));
    }

    private static void log(Order o, String what) {
        o.log.add(new String[]{now(), what});
    }

    /** Test hook's work (billing): 0 -> 6, sales counted, the order's 爱珠 (one per yuan) credited frozen. */
    void pay(String oid) {
        Order o = d.order(oid);
        if (o == null) throw new IllegalArgumentException("no order " + oid);
        if (o.pay_status != 0) throw new IllegalStateException("order " + oid + " is not unpaid: " + o.pay_status);
        o.pay_status = 6;
        for (Item it : o.goods) d.goods(it.sku).sold += it.num;
        Rec rec = Money.record(d.user(o.user), "aizhu", 1, "订单已付款");
        rec.aizhu = dec(o.price_num).setScale(0, java.math.RoundingMode.DOWN).toPlainString();
        rec.price = rec.price_x = o.price_num;
        rec.orders = o.oid;
        rec.type_status = rec.type_del = 1;
        log(o, "订单已付款");
        log(o, "商家已发货，快递运输中");
    }
}
