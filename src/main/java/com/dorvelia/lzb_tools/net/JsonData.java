/*
 * Wraps one server reply of the form {code, data, data1}: the constructor pulls out the three
 * fields once. The getters either return them raw or parse the data text again into a JSONObject,
 * a bean or a list, using org.json or fastjson. Parse failures are printed, not thrown.
 */
package com.dorvelia.lzb_tools.net;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装json数据
 */
public class JsonData {
    private int code;
    private String data;
    private String data1;

    /**
     * optInt and optString do not throw on missing keys, so a missing code becomes 0 and a missing
     * data becomes "". A nested object in data is kept as its JSON text, which the parsing getters
     * rely on. Malformed input leaves code 0 and data null.
     */
    public JsonData(String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            this.code = obj.optInt("code");
            this.data = obj.optString("data");
            this.data1 = obj.optString("data1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getDataString() {
        return data;
    }

    /**
     * Success is read from data, not code, so {"code":0,"data":"ok"} counts as ok.
     */
    public boolean isOk() {
        return "ok".equals(data);
    }

    /**
     * 返回code
     */
    public int getCode() {
        return code;
    }

    /**
     * 返回data
     */
    public JSONObject getData() {
        JSONObject obj = null;
        try {
            obj = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 返回data转换成对象
     */
    public <T> T getBean(Class<T> type) {
        T t = null;
        try {
            t = JSON.parseObject(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 返回data转换成List
     * Class<T> type 数组中的数据类型
     */
    public <T> List<T> getList(Class<T> type) {
        List<T> list = null;
        try {
            list = JSON.parseArray(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 返回字符串转换成对象
     */
    public static <T> T getBean(Class<T> type, String str) {
        T t = null;
        try {
            t = JSON.parseObject(str, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }
}
