/*
 * Collects request path constants, each a slash-prefixed path with no host, so every endpoint has
 * one shared spelling; interface fields are implicitly public static final, so the explicit
 * modifiers add nothing.
 */
package api;

/**
 * Url便捷管理
 */
public interface ApiPaths {

    public static final String VADD_CENTER_XCX = "/vaddcenter/xcx.dox";

    public static final String COUPON_SEND_CARDS = "/coupon/coupon/send/cards";

    public static final String VIP_CARD = "/apicenter/vipcard.dox";

    public static final String OPEN_API = "/apicenter/openapi.do";

    public static final String MOBILE_API = "/mobile/mobileapi.do";

    public static final String ONE_KEY_MOBILE_API = "/onekey/mobileapi.do";

    public static final String MESSAGE_API = "/mobile/messageapi.do";

    public static final String CREDIT_MALL = "/apicenter/creditmall.dox";

    public static final String POINTS = "/apicenter/points.dox";

    /**
     * ORDER, XCX, KDMKT, CARD and KD_QUERY_TOOLS each come as a .dox and a .do pair; they are
     * distinct paths, so pick the one the endpoint expects.
     */
    public static final String ORDER_DOX = "/apicenter/order.dox";

    public static final String ORDER_DO = "/apicenter/order.do";

    public static final String XCX_DOX = "/apicenter/xcx.dox";

    public static final String XCX_DO = "/apicenter/xcx.do";

    public static final String ZNG = "/apicenter/zng.dox";

    public static final String KDMKT_DO = "/apicenter/kdmkt.do";

    public static final String KDMKT_DOX = "/apicenter/kdmkt.dox";

    public static final String CARD_DOX = "/apicenter/card.dox";

    public static final String CARD_DO = "/apicenter/card.do";

    /**
     * Lives under /apiinner rather than /apicenter, unlike KD_QUERY_TOOLS_DOX below, which shares
     * its last segment.
     */
    public static final String INNER_KD_QUERY_TOOLS = "/apiinner/kdquerytools.dox";

    public static final String COURIER = "/courier/courier.do";

    public static final String RED_DOT = "/apicenter/reddot.dox";

    public static final String CITY_SENT = "/apicenter/citysent.dox";

    public static final String SSO_MOBILE_API = "/sso/mobileapi.do";
    public static final String SSO_USER_API = "/sso/userapi.do";

    /**
     * The two paths here with no .do or .dox suffix are this one and COUPON_SEND_CARDS.
     */
    public static final String DATA_REPORT_PATH = "/data-report/data/report";

    public static final String MAIN_API = "/mobile/mainapi.do";

    public static final String KD_QUERY_TOOLS_DOX = "/apicenter/kdquerytools.dox";
    public static final String KD_QUERY_TOOLS_DO = "/apicenter/kdquerytools.do";


    public static final String EXCLUSIVITY = "/apicenter/exclusivity.do";
}
