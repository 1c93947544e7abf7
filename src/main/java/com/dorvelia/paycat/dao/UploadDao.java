/*
 * Uploads an image file to the server. upload starts an AsyncTask whose background step decodes
 * the file, re-encodes it as quality-100 JPEG and Base64-encodes the bytes without line breaks.
 * Its main-thread step then posts that string, with fixed type and extension fields, through
 * LoadDataUtil. A file that cannot be decoded ends in the callback's onFailed instead of a
 * request. The shared instance holds no state, and each call builds its own task.
 */
package com.dorvelia.paycat.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import com.dorvelia.lzb_tools.net.LoadDataUtil;
import com.dorvelia.lzb_tools.net.ResultCallBack;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class UploadDao {

    private static UploadDao ourInstance = new UploadDao();

    public static UploadDao getInstance() {
        return ourInstance;
    }

    private UploadDao() {
    }

    public void upload(Context context, String path, ResultCallBack callBack){
        try {
            // Only the first path is read by the task. This catch covers exceptions raised while
            // starting the task, not failures inside it.
            new MyTask(context, callBack).execute(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when BitmapFactory cannot decode the path. Any decodable image is
     * re-compressed, so the uploaded bytes are always JPEG.
     */
    private byte[] getBytes(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return  bos.toByteArray();
    }

    /**
     * Inner rather than static so it can call the enclosing instance's getBytes.
     */
    class MyTask extends AsyncTask<String, Void, String> {

        Context context;
        ResultCallBack callBack;

        public MyTask(Context context, ResultCallBack callBack){
            this.context = context;
            this.callBack = callBack;
        }

        @Override
        protected String doInBackground(String[] objects) {
            String path = objects[0];
            byte[] bytes = getBytes(path);
            if (bytes == null) {
                return null;
            }
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }

        @Override
        protected void onPostExecute(String s) {
            // A null here always means getBytes could not decode the file.
            if (s == null) {
                callBack.onFailed();
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("type", "card");
            params.put("img", s);
            params.put("extension", ".jpg");
            LoadDataUtil.getInstance().loadData(context, "http://shop.example/api/index.php/Home/Upload/upload_img", params, true, callBack);
        }
    }
}
