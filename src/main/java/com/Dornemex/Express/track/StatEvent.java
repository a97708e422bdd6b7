/*
 * Holds analytics event keys as static string fields grouped in nested classes, and has no
 * behavior of its own. Callers read a field such as StatEvent.AppClickEvent.homeSearch and pass
 * the string to their reporting code. AppPageEvent and AppClickEvent cover app-wide keys. The
 * service classes repeat one set of field names (servicePage, orderButton, orderDone and so on),
 * each with a different service token inside its values. Two keys are incomplete templates that
 * callers must finish, and DispatchEvent adds a @StringDef for brand property values.
 */
package com.Dornemex.Express.track;

import androidx.annotation.StringDef;

/**
 * 自定义埋点事件结构 用于方便查找相关事件位置
 */

public class StatEvent {

    /**
     * Most values here begin with s_, but homePanel and detailBannerAd begin with all_, so code
     * that filters by prefix cannot assume one prefix for this whole class.
     */
    public static class AppPageEvent {
        /**
         * openAdPage, splashGdt and guideHomeShow share the same trailing note, but they are three
         * distinct strings and report separately.
         */
        public static final String openAdPage = "s_app_openpage_ad";// e 开屏广告
        public static final String splashGdt = "s_app_splash_gdt";// e 开屏广告
        /**
         * The value keeps its capital G; keys compared with equals must match case exactly.
         */
        public static final String guideHomeShow = "s_Guidehome_show";// e 开屏广告
        public static final String homePanel = "all_homepage_pannel"; //h 首页广告
        public static final String detailTopAd = "s_app_detailpage_topad";// e 详情页-顶部广告
        public static final String detailBottomAd = "s_app_detailpage_bottomad";// s 详情页-底部广告
        public static final String detailPage = "s_app_detailpage";// s 详情页
        /**
         * Unlike most neighbours, sendPage has no app_ segment after s_, so a search for "s_app_"
         * does not find it.
         */
        public static final String sendPage = "s_send_page";// 寄件页
        public static final String detailBannerAd = "all_detailpage_banner";// e 详情页-banner广告
        public static final String queryPage = "s_app_querypage";// s 查询页
        public static final String courierListPage = "s_app_courierlistpage";// s 选择在线寄件（快递员列表页）
        public static final String myPage = "s_app_mypage";// s 我的页面
        /**
         * Both urgent-delivery keys start with "s_app_urgentdelivery_" and differ only in the tab
         * or orderpage suffix.
         */
        public static final String urgentDeliveryTab = "s_app_urgentdelivery_tab";// 急速版 tab
        public static final String urgentDeliveryOrderPage = "s_app_urgentdelivery_orderpage";// 急速版 寄件界面
        public static final String timePage = "s_app_timepage";//s 时效查询
                      /**
                       * The deeper indentation only groups these fields visually under
                       * courierListPage; they are ordinary members of AppPageEvent. Each value is
                       * "s_app_courierlistpage" plus a suffix such as _courier or _phone.
                       */
                      public static final String courierListCourier = "s_app_courierlistpage_courier";//有快递员的快递员列表页
                      public static final String courierListNoCourier = "s_app_courierlistpage_nocourier";//无快递员的快递员列表页
                      public static final String courierListPhone = "s_app_courierlistpage_phone";//联系方式弹窗
               public static final String orderPage = "s_app_orderpage";// s 主动寄件页面
               public static final String homePage = "s_app_homepage";//  首页
                      /**
                       * The four home tab keys are homePage's value "s_app_homepage" plus _all,
                       * _unreceived, _received or _abnormal. homeFunctionBar further down shares
                       * the same base.
                       */
                      public static final String homeAll = "s_app_homepage_all";//s 首页全部快递tab
                      public static final String homeUnreceived = "s_app_homepage_unreceived";//s 首页待取件tab
                      public static final String homeReceived = "s_app_homepage_received";//s 首页已签收tab
                      public static final String homeAbnormal = "s_app_homepage_abnormal";//s 首页异常件tab
               /**
                * The best-choose and nearby variants also start with "s_app_courierlistpage", so
                * in this class a prefix match on that string catches eight keys, courierListPage
                * included.
                */
               public static final String courierListBestChoose = "s_app_courierlistpage_bestchoose";//h 精选快递员
                      public static final String courierListBestChooseWithCourier = "s_app_courierlistpage_bestchoose_withcourier";//h 精选快递员(有快递员)
                      public static final String courierListBestChooseAll = "s_app_courierlistpage_bestchoose_all";//h 精选快递员(全部)
                      public static final String courierListNearby = "s_app_courierlistpage_couriernearby";//h 附近快递员
               /**
                * orderDetailCourier, orderDetailNoCourier, orderDetailBestChoose and
                * orderDetailRemindNewYear all extend "s_app_orderdetailpage_".
                */
               public static final String orderDetailCourier = "s_app_orderdetailpage_courier";//s 寄件状态(有快递员)
               public static final String orderDetailNoCourier = "s_app_orderdetailpage_nocourier";//s 寄件状态(无快递员)
               public static final String orderDetailBestChoose = "s_app_orderdetailpage_bestchoose";//h 操作引导寄件有快递员广告
               public static final String orderDetailRemindNewYear = "s_app_orderdetailpage_remind_newyear";//h 顺丰代取件到家
               public static final String shunfenNumber = "s_app_shunfen_number";//h 顺丰代取件微信编号
               public static final String updatePage = "s_app_update";// s 升级页

