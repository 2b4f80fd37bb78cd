package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Data.*;
import static shopserver.ShopServer.*;

/** Shop server stand-in, catalog: categories, search, goods detail, recommendations, news, reviews, favourites. */
final class Catalog {
    private final Data d;

    Catalog(ShopServer s) {
        this.d = s.d;
        s.on("ajax/category_jd", true, r -> each(where(d.categories, c -> c.parent == 0), c -> m("id", c.id, "name", c.name, "level", c.level)));
        s.on("ajax/list_category_jd", true, this::subCategories);
        s.on("Category/index", true, this::search);
        s.on("goods/index", true, this::detail);
        s.on("goods/hot_search", true, r -> {
            List<Map.Entry<String, Integer>> words = new ArrayList<Map.Entry<String, Integer>>(d.settings.hot.entrySet());
            Collections.sort(words, (a, b) -> b.getValue() - a.getValue());
            return each(words.subList(0, Math.min(8, words.size())), Map.Entry::getKey);
        });
        s.on("index/system_news_list", true, r -> {
            List<News> news = new ArrayList<News>(d.news);
            Collections.sort(news, (a, b) -> b.time.compareTo(a.time));
            return each(news, n -> m("id", n.id, "title", n.title));
        });
        s.on("index/list_selling", true, r -> list(bySales(d.goods), 6));
        s.on("index/list_goods", true, this::notBought);
        s.on("goods/recommend", true, this::recommend);
        s.on("goods/get_goods_reviews_list", true, r -> {
            List<Object> out = each(goods(r.i("sku")).reviews, v -> m("add_time", v.add_time,
                    "nickname", d.user(v.user).username, "star", v.star, "content", v.content, "pic", d.user(v.user).img));
            Collections.reverse(out);
            return out;
        });
        s.on("goods/add_goods_reviews", true, this::addReview);
        s.on("user/order/collection", true, r -> {
            List<Integer> favs = new ArrayList<Integer>(r.user().favs);
            Collections.reverse(favs);
            return m("data", each(page(favs, r.i("page")), sku -> {
                Goods g = d.goods(sku);
                return m("s_id", g.sku, "name", g.name, "price", g.price_x, "img", g.img.get(0));
            }));
        });
        s.on("user/order/add_collection", true, r -> {
            User u = r.user();
            Integer sku = goods(r.i("sku")).sku;
            if (u.favs.remove(sku)) return ok("已取消收藏");
            u.favs.add(sku);
            return ok("收藏成功");
        });
    }

