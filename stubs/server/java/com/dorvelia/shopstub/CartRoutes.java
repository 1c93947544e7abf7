// Stand-in for the shop backend: cart endpoints (list, quantity, delete, totals of the selected lines).
// Cart rows live in the "cart" table {item_id, userid, product_id, parameter, amount}; addcart
// (CatalogRoutes) adds them, xiadan (OrderRoutes) removes the ordered ones.
package com.dorvelia.shopstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.dorvelia.shopstub.ShopServer.error;
import static com.dorvelia.shopstub.ShopServer.obj;
import static com.dorvelia.shopstub.ShopServer.ok;

class CartRoutes {

    static void install(ShopServer s) {
        // all lines of the user; data1 = totals of all lines
        s.route("Home/index/cart", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> lines = r.state.findAll("cart", "userid", u.getString("userid"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject line : lines) {
                JSONObject p = r.state.product(line.getString("product_id"));
                double price = p.getDoubleValue("price");
                out.add(obj("item_id", line.getString("item_id"), "product_id", p.getString("product_id"),
                        "product", lineName(p, line.getString("parameter")), "images_path", ShopState.img(p),
                        "product_prices", ShopState.money(price), "price", ShopState.money(r.state.rmb(price)),
                        "amount", line.getString("amount")));
            }
            return ok(out, totals(r.state, lines));
        });

        // amount = the new absolute quantity of line item_id
        s.route("Home/Index/cart_num", r -> {
            JSONObject line = ownLine(r, r.get("item_id"));
            if (line == null) return error("购物车中没有该商品");
            return setAmount(r.state, line, r.getInt("amount", 0));
        });

        // status > 0 adds one, otherwise removes one, on the user's line of product_id
        s.route("Home/Index/cart_jiajian", r -> {
            JSONObject line = null;
            for (JSONObject c : r.state.findAll("cart", "product_id", r.get("product_id"))) {
                if (c.getString("userid").equals(r.userid())) line = c;
            }
            if (line == null) return error("购物车中没有该商品");
            return setAmount(r.state, line, line.getIntValue("amount") + (r.getInt("status", 1) > 0 ? 1 : -1));
        });

        // item_id = JSON array of line ids
        s.route("Home/Index/cart_del", r -> {
            List<JSONObject> lines = selected(r);
            if (lines.isEmpty()) return error("请选择要删除的商品");
            r.state.table("cart").removeAll(lines);
            return ok("删除成功");
        });

        // totals of the selected lines in data1
        s.route("home/index/cart_statement", r -> ok("ok", totals(r.state, selected(r))));
    }

    private static ShopServer.Reply setAmount(ShopState state, JSONObject line, int amount) {
        if (amount < 1) return error("数量不能小于1");
        if (amount > state.product(line.getString("product_id")).getIntValue("amount")) return error("库存不足");
        line.put("amount", amount);
        return ok("修改成功");
    }

    /** The user's cart line with this id, or null. */
    static JSONObject ownLine(ShopServer.Request r, String itemId) {
        JSONObject line = r.state.find("cart", "item_id", itemId);
        return line != null && line.getString("userid").equals(r.userid()) ? line : null;
    }

    /** The user's cart lines named by the item_id param: a JSON array string of ids (a single id also works). */
    static List<JSONObject> selected(ShopServer.Request r) {
        List<JSONObject> out = new ArrayList<>();
        String ids = r.get("item_id");
        if (ids == null) return out;
        List<String> list = ids.trim().startsWith("[") ? JSON.parseArray(ids, String.class) : java.util.Arrays.asList(ids.split(","));
        for (String id : list) {
            JSONObject line = ownLine(r, id.trim());
            if (line != null && !out.contains(line)) out.add(line);
        }
        return out;
    }

    /** {total ($), total_2 (RMB), weight (kg)} of the lines, as the app's ShoppingCartDataEntity reads it. */
    static JSONObject totals(ShopState state, List<JSONObject> lines) {
        double total = 0, weight = 0;
        for (JSONObject line : lines) {
            JSONObject p = state.product(line.getString("product_id"));
            total += p.getDoubleValue("price") * line.getIntValue("amount");
            weight += p.getDoubleValue("weight") * line.getIntValue("amount");
        }
        return obj("total", ShopState.money(total), "total_2", ShopState.money(state.rmb(total)), "weight", number(weight));
    }

    /** A number with at most two decimals and no trailing zeros, e.g. "2.4". */
    static String number(double v) {
        return new BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The product name followed by the variant names of parameter "<type_option_id>*<variant_id>:...". */
    static String lineName(JSONObject p, String parameter) {
        StringBuilder name = new StringBuilder();
        JSONArray options = p.getJSONArray("options");
        if (parameter == null || parameter.isEmpty() || options == null) return p.getString("product");
        for (String pair : parameter.split(":")) {
            String[] ids = pair.split("\\*");
            for (int i = 0; i < options.size() && ids.length == 2; i++) {
                JSONObject group = options.getJSONObject(i);
                if (!ids[0].equals(group.getString("type_option_id"))) continue;
                for (int j = 0; j < group.getJSONArray("typearr").size(); j++) {
                    JSONObject v = group.getJSONArray("typearr").getJSONObject(j);
                    if (ids[1].equals(v.getString("variant_id"))) name.append(name.length() == 0 ? "" : " ").append(v.getString("variant_name"));
                }
            }
        }
        return name.length() == 0 ? p.getString("product") : p.getString("product") + " (" + name + ")";
    }
}
