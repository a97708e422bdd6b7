package com.Dornemex.Express.module.ordertype;

/**
 * Order types as the server sends them: the int "type"/"orderType" of an order (list rows, order
 * details, messages), the cancel-order type string sent with cancelOrderReasonList, and the payway,
 * payment, paystatus, tabId and role strings the order screens test.
 *
 * The int codes follow order.type.OrderTypes.OrderTypeCodes (the app's own list of order service
 * types) and the cancel strings follow OrderTypes.serviceTypeName. Codes marked "not known" are
 * not named anywhere in the sources; they are chosen here only to be distinct from each other and
 * from the known codes, because callers only compare them and branch on them.
 */
public class OrderType {

    // ---- int order type codes ----
    /** 普通单：快递员市场（开放市场/专属快递员）订单 */
    public static final int MARKET = 0;
    /** 智能方舱（快递柜） */
    public static final int CABINET = 1;
    /** 普通官网 */
    public static final int OFFICIAL = 2;
    /** 官网上门揽件 */
    public static final int OFFICIAL_PICKUP = 3;
    /** 同城（顺丰同城） */
    public static final int CITY_SEND_SF = 5;
    /** 调度单 */
    public static final int DISPATCH = 6;
    /** 供应商指派 */
    public static final int SUPPLIER_ASSIGN = 7;
    /** 下单去寄件（到站寄） */
    public static final int ARRIVE_STATION = 8;
    /** 逆向订单 */
    public static final int REVERSE = 10;
    /** 国际订单（全球寄） */
    public static final int GLOBAL = 11;
    /** 新版同城（达达） */
    public static final int CITY_SEND_DADA = 12;
    /** 扫码指派 */
    public static final int SCAN_ASSIGN = 16;
    /** 扫码指派-上门取件 */
    public static final int SCAN_ASSIGN_PICKUP = 17;
    /** 新版同城-平台发单 */
    public static final int CITY_SEND_PLATFORM = 18;
    /** 平台直接寄件-自营官网 */
    public static final int DIRECT = 26;
    /** 平台寄件，点到点寄件 */
    public static final int PLATFORM = 27;
    /** 商城寄件下单（品牌：京东、顺丰速运、顺丰快运）；which code is which brand is not known */
    public static final int BRAND_JD = 28;
    public static final int BRAND_SFSY = 29;
    public static final int BRAND_SFKY = 30;
    /** 新版同城-调度单 */
    public static final int CITY_SEND_DISPATCH = 75;

    // Not known: chosen distinct values (see class comment).
    /** 心愿送 */
    public static final int WISH_SENT = 4;
    /** 德邦大件 */
    public static final int BIG_SENT = 9;
    /** 鲜递（生鲜冷运） */
    public static final int FRESH = 13;
    /** 小程序订单 */
    public static final int MINI_PROGRAM = 14;
    /** 专属（指定）快递员订单 */
    public static final int SPECIAL_COURIER = 15;
    /** 个人寄件（个人支付） */
    public static final int PERSONAL = 19;
    /** 在线支付的市场单 */
    public static final int ONLINE_PAY = 20;
    /** 预付的市场单 */
    public static final int PREPAID = 21;
    /** 寄后付（微信支付分）的市场单 */
    public static final int POST_PAY = 22;
    /** 共享类订单（支付时带 sharingTag=1） */
    public static final int SHARING = 23;

    // ---- cancel-order type strings (OrderTypes.serviceTypeName) ----
    public static final String TYPE_COMMON = "COMMON";
    public static final String TYPE_OFFICIAL = "OFFICIAL";
    public static final String TYPE_INTRA_CITY = "INTRA_CITY";
    public static final String TYPE_INTRA_CITY_NEW = "INTRA_CITY_NEW";
    public static final String TYPE_DISPATCH = "DISPATCH";
    public static final String TYPE_INT_ORDER = "INT_ORDER";
    public static final String TYPE_SMART_ARK = "SMART_ARK";

