package com.Dornemex.Express.constants;

/**
 * Ad SDK values shared between screens. adAppId holds the app id of the last ByteDance splash
 * position that was loaded.
 */
public class AdConstants {
    public static final String AD_SOURCE_MEISHU = "MEISHU";

    public static String adAppId;
}
