package com.Dornemex.Express.module.order.ordersource.impl;

import com.Dornemex.Express.module.market.MarketOrderSource;
import com.Dornemex.Express.module.order.ordersource.IOrderSource;

/**
 * 寄大件下单来源
 */
public class BigSentOrderSource implements IOrderSource {

    @Override
    public String getOrderSource() {
        return MarketOrderSource.ANDROID_BIG_SENT;
    }
}
