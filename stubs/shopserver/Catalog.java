package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.m;

/** Shop server stand-in, catalog: categories, search, goods detail, recommendations, news, reviews, favourites. */
final class Catalog {
    private final Data d;

    Catalog(ShopServer s) {
        this.d = s.d;
        s.on("ajax/category_jd", true, r -> {
            List<Object> out = new ArrayList<Object>();
            for (Data.Cat c : d.categories) if (c.parent == 0) out.add(m("id", c.id, "name", c.name, "level", c.level));
            return out;
        });
        s.on("ajax/list_category_jd", true, this::subCategories);
        s.on("Category/index", true, this::search);
        s.on("goods/index", true, this::detail);
        s.on("goods/hot_search", true, r -> {
            List<Map.Entry<String, Integer>> words = new ArrayList<Map.Entry<String, Integer>>(d.settings.hot.entrySet());
            Collections.sort(words, (a, b) -> b.getValue() - a.getValue());
            List<String> out = new ArrayList<String>();
            for (Map.Entry<String, Integer> w : words.subList(0, Math.min(8, words.size()))) out.add(w.getKey());
            return out;
        });
        s.on("index/system_news_list", true, r -> {
            List<Data.News> news = new ArrayList<Data.News>(d.news);
            Collections.sort(news, (a, b) -> b.time.compareTo(a.time));
            List<Object> out = new ArrayList<Object>();
            for (Data.News n : news) out.add(m("id", n.id, "title", n.title));
            return out;
        });
        s.on("index/list_selling", true, r -> list(bySales(d.goods), 6));
        s.on("index/list_goods", true, this::notBought);
        s.on("goods/recommend", true, this::recommend);
        s.on("goods/get_goods_reviews_list", true, r -> {
            List<Object> out = new ArrayList<Object>();
            for (Data.Review v : goods(r.i("sku")).reviews) {
                Data.User u = d.user(v.user);
                out.add(0, m("add_time", v.add_time, "nickname", u == null ? "" : u.username, "star", v.star,
                        "content", v.content, "pic", u == null ? "" : u.img));
            }
            return out;
        });
        s.on("goods/add_goods_reviews", true, this::addReview);
        s.on("user/order/collection", true, r -> {
            List<Object> out = new ArrayList<Object>();
            List<Integer> favs = new ArrayList<Integer>(r.user().favs);
            Collections.reverse(favs);
            for (int sku : ShopServer.page(favs, r.i("page"))) {
                Data.Goods g = d.goods(sku);
                out.add(m("s_id", g.sku, "name", g.name, "price", g.price_x, "img", g.img.get(0)));
            }
            return m("data", out);
        });
        s.on("user/order/add_collection", true, r -> {
            Data.User u = r.user();
            Integer sku = goods(r.i("sku")).sku;
            if (u.favs.remove(sku)) return new ShopServer.Ok("已取消收藏", null);
            u.favs.add(sku);
            return new ShopServer.Ok("收藏成功", null);
        });
    }

    Data.Goods goods(int sku) {
        Data.Goods g = d.goods(sku);
        if (g == null) throw new ShopServer.Fail("商品不存在");
        return g;
    }

    private Object subCategories(ShopServer.Req r) {
        if (d.cat(r.i("cat_id")) == null) throw new ShopServer.Fail("分类不存在");
        List<Object> out = new ArrayList<Object>();
        for (Data.Cat two : d.categories)
            if (two.parent == r.i("cat_id")) {
                List<Object> three = new ArrayList<Object>();
                for (Data.Cat c : d.categories) if (c.parent == two.id) three.add(m("id", c.id, "name", c.name, "img", c.img));
                out.add(m("name", two.name, "three", three));
            }
        return out;
    }

    /** Category/index: id (any level, 0 = all), keywords ("0" = none), page (10 a page), order. */
    private Object search(ShopServer.Req r) {
        String words = r.s("keywords").equals("0") ? "" : r.s("keywords").toLowerCase();
        int cat = r.i("id");
        if (cat != 0 && d.cat(cat) == null) throw new ShopServer.Fail("分类不存在");
        if (!words.isEmpty() && r.i("page") == 0) {
            Integer n = d.settings.hot.get(r.s("keywords"));
            d.settings.hot.put(r.s("keywords"), n == null ? 1 : n + 1);
        }
        List<Data.Goods> found = new ArrayList<Data.Goods>();
        for (Data.Goods g : d.goods) {
            if (cat != 0 && !d.under(g.cat, cat)) continue;
            StringBuilder text = new StringBuilder(g.name);
            for (Data.Cat c = d.cat(g.cat); c != null; c = d.cat(c.parent)) text.append(' ').append(c.name);
            boolean all = true;
            for (String w : words.split("\\s+")) all &= text.toString().toLowerCase().contains(w);
            if (all) found.add(g);
        }
        String order = r.s("order");
        if (order.equals("time")) Collections.sort(found, (a, b) -> b.time.compareTo(a.time));
        else if (order.equals("xiao")) found = bySales(found);
        else if (order.equals("jiage1")) Collections.sort(found, (a, b) -> Data.dec(a.price_x).compareTo(Data.dec(b.price_x)));
        else if (order.equals("jiage2")) Collections.sort(found, (a, b) -> Data.dec(b.price_x).compareTo(Data.dec(a.price_x)));
        else if (!order.isEmpty() && !order.equals("zong")) throw new ShopServer.Fail("排序方式错误");
        return m("data", list(ShopServer.page(found, r.i("page")), 10));
    }

