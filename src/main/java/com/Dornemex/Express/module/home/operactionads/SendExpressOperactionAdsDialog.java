/*
 * Courier-list variant of the native ad dialog: unlike the other variants, the caller chooses the
 * location key, which is stored in the arguments and later used in both the statistics reports and
 * the DataCacheManager records.
 */
package com.Dornemex.Express.module.home.operactionads;

import android.os.Bundle;

import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.NativeAds;

public class SendExpressOperactionAdsDialog extends BaseOperactionAdsDialog {
    /**
     * Returns the base type, so callers see only BaseOperactionAdsDialog; the location string is
     * passed through unchanged.
     */
    public static BaseOperactionAdsDialog newInstance(NativeAds nativeAds, String adLocation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("nativeAds", nativeAds);
        bundle.putString("adLocation", adLocation);

        SendExpressOperactionAdsDialog fragment = new SendExpressOperactionAdsDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAdClosed(NativeAds nativeAds) {
        EventTracker.onEvent("c_app_courierlist_popup_close");
        DataCacheManager.getInstance().recordAdAction(nativeAds.getId(), adLocation, 1);
    }

    @Override
    public void onAdClicked(NativeAds nativeAds) {
        EventTracker.onEvent("c_app_courierlist_popup_detail");

        DataCacheManager.getInstance().recordAdAction(nativeAds.getId(), adLocation, 2);
    }
}
