/*
 * Wraps the catalogue requests: category tree, category names, product lists, details,
 * specifications, reviews and adding a favourite. Each method builds a fresh map and calls
 * LoadDataUtil.loadData with the callback. ProductsList and ProductsDetails let the caller choose
 * the loadData flag, and the others fix it to false. ProductsList reads the user id from
 * Application, while the other methods take it as an argument.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.paycat.base.Application;

import java.util.HashMap;
import java.util.Map;

public class ProductsDao {
    private static ProductsDao ourInstance = new ProductsDao();

    public static ProductsDao getInstance() {
        return ourInstance;
    }

    private ProductsDao() {
    }


    //商品管理

    public void Products(Context context, ResultCallBack callBack) {
        // The category tree request carries no parameters, so it sends an empty map.
        Map<String, Object> map = new HashMap<>();
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/categories/index", map, false, callBack);
    }

    //获取所有categoryName

    public void GetCate(Context context, String cateid, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cateid", cateid);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Categories/getCate", map, false, callBack);
    }

    //商品列表

    public void ProductsList(Context context, String category_id, int type, int num, boolean isShowDialog, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", category_id);
        map.put("type", type);
        // num is sent as a String: num 3 becomes "3" through concatenation, while type stays a
        // boxed Integer. ProductsEvaluate, by contrast, sends its num as an Integer.
        map.put("num", "" + num);
        // Taken from Application.getUserid() at call time rather than from an argument.
        map.put("userid", Application.getUserid());
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/categories/categorylist", map, isShowDialog, callBack);
    }

    //商品详情

    public void ProductsDetails(Context context, String product_id, String userid, boolean isShowDialog, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("userid", userid);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Products/index", map, isShowDialog, callBack);
    }

    //商品规格
    public void ProductsProparameter(Context context, String product_id, String userid, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // Same two keys as ProductsDetails, but with the flag fixed to false.
        map.put("product_id", product_id);
        map.put("userid", userid);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Products/proparameter", map, false, callBack);
    }

    //商品评论
    public void ProductsEvaluate(Context context, String product_id, String userid, int num, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("userid", userid);
        map.put("num", num);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Products/prodiscussion", map, false, callBack);
    }


    //添加收藏

    public void AddCollection(Context context, String product_id, String userid, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The product is identified by product_id here, whereas MyDao.DelCollection sends item_id.
        map.put("product_id", product_id);
        map.put("userid", userid);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Products/addCollection", map, false, callBack);

    }
}
