/*
 * Defines eighteen string constants that are used as keys. Every value starts with "android_", and
 * the class has no behaviour.
 */
package com.Dornemex.Express.module.market;

public class TrackKeys {

    public static final String SCAN_CARD = "android_scancard";
    public static final String EXP_INFO = "android_expinfo";
    public static final String AGAIN = "android_again";
    public static final String SCAN_PIC = "android_scanpic";
    public static final String ADDR = "android_addr";
    public static final String COURIER_LIST = "android_courierlist";
    public static final String COUPON = "android_coupon";
    public static final String TIME_INFO = "android_timeinfo";
    public static final String DISPATCH = "android_dispatch";
    public static final String CITY_SENT = "android_citysent";
    /**
     * Unlike the other values, which are all lowercase, this value keeps a capital "S", so any
     * code that matches it must use the exact case.
     */
    public static final String MW_SENTS = "android_mwSents";
    public static final String APP_LINK = "android_applink";
    public static final String MY_COURIER = "android_mycourier";
    public static final String INTERNATIONAL = "android_international";
    public static final String NEW_DISPATCH = "android_new_dispatch";
    public static final String RETURN_SENT = "android_return_sent";
    public static final String NEW_DISPATCH_AGAIN = "android_new_dispatch_again";
    public static final String NEW_DISPATCH_ADDR = "android_new_dispatch_addr";
}
