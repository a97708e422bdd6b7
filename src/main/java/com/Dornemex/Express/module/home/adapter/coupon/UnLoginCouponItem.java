/*
 * Tags a coupon row of the home list with a one-coupon or several-coupons view type and holds its
 * UnLogicHomeCouponBean data.
 */
package com.Dornemex.Express.module.home.adapter.coupon;

import com.Dornemex.Express.pojo.resp.UnLogicHomeCouponBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页领取优惠券数据
 */
public class UnLoginCouponItem implements MultiItemEntity {

    /**
     * 有一张优惠券
     */
    public static final int TYPE_ONE_COUPON = 0x001;
    /**
     * 有多张优惠券
     */
    public static final int TYPE_MORE_COUPON = 0x002;

    /**
     * Starts as TYPE_MORE_COUPON, so before any setter runs getItemType returns 2 and getCoupon
     * returns null.
     */
    private int itemType = TYPE_MORE_COUPON;

    private UnLogicHomeCouponBean coupon;

    public UnLogicHomeCouponBean getCoupon() {
        return coupon;
    }

    public void setMoreCoupon(UnLogicHomeCouponBean coupon) {
        this.itemType = TYPE_MORE_COUPON;
        this.coupon = coupon;

    }

    /**
     * Each setter replaces both the type and the coupon, so the last call decides both.
     */
    public void setOneCoupon(UnLogicHomeCouponBean coupon){
        this.itemType = TYPE_ONE_COUPON;
        this.coupon = coupon;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
