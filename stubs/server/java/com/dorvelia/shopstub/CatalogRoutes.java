// Stand-in for the shop backend: home page, catalogue, search and product endpoints, plus the HTML pages the
// app opens in its web view.
package com.dorvelia.shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.dorvelia.shopstub.ShopServer.error;
import static com.dorvelia.shopstub.ShopServer.obj;
import static com.dorvelia.shopstub.ShopServer.ok;

class CatalogRoutes {

    static void install(ShopServer s) {
        // home sections: one per top-level category, with its first products
        s.route("home/Categories/categoryindex", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : r.state.topCategories()) {
                out.add(obj("category_id", c.getString("category_id"), "catname", c.getString("categoryname"),
                        "catinfo", items(r.state, ShopState.page(r.state.productsIn(c.getString("category_id")), 1, 6))));
            }
            return ok(out);
        });

        s.route("Home/Index/new_arrivals", r -> {
            List<JSONObject> all = new ArrayList<>(r.state.table("products"));
            all.sort(NEWEST);
            int limit = r.getInt("limit", 0);
            return ok(items(r.state, ShopState.page(all, r.getInt("num", 1), limit > 0 ? limit : r.state.pageSize())));
        });

        // flash sale: products with an original price above the current one
        s.route("Home/Index/sale", r -> {
            List<JSONObject> sale = new ArrayList<>();
            for (JSONObject p : r.state.table("products")) {
                if (p.getDoubleValue("original") > p.getDoubleValue("price")) sale.add(p);
            }
            return ok(items(r.state, ShopState.page(sale, r.getInt("num", 1), r.state.pageSize())));
        });

        s.route("home/Categories/banner", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : r.state.table("banners")) {
                out.add(obj("img", ShopState.url(b.getString("img")), "product_id", b.getString("product_id")));
            }
            return ok(out);
        });

        s.route("home/index/sells", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : r.state.table("products")) {
                if (p.getBooleanValue("hot")) out.add(obj("product_id", p.getString("product_id"), "img", ShopState.img(p)));
            }
            return ok(out);
        });

        // search rows use product_prices = $ and price = RMB
        s.route("Home/Search/search", r -> {
            String keyword = r.get("keyword", "").trim().toLowerCase();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject p : r.state.table("products")) {
                if (p.getString("product").toLowerCase().contains(keyword)) found.add(p);
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : ShopState.page(found, r.getInt("num", 1), r.state.pageSize())) {
                double price = p.getDoubleValue("price");
                out.add(obj("product_id", p.getString("product_id"), "product", p.getString("product"),
                        "product_prices", ShopState.money(price), "price", ShopState.money(r.state.rmb(price)),
                        "images_path", ShopState.img(p)));
            }
            return ok(out);
        });

        s.route("home/search/searchHot", r -> ok(r.state.data.getJSONArray("hot_words")));

        s.route("home/categories/index", r -> ok(categories(r.state.topCategories())));

        s.route("home/Categories/getCate", r -> ok(categories(r.state.findAll("categories", "parent", r.get("cateid", "")))));

        // type 1 newest, 2 price low to high, 3 price high to low; data1 = total count
        s.route("home/categories/categorylist", r -> {
            List<JSONObject> list = r.state.productsIn(r.get("category_id", ""));
            int type = r.getInt("type", 1);
            if (type == 2) list.sort(BY_PRICE);
            else if (type == 3) list.sort(Collections.reverseOrder(BY_PRICE));
            else list.sort(NEWEST);
            return ok(items(r.state, ShopState.page(list, r.getInt("num", 1), r.state.pageSize())), String.valueOf(list.size()));
        });

        s.route("home/Products/index", r -> {
            JSONObject p = r.state.product(r.get("product_id"));
            if (p == null) return error("商品不存在");
            String id = p.getString("product_id");
            String userid = r.userid();
            double price = p.getDoubleValue("price");
            double original = p.getDoubleValue("original");
            List<JSONObject> talk = new ArrayList<>();
            for (JSONObject c : ShopState.page(comments(r.state, id), 1, 3)) talk.add(r.state.discussion(c));
            boolean collected = false;
            for (JSONObject c : r.state.findAll("collections", "product_id", id)) {
                collected |= c.getString("userid").equals(userid);
            }
            return ok(obj("product_id", id, "proname", p.getString("product"),
                    "proprices", ShopState.money(price), "proprices_2", ShopState.money(r.state.rmb(price)),
                    "proimg", Arrays.asList(ShopState.url(ShopState.img(p)), ShopState.url("/img/p" + id + "_2.png")),
                    "prodescription", ShopState.url("/index.php/home/Products/desc/product_id/" + id),
                    "weight", p.getString("weight"), "collection", collected ? 1 : 0,
                    "num", String.valueOf(userid == null ? 0 : r.state.cartQuantity(userid)),
                    "originPrice", obj("rmbPrice", ShopState.money(r.state.rmb(original > 0 ? original : price))),
                    "discussioninfo", talk));
        });

        // the product description page loaded in the detail screen's web view
        s.route("home/Products/desc", r -> {
            JSONObject p = r.state.product(r.get("product_id"));
            if (p == null) return ShopServer.html("商品详情", "<p>商品不存在</p>");
            return ShopServer.html(p.getString("product"), "<img src=\"" + ShopState.url(ShopState.img(p))
                    + "\" style=\"width:100%\"><p>" + p.getString("description") + "</p><p>运输重量 " + p.getString("weight") + "kg</p>");
        });

        // options and stock; price_2 is an int (RMB)
        s.route("home/Products/proparameter", r -> {
            JSONObject p = r.state.product(r.get("product_id"));
            if (p == null) return error("商品不存在");
            double price = p.getDoubleValue("price");
            JSONArray options = p.getJSONArray("options");
            return ok(obj("img", ShopState.img(p), "price", ShopState.money(price), "price_2", (int) Math.round(r.state.rmb(price)),
                    "amount", p.getString("amount"), "infodate", options == null ? new JSONArray() : options));
        });

        s.route("home/Products/prodiscussion", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : ShopState.page(comments(r.state, r.get("product_id", "")), r.getInt("num", 1), r.state.pageSize())) {
                out.add(r.state.discussion(c));
            }
            return ok(out);
        });

        s.route("home/Products/addCollection", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            JSONObject p = r.state.product(r.get("product_id"));
            if (p == null) return error("商品不存在");
            for (JSONObject c : r.state.findAll("collections", "userid", u.getString("userid"))) {
                if (c.getString("product_id").equals(p.getString("product_id"))) return ok("已收藏");
            }
            r.state.table("collections").add(obj("item_id", r.state.nextId("collections", "item_id"), "userid", u.getString("userid"),
                    "product_id", p.getString("product_id"), "time", ShopState.now()));
            return ok("收藏成功");
        });

        // parameter = "<type_option_id>*<variant_id>" joined by ":"; the same product and parameter add up in one line
        s.route("home/Products/addcart", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            JSONObject p = r.state.product(r.get("product_id"));
            if (p == null) return error("商品不存在");
            int amount = r.getInt("amount", 0);
            if (amount < 1) return error("请选择数量");
            String parameter = r.get("parameter", "");
            JSONObject line = null;
            for (JSONObject c : r.state.findAll("cart", "userid", u.getString("userid"))) {
                if (c.getString("product_id").equals(p.getString("product_id")) && parameter.equals(c.getString("parameter"))) line = c;
            }
            int have = line == null ? 0 : line.getIntValue("amount");
            if (have + amount > p.getIntValue("amount")) return error("库存不足");
            if (line == null) {
                line = obj("item_id", r.state.nextId("cart", "item_id"), "userid", u.getString("userid"),
                        "product_id", p.getString("product_id"), "parameter", parameter, "amount", 0);
                r.state.table("cart").add(line);
            }
            line.put("amount", have + amount);
            return ok("加入购物车成功");
        });

        // the web pages; "@shipping", "@grades" and "@integral" bodies are built from the seed tables
        JSONObject pages = s.state().data.getJSONObject("pages");
        for (String key : pages.keySet()) {
            s.route(key, r -> {
                JSONObject page = r.state.data.getJSONObject("pages").getJSONObject(key);
                return ShopServer.html(page.getString("title"), pageBody(r.state, page.getString("body")));
            });
        }
    }

    private static final Comparator<JSONObject> NEWEST = (a, b) -> b.getString("added").compareTo(a.getString("added"));
    private static final Comparator<JSONObject> BY_PRICE = Comparator.comparingDouble(p -> p.getDoubleValue("price"));

    private static List<JSONObject> items(ShopState state, List<JSONObject> products) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : products) out.add(state.productItem(p));
        return out;
    }

    private static List<JSONObject> categories(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows) out.add(obj("category_id", c.getString("category_id"), "categoryname", c.getString("categoryname")));
        return out;
    }

    /** Reviews of a product, newest first. */
    private static List<JSONObject> comments(ShopState state, String productId) {
        List<JSONObject> list = state.findAll("comments", "product_id", productId);
        list.sort((a, b) -> b.getString("timestamp").compareTo(a.getString("timestamp")));
        return list;
    }

    private static String pageBody(ShopState state, String body) {
        StringBuilder sb = new StringBuilder();
        if ("@shipping".equals(body)) {
            for (JSONObject m : state.table("shipping")) {
                sb.append("<p><b>").append(m.getString("shipping")).append("</b>：").append(m.getString("delivery"));
                if (m.getDoubleValue("first_kg") > 0) {
                    sb.append("，首重 $").append(ShopState.money(m.getDoubleValue("first_kg")))
                            .append("，续重每公斤 $").append(ShopState.money(m.getDoubleValue("per_kg")));
                } else {
                    sb.append("，包邮");
                }
                sb.append("</p>");
            }
        } else if ("@grades".equals(body)) {
            sb.append("<table border=\"1\"><tr><th>等级</th><th>名称</th><th>累计消费</th><th>折扣</th></tr>");
            for (JSONObject g : state.table("grades")) {
                sb.append("<tr><td>").append(g.getString("grade")).append("</td><td>").append(g.getString("name"))
                        .append("</td><td>$").append(g.getIntValue("min")).append("</td><td>")
                        .append(Math.round(g.getDoubleValue("discount") * 100)).append("%</td></tr>");
            }
            sb.append("</table>");
        } else if ("@integral".equals(body)) {
            sb.append("<p>每消费 1 澳元获得 1 积分。</p><p>下单时 ").append(state.data.getIntValue("integral_rate"))
                    .append(" 积分可抵扣 1 澳元，每件商品可用积分以订单页为准。</p><p>积分可在积分商城兑换商品。</p>");
        } else {
            sb.append(body);
        }
        return sb.toString();
    }
}
