/*
 * Holds only static string constants: short keys such as userId, pwd and is_login, and the backend
 * endpoints, each formed by appending an index.php route to SERVER. There are no methods and no
 * mutable state, and other classes read the fields directly. Every field is a compile-time
 * constant, so the compiler copies its value into each class that uses it. After editing a value,
 * those classes must be recompiled too.
 */
package com.dorvelia.lzb_tools.model;

public class Constants {

    //预设
    public static final String IS_INIT = "is_init";
    /**
     * Each preset value is a literal key string; changing one, such as "pwd", yields a new key
     * rather than a rename of the old one.
     */
    public static final String SP_NAME = "lzb";
    public static final String USER_ID = "userId";
    public static final String USER_SEX = "sex";
    public static final String USER_NICKNAME = "nickname";
    public static final String REMEMBER_PREFERENCE = "user";
    public static final String ISREMEMBER = "isRemember";
    public static final String PHONE = "phone";
    public static final String PWD = "pwd";
    public static final String IS_LOGIN = "is_login";
    public static final String USER_OBJECT = "userObject";
    public static final String IS_PUSH = "is_push";

    //服务器
    public static final String SERVER = "http://shop.example/api";


    //注册跟登陆模块相关
    public static final String LOGIN = SERVER + "/index.php/Home/Index/login";//登陆
    /**
     * Every endpoint below is SERVER plus a path, so pointing SERVER at another host moves them
     * all at once. LoadImg also prefixes relative image paths with SERVER, so images follow the
     * same change.
     */
    public static final String REGISTER = SERVER + "/index.php/Home/Index/register";//注册

    /**
     * Path segments mix Home and home, and Products and products; each constant keeps its exact
     * spelling, so copy the case from an existing constant rather than normalising it.
     */
    public static final String ADDCART = SERVER + "/index.php/home/Products/addcart";//添加购物车
    public static final String ADDCOLLECTION = SERVER + "/index.php/home/Products/addCollection";//加入收藏

    //主页相关模块
    public static final String HOMEBANNER = SERVER + "/index.php/home/Categories/banner";//品牌介绍
    public static final String HOME = SERVER + "/index.php/home/Categories/categoryindex";//首页
    public static final String INTEGRAL = SERVER + "/index.php/home/Integral/index";//积分提示
    public static final String INTEGRALSHOW = SERVER + "/index.php/home/Integral/integralshow";//积分明细
    public static final String INTEGRALMALL = SERVER + "/index.php/home/Integral/Integralmall";//积分兑换
    public static final String ISPREFERENTIAL = SERVER + "/index.php/home/OrderDetails/ispreferential";//首次下单提示信息提交
    public static final String PROPARAMETER = SERVER + "/index.php/home/Products/proparameter";//商品参数
    public static final String CATEGORYLIST = SERVER + "/index.php/home/categories/categorylist";//产品分类

    /**
     * MYGRADE and GRADES are separate paths: the first sits under the Comment segment, the second
     * under appview, which also serves PROMISE, DELIVERY, GUIDE and CONTACT.
     */
    public static final String MYGRADE = SERVER + "/index.php/home/Comment/mygrade";//我的级别
    public static final String PRODUCTSDETAILS = SERVER + "/index.php/home/Products/index";//商品详情
    public static final String GRADES = SERVER + "/index.php/home/appview/grades";//级别
    public static final String CARTLIST = SERVER + "/index.php/Home/index/cart";//购物车
    public static final String CART_STATEMENT = SERVER + "/index.php/home/index/cart_statement";//购物车结算
    public static final String INDEX = SERVER + "/index.php/home/categories/index";//品牌
    public static final String XIADAN = SERVER + "/index.php/home/OrderDetails/xiadan";//下单
    public static final String ADDRESS = SERVER + "/index.php/Home/Person/address";//收货地址
    public static final String DISTRIBUTION = SERVER + "/index.php/Home/OrderDetails/distribution";//配送方式
    public static final String CART_NUM = SERVER + "/index.php/Home/Index/cart_num";//购物车产品数量
    public static final String MY_ORDER = SERVER + "/index.php/Home/Index/my_order";//我的订单
    /**
     * ORDER_PAY is the only endpoint here whose path goes past the action name, ending in an extra
     * channel segment.
     */
    public static final String ORDER_PAY = SERVER + "/index.php/home/Payment/pay/channel";//支付
    /**
     * DEL_ORDER (OrderDetails segment) and ORDER_DEL further down (index segment) are two
     * different paths despite similar names, so pick by path, not by name.
     */
    public static final String DEL_ORDER = SERVER + "/index.php/home/OrderDetails/del_order";//取消订单，删除订单
    public static final String SUMMARY = SERVER + "/index.php/home/Comment/summary";//订单成功，订单信息汇总
    public static final String PERSON_MESSAGE = SERVER + "/index.php/Home/Index/person_message";//个人信息
    public static final String ADD_ADDRESS = SERVER + "/index.php/Home/Person/add_address";//增加地址
    public static final String DEL_ADDRESS = SERVER + "/index.php/Home/Person/del_address";//删除地址
    public static final String ADDRESSSHOW = SERVER + "/index.php/Home/Person/addressShow";//修改地址
    public static final String WULIU = SERVER + "/index.php/Home/Index/wuliu";//查看物流
    public static final String COLLECTION = SERVER + "/index.php/Home/Person/collection";//我的收藏

