/*
 * Declares event-name strings as constants, grouped into static nested classes by screen or
 * feature, so other code can name an event without retyping its literal. Nothing here runs logic
 * or holds instance state; each nested class is only a namespace, and the class name never appears
 * in the values. Most fields are public static final String with a literal initializer, which
 * makes them compile-time constants that the compiler copies into every class that reads them. A
 * set of fields in AppEvents and AppActionEvents omit final, so they are ordinary static variables
 * read at run time. Two values are a template and a prefix that must be completed before use.
 */
package com.Dornemex.Express.module.track;

/**
 * Outer holder only. It declares no fields or methods of its own, so every reference goes through
 * a nested class, as in TrackEvents.PoiEvents.CLICK_POI_INPUT.
 */
public class TrackEvents {

    /**
     * None of the values in this group starts with s_ or c_, so filters built on that scheme, used
     * by later groups, never match them.
     */
    public static class PoiEvents {
        // POI 地址选择相关埋点
        public static final String POI_PAGE_SHOW_COUNT = "poi_page_show_count";
        /**
         * Like every final field here with a literal initializer, this is a constant variable.
         * Other classes get the text compiled into them, so a change to the value takes effect
         * there only after those classes are rebuilt.
         */
        public static final String CLICK_POI_DATA_COUNT = "click_poi_data_count";
        public static final String CHOOSE_POI_ADDRESS_DONE = "choose_poi_address_done";
        public static final String POI_RETURN_NULL = "poi_return_null";
        /**
         * click_poi_input and click_poi_data_count share click_poi_, while the two click_finish_
         * values below do not. The click_ prefix alone spans four of the seven values in this
         * class.
         */
        public static final String CLICK_POI_INPUT = "click_poi_input";
        /**
         * A startsWith test on click_finish_information does not match
         * click_finish_if_distance_allow, but a test on click_finish_ matches both.
         */
        public static final String CLICK_FINISH_INFORMATION = "click_finish_information";
        public static final String CLICK_FINISH_IF_DISTANCE_ALLOW = "click_finish_if_distance_allow";
    }

    /**
     * Twenty of the twenty-seven values follow s_app_<page>. The yijianhuiji value, the Guide and
     * send values, and the last four fields do not, so a filter on s_app_ leaves those seven out.
     */
    public static class AppEvents {
        // 这是登录页面的
        public static final String RESULT_YIJIANHUIJI_SHOW = "result_yijianhuiji_show";
        /**
         * s_app_homepage is also the leading text of the next four values and of
         * s_app_homepage_function_bar. A prefix match on it therefore counts six events, and only
         * an exact comparison isolates this one.
         */
        public static final String S_APP_HOMEPAGE = "s_app_homepage";
        public static final String S_APP_HOMEPAGE_ALL = "s_app_homepage_all";
        /**
         * s_app_homepage_unreceived contains the text received, so a contains("received") test
         * matches both this value and the next one. Compare whole strings to tell them apart.
         */
        public static final String S_APP_HOMEPAGE_UNRECEIVED = "s_app_homepage_unreceived";
        public static final String S_APP_HOMEPAGE_RECEIVED = "s_app_homepage_received";
        public static final String S_APP_HOMEPAGE_ABNORMAL = "s_app_homepage_abnormal";
        /**
         * This value uses openpage, while the c_app_openad_ values in AppActionEvents use openad,
         * so the two sets share no common prefix beyond s_app_ or c_app_.
         */
        public static final String S_APP_OPENPAGE_AD = "s_app_openpage_ad";
        /**
         * s_app_orderpage is not a prefix of the s_app_orderdetailpage_ values below. The order
         * page and the order detail page are separate stems.
         */
        public static final String S_APP_ORDERPAGE = "s_app_orderpage";
        /**
         * s_app_detailpage is the leading text of s_app_detailpage_topad two lines down, so only
         * equality separates the two.
         */
        public static final String S_APP_DETAILPAGE = "s_app_detailpage";
        public static final String S_APP_QUERYPAGE = "s_app_querypage";
        public static final String S_APP_DETAILPAGE_TOPAD = "s_app_detailpage_topad";
        public static final String S_APP_COURIERLISTPAGE = "s_app_courierlistpage";
        /**
         * The c_app_mypage_ values in AppActionEvents share this page word, but no code here links
         * them. Renaming either side leaves the other as it was.
         */
        public static final String S_APP_MYPAGE = "s_app_mypage";
        public static final String S_APP_TIMEPAGE = "s_app_timepage";
        /**
         * The courier and nocourier values differ only by the letters no. An endsWith("courier")
         * test matches both.
         */
        public static final String S_APP_ORDERDETAILPAGE_COURIER = "s_app_orderdetailpage_courier";
        public static final String S_APP_ORDERDETAILPAGE_NOCOURIER = "s_app_orderdetailpage_nocourier";
        public static final String S_APP_UPDATE = "s_app_update";
        public static final String S_APP_ORDERDETAILPAGE_REMIND_NEWYEAR = "s_app_orderdetailpage_remind_newyear";
        public static final String S_APP_FASTLOGINPAGE = "s_app_fastloginpage";
        public static final String S_APP_HOMEPAGE_FUNCTION_BAR = "s_app_homepage_function_bar";
        /**
         * Its stem recurs in C_APP_SPLASH_GDT and E_APP_SPLASH_GDT in AppActionEvents. Among the
         * three values only the first letter differs, and each is a separate event.
         */
        public static final String S_APP_SPLASH_GDT = "s_app_splash_gdt";
        // 这是Guide界面曝光
        public static final String S_GUIDEHOME_SHOW = "s_Guidehome_show";
        // 这是发件信息页面曝光
        public static final String S_SEND_PAGE = "s_send_page";
        /**
         * all_detailpage_banner and the next value begin with all_, outside the s_app_ set, so a
         * filter on s_app_ does not pick them up.
         */
        public static final String ALL_DETAILPAGE_BANNER = "all_detailpage_banner";
        public static final String ALL_HOMEPAGE_PANNEL = "all_homepage_pannel";
        /**
         * Not final, so this is a plain static variable read afresh on each access. Any assignment
         * anywhere changes what later readers see, the compiler does not copy it into other
         * classes, and it cannot serve as a case label in a switch on String.
         */
        public static String callKuaidiyuanTipsShow = "call_kuaidiyuan_tips_show";
        /**
         * Same non-final form as the field above. Its value differs from that one only in the
         * middle word.
         */
        public static String callKefuTipsShow = "call_kefu_tips_show";

    }

