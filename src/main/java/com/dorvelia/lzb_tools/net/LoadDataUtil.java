/*
 * Single shared OkHttp sender for GET and POST requests. getData and loadData build the request
 * from a parameter map and pass it to send. send optionally shows a blocking progress dialog,
 * enqueues the call, and posts the outcome back to the main thread. dispatch then checks the body
 * and chooses which ResultCallBack methods run. The HTTP status is not checked; any body that
 * arrives goes through dispatch.
 */
package com.dorvelia.lzb_tools.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvelia.lzb_tools.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the DAOs' requests and hands the reply to the ResultCallBack on the main thread.
 */
public class LoadDataUtil {

    /**
     * replies of this endpoint carry a payment charge, which goes to onPay
     */
    private static final String PAY_PATH = "/Payment/pay/";

    /**
     * Created eagerly, so every caller shares one OkHttpClient and its connection pool.
     */
    private static LoadDataUtil instance = new LoadDataUtil();

    private final OkHttpClient client = new OkHttpClient();

    private LoadDataUtil() {
    }

    public static LoadDataUtil getInstance() {
        return instance;
    }

    /**
     * GET, the params as query string
     */
    public void getData(Context context, String url, Map<String, Object> params, boolean isShowDialog, ResultCallBack callBack) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            // Entries with null values are left out, and other values go through String.valueOf.
            // Example: {page=2, key=null} produces only ?page=2.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(context, new Request.Builder().url(builder.build()).get().build(), isShowDialog, callBack);
    }

    /**
     * POST, the params as form
     */
    public void loadData(Context context, String url, Map<String, Object> params, boolean isShowDialog, ResultCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            // Same rule as getData: null values are skipped, and the rest become form fields.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(context, new Request.Builder().url(url).post(builder.build()).build(), isShowDialog, callBack);
    }

    private void send(Context context, final Request request, boolean isShowDialog, final ResultCallBack callBack) {
        // OkHttp runs enqueue callbacks on a background thread, so results are posted through a
        // main-looper handler before touching the dialog or the callback.
        final Handler handler = new Handler(Looper.getMainLooper());
        final ProgressDialog dialog;
        // The dialog needs a live Activity window. An application context or a finishing Activity
        // simply gets no dialog.
        if (isShowDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog = null;
        }
        // Decided once from the URL before sending. Any URL containing PAY_PATH also triggers
        // onPay on success.
        final boolean isPay = request.url().toString().contains(PAY_PATH);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i(request.method() + " " + request.url() + " -> " + e);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(dialog);
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body must be read here, on the network thread and before close, because a
                // closed response can no longer be read.
                final String body = response.body() == null ? null : response.body().string();
                response.close();
                LogUtil.i(request.method() + " " + request.url() + " -> " + body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before the callback runs, on both the failure
                        // and the response path.
                        dismiss(dialog);
                        if (callBack != null) {
                            dispatch(body, isPay, callBack);
                        }
                    }
                });
            }
        });
    }

    private void dispatch(String body, boolean isPay, ResultCallBack callBack) {
        // A missing body or one that does not parse as a JSON object counts as a failure, like no
        // answer at all.
        if (body == null) {
            callBack.onFailed();
            return;
        }
        try {
            new JSONObject(body);
        } catch (JSONException e) {
            callBack.onFailed();
            return;
        }
        JsonData data = new JsonData(body);
        // Code 1 is success. It delivers the raw body first, then the parsed data, then the
        // payment data for pay URLs. Any other code sends the data text to onError.
        if (data.getCode() == 1) {
            callBack.onSuccess(body);
            callBack.onSuccess(data);
            if (isPay) {
                callBack.onPay(data.getDataString());
            }
        } else {
            callBack.onError(data.getDataString());
        }
    }

    private void dismiss(ProgressDialog dialog) {
        // The dialog is null when none was shown, and it may already be gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
