// Stand-in for the shop backend: the "my" pages (summary, grade, profile data and its updates, messages,
// collection, wallet, credit mall and history) and the address / ID-card records ("profiles", one table:
// an address doubles as the customs ID record), with the card photo and avatar uploads.
package com.dorvelia.shopstub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.dorvelia.shopstub.ShopServer.error;
import static com.dorvelia.shopstub.ShopServer.obj;
import static com.dorvelia.shopstub.ShopServer.ok;

class PersonRoutes {

    static void install(ShopServer s) {
        // the "my" header: counts, grade, name shown as nickname, sex
        s.route("home/Comment/summary", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            String id = u.getString("userid");
            int unpaid = 0, unshipped = 0, shipped = 0;
            for (JSONObject o : r.state.findAll("orders", "userid", id)) {
                int st = o.getIntValue("status");
                if (st <= 1) unpaid++;
                else if (st == 2) unshipped++;
                else if (st == 4) shipped++;
            }
            return ok(obj("shoucang", String.valueOf(r.state.findAll("collections", "userid", id).size()),
                    "gouwuche", String.valueOf(r.state.cartQuantity(id)), "daifukuang", unpaid, "daifahuo", unshipped, "yifahuo", shipped,
                    "user_tyep", r.state.grade(u).getString("name"), "usergroup_type", u.getString("usergroup_type"),
                    "user_login", nickname(u), "sex", u.getString("gender")));
        });

