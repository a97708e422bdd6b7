/*
 * Defines int codes for who caused an order cancellation and converts a code to a label string.
 */
package com.Dornemex.Express.module.cancelorder.model;

/**
 * @desc 取消订单原因分类
 */
public class ReasonType {

    public static final int CAUSE_BY_USER=0;
    public static final int CAUSE_BY_COURIER=1;
    public static final int CAUSE_BY_PLATFORM=2;
    public static final int CAUSE_BY_COURIER_SHOW_WARNING=3;

    public static String convertReasonTypeToStr(int reasonType){
        // "customer" is the fallback, so CAUSE_BY_USER and any unknown code, such as 7, both yield
        // "customer".
        String reasonName="customer";
        switch (reasonType){
            // Codes 1 and 3 both map to "courier".
            case CAUSE_BY_COURIER:
            case CAUSE_BY_COURIER_SHOW_WARNING:
                reasonName="courier";
                break;
            case CAUSE_BY_PLATFORM:
                reasonName="platform";
                break;
        }
        return reasonName;
    }



}
