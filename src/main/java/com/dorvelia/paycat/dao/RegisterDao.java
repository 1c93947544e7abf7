/*
 * Sends the sign-up form. Register copies its six string arguments into a new map under keys
 * matching their names and posts it with loadData, passing true as the flag. The server's answer
 * reaches the caller only through callBack.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class RegisterDao {

    private static RegisterDao ourInstance = new RegisterDao();

    public static RegisterDao getInstance() {
        return ourInstance;
    }

    private RegisterDao() {
    }

    //注册接口
    public void Register(Context context, String user_login, String email, String password, String repwd, String deviceKey, String code, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_login", user_login);
        map.put("email", email);
        map.put("password", password);
        // repwd is sent next to password exactly as given; the two are not compared here.
        map.put("repwd", repwd);
        map.put("deviceKey", deviceKey);
        map.put("code", code);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/register", map, true, callBack);
    }

}
