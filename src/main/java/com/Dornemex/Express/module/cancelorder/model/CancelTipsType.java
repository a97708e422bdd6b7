/*
 * Maps the text of a chosen cancel reason to one of four display categories.
 */
package com.Dornemex.Express.module.cancelorder.model;

/**
 * @desc 取消订单原因分类
 */
public class CancelTipsType {

    public static final int SHOW_TYPE_ORDERINFO_ERROR=0;
    public static final int SHOW_TYPE_COURIER_NOT_TAKE=1;
    public static final int SHOW_TYPE_COURIER_NOT_FIT=2;
    public static final int SHOW_TYPE_OTHERS=3;

    public static int convertReason2Type(String reason){

        // Matching is on the exact reason text, so any other text falls to SHOW_TYPE_OTHERS; a
        // null reason throws NullPointerException from the string switch.
        switch (reason){
            case "填错收寄件人信息":return SHOW_TYPE_ORDERINFO_ERROR;
            case "下单后等太久，快递员没来":return  SHOW_TYPE_COURIER_NOT_TAKE;
            case "需求有变，暂时不需要寄件":return  SHOW_TYPE_COURIER_NOT_FIT;
            default:return  SHOW_TYPE_OTHERS;
        }
    }
}
