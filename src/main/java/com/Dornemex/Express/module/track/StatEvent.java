/*
 * Holds the app's analytics event ids as string constants, grouped into static nested classes by
 * screen, popup or service flow; nothing here sends or formats them. Each value is the exact id a
 * tracker receives, such as the eventId string that UmengStatTracker.onEvent passes to
 * MobclickAgent. Renaming a constant only touches Java code, but changing its string yields a
 * different id. In the comments beside them, ids starting s_ mark a page or popup being shown, c_
 * a click, and info_ a reached state such as an order placed.
 */
package com.Dornemex.Express.module.track;

/**
 * Serves only as a namespace: it has no state or methods, and every nested type is static, so
 * constants are reached as StatEvent.Group.NAME without creating any object.
 */
public class StatEvent {

    /**
     * Ids for the points page, daily check-in, goods exchange and points tasks, as the comments
     * beside them describe. All are c_ clicks except S_SCORE_PAGE and the result ids
     * EXCHANGE_SUCC, EXCHANGE_FAIL, TASK_FINISH and GET_SCORE_SUCC, which carry no prefix letter.
     */
    public static class ScoreEvent {

        //进入积分页
        public static final String S_SCORE_PAGE = "s_score_page";
        //点击积分明细
        public static final String C_MINE_SCORE = "c_mine_score";
        //点击签到公告
        public static final String C_NOTICE = "c_notice";
        //点击签到规则
        public static final String C_SIGN_RULE = "c_sign_rule";
        //第一天签到
        public static final String C_SIGN_IN_DAY1 = "c_sign_in_day1";
        /**
         * Days two to seven continue the day-one check-in id, one constant per day with the day
         * number as the last character; a day value outside 1 to 7 has no matching constant here.
         */
        public static final String C_SIGN_IN_DAY2 = "c_sign_in_day2";
        public static final String C_SIGN_IN_DAY3 = "c_sign_in_day3";
        public static final String C_SIGN_IN_DAY4 = "c_sign_in_day4";
        public static final String C_SIGN_IN_DAY5 = "c_sign_in_day5";
        public static final String C_SIGN_IN_DAY6 = "c_sign_in_day6";
        public static final String C_SIGN_IN_DAY7 = "c_sign_in_day7";
        //点击查看更多商品
        public static final String C_MORE_GOODS = "c_more_goods";
        //点击首页商品详情
        public static final String C_SHOUYE_GOODS_DETAIL = "c_shouye_goods_detail";
        //点击首页商品兑换
        public static final String C_SHOUYE_EXCHANGE = "c_shouye_exchange";

        //兑换成功
        public static final String EXCHANGE_SUCC = "exchange_succ";
        //兑换失败
        public static final String EXCHANGE_FAIL = "exchange_fail";
        //点击查看优惠券兑换信息
        public static final String C_EXCHANGE_COUPON_SEE = "c_exchange_coupon_see";
        //点击第三方兑换使用
        public static final String C_EXCHANGE_THIRD_USE = "c_exchange_third_use";
        //点击使用兑换码
        public static final String C_EXCHANGE_CDKEY_USE = "c_exchange_cdkey_use";
        //点击做任务
        public static final String C_DO_TASK = "c_do_task";
        //完成任务
        public static final String TASK_FINISH = "task_finish";
        //点击领取积分
        public static final String C_GET_SCORE = "c_get_score";
        //领取积分成功
        public static final String GET_SCORE_SUCC = "get_score_succ";
        //点击积分任务规则
        public static final String C_TASK_RULE = "c_task_rule";
        //点击积分规则
        public static final String C_SCORE_RULE = "c_score_rule";
        //点击订单详情
        public static final String C_ORDER_DETAIL = "c_order_detail";
        //订单详情-使用
        public static final String C_ORDER_DETAIL_USE = "c_order_detail_use";
        //点击兑换商品明细
        public static final String C_LIST_GOODS_DETAIL = "c_list_goods_detail";
        //点击兑换商品-兑换
        public static final String C_LIST_EXCHANGE = "c_list_exchange";
        //点击兑换商品详情兑换
        public static final String C_GOODS_DETAIL_EXCHANGE = "c_goods_detail_exchange";

    }

    /**
     * Phone-number express query ids: one page-view id, S_PHONE_QUERY_PAGE, and seven clicks. Six
     * of the clicks share the c_phone_query_ prefix, followed by page or detail to mark where the
     * click happened; C_MY_PHONE_QUERY_EXP uses c_my_phone_ instead.
     */
    public static class PhoneQueryEvent {


        //点击我的手机号查快递
        public static final String C_MY_PHONE_QUERY_EXP = "c_my_phone_query_exp";
        //点击调用api申请
        public static final String C_PHONE_QUERY_PAGE_API_APPLY = "c_phone_query_page_api_apply";
        //点击添加新手机号
        public static final String C_PHONE_QUERY_PAGE_ADD_PHONE = "c_phone_query_page_add_phone";
        //点击查看详情
        public static final String C_PHONE_QUERY_PAGE_CLICK_DETAIL = "c_phone_query_page_click_detail";
        //点击删除手机号
        public static final String C_PHONE_QUERY_DETAIL_DELETE = "c_phone_query_detail_delete";
        //点击解绑手机号
        public static final String C_PHONE_QUERY_DETAIL_UNBIND = "c_phone_query_detail_unbind";
        //查看手机号绑定页面
        public static final String S_PHONE_QUERY_PAGE = "s_phone_query_page";
        //点击去授权
        public static final String C_PHONE_QUERY_PAGE_AUTH_PHONE = "c_phone_query_page_auth_phone";
    }

    /**
     * Clicks on the order-detail information block. These values start c_orderdetailpage_ without
     * the app_ segment that the order-detail ids in AppEvent carry, so the two sets are separate
     * ids.
     */
    public static class OrderDetailInfoEvent {
        //点击运单编号
        public static final String C_ORDERDETAILPAGE_ORDERINFORMATION_EXPRESSNUM = "c_orderdetailpage_orderinformation_expressnum";
        //点击费用表
        public static final String C_ORDERDETAILPAGE_ORDERINFORMATION_PRICEDETAIL = "c_orderdetailpage_orderinformation_pricedetail";
        //点击显示更多
        public static final String C_ORDERDETAILPAGE_ORDERINFORMATION_SHOWMORE = "c_orderdetailpage_orderinformation_showmore";
        //点击分享
        public static final String C_ORDERDETAILPAGE_ORDERINFORMATION_SHARE = "c_orderdetailpage_orderinformation_share";
    }

