/*
 * Multi-type entry for the logged-out coupon list, with two types. getItemType picks the layout,
 * and each setter pairs a type with its UnLogicHomeCouponBean payload.
 */
package com.Dornemex.Express.module.home.adapter.coupon;

import com.Dornemex.Express.pojo.resp.UnLogicHomeCouponBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UnLoginHomeCouponListMulti implements MultiItemEntity {
    public static final int ONE_COUPON = 1;
    public static final int MORE_COUPON = 2;
    private UnLogicHomeCouponBean  data;
    /**
     * Starts as MORE_COUPON (2), so an entry that was never set reports type 2 with null data.
     */
    private int itemType = MORE_COUPON;

    public void setOneCouponData(UnLogicHomeCouponBean data) {
        itemType = ONE_COUPON;
        this.data = data;
    }

    public void setMoreCouponData(UnLogicHomeCouponBean data) {
        itemType = MORE_COUPON;
        this.data = data;
    }

    public UnLogicHomeCouponBean getData() {
        return data;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