    /**
     * The largest group, listing actions for many screens in one flat list.
     * C_GUIDEPAGE_CLICK_PATTERN near the end is a template whose {0} is the index-0 placeholder
     * syntax of java.text.MessageFormat. If formatted that way, MessageFormat.format(pattern,
     * "abc") yields c_Guidepage_abc_click, the same as replacing the three characters {0} by hand.
     * Quotes in the argument are inserted as they are, but a single quote added to the pattern
     * would change how it parses. The capital G in the pattern, like the one in S_GUIDEHOME_SHOW,
     * matters because String comparison is case-sensitive.
     */
    public static class AppActionEvents {
        // 这里是登录页面的
        public static final String RESULT_YIJIANHUIJI_CLICK = "result_yijianhuiji_click";
        // 首页顶部卡片一点击
        public static final String HOMEPAGE_KAPIAN1_CLICK = "homepage_kapian1_click";
        // 首页顶部卡片二点击
        public static final String HOMEPAGE_KAPIAN2_CLICK = "homepage_kapian2_click";
        // 首页顶部卡片三点击
        public static final String HOMEPAGE_KAPIAN3_CLICK = "homepage_kapian3_click";
        // 首页卡片下方广告1
        public static final String HOMEPAGE_AD1_CLICK = "homepage_ad1_click";
        // 首页卡片下方广告2
        public static final String HOMEPAGE_AD2_CLICK = "homepage_ad2_click";
        // 首页卡片下方广告3
        public static final String HOMEPAGE_AD3_CLICK = "homepage_ad3_click";
        // 首页卡片下方微夏单
        public static final String HOMEPAGE_WEIXIADAN_CLICK = "homepage_weixiadan_click";
        // 首页卡片下方优惠券
        public static final String HOMEPAGE_YOUHUIQUAN_CLICK = "homepage_youhuiquan_click";
        // 首页卡片下方取消
        public static final String HOMEPAGE_QUXIAO_CLICK = "homepage_quxiao_click";

        /**
         * The six result_..._click values here share their middle words with the four
         * dispatch_..._click fields further down. For example, result_jikuaidi_click and
         * dispatch_jikuaidi_click are separate strings, so counting one never includes the other.
         */
        public static final String RESULT_JIKUAIDI_CLICK = "result_jikuaidi_click";
        public static final String RESULT_JIDAJIAN_CLICK = "result_jidajian_click";
        public static final String RESULT_GUOJIJIAN_CLICK = "result_guojijian_click";
        /**
         * result_kuaidigui_click and result_shengxianlengyun_click have no dispatch_ counterpart
         * among the fields below.
         */
        public static final String RESULT_KUAIDIGUI_CLICK = "result_kuaidigui_click";
        public static final String RESULT_TONGCHENGJISONG_CLICK = "result_tongchengjisong_click";
        public static final String RESULT_SHENGXIANLENGYUN_CLICK = "result_shengxianlengyun_click";
        // openpage资源位
        public static final String C_APP_OPENAD_DETAIL = "c_app_openad_detail";
        /**
         * This value shares the c_app_openad_ stem with the detail value above. The error value
         * beside them starts with e_app_openad_, so a filter on c_app_openad_ leaves errors out.
         */
        public static final String C_APP_OPENAD_SKIP = "c_app_openad_skip";
        public static final String E_APP_OPENAD_ERROR = "e_app_openad_error";
        public static final String C_APP_HOMEPAGE_REFRESH = "c_app_homepage_refresh";
        public static final String C_APP_HOMEPAGE_TURNPAGE = "c_app_homepage_turnpage";
        /**
         * The cancel and checkall values below begin with this whole string. Count this event by
         * equality, or a prefix match will take in all three.
         */
        public static final String C_APP_HOMEPAGE_BULKMANAGE = "c_app_homepage_bulkmanage";
        public static final String C_APP_HOMEPAGE_BULKMANAGE_CANCEL = "c_app_homepage_bulkmanage_cancel";
        public static final String C_APP_HOMEPAGE_BULKMANAGE_CHECKALL = "c_app_homepage_bulkmanage_checkall";
        public static final String C_APP_HOMEPAGE_WAYBILL_DETAIL = "c_app_homepage_waybill_detail";
        /**
         * c_app_homepage_waybill_operation is the full leading text of the next four values. An
         * exact match picks only this event, while a prefix match picks all five.
         */
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION = "c_app_homepage_waybill_operation";
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION_TOP = "c_app_homepage_waybill_operation_top";
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION_DELETE = "c_app_homepage_waybill_operation_delete";
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION_NOTE = "c_app_homepage_waybill_operation_note";
        public static final String C_APP_HOMEPAGE_WAYBILL_OPERATION_SHARE = "c_app_homepage_waybill_operation_share";

        /**
         * The homepage, courierlist and orderdetail popup pairs below all end in _popup_detail and
         * _popup_close. Only the screen word differs between the pairs.
         */
        public static final String C_APP_HOMEPAGE_POPUP_DETAIL = "c_app_homepage_popup_detail";
        public static final String C_APP_HOMEPAGE_POPUP_CLOSE = "c_app_homepage_popup_close";

        public static final String C_APP_COURIERLIST_POPUP_DETAIL = "c_app_courierlist_popup_detail";
        public static final String C_APP_COURIERLIST_POPUP_CLOSE = "c_app_courierlist_popup_close";

        public static final String C_APP_ORDERDETAIL_POPUP_DETAIL = "c_app_orderdetail_popup_detail";
        public static final String C_APP_ORDERDETAIL_POPUP_CLOSE = "c_app_orderdetail_popup_close";

        public static final String C_APP_HOMEPAGE_SEARCH = "c_app_homepage_search";

        /**
         * The toprightcorner value and the two bottom values share c_app_detailpage_ad_. Only the
         * bottom slot has a close value here.
         */
        public static final String C_APP_DETAILPAGE_AD_TOPRIGHTCORNER_OPEN = "c_app_detailpage_ad_toprightcorner_open";
        public static final String C_APP_DETAILPAGE_AD_BOTTOM_OPEN = "c_app_detailpage_ad_bottom_open";
        public static final String C_APP_DETAILPAGE_AD_BOTTOM_CLOSE = "c_app_detailpage_ad_bottom_close";
        /**
         * c_app_detailpage_moreoperation does not start with c_app_detailpage_operation_. A prefix
         * match on the latter counts delete, top and unsign, but not this value.
         */
        public static final String C_APP_DETAILPAGE_MOREOPERATION = "c_app_detailpage_moreoperation";
        public static final String C_APP_DETAILPAGE_OPERATION_DELETE = "c_app_detailpage_operation_delete";
        public static final String C_APP_DETAILPAGE_OPERATION_TOP = "c_app_detailpage_operation_top";
        public static final String C_APP_DETAILPAGE_OPERATION_UNSIGN = "c_app_detailpage_operation_unsign";
        /**
         * This value is the leading text of C_APP_DETAILPAGE_HELP_COMPANY further down, so
         * separating the two needs an exact comparison.
         */
        public static final String C_APP_DETAILPAGE_HELP = "c_app_detailpage_help";

        /**
         * The value reads imput where the constant name and the four values below read input. A
         * prefix match on c_app_querypage_input_ therefore misses this event; refer to it by this
         * constant or by the exact string.
         */
        public static final String C_APP_QUERYPAGE_INPUT_NOTE = "c_app_querypage_imput_note";
        public static final String C_APP_QUERYPAGE_INPUT_TYPE = "c_app_querypage_input_type";
        public static final String C_APP_QUERYPAGE_INPUT_COMPANY_CHOOSE = "c_app_querypage_input_company_choose";
        public static final String C_APP_QUERYPAGE_INPUT_SCAN = "c_app_querypage_input_scan";
        public static final String C_APP_QUERYPAGE_INPUT_TIME = "c_app_querypage_input_time";

