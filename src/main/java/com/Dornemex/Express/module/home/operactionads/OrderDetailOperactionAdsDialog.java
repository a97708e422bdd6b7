/*
 * Order-detail variant of the native ad dialog, with the same flow as the other variants but the
 * location key "orderdetailpop" and its own event names; close and click are recorded in
 * DataCacheManager with 1 and 2.
 */
package com.Dornemex.Express.module.home.operactionads;

import android.os.Bundle;

import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.NativeAds;

public class OrderDetailOperactionAdsDialog extends BaseOperactionAdsDialog {
    public static OrderDetailOperactionAdsDialog newInstance(NativeAds nativeAds) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("nativeAds", nativeAds);
        bundle.putString("adLocation", "orderdetailpop");

        OrderDetailOperactionAdsDialog fragment = new OrderDetailOperactionAdsDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAdClosed(NativeAds nativeAds) {
        EventTracker.onEvent("c_app_orderdetail_popup_close");

        // adLocation was read from the arguments in the base initView, so it holds the key set in
        // newInstance.
        DataCacheManager.getInstance().recordAdAction(nativeAds.getId(), adLocation, 1);
    }

    @Override
    public void onAdClicked(NativeAds nativeAds) {
        EventTracker.onEvent("c_app_orderdetail_popup_detail");

        DataCacheManager.getInstance().recordAdAction(nativeAds.getId(), adLocation, 2);
    }
}
