package com.Dornemex.Express.module.order.ordersource.impl;

import com.Dornemex.Express.module.order.ordersource.IOrderSource;

/**
 * 同城急送下单来源
 */
public class CitySentOrderSource implements IOrderSource {

    @Override
    public String getOrderSource() {
        return "android_citysent";
    }
}
