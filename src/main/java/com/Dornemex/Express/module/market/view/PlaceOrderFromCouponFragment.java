/*
 * Opens the order screen of DesignatedCourierOrderFragment for an order placed with a coupon. The
 * factories only pack their parameters into the arguments bundle for the parent to read.
 */
package com.Dornemex.Express.module.market.view;

import android.os.Bundle;

/**
 * 优惠券方式下单
 */
public class PlaceOrderFromCouponFragment extends DesignatedCourierOrderFragment {


    /**
     * 优惠券下单，备注默认传入 null
     */
    public static PlaceOrderFromCouponFragment newInstance(String companyCode, String sign, double latitude, double longitude) {
        // Fixes order_source to "android_coupon".
        return newInstanceFull(null, companyCode, sign, latitude, longitude, "android_coupon");
    }

    /**
     * 优惠券下单的完整创建方法
     */
    public static PlaceOrderFromCouponFragment newInstanceFull(
            String marketRemark, String companyCode, String sign, double latitude, double longitude, String order_source) {
        Bundle args = new Bundle();
        args.putString("sign", companyCode);
        args.putString("optor", sign);
        // The coordinates are stored as doubles under "latitude" and "longitude".
        args.putDouble("latitude", latitude);
        args.putDouble("longitude", longitude);
        // May be null, as newInstance passes it.
        args.putString("market_remark", marketRemark);

        args.putString("order_source", order_source);
        PlaceOrderFromCouponFragment fragment = new PlaceOrderFromCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
