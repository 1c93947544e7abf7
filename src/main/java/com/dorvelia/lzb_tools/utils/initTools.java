/*
 * Sets up the app-wide Universal Image Loader singleton and keeps shared display settings in
 * static fields. initImageLoader falls back to buildImageOptions when given null, puts the disk
 * cache in an own cache directory, and configures three loader threads that serve the newest
 * request first. It then initialises ImageLoader and fills giftOption. giftOption and cacheDir
 * stay null until initImageLoader has run, so it must be called before code that reads them.
 */
package com.dorvelia.lzb_tools.utils;

import android.content.Context;

import com.dorvelia.lzb_tools.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class initTools {

    /**
     * Unlike the default options, this set has no placeholder images and no fade, only memory
     * caching and EXIF handling.
     */
    public static DisplayImageOptions giftOption;

    /**
     * Reassigned on every initImageLoader call.
     */
    static File cacheDir;
    /**
     * 创建显示图片配置
     */
    public static DisplayImageOptions buildImageOptions() {
        /** 显示图片的配置 */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.spt) // 加载图片的时候显示的
                .showImageForEmptyUri(R.mipmap.spt) // 如果网址为空
                .showImageOnFail(R.mipmap.spt) // 加载失败显示
                .considerExifParams(true)//默认为false对bitmap进行处理的参数标志
                .cacheInMemory(true) // 开启内存缓存
                .cacheOnDisc(true) // 开启硬盘缓存
                .displayer(new FadeInBitmapDisplayer(100))// 淡入效果
                .build();
        return options;
    }

    /**
     * 初始化图片缓存配置 ,ImageLoader
     */
    public static void initImageLoader(Context mContext,
                                       DisplayImageOptions option) {
        DisplayImageOptions options = option;
        // Passing null selects the defaults, which show R.mipmap.spt while loading, for an empty
        // URI and on failure, and fade in over 100 ms.
        if (options == null) {
            options = buildImageOptions();
        }
        // 图片缓存文件夹路径
        cacheDir = StorageUtils.getOwnCacheDirectory(mContext,
                "imageLoader/cache");
        // 开始构建
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                mContext)
                .memoryCacheExtraOptions(480, 800)
                // 线程池内加载的数量
                .threadPoolSize(3)
                .defaultDisplayImageOptions(options).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                // MD5 命名
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new WeakMemoryCache()).memoryCacheSize(5 * 1024 * 1024)
                .diskCacheSize(30 * 1024 * 1024)
                .diskCache(new UnlimitedDiskCache(cacheDir)) // 自定义缓存路径
                .diskCacheSize(100).build();
        // 全局初始化此配置
        ImageLoader.getInstance().init(config);
        // Built only after ImageLoader.init, so giftOption stays null until initImageLoader runs
        // and is rebuilt on each call.
        giftOption = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .cacheInMemory(true) // 开启内存缓存
                .build();

    }
}
