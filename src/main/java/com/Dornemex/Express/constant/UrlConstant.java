/*
 * Collects the web addresses the app opens for its rules, protocols, help pages and image-code
 * requests, all as static strings. Most are literal constants, but the privacy and registration
 * protocol addresses pick between two query strings from ExpressApplication.mIsDebug, and the
 * verify-code addresses pass through ApiBase.resolve or prepend AppUrlConfigs.SSO.getBaseUrl().
 * These computed values are evaluated once, when UrlConstant is first initialized, and keep that
 * result for the life of the process. Templates use two placeholder styles: {0}, {1} for
 * java.text.MessageFormat, and %s, %d for String.format, so each must be filled with the matching
 * formatter.
 */
package com.Dornemex.Express.constant;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.config.ApiBase;
import com.Dornemex.Express.api.config.AppUrlConfigs;

/**
 * 链接常量
 */
public class UrlConstant {
    //备案查询官网链接
    public static final String URL_ICP = "https://beian.miit.gov.cn";

    //大件宝规则
    public static final String BIGGOODS_PROTOCOL = "https://m.eltara.com/app/frame/bigGoodsProtocol.jsp";
    //遗失补偿规则
    public static final String COMPENSATEURL = "https://m.eltara.com/app/frame/dbp.jsp?source=placeorder";
    //物品寄送须知
    public static final String URL_NOTIFICATION = "http://p.eltara.com/notifies.jsp";
    //积分规则
    public static final String INTEGRAL_RULES = "https://m.eltara.com/app/frame/pointRule.jsp";
    //违禁品申报
    public static final String CONTRABAND = "https://m.eltara.com/help/contraband.html";
    //国际违禁品申报
    public static final String URL_GLOBAL_CONTRABAND = "https://m.eltara.com/app/frame/gloContrabandProtocol.jsp?platform=app";

    /**
     * Like the other plain literal fields here, this is a compile-time constant, so Java copies
     * its value into every class that reads it, and changing it means recompiling those callers
     * too.
     */
    public static final String DISPATCH_PROTOCOL = "https://m.eltara.com/app/frame/protocol.jsp";
    // 市场协议
    public static final String ULR_MARKET_PROTOCOL = "https://p.eltara.com/contentshow.jsp?id=7950941078934027";
    //寄件DADA配送资费规则
    public static final String DADA_FEE_RULES = "https://m.eltara.com/app/frame/calRule.jsp";
    // 国际件协议
    public static final String URL_GLOBAL_PROTOCOL = "https://m.eltara.com/app/frame/gloProtocol.jsp";
    // 法律声明
    public static final String URL_LAW_ANNOUNCE = "http://j.eltara.com/pub/law.html";
    // 帮助中心
    public static final String URL_HELP_CENTER = "https://m.eltara.com/help/";
    // 帮助中心-----订单详情查询多行记录，点击跳转问题页面
    public static final String URL_HELP_CENTER_FROM_ORDER="https://m.eltara.com/help/?pagetype=1";
    //联系我们
    public static final String CONTACT_US_URL = "https://m.eltara.com/app/about/contact.jsp?from=app";
    // 资费规则
    public static final String FEEL_RULE = "https://m.eltara.com/app/templates/priceRule.jsp";
    // 取消规则
    public static final String URL_CANCEL_PRINCIPLE = "https://m.eltara.com/app/frame/cancelRule.jsp";

    // 微信取消规则
    public static final String URL_WECHAT_CANCEL_PRINCIPLE = "https://m.eltara.com/app/frame/wechatCancelRule.jsp";
    // 企业商城
    public static final String ENTERPRISE_MALL_ROOM="https://m.eltara.com/h5activities/company/index.html";
    //保价相关规则：申请
    public static final String DISPATCH_VALINS_APPLY = "https://m.eltara.com/app/frame/claim.jsp";
    //保价协议
    public static final String DISPATCH_VALINS_PROTOCOL = "https://m.eltara.com/app/frame/valinsProtocol.jsp";
    // 取消订单原因规则
    public static final String ULR_CANCEL_CODE = "https://p.eltara.com/contentshow.jsp?id=79509410679134";
    //暂不支持查询数据原因
    public static final String QUERY_NODATA_REASON="https://bbs.eltara.com/article/1568284261279";
    //温馨提示
    public static final String TEMPERATURE ="https://m.eltara.com/app/frame/temperature.jsp";