        /**
         * The orderlist_ and ordercard_ values here all start with c_app_orderpage_, as does
         * C_APP_ORDERPAGE_ORDERCARD_SENDAGAIN in HomeOrderListEvents. A filter on that prefix
         * counts events from both classes.
         */
        public static final String C_APP_ORDERPAGE_ORDERLIST_INVOICE = "c_app_orderpage_orderlist_invoice";
        public static final String C_APP_ORDERPAGE_ORDERLIST_SEARCH = "c_app_orderpage_orderlist_search";
        public static final String C_APP_ORDERPAGE_ORDERLIST_DETAIL = "c_app_orderpage_orderlist_detail";
        public static final String C_APP_ORDERPAGE_ORDERCARD_SHARE = "c_app_orderpage_ordercard_share";
        public static final String C_APP_ORDERPAGE_ORDERCARD_PAY = "c_app_orderpage_ordercard_pay";
        /**
         * The two values here begin with info_c_app_ rather than c_app_, so a filter on c_app_
         * misses them. The second value is the first with _paysuccess appended.
         */
        public static final String INFO_C_APP_ORDER_WECHATPAY = "info_c_app_order_wechatpay";
        public static final String INFO_C_APP_ORDER_WECHATPAY_PAYSUCCESS = "info_c_app_order_wechatpay_paysuccess";
        /**
         * The value ends in cancle while the constant name says CANCEL. A text search for cancel
         * does not find this event.
         */
        public static final String C_APP_ORDERPAGE_ORDERCARD_CANCEL = "c_app_orderpage_ordercard_cancle";
        public static final String C_APP_ORDERPAGE_ORDERCARD_DELETE = "c_app_orderpage_ordercard_delete";
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_DELETE = "c_app_orderdetailpage_orderstatus_delete";
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_CALL = "c_app_orderdetailpage_orderstatus_call";
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_SENDAGAIN = "c_app_orderdetailpage_orderstatus_sendagain";
        /**
         * c_app_orderdetailpage_orderstatus_pay is a prefix of the paysuccess value on the next
         * line, so only an exact comparison separates the two.
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_PAY = "c_app_orderdetailpage_orderstatus_pay";
        public static final String C_APP_ORDERDETAILPAGE_ORDERSTATUS_PAYSUCCESS = "c_app_orderdetailpage_orderstatus_paysuccess";
        public static final String C_APP_ORDERDETAILPAGE_ORDERINFORMATION_COMMENT = "c_app_orderdetailpage_orderinformation_comment";
        public static final String C_APP_ORDERDETAILPAGE_ORDERINFORMATION_CALL = "c_app_orderdetailpage_orderinformation_call";

        public static final String C_APP_SCANPAGE_SCAN_UPLOADPIC = "c_app_scanpage_scan_uploadpic";
        /**
         * c_app_scanpage_scan_batchscan is not a prefix of the c_app_scanpage_batchscan_ values
         * below, because the scan_ segment sits between them.
         */
        public static final String C_APP_SCANPAGE_SCAN_BATCHSCAN = "c_app_scanpage_scan_batchscan";
        public static final String C_APP_SCANPAGE_SCAN_SENDBYPIC = "c_app_scanpage_scan_sendbypic";
        /**
         * This value and c_app_scanpage_batchscan_flashlight three lines down both end in
         * _flashlight but are distinct events.
         */
        public static final String C_APP_SCANPAGE_SCAN_FLASHLIGHT = "c_app_scanpage_scan_flashlight";
        public static final String C_APP_SCANPAGE_BATCHSCAN_NEXT = "c_app_scanpage_batchscan_next";
        public static final String C_APP_SCANPAGE_BATCHSCAN_DELETE = "c_app_scanpage_batchscan_delete";
        public static final String C_APP_SCANPAGE_BATCHSCAN_FLASHLIGHT = "c_app_scanpage_batchscan_flashlight";
        /**
         * This value starts with info_app_, unlike the info_c_app_ pair above, so no single info_
         * sub-prefix covers all three.
         */
        public static final String INFO_APP_SCANPAGE_BATCHSCAN_AMOUNT = "info_app_scanpage_batchscan_amount";

        public static final String C_APP_MYPAGE_MYINFORMATION = "c_app_mypage_myinformation";
        public static final String C_APP_MYPAGE_OPERATION = "c_app_mypage_operation";
        public static final String C_APP_MYPAGE_INTEGRA = "c_app_mypage_integra";
        /**
         * c_app_mypage_coupons is the leading text of the coupons_use value on the next line.
         */
        public static final String C_APP_MYPAGE_COUPONS = "c_app_mypage_coupons";
        public static final String C_APP_MYPAGE_COUPONS_USE = "c_app_mypage_coupons_use";
        public static final String C_APP_MYPAGE_IMPORT = "c_app_mypage_import";
        /**
         * c_app_mypage_address is the leading text of the eight values after it, giving nine with
         * this one. C_APP_MYPAGE_ADDRESS_BULKMANAGE is not among them, because its value reads
         * mupage.
         */
        public static final String C_APP_MYPAGE_ADDRESS = "c_app_mypage_address";
        public static final String C_APP_MYPAGE_ADDRESS_SEARCH = "c_app_mypage_address_search";
        public static final String C_APP_MYPAGE_ADDRESS_RECIPIENTS = "c_app_mypage_address_recipients";
        public static final String C_APP_MYPAGE_ADDRESS_SENDER = "c_app_mypage_address_sender";
        public static final String C_APP_MYPAGE_ADDRESS_ADD = "c_app_mypage_address_add";
        public static final String C_APP_MYPAGE_ADDRESS_EDIT = "c_app_mypage_address_edit";
        public static final String C_APP_MYPAGE_ADDRESS_COPY = "c_app_mypage_address_copy";
        public static final String C_APP_MYPAGE_ADDRESS_SHARE = "c_app_mypage_address_share";
        public static final String C_APP_MYPAGE_ADDRESS_DELETE = "c_app_mypage_address_delete";
        /**
         * c_app_mypage_recyclebin is a prefix of the recover and delete values after it, so a
         * prefix match on it counts three events.
         */
        public static final String C_APP_MYPAGE_RECYCLEBIN = "c_app_mypage_recyclebin";
        public static final String C_APP_MYPAGE_RECYCLEBIN_RECOVER = "c_app_mypage_recyclebin_recover";
        public static final String C_APP_MYPAGE_RECYCLEBIN_DELETE = "c_app_mypage_recyclebin_delete";
        public static final String C_APP_MYPAGE_FREQUENTLYUSED = "c_app_mypage_frequentlyused";
        public static final String C_APP_MYPAGE_CONTACTS = "c_app_mypage_contacts";
        public static final String C_APP_MYPAGE_HELP = "c_app_mypage_help";
        public static final String C_APP_MYPAGE_SET = "c_app_mypage_set";
        public static final String C_APP_MYPAGE_ABOUTUS = "c_app_mypage_aboutus";

        /**
         * Its value uses mupage, so it matches neither the c_app_mypage_ nor the
         * c_app_mypage_address_ prefix. Reach it only through this constant or its exact text.
         */
        public static final String C_APP_MYPAGE_ADDRESS_BULKMANAGE = "c_app_mupage_address_bulkmanage";

        /**
         * These two values share the c_app_querypage_time_ stem with
         * C_APP_QUERYPAGE_TIME_QUERYBUTTON, which is declared in PriceInquireEvents. A prefix
         * filter gathers all three regardless of class.
         */
        public static final String C_APP_QUERYPAGE_TIME_RESULT = "c_app_querypage_time_result";
        public static final String C_APP_QUERYPAGE_TIME_STATION = "c_app_querypage_time_station";

        /**
         * Ends in orderinformation_help. orderDetailHelp below is the shorter
         * c_app_orderdetailpage_help, which is not a prefix of this value.
         */
        public static final String C_APP_ORDERDETAILPAGE_ORDERINFORMATION_HELP = "c_app_orderdetailpage_orderinformation_help";