    /**
     * Three ids for the authority popup: one s_ show id and two c_ clicks, open and close.
     */
    public static class AuthorityPopupEvent {


        public static final String S_AUTHORITYPOPUP = "s_authoritypopup";
        public static final String C_AUTHORITYPOPUP_OPEN = "c_authoritypopup_open";
        public static final String C_AUTHORITYPOPUP_CLOSE = "c_authoritypopup_close";

    }

    /**
     * NumCutPopup ids: the s_ show id plus four clicks whose values add note, expressnum, done or
     * cancel to c_numcutpopup_.
     */
    public static class NumCutPopupEvent {


        public static final String S_NUMCUTPOPUP = "s_numcutpopup";
        public static final String C_NUMCUTPOPUP_NOTE = "c_numcutpopup_note";
        public static final String C_NUMCUTPOPUP_EXPRESSNUM = "c_numcutpopup_expressnum";
        public static final String C_NUMCUTPOPUP_DONE = "c_numcutpopup_done";
        public static final String C_NUMCUTPOPUP_CANCEL = "c_numcutpopup_cancel";
    }

    /**
     * Built the same way as NumCutPopupEvent: one s_ show id and four c_ clicks, here save, edit,
     * done and close.
     */
    public static class AddressCutPopupEvent {

        public static final String S_ADDRESSCUTPOPUP = "s_addresscutpopup";
        public static final String C_ADDRESSCUTPOPUP_SAVE = "c_addresscutpopup_save";
        public static final String C_ADDRESSCUTPOPUP_EDIT = "c_addresscutpopup_edit";
        public static final String C_ADDRESSCUTPOPUP_DONE = "c_addresscutpopup_done";
        public static final String C_ADDRESSCUTPOPUP_CLOSE = "c_addresscutpopup_close";
    }

    /**
     * Holds a single page-view id for the scan page; the scan-page clicks are in AppEvent under
     * c_app_scanpage_.
     */
    public static class ScanPageEvent {

        public static final String S_SCANPAGE = "s_scanpage";
    }

    /**
     * Order-list clicks. The last two carry the same comment but different strings,
     * c_orderlist_ordercard_resend and c_app_orderpage_ordercard_sendagain, so a report under one
     * is not counted under the other.
     */
    public static class OrderListEvent {
        //点击一个月前
        public static final String C_ORDERLIST_1MONTHAGO = "c_orderlist_1monthago";
        //点击重新发送邮寄单
        public static final String C_ORDERLIST_ORDERCARD_RESEND = "c_orderlist_ordercard_resend";
        //点击重新发送邮寄单
        public static final String C_APP_ORDERPAGE_ORDERCARD_SENDAGAIN = "c_app_orderpage_ordercard_sendagain";
    }

    /**
     * Query-page ids of all three kinds: the s_ page view, four c_ clicks, and
     * INFO_TIME_ORDERSUCCEED, an info_ id whose value has no querypage segment.
     */
    public static class QueryPageEvent {


        /**
         * Distinct from S_APP_QUERYPAGE in AppPageEvent, whose value is s_app_querypage, so the
         * two page views are separate ids.
         */
        public static final String S_QUERYPAGE = "s_querypage";
        public static final String C_QUERYPAGE_TIME = "c_querypage_time";
        public static final String INFO_TIME_ORDERSUCCEED = "info_time_ordersucceed";
        public static final String C_QUERYPAGE_MESSAGECENTER = "c_querypage_messagecenter";
        public static final String C_QUERYPAGE_EXCELIMPORT = "c_querypage_excelimport";
        public static final String C_QUERYPAGE_IMPORT = "c_querypage_import";

    }

    /**
     * Import-order pair: the s_ view id and the c_ click id differ only in their first letter.
     */
    public static class ImportOrderEvent {
        public static final String S_IMPORTORDER = "s_importorder";
        public static final String C_IMPORTORDER = "c_importorder";
    }

    /**
     * Holds one click id in the c_mypage_ form, not the c_app_mypage_ form that the my-page clicks
     * in AppEvent use.
     */
    public static class CourierAllyEvent {


        public static final String C_MYPAGE_COURIERALLY = "c_mypage_courierally";
    }

    /**
     * Waybill detail page clicks, all under c_detailpage_ and without the app_ segment of the
     * c_app_detailpage_ ids in AppEvent. The operation ids spell that segment two ways, opertation
     * and operation. The string itself is the id, so keep each exactly as written.
     */
    public static class DetailPageEvent {


        public static final String C_DETAILPAGE_COPY = "c_detailpage_copy";
        public static final String C_DETAILPAGE_REMARK = "c_detailpage_remark";
        public static final String C_DETAILPAGE_REMARK_DONE = "c_detailpage_remark_done";
        public static final String C_DETAILPAGE_REMARK_EDITOR = "c_detailpage_remark_editor";
        public static final String C_DETAILPAGE_SHARE = "c_detailpage_share";
        /**
         * Subscribing and cancelling have separate ids here, and C_DETAILPAGE_OPERATION_SUBSCRIBE
         * below is a third, distinct string.
         */
        public static final String C_DETAILPAGE_SUBSCRIBE = "c_detailpage_subscribe";
        public static final String C_DETAILPAGE_SUBSCRIBECANCEL = "c_detailpage_subscribecancel";
        public static final String C_DETAILPAGE_COMPANYLOGO = "c_detailpage_companylogo";
        public static final String C_DETAILPAGE_COMPANY = "c_detailpage_company";
        public static final String C_DETAILPAGE_OPERTATION_COPYALL = "c_detailpage_opertation_copyall";
        /**
         * This id and C_DETAILPAGE_INFORMATION_SERVICECALL below name service calls from the
         * operation menu and from the information block; they are distinct strings.
         */
        public static final String C_DETAILPAGE_OPERTATION_SERVICECALL = "c_detailpage_opertation_servicecall";
        public static final String C_DETAILPAGE_OPERATION_SUBSCRIBE = "c_detailpage_operation_subscribe";
        public static final String C_DETAILPAGE_INFORMATION_SERVICECALL = "c_detailpage_information_servicecall";
        public static final String C_DETAILPAGE_INFORMATION_SHOWMORE = "c_detailpage_information_showmore";
        public static final String C_DETAILPAGE_INFORMATION_OTHERREASON = "c_detailpage_information_otherreason";
        public static final String C_DETAILPAGE_COURIER = "c_detailpage_courier";
    }

    /**
     * Home page clicks. The two login ids use the value prefix c_homepae_, while the rest use
     * c_homepage_. The strings are the ids, so keep them as written.
     */
    public static class HomePageEvent {

