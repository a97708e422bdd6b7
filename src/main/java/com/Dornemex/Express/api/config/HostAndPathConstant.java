/*
 * Collects the VADD host and the request paths joined to it or to other base URLs. Every field is
 * an interface constant, so it is implicitly public static final. Each path starts with a slash.
 */
package com.Dornemex.Express.api.config;

import com.Dornemex.Express.ExpressApplication;

/**
 * VADD_HOST is fixed once from ExpressApplication.mIsDebug: debug builds use plain http and
 * release builds use https; express.api.base replaces the host (see ApiBase). Changing the flag
 * later does not change it.
 */
public interface HostAndPathConstant {

    /**
     * VADD
     */
    String VADD_HOST = ApiBase.resolve(ExpressApplication.mIsDebug
            ? "http://vadd.eltara.com/"
            : "https://vadd.eltara.com/");
    /**
     * Although its name ends in _DO, this path ends in .dox.
     */
    String PATH_VADDCENTER_XCX_DO = "/vaddcenter/xcx.dox";

    String PATH_MESSAGE_API_DO = "/mobile/messageapi.do";

    /**
     * Several endpoints exist as both .do and .dox (messageapi, card, order, kdmkt, xcx,
     * kdquerytools), and the two strings differ only in that suffix. Pick the constant whose
     * suffix the call needs.
     */
    String PATH_MOBILE_API_DO = "/mobile/mobileapi.do";
    /**
     * This path and PATH_APICENTER_KDQUERYTOOLS_DOX differ only in the first segment, apiinner
     * versus apicenter.
     */
    String PATH_KDQUERYTOOLS_DOX = "/apiinner/kdquerytools.dox";
    String PATH_SSO = "/sso/mobileapi.do";
    String PATH_SSO_USER = "/sso/userapi.do";
    String PATH_ORDER_DOX = "/apicenter/order.dox";
    String PATH_CARD_DO = "/apicenter/card.do";
    String PATH_CARD_DOX = "/apicenter/card.dox";
    String PATH_APICENTER_VIPCARD_DOX = "/apicenter/vipcard.dox";
    String PATH_DATA_REPORT = "/data-report/data/report";
    String PATH_APICENTER_OPENAPI_DO = "/apicenter/openapi.do";
    String PATH_APICENTER_KDQUERYTOOLS_DOX = "/apicenter/kdquerytools.dox";
    String PATH_APICENTER_KDQUERYTOOLS_DO = "/apicenter/kdquerytools.do";
    String PATH_APICENTER_EXCLUSIVITY_DO = "/apicenter/exclusivity.do";
    String PATH_ORDER_DO = "/apicenter/order.do";
    String PATH_COURIER_DO = "/courier/courier.do";
    String PATH_KDMKT_DO = "/apicenter/kdmkt.do";
    String PATH_KDMKT_DOX = "/apicenter/kdmkt.dox";
    String PATH_ONE_KEY_MOBILE_API_DO = "/onekey/mobileapi.do";
    String PATH_MOBILE_MAINAPI_DO = "/mobile/mainapi.do";
    String PATH_CITYSENT_DOX = "/apicenter/citysent.dox";
    String PATH_CREDITMALL_DOX = "/apicenter/creditmall.dox";
    String PATH_ZNG_DOX = "/apicenter/zng.dox";
    String PATH_POINTS_DOX = "/apicenter/points.dox";
    String PATH_XCX_DO = "/apicenter/xcx.do";
    String PATH_XCX_DOX = "/apicenter/xcx.dox";
    String PATH_REDDOT_DOX = "/apicenter/reddot.dox";
    String PATH_COUPON_COUPON_SEND_CARDS = "/coupon/coupon/send/cards";
    String PATH_MESSAGE_API_DOX = "/mobile/messageapi.dox";
}