               public static final String fastLoginPage = "s_app_fastloginpage";//快捷登录
               public static final String homeFunctionBar = "s_app_homepage_function_bar";//首页 功能位
    }

    /**
     * Most values here begin with c_. wechatPay, wechatPaySuccess, the five filter keys,
     * timeOrderSucceed, sendOnlineFilterComplex and batchScanAmount begin with info_, while
     * openAdError and splashGdtError begin with e_, so grouping by class and grouping by prefix
     * give different sets.
     */
    public static class AppClickEvent {
        public static final String wechatPay = "info_c_app_order_wechatpay";
        public static final String wechatPaySuccess = "info_c_app_order_wechatpay_paysuccess";
        /**
         * filterOrder, filterPraise, filterExpress, filterHeavy and filterInternational share
         * "info_app_sendonlinepage_filter_" and differ only in the last token.
         * sendOnlineFilterComplex further down uses the same prefix with _complex.
         */
        public static final String filterOrder = "info_app_sendonlinepage_filter_order";
        public static final String filterPraise = "info_app_sendonlinepage_filter_praise";
        public static final String filterExpress = "info_app_sendonlinepage_filter_express";
        public static final String filterHeavy = "info_app_sendonlinepage_filter_heavy";
        public static final String filterInternational = "info_app_sendonlinepage_filter_International";
        public static final String openAdDetail = "c_app_openad_detail";// s 开屏广告
        public static final String openAdSkip = "c_app_openad_skip";// s 开屏广告
        public static final String openAdError = "e_app_openad_error";// e 开屏广告错误
        public static final String homeRefresh = "c_app_homepage_refresh";// s 首页刷新
        public static final String homeTurnPage = "c_app_homepage_turnpage";// s 首页筛选翻页
                             /**
                              * homeNoListImport and homeNoListScanBarcode are static but not
                              * final, so they are not compile-time constants: they cannot be
                              * switch case labels or annotation values, and any code can reassign
                              * them.
                              */
                             public static String homeNoListImport = "c_app_homepage_nolist_import";// s 首页无列表导入按钮
                             public static String homeNoListScanBarcode = "c_app_homepage_nolist_scan_barcode";// s 首页无列表扫条形码按钮
        /**
         * The indented bulk-manage keys are homeBulkManage's value "c_app_homepage_bulkmanage"
         * plus _cancel, _checkall or _notice.
         */
        public static final String homeBulkManage = "c_app_homepage_bulkmanage";// s 首页批量管理
                             public static final String homeBulkManageCancel = "c_app_homepage_bulkmanage_cancel";// s 首页批量管理取消
                             public static final String homeBulkManageCheckAll = "c_app_homepage_bulkmanage_checkall";// s 首页批量管理全选
                             public static final String homeBulkManageNotice = "c_app_homepage_bulkmanage_notice";// s 首页批量管理通知
        public static final String homeWaybillDetail = "c_app_homepage_waybill_detail";// s 首页运单信息
        /**
         * homeWaybillOperation's value is a prefix of the four indented keys (_top, _delete,
         * _note, _share), so a startsWith check on it matches all five.
         */
        public static final String homeWaybillOperation = "c_app_homepage_waybill_operation";// s 首页运单操作
                             public static final String homeWaybillOperationTop = "c_app_homepage_waybill_operation_top";// s 首页运单置顶
                             public static final String homeWaybillOperationDelete = "c_app_homepage_waybill_operation_delete";// s 首页运单删除
                             public static final String homeWaybillOperationNote = "c_app_homepage_waybill_operation_note";// s 首页运单备注
                             public static final String homeWaybillOperationShare = "c_app_homepage_waybill_operation_share";// s 首页运单分享
        /**
         * Three screens (homepage, courierlist, orderdetail) each get a _popup_detail and a
         * _popup_close key, six in all, and each screen token appears only in its own pair.
         */
        public static final String homePopupDetail = "c_app_homepage_popup_detail";// s 首页浮窗查看快递
        public static final String homePopupClose = "c_app_homepage_popup_close";// s 首页浮窗关闭
        public static final String courierListPopupDetail = "c_app_courierlist_popup_detail";// s 快递员列表-浮窗查看快递
        public static final String courierListPopupClose = "c_app_courierlist_popup_close";// s 快递员列表-浮窗关闭
        public static final String orderDetailPopupDetail = "c_app_orderdetail_popup_detail";// s 订单详情-浮窗查看快递
        public static final String orderDetailPopupClose = "c_app_orderdetail_popup_close";// s 订单详情-浮窗关闭
        /**
         * This field has the same name as AppPageEvent.splashGdt but a different value,
         * "c_app_splash_gdt" against "s_app_splash_gdt". splashGdtError reuses the same tail with
         * an e_ prefix, so the three keys stay distinct.
         */
        public static final String splashGdt = "c_app_splash_gdt";// s 广点通出现
        public static final String splashGdtError = "e_app_splash_gdt";// e 广点通错误
        /**
         * This key is a pattern with a {0} slot rather than a finished key:
         * MessageFormat.format(guidePageClick, 3) gives "c_Guidepage_3_click". Sending it
         * unformatted reports the literal braces.
         */
        public static final String guidePageClick = "c_Guidepage_{0}_click";// s 引导页 点击
        public static final String sendPageServiceEntry = "c_send_page_service_entry";// 寄件页服务入口
        /**
         * orderDetailHelp through myCourier share the non-final form noted above, as do
         * homeFastIcon, orderStatusDetails, orderStatusComplaint and orderStatusComplaintProgress
         * further down.
         */
        public static String orderDetailHelp = "c_app_orderdetailpage_help";// s 订单信息页获取帮助
        public static String helpCenterComplaint = "c_app_orderdetailpage_helpcenter_comlaint";// s 帮助中心投诉
        public static String helpCenterOnlineService = "c_app_orderdetailpage_helpcenter_onlineservice";// s 帮助中心联系在线客服 跳轉在線客服
        public static String helpCenterComplaintSchedule = "c_app_orderdetailpage_helpcenter_comlaint_schedule";// s 帮助中心 投诉进度，进入新的页面
        public static String helpCenterComplaintCancel = "c_app_orderdetailpage_helpcenter_comlaint_cancel";// s 帮助中心 撤销投诉，有弹窗
        public static String myCourier = "c_app_mypage_my_courier";// s 我的快递员
        public static final String queryNoteInput = "c_app_querypage_imput_note";// s 手机号查询 进入页面是否输入了手机号 执行了几次查询
        public static final String orderListInvoice = "c_app_orderpage_orderlist_invoice";// s 选择寄件方式/所用金额点击 发票支持 浮窗 我知道了
        public static String homeFastIcon = "c_app_homepage_fasticon";// c 首页 快递单号  点击能直接进入快递无忧页面
        public static final String detailHelpCompany = "c_app_detailpage_help_company";//h 详情页 顶部广告的跳转记录
        public static final String detailSequence = "c_app_detailpage_sequence";//详情页顶部广告或者banner底部广告的显示顺序
        public static final String urgentLoginByPhone = "c_app_urgentdelivery_loginbyphone";//手机号登录
        /**
         * detailBottomAdOpen, detailBottomAdClose and detailTopRightAdOpen share
         * "c_app_detailpage_ad_", followed by a position and an action.
         */
        public static final String detailBottomAdOpen = "c_app_detailpage_ad_bottom_open";//底部广告点击打开
        public static final String detailBottomAdClose = "c_app_detailpage_ad_bottom_close";//底部广告点击关闭
        public static final String detailTopRightAdOpen = "c_app_detailpage_ad_toprightcorner_open";//顶部广告-右上角-点击打开
        public static final String detailCourierCall = "c_app_detailpage_courier_call";//快递员打电话
        public static final String detailCourierSend = "c_app_detailpage_courier_send";//快递员寄件
        public static final String detailChangeCompany = "c_app_detailpage_change_company";//更换快递公司
        public static final String detailMoreOperation = "c_app_detailpage_moreoperation";//更多操作
        /**
         * The three operation keys extend "c_app_detailpage_operation_". detailMoreOperation uses
         * "moreoperation" instead, so it is not caught by that prefix.
         */
        public static final String detailOperationDelete = "c_app_detailpage_operation_delete";//更多操作-删除
        public static final String detailOperationTop = "c_app_detailpage_operation_top";//更多操作-置顶
        public static final String detailOperationUnsign = "c_app_detailpage_operation_unsign";//更多操作-设置代签收
        /**
         * detailHelp's value is a prefix of detailHelpCompany's value, so a startsWith check on it
         * also matches that key.
         */
        public static final String detailHelp = "c_app_detailpage_help";//获取帮助
        /**
         * detailNote's value is a prefix of the four note keys below. detailNoteCopy's value
         * "c_app_detailpage_note_copy" is itself a prefix of detailNoteCopyAll's value, so an
         * exact equals check is needed to tell the copy keys apart.
         */
        public static final String detailNote = "c_app_detailpage_note";//备注
        public static final String detailNoteCopy = "c_app_detailpage_note_copy";//备注-复制
        public static final String detailNoteCopyAll = "c_app_detailpage_note_copyall";//备注-复制全部
        public static final String detailNoteCall = "c_app_detailpage_note_call";//手机号打电话
        public static final String detailNoteEditor = "c_app_detailpage_note_editor";//编辑备注
        public static final String homeSearch = "c_app_homepage_search";//首页-搜索
        /**
         * queryInputType, queryInputCompanyChoose, queryInputScan and queryInputTime share
         * "c_app_querypage_input_".
         */
        public static final String queryInputType = "c_app_querypage_input_type";//输入框-输入单号
        public static final String queryInputCompanyChoose = "c_app_querypage_input_company_choose";//输入框-选择公司
        public static final String queryInputScan = "c_app_querypage_input_scan";//输入框-二维码扫描
        public static final String queryInputTime = "c_app_querypage_input_time";//输入框-时效查询
        public static final String orderListSearch = "c_app_orderpage_orderlist_search";//主动寄件页-订单列表搜索
        public static final String orderListDetail = "c_app_orderpage_orderlist_detail";//主动寄件页-查询物流详情
        /**
         * The order-card keys, including orderCardDelete further down, share
         * "c_app_orderpage_ordercard_" and end in the action name.
         */
        public static final String orderCardShare = "c_app_orderpage_ordercard_share";//分享
        public static final String orderCardPay = "c_app_orderpage_ordercard_pay";//微信支付
        public static final String orderCardCancel = "c_app_orderpage_ordercard_cancle";//取消订单
        public static final String orderCardSendAgain = "c_app_orderpage_ordercard_sendagain";//再次寄件
        public static final String myAddressAdd = "c_app_mypage_address_add";//地址-添加常用地址
        public static final String myAddressEdit = "c_app_mypage_address_edit";//地址-编辑地址
        public static final String myAddressCopy = "c_app_mypage_address_copy";//地址-复制地址
        public static final String myAddressShare = "c_app_mypage_address_share";//地址-分享地址
        public static final String myAddressDelete = "c_app_mypage_address_delete";//地址-删除地址
        /**
         * myRecycleBin's value is a prefix of the recover and delete keys.
         */
        public static final String myRecycleBin = "c_app_mypage_recyclebin";//回收站-查看回收站
        public static final String myRecycleBinRecover = "c_app_mypage_recyclebin_recover";//回收站-查看回收站-恢复
        public static final String myRecycleBinDelete = "c_app_mypage_recyclebin_delete";//回收站-查看回收站-彻底删除
        public static final String myFrequentlyUsed = "c_app_mypage_frequentlyused";//常用快递公司
        public static final String myContacts = "c_app_mypage_contacts";//手机联系人
        public static final String myHelp = "c_app_mypage_help";//获取帮助
        public static final String mySet = "c_app_mypage_set";//设置
        public static final String myAboutUs = "c_app_mypage_aboutus";//关于我们
        public static final String addressBulkManage = "c_app_mupage_address_bulkmanage";//地址-批量管理
        public static final String sendOnlineItem = "c_app_sendonlinepage_item";//在线寄件快递员列表item
        /**
         * This is not a complete key. Callers append a company token, so "c_app_sendofflinepage_"
         * + "abc" gives "c_app_sendofflinepage_abc". sendOfflineLeaveMessage starts with the same
         * prefix, so the token "leavemessage" would produce that existing key.
         */
        public static final String sendOfflinePrefix = "c_app_sendofflinepage_";//在线寄件快递员列表item,公司字段 例如：jsd代表极速达
        public static final String sendOfflineLeaveMessage = "c_app_sendofflinepage_leavemessage";//在线寄件留言
        /**
         * timeQueryButton, timeResult and timeStation share "c_app_querypage_time_".
         * timeOrderSucceed uses info_ and a different segment.
         */
        public static final String timeQueryButton = "c_app_querypage_time_querybutton";//添加/修改时效-点击查询
        public static final String timeResult = "c_app_querypage_time_result";//时效结果
        public static final String timeStation = "c_app_querypage_time_station";//网点查询
        public static final String timeOrderSucceed = "info_app_time_ordersucceed";//预估下单成功
        public static final String orderInfoHelp = "c_app_orderdetailpage_orderinformation_help";//获取帮助
        public static final String sendOnlineAddTelephone = "c_app_sendonlinepage_add_telephone";//在线寄件增加电话
        public static final String myUnbind = "c_app_mypage_unbind";//解除绑定
        public static final String sendOnlineCourierFilter = "c_app_sendonlinepage_courier_filter";//快递员列表-筛选
        public static final String sendOnlineFilterComplex = "info_app_sendonlinepage_filter_complex";//取消筛选
        /**
         * orderCardDelete and orderStatusDelete carry the same note but have different values, so
         * deletions from the two pages are counted apart.
         */
        public static final String orderCardDelete = "c_app_orderpage_ordercard_delete";//删除运单
        public static final String orderStatusDelete = "c_app_orderdetailpage_orderstatus_delete";//删除运单
        /**
         * The order-status keys share "c_app_orderdetailpage_orderstatus_". orderStatusComplaint
         * is a prefix of orderStatusComplaintProgress, and orderStatusPay is a prefix of
         * orderStatusPaySuccess.
         */
        public static final String orderStatusCall = "c_app_orderdetailpage_orderstatus_call";//电话
        public static String orderStatusDetails = "c_app_orderdetailpage_orderstatus_details";//查看详情
        public static final String orderStatusSendAgain = "c_app_orderdetailpage_orderstatus_sendagain";//重新寄件
        public static String orderStatusComplaint = "c_app_orderdetailpage_orderstatus_complaint";//投诉
        public static String orderStatusComplaintProgress = "c_app_orderdetailpage_orderstatus_complaint_progress";//查看投诉进度
        public static final String orderStatusPay = "c_app_orderdetailpage_orderstatus_pay";//微信支付
        public static final String orderStatusPaySuccess = "c_app_orderdetailpage_orderstatus_paysuccess";//微信支付成功
        public static final String orderInfoComment = "c_app_orderdetailpage_orderinformation_comment";//评价
        public static final String orderInfoCall = "c_app_orderdetailpage_orderinformation_call";//电话
        /**
         * Single-scan keys share "c_app_scanpage_scan_" and continuous-scan keys share
         * "c_app_scanpage_batchscan_". batchScanAmount is the only scan key here starting with
         * info_.
         */
        public static final String scanUploadPic = "c_app_scanpage_scan_uploadpic";//	单次扫描-上传相册
        public static final String scanBatch = "c_app_scanpage_scan_batchscan";//	单次扫描-连续扫描
        public static final String scanSendByPic = "c_app_scanpage_scan_sendbypic";//	单次扫描-照片寄件
        public static final String scanFlashlight = "c_app_scanpage_scan_flashlight";//	单次扫描-闪光灯
        public static final String batchScanNext = "c_app_scanpage_batchscan_next";//	连续扫描-开始寄件
        public static final String batchScanDelete = "c_app_scanpage_batchscan_delete";//	连续扫描-删除
        public static final String batchScanFlashlight = "c_app_scanpage_batchscan_flashlight";//	连续扫描-闪光灯
        public static final String batchScanAmount = "info_app_scanpage_batchscan_amount";//	连续扫描-订单数量
        public static final String myInformation = "c_app_mypage_myinformation";//	我的信息
        public static final String myOperation = "c_app_mypage_operation";//	运单操作历史
        /**
         * myCoupons' value is a prefix of myCouponsUse's value.
         */
        public static final String myIntegra = "c_app_mypage_integra";//	我的积分
        public static final String myCoupons = "c_app_mypage_coupons";//	我的优惠券
        public static final String myCouponsUse = "c_app_mypage_coupons_use";//	我的优惠券 使用优惠券
        public static final String myImport = "c_app_mypage_import";//	导入列表
        /**
         * myAddress's value is a prefix of eight other keys here (add, edit, copy, share, delete,
         * search, recipients, sender), so prefix matching on it is not specific to this key.
         */
        public static final String myAddress = "c_app_mypage_address";//	我的常用地址
        public static final String myAddressSearch = "c_app_mypage_address_search";//	我的常用地址搜索
        public static final String myAddressRecipients = "c_app_mypage_address_recipients";//	我的常用地址收件人tab
        public static final String myAddressSender = "c_app_mypage_address_sender";//	我的常用地址寄件人tab
    }

