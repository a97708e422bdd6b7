/*
 * Callback for a coupon item click, carrying an int color argument.
 */
package com.Dornemex.Express.module.home.adapter.coupon;

public interface CouponItemClick {
    void goToDispatchSent(int color);
}
