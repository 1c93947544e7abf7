package com.dorvelia.paycat.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dorvelia.paycat.dialog.AddressPicker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads the province → city → county tree from a JSON file in the assets, in the background,
 * and hands it to getData on the UI thread. The list is empty if the file cannot be read.
 */
public abstract class AddressInitTask extends AsyncTask<String, Void, ArrayList<AddressPicker.Province>> {

    private static final String DEFAULT_FILE = "region.json";

    private final Activity activity;
    private final String fileName;

    /**
     * @param fileName asset file to read; null for the bundled region.json
     */
    public AddressInitTask(Activity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName == null ? DEFAULT_FILE : fileName;
    }

    public abstract void getData(ArrayList<AddressPicker.Province> data);

    @Override
    protected ArrayList<AddressPicker.Province> doInBackground(String... params) {
        ArrayList<AddressPicker.Province> data = new ArrayList<>();
        try {
            InputStream in = activity.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            data.addAll(JSON.parseArray(out.toString("UTF-8"), AddressPicker.Province.class));
        } catch (Exception e) {
            Log.e("AddressInitTask", "cannot read " + fileName, e);
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<AddressPicker.Province> data) {
        getData(data);
    }
}
