/*
 * Path strings that app links are routed by. AppLinkParser matches a link's path against these,
 * mostly with startsWith, so a constant that begins another constant interacts with the order of
 * the parser's branches. For example, "/index" comes before every "/index/..." entry here and
 * catches them all. "/express" avoids catching "/express/prediction" only because it is compared
 * exactly. Constants marked @Deprecated still work, but the compiler warns at each use.
 */
package com.Dornemex.Express.module.applink;

public class AppLinkPaths {

    /**
     * The parser compares this exactly and ignores case, not by prefix, so longer paths that begin
     * with it reach their own branches.
     */
    public static final String EXPRESS_PATH = "/express";
    public static final String PLACE_ORDER_PATH = "/placeorder";
    public static final String ORDER_DETAIL_PATH = "/orderdetail";
    public static final String COMPLAINT_PATH = "/complaint";
    public static final String WEBPAGE_PATH = "/webpage";
    public static final String MESSAGE_CENTER_PATH = "/messagecenter";
    /**
     * Begins with EXPRESS_PATH, yet reaches its own branch because the express check is exact; the
     * prediction branch reads "data".
     */
    public static final String PREDICTION_PATH = "/express/prediction";
    public static final String JUHE_PATH = "/express/juhe";
    public static final String COUPONS_PATH = "/coupons";
    /**
     * Shares a parser branch with DISPATCH_FEED_COMPLAINT_PATH that reads expid and dispatchid.
     */
    public static final String DISPATCH_ORDER_PATH = "/dispatch/order";
    public static final String FRESH_ORDER_PATH = "/fresh/order";
    public static final String DISPATCH_FEED_COMPLAINT_PATH = "/dispatch/feedcomplaint";
    public static final String DISPATCH_PLACE_ORDER_PATH = "/dispatch/placeorder";
    public static final String FRESH_SENT_PLACE_ORDER_PATH = "/jalvibex/placeorder";
    public static final String NORMAL_MARKET_ORDER_PATH = "/normal/marketorder";
    public static final String NORMAL_CABINET_PATH = "/normal/cabinet";
    public static final String CITY_SENT_PLACE_ORDER_PATH = "/citysent/placeorder";
    public static final String BIG_SENT_PLACE_ORDER_PATH = "/bigsent/placeorder";
    public static final String GLOBAL_SENT_PLACE_ORDER_PATH = "/zalvalix/placeorder";
    public static final String NORMAL_COURIER_LIST_PATH = "/normal/courierlist";
    /**
     * The parser reads userName and pwd for this path.
     */
    public static final String LOGIN_PWD_PATH = "/login/pwd";
    public static final String LOGIN_WAY_PATH = "/login/loginway";
    /**
     * These four order paths and FRESH_ORDER_PATH share one parser branch that reads sign and
     * expid.
     */
    public static final String ORDER_CITY_SENT_PATH = "/order/citysent";
    public static final String ORDER_WISH_SENT_PATH = "/order/wishsent";
    public static final String ORDER_GLOBAL_SENT_PATH = "/order/zalvalix";
    public static final String ORDER_OFFICE_PATH = "/order/office";
    /**
     * Every "/index/..." path below (add, savenum, myavatar and the rest) begins with this and
     * gets the index branch, which reads status from "tag".
     */
    public static final String INDEX_PATH = "/index";
    public static final String MY_BIND_PHONE_PATH = "/my/bindphone";
    public static final String MY_ID_CARD_AUTH_PATH = "/my/idcardauth";
    public static final String MY_USER_CENTER_PATH = "/my/usercenter";
    public static final String MY_INVITE_FRIEND_PATH = "/my/inviteFriend";
    public static final String MY_INTEGRAL_MALL_PATH = "/my/integralmall";
    public static final String MY_SEND_QRCODE_PATH = "/my/sendqrcode";
    public static final String BATCH_QUERY_PATH = "/batch/query";
    public static final String PHONE_QUERY_PATH = "/phone/query";
    public static final String SPECIAL_COURIER_LIST_PATH = "/special/courierlist";

    @Deprecated
    public static final String ADD_PATH = "/index/add";
    public static final String SCAN_PATH = "/scan";
    public static final String SCANER_PATH = "/scaner";
    public static final String SAVE_NUM_PATH = "/index/add/savenum";
    @Deprecated
    public static final String ORDER_PATH = "/order";
    @Deprecated
    public static final String EXCEL_PATH = "/excel";
    public static final String MY_AVATAR_PATH = "/index/myavatar";
    public static final String MY_ADDRESS_PATH = "/index/myaddress";
    public static final String MY_FAV_PATH = "/index/myfav";
    public static final String MY_ADVICE_PATH = "/index/myadvice";
    public static final String MY_MESSAGE_PATH = "/index/mymessage";
    public static final String MY_CONTACT_PATH = "/index/mycontact";
    public static final String SETTING_PATH = "/setting";
    public static final String LOGOUT_PATH = "/logout";
    /**
     * Query, share, subscribe, save and delete share one parser branch that reads com, num and
     * remark.
     */
    public static final String QUERY_PATH = "/query";
    public static final String TIME_PATH = "/time";
    /**
     * The near branch reads com and source, and reads "scene" into type.
     */
    public static final String NEAR_PATH = "/near";
    public static final String COMPANY_PATH = "/company";
    public static final String MY_ORDER_PATH = "/myorder";
    public static final String MAIN_ORDER_PATH = "/main/order";
    public static final String SHARE_PATH = "/share";
    /**
     * The courier branch reads only phone.
     */
    public static final String COURIER_PATH = "/courier";
    public static final String SUBSCRIBE_PATH = "/subscribe";
    public static final String SAVE_PATH = "/save";
    public static final String DELETE_PATH = "/delete";
}