        public static final String C_APP_MYPAGE_UNBIND = "c_app_mypage_unbind";

        /**
         * From here most fields omit final and use camelCase names. Each is a plain static
         * variable: any write changes the value for later readers, other classes read it at run
         * time instead of holding a compiled-in copy, and it cannot be a switch case label. Only
         * the constants at the end of the class are final again.
         */
        public static String clickCopyOrderCallKefu="click_copy_order_call_kefu";
        public static String cuiqujianClick = "cuiqujian_click";
        public static String clickCallKuaidiyuan = "click_call_kuaidiyuan";

        public static String orderDetailStatusDetails = "c_app_orderdetailpage_orderstatus_details";
        /**
         * orderstatus_complaint is a prefix of the complaint_progress value on the next line.
         */
        public static String orderDetailStatusComplaint = "c_app_orderdetailpage_orderstatus_complaint";
        public static String orderDetailStatusComplaintProgress = "c_app_orderdetailpage_orderstatus_complaint_progress";
        public static String orderDetailHelp = "c_app_orderdetailpage_help";
        /**
         * This value spells comlaint, as do the schedule and cancel values below, while
         * orderDetailStatusComplaint spells complaint. A search on either spelling finds only part
         * of these events.
         */
        public static String orderDetailHelpCenterComplaint = "c_app_orderdetailpage_helpcenter_comlaint";
        public static String orderDetailHelpCenterOnlineService = "c_app_orderdetailpage_helpcenter_onlineservice";
        /**
         * helpcenter_comlaint, the field two lines up, is the leading text of this value and of
         * the cancel value after it. A prefix match on c_app_orderdetailpage_helpcenter_comlaint
         * therefore counts three events.
         */
        public static String orderDetailHelpCenterComplaintSchedule = "c_app_orderdetailpage_helpcenter_comlaint_schedule";
        public static String orderDetailHelpCenterComplaintCancel = "c_app_orderdetailpage_helpcenter_comlaint_cancel";

        /**
         * Its value begins with c_app_mypage_ like the mypage constants above, but it is declared
         * apart from them and is not final.
         */
        public static String myPageMyCourier = "c_app_mypage_my_courier";

        public static String clickBillAppeal="click_bill_appeal";
        /**
         * confirm_bill_cost_page_click and confirm_bill_click share only confirm_bill_. A prefix
         * match on that text takes both but excludes confirm_pay_click.
         */
        public static String confirmBillCostPageClick="confirm_bill_cost_page_click";
        public static String confirmBillClick="confirm_bill_click";
        public static String confirmPayClick="confirm_pay_click";

        /**
         * These four non-final fields repeat the middle words of four result_..._click constants,
         * but with a dispatch_ prefix.
         */
        public static String dispatchJikuaidiClick = "dispatch_jikuaidi_click";
        public static String dispatchJidajianClick = "dispatch_jidajian_click";
        public static String dispatchGuojijianClick = "dispatch_guojijian_click";
        public static String dispatchTongchengjisongClick = "dispatch_tongchengjisong_click";

        /**
         * C_APP_DETAILPAGE_HELP above is the leading text of this value, so an exact comparison
         * keeps the two apart.
         */
        public static final String C_APP_DETAILPAGE_HELP_COMPANY = "c_app_detailpage_help_company";
        public static final String C_APP_DETAILPAGE_SEQUENCE = "c_app_detailpage_sequence";

        public static final String C_APP_URGENTDELIVERY_LOGINBYPHONE = "c_app_urgentdelivery_loginbyphone";

        /**
         * c_app_splash_gdt and e_app_splash_gdt differ only in their first letter, and
         * S_APP_SPLASH_GDT in AppEvents completes the set of three.
         */
        public static final String C_APP_SPLASH_GDT = "c_app_splash_gdt";
        public static final String E_APP_SPLASH_GDT = "e_app_splash_gdt";

        // 业务引导页面:{0}替换为业务类型
        public static final String C_GUIDEPAGE_CLICK_PATTERN = "c_Guidepage_{0}_click";
        // 发件信息页面 点击相关工具
        public static final String C_SEND_PAGE_TOOLS = "c_send_page_tools";
        // 发件信息页面 点击向上箭头
        public static final String C_SEND_PAGE_SERVICE_ENTRY = "c_send_page_service_entry";
    }

    /**
     * Values in this group carry no screen or app prefix, so equal text declared elsewhere would
     * be indistinguishable from these once used as a string. The Java nesting keeps only the field
     * names apart.
     */
    public static class ScoreEvents {

        public static final String C_LOTTERY = "c_lottery";
        public static final String S_SCORE_PAGE = "s_score_page";
        public static final String C_MINE_SCORE = "c_mine_score";
        public static final String C_NOTICE = "c_notice";
        public static final String C_SIGN_RULE = "c_sign_rule";
        /**
         * The seven sign-in values follow c_sign_in_day plus a digit from 1 to 7, so
         * "c_sign_in_day" + 3 equals C_SIGN_IN_DAY3. A day outside that range builds a string with
         * no constant here; 8 gives c_sign_in_day8.
         */
        public static final String C_SIGN_IN_DAY1 = "c_sign_in_day1";
        public static final String C_SIGN_IN_DAY2 = "c_sign_in_day2";
        public static final String C_SIGN_IN_DAY3 = "c_sign_in_day3";
        public static final String C_SIGN_IN_DAY4 = "c_sign_in_day4";
        public static final String C_SIGN_IN_DAY5 = "c_sign_in_day5";
        public static final String C_SIGN_IN_DAY6 = "c_sign_in_day6";
        public static final String C_SIGN_IN_DAY7 = "c_sign_in_day7";
        public static final String C_MORE_GOODS = "c_more_goods";
        /**
         * C_SHOUYE_GOODS_DETAIL, C_LIST_GOODS_DETAIL and C_GOODS_DETAIL_EXCHANGE all contain
         * goods_detail, so a contains test on that text matches three values.
         */
        public static final String C_SHOUYE_GOODS_DETAIL = "c_shouye_goods_detail";
        public static final String C_SHOUYE_EXCHANGE = "c_shouye_exchange";
        /**
         * exchange_succ and exchange_fail have no c_ prefix. The same holds for task_finish and
         * get_score_succ further down.
         */
        public static final String EXCHANGE_SUCC = "exchange_succ";
        public static final String EXCHANGE_FAIL = "exchange_fail";
        public static final String C_EXCHANGE_COUPON_SEE = "c_exchange_coupon_see";
        public static final String C_EXCHANGE_THIRD_USE = "c_exchange_third_use";
        public static final String C_EXCHANGE_CDKEY_USE = "c_exchange_cdkey_use";
        public static final String C_DO_TASK = "c_do_task";
        public static final String TASK_FINISH = "task_finish";
        /**
         * get_score_succ on the next line is this value with c_ dropped and _succ added. They are
         * two separate events.
         */
        public static final String C_GET_SCORE = "c_get_score";
        public static final String GET_SCORE_SUCC = "get_score_succ";
        /**
         * c_sign_rule, c_task_rule and c_score_rule all end in _rule. Only the middle word tells
         * them apart.
         */
        public static final String C_TASK_RULE = "c_task_rule";
        public static final String C_SCORE_RULE = "c_score_rule";
        /**
         * c_order_detail is the leading text of c_order_detail_use on the next line.
         */
        public static final String C_ORDER_DETAIL = "c_order_detail";
        public static final String C_ORDER_DETAIL_USE = "c_order_detail_use";
        public static final String C_LIST_GOODS_DETAIL = "c_list_goods_detail";
        public static final String C_LIST_EXCHANGE = "c_list_exchange";
        public static final String C_GOODS_DETAIL_EXCHANGE = "c_goods_detail_exchange";

    }