        // grade, cumulative consumption, what is left to the next member grade, agent discount, paid orders
        s.route("home/Comment/mygrade", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            JSONObject g = r.state.grade(u);
            double consumption = u.getDoubleValue("consumption");
            String upgrade = "";
            if (g.getString("grade").startsWith("V")) {
                upgrade = "0";
                for (JSONObject next : r.state.table("grades")) {
                    if (next.getString("grade").startsWith("V") && next.getDoubleValue("min") > consumption) {
                        upgrade = ShopState.money(next.getDoubleValue("min") - consumption);
                        break;
                    }
                }
            }
            long rate = Math.round((1 - g.getDoubleValue("discount")) * 100);
            String discount = g.getString("grade").startsWith("W") ? "(" + (rate % 10 == 0 ? rate / 10 : rate) + "折)" : "";
            List<JSONObject> info = new ArrayList<>();
            for (JSONObject o : OrderRoutes.userOrders(r.state, u.getString("userid"))) {
                int st = o.getIntValue("status");
                if (st >= 2 && st <= 4) {
                    info.add(obj("order_cn", "订单 " + o.getString("order_code"), "timestamp", o.getString("times"),
                            "total", ShopState.money(o.getDoubleValue("total"))));
                }
            }
            return ok(obj("grade", g.getString("grade"), "consumption", ShopState.money(consumption), "upgrade", upgrade,
                    "discount", discount, "info", info));
        });

        s.route("Home/Person/datum", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> out = new ArrayList<>();
            out.add(obj("nickname", nickname(u), "gender", u.getString("gender"), "email", u.getString("email")));
            return ok(out);
        });

        s.route("Home/Person/update_name", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            String name = r.get("nickname", "").trim();
            if (name.isEmpty() || name.length() > 20) return error("昵称长度应为1-20个字符");
            u.put("nickname", name);
            return ok("修改成功");
        });

        s.route("Home/Person/update_sex", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            String gender = r.get("gender");
            if (!"M".equals(gender) && !"F".equals(gender)) return error("性别不正确");
            u.put("gender", gender);
            return ok("修改成功");
        });

        // password = the plain current password; code = the SMS code send_sms kept for new_tel
        s.route("Home/Person/update_tel", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            if (!ShopState.md5(r.get("password", "")).equalsIgnoreCase(u.getString("password"))) return error("当前密码不正确");
            String tel = r.get("new_tel");
            if (tel == null || !tel.matches("\\d{6,15}")) return error("手机号不正确");
            JSONObject other = r.state.find("users", "email", tel);
            if (other != null && other != u) return error("该手机号已被使用");
            String code = r.get("code");
            if (code == null || !code.equals(r.state.codes.get(tel))) return error("验证码错误");
            r.state.codes.remove(tel);
            u.put("email", tel);
            return ok("修改成功");
        });

        // password = the plain current password
        s.route("Home/Person/update_password", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            if (!ShopState.md5(r.get("password", "")).equalsIgnoreCase(u.getString("password"))) return error("当前密码不正确");
            String password = r.get("new_password");
            if (password == null || password.length() < 6) return error("密码至少6位");
            if (!password.equals(r.get("renew_password"))) return error("两次密码不一致");
            u.put("password", ShopState.md5(password));
            return ok("修改成功");
        });

        // messages to everyone (userid "0") and to this user, newest first
        s.route("Home/Index/person_message", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject m : r.state.table("messages")) {
                if ("0".equals(m.getString("userid")) || u.getString("userid").equals(m.getString("userid"))) mine.add(m);
            }
            mine.sort((a, b) -> b.getString("add_time").compareTo(a.getString("add_time")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : mine) {
                out.add(obj("add_time", m.getString("add_time"), "n_title", m.getString("n_title"), "n_content", m.getString("n_content")));
            }
            return ok(out);
        });

        // newest first; num = page
        s.route("Home/Person/collection", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> mine = r.state.findAll("collections", "userid", u.getString("userid"));
            mine.sort((a, b) -> Long.compare(b.getLongValue("item_id"), a.getLongValue("item_id")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : ShopState.page(mine, r.getInt("num", 1), r.state.pageSize())) {
                JSONObject p = r.state.product(c.getString("product_id"));
                double price = p.getDoubleValue("price");
                out.add(obj("item_id", c.getString("item_id"), "product_id", p.getString("product_id"), "product", p.getString("product"),
                        "img", ShopState.img(p), "price", ShopState.money(price), "price_2", ShopState.money(r.state.rmb(price))));
            }
            return ok(out);
        });

        // item_id = the collection row's id
        s.route("home/products/delCollection", r -> {
            JSONObject c = r.state.find("collections", "item_id", r.get("item_id"));
            if (c == null || !c.getString("userid").equals(r.userid())) return error("收藏不存在");
            r.state.table("collections").remove(c);
            return ok("已取消收藏");
        });

        // status 0 all, 1 merchant red packets (type other than "cost"), 2 shopping deductions ("cost"); data1 = balance
        s.route("Home/Person/wallet", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            int status = r.getInt("status", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject w : r.state.findAll("wallet_log", "userid", u.getString("userid"))) {
                boolean cost = "cost".equals(w.getString("type"));
                if (status == 0 || (status == 1 && !cost) || (status == 2 && cost)) {
                    out.add(0, obj("type", w.getString("type"), "name", w.getString("name"), "amount", w.getString("amount"),
                            "timestamp", w.getString("timestamp")));
                }
            }
            return ok(out, ShopState.money(u.getDoubleValue("wallet")));
        });

        // products with a credits price (price_3); myIntegral = the user's balance (0 when logged out)
        s.route("home/Integral/Integralmall", r -> {
            JSONObject u = r.user();
            List<JSONObject> mall = new ArrayList<>();
            for (JSONObject p : r.state.table("products")) {
                if (p.getIntValue("price_3") > 0) mall.add(p);
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : ShopState.page(mall, r.getInt("num", 1), r.state.pageSize())) {
                double price = p.getDoubleValue("price");
                out.add(obj("product", p.getString("product"), "product_id", p.getString("product_id"), "price", ShopState.money(price),
                        "price_2", (int) Math.round(r.state.rmb(price)), "img", ShopState.img(p), "price_3", p.getIntValue("price_3"),
                        "amount", p.getString("amount")));
            }
            return ok(obj("myIntegral", u == null ? 0 : u.getIntValue("integral"), "Integralmall", out));
        });

        // credit history, newest first; status 1 income, 2 expense
        s.route("home/Integral/integralshow", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> mine = r.state.findAll("credit_log", "userid", u.getString("userid"));
            java.util.Collections.reverse(mine);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : ShopState.page(mine, r.getInt("num", 1), r.state.pageSize())) {
                out.add(obj("reason", c.getString("reason"), "times", c.getString("times"), "status", c.getIntValue("status"),
                        "amount", c.getString("amount")));
            }
            return ok(out);
        });

        // the user's profiles that have an address
        s.route("Home/Person/address", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : r.state.findAll("profiles", "userid", u.getString("userid"))) {
                if (hasAddress(p)) out.add(addressItem(p));
            }
            return ok(out);
        });

        s.route("Home/Person/addressShow", r -> {
            JSONObject p = ownProfile(r, r.get("profile_id"));
            if (p == null) return error("地址不存在");
            return ok(obj("consignee", p.getString("consignee"), "phone", p.getString("phone"), "province", p.getString("province"),
                    "city", p.getString("city"), "address", p.getString("address"), "zipcode", p.getString("zipcode"),
                    "status", p.getIntValue("status")));
        });

        // fills in the address of profile card_id, or creates a profile; b_city = "province-city"
        s.route("Home/Person/add_address", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            String name = r.get("user_login"), phone = r.get("b_phone"), region = r.get("b_city"), street = r.get("b_address");
            if (name == null || phone == null || region == null || street == null) return error("请填写完整的地址信息");
            JSONObject p = ownProfile(r, r.get("card_id"));
            if (p == null) {
                p = newProfile(r.state, u.getString("userid"));
                r.state.table("profiles").add(p);
            }
            int dash = region.indexOf('-');
            p.put("consignee", name);
            p.put("phone", phone);
            p.put("province", dash < 0 ? region : region.substring(0, dash));
            p.put("city", dash < 0 ? "" : region.substring(dash + 1));
            p.put("address", street);
            p.put("zipcode", r.get("b_zipcode", ""));
            return ok("保存成功");
        });

        s.route("Home/Person/del_address", r -> {
            JSONObject p = ownProfile(r, r.get("profile_id"));
            if (p == null) return error("地址不存在");
            r.state.table("profiles").remove(p);
            return ok("删除成功");
        });

        s.route("Home/Person/cardshow", r -> {
            JSONObject p = ownProfile(r, r.get("profile_id"));
            if (p == null || p.getIntValue("status") != 1) return error("身份信息不存在");
            return ok(obj("card", p.getString("card"), "profile_id", p.getString("profile_id"),
                    "profile_img1", p.getString("img1"), "profile_img2", p.getString("img2"),
                    "profile_img1_url", p.getString("img1"), "profile_img2_url", p.getString("img2")));
        });

        // img = base64 of the picture; saved under /uploads/<type>/, served from there
        s.route("Home/Upload/upload_img", r -> {
            String img = r.get("img");
            if (img == null) return error("没有图片");
            String type = r.get("type", "card");
            String ext = r.get("extension", ".jpg");
            if (!type.matches("\\w+") || !ext.matches("\\.\\w{1,5}")) return error("图片类型不正确");
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(img.replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                return error("图片格式不正确");
            }
            if (bytes.length == 0) return error("没有图片");
            return ok(obj("file_path", r.state.saveFile(type, ext, bytes)));
        });

        // multipart: creates (profile_id "") or updates the ID-card data of a profile; data = the profile id
        s.route("Home/Person/add_card", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            String card = r.get("cardnum", "").trim();
            if (!card.matches("[0-9]{17}[0-9Xx]")) return error("身份证号码不正确");
            String img1 = r.get("profile_img1_url"), img2 = r.get("profile_img2_url");
            if (img1 == null || img2 == null) return error("请上传身份证正反面照片");
            JSONObject p = null;
            if (r.get("profile_id") != null) {
                p = ownProfile(r, r.get("profile_id"));
                if (p == null) return error("地址不存在");
            } else {
                p = newProfile(r.state, u.getString("userid"));
                r.state.table("profiles").add(p);
            }
            p.put("card", card.toUpperCase());
            p.put("img1", img1);
            p.put("img2", img2);
            p.put("status", 1);
            return ok(p.getString("profile_id"));
        });

        // multipart: face = the picture file; becomes the user's face (login's "face")
        s.route("home/Comment/upface", r -> {
            JSONObject u = r.user();
            if (u == null) return error("请先登录");
            byte[] face = r.files.get("face");
            if (face == null || face.length == 0) return error("没有图片");
            String path = r.state.saveFile("face", ".png", face);
            u.put("face", path);
            return ok(obj("imgface", path));
        });
    }

    static String nickname(JSONObject u) {
        String n = u.getString("nickname");
        return n == null || n.isEmpty() ? u.getString("user_login") : n;
    }

    static JSONObject newProfile(ShopState state, String userid) {
        return obj("profile_id", state.nextId("profiles", "profile_id"), "userid", userid, "consignee", "", "phone", "",
                "province", "", "city", "", "address", "", "zipcode", "", "card", "", "img1", "", "img2", "", "status", 0);
    }

    /** The profile with this id if it belongs to the requesting user. */
    static JSONObject ownProfile(ShopServer.Request r, String profileId) {
        JSONObject p = r.state.find("profiles", "profile_id", profileId);
        return p != null && p.getString("userid").equals(r.userid()) ? p : null;
    }

    static boolean hasAddress(JSONObject p) {
        String c = p.getString("consignee");
        return c != null && !c.isEmpty();
    }

    /** "province-city street", as orders and the address list show it. */
    static String fullAddress(JSONObject p) {
        String city = p.getString("city");
        return p.getString("province") + (city == null || city.isEmpty() ? "" : "-" + city) + " " + p.getString("address");
    }

    /** A row as the app's AddressEntity (and ConfirmOrderEntity.profile) reads it. */
    static JSONObject addressItem(JSONObject p) {
        return obj("profile_id", p.getString("profile_id"), "user_login", p.getString("consignee"), "b_phone", p.getString("phone"),
                "b_address", fullAddress(p));
    }

    /** The user's latest profile that has an address, or null. */
    static JSONObject defaultProfile(ShopState state, String userid) {
        JSONObject last = null;
        for (JSONObject p : state.findAll("profiles", "userid", userid)) {
            if (hasAddress(p)) last = p;
        }
        return last;
    }
}