    Goods goods(int sku) {
        Goods g = d.goods(sku);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    private Object subCategories(Req r) {
        if (d.cat(r.i("cat_id")) == null) throw new Fail("分类不存在");
        return each(where(d.categories, two -> two.parent == r.i("cat_id")), two -> m("name", two.name,
                "three", each(where(d.categories, c -> c.parent == two.id), c -> m("id", c.id, "name", c.name, "img", c.img))));
    }

    /** Category/index: id (any level, 0 = all), keywords ("0" = none), page (10 a page), order. */
    private Object search(Req r) {
        String words = r.s("keywords").equals("0") ? "" : r.s("keywords").toLowerCase();
        int cat = r.i("id");
        if (cat != 0 && d.cat(cat) == null) throw new Fail("分类不存在");
        if (!words.isEmpty() && r.i("page") == 0) {
            Integer n = d.settings.hot.get(r.s("keywords"));
            d.settings.hot.put(r.s("keywords"), n == null ? 1 : n + 1);
        }
        List<Goods> found = new ArrayList<Goods>();
        for (Goods g : d.goods) {
            if (cat != 0 && !d.under(g.cat, cat)) continue;
            StringBuilder text = new StringBuilder(g.name);
            for (Cat c = d.cat(g.cat); c != null; c = d.cat(c.parent)) text.append(' ').append(c.name);
            boolean all = true;
            for (String w : words.split("\\s+")) all &= text.toString().toLowerCase().contains(w);
            if (all) found.add(g);
        }
        String order = r.s("order");
        if (order.equals("time")) Collections.sort(found, (a, b) -> b.time.compareTo(a.time));
        else if (order.equals("xiao")) found = bySales(found);
        else if (order.equals("jiage1")) Collections.sort(found, (a, b) -> dec(a.price_x).compareTo(dec(b.price_x)));
        else if (order.equals("jiage2")) Collections.sort(found, (a, b) -> dec(b.price_x).compareTo(dec(a.price_x)));
        else if (!order.isEmpty() && !order.equals("zong")) throw new Fail("排序方式错误");
        return m("data", list(page(found, r.i("page")), 10));
    }

    private static List<Goods> bySales(List<Goods> list) {
        List<Goods> out = new ArrayList<Goods>(list);
        Collections.sort(out, (a, b) -> b.sold - a.sold);
        return out;
    }

    static Map<String, Object> item(Goods g) {
        return m("sku", g.sku, "name", g.name, "price_x", g.price_x, "imagePath", g.img.get(0), "good", good(g));
    }

    /** Share of reviews with 4 or 5 stars. */
    private static String good(Goods g) {
        int ok = 0;
        for (Review v : g.reviews) if (Integer.parseInt(v.star) >= 4) ok++;
        return (g.reviews.isEmpty() ? 100 : ok * 100 / g.reviews.size()) + "%";
    }

    private static List<Object> list(List<Goods> goods, int max) {
        return each(goods.subList(0, Math.min(max, goods.size())), Catalog::item);
    }

    /** goods/index: the goods with its family's specs, and stock, freight and address text for the area sent. */
    private Object detail(Req r) {
        Goods g = goods(r.i("sku"));
        int province = r.i("province");
        Map<String, Object> out = item(g);
        String addr = r.s("addr");
        if (addr.isEmpty()) {
            String[] keys = {"province", "city", "county", "town"};
            for (int l = 1; l <= 4; l++) {
                Region reg = d.region(l, r.i(keys[l - 1]));
                if (reg != null) addr += reg.name;
            }
        }
        String freight = d.freight(dec(g.price_x), province);
        out.putAll(m("img_list", each(g.img, path -> m("path", path)), "size", g.size, "color", g.color, "num", 1, "addr", addr,
                "freight", freight.isEmpty() ? "0.00" : freight, "jd_sku_tonglei", specs(g),
                "batget", Collections.singletonList(m("remainNum", g.stock(province)))));
        return out;
    }

    /** Spec groups (colour, then size) of the goods' family, each value with the skus that have it. */
    private List<Object> specs(Goods g) {
        List<Object> groups = new ArrayList<Object>();
        String sizeName = d.settings.sizeName.get(g.family);
        String[] names = {"颜色", sizeName != null ? sizeName : "规格"};
        for (int i = 0; i < 2; i++) {
            Map<String, List<Integer>> values = new LinkedHashMap<String, List<Integer>>();
            for (Goods o : d.goods) {
                String v = i == 0 ? o.color : o.size;
                if (v == null || !g.kin(o)) continue;
                if (!values.containsKey(v)) values.put(v, new ArrayList<Integer>());
                values.get(v).add(o.sku);
            }
            if (values.isEmpty()) continue;
            groups.add(m("saleName", names[i], "saleAttrList",
                    each(values.entrySet(), v -> m("saleValue", v.getKey(), "skuIds", v.getValue()))));
        }
        return groups;
    }

    /** index/list_goods: goods the user (userid, may be 0) has not bought yet, newest first. */
    private Object notBought(Req r) {
        List<Goods> out = new ArrayList<Goods>(d.goods);
        for (Order o : d.orders)
            if (o.user == r.i("userid") && o.pay_status != 4)
                for (Item it : o.goods) out.remove(d.goods(it.sku));
        Collections.sort(out, (a, b) -> b.time.compareTo(a.time));
        return list(out, 10);
    }

    /** goods/recommend: best-selling goods of the same first-level category, other families. */
    private Object recommend(Req r) {
        Goods g = goods(r.i("sku"));
        Cat top = d.top(d.cat(g.cat));
        return list(where(bySales(d.goods), o -> d.under(o.cat, top.id) && !g.kin(o)), 10);
    }

    /** add_goods_reviews: only for goods of the user's completed orders not reviewed yet. */
    private Object addReview(Req r) {
        User u = r.user();
        Goods g = goods(r.i("sku"));
        int star = r.i("star");
        if (star < 1 || star > 5) throw new Fail("请选择评分");
        if (r.s("content").isEmpty()) throw new Fail("请输入评价内容");
        for (Order o : d.orders)
            if (o.user == u.id && o.pay_status == 7)
                for (Item it : o.goods)
                    if (it.sku == g.sku && !it.reviewed) {
                        it.reviewed = true;
                        Review v = new Review();
                        v.user = u.id;
                        v.star = String.valueOf(star);
                        v.content = r.s("content");
                        v.add_time = now();
                        g.reviews.add(v);
                        return ok("评价成功");
                    }
        throw new Fail("没有待评价的该商品");
    }
}
