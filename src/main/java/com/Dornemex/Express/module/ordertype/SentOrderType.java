package com.Dornemex.Express.module.ordertype;

/**
 * The "sentOrderType" string of an order: which send flow placed it. The values are those of
 * order.type.ExpressType.ExpressTypeNames.
 */
public class SentOrderType {

    public static final String NORMAL = "NORMAL";
    public static final String DISPATCH = "DISPATCH";
    public static final String THIRD = "THIRD";
    public static final String CITYSENT = "CITYSENT";
    public static final String BIGSENT = "BIGSENT";
    public static final String ZALVALIX = "ZALVALIX";
    public static final String CABINET = "CABINET";

    public static boolean isCabinet(String sentOrderType) {
        return CABINET.equals(sentOrderType);
    }

    public static boolean isCabinetOrder(String sentOrderType) {
        return isCabinet(sentOrderType);
    }

    public static boolean isBigSent(String sentOrderType) {
        return BIGSENT.equals(sentOrderType);
    }

    public static boolean isBigSentOrder(String sentOrderType) {
        return isBigSent(sentOrderType);
    }

    public static boolean isDispatch(String sentOrderType) {
        return DISPATCH.equals(sentOrderType);
    }

    public static boolean isDispatchOrder(String sentOrderType) {
        return isDispatch(sentOrderType);
    }

    public static boolean isDispatchType(String sentOrderType) {
        return isDispatch(sentOrderType);
    }

    /** A dispatch order is placed first and then waits for a courier to accept it. */
    public static boolean isWaitingAccept(String sentOrderType) {
        return isDispatch(sentOrderType);
    }

    public static boolean isMarketType(String sentOrderType) {
        return NORMAL.equals(sentOrderType);
    }

    /** Market orders have no goods line, so weight and count are shown in the remark. */
    public static boolean isCargoInfoInRemark(String sentOrderType) {
        return isMarketType(sentOrderType);
    }
}