        //无列表时点击登录
        public static final String C_HOMEPAE_NOLIST_LOGIN = "c_homepae_nolist_login";
        //列表页点击登录
        public static final String C_HOMEPAE_LIST_LOGIN = "c_homepae_list_login";
        //全部
        public static final String C_HOMEPAGE_ALL = "c_homepage_all";
        //未收件
        public static final String C_HOMEPAGE_UNRECEIVED = "c_homepage_unreceived";
        //已收件
        public static final String C_HOMEPAGE_RECEIVED = "c_homepage_received";
        //扫描
        public static final String C_HOMEPAGE_SCAN = "c_homepage_scan";
        //消息中心
        public static final String C_HOMEPAGE_MESSAGECENTER = "c_homepage_messagecenter";
        //选择单号扫描
        public static final String C_HOMEPAGE_SEARCH_SCAN = "c_homepage_search_scan";
        //点击查询
        public static final String C_HOMEPAGE_SEARCH_QUERYBUTTON = "c_homepage_search_querybutton";
        //修改搜索快递的公司
        public static final String C_HOMEPAGE_SEARCH_CHANGECOMPANY = "c_homepage_search_changecompany";
        //订阅开关
        public static final String C_HOMEPAGE_SEARCH_SUBSCRIBE = "c_homepage_search_subscribe";
        //点击清空
        public static final String C_HOMEPAGE_SEARCH_CLEARALL = "c_homepage_search_clearall";
        /**
         * Shares the c_homepage_search_ form with the search ids above it.
         */
        public static final String C_HOMEPAGE_SEARCH_DETAIL = "c_homepage_search_detail";
        //导入|查询
        public static final String C_HOMEPAGE_NOLIST_IMPORT = "c_homepage_nolist_import";
        /**
         * The import-and-query comment above covers this constant as well: its two halves map to
         * NOLIST_IMPORT and NOLIST_QUERY.
         */
        public static final String C_HOMEPAGE_NOLIST_QUERY = "c_homepage_nolist_query";
    }

    /**
     * Price inquiry flow: two s_ views, the inquiry page and the result detail, and five clicks.
     * The last click uses the c_app_querypage_time_ form rather than c_price_inquire_, which
     * groups it with the time-query ids in AppEvent such as c_app_querypage_time_result.
     */
    public static class PriceInquireEvent {

        public static final String S_PRICE_INQUIRE = "s_price_inquire";
        public static final String C_PRICE_INQUIRE_DESTINATION_DONE = "c_price_inquire_destination_done";
        public static final String C_PRICE_INQUIRE_RESULT_LIST = "c_price_inquire_result_list";
        public static final String C_PRICE_INQUIRE_RESULT_LIST_SEND = "c_price_inquire_result_list_send";
        public static final String S_PRICE_INQUIRE_RESULT_DETAIL = "s_price_inquire_result_detail";
        public static final String C_PRICE_INQUIRE_RESULT_DETAIL_SEND = "c_price_inquire_result_detail_send";
        public static final String C_APP_QUERYPAGE_TIME_QUERYBUTTON = "c_app_querypage_time_querybutton";
    }

    /**
     * Home insertion ids for show, request, click, error and close. Unlike most groups, the values
     * carry no s_ or c_ letter, only the home_insertion_ prefix.
     */
    public static class HomeInsertionEvent {

        public static final String HOME_INSERTION_SHOW = "home_insertion_show";
        public static final String HOME_INSERTION_REQ = "home_insertion_req";
        public static final String HOME_INSERTION_CLICK = "home_insertion_click";
        public static final String HOME_INSERTION_ERROR = "home_insertion_error";
        public static final String HOME_INSERTION_CLOSE = "home_insertion_close";
    }

    /**
     * Order success popup and share ids. Like HomeInsertionEvent, they have no prefix letter and
     * start with a page name instead: orderpage_, sharepage_ or orderlist_.
     */
    public static class OrderSuccessEvent {

        /**
         * 下单成功弹窗
         */
        public static final String ORDERPAGE_SUCCESS_POP = "orderpage_success_pop";

        /**
         * 下单成功弹窗通知点击
         */
        public static final String ORDERPAGE_SUCCESS_POP_NOTICE = "orderpage_success_pop_notice";

        /**
         * 下单成功弹窗再次下单点击
         */
        public static final String ORDERPAGE_SUCCESS_POP_AGAIN = "orderpage_success_pop_again";

        /**
         * 订单页分享按钮点击
         */
        public static final String ORDERPAGE_SHARE_BTN = "orderpage_share_btn";

        /**
         * 分享页面展示
         */
        public static final String SHAREPAGE_SHOW = "sharepage_show";

        /**
         * 分享页面分享按钮点击
         */
        public static final String SHAREPAGE_SHARE_BTN = "sharepage_share_btn";

        /**
         * 订单列表页分享按钮点击
         */
        public static final String ORDERLIST_SHARE_BTN = "orderlist_share_btn";
    }

    /**
     * Batch query and scan counters; the values end in _uv or _count and carry no prefix letter.
     */
    public static class BatchQueryEvent {


        public static final String BATCH_QUERY_UV = "batch_query_uv";
        public static final String BATCH_QUERY_RESULT_UV = "batch_query_result_uv";
        public static final String BATCH_SCAN_USER_COUNT = "batch_scan_user_count";
        public static final String BATCH_QUERY_IMPORT_COUNT = "batch_query_import_count";
    }

    /**
     * Open-screen ad lifecycle ids. The only r_ id in this file marks the request, and two s_ ids
     * mark exposure and load. Clicks, skips and errors for the same ad are in AppEvent as
     * c_app_openad_ and e_app_openad_ ids.
     */
    public static class OpenAdEvent {

        /**
         * 广告请求
         */
        public static final String R_APP_OPENAD_REQUEST = "r_app_openad_request";

        /**
         * 广告曝光
         */
        public static final String S_APP_OPENAD_ADEXPOSURE = "s_app_openad_adexposure";

        /**
         * 广告加载完成
         */
        public static final String S_APP_OPENAD_ADLOADED = "s_app_openad_adloaded";
    }

    /**
     * Second-floor page ids: image show and click, page view, close, like and unlike, and
     * download. The share flow splits into chat and pyq targets, each with its own success id.
     */
    public static class SecondFloorEvent {


