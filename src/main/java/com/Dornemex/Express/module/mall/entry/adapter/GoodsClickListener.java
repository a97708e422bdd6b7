package com.Dornemex.Express.module.mall.entry.adapter;

/**
 * Callbacks for goods detail and exchange taps; the adapters pass the item id.
 */
public interface GoodsClickListener {
    void onGoodsDetailClick(String s);

    void onGoodsExchangeClick(String s);
}