    private static List<Data.Goods> bySales(List<Data.Goods> list) {
        List<Data.Goods> out = new ArrayList<Data.Goods>(list);
        Collections.sort(out, (a, b) -> b.sold - a.sold);
        return out;
    }

    static Map<String, Object> item(Data.Goods g) {
        return m("sku", g.sku, "name", g.name, "price_x", g.price_x, "imagePath", g.img.get(0), "good", good(g));
    }

    /** Share of reviews with 4 or 5 stars. */
    private static String good(Data.Goods g) {
        int ok = 0;
        for (Data.Review v : g.reviews) if (Integer.parseInt(v.star) >= 4) ok++;
        return (g.reviews.isEmpty() ? 100 : ok * 100 / g.reviews.size()) + "%";
    }

    private static List<Object> list(List<Data.Goods> goods, int max) {
        List<Object> out = new ArrayList<Object>();
        for (Data.Goods g : goods.subList(0, Math.min(max, goods.size()))) out.add(item(g));
        return out;
    }

    /** goods/index: the goods with its family's specs, and stock, freight and address text for the area sent. */
    private Object detail(ShopServer.Req r) {
        Data.Goods g = goods(r.i("sku"));
        int province = r.i("province");
        Map<String, Object> out = item(g);
        List<Object> imgs = new ArrayList<Object>();
        for (String path : g.img) imgs.add(m("path", path));
        String addr = r.s("addr");
        if (addr.isEmpty()) {
            String[] keys = {"province", "city", "county", "town"};
            for (int l = 1; l <= 4; l++) {
                Data.Region reg = d.region(l, r.i(keys[l - 1]));
                if (reg != null) addr += reg.name;
            }
        }
        String freight = d.freight(Data.dec(g.price_x), province);
        out.putAll(m("img_list", imgs, "size", g.size, "color", g.color, "num", 1, "addr", addr,
                "freight", freight.isEmpty() ? "0.00" : freight, "jd_sku_tonglei", specs(g),
                "batget", Collections.singletonList(m("remainNum", stock(g, province)))));
        return out;
    }

    static int stock(Data.Goods g, int province) {
        Integer n = g.stock.get(String.valueOf(province));
        return n != null ? n : g.stock.get("*");
    }

    /** Spec groups (colour, then size) of the goods' family, each value with the skus that have it. */
    private List<Object> specs(Data.Goods g) {
        List<Object> groups = new ArrayList<Object>();
        String sizeName = d.settings.sizeName.get(g.family);
        String[] names = {"颜色", sizeName != null ? sizeName : "规格"};
        for (int i = 0; i < 2; i++) {
            Map<String, List<Integer>> values = new LinkedHashMap<String, List<Integer>>();
            for (Data.Goods o : d.goods) {
                if (o != g && (g.family == null || !g.family.equals(o.family))) continue;
                String v = i == 0 ? o.color : o.size;
                if (v == null) continue;
                if (!values.containsKey(v)) values.put(v, new ArrayList<Integer>());
                values.get(v).add(o.sku);
            }
            if (values.isEmpty()) continue;
            List<Object> attrs = new ArrayList<Object>();
            for (Map.Entry<String, List<Integer>> v : values.entrySet())
                attrs.add(m("saleValue", v.getKey(), "skuIds", v.getValue()));
            groups.add(m("saleName", names[i], "saleAttrList", attrs));
        }
        return groups;
    }

    /** index/list_goods: goods the user (userid, may be 0) has not bought yet, newest first. */
    private Object notBought(ShopServer.Req r) {
        List<Data.Goods> out = new ArrayList<Data.Goods>(d.goods);
        for (Data.Order o : d.orders)
            if (o.user == r.i("userid") && o.pay_status != 4)
                for (Data.Item it : o.goods) out.remove(d.goods(it.sku));
        Collections.sort(out, (a, b) -> b.time.compareTo(a.time));
        return list(out, 10);
    }

    /** goods/recommend: best-selling goods of the same first-level category, other families. */
    private Object recommend(ShopServer.Req r) {
        Data.Goods g = goods(r.i("sku"));
        Data.Cat top = d.top(d.cat(g.cat));
        List<Data.Goods> out = new ArrayList<Data.Goods>();
        for (Data.Goods o : bySales(d.goods))
            if (d.under(o.cat, top.id) && o != g && (g.family == null || !g.family.equals(o.family))) out.add(o);
        return list(out, 10);
    }

    /** add_goods_reviews: only for goods of the user's completed orders not reviewed yet. */
    private Object addReview(ShopServer.Req r) {
        Data.User u = r.user();
        Data.Goods g = goods(r.i("sku"));
        int star = r.i("star");
        if (star < 1 || star > 5) throw new ShopServer.Fail("请选择评分");
        if (r.s("content").isEmpty()) throw new ShopServer.Fail("请输入评价内容");
        for (Data.Order o : d.orders)
            if (o.user == u.id && o.pay_status == 7)
                for (Data.Item it : o.goods)
                    if (it.sku == g.sku && !it.reviewed) {
                        it.reviewed = true;
                        Data.Review v = new Data.Review();
                        v.user = u.id;
                        v.star = String.valueOf(star);
                        v.content = r.s("content");
                        v.add_time = Data.now();
                        g.reviews.add(v);
                        return new ShopServer.Ok("评价成功", null);
                    }
        throw new ShopServer.Fail("没有待评价的该商品");
    }
}