    /**
     * Every value begins with c_phone_query or s_phone_query except C_MY_PHONE_QUERY_EXP, which
     * begins with c_my_phone_query. A prefix filter on c_phone_query_ leaves that one out.
     */
    public static class PhoneQueryEvents {
        // 响应我的电话本的增加号码次数数据埋点
        public static final String C_MY_PHONE_QUERY_EXP = "c_my_phone_query_exp";
        // 响应接口调用的次数
        public static final String C_PHONE_QUERY_PAGE_API_APPLY = "c_phone_query_page_api_apply";
        // "响应增加通讯录人员的次数
        public static final String C_PHONE_QUERY_PAGE_ADD_PHONE = "c_phone_query_page_add_phone";
        // "响应点击通话记录的详情页
        public static final String C_PHONE_QUERY_PAGE_CLICK_DETAIL = "c_phone_query_page_click_detail";
        // "响应点击通话记录删除按时的次数
        public static final String C_PHONE_QUERY_DETAIL_DELETE = "c_phone_query_detail_delete";
        // "响应点击通话记录解绑按钮的次数
        public static final String C_PHONE_QUERY_DETAIL_UNBIND = "c_phone_query_detail_unbind";
        // "电话页面曝光
        public static final String S_PHONE_QUERY_PAGE = "s_phone_query_page";
        //电话页面 授权
        public static final String C_PHONE_QUERY_PAGE_AUTH_PHONE = "c_phone_query_page_auth_phone";

    }

    /**
     * These values begin with c_orderdetailpage_ and lack the app_ segment of the
     * C_APP_ORDERDETAILPAGE_ constants in AppActionEvents. A filter on c_app_orderdetailpage_ does
     * not include them.
     */
    public static class OrderDetailEvents {
        //订单物流 复制单号
        public static final String C_ORDERDETAILPAGE_ORDERINFORMATION_EXPRESSNUM = "c_orderdetailpage_orderinformation_expressnum";
        //订单物流 价格明细
        public static final String C_ORDERDETAILPAGE_ORDERINFORMATION_PRICEDETAIL = "c_orderdetailpage_orderinformation_pricedetail";
        //订单物流点击展开收起
        public static final String C_ORDERDETAILPAGE_ORDERINFORMATION_SHOWMORE = "c_orderdetailpage_orderinformation_showmore";
        //订单分享
        public static final String C_ORDERDETAILPAGE_ORDERINFORMATION_SHARE = "c_orderdetailpage_orderinformation_share";

    }

    /**
     * s_authoritypopup is the stem of the open and close values below, with s_ changed to c_. The
     * class holds one s_ value and two c_ values.
     */
    public static class LocationAuthorityEvents {
        //统计权限遮罩用户行为
        public static final String S_AUTHORITYPOPUP = "s_authoritypopup";
        public static final String C_AUTHORITYPOPUP_OPEN = "c_authoritypopup_open";
        public static final String C_AUTHORITYPOPUP_CLOSE = "c_authoritypopup_close";
    }

    /**
     * The class holds one s_numcutpopup value and four c_numcutpopup_ values. The class name
     * appears in none of them.
     */
    public static class AppealEvents {
        //统计申诉行为
        public static final String S_NUMCUTPOPUP = "s_numcutpopup";
        //点击申诉说明
        public static final String C_NUMCUTPOPUP_NOTE = "c_numcutpopup_note";
        //点击单号 or  复制按钮
        public static final String C_NUMCUTPOPUP_EXPRESSNUM = "c_numcutpopup_expressnum";
        //点击申请提交
        public static final String C_NUMCUTPOPUP_DONE = "c_numcutpopup_done";
        //点击取消
        public static final String C_NUMCUTPOPUP_CANCEL = "c_numcutpopup_cancel";
    }

    /**
     * Same layout as AppealEvents, using the addresscutpopup stem: one s_ value and four
     * c_addresscutpopup_ values.
     */
    public static class ChangeLocationEvents {
        //统计填信息，修改地址的行为
        public static final String S_ADDRESSCUTPOPUP = "s_addresscutpopup";
        //点击保存填单按钮
        public static final String C_ADDRESSCUTPOPUP_SAVE = "c_addresscutpopup_save";
        //点击修改按钮
        public static final String C_ADDRESSCUTPOPUP_EDIT = "c_addresscutpopup_edit";
        //点击完成按钮 ,如果按钮状态可点击
        public static final String C_ADDRESSCUTPOPUP_DONE = "c_addresscutpopup_done";
        //点击关闭按钮
        public static final String C_ADDRESSCUTPOPUP_CLOSE = "c_addresscutpopup_close";
    }

    /**
     * s_scanpage is distinct from every c_app_scanpage_ value in AppActionEvents. That class holds
     * no value starting with s_.
     */
    public static class ScanPageEvents {
        //扫描页面曝光
        public static final String S_SCANPAGE = "s_scanpage";
    }

    /**
     * The two send-again constants hold different strings, c_orderlist_ordercard_resend and
     * c_app_orderpage_ordercard_sendagain. Recording one never counts as the other.
     */
    public static class HomeOrderListEvents {
        //点击 1 月前
        public static final String C_ORDERLIST_1MONTHAGO = "c_orderlist_1monthago";
        //再次寄件
        public static final String C_ORDERLIST_ORDERCARD_RESEND = "c_orderlist_ordercard_resend";
        //再次寄件
        public static final String C_APP_ORDERPAGE_ORDERCARD_SENDAGAIN = "c_app_orderpage_ordercard_sendagain";

    }

    /**
     * c_querypage_import is not a prefix of c_querypage_excelimport. c_querypage_time also differs
     * from the c_app_querypage_time_ values in AppActionEvents.
     */
    public static class QueryPageEvents {
        //查询结果页曝光
        public static final String S_QUERYPAGE = "s_querypage";
        //查询结果曝光
        public static final String C_QUERYPAGE_TIME = "c_querypage_time";
        //订单物流
        public static final String INFO_TIME_ORDERSUCCEED = "info_time_ordersucceed";
        //消息中心
        public static final String C_QUERYPAGE_MESSAGECENTER = "c_querypage_messagecenter";
        //导入excel
        public static final String C_QUERYPAGE_EXCELIMPORT = "c_querypage_excelimport";
        //导入string
        public static final String C_QUERYPAGE_IMPORT = "c_querypage_import";

    }

    /**
     * s_importorder and c_importorder differ only in the first letter. c_app_mypage_import in
     * AppActionEvents is a separate value.
     */
    public static class HomeImportOrderEvents {
        //导入页面曝光
        public static final String S_IMPORTORDER = "s_importorder";
        //导入成功
        public static final String C_IMPORTORDER = "c_importorder";
    }

    /**
     * Its single value starts with c_mypage_ and lacks the app_ segment of the C_APP_MYPAGE_
     * constants, so it falls outside that set.
     */
    public static class MyPageEvents {
        //我的页面寻求帮助
        public static final String C_MYPAGE_COURIERALLY = "c_mypage_courierally";
    }

