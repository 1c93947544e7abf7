/*
 * Holds the order-flow requests: listing and viewing orders, the buy-now and cart checkout steps,
 * points, placing, paying, cancelling and deleting orders, and editing dealer info. Each method
 * fills a new map and posts it through LoadDataUtil.loadData with the caller's callback. XiaDan
 * also reads the logged-in user's group from Application to decide which fields to send.
 * ModifyAgencyInfo takes the user id from Application.getUserid() rather than from an argument.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.paycat.base.Application;

import java.util.HashMap;
import java.util.Map;

public class OrderDao {
    /**
     * Eager singleton behind a private constructor.
     */
    private static OrderDao ourInstance = new OrderDao();

    public static OrderDao getInstance() {
        return ourInstance;
    }

    private OrderDao() {
    }

    //我的订单
    public void MyOrder(Context context, String userid, int status, int num, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The caller's userid is sent as user_id here but as userid in MyOrderDetails. status and
        // num stay boxed Integers.
        map.put("user_id", userid);
        map.put("status", status);
        map.put("num", num);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/my_order", map, true, callBack);

    }

    //订单详情
    public void MyOrderDetails(Context context, String userid, String orderid, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("orderid", orderid);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/OrderDetails/index", map, true, callBack);
    }


    //修改订单(立即购买)

    public void AddOrder(Context context, String userid, String item_id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("item_id", item_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/OrderDetails/addorder", map, true, callBack);
    }


    //待提交订单(加入购物车)

    public void Settlement(Context context, String userid, String item_id, String integral, String preferential, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // integral and preferential are passed through as strings without parsing, so their format
        // is whatever the caller supplies.
        map.put("userid", userid);
        map.put("item_id", item_id);
        map.put("integral", integral);
        map.put("preferential", preferential);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/OrderDetails/settlement", map, true, callBack);
    }
    //待提交订单(立即购买)

    public void Distribution(Context context, String userid, String item_id, String type, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("item_id", item_id);
        map.put("type", type);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/OrderDetails/distribution", map, true, callBack);
    }

    //用积分
    public void IsPreferential(Context context, String userid, String preferential, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("preferential", preferential);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/OrderDetails/ispreferential", map, true, callBack);
    }

    //下单
    public void XiaDan(Context context, String userid, String item_id, String profile_id, String type, String payment,
                       String subtotal, String message, String promotions, String agency_name, String agency_phone,
                       String order_info, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("item_id", item_id);
        map.put("profile_id", profile_id);
        map.put("type", type);
        map.put("payment", payment);
        map.put("subtotal", subtotal);
        map.put("message", message);
        map.put("promotions", promotions);
        map.put("order_info", order_info);
        // Application.getLoginEntity() must be non-null, or this line throws NullPointerException
        // before any request is sent. A null usergroup_type is tolerated because equals is called
        // on the literals.
        String usergroup_type = Application.getLoginEntity().getUsergroup_type();
        // Only the groups "W1" and "W2" get the dealer fields. For "W1" the map holds 11 keys, and
        // for any other group 9, in which case agency_name and agency_phone are dropped even if
        // the caller supplied them.
        if ("W1".equals(usergroup_type) ||
                "W2".equals(usergroup_type)) {
            map.put("agency_name", agency_name);
            map.put("agency_phone", agency_phone);
        }
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/OrderDetails/xiadan", map, true, callBack);
    }

    //支付
    public void Order_Pay(Context context, String pay_type, String amount, String orderid,ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // pay_type is sent under the key channel.
        map.put("channel",pay_type);
        map.put("amount",amount);
        map.put("orderid",orderid);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Payment/pay/channel", map, true, callBack);
    }

    //取消订单
    public void Order_Cancel(Context context, String user_id, String order_id, String integral,ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",user_id);
        map.put("order_id",order_id);
        // Order_Cancel sends user_id and order_id, while Order_Del sends userid and orderid. Both
        // pass false as the loadData flag.
        map.put("integral",integral);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/index/order_del", map, false, callBack);
    }

    //删除订单
    public void Order_Del(Context context, String user_id, String order_id,ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid",user_id);
        map.put("orderid",order_id);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/OrderDetails/del_order", map, false, callBack);
    }
    //修改经销商信息
    public void ModifyAgencyInfo(Context context, String name, String phone,ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // Uses the user id current at call time, not one the caller passes in.
        map.put("user_id",Application.getUserid());
        map.put("name",name);
        map.put("phone",phone);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Person/modify_agency_info", map, false, callBack);
    }
}
