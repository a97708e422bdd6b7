/*
 * Holds the link prefix and the path strings that identify screens in incoming app links.
 * ILoveGirlFormatter compares a link's path against some of these with startsWith, in a fixed
 * order. It reads extra query parameters only for the paths it has a branch for. Any other path
 * still yields a result carrying just the path, with the query values in its bundle.
 */
package com.Dornemex.Express.module.applink;

public class AppLinkPath {

    /**
     * app协议的头
     */
    public static final String FIELD_HEAD = "kuaidi100://ilovegirl";

    /**
     * 首页
     */
    public static final String FIELD_HOME_ROOT_PATH = "/index";
    /**
     * No formatter branch matches this path, so a coupons link carries only its path and bundle.
     */
    public static final String FIELD_TAB_COUPONS = "/coupons";
    /**
     * None of the three deprecated paths below has its own formatter branch; /index/add still
     * starts with /index and is treated as a home link.
     */
    @Deprecated
    public static final String FIELD_HOME_ADD = "/index/add";
    @Deprecated
    public static final String FIELD_HOME_EXECEL = "/excel";
    @Deprecated
    public static final String FIELD_HOME_ORDER = "/order";

    /**
     * Also starts with /index, so the formatter reads the home tag from it like any home link.
     */
    public static final String FIELD_HOME_ADD_SAVENUM = "/index/add/savenum";

    /**
     * 个人中心
     */
    public static final String FIELD_HOME_AVATAR = "/index/myavatar";
    /**
     * The myavatar, myfav, mymessage, mycontact, myaddress and myadvice paths all begin with
     * /index and go through the home branch too.
     */
    public static final String FIELD_HOME_AVATAR_MYFAV = "/index/myfav";
    public static final String FIELD_HOME_AVATAR_MYMESSAGE = "/index/mymessage";
    public static final String FIELD_HOME_AVATAR_MYCONTACT = "/index/mycontact";
    public static final String FIELD_HOME_AVATAR_SETTING = "/setting";
    public static final String FIELD_HOME_AVATAR_MYADDRESS = "/index/myaddress";
    public static final String FIELD_HOME_AVATAR_MYADVICE = "/index/myadvice";
    public static final String FIELD_HOME_AVATAR_LOGOUT = "/logout";
    public static final String FIELD_MESSAGE_CENTER = "/messagecenter";


    public static final String FIELD_USERCENTER = "/my/usercenter";

    public static final String FIELD_MALL_CENTER = "/my/integralmall";
    public static final String FIELD_PHONE_QUERY = "/phone/query";
    public static final String FIELD_INVITEFRIEND = "/my/inviteFriend";
    /**
     * The formatter copies the url query parameter of this path into webUrl.
     */
    public static final String FIELD_WEBPAGE = "/webpage";


    public static final String FIELD_HOME_SCAN = "/scan";
    /**
     * Starts with /scan; neither scan path has a formatter branch.
     */
    public static final String FIELD_HOME_SCANER = "/scaner";
    public static final String FIELD_SEARCH = "/search";
    public static final String FIELD_TIME = "/time";
    public static final String FIELD_QUERY = "/query";
    public static final String FIELD_SHARE = "/share";
    public static final String FIELD_SUBSCRIBE = "/subscribe";
    public static final String FIELD_SAVE = "/save";
    public static final String FIELD_DELETE = "/delete";
    public static final String FIELD_EXPRESS = "/express";
    /**
     * Starts with /express, so the formatter handles it in the query branch and reads com, num and
     * remark.
     */
    public static final String FIELD_EXPRESS_JUHE = "/express/juhe";
    public static final String FIELD_COURIER = "/courier";

    //公告渠道 约寄下单
    public static final String FIELD_PLACE_ORDER = "/placeorder";
    //公告渠道 特殊时效订单
    public static final String FIELD_BIGSENT_PLACEORDER = "/bigsent/placeorder";
    //公告渠道 同城特惠订单
    public static final String FIELD_CITYSENT_PLACEORDER = "/citysent/placeorder";
    //公告渠道 全球件订单
    public static final String FIELD_ZALVALIX_PLACEORDER = "/zalvalix/placeorder";
    //公告渠道 回头件订单
    public static final String FIELD_RETURNSENT_PLACEORDER = "/returnsent/placeorder";
    //公告渠道 生鲜件订单
    public static final String FIELD_FRESH_SENT = "/jalvibex/placeorder";
    /**
     * These two list paths and the cabinet path have no formatter branch.
     */
    public static final String FIELD_NORMAL_COURIERLIST = "/normal/courierlist";
    public static final String FIELD_SPECIAL_COURIER = "/special/courierlist";
    public static final String FIELD_NORMAL_CABINET = "/normal/cabinet";

//     开启VIP的 APPLINK PATH 常量
    public static final String FIELD_MY_OPENVIP = "/my/openvip";
    //    开启会员中心 的 APPLINK PATH 常量
    public static final String FIELD_MY_WELFARE = "/my/welfare";
    public static final String FIELD_BATCH_QUERY = "/batch/query";
    public static final String FIELD_BATCH_PLACEORDER = "/batch/placeorder";
    public static final String FIELD_SEND_QRCODE = "/my/sendqrcode";
    //扫码寄件
    public static final String FIELD_SEND_NEAR = "/near";
    public static final String FIELD_SEND_COMPANY = "/company";
    public static final String FIELD_SEND_MYORDER = "/myorder";
    public static final String FIELD_DISPATCH_ORDER = "/dispatch/order";
    public static final String FIELD_DISPATCH_FEED_COMPLAINT = "/dispatch/feedcomplaint";
    /**
     * Not matched by /dispatch/order; the formatter reads only the dispatch id for this path.
     */
    public static final String FIELD_DISPATCH_FRAGMENT = "/dispatch/placeorder";


    /**
     * 订单
     */
    public static final String FIELD_ROOT_ORDER = "/main/order";
    public static final String FIELD_OFFICE_ORDER = "/order/office";
    public static final String FIELD_CITY_SENT_ORDER = "/order/citysent";
    public static final String FIELD_WISH_SENT_ORDER = "/order/wishsent";
    public static final String FIELD_GLOBAL_SENT_ORDER = "/order/zalvalix";
    public static final String FIELD_FRESH_ORDER = "/fresh/order";


    public static final String FIELD_EXPRESS_PREDICTION = "/express/prediction";

    /**
     * The formatter copies the userName and pwd query values from this path.
     */
    public static final String FIELD_LOGIN_BY_PASSWORD = "/login/pwd";
    public static final String FIELD_LOGIN_WAY = "/login/loginway";


    public static final String FIELD_BIND_PHONE = "/my/bindphone";

    public static final String FIELD_IDCARDAUTH = "/my/idcardauth";

    public static final String FIELD_NORMAL_MARKET_ORDER = "/normal/marketorder";
    /**
     * Reached only when no earlier branch prefix matches; the formatter reads sign, expid and
     * dealtype here.
     */
    public static final String FIELD_MARKET_ORDER_DETAIL = "/orderdetail";
    public static final String FIELD_MARKET_ORDER_COMPLAINT = "/complaint";

}
