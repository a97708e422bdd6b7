/*
 * Converts between the display names of the supported card types and the numeric codes that the
 * upload and authentication requests use.
 */
package com.Dornemex.Express.module.idcard;

public class IdCardType {

    public static final String TYPE_ID_CARD = "二代身份证";
    public static final String TYPE_HK_MACAO_PERMIT = "港澳居民来往内地通行证";
    public static final String TYPE_TW_PERMIT = "台湾居民来往大陆通行证";
    /**
     * A second name for code 3: toCode accepts it, but toName(3) returns TYPE_TW_PERMIT, so a
     * round trip turns this name into TYPE_TW_PERMIT.
     */
    public static final String TYPE_TW_PERMIT_ALT = "台湾居民往来大陆通行证";

    /**
     * 将卡类型转换为代号（1身份证 2香港澳门 3台湾）
     */
    public static int toCode(String cardTypeName) {
        // A null name throws NullPointerException. Any unlisted name maps to 1;
        // TYPE_TW_PERMIT_ALT maps to 3.
        switch (cardTypeName) {
            case TYPE_HK_MACAO_PERMIT:
                return 2;
            case TYPE_TW_PERMIT:
            case TYPE_TW_PERMIT_ALT:
                return 3;
            case TYPE_ID_CARD:
            default:
                return 1;
        }
    }

    /**
     * 将卡类型代号转换为卡类型名称
     */
    public static String toName(int cardType) {
        // Any code other than 2 or 3, including 0 and negative values, maps to TYPE_ID_CARD.
        switch (cardType) {
            case 2:
                return TYPE_HK_MACAO_PERMIT;
            case 3:
                return TYPE_TW_PERMIT;
            case 1:
            default:
                return TYPE_ID_CARD;
        }
    }
}