    //同城配送协议
    public static final String CITY_SEND_PROTOCOL = "https://m.eltara.com/app/frame/sameCityProtocol.jsp";
    //寄件同城配送说明
    public static final String CITY_SEND_FEED_RULE = "https://m.eltara.com/app/frame/sfpriceRule.jsp?city={0}";
    //兑换码说明
    public static final String URL_CODE ="https://m.eltara.com/points/code.jsp";
    //隐私保护指引
    public static final String PRIVACY_PROTOCOL= ExpressApplication.mIsDebug?"https://m.eltara.com/activity/snth5/setcompacts.html?termId=1000004&termType=10":"https://m.eltara.com/activity/snth5/setcompacts.html?termId=10003001&termType=10";
    //用户注册协议
    public static final String USER_LAW_PROTOCOL=ExpressApplication.mIsDebug?"https://m.eltara.com/activity/snth5/setcompacts.html?termId=2000017&termType=20":"https://m.eltara.com/activity/snth5/setcompacts.html?termId=20003001&termType=20";
    //用户注册协议与隐私保护引导
    public static final String USER_LAW_AND_PRIVACY_PROTOCOL=ExpressApplication.mIsDebug?"https://m.eltara.com/activity/snth5/setcompacts.html?termId=2000016&termType=20":"https://m.eltara.com/activity/snth5/setcompacts.html?termId=90003001&termType=00";
    //怎么交费了
    public static final String URL_HOW_TO_PAY="https://p.eltara.com/helpcentershow.jsp?id=7950941103996065";

    //介绍订单
    public  static final String URL_INTORDUCE="https://p.eltara.com/helpcentershow.jsp?id=795094120692604606";
    //寄件柜使用寄件码
    public static final String URL_CABINET_USE_SENDCODE="http://p.eltara.com/contentshow.jsp?id=79509410459501";
    // 寄件柜规则
    public static final String URL_CABINET_PROTOCOL = "http://p.eltara.com/contentshow.jsp?id=7950941042979153";
    //验证码新旧接口
    public static String GET_IMGEAE_CODE_OLD = ApiBase.resolve("http://sso.eltara.com/sso/verifycode.do?method=getVerification&name=%s&v=%d");
    /**
     * Neither final nor constant, so it is built at class initialization from the SSO base URL of
     * that moment, and later changes to that base URL are not seen. Fill it with String.format, a
     * string for %s and an integer for %d, for example String.format(GET_IMGEAE_CODE, name, 3).
     */
    public static String GET_IMGEAE_CODE = AppUrlConfigs.SSO.getBaseUrl() + "app_web/verify_code/generate_verify_code?name=%s&v=%d";
    //订单导入图标
    public static String ORDER_IMPROT_LOGO = "https://cdn.eltara.com/images/all/144/%s.png";
    // 电话查询图片验证码
    public static final String PHONE_QUERY_IMAGE_CODE = ApiBase.resolve("http://p.eltara.com/mai-express/phone/auth/graphic/verify?phone={0}&tra={1}&v={2}");
    //快递员邀请链接
    public static final String COURIER_INVITE_URL="http://ckd.im/kdm";
    /**
     * Ends with an open token parameter, so callers append the token by plain concatenation rather
     * than through a formatter.
     */
    public static final String EXTERNAL_APPEAL = "https://m.eltara.com/h5activities/expense_appeal/index.html?platform=ZNT&source=androidApp&token=";
}