        public static final String S_IMAGE_SHOW = "s_image_show";
        public static final String C_IMAGE_CLICK = "c_image_click";
        public static final String S_SECONDFLOOR = "s_secondfloor";
        public static final String S_TWO_LEVEL_CLOSE = "s_two_level_close";
        public static final String C_SECONDFLOOR_LIKE = "c_secondfloor_like";
        public static final String C_SECONDFLOOR_UNLIKE = "c_secondfloor_unlike";
        public static final String C_SECONDFLOOR_DOWNLOAD = "c_secondfloor_download";
        public static final String C_SECONDFLOOR_SHARE = "c_secondfloor_share";
        /**
         * Choosing a share target and that share succeeding are separate ids; both success ids
         * still use the c_ letter.
         */
        public static final String C_SECONDFLOOR_SHARE_CHAT = "c_secondfloor_share_chat";
        public static final String C_SECONDFLOOR_SHARE_PYQ = "c_secondfloor_share_pyq";
        public static final String C_SECONDFLOOR_SHARE_CHAT_SUCCESS = "c_secondfloor_share_chat_success";
        public static final String C_SECONDFLOOR_SHARE_PYQ_SUCCESS = "c_secondfloor_share_pyq_success";

        /**
         * The swipe pair has no secondfloor segment in its values, unlike the ids above it.
         */
        public static final String C_SWIPE_LEFT = "c_swipe_left";
        public static final String C_SWIPE_RIGHT = "c_swipe_right";
    }

    /**
     * Search fragment ids, all s_ except C_CONFIG_SERVICE_PREFIX.
     */
    public static class SearchFragmentEvent {

        public static final String S_SEARCH_FRAGMENT_UV = "s_search_fragment_uv";
        /**
         * Not a complete id: the value ends in an underscore and, as its name says, is a prefix
         * that needs a suffix appended. This class does no joining, so the resulting ids do not
         * appear here.
         */
        public static final String C_CONFIG_SERVICE_PREFIX = "c_config_service_";
        public static final String S_SEARCH_FRAGMENT_SUBSCRIBE_CLOSE = "s_search_fragment_subscribe_close";
        public static final String S_SEARCH_FRAGMENT_SUBSCRIBE_COUNT = "s_search_fragment_subscribe_count";
        public static final String S_SEARCH_FRAGMENT_LIKE_CLICK_COUNT = "s_search_fragment_like_click_count";
    }

    /**
     * Clipboard popup ids; all three values use the s_clipboard_dialog prefix, including the
     * query-button one.
     */
    public static class ClipboardDialogEvent {
        //粘贴板弹窗UV
        public static final String S_CLIPBOARD_DIALOG_UV = "s_clipboard_dialog_uv";
        //粘贴板弹窗展示
        public static final String S_CLIPBOARD_DIALOG = "s_clipboard_dialog";
        //粘贴板点击查询按钮
        public static final String S_CLIPBOARD_DIALOG_BTN_QUERY = "s_clipboard_dialog_btn_query";
    }

    /**
     * Kdbox service order flow. This class, the four after it and DispatchEvent share one shape:
     * an s_ page-entry id, info_ ids for sender and recipient filled in, a weight or brand step, a
     * c_ order-button click, then info_ ids for order done and order cancelled.
     */
    public static class KdboxServiceEvent {

        //进入kdbox服务页
        public static final String S_KDBOX_SERVICE_PAGE = "s_kdbox_service_page";
        //寄件人信息填写完成
        public static final String INFO_KDBOX_SENDMAN_WRITE_DONE = "info_kdbox_sendman_write_done";
        //收件人信息填写完成
        public static final String INFO_KDBOX_RECMAN_WRITE_DONE = "info_kdbox_recman_write_done";
        //填写重量
        public static final String INFO_KDBOX_WRITE_WEIGHT = "info_kdbox_write_weight";
        //点击下单按钮
        public static final String C_KDBOX_ORDER_BTN = "c_kdbox_order_btn";
        //已下单成功
        public static final String INFO_KDBOX_ORDER_DONE = "info_kdbox_order_done";
        //已取消下单
        public static final String INFO_KDBOX_CANCEL_ORDER = "info_kdbox_cancel_order";

    }

    /**
     * Same flow as KdboxServiceEvent, plus INFO_GLOBAL_ORDER_PAYED for a paid order, placed
     * between order done and cancel.
     */
    public static class GlobalServiceEvent {

        //进入全球件服务页
        public static final String S_GLOBAL_SERVICE_PAGE = "s_global_service_page";
        //寄件人信息填写完成
        public static final String INFO_GLOBAL_SENDMAN_WRITE_DONE = "info_global_sendman_write_done";
        //收件人信息填写完成
        public static final String INFO_GLOBAL_RECMAN_WRITE_DONE = "info_global_recman_write_done";
        //填写重量
        public static final String INFO_GLOBAL_WRITE_WEIGHT = "info_global_write_weight";
        //点击下单按钮
        public static final String C_GLOBAL_ORDER_BTN = "c_global_order_btn";
        //已下单成功
        public static final String INFO_GLOBAL_ORDER_DONE = "info_global_order_done";
        //已下单支付成功
        public static final String INFO_GLOBAL_ORDER_PAYED = "info_global_order_payed";
        //已取消下单
        public static final String INFO_GLOBAL_CANCEL_ORDER = "info_global_cancel_order";

    }

    /**
     * Same eight-id shape as GlobalServiceEvent, including the paid-order id, with the tcjisong
     * segment in every value.
     */
    public static class TcjisongServiceEvent {

        //进入同城急送服务页
        public static final String S_TCJISONG_SERVICE_PAGE = "s_tcjisong_service_page";
        //寄件人信息填写完成
        public static final String INFO_TCJISONG_SENDMAN_WRITE_DONE = "info_tcjisong_sendman_write_done";
        //收件人信息填写完成
        public static final String INFO_TCJISONG_RECMAN_WRITE_DONE = "info_tcjisong_recman_write_done";
        //填写重量
        public static final String INFO_TCJISONG_WRITE_WEIGHT = "info_tcjisong_write_weight";
        //点击下单按钮
        public static final String C_TCJISONG_ORDER_BTN = "c_tcjisong_order_btn";
        //已下单成功
        public static final String INFO_TCJISONG_ORDER_DONE = "info_tcjisong_order_done";
        //已下单支付成功
        public static final String INFO_TCJISONG_ORDER_PAYED = "info_tcjisong_order_payed";
        //已取消下单
        public static final String INFO_TCJISONG_CANCEL_ORDER = "info_tcjisong_cancel_order";

    }

    /**
     * Same seven ids as KdboxServiceEvent, with no paid-order id.
     */
    public static class JidajianServiceEvent {

