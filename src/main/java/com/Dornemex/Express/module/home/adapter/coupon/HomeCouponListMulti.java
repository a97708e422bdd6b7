/*
 * Multi-type entry for a coupon list. getItemType tells the list adapter which layout to use, and
 * each setter sets the type and its CouponBean payload in one call.
 */
package com.Dornemex.Express.module.home.adapter.coupon;

import com.Dornemex.Express.pojo.resp.CouponBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeCouponListMulti implements MultiItemEntity {
    public static final int ONE_COUPON = 1;
    public static final int MORE_COUPON = 2;
    public static final int All_COUPON = 3;
    private CouponBean  data;
    /**
     * Defaults to MORE_COUPON (2), so an entry whose setter was never called reports type 2 with
     * null data.
     */
    private int itemType = MORE_COUPON;

    public void setOneCouponData(CouponBean data) {
        itemType = ONE_COUPON;
        this.data = data;
    }

    public void setMoreCouponData(CouponBean data) {
        itemType = MORE_COUPON;
        this.data = data;
    }

    /**
     * Changes only the type; data keeps whatever an earlier setter stored, or null if none was
     * stored.
     */
    public void setAllCouponItem() {
        itemType = All_COUPON;
    }

    public CouponBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
