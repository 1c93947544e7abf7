/*
 * Singleton that builds request parameters for the points pages and passes them to LoadDataUtil,
 * which delivers the reply to the given callback. Both methods send the same userid and page
 * number and differ only in the endpoint constant.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;

import com.dorvelia.lzb_tools.model.Constants;
import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

//积分
public class CreditDao {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static CreditDao ourInstance = new CreditDao();

    public static CreditDao getInstance() {
        return ourInstance;
    }

    private CreditDao() {
    }

    //积分兑换(积分商城), num = page
    public void CreditMall(Context context, String userid, int num, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("num", num);
        LoadDataUtil.getInstance().loadData(context, Constants.INTEGRALMALL, map, true, callBack);
    }

    //积分明细, num = page
    public void CreditDetail(Context context, String userid, int num, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("num", num);
        LoadDataUtil.getInstance().loadData(context, Constants.INTEGRALSHOW, map, true, callBack);
    }
}
