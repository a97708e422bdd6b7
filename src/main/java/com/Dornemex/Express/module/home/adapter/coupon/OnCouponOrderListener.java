package com.Dornemex.Express.module.home.adapter.coupon;

/**
 * 优惠券点击立即下单
 */
public interface OnCouponOrderListener {

    /**
     * 优惠券点击立即下单
     */
    void onOrderPage(int orderType);

}
