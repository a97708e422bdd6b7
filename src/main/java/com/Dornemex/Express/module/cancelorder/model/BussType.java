package com.Dornemex.Express.module.cancelorder.model;

/**
 * Shared string codes for the business type of an order cancellation; the implementing classes map
 * order status strings onto them.
 */
public interface BussType {


    String RECEIVE_ORDER = "RECEIVE_ORDER";

    /**
     * 预支付订单
     */
    String PREPAY = "PREPAY";

    /**
     * 未支付
     */
    String NOPAY = "NOPAY";

    String NORECEIVE = "NORECEIVE";

    /**
     * 超时无调度
     */
    String NOCOURIER = "NOCOURIER";

    /**
     * 接单后派超时
     */
    String COURIER_TIMEOUT = "COURIER_TIMEOUT";

}
