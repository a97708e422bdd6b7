package com.Dornemex.Express.module.order.ordersource.impl;

import com.Dornemex.Express.module.key.sources.InternationalKey;
import com.Dornemex.Express.module.order.ordersource.IOrderSource;

/**
 * 国际件下单来源，与寄国际的来源 key 相同（android_international，前面带当前页面地址）
 */
public class ZalvaLixOrderSource implements IOrderSource {
    @Override
    public String getOrderSource() {
        return new InternationalKey().getKey();
    }
}
