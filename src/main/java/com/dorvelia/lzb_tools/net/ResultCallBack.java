package com.dorvelia.lzb_tools.net;

import com.dorvelia.lzb_tools.utils.LogUtil;

/**
 * Answer of a LoadDataUtil request, always called on the main thread.
 */
public abstract class ResultCallBack {

    /**
     * code == 1: the parsed reply
     */
    public abstract void onSuccess(JsonData data);

    /**
     * code == 1: the raw reply body, called before onSuccess(JsonData)
     */
    public void onSuccess(String result) {
        LogUtil.i("onSuccess: " + result);
    }

    /**
     * code != 1: the data text of the reply (the server's message)
     */
    public void onError(String message) {
        LogUtil.i("onError: " + message);
    }

    /**
     * no answer, IO failure or a body that is not the expected JSON
     */
    public void onFailed() {
        LogUtil.i("onFailed");
    }

    /**
     * payment request: the charge (data of the reply)
     */
    public void onPay(String charge) {
        LogUtil.i("onPay: " + charge);
    }
}
