/*
 * Shows images through the shared Universal Image Loader instance, first turning server-relative
 * paths into full addresses by prepending Constants.SERVER.
 */
package com.dorvelia.lzb_tools.net;

import android.widget.ImageView;

import com.dorvelia.lzb_tools.model.Constants;
import com.dorvelia.lzb_tools.utils.initTools;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 下载图片
 */
public class LoadImg {
    /**
     * 下载图片,自动加上地址头
     */
    public static void loadImg(ImageView view, String img) {
        if (img != null) {
            if (addHttp(img)) {
                String url = Constants.SERVER + img;
                ImageLoader.getInstance().displayImage(url, view, initTools.buildImageOptions());
            } else {
                ImageLoader.getInstance().displayImage(img, view, initTools.buildImageOptions());
            }
        }
    }


    private static boolean addHttp(String img) {
        if ((!img.toLowerCase().startsWith("http")) && !img.startsWith("file:///") && !img.startsWith("assets://")) {
            return true;
        }
        return false;
    }

    /**
     * 添加url地址返回
     */
    public static String addHttpHead(String img) {
        // img must be non-null here, since addHttp calls toLowerCase on it.
        if (addHttp(img)) {
            img = Constants.SERVER + img;
        }
        return img;
    }
}
