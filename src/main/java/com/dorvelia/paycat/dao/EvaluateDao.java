/*
 * Sends order-review requests through the shared LoadDataUtil singleton. Each method packs its
 * arguments into a fresh HashMap and hands it to loadData, together with a fixed endpoint URL and
 * the caller's ResultCallBack, so results arrive only through that callback.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class EvaluateDao {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static EvaluateDao ourInstance = new EvaluateDao();

    public static EvaluateDao getInstance() {
        return ourInstance;
    }

    private EvaluateDao() {
    }


    //评价列表
    public void EvaluateList(Context context, String userid, String orderid, ResultCallBack callBack){
        // A new map is built on every call, so two requests never share parameters.
        Map<String,Object> map= new HashMap<>();
        map.put("userid",userid);
        map.put("orderid",orderid);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/index/assessment_list", map, true, callBack);
    }    //添加评价

    public void PublishEvaluate(Context context, String userid, String orderid, String pjinfo, ResultCallBack callBack){
        Map<String,Object> map= new HashMap<>();
        map.put("userid",userid);
        map.put("pjinfo",pjinfo);
        map.put("orderid",orderid);
        LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/home/index/assessment_add", map, true, callBack);
    }
}
