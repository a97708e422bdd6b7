/*
 * Carries a coupon id and its price as strings; only the price has accessors.
 */
package com.Dornemex.Express.pojo;

public class MaxCouponBean {
	private String couponid;
	private String coupon_price;

	public String getCoupon_price() {
		return coupon_price;
	}

	public void setCoupon_price(String coupon_price) {
		this.coupon_price = coupon_price;
	}

}
