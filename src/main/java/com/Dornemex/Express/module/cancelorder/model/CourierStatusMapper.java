/*
 * Converts a courier status code into a status constant. "0" gives PREPAY, "3" gives
 * COURIER_TIMEOUT when timed out and RECEIVE_ORDER otherwise, and any other non-null code gives
 * NOCOURIER.
 */
package com.Dornemex.Express.module.cancelorder.model;

public class CourierStatusMapper implements OrderStatusConstants {

    /**
     * 转换成对应的快递员状态常量
     *
     * @param timeouted     是否超时，超时后快递员状态变为超时未联系
     */
    public static String toCourierStatus(String courierStatus, boolean timeouted) {
        switch (courierStatus) {
            case "0":
                return prepay;
            case "3":
                return timeouted ? courierTimeout : receiveOrder;
            default:
                return noCourier;
        }
    }
}