    /**
     * The COPYALL and SERVICECALL values spell opertation, while the OPERATION_SUBSCRIBE value
     * spells operation, so a filter on c_detailpage_operation_ finds only the subscribe one.
     * Several values here are prefixes of others: c_detailpage_subscribe of subscribecancel,
     * c_detailpage_company of companylogo, and c_detailpage_remark of both remark values.
     */
    public static class DetailPageEvents {
        //详情页一键复制
        public static final String C_DETAILPAGE_COPY = "c_detailpage_copy";
        //详情页本地备注
        public static final String C_DETAILPAGE_REMARK = "c_detailpage_remark";
        //详情页备注完成
        public static final String C_DETAILPAGE_REMARK_DONE = "c_detailpage_remark_done";
        //详情页修改备注
        public static final String C_DETAILPAGE_REMARK_EDITOR = "c_detailpage_remark_editor";
        //详情页分享
        public static final String C_DETAILPAGE_SHARE = "c_detailpage_share";
        //详情页订阅
        public static final String C_DETAILPAGE_SUBSCRIBE = "c_detailpage_subscribe";
        //详情页取消订阅
        public static final String C_DETAILPAGE_SUBSCRIBECANCEL = "c_detailpage_subscribecancel";
        //详情页背景图logo
        public static final String C_DETAILPAGE_COMPANYLOGO = "c_detailpage_companylogo";
        //查看查询的那个快递圆形图标
        public static final String C_DETAILPAGE_COMPANY = "c_detailpage_company";
        //详情页复制内容
        public static final String C_DETAILPAGE_OPERATION_COPYALL = "c_detailpage_opertation_copyall";
        //详情页联系服务网点
        public static final String C_DETAILPAGE_OPERATION_SERVICECALL = "c_detailpage_opertation_servicecall";
        //详情页订阅
        public static final String C_DETAILPAGE_OPERATION_SUBSCRIBE = "c_detailpage_operation_subscribe";
        //详情页拨打客服电话
        public static final String C_DETAILPAGE_INFORMATION_SERVICECALL = "c_detailpage_information_servicecall";
        //详情页点击显示更多
        public static final String C_DETAILPAGE_INFORMATION_SHOWMORE = "c_detailpage_information_showmore";
        //详情页其他单号
        public static final String C_DETAILPAGE_INFORMATION_OTHERREASON = "c_detailpage_information_otherreason";
        //详情页联系派件快递员
        public static final String C_DETAILPAGE_COURIER = "c_detailpage_courier";
    }

    /**
     * The first two values spell homepae, so a prefix filter on c_homepage_ returns the other
     * thirteen of the fifteen values but not these two. c_homepage_scan and c_homepage_search_scan
     * both end in _scan.
     */
    public static class HomePageEvents {

        //首页列表空状态，登录（老用户）
        public static final String C_HOMEPAGE_NOLIST_LOGIN = "c_homepae_nolist_login";
        ////首页列表非空状态点击小头像登录
        public static final String C_HOMEPAGE_LIST_LOGIN = "c_homepae_list_login";
        ////“全部”Tab查看更多
        public static final String C_HOMEPAGE_ALL = "c_homepage_all";
        ////“未签收”Tab查看更多
        public static final String C_HOMEPAGE_UNRECEIVED = "c_homepage_unreceived";
        //“已签收”Tab查看更多
        public static final String C_HOMEPAGE_RECEIVED = "c_homepage_received";
        //首页查询栏扫一扫按钮
        public static final String C_HOMEPAGE_SCAN = "c_homepage_scan";
        //消息中心
        public static final String C_HOMEPAGE_MESSAGECENTER = "c_homepage_messagecenter";
        //搜索页扫一扫按钮
        public static final String C_HOMEPAGE_SEARCH_SCAN = "c_homepage_search_scan";
        //搜索页查询按钮
        public static final String C_HOMEPAGE_SEARCH_QUERYBUTTON = "c_homepage_search_querybutton";
        //搜索页修改运单公司
        public static final String C_HOMEPAGE_SEARCH_CHANGECOMPANY = "c_homepage_search_changecompany";
        //搜索页订阅
        public static final String C_HOMEPAGE_SEARCH_SUBSCRIBE = "c_homepage_search_subscribe";
        //搜索页清空搜索历史
        public static final String C_HOMEPAGE_SEARCH_CLEARALL = "c_homepage_search_clearall";
        //搜索页查看详情
        public static final String C_HOMEPAGE_SEARCH_DETAIL = "c_homepage_search_detail";
        //首页列表空状态导入excel
        public static final String C_HOMEPAGE_NOLIST_IMPORT = "c_homepage_nolist_import";
        //首页列表空状态首页点击查询TAB
        public static final String C_HOMEPAGE_NOLIST_QUERY = "c_homepage_nolist_query";

    }

    /**
     * Values start with s_price_inquire or c_price_inquire. s_price_inquire is a prefix of
     * s_price_inquire_result_detail, and c_price_inquire_result_list is a prefix of its _send
     * variant. The last field follows neither stem.
     */
    public static class PriceInquireEvents {
        //点击价格查询acton
        public static final String S_PRICE_INQUIRE = "s_price_inquire";
        //点击至某站
        public static final String C_PRICE_INQUIRE_DESTINATION_DONE = "c_price_inquire_destination_done";
        //点击价格列表某项
        public static final String C_PRICE_INQUIRE_RESULT_LIST = "c_price_inquire_result_list";
        //点击列表按钮
        public static final String C_PRICE_INQUIRE_RESULT_LIST_SEND = "c_price_inquire_result_list_send";
        //点击一键发件
        public static final String S_PRICE_INQUIRE_RESULT_DETAIL = "s_price_inquire_result_detail";
        //点击按键
        public static final String C_PRICE_INQUIRE_RESULT_DETAIL_SEND = "c_price_inquire_result_detail_send";

        /**
         * Declared here, but its value carries the c_app_querypage_time_ stem of two constants in
         * AppActionEvents. Moving it to another class would change only the Java path, not the
         * recorded text.
         */
        public static final String C_APP_QUERYPAGE_TIME_QUERYBUTTON = "c_app_querypage_time_querybutton";
    }

    /**
     * All five values start with home_insertion_ and differ only in the last word. A prefix filter
     * on home_insertion_ gathers the request, show, click, error and close events together.
     */
    public static class HomeInsertionEvents {
        /**
         * 这个资源位的请求曝光与点击都是在同一个页面触发，所以这里分开写表示区分事件性质
         */
        ///插屏广告曝光
        public static final String HOME_INSERTION_SHOW = "home_insertion_show";
        //插屏广告请求数据
        public static final String HOME_INSERTION_REQ = "home_insertion_req";
        //点击插屏项
        public static final String HOME_INSERTION_CLICK = "home_insertion_click";
        //插屏广告接口请求没有数据
        public static final String HOME_INSERTION_ERROR = "home_insertion_error";
        //插屏广告被关闭
        public static final String HOME_INSERTION_CLOSE = "home_insertion_close";
    }

    /**
     * orderpage_success_pop is the leading text of the notice and again values, and none of the
     * seven values has an s_ or c_ prefix. A contains("share_btn") test matches three of them: the
     * orderpage, sharepage and orderlist share buttons.
     */
    public static class OrderSuccessEvents {

