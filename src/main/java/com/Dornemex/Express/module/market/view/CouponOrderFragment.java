/*
 * Packs order arguments into a Bundle for the designated-courier order form in coupon mode, and
 * adds no behaviour beyond two factory methods.
 */
package com.Dornemex.Express.module.market.view;

import android.os.Bundle;

/**
 * 红包下单
 *
 */

public class CouponOrderFragment extends DesignatedCourierOrderFragment {

    /**
     * The short form passes no remark and fixes the order source to "android_coupon".
     */
    public static CouponOrderFragment newInstance(String sign,String optor ,double latitude,double longitude){
        return newInstance(null ,sign,optor,latitude,longitude,"android_coupon");
    }

    /**
     * The optional text is stored under "market_remark" next to sign, operator and coordinates.
     */
    public static CouponOrderFragment newInstance(String text,String sign, String optor, double latitude, double longitude, String orderSource) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putString("optor", optor);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("market_remark", text);
        bundle.putString("order_source", orderSource);
        CouponOrderFragment fragment = new CouponOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