        //进入急打件服务页
        public static final String S_JIDAJIAN_SERVICE_PAGE = "s_jidajian_service_page";
        //寄件人信息填写完成
        public static final String INFO_JIDAJIAN_SENDMAN_WRITE_DONE = "info_jidajian_sendman_write_done";
        //收件人信息填写完成
        public static final String INFO_JIDAJIAN_RECMAN_WRITE_DONE = "info_jidajian_recman_write_done";
        //填写重量
        public static final String INFO_JIDAJIAN_WRITE_WEIGHT = "info_jidajian_write_weight";
        //点击下单按钮
        public static final String C_JIDAJIAN_ORDER_BTN = "c_jidajian_order_btn";
        //已下单成功
        public static final String INFO_JIDAJIAN_ORDER_DONE = "info_jidajian_order_done";
        //已取消下单
        public static final String INFO_JIDAJIAN_CANCEL_ORDER = "info_jidajian_cancel_order";
    }

    /**
     * Same flow, except that the third step is INFO_ZHUANSHU_CHOOSE_BRAND, a brand choice, in
     * place of a weight entry.
     */
    public static class ZhuanshuServiceEvent {

        //进入专属件服务页
        public static final String S_ZHUANSHU_SERVICE_PAGE = "s_zhuanshu_service_page";
        //寄件人信息填写完成
        public static final String INFO_ZHUANSHU_SENDMAN_WRITE_DONE = "info_zhuanshu_sendman_write_done";
        //收件人信息填写完成
        public static final String INFO_ZHUANSHU_RECMAN_WRITE_DONE = "info_zhuanshu_recman_write_done";
        //选择快递品牌
        public static final String INFO_ZHUANSHU_CHOOSE_BRAND = "info_zhuanshu_choose_brand";
        //点击下单按钮
        public static final String C_ZHUANSHU_ORDER_BTN = "c_zhuanshu_order_btn";
        //已下单成功
        public static final String INFO_ZHUANSHU_ORDER_DONE = "info_zhuanshu_order_done";
        //已取消下单
        public static final String INFO_ZHUANSHU_CANCEL_ORDER = "info_zhuanshu_cancel_order";

    }

    /**
     * Batch sending ids. The brand-choice value reuses DispatchEvent's jikuaidi segment as
     * info_batch_jikuaidi_choose_brand, and the class has no sender, recipient or cancel ids.
     */
    public static class BatchEvent {

        //点击批量按钮
        public static final String C_BATCH_BTN = "c_batch_btn";
        //进入批量服务页
        public static final String S_BATCH_SERVICE_PAGE = "s_batch_service_page";
        //选择快递公司
        public static final String INFO_BATCH_JIKUAIDI_CHOOSE_BRAND = "info_batch_jikuaidi_choose_brand";
        //点击批量下单按钮
        public static final String C_BATCH_ORDER_BTN = "c_batch_order_btn";
        //已下单成功
        public static final String INFO_BATCH_ORDER_DONE = "info_batch_order_done";

    }

    /**
     * Regular sending flow in the same shape as ZhuanshuServiceEvent, with a brand-choice step. It
     * adds a c_ price-inquiry click and the BrandProperty values below.
     */
    public static class DispatchEvent {

        //进入寄快递服务页
        public static final String S_JIKUAIDI_SERVICE_PAGE = "s_jikuaidi_service_page";
        //寄件人信息填写完成
        public static final String INFO_JIKUAIDI_SENDMAN_WRITE_DONE = "info_jikuaidi_sendman_write_done";
        //收件人信息填写完成
        public static final String INFO_JIKUAIDI_RECMAN_WRITE_DONE = "info_jikuaidi_recman_write_done";
        //选择快递品牌
        public static final String INFO_JIKUAIDI_CHOOSE_BRAND = "info_jikuaidi_choose_brand";
        //点击下单按钮
        public static final String C_JIKUAIDI_ORDER_BTN = "c_jikuaidi_order_btn";
        //已下单成功
        public static final String INFO_JIKUAIDI_ORDER_DONE = "info_jikuaidi_order_done";
        //已取消下单
        public static final String INFO_JIKUAIDI_CANCEL_ORDER = "info_jikuaidi_cancel_order";
        //点击询价
        public static final String C_JIKUAIDI_PRICE_INQUIRE = "c_jikuaidi_price_inquire";

        /**
         * Declared as an annotation type but with no elements. Its two fields are implicitly
         * public static final String constants, so it only holds the brand property values, for
         * example DispatchEvent.BrandProperty.OFFICIAL, and cannot carry a value when used as an
         * annotation.
         */
        public @interface BrandProperty {
            /**
             * 优选
             */
            String YOUXUAN = "youxuan";
            /**
             * 品牌直寄
             */
            String OFFICIAL = "official";
        }
    }

    /**
     * Page exposure ids, most of them s_app_ values. S_SEND_PAGE drops the app_ segment, the two
     * ids at the end start with all_, and S_GUIDEHOME_SHOW keeps an uppercase G in its value. Ids
     * are matched as exact strings, so case and spelling must stay as written.
     */
    public static class AppPageEvent {