        //分销下单成功弹窗
        public static final String ORDERPAGE_SUCCESS_POP = "orderpage_success_pop";
        //下单提交成功后推送授权曝光
        public static final String ORDERPAGE_SUCCESS_POP_NOTICE = "orderpage_success_pop_notice";
        //下单成功页再下一单
        public static final String ORDERPAGE_SUCCESS_POP_AGAIN = "orderpage_success_pop_again";
        //下单成功页分享
        public static final String ORDERPAGE_SHARE_BTN = "orderpage_share_btn";
        //分销分享页曝光
        public static final String SHAREPAGE_SHOW = "sharepage_show";
        //分销分享页分享
        public static final String SHAREPAGE_SHARE_BTN = "sharepage_share_btn";
        //分销分享下单页
        public static final String ORDERLIST_SHARE_BTN = "orderlist_share_btn";
    }

    /**
     * batch_query_uv is not a prefix of batch_query_result_uv. batch_query_ covers three of the
     * four values, and batch_scan_user_count is the exception.
     */
    public static class BatchQueryEvents {
        //批量查询页活跃用户数
        public static final String BATCH_QUERY_UV = "batch_query_uv";
        //批量查询结果页数
        public static final String BATCH_QUERY_RESULT_UV = "batch_query_result_uv";
        //批量查询统计扫码量
        public static final String BATCH_SCAN_USER_COUNT = "batch_scan_user_count";
        //批量查询统计导入量
        public static final String BATCH_QUERY_IMPORT_COUNT = "batch_query_import_count";
    }

    /**
     * These use the r_ and s_ app_openad_ stems; the c_ and e_ forms live in AppActionEvents. The
     * set with the app_openad_ stem is split across two classes by first letter.
     */
    public static class OpenAdEvents {
        // 这是资源位增加的曝光事件，响应请求接口的过程
        public static final String R_APP_OPENAD_REQUEST = "r_app_openad_request";
        // 这是资源位增加的曝光事件
        public static final String S_APP_OPENAD_ADEXPOSURE = "s_app_openad_adexposure";
        // 这是开屏广告加载成功的埋点事件
        public static final String S_APP_OPENAD_ADLOADED = "s_app_openad_adloaded";
    }

    /**
     * Nine of the fourteen values contain secondfloor; the two image values, s_two_level_close and
     * the two swipe values do not. C_SECONDFLOOR_SHARE is the leading text of four longer share
     * values, and a contains("like") test matches both like and unlike.
     */
    public static class SecondFloorEvents {
        // 开屏二楼图片bitmap加载成功
        public static final String S_IMAGE_SHOW = "s_image_show";
        // 开屏二楼图片bitmap点击
        public static final String C_IMAGE_CLICK = "c_image_click";
        // 开屏二楼曝光
        public static final String S_SECONDFLOOR = "s_secondfloor";
        // 开屏二楼倒计时结束
        public static final String S_TWO_LEVEL_CLOSE = "s_two_level_close";
        // 开屏二楼喜欢点击
        public static final String C_SECONDFLOOR_LIKE = "c_secondfloor_like";
        // 开屏二楼不喜欢点击
        public static final String C_SECONDFLOOR_UNLIKE = "c_secondfloor_unlike";
        // 开屏二楼下载图片点击
        public static final String C_SECONDFLOOR_DOWNLOAD = "c_secondfloor_download";
        // 开屏二楼分享点击
        public static final String C_SECONDFLOOR_SHARE = "c_secondfloor_share";
        // 开屏二楼分享到微信点击
        public static final String C_SECONDFLOOR_SHARE_CHAT = "c_secondfloor_share_chat";
        // 开屏二楼分享到朋友圈点击
        public static final String C_SECONDFLOOR_SHARE_PYQ = "c_secondfloor_share_pyq";
        // 开屏二楼分享到微信成功
        public static final String C_SECONDFLOOR_SHARE_CHAT_SUCCESS = "c_secondfloor_share_chat_success";
        // 开屏二楼分享到朋友圈成功
        public static final String C_SECONDFLOOR_SHARE_PYQ_SUCCESS = "c_secondfloor_share_pyq_success";
        // 开屏二楼左滑
        public static final String C_SWIPE_LEFT = "c_swipe_left";
        // 开屏二楼右滑
        public static final String C_SWIPE_RIGHT = "c_swipe_right";
    }

    /**
     * C_CONFIG_SERVICE_PREFIX ends in an underscore and yields a full name only once text is
     * appended: "c_config_service_" + "abc" gives c_config_service_abc. The other four values
     * begin with s_search_fragment_.
     */
    public static class SearchFragmentEvents {
        // 启动搜索页uv
        public static final String S_SEARCH_FRAGMENT_UV = "s_search_fragment_uv";
        // 关注配置的公众号
        public static final String C_CONFIG_SERVICE_PREFIX = "c_config_service_";
        // 关闭启动搜索页关注订阅
        public static final String S_SEARCH_FRAGMENT_SUBSCRIBE_CLOSE = "s_search_fragment_subscribe_close";
        // 启动搜索页关注订阅次数
        public static final String S_SEARCH_FRAGMENT_SUBSCRIBE_COUNT = "s_search_fragment_subscribe_count";
        // 启动搜索界面的喜欢点击次数
        public static final String S_SEARCH_FRAGMENT_LIKE_CLICK_COUNT = "s_search_fragment_like_click_count";
    }

    /**
     * s_clipboard_dialog is a prefix of both other values, so only an exact comparison separates
     * it from the _uv and _btn_query values.
     */
    public static class ClipboardEvents {
        // 首页剪切板弹窗uv
        public static final String S_CLIPBOARD_DIALOG_UV = "s_clipboard_dialog_uv";
        // 剪切板弹窗次数
        public static final String S_CLIPBOARD_DIALOG = "s_clipboard_dialog";
        // 点击剪切板查询弹窗查询按钮
        public static final String S_CLIPBOARD_DIALOG_BTN_QUERY = "s_clipboard_dialog_btn_query";
    }

    /**
     * This class and several below use one stem per class in the same slots, here kdbox:
     * s_<stem>_service_page, info_<stem>_sendman_write_done and so on. Nothing links them, so a
     * step added in one class does not appear in the others.
     */
    public static class KdboxEvents {
        // 快递盒寄件页
        public static final String S_KDBOX_SERVICE_PAGE = "s_kdbox_service_page";
        // 寄件人信息完成
        public static final String INFO_KDBOX_SENDMAN_WRITE_DONE = "info_kdbox_sendman_write_done";
        // 收件人信息完成
        public static final String INFO_KDBOX_RECMAN_WRITE_DONE = "info_kdbox_recman_write_done";
        // 完成寄件信息框
        public static final String INFO_KDBOX_WRITE_WEIGHT = "info_kdbox_write_weight";
        // 快递盒下单按钮
        public static final String C_KDBOX_ORDER_BTN = "c_kdbox_order_btn";
        // 快递盒下单完成
        public static final String INFO_KDBOX_ORDER_DONE = "info_kdbox_order_done";
        // 快递盒取消下单订单
        public static final String INFO_KDBOX_CANCEL_ORDER = "info_kdbox_cancel_order";
    }

