// Stand-in for the shop backend: account endpoints (login, register, SMS / e-mail codes, image captcha,
// password reset).
package com.dorvelia.shopstub;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;

import static com.dorvelia.shopstub.ShopServer.error;
import static com.dorvelia.shopstub.ShopServer.obj;
import static com.dorvelia.shopstub.ShopServer.ok;

class AccountRoutes {

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static void install(ShopServer s) {
        // user_login = name or phone, password = md5 hex of the plain password
        s.route("Home/Index/login", r -> {
            String account = r.get("user_login");
            String password = r.get("password");
            JSONObject u = account == null ? null : r.state.userByAccount(account);
            if (u == null || password == null || !password.equalsIgnoreCase(u.getString("password"))) {
                return error("用户名或密码不正确");
            }
            return ok(r.state.loginEntity(u));
        });

        // email holds the phone number; password/repwd are plain text; code is the SMS code sent to that phone
        s.route("Home/Index/register", r -> {
            String name = r.get("user_login");
            String phone = r.get("email");
            String password = r.get("password");
            String code = r.get("code");
            if (name == null || phone == null || password == null) return error("请填写完整的注册信息");
            if (!password.equals(r.get("repwd"))) return error("两次密码不一致");
            if (code == null || !code.equals(r.state.codes.get(phone))) return error("短信验证码错误");
            if (r.state.find("users", "user_login", name) != null) return error("用户名已存在");
            if (r.state.find("users", "email", phone) != null) return error("该手机号已注册");
            r.state.codes.remove(phone);
            JSONObject u = obj("userid", r.state.nextId("users", "userid"), "user_login", name,
                    "password", ShopState.md5(password), "email", phone, "mail", "", "nickname", name, "gender", "M",
                    "face", "", "usergroup_type", "V0", "agencyInfo", obj("name", "", "phone", ""),
                    "integral", 0, "wallet", 0.0, "consumption", 0.0);
            r.state.table("users").add(u);
            return ok("注册成功");
        });

        s.route("Home/Index/send_sms", r -> sendSms(r, false));
        s.route("Home/Index/send_back_sms", r -> sendSms(r, true));

        // image captcha: /get_code_1/imageW/300/imageH/150/fontSize/36/deviceKey/XYZ
        s.route("Home/Index/get_code_1", r -> {
            int w = Math.min(Math.max(r.getInt("imageW", 300), 40), 1000);
            int h = Math.min(Math.max(r.getInt("imageH", 150), 20), 600);
            int font = Math.min(Math.max(r.getInt("fontSize", 36), 8), h);
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) code.append(CAPTCHA_CHARS.charAt(r.state.random.nextInt(CAPTCHA_CHARS.length())));
            r.state.captchas.put(r.get("deviceKey", ""), code.toString());
            return ShopServer.png(ShopState.drawPng(w, h, new Color(0xEEEEEE), new Color(0x333399), code.toString(), font));
        });

        s.route("Home/Index/send_email", r -> {
            String email = r.get("email");
            if (email == null || !email.contains("@")) return error("邮箱格式不正确");
            if (r.state.find("users", "mail", email) == null) return error("该邮箱未注册");
            r.state.newCode(email);
            return ok("验证码已发送至 " + email);
        });

        // contact = phone (type 1) or e-mail address, password = new plain password, code = the code sent there
        s.route("Home/Index/get_back_password", r -> {
            String contact = r.get("contact");
            String password = r.get("password");
            if (contact == null || password == null) return error("请填写完整信息");
            JSONObject u = r.state.find("users", contact.contains("@") ? "mail" : "email", contact);
            if (u == null) return error("该账号不存在");
            String code = r.get("code");
            if (code == null || !code.equals(r.state.codes.get(contact))) return error("验证码错误");
            r.state.codes.remove(contact);
            u.put("password", ShopState.md5(password));
            return ok("密码重置成功，请重新登录");
        });
    }

    /**
     * code = the image captcha text kept for deviceKey; it is checked only when a captcha was issued for that
     * deviceKey (the change-phone screen sends "" and never loads one). Answers {"code":<sms code>} and data1 "".
     */
    private static ShopServer.Reply sendSms(ShopServer.Request r, boolean mustExist) {
        String mobile = r.get("mobile");
        if (mobile == null || !mobile.matches("\\d{6,15}")) return error("手机号不正确");
        String captcha = r.state.captchas.get(r.get("deviceKey", ""));
        if (captcha != null && !captcha.equalsIgnoreCase(r.get("code", ""))) return error("图形验证码错误");
        if (mustExist && r.state.find("users", "email", mobile) == null) return error("该手机号未注册");
        return ok(obj("code", Integer.parseInt(r.state.newCode(mobile))), "");
    }
}
