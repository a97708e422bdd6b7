/*
 * Holds a card type and a coupon package name as two mutable string fields, each read and written
 * through a plain getter and setter.
 */
package com.Dornemex.Express.pojo;

public class NewUserCouponBean {
    private String cardType;
    private String couponPkgName;

    public String getCardType() {
        return cardType;
    }

    public String getCouponPkgName() {
        return couponPkgName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCouponPkgName(String couponPkgName) {
        this.couponPkgName = couponPkgName;
    }
}
