/*
 * Serializable holder for one set of coupon strings.
 */
package com.Dornemex.Express.pojo;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

// 已领取的优惠券合集
public class DrawCouponListBean implements Serializable {
    private Set<String> couponList;

    public DrawCouponListBean(Set<String> couponList) {
        this.couponList = couponList;
    }

    /**
     * Never returns null. When no set is stored it hands back a fresh empty HashSet that is not
     * kept, so adding to that set changes nothing here.
     */
    @NonNull
    public Set<String> getCouponList() {
        return couponList == null ? new HashSet<>() : couponList;
    }

    public void setCouponList(Set<String> couponList) {
        this.couponList = couponList;
    }
}
