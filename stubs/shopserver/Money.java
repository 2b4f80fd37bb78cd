package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.m;

/**
 * Shop server stand-in, points (爱珠), earnings and wallet. Every figure is summed from the user's records:
 * kind "aizhu", type 1 冻结, 2 待释放, 3 可释放, 4 已释放, 5 exchange requests (taken from 已释放);
 * kind "price" (earnings), type 1 冻结, 2 待分佣, 3 已分佣, 5 withdrawal requests;
 * kind "wallet" (balance price_y, kept on the user), type = type_status 1 收益转入, 2 充值, 3 订单取消, 4 提现, 5 消费.
 * Requests are made with type_status 2 (审核中).
 */
final class Money {
    private final Data d;

    Money(ShopServer s) {
        this.d = s.d;
        s.on("user/Account/my_aizhu", true, r -> aiZhu(r.user()));
        s.on("user/Account/my_price", true, r -> aiZhu(r.user()));
        s.on("user/account/get_userinfo", true, r -> Accounts.useBean(r.user()));
        s.on("user/Account/aizhu_status", true, r -> status(r, "aizhu"));
        s.on("user/account/price_status", true, r -> status(r, "price"));
        s.on("user/account/aizhu_add", true, this::exchange);
        s.on("user/account/price_add", true, r -> withdraw(r, true));
        s.on("user/account/user_price_del", true, r -> withdraw(r, false));
        s.on("user/account/user_price", true, r -> {
            List<Object> out = new ArrayList<Object>();
            for (Data.Rec rec : newestFirst(r.user()))
                if (rec.kind.equals("wallet") && (r.i("type") == 0 || rec.type == r.i("type")))
                    out.add(m("addtime", rec.addtime, "price", rec.price, "orders", rec.orders, "type_status", rec.type));
            return m("data", ShopServer.page(out, r.i("page")));
        });
    }

    private static BigDecimal sum(Data.User u, String kind, int type) {
        BigDecimal t = BigDecimal.ZERO;
        for (Data.Rec rec : u.records)
            if (rec.kind.equals(kind) && rec.type == type && rec.type_status != 7)
                t = t.add(Data.dec(kind.equals("aizhu") ? rec.aizhu : rec.price));
        return t;
    }

    static String money(Data.User u, String kind, int type) {
        return Data.money(sum(u, kind, type));
    }

    private static String points(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static String aizhuY(Data.User u) {
        return points(sum(u, "aizhu", 4).subtract(sum(u, "aizhu", 5)));
    }

    private static Map<String, Object> aiZhu(Data.User u) {
        return m("id", u.id, "fid", u.fid, "addtime", u.add_time,
                "aizhu_d", points(sum(u, "aizhu", 1)), "aizhu_ds", points(sum(u, "aizhu", 2)),
                "aizhu_k", points(sum(u, "aizhu", 3)), "aizhu_y", aizhuY(u),
                "price_y", u.price_y, "price_d", money(u, "price", 1), "price_ds", money(u, "price", 2),
                "price_zc", money(u, "price", 3));
    }

    private static List<Data.Rec> newestFirst(Data.User u) {
        List<Data.Rec> out = new ArrayList<Data.Rec>(u.records);
        java.util.Collections.reverse(out);
        return out;
    }

    /** aizhu_status / price_status: records of that kind and type, min_time..max_time (yyyy-MM-dd) inclusive. */
    private Object status(ShopServer.Req r, String kind) {
        String min = r.s("min_time"), max = r.s("max_time");
        List<Object> out = new ArrayList<Object>();
        for (Data.Rec rec : newestFirst(r.user())) {
            String day = rec.addtime.substring(0, 10);
            if (!rec.kind.equals(kind) || rec.type != r.i("type")) continue;
            if ((!min.isEmpty() && day.compareTo(min) < 0) || (!max.isEmpty() && day.compareTo(max) > 0)) continue;
            out.add(m("aizhu", rec.aizhu == null ? "0" : rec.aizhu, "price", rec.price == null ? "0.00" : rec.price,
                    "price_x", rec.price_x, "addtime", rec.addtime, "title", rec.title, "orders", rec.orders,
                    "username", rec.username, "type_status", rec.type_status, "type_del", rec.type_del));
        }
        return m("data", ShopServer.page(out, r.i("page")));
    }

    private static Data.Rec record(Data.User u, String kind, int type, String title) {
        Data.Rec rec = new Data.Rec();
        rec.kind = kind;
        rec.type = type;
        rec.title = title;
        rec.username = u.username;
        rec.addtime = Data.now();
        rec.type_status = 2;
        u.records.add(rec);
        return rec;
    }

    /** aizhu_add: at least 100 of the released 爱珠, 8% fee. */
    private Object exchange(ShopServer.Req r) {
        Data.User u = r.user();
        BigDecimal n = r.amount("aizhu", "爱珠数量");
        if (n.compareTo(new BigDecimal(100)) < 0) throw new ShopServer.Fail("爱珠兑换每次最低100个");
        if (n.compareTo(Data.dec(aizhuY(u))) > 0) throw new ShopServer.Fail("可兑换爱珠不足");
        Data.Rec rec = record(u, "aizhu", 5, "爱珠兑换");
        rec.aizhu = n.toPlainString();
        rec.price = Data.money(n.multiply(new BigDecimal("0.92")));
        rec.orders = "DH" + d.next();
        return new ShopServer.Ok("申请已提交", null);
    }

    /** price_add (earnings, also listed under price type 5) and user_price_del (wallet): lower price_y. */
    private Object withdraw(ShopServer.Req r, boolean earnings) {
        Data.User u = r.user();
        BigDecimal v = r.amount("price", "金额");
        if (v.compareTo(Data.dec(u.price_y)) > 0) throw new ShopServer.Fail("余额不足");
        u.price_y = Data.money(Data.dec(u.price_y).subtract(v));
        String no = "TX" + d.next();
        if (earnings) {
            Data.Rec rec = record(u, "price", 5, "收益提取");
            rec.price = Data.money(v);
            rec.orders = no;
        }
        Data.Rec rec = record(u, "wallet", 4, "提现");
        rec.price = "-" + Data.money(v);
        rec.orders = no;
        return new ShopServer.Ok("提现申请已提交", null);
    }
}
