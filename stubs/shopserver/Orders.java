package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.m;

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
            if (r.i("num") < 1) throw new ShopServer.Fail("数量错误");
            rows(r.user(), r.s("cid")).get(0).num = r.i("num");
            return new ShopServer.Ok("修改成功", null);
        });
        s.on("user/order/cart_del", true, r -> {
            r.user().cart.removeAll(rows(r.user(), r.s("cid")));
            return new ShopServer.Ok("删除成功", null);
        });
        s.on("user/order/a_cart", true, this::preview);
        s.on("user/order/add_order", true, this::addOrder);
        s.on("user/order/order", true, this::list);
        s.on("user/order/order_info", true, this::detail);
        s.on("user/order/qx_orders_goods", true, r -> {
            Data.Order o = mine(r);
            if (o.pay_status != 0) throw new ShopServer.Fail("该订单不能取消");
            o.pay_status = 4;
            for (Data.Item it : o.goods) {
                Data.Goods g = d.goods(it.sku);
                String key = g.stock.containsKey(String.valueOf(o.province)) ? String.valueOf(o.province) : "*";
                g.stock.put(key, g.stock.get(key) + it.num);
            }
            log(o, "订单已取消");
            return new ShopServer.Ok("订单已取消", null);
        });
        s.on("user/order/qrshouhuo_orders", true, r -> {
            Data.Order o = mine(r);
            if (o.pay_status != 6) throw new ShopServer.Fail("该订单不能确认收货");
            o.pay_status = 7;
            for (Data.Rec rec : d.user(o.user).records)
                if (rec.kind.equals("aizhu") && rec.type == 1 && o.oid.equals(rec.orders)) {
                    rec.type = 2;
                    rec.title = "已确认收货";
                }
            log(o, "已签收，交易完成");
            return new ShopServer.Ok("确认收货成功", null);
        });
        s.on("user/order/del_orders_goods", true, r -> {
            Data.Order o = mine(r);
            if (o.pay_status != 7 && o.pay_status != 4) throw new ShopServer.Fail("该订单不能删除");
            d.orders.remove(o);
            return new ShopServer.Ok("删除成功", null);
        });
        s.on("user/order/wuliu_info", true, r -> {
            Data.Order o = d.order(r.s("orders_jd"));
            if (o == null) throw new ShopServer.Fail("订单不存在");
            List<Object> out = new ArrayList<Object>();
            for (String[] e : o.log) out.add(0, m("time", e[0], "content", e[1]));
            return out;
        });
        s.on("user/order/goods_reviews_list", false, r -> {
            Data.User u = r.user();
            List<Object> out = new ArrayList<Object>();
            for (Data.Order o : newestFirst())
                if (o.user == u.id && o.pay_status == 7)
                    for (Data.Item it : o.goods)
                        if (it.reviewed == (r.i("status") == 1)) out.add(m("g_name", it.name, "g_s_id", it.sku, "g_img", it.img));
            return m("data", ShopServer.page(out, r.i("page")));
        });
    }

    private Object addCart(ShopServer.Req r) {
        Data.User u = r.user();
        Data.Goods g = d.goods(r.i("sku"));
        if (g == null) throw new ShopServer.Fail("商品不存在");
        if (r.i("num") < 1) throw new ShopServer.Fail("数量错误");
        for (Data.CartRow row : u.cart)
            if (row.sku == g.sku) {
                row.num += r.i("num");
                return new ShopServer.Ok("已加入购物车", null);
            }
        Data.CartRow row = new Data.CartRow();
        row.cid = d.next();
        row.sku = g.sku;
        row.num = r.i("num");
        u.cart.add(row);
        return new ShopServer.Ok("已加入购物车", null);
    }

    /** cart_list: the rows grouped by the goods' first-level category. */
    private Object cartList(ShopServer.Req r) {
        Map<Integer, List<Object>> groups = new LinkedHashMap<Integer, List<Object>>();
        for (Data.CartRow row : r.user().cart) {
            Data.Goods g = d.goods(row.sku);
            int top = d.top(d.cat(g.cat)).id;
            if (!groups.containsKey(top)) groups.put(top, new ArrayList<Object>());
            groups.get(top).add(m("cid", row.cid, "sku", g.sku, "name", g.name, "img", g.img.get(0), "price", g.price_x,
                    "num", row.num));
        }
        List<Object> out = new ArrayList<Object>();
        for (Map.Entry<Integer, List<Object>> e : groups.entrySet())
            out.add(m("s_catid", e.getKey(), "name", d.cat(e.getKey()).name, "products", e.getValue()));
        return out;
    }

    /** The user's cart rows named by cid, comma-separated (a trailing comma allowed). */
    private List<Data.CartRow> rows(Data.User u, String cids) {
        List<Data.CartRow> out = new ArrayList<Data.CartRow>();
        for (String cid : cids.split(",")) {
            if (cid.trim().isEmpty()) continue;
            Data.CartRow found = null;
            for (Data.CartRow row : u.cart) if (row.cid.equals(cid.trim())) found = row;
            if (found == null) throw new ShopServer.Fail("购物车中没有该商品");
            out.add(found);
        }
        if (out.isEmpty()) throw new ShopServer.Fail("请选择商品");
        return out;
    }

    /** The address aid of the user, or the first one when aid is empty / 0; null when the user has none. */
    private Data.Address address(Data.User u, int aid) {
        for (Data.Address a : u.addresses) if (aid == 0 || a.id == aid) return a;
        if (aid != 0) throw new ShopServer.Fail("地址不存在");
        return null;
    }

    private static BigDecimal total(Data d, List<Data.CartRow> rows) {
        BigDecimal t = BigDecimal.ZERO;
        for (Data.CartRow row : rows) t = t.add(Data.dec(d.goods(row.sku).price_x).multiply(new BigDecimal(row.num)));
        return t;
    }

    private Object preview(ShopServer.Req r) {
        Data.User u = r.user();
        List<Data.CartRow> rows = rows(u, r.s("cid"));
        Data.Address a = address(u, r.i("aid"));
        List<Object> area = new ArrayList<Object>(), cart = new ArrayList<Object>();
        if (a != null) area.add(Accounts.address(a));
        for (Data.CartRow row : rows) {
            Data.Goods g = d.goods(row.sku);
            cart.add(m("name", g.name, "price", g.price_x, "num", row.num, "img", g.img.get(0)));
        }
        return m("re_area", area, "re_cart", cart, "freight", d.freight(total(d, rows), a == null ? 0 : a.province),
                "re_invoice", new ArrayList<Object>());
    }

    private Object addOrder(ShopServer.Req r) {
        Data.User u = r.user();
        List<Data.CartRow> rows = rows(u, r.s("cid"));
        Data.Address a = address(u, r.i("aid"));
        if (a == null) throw new ShopServer.Fail("请选择收货地址");
        BigDecimal total = total(d, rows);
        String freight = d.freight(total, a.province);
        if (r.p.containsKey("price_y") && Data.dec(r.s("price_y")).compareTo(Data.dec(freight)) != 0)
            throw new ShopServer.Fail("运费已变化，请重新确认订单");
        for (Data.CartRow row : rows) {
            Data.Goods g = d.goods(row.sku);
            if (Catalog.stock(g, a.province) < row.num) throw new ShopServer.Fail(g.name + " 库存不足");
        }
        Data.Order o = new Data.Order();
        o.oid = new SimpleDateFormat("yyyyMMdd").format(new Date()) + d.next();
        o.user = u.id;
        o.name = a.name;
        o.mobile = a.mobile;
        o.area = a.title;
        o.province = a.province;
        o.remarks = r.s("remarks");
        o.pay_type = r.i("pay_type");
        o.invoice = r.s("invoice");
        o.price_num = Data.money(total);
        o.price_y = Data.money(Data.dec(freight));
        o.add_time = Data.now();
        for (Data.CartRow row : rows) {
            Data.Goods g = d.goods(row.sku);
            String key = g.stock.containsKey(String.valueOf(a.province)) ? String.valueOf(a.province) : "*";
            g.stock.put(key, g.stock.get(key) - row.num);
            Data.Item it = new Data.Item();
            it.sku = g.sku;
            it.num = row.num;
            it.name = g.name;
            it.img = g.img.get(0);
            it.price = g.price_x;
            o.goods.add(it);
        }
        u.cart.removeAll(rows);
        log(o, "订单已提交，等待付款");
        d.orders.add(o);
        return new ShopServer.Ok("下单成功", o.oid);
    }

    private List<Data.Order> newestFirst() {
        List<Data.Order> out = new ArrayList<Data.Order>(d.orders);
        java.util.Collections.reverse(out);
        return out;
    }

    /** user/order/order: status 100 = all, else that pay_status; newest first, 10 a page. */
    private Object list(ShopServer.Req r) {
        Data.User u = r.user();
        List<Object> out = new ArrayList<Object>();
        for (Data.Order o : newestFirst()) {
            if (o.user != u.id || (r.i("status") != 100 && o.pay_status != r.i("status"))) continue;
            List<Object> goods = new ArrayList<Object>();
            int count = 0;
            for (Data.Item it : o.goods) {
                goods.add(m("g_name", it.name, "g_img", it.img, "price_d", it.price, "num", it.num));
                count += it.num;
            }
            out.add(m("oid", o.oid, "pay_status", o.pay_status, "price_num", o.price_num, "count", count, "data", goods));
        }
        return m("data", ShopServer.page(out, r.i("page")));
    }

    private Data.Order mine(ShopServer.Req r) {
        Data.Order o = d.order(r.s("oid"));
        if (o == null || o.user != r.user().id) throw new ShopServer.Fail("订单不存在");
        return o;
    }

    private Object detail(ShopServer.Req r) {
        Data.Order o = mine(r);
        List<Object> goods = new ArrayList<Object>();
        for (Data.Item it : o.goods)
            goods.add(m("g_name", it.name, "price_d", it.price, "num", it.num, "g_img", it.img, "g_s_id", it.sku));
        String[] inv = o.invoice.split("-");
        String invoice = o.invoice.isEmpty() ? "不开发票" : inv[0].equals("4") ? "个人发票"
                : inv[0].equals("5") && inv.length > 1 ? "单位发票（" + inv[1] + "）" : o.invoice;
        return m("orders", o.oid, "name", o.name, "mobile", o.mobile, "addarea", o.area, "price_num", o.price_num,
                "price_y", o.price_y, "invoice", invoice, "add_time", o.add_time, "orders_goods", goods);
    }

    private static void log(Data.Order o, String what) {
        o.log.add(new String[]{Data.now(), what});
    }

    /** Test hook's work (billing): 0 -> 6, sales counted, the order's 爱珠 (one per yuan) credited frozen. */
    void pay(String oid) {
        Data.Order o = d.order(oid);
        if (o == null) throw new IllegalArgumentException("no order " + oid);
        if (o.pay_status != 0) throw new IllegalStateException("order " + oid + " is not unpaid: " + o.pay_status);
        o.pay_status = 6;
        for (Data.Item it : o.goods) d.goods(it.sku).sold += it.num;
        Data.User u = d.user(o.user);
        Data.Rec rec = new Data.Rec();
        rec.kind = "aizhu";
        rec.type = 1;
        rec.aizhu = Data.dec(o.price_num).setScale(0, java.math.RoundingMode.DOWN).toPlainString();
        rec.price = rec.price_x = o.price_num;
        rec.orders = o.oid;
        rec.title = "订单已付款";
        rec.username = u.username;
        rec.addtime = Data.now();
        rec.type_status = 1;
        rec.type_del = 1;
        u.records.add(rec);
        log(o, "订单已付款");
        log(o, "商家已发货，快递运输中");
    }
}
