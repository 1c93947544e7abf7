/*
 * Sends verification requests. sendVer and passendVer ask for SMS codes with the same deviceKey,
 * code and mobile fields and differ only in endpoint. get_code asks for an image code sized by the
 * caller and passes a caller-supplied sign and time. Unlike the other request classes in this
 * package, every method here uses LoadDataUtil.getData rather than loadData. Each call builds a
 * fresh map, and the singleton keeps no state.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class VerifyDao {

    private static VerifyDao instance = new VerifyDao();

    private VerifyDao() {
    }

    public static VerifyDao getInstance() {
        return instance;
    }


    /**
     * 用来发送验证码
     * @param mobile 手机号
     * @param deviceKey
     */
    public void sendVer(Context context, String deviceKey, String code, String mobile, ResultCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("deviceKey", deviceKey);
        params.put("code", code);
        params.put("mobile", mobile);
        // Uses the same three field names as passendVer, so a field change usually has to be made
        // in both methods.
        LoadDataUtil.getInstance().getData(context, "http://shop.example/api/index.php/Home/Index/send_sms", params, false , callBack);
    }

    /**
     * 用来发送找回密码的验证码
     * @param mobile 手机号
     * @param deviceKey
     */
    public void passendVer(Context context, String deviceKey, String code, String mobile, ResultCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("deviceKey", deviceKey);
        params.put("code", code);
        params.put("mobile", mobile);
        LoadDataUtil.getInstance().getData(context, "http://shop.example/api/index.php/Home/Index/send_back_sms", params, false , callBack);
    }

    /**
     * @param imageH
     * @param imageW
     * @param deviceKey
     * @param sign
     * @param time
     * @param fontSize 图片验证码参数
     */
    public void get_code(Context context, String imageH, String imageW, String deviceKey, String sign, String time, String fontSize, ResultCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        // All six values are strings, so sizes, font size and time reach the server as text.
        params.put("imageH", imageH);
        params.put("imageW", imageW);
        params.put("deviceKey", deviceKey);
        // sign and time are sent unchanged; nothing here computes or checks them.
        params.put("sign", sign);
        params.put("time", time);
        params.put("fontSize", fontSize);
        LoadDataUtil.getInstance().getData(context, "http://shop.example/api/index.php/Home/Index/get_code", params, false , callBack);
    }
}