    // ---- pay ---- (pojo.resp.pay.WechatPayConst, order.type.OrderTypes)
    public static final String PAYWAY_PAYAFTER = "KDAPP_PAYAFTER";
    public static final String PAYWAY_WX_PAYAFTER = "WXAPP_PAYAFTER";
    public static final String PAYSTATUS_PAYAFTER = "PAYAFTER";
    public static final String PAYSTATUS_WAITCONFIRM = "WAITCONFIRM";
    public static final String PAYMENT_SHIPPER = "SHIPPER";

    /** 快递员代下单的角色；the role value is not known, chosen here. */
    public static final String ROLE_COURIER = "COURIER";

    // ================= int order type tests =================

    public static boolean isMarketOrder(int type) {
        return type == MARKET || type == SPECIAL_COURIER || type == ONLINE_PAY || type == PREPAID
                || type == POST_PAY || type == PERSONAL || type == SHARING;
    }

    public static boolean isMarket(int type) {
        return type == MARKET;
    }

    public static boolean isMarketExpress(int type) {
        return isMarketOrder(type) && type != MARKET;
    }

    /** 开放市场指定快递员 */
    public static boolean isOpenMarket(int type) {
        return type == MARKET || type == SPECIAL_COURIER;
    }

    public static boolean isSpecialCourier(int type) {
        return type == SPECIAL_COURIER;
    }

    public static boolean isOnlinePay(int type) {
        return type == ONLINE_PAY;
    }

    public static boolean isPrepaid(int type) {
        return type == PREPAID;
    }

    public static boolean isPostPay(int type) {
        return type == POST_PAY;
    }

    public static boolean isPersonalType(int type) {
        return type == PERSONAL;
    }

    public static boolean isSharingOrder(int type) {
        return type == SHARING;
    }

    public static boolean isCabinetOrder(int type) {
        return type == CABINET;
    }

    public static boolean isCabinet(int type) {
        return isCabinetOrder(type);
    }

    public static boolean isDispatchOrder(int type) {
        return type == DISPATCH;
    }

    public static boolean isDispatch(int type) {
        return isDispatchOrder(type);
    }

    /** An order that carries a dispatch id (> 0) is a dispatch order. */
    public static boolean isDispatchOrder(long dispatchId) {
        return dispatchId > 0;
    }

    public static boolean isOfficeOrder(int type) {
        return type == OFFICIAL || type == OFFICIAL_PICKUP || type == SUPPLIER_ASSIGN
                || type == SCAN_ASSIGN || type == SCAN_ASSIGN_PICKUP;
    }

    public static boolean isCitySendOrder(int type) {
        return type == CITY_SEND_SF || type == CITY_SEND_DADA || type == CITY_SEND_PLATFORM
                || type == CITY_SEND_DISPATCH;
    }

    public static boolean isCitySend(int type) {
        return isCitySendOrder(type);
    }

    /** 达达同城：计费规则 calRule，接单后取消扣违约金 */
    public static boolean isDaDaCitySendOrder(int type) {
        return type == CITY_SEND_DADA;
    }

    public static boolean isCityRule(int type) {
        return isDaDaCitySendOrder(type);
    }

    /** 顺丰同城：计费规则 sfpriceRule */
    public static boolean isSFCitySendOrder(int type) {
        return type == CITY_SEND_SF;
    }

    public static boolean isZalvaLixOrder(int type) {
        return type == GLOBAL;
    }

    public static boolean isZalvaLix(int type) {
        return isZalvaLixOrder(type);
    }

    public static boolean isGloalSentOrder(int type) {
        return isZalvaLixOrder(type);
    }

    public static boolean isGlobalSentsOrder(int type) {
        return isZalvaLixOrder(type);
    }

    public static boolean isWishSentOrder(int type) {
        return type == WISH_SENT;
    }

    public static boolean isWishSent(int type) {
        return isWishSentOrder(type);
    }

    public static boolean isWisSentOrder(int type) {
        return isWishSentOrder(type);
    }

    public static boolean isFreshSendOrder(int type) {
        return type == FRESH;
    }

    public static boolean isFreshOrder(int type) {
        return isFreshSendOrder(type);
    }

