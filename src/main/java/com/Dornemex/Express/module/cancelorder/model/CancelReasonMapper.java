/*
 * Maps a reason's display text to one of four int codes, and any unmatched text falls back to
 * reasonOther, 3. The argument must not be null, because a switch on a null String throws
 * NullPointerException.
 */
package com.Dornemex.Express.module.cancelorder.model;

public class CancelReasonMapper {

    public static final int reasonWrongReceiver = 0;
    public static final int reasonLateCourier = 1;
    public static final int reasonDemandChanged = 2;
    public static final int reasonOther = 3;

    public static int toReasonType(String cancelReason) {
        switch (cancelReason) {
            case "填错收寄件人信息":
                return reasonWrongReceiver;
            case "下单后等太久，快递员没来":
                return reasonLateCourier;
            case "需求有变，暂时不需要寄件":
                return reasonDemandChanged;
            default:
                return reasonOther;
        }
    }
}
