/*
 * Covers the cart lifecycle: adding a product, listing, stepping a quantity, setting a quantity,
 * deleting and checking out. Each method builds a new map and posts it with LoadDataUtil.loadData.
 * Only AddShoppingCart passes true as the flag; the rest pass false.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCartDao {

    /**
     * Eager singleton behind a private constructor.
     */
    private static ShoppingCartDao ourInstance = new ShoppingCartDao();

    public static ShoppingCartDao getInstance() {
        return ourInstance;
    }

    private ShoppingCartDao() {
    }

    //添加到购物车
    public void AddShoppingCart(Context context, String userid, String product_id, String parameter, String amount,String price, ResultCallBack callBack){
        Map<String,Object> map= new HashMap<>();
        // AddShoppingCart sends the user as userid, while every other method in this class sends
        // user_id.
        map.put("userid",userid);
        map.put("product_id",product_id);
        map.put("parameter",parameter);
        // amount and price are passed as strings without parsing, so their format is left to the
        // caller.
        map.put("amount",amount);
        map.put("price",price);
        LoadDataUtil.getInstance().loadData(context ,"http://shop.example/api/index.php/home/Products/addcart",map,true,callBack);
    }

    //购物车列表
    public void ShoppingCartList(Context context, String userid, ResultCallBack callBack){
        Map<String,Object> map= new HashMap<>();
        map.put("user_id",userid);
        LoadDataUtil.getInstance().loadData(context,"http://shop.example/api/index.php/Home/index/cart",map,false,callBack);
    }

    //购物车加减
    public void ShoppingCartJiaJian(Context context,String userid,String product_id,int status, ResultCallBack callBack){
        Map<String,Object> map= new HashMap<>();
        map.put("user_id",userid);
        map.put("product_id",product_id);
        // status is sent as a boxed Integer, while ShoppingCartNum sets an exact amount as a
        // string.
        map.put("status",status);
        LoadDataUtil.getInstance().loadData(context,"http://shop.example/api/index.php/Home/Index/cart_jiajian",map,false,callBack);

    }

    //购物车修改商品
    public void ShoppingCartNum(Context context,String userid,String product_id,String amount,String item_id, ResultCallBack callBack){
        Map<String,Object> map= new HashMap<>();
        map.put("user_id",userid);
        map.put("product_id",product_id);
        map.put("amount",amount);
        // Sends both product_id and item_id, whereas ShoppingCartDel and Cart_Statement identify
        // the cart line by item_id alone.
        map.put("item_id",item_id);
        LoadDataUtil.getInstance().loadData(context,"http://shop.example/api/index.php/Home/Index/cart_num",map,false,callBack);

    }

    //购物车删除
    public void ShoppingCartDel(Context context,String userid,String item_id, ResultCallBack callBack){
        Map<String,Object> map= new HashMap<>();
        map.put("user_id",userid);
        map.put("item_id",item_id);
        LoadDataUtil.getInstance().loadData(context,"http://shop.example/api/index.php/Home/Index/cart_del",map,false,callBack);

    }

    //购物车结算
    public void Cart_Statement(Context context,String userid,String item_id, ResultCallBack callBack){
        Map<String,Object> map= new HashMap<>();
        map.put("user_id",userid);
        // Same keys as ShoppingCartDel, user_id and item_id. Only the endpoint separates removing
        // an item from checking it out, so the two URLs must not be swapped.
        map.put("item_id",item_id);
        LoadDataUtil.getInstance().loadData(context,"http://shop.example/api/index.php/home/index/cart_statement",map,false,callBack);
    }





}
