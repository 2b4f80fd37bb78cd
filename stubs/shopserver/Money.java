package shopserver;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static shopserver.Data.*;
import static shopserver.ShopServer.*;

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
        s.on("user/account/user_price", true, r -> m("data", each(page(newestFirst(r.user(), "wallet",   // type 0: all
                rec -> r.i("type") == 0 || rec.type == r.i("type")), r.i("page")),
                rec -> m("addtime", rec.addtime, "price", rec.price, "orders", rec.orders, "type_status", rec.type))));
    }

    static BigDecimal sum(User u, String kind, int type) {
        BigDecimal t = BigDecimal.ZERO;
        for (Rec rec : u.records)
            if (rec.kind.equals(kind) && rec.type == type && rec.type_status != 7)
                t = t.add(dec(kind.equals("aizhu") ? rec.aizhu : rec.price));
        return t;
    }

    private static String points(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static String aizhuY(User u) {
        return points(sum(u, "aizhu", 4).subtract(sum(u, "aizhu", 5)));
    }

    private static Map<String, Object> aiZhu(User u) {
        return m("id", u.id, "fid", u.fid, "addtime", u.add_time,
                "aizhu_d", points(sum(u, "aizhu", 1)), "aizhu_ds", points(sum(u, "aizhu", 2)),
                "aizhu_k", points(sum(u, "aizhu", 3)), "aizhu_y", aizhuY(u),
                "price_y", u.price_y, "price_d", money(sum(u, "price", 1)), "price_ds", money(sum(u, "price", 2)),
                "price_zc", money(sum(u, "price", 3)));
    }

    private static List<Rec> newestFirst(User u, String kind, Predicate<Rec> test) {
        List<Rec> out = where(u.records, rec -> rec.kind.equals(kind) && test.test(rec));
        Collections.reverse(out);
        return out;
    }

    /** aizhu_status / price_status: records of that kind and type, min_time..max_time (yyyy-MM-dd) inclusive. */
    private Object status(Req r, String kind) {
        String min = r.s("min_time"), max = r.s("max_time");
        List<Rec> found = newestFirst(r.user(), kind, rec -> rec.type == r.i("type")
                && (min.isEmpty() || rec.addtime.substring(0, 10).compareTo(min) >= 0)
                && (max.isEmpty() || rec.addtime.substring(0, 10).compareTo(max) <= 0));
        return m("data", each(page(found, r.i("page")), rec -> m("aizhu", rec.aizhu == null ? "0" : rec.aizhu,
                "price", rec.price == null ? "0.00" : rec.price, "price_x", rec.price_x, "addtime", rec.addtime,
                "title", rec.title, "orders", rec.orders, "username", rec.username, "type_status", rec.type_status,
                "type_del", rec.type_del)));
    }

    static Rec record(User u, String kind, int type, String title) {
        Rec rec = new Rec();
        rec.kind = kind;
        rec.type = type;
        rec.title = title;
        rec.username = u.username;
        rec.addtime = now();
        rec.type_status = 2;
        u.records.add(rec);
        return rec;
    }

    /** A new user's start (registration): a welcome gift of 1200 released 爱珠 and 100.00 of paid-out earnings,
     *  moved into the balance, so that each list has a first record. */
    static void welcome(Data.User u) {
        Data.Rec a = record(u, "aizhu", 4, "新人礼"), p = record(u, "price", 3, "新人礼"), w = record(u, "wallet", 1, "新人礼");
        a.aizhu = "1200";
        a.price_x = p.price_x = "0.00";
        p.price = w.price = u.price_y = "100.00";
        a.orders = p.orders = w.orders = "XR" + u.id;
        a.type_status = p.type_status = a.type_del = p.type_del = 1;
    }

    /** aizhu_add: at least 100 of the released 爱珠, 8% fee. */
    private Object exchange(Req r) {
        User u = r.user();
        BigDecimal n = r.amount("aizhu", "爱珠数量");
        if (n.compareTo(new BigDecimal(100)) < 0) throw new Fail("爱珠兑换每次最低100个");
        if (n.compareTo(dec(aizhuY(u))) > 0) throw new Fail("可兑换爱珠不足");
        Rec rec = record(u, "aizhu", 5, "爱珠兑换");
        rec.aizhu = n.toPlainString();
        rec.price = money(n.multiply(new BigDecimal("0.92")));
        rec.orders = "DH" + d.next();
        return ok("申请已提交");
    }

    /** price_add (earnings, also listed under price type 5) and user_price_del (wallet, to the bound bank card): lower price_y. */
    private Object withdraw(Req r, boolean earnings) {
        User u = r.user();
        if (!earnings && u.bank == null) throw new Fail("未绑定银行卡");
        BigDecimal v = r.amount("price", "金额");
        if (v.compareTo(dec(u.price_y)) > 0) throw new Fail("余额不足");
        u.price_y = money(dec(u.price_y).subtract(v));
        String no = "TX" + d.next();
        if (earnings) {
            Rec rec = record(u, "price", 5, "收益提取");
            rec.price = money(v);
            rec.orders = no;
        }
        Rec rec = record(u, "wallet", 4, "提现");
        rec.price = "-" + money(v);
        rec.orders = no;
        return ok("提现申请已提交");
    }
}
