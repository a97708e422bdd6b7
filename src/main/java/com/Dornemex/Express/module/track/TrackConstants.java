package com.Dornemex.Express.module.track;

/**
 * Event and page keys of the page-scoped statistics (the five-argument calls of EventTracker:
 * page id, page name, element name, key, properties). Each page exposure key is the page id the
 * callers pass first, followed by "_show".
 */
public class TrackConstants {

    /**
     * Page exposure keys.
     */
    public static class PageTrackIds {
        public static final String HOME_PAGE = "home_page_show";
        public static final String QUERY_PAGE = "check_page_show";
        public static final String SEND_PAGE = "jikuaidijgg_page_show";
        public static final String MINE_PAGE = "mine_page_show";
        public static final String ORDER_LIST = "order_page_show";
        public static final String RESULT_PAGE = "result_page_show";
        public static final String DISPATCH_PAGE = "dispatch_funnel_show";
        public static final String DETAIL_PAGE_SHOW = "detail_page_show";
    }

    /**
     * Click and show keys of single elements.
     */
    public static class TrackEvents {
        public static final String OPEN_SYSTEM_NOTIFICATION = "detail_page_open_notification_click";
        public static final String OPEN_NOTIFICATION = OPEN_SYSTEM_NOTIFICATION;
        public static final String SHARE_FRIEND = "detail_page_share_friend_click";
        public static final String SHARE_RED_BOOK_SHOW = "result_xiaohongshu_ad_show";
        public static final String SHARE_RED_SHOW = SHARE_RED_BOOK_SHOW;
        public static final String SHARE_RED_BOOK_AD_CLICK = "result_xiaohongshu_ad_click";
        public static final String SHARE_RED_CLICK = SHARE_RED_BOOK_AD_CLICK;
        public static final String SIGN_COUPON_CLICK = "result_qianshouyouhuiquan_click";
        public static final String HOME_QUERY_EXPRESS = "home_page_chakuaidi_click";
        public static final String EXP_NUMBER_CLICK = com.Dornemex.Express.module.track.TrackEvents.OrderDetailEvents.C_ORDERDETAILPAGE_ORDERINFORMATION_EXPRESSNUM;
        public static final String MYPAGE_EXPRESS_CONTACTS = com.Dornemex.Express.module.track.TrackEvents.AppActionEvents.C_APP_MYPAGE_CONTACTS;
    }

    /**
     * Show keys of the result page resources.
     */
    public static class Events {
        public static final String SIGNED_COUPON_SHOW = "result_qianshouyouhuiquan_show";
    }
}
