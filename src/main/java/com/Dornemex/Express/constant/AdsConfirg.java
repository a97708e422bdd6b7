package com.Dornemex.Express.constant;

/**
 * 广告平台的应用 id（穿山甲、广点通、倍孜）。The ad SDKs here are stand-ins that serve no ads; the
 * ids only identify the app to them.
 */
public class AdsConfirg {
    public static final String BYTE_DANCE_APPID = "5001121";
    public static final String GDT_APPID = "1101152570";
    public static final String BEI_ZI_APPID = "20159";
}
