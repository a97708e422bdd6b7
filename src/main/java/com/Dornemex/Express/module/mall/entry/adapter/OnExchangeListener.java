/*
 * Callbacks for requesting an exchange of a good and for tapping its image.
 */
package com.Dornemex.Express.module.mall.entry.adapter;

public interface OnExchangeListener {
    void onExchange(String goodId, int credits, String imageUrl);
    void onImageClick(String goodId);
}
