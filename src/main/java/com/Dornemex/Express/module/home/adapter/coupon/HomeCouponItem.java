/*
 * Tags one coupon row of the home list with a view type. setOneCoupon and setMoreCoupon store a
 * CouponBean with their type, while setAll only switches to the view-all type.
 */
package com.Dornemex.Express.module.home.adapter.coupon;

import com.Dornemex.Express.pojo.resp.CouponBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页领取优惠券数据
 */
public class HomeCouponItem implements MultiItemEntity {

    /**
     * 有一张优惠券
     */
    public static final int TYPE_ONE_COUPON = 0x001;
    /**
     * 有多张优惠券
     */
    public static final int TYPE_MORE_COUPON = 0x002;
    /**
     * 查看全部优惠券
     */
    public static final int TYPE_ALL = 0x003;

    /**
     * Defaults to the several-coupons type, so an item with no setter called reports
     * TYPE_MORE_COUPON with a null coupon.
     */
    private int itemType = TYPE_MORE_COUPON;

    private CouponBean coupon;

    public CouponBean getCoupon() {
        return coupon;
    }

    /**
     * Keeps any coupon stored earlier, since only the type changes.
     */
    public void setAll(){
        this.itemType = TYPE_ALL;

    }

    public void setMoreCoupon(CouponBean coupon) {
        this.itemType = TYPE_MORE_COUPON;
        this.coupon = coupon;

    }

    public void setOneCoupon(CouponBean coupon){
        this.itemType = TYPE_ONE_COUPON;
        this.coupon = coupon;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
