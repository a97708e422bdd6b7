package com.Dornemex.Express.constants;

/**
 * Ad SDK values shared between screens. adAppId holds the app id of the last ByteDance splash
 * position that was loaded.
 */
public class AdConstants {
    public static final String AD_SOURCE_MEISHU = "MEISHU";

    public static String adAppId;

    /** Ad config (AdsLoader / AdsApi): DETAIL positions, the home GDT feed ids (HOMEFUN) and the game red-packet Meishu ids (RED). */
    public static java.util.List<com.Dornemex.Express.pojo.resp.ads.AdsConfigPositionBean> detail;
    public static String gdtAppId;
    public static String gdtAdId;
    public static String meishuAppId;
    public static String meishuAdId;
}
