/*
 * Wraps the account calls: password login, key-based login, password recovery and sending an email
 * code. Each posts a new parameter map to its endpoint through LoadDataUtil. The two Login
 * overloads share one endpoint URL and differ only in the keys they send and in who chooses the
 * loadData flag.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class LoginDao {
    private static LoginDao ourInstance = new LoginDao();

    public static LoginDao getInstance() {
        return ourInstance;
    }

    private LoginDao() {
    }

    //登陆接口

    public void Login(Context context, String phone, String password, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The phone argument is sent under the key user_login, not phone.
        map.put("user_login", phone);
        map.put("password", password);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/login", map, true, callBack);
    }

    //第三方登陆接口

    public void Login(Context context, String phone, ResultCallBack callBack , boolean isDialog) {
        // Sends only the key entry, which holds the phone argument, and lets the caller pick the
        // loadData flag. The callback comes before the flag here, the reverse of the other
        // overload's parameter order.
        Map<String, Object> map = new HashMap<>();
        map.put("key", phone);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/login", map, isDialog, callBack);
    }

    //忘记密码

    public void ForgetPwd(Context context, String email, String password, String type, String deviceKey, String code, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // email goes out under contact, next to type, deviceKey and code. Every argument is put as
        // given, so a null argument becomes a null map value rather than a missing key.
        map.put("contact", email);
        map.put("password", password);
        map.put("type", type);
        map.put("deviceKey", deviceKey);
        map.put("code", code);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/get_back_password", map, false, callBack);
    }

    //验证码

    public void Send_Email(Context context, String email, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/send_email", map, false, callBack);
    }

}
