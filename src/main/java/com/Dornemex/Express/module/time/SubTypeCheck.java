/*
 * Static checks that compare a subType string with fixed codes, ignoring case; a null subType
 * gives false because the literal is the receiver of equalsIgnoreCase.
 */
package com.Dornemex.Express.module.time;

/**
 * Description:subType 相关判断
 */
public class SubTypeCheck {

    //    2   最快
    //    5   大件专列
    //    6   网点自寄
    //    7   同城闪送
    public static boolean isKdBest(String subType){
        return "2".equalsIgnoreCase(subType);
    }
    public static boolean isBigSent(String subType){
        return "5".equalsIgnoreCase(subType);
    }
    public static boolean isCitySent(String subType){
        return "7".equalsIgnoreCase(subType);
    }

    public static boolean isOffice(String subType){
        return "6".equalsIgnoreCase(subType);
    }

}