        /**
         * Home page view without a tab suffix; the four ids after it add all, unreceived, received
         * or abnormal for each home tab.
         */
        public static final String S_APP_HOMEPAGE = "s_app_homepage";
        /**
         * 首页全部
         */
        public static final String S_APP_HOMEPAGE_ALL = "s_app_homepage_all";
        /**
         * 首页未收件
         */
        public static final String S_APP_HOMEPAGE_UNRECEIVED = "s_app_homepage_unreceived";
        /**
         * 首页已收件
         */
        public static final String S_APP_HOMEPAGE_RECEIVED = "s_app_homepage_received";
        /**
         * 首页异常
         */
        public static final String S_APP_HOMEPAGE_ABNORMAL = "s_app_homepage_abnormal";
        /**
         * 开屏广告
         */
        public static final String S_APP_OPENPAGE_AD = "s_app_openpage_ad";
        /**
         * 订单页
         */
        public static final String S_APP_ORDERPAGE = "s_app_orderpage";
        /**
         * 运单详情页
         */
        public static final String S_APP_DETAILPAGE = "s_app_detailpage";
        /**
         * 快递查询页
         */
        public static final String S_APP_QUERYPAGE = "s_app_querypage";
        /**
         * 运单详情页置顶广告
         */
        public static final String S_APP_DETAILPAGE_TOPAD = "s_app_detailpage_topad";
        /**
         * 快递员列表页
         */
        public static final String S_APP_COURIERLISTPAGE = "s_app_courierlistpage";
        /**
         * 我的界面
         */
        public static final String S_APP_MYPAGE = "s_app_mypage";
        /**
         * 寄件时效页
         */
        public static final String S_APP_TIMEPAGE = "s_app_timepage";
        /**
         * 订单详情页-快递员信息
         */
        public static final String S_APP_ORDERDETAILPAGE_COURIER = "s_app_orderdetailpage_courier";
        /**
         * 订单详情页-无快递员信息
         */
        public static final String S_APP_ORDERDETAILPAGE_NOCOURIER = "s_app_orderdetailpage_nocourier";
        /**
         * 应用升级页
         */
        public static final String S_APP_UPDATE = "s_app_update";
        /**
         * 新年寄件弹窗
         */
        public static final String S_APP_ORDERDETAILPAGE_REMIND_NEWYEAR = "s_app_orderdetailpage_remind_newyear";
        /**
         * 极速登录页
         */
        public static final String S_APP_FASTLOGINPAGE = "s_app_fastloginpage";
        /**
         * 首页功能区域
         */
        public static final String S_APP_HOMEPAGE_FUNCTION_BAR = "s_app_homepage_function_bar";
        /**
         * 广点通开屏广告
         */
        public static final String S_APP_SPLASH_GDT = "s_app_splash_gdt";
        /**
         * 新手引导页
         */
        public static final String S_GUIDEHOME_SHOW = "s_Guidehome_show";
        /**
         * 寄件页
         */
        public static final String S_SEND_PAGE = "s_send_page";
        /**
         * 详情页Banner区域
         */
        public static final String ALL_DETAILPAGE_BANNER = "all_detailpage_banner";
        /**
         * 首页功能面板
         */
        public static final String ALL_HOMEPAGE_PANNEL = "all_homepage_pannel";
    }

    /**
     * Click, info and error ids across the app, most of them in the c_app_<page>_ form. The
     * exceptions include the info_ payment and batch-scan ids, the e_ error ids and the send-page
     * and guide-page clicks. C_GUIDEPAGE_CLICK holds a {0} placeholder, so it is a template rather
     * than a finished id, and this class never fills it in.
     */
    public static class AppEvent {


        /**
         * 点击开屏广告详情
         */
        public static final String C_APP_OPENAD_DETAIL = "c_app_openad_detail";

        /**
         * 点击跳过开屏广告
         */
        public static final String C_APP_OPENAD_SKIP = "c_app_openad_skip";
        /**
         * 广告错误和超时
         */
        public static final String E_APP_OPENAD_ERROR = "e_app_openad_error";
        /**
         * 首页-点击刷新
         */
        public static final String C_APP_HOMEPAGE_REFRESH = "c_app_homepage_refresh";
        /**
         * 首页-点击翻页查看更多
         */
        public static final String C_APP_HOMEPAGE_TURNPAGE = "c_app_homepage_turnpage";
        /**
         * 首页-点击批量管理
         */
        public static final String C_APP_HOMEPAGE_BULKMANAGE = "c_app_homepage_bulkmanage";
        /**
         * 首页-点击批量管理-取消
         */
        public static final String C_APP_HOMEPAGE_BULKMANAGE_CANCEL = "c_app_homepage_bulkmanage_cancel";
        /**
         * 首页-点击批量管理-全选
         */
        public static final String C_APP_HOMEPAGE_BULKMANAGE_CHECKALL = "c_app_homepage_bulkmanage_checkall";
        /**
         * 首页-点击查看运单详情
         */
        public static final String C_APP_HOMEPAGE_WAYBILL_DETAIL = "c_app_homepage_waybill_detail";
        /**
         * 首页-弹出运单操作
         */
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION = "c_app_homepage_waybill_operation";
        /**
         * 首页-运单操作-置顶
         */
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION_TOP = "c_app_homepage_waybill_operation_top";
        /**
         * 首页-运单操作-删除
         */
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION_DELETE = "c_app_homepage_waybill_operation_delete";
        /**
         * 首页-运单操作-备注
         */
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION_NOTE = "c_app_homepage_waybill_operation_note";
        /**
         * 首页-运单操作-分享
         */
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION_SHARE = "c_app_homepage_waybill_operation_share";
        /**
         * 首页-弹框广告-点击详情
         */
        public static final String C_APP_HOMEPAGE_POPUP_DETAIL = "c_app_homepage_popup_detail";
        /**
         * 首页-弹框广告-点击关闭
         */
        public static final String C_APP_HOMEPAGE_POPUP_CLOSE = "c_app_homepage_popup_close";

        /**
         * 快递员列表-弹框广告-点击详情
         */
        public static final String C_APP_COURIERLIST_POPUP_DETAIL = "c_app_courierlist_popup_detail";
        /**
         * 快递员列表-弹框广告-点击关闭
         */
        public static final String C_APP_COURIERLIST_POPUP_CLOSE = "c_app_courierlist_popup_close";

        /**
         * 订单详情页-弹框广告-点击详情
         */
        public static final String C_APP_ORDERDETAIL_POPUP_DETAIL = "c_app_orderdetail_popup_detail";
        /**
         * 订单详情页-弹框广告-点击关闭
         */
        public static final String C_APP_ORDERDETAIL_POPUP_CLOSE = "c_app_orderdetail_popup_close";
        /**
         * 点击搜索按钮
         */
        public static final String C_APP_HOMEPAGE_SEARCH = "c_app_homepage_search";
        /**
         * 详情页右上角点击查看更多广告
         */
        public static final String C_APP_DETAILPAGE_AD_TOPRIGHTCORNER_OPEN = "c_app_detailpage_ad_toprightcorner_open";
        /**
         * 详情页底部广告点击查看更多广告
         */
        public static final String C_APP_DETAILPAGE_AD_BOTTOM_OPEN = "c_app_detailpage_ad_bottom_open";
        /**
         * 详情页底部广告关闭
         */
        public static final String C_APP_DETAILPAGE_AD_BOTTOM_CLOSE = "c_app_detailpage_ad_bottom_close";
        /**
         * 详情页更多操作
         */
        public static final String C_APP_DETAILPAGE_MOREOPERATION = "c_app_detailpage_moreoperation";
        /**
         * 详情页删除订单
         */
        public static final String C_APP_DETAILPAGE_OPERATION_DELETE = "c_app_detailpage_operation_delete";
        /**
         * 详情页置顶
         */
        public static final String C_APP_DETAILPAGE_OPERATION_TOP = "c_app_detailpage_operation_top";
        /**
         * 详情页是否签收
         */
        public static final String C_APP_DETAILPAGE_OPERATION_UNSIGN = "c_app_detailpage_operation_unsign";
        /**
         * 详情页帮助按钮点击
         */
        public static final String C_APP_DETAILPAGE_HELP = "c_app_detailpage_help";
        /**
         * 在查询页面点击备注
         */
        public static final String C_APP_QUERYPAGE_IMPUT_NOTE = "c_app_querypage_imput_note";
        /**
         * 在查询页面点击输入框左侧类型选择按钮
         */
        public static final String C_APP_QUERYPAGE_INPUT_TYPE = "c_app_querypage_input_type";

