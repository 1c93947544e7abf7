/*
 * Holds process-wide state and startup for the app. onCreate stores itself as the static instance,
 * then starts image loading through initTools, the JPush client and the Weixin, Sina Weibo and QQ
 * Zone credentials in PlatformConfig. Last, it opens the greenDAO "search" database whose session
 * and handle the getters return. Login data and the user id live in static fields that fall back
 * to the "lzb" preferences file when unset. A stack of activities lets quit and finishActivity
 * finish them, and getDeviceIP reports the Wi-Fi or mobile address.
 */
package com.dorvelia.paycat.base;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.jpush.android.api.JPushInterface;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.utils.initTools;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.entity.LoginEntity;
import com.dorvelia.paycat.greendao.DaoMaster;
import com.dorvelia.paycat.greendao.DaoSession;
import com.dorvelia.paycat.utils.SPUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Stack;

public class Application extends android.app.Application {
    /**
     * Set in onCreate or by set_instance; getInstance returns null before either, and the
     * preference fallbacks below pass that value on.
     */
    private static Application _instance;
    File cacheDir;
    public static void set_instance(Application _instance) {
        Application._instance = _instance;
    }
    public Stack<Activity> unDestroyActivityList = new Stack<Activity>();  //声明一个栈对象，存储没有销毁的activity
    private static LoginEntity loginEntity;
    private static String userid;
    /**
     * Null until initImageLoader runs; then it holds options with memory caching and EXIF handling
     * but no placeholder images or disk cache.
     */
    public static DisplayImageOptions giftOption;
    public static Application getInstance() {
        return _instance;
    }
    /**
     * 构建ImageLoader参数
     * @Title: buildImageOptions
     * @return 默认的DisplayImageOptions
     */
    public static DisplayImageOptions buildImageOptions() {
        // Each call builds a new options object; the same spt image covers loading, an empty URI
        // and failure, with a 100 ms fade-in once loaded.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.spt) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.spt)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.spt) // 设置图片加载或解码过程中发生错误显示的图片
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new FadeInBitmapDisplayer(100))// 是否图片加载好后渐入的动画时间
                .build();
        return defaultOptions;
    }
    //获取用户信息
    public static LoginEntity getLoginEntity() {
        // With nothing set in memory, the login JSON saved in the "lzb" preferences under the
        // login URL key is parsed. The result is not kept in loginEntity, so each call reads and
        // parses it again until setLoginEntity stores one.
        if (null == loginEntity) {
            String result = SPUtil.getInstance(getInstance(), "lzb").read("http://huamao.com.au/api/index.php/Home/Index/login", "");
            return JsonData.getBean(LoginEntity.class, result);
        }
        return loginEntity;
    }
    //同步用户信息
    public static void setLoginEntity(LoginEntity loginEntity) {
        Application.loginEntity = loginEntity;
    }
    //获取用户id
    public static String getUserid() {
        // Same fallback, from the "lzb" preferences file where login saves it. Returns "" rather
        // than null when nothing is stored.
        if (null == userid) {
            // As with the login entity, the value read is not stored in userid, so each call reads
            // the file again until setUserid runs.
            return SPUtil.getInstance(getInstance(), "lzb").read("userId", "");
        }
        return userid;
    }
    //测试获取用户id
    public static String getUseridTest() {
        return getUserid();
    }
    //同步用户id
    public static void setUserid(String userid) {
        Application.userid = userid;
    }
    /**
     * 初始化ImageLoader
     * @Title: initImageLoader
     * @param mContext
     * @param defaultOptions 为null时使用buildImageOptions()
     */
    public void initImageLoader(Context mContext, DisplayImageOptions defaultOptions) {
        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        if(defaultOptions == null) {
            // Null options fall back to the defaults from buildImageOptions before they go into
            // the loader configuration.
            defaultOptions = buildImageOptions();
        }
        // 本地缓存目录
        cacheDir = StorageUtils.getOwnCacheDirectory(mContext, "imageLoader/cache");
        // 使用ImageLoaderConfiguration.Builder()创建配置，并设置ImageLoader的配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                // 设置内存缓存的最大宽高度
                .memoryCacheExtraOptions(480, 800)
                // 设置线程数量
                .threadPoolSize(3)
                // 设置默认的DisplayImageOptions
                .defaultDisplayImageOptions(defaultOptions)
                // 设置线程的优先级
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                // 设置Disk缓存的文件名
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // 设置内存缓存方式（软引用或弱引用）
                .memoryCache(new WeakMemoryCache()).memoryCacheSize(5 * 1024 * 1024)
                // 设置磁盘缓存大小
                .diskCacheSize(30 * 1024 * 1024)
                // 设置本地缓存文件
                .diskCache(new UnlimitedDiskCache(cacheDir)).diskCacheSize(100)
                .build();
        // 初始化ImageLoader
        ImageLoader.getInstance().init(config);
        // Assigned only after ImageLoader is configured, so giftOption stays null for any caller
        // that runs before this method.
        giftOption = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .cacheInMemory(true)
                .build();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so everything after it, and any later static accessor, can reach the instance.
        _instance = this;
        initTools.initImageLoader(this, null);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET"); //微信设置appid和appKey
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY","YOUR_SINA_WEIBO_APP_SECRET"); //新浪设置appid和appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY"); //QQ空间设置id和key
        // The database opens last; getDaoSession and getDb return null until it has run.
        setupDatabase();
    }
    /**
     * 关闭程序
     */
    public void quit() {
        // Null entries are skipped; once every recorded activity has been asked to finish, the
        // stack is emptied in one step.
        for (Activity activity : unDestroyActivityList) {
            if (null != activity)
                activity.finish();
        }
        unDestroyActivityList.clear();
    }
    /**
     * 结束指定的Activity
     *
     * @param activity
     */
    public void finishActivity(Activity activity) {
        // Removal comes before finish, so the stack stops listing the activity at once; a null
        // argument does nothing.
        if (activity != null) {
            unDestroyActivityList.remove(activity);
            activity.finish();
        }
    }
    /** 结束指定类名的Activity */
    public void finishActivity(Class<?> cls) {
        // 遍历副本，避免移除元素时迭代器失效
        for (Activity activity : new ArrayList<Activity>(unDestroyActivityList)) {
            // Class.equals matches only the exact runtime class, so subclasses of cls keep
            // running.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
    //获取设备IP地址
    public String getDeviceIP() {
        // Stays null when there is no active network, when the network is neither Wi-Fi nor
        // mobile, or when no non-loopback address turns up.
        String serverip = null;
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        if (networkInfo != null) { // 注意一定要判断networkInfo为null
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // 获取wifi服务
                WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                // 判断wifi是否开启
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Wi-Fi reports the IPv4 address packed into an int with the first octet in the
                // lowest byte, which intToIp unpacks.
                int ipAddress = wifiInfo.getIpAddress();
                serverip = intToIp(ipAddress);
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile data returns the first non-loopback address in interface enumeration
                // order, which may be IPv6; any exception is swallowed and leaves the result null.
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface inft = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = inft
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                serverip = inetAddress.getHostAddress().toString();
                                return serverip;
                            }
                        }
                    }

                } catch (Exception e) {
                }

            }
        }
        return serverip;
    }
    // 将得到的int类型的IP转换为String类型
    private String intToIp(int ip) {
        // Reads octets from the low byte up, so 0x0101A8C0 gives 192.168.1.1. The final & 0xFF
        // applies after the shift and clears the sign bits a negative int brings in when its top
        // byte is 128 or more.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)
                + "." + (ip >> 24 & 0xFF);
    }


    //************************ ORM 数据库所需变量 *******************************//
    public DaoSession daoSession;

    public SQLiteDatabase db;

    /**
     * greenDAO's DevOpenHelper drops and recreates every table when the schema version rises, so
     * stored rows do not survive such an upgrade.
     */
    public DaoMaster.DevOpenHelper helper;

    public DaoMaster daoMaster;

    //只要创建就执行
    private void setupDatabase() {
        //创建数据库search
        helper = new DaoMaster.DevOpenHelper(this, "search", null);
        //获取可写数据库
        db = helper.getWritableDatabase();
        //获取数据库对象
        daoMaster = new DaoMaster(db);
        //获取Dao对象管理者
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns the session opened by setupDatabase in onCreate; it is null if called earlier.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }
}