    /**
     * Holds eight values: the seven-step layout of KdboxEvents plus info_global_order_payed, which
     * KdboxEvents does not have.
     */
    public static class GlobalServiceEvents {
        // 国际件寄件页
        public static final String S_GLOBAL_SERVICE_PAGE = "s_global_service_page";
        // 寄件人信息完成
        public static final String INFO_GLOBAL_SENDMAN_WRITE_DONE = "info_global_sendman_write_done";
        // 收件人信息完成
        public static final String INFO_GLOBAL_RECMAN_WRITE_DONE = "info_global_recman_write_done";
        // 完成寄件信息框
        public static final String INFO_GLOBAL_WRITE_WEIGHT = "info_global_write_weight";
        // 国际件下单按钮
        public static final String C_GLOBAL_ORDER_BTN = "c_global_order_btn";
        // 国际件下单完成
        public static final String INFO_GLOBAL_ORDER_DONE = "info_global_order_done";
        // 国际件完成支付
        public static final String INFO_GLOBAL_ORDER_PAYED = "info_global_order_payed";
        // 国际件取消下单订单
        public static final String INFO_GLOBAL_CANCEL_ORDER = "info_global_cancel_order";
    }

    /**
     * Matches GlobalServiceEvents step for step with tcjisong as the stem. For example,
     * info_tcjisong_order_payed parallels info_global_order_payed.
     */
    public static class TcjisongEvents {
        // 同城急送寄件页
        public static final String S_TCJISONG_SERVICE_PAGE = "s_tcjisong_service_page";
        // 寄件人信息完成
        public static final String INFO_TCJISONG_SENDMAN_WRITE_DONE = "info_tcjisong_sendman_write_done";
        // 收件人信息完成
        public static final String INFO_TCJISONG_RECMAN_WRITE_DONE = "info_tcjisong_recman_write_done";
        // 完成寄件信息框
        public static final String INFO_TCJISONG_WRITE_WEIGHT = "info_tcjisong_write_weight";
        // 同城急送下单按钮
        public static final String C_TCJISONG_ORDER_BTN = "c_tcjisong_order_btn";
        // 同城急送下单完成
        public static final String INFO_TCJISONG_ORDER_DONE = "info_tcjisong_order_done";
        // 同城急送完成支付
        public static final String INFO_TCJISONG_ORDER_PAYED = "info_tcjisong_order_payed";
        // 同城急送取消下单订单
        public static final String INFO_TCJISONG_CANCEL_ORDER = "info_tcjisong_cancel_order";
    }

    /**
     * Uses the same seven steps as KdboxEvents with jidajian as the stem, including the
     * write_weight value and no payed value.
     */
    public static class JidajianEvents {
        // 即搭件寄件页
        public static final String S_JIDAJIAN_SERVICE_PAGE = "s_jidajian_service_page";
        // 寄件人信息完成
        public static final String INFO_JIDAJIAN_SENDMAN_WRITE_DONE = "info_jidajian_sendman_write_done";
        // 收件人信息完成
        public static final String INFO_JIDAJIAN_RECMAN_WRITE_DONE = "info_jidajian_recman_write_done";
        // 完成寄件信息框
        public static final String INFO_JIDAJIAN_WRITE_WEIGHT = "info_jidajian_write_weight";
        // 即搭件下单按钮
        public static final String C_JIDAJIAN_ORDER_BTN = "c_jidajian_order_btn";
        // 即搭件下单完成
        public static final String INFO_JIDAJIAN_ORDER_DONE = "info_jidajian_order_done";
        // 即搭件取消下单订单
        public static final String INFO_JIDAJIAN_CANCEL_ORDER = "info_jidajian_cancel_order";
    }

    /**
     * In place of the write_weight step of KdboxEvents it has info_zhuanshu_choose_brand. The
     * other six values follow the same stem pattern.
     */
    public static class ZhuanshuEvents {
        // 专属管家寄件页
        public static final String S_ZHUANSHU_SERVICE_PAGE = "s_zhuanshu_service_page";
        // 寄件人信息完成
        public static final String INFO_ZHUANSHU_SENDMAN_WRITE_DONE = "info_zhuanshu_sendman_write_done";
        // 收件人信息完成
        public static final String INFO_ZHUANSHU_RECMAN_WRITE_DONE = "info_zhuanshu_recman_write_done";
        // 选择快递品牌
        public static final String INFO_ZHUANSHU_CHOOSE_BRAND = "info_zhuanshu_choose_brand";
        // 专属管家下单按钮
        public static final String C_ZHUANSHU_ORDER_BTN = "c_zhuanshu_order_btn";
        // 专属管家下单完成
        public static final String INFO_ZHUANSHU_ORDER_DONE = "info_zhuanshu_order_done";
        // 专属管家取消下单订单
        public static final String INFO_ZHUANSHU_CANCEL_ORDER = "info_zhuanshu_cancel_order";
    }

    /**
     * Differs from the service-page classes: c_batch_btn has nothing after batch, and the brand
     * value info_batch_jikuaidi_choose_brand contains jikuaidi_choose_brand. A contains test on
     * that text also matches INFO_JIKUAIDI_CHOOSE_BRAND below.
     */
    public static class BatchEvents {
        // 批量寄件按钮
        public static final String C_BATCH_BTN = "c_batch_btn";
        // 批量寄件页面
        public static final String S_BATCH_SERVICE_PAGE = "s_batch_service_page";
        // 选择快递品牌
        public static final String INFO_BATCH_JIKUAIDI_CHOOSE_BRAND = "info_batch_jikuaidi_choose_brand";
        // 批量寄件下单按钮
        public static final String C_BATCH_ORDER_BTN = "c_batch_order_btn";
        // 批量寄件下单完成
        public static final String INFO_BATCH_ORDER_DONE = "info_batch_order_done";
    }

    /**
     * Follows the ZhuanshuEvents layout with jikuaidi as the stem, plus c_jikuaidi_price_inquire.
     * That value contains price_inquire like the PriceInquireEvents values, but not their
     * c_price_inquire_ prefix.
     */
    public static class JikuaidiEvents {
        public @interface ChannelTag {
            /**
             * Referenced as JikuaidiEvents.ChannelTag.youxuanChannel. The value is lowercase, and
             * String.equals is case-sensitive, so Youxuan would not match.
             */
            String youxuanChannel = "youxuan";
            /**
             * Unlike the event names in this file, this value is a plain word with no prefix or
             * underscore. Compare against the field, not a retyped literal.
             */
            String officialChannel = "official";
        }
        // 即快递寄件页面
        public static final String S_JIKUAIDI_SERVICE_PAGE = "s_jikuaidi_service_page";
        // 寄件人信息完成
        public static final String INFO_JIKUAIDI_SENDMAN_WRITE_DONE = "info_jikuaidi_sendman_write_done";
        // 收件人信息完成
        public static final String INFO_JIKUAIDI_RECMAN_WRITE_DONE = "info_jikuaidi_recman_write_done";
        // 选择快递品牌
        public static final String INFO_JIKUAIDI_CHOOSE_BRAND = "info_jikuaidi_choose_brand";
        // 即快递下单按钮
        public static final String C_JIKUAIDI_ORDER_BTN = "c_jikuaidi_order_btn";
        // 即快递下单完成
        public static final String INFO_JIKUAIDI_ORDER_DONE = "info_jikuaidi_order_done";
        // 即快递取消下单订单
        public static final String INFO_JIKUAIDI_CANCEL_ORDER = "info_jikuaidi_cancel_order";
        // 即快递价格查询
        public static final String C_JIKUAIDI_PRICE_INQUIRE = "c_jikuaidi_price_inquire";
    }
}
