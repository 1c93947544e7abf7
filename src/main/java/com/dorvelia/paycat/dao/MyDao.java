/*
 * Gathers the personal-centre requests: reviews, favourites, profile name, shipment tracking,
 * wallet, addresses, card details, VIP grade and the two card-payment steps. Each method builds a
 * new map from its arguments and passes it, with a fixed URL and the callback, to
 * LoadDataUtil.loadData. Nothing is stored between calls, so the methods can be called in any
 * order, and results come back only through the callback.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class MyDao {

    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static MyDao ourInstance = new MyDao();

    public static MyDao getInstance() {
        return ourInstance;
    }

    private MyDao() {
    }


    //我的评价
    public void MyEvaluate(Context context, String user_id, int num, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // num is stored as a boxed Integer. MyEvaluate passes true as the loadData flag, while
        // MyCollection passes false.
        map.put("user_id", user_id);
        map.put("num", num);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Comment/index", map, true, callBack);
    }

    //我的收藏
    public void MyCollection(Context context, String user_id, int num, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("num", num);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/collection", map, false, callBack);

    }

    //删除收藏
    public void DelCollection(Context context, String user_id, String item_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The user goes under userid here, as in Credit, Summary and MyGrade. MyEvaluate,
        // MyCollection, Update_Name, Wallet and the address methods use user_id instead. Keys are
        // sent exactly as written, so keep each method's spelling.
        map.put("userid", user_id);
        map.put("item_id", item_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/products/delCollection", map, true, callBack);
    }

    //更新姓名
    public void Update_Name(Context context, String user_id, String nickname, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("nickname", nickname);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/update_name", map, true, callBack);
    }

    //我的物流
    public void WuLiu(Context context, String order_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // Only order_id is sent; this request carries no user id.
        map.put("order_id", order_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/wuliu", map, true, callBack);
    }


    //钱包
    public void Wallet(Context context, String user_id, int status, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // status is stored as a boxed Integer alongside the string user id.
        map.put("status", status);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/wallet", map, true, callBack);
    }

    //地址管理
    public void Address(Context context, String user_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/address", map, true, callBack);
    }

    //地址详情
    public void AddressShow(Context context, String user_id, String profile_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // CardShow sends these same two keys, user_id and profile_id, to a different endpoint.
        map.put("profile_id", profile_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/addressShow", map, true, callBack);
    }

    //信用卡信息详情
    public void CardShow(Context context, String user_id, String profile_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("profile_id", profile_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/cardshow", map, true, callBack);
    }

    //新增地址
    public void Add_Address(Context context, String user_id, String user_login
            , String b_phone, String b_city, String b_address, String b_zipcode, String card_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // All seven arguments go out under keys matching their parameter names, card_id included.
        // A null argument becomes a null value in the map.
        map.put("user_id", user_id);
        map.put("user_login", user_login);
        map.put("b_phone", b_phone);
        map.put("b_city", b_city);
        map.put("b_address", b_address);
        map.put("b_zipcode", b_zipcode);
        map.put("card_id", card_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/add_address", map, true, callBack);
    }

    //信用卡支付(立即购买)
    public void Credit(Context context, String user_id, String item_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // OrderDao.AddOrder sends the same two keys, userid and item_id, to a different endpoint.
        map.put("userid", user_id);
        map.put("item_id", item_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/OrderDetails/prointegral", map, true, callBack);
    }

    //信用卡支付(去支付)
    public void Summary(Context context, String user_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // Summary sends only userid; everything else for this step is left to the server.
        map.put("userid", user_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Comment/summary", map, true, callBack);
    }


    //个人中心(是否VIP)
    public void MyGrade(Context context, String user_id, ResultCallBack callBack) {
        // The grade the server returns reaches the caller only through callBack; nothing is cached
        // here.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", user_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Comment/mygrade", map, true, callBack);
    }

    //删除地址
    public void delAddress(Context context, String user_id, String profile_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // Same keys as AddressShow, and only the endpoint differs, so swapping the URLs would
        // delete an address instead of showing it.
        map.put("user_id", user_id);
        map.put("profile_id", profile_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/del_address", map, true, callBack);
    }


}
