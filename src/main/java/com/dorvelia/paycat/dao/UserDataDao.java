/*
 * Wraps user-profile requests. Each method puts its arguments into a new map under the server's
 * field names and hands it, with a fixed endpoint and a false flag, to LoadDataUtil.loadData,
 * which reports through the given callback. The methods are independent and share no state beyond
 * the eager singleton.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class UserDataDao {

    private static UserDataDao ourInstance = new UserDataDao();

    public static UserDataDao getInstance() {
        return ourInstance;
    }

    private UserDataDao() {
    }

    //用户资料
    public void UserData(Context context, String user_id, ResultCallBack callBack){
        Map<String, Object> map = new HashMap<>();
        // Values go into the HashMap as given, nulls included, so any checks on them must happen
        // before the call.
        map.put("user_id", user_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/datum",map,false,callBack);
    }

    //修改手机号
    public void UserDataPhone(Context context, String user_id, String password, String new_tel, String code, ResultCallBack callBack){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // The current password travels with the new number and the code in one request, so the
        // caller must collect all three first.
        map.put("password", password);
        map.put("new_tel", new_tel);
        map.put("code", code);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/update_tel",map,false,callBack);
    }

    //修改密码
    public void UserDataPwd(Context context, String user_id, String old_password, String password, ResultCallBack callBack){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // The old password is sent under the key password. The single new password fills both
        // new_password and renew_password, so any confirmation match must be checked by the caller
        // before this call.
        map.put("password", old_password);
        map.put("new_password", password);
        map.put("renew_password", password);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/update_password",map,false,callBack);
    }

    //修改性别
    public void Update_Sex(Context context, String user_id, String gender, ResultCallBack callBack){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // gender is passed as a string exactly as the caller supplies it; no mapping happens here.
        map.put("gender", gender);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/update_sex",map,false,callBack);
    }

    //个人信息
    public void PersonMessage(Context context, String user_id,  ResultCallBack callBack){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/person_message",map,false,callBack);
    }
}