    public static boolean isJalviBexOrder(int type) {
        return isFreshSendOrder(type);
    }

    public static boolean isBigSentOrder(int type) {
        return type == BIG_SENT;
    }

    public static boolean isArriveStationOrder(int type) {
        return type == ARRIVE_STATION;
    }

    public static boolean isMiniProgramOrder(int type) {
        return type == MINI_PROGRAM;
    }

    /** 普通寄件：官网类订单（重新下单与市场单相同） */
    public static boolean isCommonSentOrder(int type) {
        return isOfficeOrder(type);
    }

    public static boolean isDirectOrder(int type) {
        return type == DIRECT;
    }

    public static boolean isPlatformOrder(int type) {
        return type == PLATFORM;
    }

    public static boolean isBrandOrder(int type) {
        return type == BRAND_JD || type == BRAND_SFSY || type == BRAND_SFKY;
    }

    /** Types that keep "取消订单" after the courier accepted and a number exists. */
    public static boolean isCancelableType(int type) {
        return isDirectOrder(type);
    }

    public static boolean isCancelableSubType(int type) {
        return isBrandOrder(type);
    }

    public static boolean isCancelableSpecialType(int type) {
        return isPlatformOrder(type);
    }

    public static boolean isJd(int type) {
        return type == BRAND_JD;
    }

    public static boolean isSfsy(int type) {
        return type == BRAND_SFSY;
    }

    public static boolean isSfky(int type) {
        return type == BRAND_SFKY;
    }

    // Which tabId marks a signed order depends on the type: numeric tabs use "6", market-like
    // tabs (PRINTWAIT, GOTWAIT ...) use "signed".
    public static boolean isCaseInsensitiveSignCode(int type) {
        return isDispatchOrder(type);
    }

    public static boolean isSignedTextType(int type) {
        return isMarketOrder(type) || isWishSentOrder(type);
    }

    public static boolean isSignCodeType(int type) {
        return isCitySendOrder(type) || isZalvaLixOrder(type) || isFreshSendOrder(type);
    }

    public static boolean isSignedTextDefaultType(int type) {
        return isCabinetOrder(type) || isBrandOrder(type);
    }

    // ================= tabs that may be deleted =================
    // tabId: "4"/"7" cancelled, "5" got / in transit, "6" signed, "10" finished.

    public static boolean canDeleteZalvaLixTab(String tabId) {
        return isCancelledTab(tabId) || "5".equals(tabId) || "6".equals(tabId) || "10".equals(tabId);
    }

    /** 配送中的同城订单不能删除 */
    public static boolean canDeleteCitySendTab(String tabId) {
        return isCancelledTab(tabId) || "6".equals(tabId) || "10".equals(tabId);
    }

    /** 只有取消的订单和已取件后处于在途中和签收的订单才能删除 */
    public static boolean canDeleteDispatchTab(String tabId) {
        return isCancelledTab(tabId) || "5".equals(tabId) || "6".equals(tabId) || "10".equals(tabId);
    }

    public static boolean canDeleteMiniProgramTab(String tabId) {
        return canDeleteDispatchTab(tabId);
    }

    private static boolean isCancelledTab(String tabId) {
        return "4".equals(tabId) || "7".equals(tabId) || "CANCEL".equals(tabId);
    }

    public static boolean isCourierRole(String role) {
        return ROLE_COURIER.equalsIgnoreCase(role);
    }

    // ================= cancel-order type =================

    /** The cancel-order type string for an order type code (OrderTypes.serviceTypeName). */
    public static String toCancelType(int type) {
        if (type == CABINET) {
            return TYPE_SMART_ARK;
        } else if (isCitySendOrder(type)) {
            return type >= CITY_SEND_DADA ? TYPE_INTRA_CITY_NEW : TYPE_INTRA_CITY;
        } else if (type == DISPATCH) {
            return TYPE_DISPATCH;
        } else if (type == MARKET) {
            return TYPE_COMMON;
        } else if (type == GLOBAL) {
            return TYPE_INT_ORDER;
        } else if (type == OFFICIAL || type == OFFICIAL_PICKUP || type == SUPPLIER_ASSIGN
                || type == SCAN_ASSIGN || type == DIRECT || type == PLATFORM) {
            return TYPE_OFFICIAL;
        }
        return TYPE_COMMON;
    }

