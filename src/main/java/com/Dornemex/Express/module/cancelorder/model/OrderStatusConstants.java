/*
 * Status strings shared by the mappers and by CancelOrderModel's tip check. Classes that implement
 * this interface use the constants unqualified.
 */
package com.Dornemex.Express.module.cancelorder.model;

public interface OrderStatusConstants {
    String prepay = "PREPAY"; // 预下单
    String noCourier = "NOCOURIER"; // 没有快递员接单
    String receiveOrder = "RECEIVE_ORDER"; // 快递员接单
    String courierTimeout = "COURIER_TIMEOUT"; // 快递员超时
    String noPay = "NOPAY"; // 未支付
    String noReceive = "NORECEIVE"; // 未接单
}
