// Stand-in for the shop backend: checkout (preview, settlement, delivery, credits, coupon, create order),
// the payment request (answers a charge only; the order stays unpaid), order list/detail/cancel/delete,
// logistics and reviews. Orders live in the "orders" table; amounts are stored in AUD, RMB is derived.
// Status codes as the app shows them: 0/1 unpaid, 2 paid awaiting shipment, 4 shipped awaiting review,
// 3 reviewed, 6 cancelled.
package com.dorvelia.shopstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dorvelia.shopstub.ShopServer.error;
import static com.dorvelia.shopstub.ShopServer.obj;
import static com.dorvelia.shopstub.ShopServer.ok;

class OrderRoutes {

    static void install(ShopServer s) {
        // data = the lines, data1 = {is_direct_sell, prointegral, is_profile, profile}
        s.route("Home/OrderDetails/addorder", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> lines = CartRoutes.selected(r);
            if (lines.isEmpty()) return error("请选择商品");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject line : lines) {
                JSONObject p = r.state.product(line.getString("product_id"));
                double price = p.getDoubleValue("price");
                out.add(obj("product", CartRoutes.lineName(p, line.getString("parameter")), "price", ShopState.money(price),
                        "price_2", ShopState.money(r.state.rmb(price)), "amount", line.getString("amount"), "img", ShopState.img(p)));
            }
            JSONObject profile = PersonRoutes.defaultProfile(r.state, u.getString("userid"));
            JSONObject data1 = obj("is_direct_sell", directSell(r.state, lines), "prointegral", usableCredits(r.state, lines) > 0 ? 1 : 0,
                    "is_profile", profile == null ? 0 : 1);
            if (profile != null) data1.put("profile", PersonRoutes.addressItem(profile));
            return ok(out, data1);
        });

        // integral = credits to use, preferential = coupon code or "0"
        s.route("Home/OrderDetails/settlement", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> lines = CartRoutes.selected(r);
            if (lines.isEmpty()) return error("请选择商品");
            JSONObject coupon = coupon(r.state, r.get("preferential"));
            JSONObject t = settle(r.state, u, lines, Math.min(r.getInt("integral", 0), maxCredits(r.state, u, lines)), coupon);
            t.remove("credits");
            return ok(t);
        });

        s.route("Home/OrderDetails/distribution", r -> {
            List<JSONObject> lines = CartRoutes.selected(r);
            JSONObject m = r.state.find("shipping", "type", r.get("type", directSell(r.state, lines)));
            if (m == null) return error("没有该配送方式");
            double fee = freight(r.state, lines);
            return ok(obj("shipping", m.getString("shipping"), "delivery", m.getString("delivery"),
                    "yunfei", ShopState.money(fee), "yunfei_2", ShopState.money(r.state.rmb(fee))));
        });

        s.route("Home/OrderDetails/prointegral", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            return ok(obj("myIntegral", u.getIntValue("integral"), "pbpIntegral", usableCredits(r.state, CartRoutes.selected(r))));
        });

        s.route("home/OrderDetails/ispreferential", r -> coupon(r.state, r.get("preferential")) == null
                ? error("优惠券号码无效") : ok("优惠券可用"));

        // subtotal = ["prototal","integrals","yufei","youhui","shifu","user_v","wallet_coupon"]; the server
        // recomputes the amounts, taking the credits from integrals ($) and the coupon from promotions
        s.route("home/OrderDetails/xiadan", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> lines = CartRoutes.selected(r);
            if (lines.isEmpty()) return error("请选择商品");
            JSONObject profile = r.state.find("profiles", "profile_id", r.get("profile_id"));
            if (profile == null || !profile.getString("userid").equals(u.getString("userid")) || !PersonRoutes.hasAddress(profile)) {
                return error("请选择收货地址");
            }
            if (r.get("payment") == null) return error("请选择支付方式");
            Map<String, Integer> wanted = new HashMap<>();
            for (JSONObject line : lines) wanted.merge(line.getString("product_id"), line.getIntValue("amount"), Integer::sum);
            for (Map.Entry<String, Integer> e : wanted.entrySet()) {
                JSONObject p = r.state.product(e.getKey());
                if (p.getIntValue("amount") < e.getValue()) return error(p.getString("product") + " 库存不足");
            }
            String code = r.get("promotions", "0");
            JSONObject coupon = coupon(r.state, code);
            if (!"0".equals(code) && coupon == null) return error("优惠券号码无效");
            int credits = 0;
            String subtotal = r.get("subtotal");
            if (subtotal != null) {
                JSONArray sub = JSON.parseArray(subtotal);
                if (sub.size() > 1) credits = (int) Math.round(sub.getDoubleValue(1) * r.state.data.getIntValue("integral_rate"));
            }
            if (credits > maxCredits(r.state, u, lines)) return error("积分不足");
            JSONObject t = settle(r.state, u, lines, credits, coupon);
            if (t.getDoubleValue("shifu") < 0) return error("订单金额小于优惠账户金额，无法提交");

            String id = r.state.nextId("orders", "orderid");
            String orderCode = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + String.format("%06d", Integer.parseInt(id));
            JSONArray items = new JSONArray();
            for (JSONObject line : lines) {
                JSONObject p = r.state.product(line.getString("product_id"));
                items.add(obj("product_id", p.getString("product_id"), "product", CartRoutes.lineName(p, line.getString("parameter")),
                        "img", ShopState.img(p), "price", p.getDoubleValue("price"), "amount", line.getIntValue("amount"),
                        "parameter", line.getString("parameter") == null ? "" : line.getString("parameter")));
                p.put("amount", p.getIntValue("amount") - line.getIntValue("amount"));
            }
            JSONObject order = obj("orderid", id, "order_code", orderCode, "userid", u.getString("userid"), "status", 1,
                    "payment", r.get("payment"), "type", r.get("type", directSell(r.state, lines)), "profile_id", profile.getString("profile_id"),
                    "username", profile.getString("consignee"), "phone", profile.getString("phone"), "address", PersonRoutes.fullAddress(profile),
                    "notes", r.get("message", ""), "promotions", coupon == null ? "0" : code, "times", ShopState.now(),
                    "subtotal", t.getDoubleValue("prototal"), "integral", t.getDoubleValue("integrals"), "credits", t.getIntValue("credits"),
                    "freight", t.getDoubleValue("yufei"), "youhui", t.getDoubleValue("youhui"), "user_v", t.getDoubleValue("user_v"),
                    "wallet_coupon", t.getDoubleValue("wallet_coupon"), "total", t.getDoubleValue("shifu"), "items", items,
                    "tracking_number", "", "wuliu", "", "agency_name", r.get("agency_name", ""), "agency_phone", r.get("agency_phone", ""));
            r.state.table("orders").add(order);
            r.state.table("cart").removeAll(lines);
            if (coupon != null) coupon.put("used", true);
            int used = t.getIntValue("credits");
            if (used > 0) {
                u.put("integral", u.getIntValue("integral") - used);
                r.state.table("credit_log").add(obj("userid", u.getString("userid"), "reason", "订单抵扣 " + orderCode,
                        "times", ShopState.now(), "status", 2, "amount", String.valueOf(used)));
            }
            double wallet = t.getDoubleValue("wallet_coupon");
            if (wallet > 0) {
                u.put("wallet", round(u.getDoubleValue("wallet") - wallet));
                r.state.table("wallet_log").add(obj("userid", u.getString("userid"), "type", "cost", "name", "订单 " + orderCode + " 抵扣",
                        "amount", "-" + ShopState.money(wallet), "timestamp", ShopState.now()));
            }
            return ok("下单成功", obj("orderid", id, "total", ShopState.money(r.state.rmb(t.getDoubleValue("shifu")))));
        });

        // channel = wx | alipay: answers a Ping++ style charge for the order's RMB total; nothing is paid here
        s.route("home/Payment/pay/channel", r -> {
            JSONObject o = r.state.find("orders", "orderid", r.get("orderid"));
            if (o == null) return error("订单不存在");
            if (o.getIntValue("status") > 1) return error("该订单无需支付");
            String channel = r.get("channel", "");
            if (!"wx".equals(channel) && !"alipay".equals(channel)) return error("不支持的支付方式");
            String chargeId = "ch_" + o.getString("order_code").replace("_", "") + (o.getIntValue("charges") + 1);
            o.put("charges", o.getIntValue("charges") + 1);
            o.put("charge_id", chargeId);
            // The credential here holds only an empty object under the channel key, while a real
            // Ping++ charge puts that channel's payment parameters there for the client SDK, so
            // this charge cannot be completed through WeChat Pay or Alipay.
            return ok(obj("id", chargeId, "object", "charge", "livemode", false, "paid", false, "channel", channel,
                    "order_no", o.getString("order_code"), "amount", Math.round(r.state.rmb(o.getDoubleValue("total")) * 100),
                    "currency", "cny", "subject", "订单 " + o.getString("order_code"), "body", o.getJSONArray("items").size() + " 件商品",
                    "created", System.currentTimeMillis() / 1000, "credential", obj(channel, obj())));
        });

        // status 5 all, 1 unpaid (0/1), 2 awaiting shipment, 3 shipped (4 and 3), 4 awaiting review; num = page
        s.route("Home/Index/my_order", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            int status = r.getInt("status", 5);
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject o : userOrders(r.state, u.getString("userid"))) {
                int st = o.getIntValue("status");
                if (status == 5 || st == status || (status == 1 && st == 0) || (status == 3 && st == 4)) mine.add(o);
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ShopState.page(mine, r.getInt("num", 1), r.state.pageSize())) {
                List<JSONObject> goods = new ArrayList<>();
                for (JSONObject it : items(o)) {
                    double price = it.getDoubleValue("price");
                    goods.add(obj("product", it.getString("product"), "price", ShopState.money(price),
                            "price_2", ShopState.money(r.state.rmb(price)), "amount", it.getString("amount"), "img", it.getString("img")));
                }
                out.add(obj("orderid", o.getString("orderid"), "order_code", o.getString("order_code"), "status", o.getIntValue("status"),
                        "total", ShopState.money(o.getDoubleValue("total")), "total_2", ShopState.money(r.state.rmb(o.getDoubleValue("total"))),
                        "shipping_cost", ShopState.money(o.getDoubleValue("freight")),
                        "shipping_cost_2", ShopState.money(r.state.rmb(o.getDoubleValue("freight"))),
                        "integral", ShopState.money(o.getDoubleValue("integral")), "payment", o.getString("payment"), "goods", goods));
            }
            return ok(out);
        });

        s.route("home/OrderDetails/index", r -> {
            JSONObject o = ownOrder(r, r.get("orderid"));
            if (o == null) return error("订单不存在");
            List<JSONObject> products = new ArrayList<>();
            for (JSONObject it : items(o)) {
                double price = it.getDoubleValue("price");
                products.add(obj("product_id", it.getString("product_id"), "product", it.getString("product"), "img", it.getString("img"),
                        "price", ShopState.money(price), "price_2", rmb(r.state, price), "amount", it.getString("amount")));
            }
            return ok(obj("order_id", o.getString("orderid"), "order_inv_id", o.getString("order_code"),
                    "username", o.getString("username"), "phone", o.getString("phone"), "address", o.getString("address"),
                    "subtotal", ShopState.money(o.getDoubleValue("subtotal")), "subtotal_2", rmb(r.state, o.getDoubleValue("subtotal")),
                    "integral", o.getDoubleValue("integral"), "integral_2", rmb(r.state, o.getDoubleValue("integral")),
                    "freight", ShopState.money(o.getDoubleValue("freight")), "freight_2", rmb(r.state, o.getDoubleValue("freight")),
                    "total", ShopState.money(o.getDoubleValue("total")), "total_2", rmb(r.state, o.getDoubleValue("total")),
                    "youhui", o.getDoubleValue("youhui"), "youhui_2", rmb(r.state, o.getDoubleValue("youhui")),
                    "user_v", o.getDoubleValue("user_v"), "user_v2", rmb(r.state, o.getDoubleValue("user_v")),
                    "wallet_coupon", o.getDoubleValue("wallet_coupon"), "wallet_coupon_2", rmb(r.state, o.getDoubleValue("wallet_coupon")),
                    "strtus", o.getIntValue("status"), "times", o.getString("times"), "payment", o.getString("payment"),
                    "notes", o.getString("notes") == null ? "" : o.getString("notes"), "productarr", products));
        });

        // cancels an unpaid order (despite the name): status 6, credits, wallet, coupon and stock given back
        s.route("home/index/order_del", r -> {
            JSONObject o = ownOrder(r, r.get("order_id"));
            if (o == null) return error("订单不存在");
            if (o.getIntValue("status") > 1) return error("该订单不能取消");
            cancel(r.state, o);
            return ok("订单已取消");
        });

        // deletes an order: an unpaid one is cancelled first; reviewed and cancelled ones are just removed
        s.route("home/OrderDetails/del_order", r -> {
            JSONObject o = ownOrder(r, r.get("orderid"));
            if (o == null) return error("订单不存在");
            int st = o.getIntValue("status");
            if (st == 2 || st == 4) return error("该订单不能删除");
            if (st <= 1) cancel(r.state, o);
            r.state.table("orders").remove(o);
            return ok("订单已删除");
        });

        s.route("Home/Index/wuliu", r -> {
            JSONObject o = r.state.find("orders", "orderid", r.get("order_id"));
            if (o == null) return error("订单不存在");
            String tracking = o.getString("tracking_number");
            if (tracking == null || tracking.isEmpty()) return error("订单尚未发货");
            return ok(obj("order_inv_id", o.getString("order_code"), "tracking_number", tracking, "wuliu", o.getString("wuliu")));
        });

        // the items of an order awaiting review, each with an empty message for the user to fill in
        s.route("home/index/assessment_list", r -> {
            JSONObject o = ownOrder(r, r.get("orderid"));
            if (o == null) return error("订单不存在");
            if (o.getIntValue("status") != 4) return error("该订单不能评价");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject it : items(o)) {
                out.add(obj("product_id", it.getString("product_id"), "product", it.getString("product"), "img", it.getString("img"), "message", ""));
            }
            return ok(out);
        });

        // pjinfo = {"pingjiainfo":[{product_id, product, img, message}...], "rank":"4.0"}
        s.route("home/index/assessment_add", r -> {
            JSONObject o = ownOrder(r, r.get("orderid"));
            if (o == null) return error("订单不存在");
            if (o.getIntValue("status") != 4) return error("该订单不能评价");
            JSONObject pj = JSON.parseObject(r.get("pjinfo", "{}"));
            JSONArray lines = pj.getJSONArray("pingjiainfo");
            if (lines == null || lines.isEmpty()) return error("请填写评论内容");
            double rank = Math.max(1, Math.min(5, pj.getDoubleValue("rank") == 0 ? 5 : pj.getDoubleValue("rank")));
            List<JSONObject> comments = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++) {
                JSONObject line = lines.getJSONObject(i);
                String productId = line.getString("product_id");
                boolean inOrder = false;
                for (JSONObject it : items(o)) inOrder |= it.getString("product_id").equals(productId);
                if (!inOrder) return error("商品不在该订单中");
                String message = line.getString("message");
                if (message == null || message.trim().isEmpty()) return error("请填写评论内容");
                comments.add(obj("comment_id", "", "product_id", productId, "userid", o.getString("userid"), "orderid", o.getString("orderid"),
                        "message", message.trim(), "rating", CartRoutes.number(rank), "timestamp", ShopState.now(), "reply", ""));
            }
            for (JSONObject c : comments) {
                c.put("comment_id", r.state.nextId("comments", "comment_id"));
                r.state.table("comments").add(c);
            }
            o.put("status", 3);
            return ok("评价成功");
        });

        // my reviews, newest first; num = page
        s.route("home/Comment/index", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> mine = r.state.findAll("comments", "userid", u.getString("userid"));
            mine.sort((a, b) -> b.getString("timestamp").compareTo(a.getString("timestamp")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : ShopState.page(mine, r.getInt("num", 1), r.state.pageSize())) {
                JSONObject p = r.state.product(c.getString("product_id"));
                out.add(obj("product_id", c.getString("product_id"), "product", p.getString("product"), "message", c.getString("message"),
                        "timestamp", c.getString("timestamp"), "img", ShopState.img(p)));
            }
            return ok(out);
        });
    }

    /** "Y" (shipped from Australia) when any line is a direct-sell product, else "N" (domestic stock). */
    static String directSell(ShopState state, List<JSONObject> lines) {
        for (JSONObject line : lines) {
            if ("Y".equals(state.product(line.getString("product_id")).getString("is_direct_sell"))) return "Y";
        }
        return "N";
    }

    /** Credits the products allow: each product's integral times the quantity. */
    static int usableCredits(ShopState state, List<JSONObject> lines) {
        int n = 0;
        for (JSONObject line : lines) n += state.product(line.getString("product_id")).getIntValue("integral") * line.getIntValue("amount");
        return n;
    }

    static int maxCredits(ShopState state, JSONObject u, List<JSONObject> lines) {
        return Math.min(u.getIntValue("integral"), usableCredits(state, lines));
    }

    /** Freight per shipping type: first kg plus each further (started) kg, on the weight of that type's lines. */
    static double freight(ShopState state, List<JSONObject> lines) {
        double fee = 0;
        for (JSONObject m : state.table("shipping")) {
            double w = 0;
            for (JSONObject line : lines) {
                JSONObject p = state.product(line.getString("product_id"));
                if (m.getString("type").equals("Y".equals(p.getString("is_direct_sell")) ? "Y" : "N")) {
                    w += p.getDoubleValue("weight") * line.getIntValue("amount");
                }
            }
            if (w > 0) fee += m.getDoubleValue("first_kg") + m.getDoubleValue("per_kg") * Math.ceil(Math.max(0, round(w) - 1));
        }
        return round(fee);
    }

    /** An unused coupon with this code, or null. */
    static JSONObject coupon(ShopState state, String code) {
        JSONObject c = state.find("coupons", "code", code);
        return c != null && !c.getBooleanValue("used") ? c : null;
    }

    /**
     * The app's SettlementEntity: goods, credits ($ at integral_rate credits per $1), freight, coupon, grade
     * discount, the whole wallet balance, and what is left to pay (negative when the wallet is larger); plus
     * "credits", the number of credits used.
     */
    static JSONObject settle(ShopState state, JSONObject u, List<JSONObject> lines, int credits, JSONObject coupon) {
        double goods = 0;
        for (JSONObject line : lines) goods += state.product(line.getString("product_id")).getDoubleValue("price") * line.getIntValue("amount");
        goods = round(goods);
        credits = Math.max(0, credits);
        double integrals = round(credits / (double) state.data.getIntValue("integral_rate"));
        double yufei = freight(state, lines);
        double youhui = coupon == null ? 0 : round(coupon.getDoubleValue("value"));
        double userV = round(goods * state.grade(u).getDoubleValue("discount"));
        double wallet = round(u.getDoubleValue("wallet"));
        double shifu = round(goods - integrals + yufei - youhui - userV - wallet);
        return obj("prototal", goods, "prototal_2", rmb(state, goods), "integrals", integrals, "integrals_2", rmb(state, integrals),
                "yufei", yufei, "yufei_2", rmb(state, yufei), "youhui", youhui, "youhui_2", rmb(state, youhui),
                "user_v", userV, "user_v2", rmb(state, userV), "wallet_coupon", wallet, "wallet_coupon_2", rmb(state, wallet),
                "shifu", shifu, "shifu_2", rmb(state, shifu), "credits", credits);
    }

    /** Status 6; stock, credits, wallet and coupon go back. */
    static void cancel(ShopState state, JSONObject o) {
        for (JSONObject it : items(o)) {
            JSONObject p = state.product(it.getString("product_id"));
            if (p != null) p.put("amount", p.getIntValue("amount") + it.getIntValue("amount"));
        }
        JSONObject u = state.user(o.getString("userid"));
        int credits = o.getIntValue("credits");
        if (u != null && credits > 0) {
            u.put("integral", u.getIntValue("integral") + credits);
            state.table("credit_log").add(obj("userid", u.getString("userid"), "reason", "订单取消退还 " + o.getString("order_code"),
                    "times", ShopState.now(), "status", 1, "amount", String.valueOf(credits)));
        }
        double wallet = o.getDoubleValue("wallet_coupon");
        if (u != null && wallet > 0) {
            u.put("wallet", round(u.getDoubleValue("wallet") + wallet));
            state.table("wallet_log").add(obj("userid", u.getString("userid"), "type", "cost", "name", "订单 " + o.getString("order_code") + " 取消退回",
                    "amount", "+" + ShopState.money(wallet), "timestamp", ShopState.now()));
        }
        JSONObject c = state.find("coupons", "code", o.getString("promotions"));
        if (c != null) c.put("used", false);
        o.put("status", 6);
    }

    /** The order with this id, if it belongs to the requesting user (when a user id is sent). */
    static JSONObject ownOrder(ShopServer.Request r, String orderid) {
        JSONObject o = r.state.find("orders", "orderid", orderid);
        if (o == null || (r.userid() != null && !r.userid().equals(o.getString("userid")))) return null;
        return o;
    }

    /** A user's orders, newest first. */
    static List<JSONObject> userOrders(ShopState state, String userid) {
        List<JSONObject> list = state.findAll("orders", "userid", userid);
        list.sort((a, b) -> Long.compare(b.getLongValue("orderid"), a.getLongValue("orderid")));
        return list;
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> items(JSONObject o) {
        JSONArray a = o.getJSONArray("items");
        return a == null ? new ArrayList<JSONObject>() : (List<JSONObject>) (List<?>) a;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double rmb(ShopState state, double aud) {
        return round(state.rmb(aud));
    }
}
