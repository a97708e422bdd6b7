package com.Dornemex.Express.module.idcard;

/**
 * 身份证件类型常量
 */
public class CardType {

    /**
     * Any string other than TAIWAN, GANGAOTAI or GANGAO returns 1. A null type throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static final String IDCARD = "二代身份证";
    public static final String TAIWAN = "台湾居民来往大陆通行证";
    public static final String GANGAO = "港澳居民来往内地通行证";
    public static final String GANGAOTAI = "台湾居民往来大陆通行证";

    public static int getCardTypeByStr(String type){

        switch (type){
            case CardType.TAIWAN:
            case CardType.GANGAOTAI:
                return 3;
            case CardType.GANGAO:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * This maps back from the numbers of getCardTypeByStr. Any value other than 2 or 3 gives
     * IDCARD.
     */
    public static String getCardTypeNameByInt(int type){
        switch (type){
            case 3:
                return CardType.TAIWAN;
            case 2:
                return CardType.GANGAO;
            default:
                return CardType.IDCARD;
        }
    }

}
