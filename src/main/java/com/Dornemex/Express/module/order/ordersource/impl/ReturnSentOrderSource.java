package com.Dornemex.Express.module.order.ordersource.impl;

import android.text.TextUtils;

import com.Dornemex.Express.module.market.MarketOrderSource;
import com.Dornemex.Express.module.order.ordersource.IOrderSource;

/**
 * 退货寄件下单来源：打开页面时带入的来源（如文本识别、图片识别），没有时为退货寄件
 */
public class ReturnSentOrderSource implements IOrderSource {

    private final String orderSource;

    public ReturnSentOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    @Override
    public String getOrderSource() {
        return TextUtils.isEmpty(orderSource) ? MarketOrderSource.ANDROID_RETURN_SENT : orderSource;
    }
}