    /*极速版*/
    public static class ZhuanshuEvent {
        /**
         * Every value in ZhuanshuEvent contains zhuanshu, and the same seven field names recur in
         * DispatchEvent, so callers must qualify them: ZhuanshuEvent.orderDone is
         * "info_zhuanshu_order_done", while DispatchEvent.orderDone is "info_jikuaidi_order_done".
         */
        public static final String servicePage = "s_zhuanshu_service_page";//s 智能极速版-服务页浏览
        public static final String sendmanWriteDone = "info_zhuanshu_sendman_write_done";//info 智能极速版-完成填写发件人信息
        public static final String recmanWriteDone = "info_zhuanshu_recman_write_done";//info 完成输入到寄件信息
        public static final String chooseBrand = "info_zhuanshu_choose_brand";//info 智能极速版-选择品牌浏览
        public static final String orderButton = "c_zhuanshu_order_btn";//c 智能极速版-点击寄件
        public static final String orderDone = "info_zhuanshu_order_done";//info 完成一次极速版寄件
        public static final String cancelOrder = "info_zhuanshu_cancel_order";//info 智能极速版取消寄件

    }

    /*优选快递*/
    public static class DispatchEvent {
        /**
         * In each service class, servicePage starts with s_ and orderButton starts with c_, as
         * does BatchEvent.batchButton. Every other value starts with info_.
         */
        public static final String servicePage = "s_jikuaidi_service_page";//s 进入优选快递页面
        public static final String sendmanWriteDone = "info_jikuaidi_sendman_write_done";//info 完成输入到寄件信息
        public static final String recmanWriteDone = "info_jikuaidi_recman_write_done";//info 完成输入到寄件信息
        public static final String chooseBrand = "info_jikuaidi_choose_brand";//info 选择品牌
        public static final String orderButton = "c_jikuaidi_order_btn";//c 点击寄件
        public static final String orderDone = "info_jikuaidi_order_done";//info 完成一次寄件
        public static final String cancelOrder = "info_jikuaidi_cancel_order";//info 取消寄件

