package com.Dornemex.Express.module.order.ordersource;

/**
 * 下单来源：提交订单时作为 orderSource 参数上传
 */
public interface IOrderSource {

    String getOrderSource();
}