        /**
         * 在快递查询页面点击自行选择公司标签
         */
        public static final String C_APP_QUERYPAGE_INPUT_COMPANY_CHOOSE = "c_app_querypage_input_company_choose";

        /**
         * 在快递查询页面点击扫描按钮进入扫描页面
         */
        public static final String C_APP_QUERYPAGE_INPUT_SCAN = "c_app_querypage_input_scan";
        /**
         * 在快递查询页面点击快递寄出时间按钮
         */
        public static final String C_APP_QUERYPAGE_INPUT_TIME = "c_app_querypage_input_time";
        /**
         * 在订单页面点击发票记录按钮
         */
        public static final String C_APP_ORDERPAGE_ORDERLIST_INVOICE = "c_app_orderpage_orderlist_invoice";
        /**
         * 在订单页面点击搜索按钮
         */
        public static final String C_APP_ORDERPAGE_ORDERLIST_SEARCH = "c_app_orderpage_orderlist_search";
        /**
         * 在订单页面点击订单条目
         */
        public static final String C_APP_ORDERPAGE_ORDERLIST_DETAIL = "c_app_orderpage_orderlist_detail";
        /**
         * 在订单页面点击分享按钮
         */
        public static final String C_APP_ORDERPAGE_ORDERCARD_SHARE = "c_app_orderpage_ordercard_share";
        /**
         * 在订单页面点击支付按钮
         */
        public static final String C_APP_ORDERPAGE_ORDERCARD_PAY = "c_app_orderpage_ordercard_pay";
        /**
         * 在订单页面点击微信支付按钮
         */
        public static final String INFO_C_APP_ORDER_WECHATPAY = "info_c_app_order_wechatpay";
        /**
         * 在订单页面微信支付成功
         */
        public static final String INFO_C_APP_ORDER_WECHATPAY_PAYSUCCESS = "info_c_app_order_wechatpay_paysuccess";
        /**
         * 在订单页面点击取消按钮
         */
        public static final String C_APP_ORDERPAGE_ORDERCARD_CANCLE = "c_app_orderpage_ordercard_cancle";
        /**
         * 在订单页面点击删除按钮
         */
        public static final String C_APP_ORDERPAGE_ORDERCARD_DELETE = "c_app_orderpage_ordercard_delete";
        /**
         * 在订单详情页面点击删除按钮
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_DELETE = "c_app_orderdetailpage_orderstatus_delete";
        /**
         * 在订单详情页面点击电话按钮
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_CALL = "c_app_orderdetailpage_orderstatus_call";
        /**
         * 在订单详情页面点击再次发送按钮
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_SENDAGAIN = "c_app_orderdetailpage_orderstatus_sendagain";
        /**
         * 点击订单状态-（立即）支付
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_PAY = "c_app_orderdetailpage_orderstatus_pay";

        /**
         * 订单状态-支付成功
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_PAYSUCCESS = "c_app_orderdetailpage_orderstatus_paysuccess";
        /**
         * 在订单详情页点击订单评论按钮
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERINFORMATION_COMMENT = "c_app_orderdetailpage_orderinformation_comment";
        /**
         * 在订单详情页点击订单一键呼叫按钮
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERINFORMATION_CALL = "c_app_orderdetailpage_orderinformation_call";
        /**
         * 在扫描页面点击上传图片按钮
         */
        public static final String C_APP_SCANPAGE_SCAN_UPLOADPIC = "c_app_scanpage_scan_uploadpic";

        /**
         * 在扫描页面点击批量扫描按钮
         */
        public static final String C_APP_SCANPAGE_SCAN_BATCHSCAN = "c_app_scanpage_scan_batchscan";
        /**
         * 在扫描页面点击单号下方图片标识
         */
        public static final String C_APP_SCANPAGE_SCAN_SENDBYPIC = "c_app_scanpage_scan_sendbypic";
        /**
         * 在扫描页面点击闪光灯
         */
        public static final String C_APP_SCANPAGE_SCAN_FLASHLIGHT = "c_app_scanpage_scan_flashlight";


        /**
         * 在批量扫描页面点击下一单
         */
        public static final String C_APP_SCANPAGE_BATCHSCAN_NEXT = "c_app_scanpage_batchscan_next";
        /**
         * 在批量扫描页面点击删除按钮
         */
        public static final String C_APP_SCANPAGE_BATCHSCAN_DELETE = "c_app_scanpage_batchscan_delete";

        /**
         * 在批量扫描页面点击闪光灯
         */
        public static final String C_APP_SCANPAGE_BATCHSCAN_FLASHLIGHT = "c_app_scanpage_batchscan_flashlight";
        /**
         * 在批量扫描页面当前列表的数量
         */
        public static final String INFO_APP_SCANPAGE_BATCHSCAN_AMOUNT = "info_app_scanpage_batchscan_amount";
        /**
         * 在我的页面点击个人头像进行信息补充
         */
        public static final String C_APP_MYPAGE_MYINFORMATION = "c_app_mypage_myinformation";
        /**
         * 在我的页面点击运营区域中的某个按钮
         */
        public static final String C_APP_MYPAGE_OPERATION = "c_app_mypage_operation";
        /**
         * 在我的页面点击积分
         */
        public static final String C_APP_MYPAGE_INTEGRA = "c_app_mypage_integra";
        /**
         * 在我的页面点击优惠券
         */
        public static final String C_APP_MYPAGE_COUPONS = "c_app_mypage_coupons";
        /**
         * 在我的页面优惠券点击使用
         */
        public static final String C_APP_MYPAGE_COUPONS_USE = "c_app_mypage_coupons_use";
        /**
         * 在我的页面点击批量导入
         */
        public static final String C_APP_MYPAGE_IMPORT = "c_app_mypage_import";

        /**
         * 在我的页面点击地址簿
         */
        public static final String C_APP_MYPAGE_ADDRESS = "c_app_mypage_address";