        /**
         * 品牌性质
         */
        @StringDef({DispatchEvent.BrandProperty.YOUXUAN, DispatchEvent.BrandProperty.OFFICIAL})
        public @interface BrandProperty {
            // Fields of an @interface are implicitly public static final. The @StringDef lets lint
            // flag a BrandProperty-annotated argument that is not one of these two strings, with
            // no run-time check.
            String YOUXUAN = "youxuan";
            String OFFICIAL = "official";
        }
    }

    /*批量管理*/
    public static class BatchEvent {

        /**
         * BatchEvent has only five keys, and chooseBrand's value embeds jikuaidi after batch_, so
         * a search for that token also returns it alongside DispatchEvent's keys.
         */
        public static final String servicePage = "s_batch_service_page";//s 进入批量寄件页面
        public static final String chooseBrand = "info_batch_jikuaidi_choose_brand";//info 选择快递
        public static final String orderButton = "c_batch_order_btn";//c 点击寄件
        public static final String orderDone = "info_batch_order_done";//info 完成一次寄件
        public static final String batchButton = "c_batch_btn";//c 进入 选择寄件方式 的页面的next

    }

    /*国际项目*/
    public static class GlobalEvent {
        /**
         * GlobalEvent adds writeWeight and orderPayed to the common set, for eight keys, each
         * containing global.
         */
        public static final String servicePage = "s_global_service_page";//s 进入国际项目页面
        public static final String sendmanWriteDone = "info_global_sendman_write_done";//info 国际项目完成寄件人信息填写
        public static final String recmanWriteDone = "info_global_recman_write_done";//info 国际项目完成收件人信息填写
        public static final String writeWeight = "info_global_write_weight";//info 国际项目填写重量
        public static final String orderButton = "c_global_order_btn";//c 国际项目点击寄件
        public static final String orderDone = "info_global_order_done";//info 国际项目订单状态的产生
        public static final String orderPayed = "info_global_order_payed";//info 国际项目订单状态为已支付
        public static final String cancelOrder = "info_global_cancel_order";//info 国际项目取消寄件
    }


