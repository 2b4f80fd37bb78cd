package shopserver;

import java.util.Random;

import static shopserver.Data.*;
import static shopserver.ShopServer.*;

/** Shop server stand-in, what is fetched with GET: web pages, the update file, avatars; and the version record. */
final class Pages {
    private final Data d;

    Pages(ShopServer s) {
        this.d = s.d;
        s.on("index/version_update", false, r -> m("Model", d.settings.version, "Url", r.base + "download/aiyuego.apk"));
        s.page("page/agreement", (r, rest) -> html(200, d.settings.shop + "用户注册协议",
                "<p>欢迎注册" + esc(d.settings.shop) + "。注册即表示您同意：</p><ol><li>使用本人手机号注册，妥善保管密码；</li>"
                        + "<li>遵守法律法规，不发布违法信息；</li><li>按页面所示价格和运费购买商品，订单以支付成功为准；</li>"
                        + "<li>我们依法保护您的个人信息，仅用于订单和服务。</li></ol>"));
        s.page("page/news/", (r, id) -> {
            for (News n : d.news)
                if (n.id.equals(id)) return html(200, n.title, "<p>" + esc(n.time) + "</p><p>" + esc(n.content) + "</p>");
            return null;
        });
        // Only displays the order and the sum of price_num and price_y; unlike a real payment page
        // it takes no payment and never changes pay_status.
        s.page("page/pay/", (r, oid) -> {
            Order o = d.order(oid);
            if (o == null) return null;
            String state = o.pay_status == 0 ? "未支付" : o.pay_status == 4 ? "已取消" : "已支付";
            return html(200, "订单支付", "<p>订单号：" + esc(o.oid) + "</p><p>金额：￥"
                    + money(dec(o.price_num).add(dec(o.price_y))) + "</p><p>状态：" + state + "</p>"
                    + "<p>支付服务暂未开通，请稍后再试。</p>");
        });
        s.page("goods/graphic_details/", (r, sku) -> {
            Goods g = sku.matches("\\d+") ? d.goods(Integer.parseInt(sku)) : null;
            if (g == null) return null;
            StringBuilder b = new StringBuilder("<p>￥" + esc(g.price_x) + "</p><ul>");
            if (g.color != null) b.append("<li>颜色：").append(esc(g.color)).append("</li>");
            if (g.size != null) b.append("<li>规格：").append(esc(g.size)).append("</li>");
            b.append("</ul>");
            for (String img : g.img) b.append("<img style=\"width:100%\" src=\"http://img14.360buyimg.com/n1/").append(esc(img)).append("\">");
            return html(200, g.name, b.toString());
        });
        s.page("download/aiyuego.apk", (r, rest) -> {
            // Returns d.settings.apkBytes pseudo-random bytes seeded from the version string, so
            // one version always gives the same bytes; only the first two are set to "PK", so this
            // is no installable package, unlike a real update file.
            byte[] apk = new byte[d.settings.apkBytes];
            new Random(d.settings.version.hashCode()).nextBytes(apk);
            apk[0] = 'P';
            apk[1] = 'K';
            return new Reply(200, "application/vnd.android.package-archive", apk);
        });
        s.page("avatar/", (r, rest) -> {
            User u = d.user(rest.matches("\\d+/\\d+") ? Integer.parseInt(rest.split("/")[0]) : -1);
            return u == null || u.avatar == null || !u.img.endsWith(rest) ? null
                    : new Reply(200, u.avatarType, u.avatar);
        });
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Reply html(int code, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Reply(code, "text/html; charset=utf-8", page.getBytes(UTF8));
    }
}