        /**
         * 在我的页面地址簿管理点击搜索按钮
         */
        public static final String C_APP_MYPAGE_ADDRESS_SEARCH = "c_app_mypage_address_search";
        /**
         * 在我的页面地址簿管理点击收件人按钮
         */
        public static final String C_APP_MYPAGE_ADDRESS_RECIPIENTS = "c_app_mypage_address_recipients";
        /**
         * 在我的页面地址簿管理点击寄件人按钮
         */
        public static final String C_APP_MYPAGE_ADDRESS_SENDER = "c_app_mypage_address_sender";

        /**
         * 在我的页面地址簿管理点击添加按钮
         */
        public static final String C_APP_MYPAGE_ADDRESS_ADD = "c_app_mypage_address_add";
        /**
         * 在我的页面地址簿管理点击编辑按钮
         */
        public static final String C_APP_MYPAGE_ADDRESS_EDIT = "c_app_mypage_address_edit";
        /**
         * 在我的页面地址簿管理点击复制按钮
         */
        public static final String C_APP_MYPAGE_ADDRESS_COPY = "c_app_mypage_address_copy";
        /**
         * 在我的页面地址簿管理点击分享按钮
         */
        public static final String C_APP_MYPAGE_ADDRESS_SHARE = "c_app_mypage_address_share";

        /**
         * 在我的页面地址簿管理点击删除按钮
         */
        public static final String C_APP_MYPAGE_ADDRESS_DELETE = "c_app_mypage_address_delete";

        /**
         * 在我的页面点击回收站按钮
         */
        public static final String C_APP_MYPAGE_RECYCLEBIN = "c_app_mypage_recyclebin";

        /**
         * 在我的页面回收站点击恢复地址按钮
         */
        public static final String C_APP_MYPAGE_RECYCLEBIN_RECOVER = "c_app_mypage_recyclebin_recover";
        /**
         * 在我的页面回收站点击删除地址按钮
         */
        public static final String C_APP_MYPAGE_RECYCLEBIN_DELETE = "c_app_mypage_recyclebin_delete";

        /**
         * 在我的页面点击常用功能按钮
         */
        public static final String C_APP_MYPAGE_FREQUENTLYUSED = "c_app_mypage_frequentlyused";

        /**
         * 在我的页面点击通讯录按钮
         */
        public static final String C_APP_MYPAGE_CONTACTS = "c_app_mypage_contacts";
        /**
         * 在我的页面点击帮助
         */
        public static final String C_APP_MYPAGE_HELP = "c_app_mypage_help";
        /**
         * 在我的页面点击设置
         */
        public static final String C_APP_MYPAGE_SET = "c_app_mypage_set";
        /**
         * 在我的页面点击关于我们
         */
        public static final String C_APP_MYPAGE_ABOUTUS = "c_app_mypage_aboutus";

        /**
         * 在地址簿点击批量管理
         */
        public static final String C_APP_MUPAGE_ADDRESS_BULKMANAGE = "c_app_mupage_address_bulkmanage";
        /**
         * 在查询页面点击寄件时效结果
         */
        public static final String C_APP_QUERYPAGE_TIME_RESULT = "c_app_querypage_time_result";
        /**
         * 在查询页面点击寄件时效网点
         */
        public static final String C_APP_QUERYPAGE_TIME_STATION = "c_app_querypage_time_station";
        /**
         * 在订单详情页面点击帮助
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERINFORMATION_HELP = "c_app_orderdetailpage_orderinformation_help";
        /**
         * 在我的页面退出登陆
         */
        public static final String C_APP_MYPAGE_UNBIND = "c_app_mypage_unbind";
        /**
         * 点击订单状态详情
         */
        public static String C_APP_ORDERDETAILPAGE_ORDERSTATUS_DETAILS = "c_app_orderdetailpage_orderstatus_details";
        /**
         * 点击订单状态投诉
         */
        public static String C_APP_ORDERDETAILPAGE_ORDERSTATUS_COMPLAINT = "c_app_orderdetailpage_orderstatus_complaint";
        /**
         * 点击投诉进度
         */
        public static String C_APP_ORDERDETAILPAGE_ORDERSTATUS_COMPLAINT_PROGRESS = "c_app_orderdetailpage_orderstatus_complaint_progress";
        /**
         * 在订单详情页点击帮助
         */
        public static String C_APP_ORDERDETAILPAGE_HELP = "c_app_orderdetailpage_help";
        /**
         * 点击帮助中心投诉
         */
        public static String C_APP_ORDERDETAILPAGE_HELPCENTER_COMLAINT = "c_app_orderdetailpage_helpcenter_comlaint";
        /**
         * 点击在线客服
         */
        public static String C_APP_ORDERDETAILPAGE_HELPCENTER_ONLINESERVICE = "c_app_orderdetailpage_helpcenter_onlineservice";
        /**
         * 点击投诉进度
         */
        public static String C_APP_ORDERDETAILPAGE_HELPCENTER_COMLAINT_SCHEDULE = "c_app_orderdetailpage_helpcenter_comlaint_schedule";
        /**
         * 点击取消投诉
         */
        public static String C_APP_ORDERDETAILPAGE_HELPCENTER_COMLAINT_CANCEL = "c_app_orderdetailpage_helpcenter_comlaint_cancel";
        /**
         * 在我的页面点击我的快递员
         */
        public static String C_APP_MYPAGE_MY_COURIER = "c_app_mypage_my_courier";
        /**
         * 在详情页点击官方客服
         */
        public static final String C_APP_DETAILPAGE_HELP_COMPANY = "c_app_detailpage_help_company";
        /**
         * 在详情页点击排序
         */
        public static final String C_APP_DETAILPAGE_SEQUENCE = "c_app_detailpage_sequence";
        /**
         * 急件页点击手机号登录
         */
        public static final String C_APP_URGENTDELIVERY_LOGINBYPHONE = "c_app_urgentdelivery_loginbyphone";

        /**
         * Click and error ids for the same splash ad as S_APP_SPLASH_GDT in AppPageEvent; the
         * three values differ only in their first letter. The e_ form matches E_APP_OPENAD_ERROR,
         * whose comment ties it to ad errors and timeouts.
         */
        public static final String C_APP_SPLASH_GDT = "c_app_splash_gdt";
        public static final String E_APP_SPLASH_GDT = "e_app_splash_gdt";
        /**
         * 引导页按钮点击
         */
        public static final String C_GUIDEPAGE_CLICK = "c_Guidepage_{0}_click";
        /**
         * 寄件页服务入口点击
         */
        public static final String C_SEND_PAGE_SERVICE_ENTRY = "c_send_page_service_entry";
        /**
         * 寄件页工具点击
         */
        public static final String C_SEND_PAGE_TOOLS = "c_send_page_tools";
    }
}