    /*即达件*/
    public static class JidajianEvent {
        /**
         * JidajianEvent has seven keys with the jidajian token: writeWeight but no orderPayed.
         */
        public static final String servicePage = "s_jidajian_service_page";//s 进入即达件页面
        public static final String sendmanWriteDone = "info_jidajian_sendman_write_done";//info 即达件完成寄件人信息填写
        public static final String recmanWriteDone = "info_jidajian_recman_write_done";//info 即达件完成收件人信息填写
        public static final String writeWeight = "info_jidajian_write_weight";//info 即达件填写重量
        public static final String orderButton = "c_jidajian_order_btn";//c 即达件寄件按钮点击
        public static final String orderDone = "info_jidajian_order_done";//info 即达件订单状态的产生
        public static final String cancelOrder = "info_jidajian_cancel_order";//info 即达件取消寄件
    }


    /*同城极速版*/
    public static class TcjisongEvent {
        /**
         * TcjisongEvent uses the same eight field names as GlobalEvent, with tcjisong in each
         * value.
         */
        public static final String servicePage = "s_tcjisong_service_page";//s 进入同城极速版页面
        public static final String sendmanWriteDone = "info_tcjisong_sendman_write_done";//info 同城极速版完成寄件人信息填写
        public static final String recmanWriteDone = "info_tcjisong_recman_write_done";//info 同城极速版完成收件人信息填写
        public static final String writeWeight = "info_tcjisong_write_weight";//info 同城极速版完成填写重量
        public static final String orderButton = "c_tcjisong_order_btn";//c 同城极速版点击寄件
        public static final String orderDone = "info_tcjisong_order_done";//info 同城极速版订单状态的产生
        public static final String orderPayed = "info_tcjisong_order_payed";//info 同城极速版订单状态为已支付
        public static final String cancelOrder = "info_tcjisong_cancel_order";//info 同城极速版取消寄件
    }


    /*快递柜*/
    public static class KdboxEvent {
        /**
         * KdboxEvent mirrors JidajianEvent's seven names with the kdbox token, so
         * KdboxEvent.orderPayed does not exist and would not compile.
         */
        public static final String servicePage = "s_kdbox_service_page";//s 进入服务页面
        public static final String sendmanWriteDone = "info_kdbox_sendman_write_done";//info 完成寄件人信息填写
        public static final String recmanWriteDone = "info_kdbox_recman_write_done";//info 完成收件人信息填写
        public static final String writeWeight = "info_kdbox_write_weight";//info 填写重量
        public static final String orderButton = "c_kdbox_order_btn";//c 点击寄件
        public static final String orderDone = "info_kdbox_order_done";//info 订单状态的产生
        public static final String cancelOrder = "info_kdbox_cancel_order";//info 取消寄件
    }

}