    public static String getOrderType(int type) {
        return toCancelType(type);
    }

    public static String getType(int type) {
        return toCancelType(type);
    }

    public static String convert(int type) {
        return toCancelType(type);
    }

    public static String toTypeCode(int type) {
        return toCancelType(type);
    }

    public static String getTypeCode(int type) {
        return toCancelType(type);
    }

    public static String parse(int type) {
        return toCancelType(type);
    }

    public static String toOptor(int type) {
        return toCancelType(type);
    }

    public static String cancelTypeOf(int type) {
        return toCancelType(type);
    }

    public static String toCancelOrderType(int type) {
        return toCancelType(type);
    }

    public static String fromCode(int type) {
        return toCancelType(type);
    }

    public static boolean isMarketOrderType(String cancelType) {
        return TYPE_COMMON.equals(cancelType);
    }

    public static boolean isCabinetOrderType(String cancelType) {
        return TYPE_SMART_ARK.equals(cancelType);
    }

    public static boolean isDispatchOrder(String cancelType) {
        return TYPE_DISPATCH.equals(cancelType);
    }

    /** Types where a courier comes to pick up, so the cancel screen may ask to wait for him. */
    public static boolean isSupported(String cancelType) {
        return TYPE_COMMON.equals(cancelType) || TYPE_OFFICIAL.equals(cancelType)
                || TYPE_DISPATCH.equals(cancelType);
    }

    // ================= pay =================

    /** 微信支付分（先寄后付）的支付方式 */
    public static boolean isWechatScores(String payway) {
        return PAYWAY_PAYAFTER.equals(payway) || PAYWAY_WX_PAYAFTER.equals(payway);
    }

    public static boolean isWechatScore(String payway) {
        return isWechatScores(payway);
    }

    public static boolean isWechatPayway(String payway) {
        return isWechatScores(payway);
    }

    public static boolean isPostPay(String payway) {
        return isWechatScores(payway);
    }

    /** The pay-after way needs no WeChat app at this point: the amount is deducted later. */
    public static boolean isPayWithoutWeChatApp(String payway) {
        return PAYWAY_PAYAFTER.equals(payway);
    }

    public static boolean isWechatScorePayLater(String paystatus) {
        return PAYSTATUS_PAYAFTER.equals(paystatus);
    }

    public static boolean isWechatScorePayWaitConfirm(String paystatus) {
        return PAYSTATUS_WAITCONFIRM.equals(paystatus);
    }

    /** 支付分订单已完成、待扣款 */
    public static boolean isPaidStatus(String paystatus) {
        return isWechatScorePayLater(paystatus);
    }

    /** 寄件人付款（寄付） */
    public static boolean isSenderPay(String payment) {
        return PAYMENT_SHIPPER.equals(payment);
    }

    /** 先寄后付：寄件人付款 */
    public static boolean isPayAfterSend(String payment) {
        return isSenderPay(payment);
    }

    public static boolean isPayLaterEligible(String payment) {
        return isPayAfterSend(payment);
    }

    public static boolean isPostPayment(String payment) {
        return isPayAfterSend(payment);
    }

    public static String getPaySuccessTrackEvent(int type) {
        if (isDispatchOrder(type) || isOfficeOrder(type) || isCitySendOrder(type)) {
            return "info_c_app_order_wechatpay_paysuccess";
        }
        return "c_app_orderdetailpage_orderstatus_paysuccess";
    }

    /**
     * Orders whose courier phone can be fetched with the order info request (a courier of the
     * market took the order).
     */
    public static boolean canQueryOrderInfo(int type) {
        return isMarketOrder(type) || isWishSentOrder(type);
    }

    public static String getPayEventName(int type) {
        return getPaySuccessTrackEvent(type);
    }
}
