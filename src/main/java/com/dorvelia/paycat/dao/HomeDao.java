/*
 * Builds the home-screen requests: category list, new arrivals, sale items, banner, search, hot
 * sellers and hot searches. Each becomes one loadData call with a fresh parameter map and the
 * caller's callback. Home, HomeNew and HomeSale take the user id from Application.getUserid() at
 * call time instead of as an argument, so they send whatever id is current when they are invoked.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.paycat.base.Application;

import java.util.HashMap;
import java.util.Map;

//首页
public class HomeDao {

    /**
     * Eager singleton; the private constructor prevents other instances.
     */
    private static HomeDao ourInstance = new HomeDao();

    public static HomeDao getInstance() {
        return ourInstance;
    }

    private HomeDao() {
    }

    //首页列表
    public void Home(Context context, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", Application.getUserid());
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Categories/categoryindex", map, false, callBack);
    }

    //新品首发
    public void HomeNew(Context context, int num, int limit,ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // num and limit go in as boxed Integers because the map holds Object values, whereas
        // ProductsDao.ProductsList turns its num into a String.
        map.put("num",  num);
        map.put("limit",limit);
        map.put("user_id", Application.getUserid());
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/new_arrivals", map, false, callBack);
    }

    //特价
    public void HomeSale(Context context,int num, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        map.put("user_id", Application.getUserid());
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Index/sale", map, false, callBack);
    }

    //广告
    public void HomeBanner(Context context, ResultCallBack callBack) {
        // Left empty because the banner endpoint gets no parameters, but loadData is still given a
        // map rather than null.
        Map<String, Object> map = new HashMap<>();
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/Categories/banner", map, false, callBack);
    }

    //搜索
    public void HomeSearch(Context context, int num, String keyword, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("num", num);
        // Search, HomeHot and SearchHot pass true for the loadData flag, while Home, HomeNew,
        // HomeSale and HomeBanner pass false.
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Search/search", map, true, callBack);
    }

    //热销
    public void HomeHot(Context context, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/index/sells", map, true, callBack);
    }

    //热搜
    public void SearchHot(Context context, ResultCallBack callBack) {
        // Same empty-map pattern as HomeBanner and HomeHot.
        Map<String, Object> map = new HashMap<>();
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/search/searchHot", map, true, callBack);

    }
}
