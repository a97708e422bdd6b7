/*
 * Callbacks for goods list taps: opening an item by id, or exchanging it with its point cost and
 * name.
 */
package com.Dornemex.Express.module.mall.entry.adapter;

public interface GoodsItemClick {
    void onItemClick(String id);

    void onExchangeClick(String id, int point, String goodsName);
}