    public static final String DELCOLLECTION = SERVER + "/index.php/home/products/delCollection";//取消收藏

    public static final String SETTLEMENT = SERVER + "/index.php/Home/OrderDetails/settlement";//计算运费
    public static final String DATUM = SERVER + "/index.php/Home/Person/datum";//资料
    public static final String WALLET = SERVER + "/index.php/Home/Person/wallet";//钱包页面
    public static final String CARDSHOW = SERVER + "/index.php/Home/Person/cardshow";//银行页面
    /**
     * FACEUP goes through the Person segment while UPFACE below goes through Comment; they are
     * distinct paths.
     */
    public static final String FACEUP = SERVER + "/index.php/Home/Person/faceup";
    public static final String MYEVALUATE = SERVER + "/index.php/home/Comment/index";//我的评价 订单评价
    public static final String PROMISE = SERVER + "/index.php/home/appview/promise";//服务承诺
    public static final String DELIVERY = SERVER + "/index.php/home/appview/delivery";//配送信息
    public static final String GUIDE = SERVER + "/index.php/home/appview/guide";//购物指南
    public static final String CONTACT = SERVER + "/index.php/home/appview/contact";//联系我们
    public static final String PRODISCUSSION = SERVER + "/index.php/home/Products/prodiscussion";//提交商品评论
    public static final String PROINTEGRAL = SERVER + "/index.php/Home/OrderDetails/prointegral";//提交使用积分,订单页面
    public static final String SELLS = SERVER + "/index.php/home/index/sells";
    public static final String UPFACE = SERVER + "/index.php/home/Comment/upface";
    public static final String ORDERDETAILS = SERVER + "/index.php/home/OrderDetails/index";//订单详情

    public static final String CART_JIAJIAN = SERVER + "/index.php/Home/Index/cart_jiajian";//购物车加减产品
    public static final String CART_DEL = SERVER + "/index.php/Home/Index/cart_del";//删除购物车产品
    public static final String GETCATE = SERVER + "/index.php/home/Categories/getCate";


    public static final String ORDER_DEL = SERVER + "/index.php/home/index/order_del";//删除订单
    public static final String SEARCH = SERVER + "/index.php/Home/Search/search";//搜索
    public static final String SEARCHHOT = SERVER + "/index.php/home/search/searchHot";//搜索前热词
    public static final String SEND_EMAIL = SERVER + "/index.php/Home/Index/send_email";//发送邮件
    /**
     * GET_BACK_PASSWORD sits under Index next to SEND_EMAIL, while UPDATE_PASSWORD is under
     * Person; the two password paths are separate.
     */
    public static final String GET_BACK_PASSWORD = SERVER + "/index.php/Home/Index/get_back_password";
    public static final String UPDATE_PASSWORD = SERVER + "/index.php/Home/Person/update_password";
    public static final String ASSESSMENT_LIST = SERVER + "/index.php/home/index/assessment_list";
    public static final String ASSESSMENT_ADD= SERVER + "/index.php/home/index/assessment_add";

    public static final String ADD_CARD= SERVER + "/index.php/Home/Person/add_card";

    /**
     * The update paths for single profile fields (name, sex, phone, agency info) all sit under the
     * Person segment, beside UPDATE_PASSWORD above.
     */
    public static final String UPDATE_NAME = SERVER + "/index.php/Home/Person/update_name";
    public static final String UPDATE_SEX = SERVER + "/index.php/Home/Person/update_sex";
    public static final String UPDATE_TEL = SERVER + "/index.php/Home/Person/update_tel";
    public static final String MODIFY_AGENCY_INFO = SERVER + "/index.php/Home/Person/modify_agency_info";


    /**
     * SALE and NEW_ARRIVALS share the Index segment with CART_NUM and MY_ORDER.
     */
    public static final String SALE = SERVER + "/index.php/Home/Index/sale";//特卖热卖
    public static final String NEW_ARRIVALS = SERVER + "/index.php/Home/Index/new_arrivals";//新品上市
    public static final String UPLOAD_IMG= SERVER + "/index.php/Home/Upload/upload_img";

}
