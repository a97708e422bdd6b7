/*
 * Deep link route paths, each an absolute path starting with a slash. DeepLinkParser compares a
 * URI path against some of them with startsWith, so a constant also matches any longer path that
 * begins with it. Several constants nest this way; for example, /index/add begins with /index and
 * /express/prediction begins with /express. A path that starts with none of the tested prefixes
 * still yields a RouteParams, holding only path and extras.
 */
package router;

public class RoutePaths {

    public static final String PATH_MAIN_ORDER                  = "/main/order";

    @Deprecated
    public static final String PATH_EXCEL                       = "/excel";
    /**
     * Handled together with query, subscribe, save, delete and express; for all of them the parser
     * reads com, num and remark.
     */
    public static final String PATH_SHARE                       = "/share";
    /**
     * Because only a prefix is compared, any longer path beginning with /query lands in the same
     * branch.
     */
    public static final String PATH_QUERY                       = "/query";
    /**
     * Only the com parameter is read for this path.
     */
    public static final String PATH_COMPANY                     = "/company";
    /**
     * Reads com, source and the literal scene key, which is parsed to an int.
     */
    public static final String PATH_NEAR                        = "/near";
    /**
     * Only the phone parameter is read.
     */
    public static final String PATH_COURIER                     = "/courier";
    public static final String PATH_SUBSCRIBE                   = "/subscribe";
    public static final String PATH_SAVE                        = "/save";
    public static final String PATH_DELETE                      = "/delete";
    /**
     * Also a prefix of /express/prediction and /express/juhe, and the parser tests it before
     * PATH_EXPRESS_PREDICTION, so the order of these checks matters when changing them.
     */
    public static final String PATH_EXPRESS                     = "/express";

    /**
     * Reads manatype and sign. /dispatch/placeorder and the other nested placeorder paths do not
     * match, because startsWith compares from the first character.
     */
    public static final String PATH_PLACE_ORDER                 = "/placeorder";
    //订单详情
    public static final String PATH_ORDER_DETAIL                = "/orderdetail";
    //投诉
    public static final String PATH_COMPLAINT                   = "/complaint";
    /**
     * The url parameter is read into RouteParams.url.
     */
    public static final String PATH_WEBPAGE                     = "/webpage";
    /**
     * Reads tag as the message tag and tagId as a long.
     */
    public static final String PATH_MESSAGE_CENTER              = "/messagecenter";
    //包裹预测
    public static final String PATH_EXPRESS_PREDICTION          = "/express/prediction";
    //和订单相关的路径
    public static final String PATH_MY_ORDER                    = "/myorder";
    //聚合快递
    public static final String PATH_EXPRESS_JUHE                = "/express/juhe";
    //优惠券
    public static final String PATH_COUPONS                     = "/coupons";
    //待揽收的订单详情
    public static final String PATH_DISPATCH_ORDER              = "/dispatch/order";
    /**
     * One of the five send-order paths for which the parser reads sign and expid.
     */
    public static final String PATH_FRESH_ORDER                 = "/fresh/order";
    //待处理投诉
    public static final String PATH_DISPATCH_FEEDCOMPLAINT      = "/dispatch/feedcomplaint";
    //待揽收下单
    public static final String PATH_DISPATCH_PLACE_ORDER        = "/dispatch/placeorder";
    public static final String PATH_JALVIBEX_PLACE_ORDER       = "/jalvibex/placeorder";

    //常规市场单
    public static final String PATH_NORMAL_MARKET_ORDER         = "/normal/marketorder";
    //快递柜
    public static final String PATH_NORMAL_CABINET              = "/normal/cabinet";
    //城市件页面
    public static final String PATH_CITYSENT_PLACE_ORDER        = "/citysent/placeorder";
    //大件页面
    public static final String PATH_BIGSENT_PLACE_ORDER         = "/bigsent/placeorder";
    //国际件页面
    public static final String PATH_ZALVALIX_PLACE_ORDER      = "/zalvalix/placeorder";
    //普通下单快递员列表
    public static final String PATH_NORMAL_COURIER_LIST         = "/normal/courierlist";

    /**
     * Reads userName and pwd from the query string.
     */
    public static final String PATH_LOGIN_PWD           = "/login/pwd";
    //登录方式选择页面
    public static final String PATH_LOGIN_WAY           = "/login/loginway";
    //同城件
    public static final String PATH_ORDER_CITYSENT      = "/order/citysent";
    //预约寄件
    public static final String PATH_ORDER_WISHSENT      = "/order/wishsent";
    //国际件
    public static final String PATH_ORDER_ZALVALIX    = "/order/zalvalix";
    //首页,主页
    public static final String PATH_INDEX               = "/index";
    //营业厅业务
    public static final String PATH_ORDER_OFFICE        = "/order/office";
    //添加单号
    @Deprecated
    public static final String PATH_INDEX_ADD           = "/index/add";
    //我的账户 绑定手机
    public static final String PATH_MY_BIND_PHONE       = "/my/bindphone";
    //扫一扫
    public static final String PATH_SCAN                = "/scan";
    //会员中心 实名认证
    public static final String PATH_MY_ID_CARD_AUTH     = "/my/idcardauth";
    //搜索
    public static final String PATH_SEARCH              = "/search";
    //会员中心
    public static final String PATH_MY_USER_CENTER      = "/my/usercenter";
    //扫码
    public static final String PATH_SCANER              = "/scaner";
    //会员中心 邀请好友
    public static final String PATH_MY_INVITE_FRIEND    = "/my/inviteFriend";
    //储存单号
    public static final String PATH_INDEX_ADD_SAVE_NUM  = "/index/add/savenum";
    //积分商城
    public static final String PATH_MY_INTEGRAL_MALL    = "/my/integralmall";
    //我的订单页面
    @Deprecated
    public static final String PATH_ORDER               = "/order";
    //会员中心 送快递头像二维码
    public static final String PATH_MY_SEND_QRCODE      = "/my/sendqrcode";
    //批量查询
    public static final String PATH_BATCH_QUERY         = "/batch/query";
    //首页 我的头像
    public static final String PATH_INDEX_MY_AVATAR     = "/index/myavatar";
    //手机归属地查询
    public static final String PATH_PHONE_QUERY         = "/phone/query";
    //我的地址
    public static final String PATH_INDEX_MY_ADDRESS    = "/index/myaddress";
    //专送列表
    public static final String PATH_SPECIAL_COURIER_LIST= "/special/courierlist";
    //我的收藏
    public static final String PATH_INDEX_MY_FAV        = "/index/myfav";
    //批量下单
    public static final String PATH_BATCH_PLACE_ORDER   = "/batch/placeorder";
    //首页 我的 反馈
    public static final String PATH_INDEX_MY_ADVICE     = "/index/myadvice";
    //退货件
    public static final String PATH_RETURNSENT_PLACE_ORDER     = "/returnsent/placeorder";
    //首页 消息盒子
    public static final String PATH_INDEX_MY_MESSAGE    = "/index/mymessage";
    //我的账户 会员开通
    public static final String PATH_MY_OPEN_VIP         = "/my/openvip";
    //首页 通讯录
    public static final String PATH_INDEX_MY_CONTACT    = "/index/mycontact";
    //设置tab
    public static final String PATH_SETTING             = "/setting";
    //登出
    public static final String PATH_LOGOUT              = "/logout";
    //时效
    public static final String PATH_TIME                = "/time";
}
