/*
 * Home-page variant of the native ad dialog: it fixes the ad location key to "important" and, on
 * close or click, logs a tracking event and records the action for the ad in DataCacheManager,
 * passing 1 for close and 2 for click.
 */
package com.Dornemex.Express.module.home.operactionads;

import android.os.Bundle;

import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.NativeAds;

public class HomeOperactionAdsDialog extends BaseOperactionAdsDialog {

    /**
     * Arguments go through a Bundle so the fragment can be recreated with them.
     */
    public static HomeOperactionAdsDialog newInstance(NativeAds nativeAds) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("nativeAds", nativeAds);
        bundle.putString("adLocation", "important");

        HomeOperactionAdsDialog fragment = new HomeOperactionAdsDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAdClosed(NativeAds nativeAds) {
        EventTracker.onEvent("c_app_homepage_popup_close");

        DataCacheManager.getInstance().recordAdAction(nativeAds.getId(), adLocation, 1);
    }

    @Override
    public void onAdClicked(NativeAds nativeAds) {
        EventTracker.onEvent("c_app_homepage_popup_detail");

        DataCacheManager.getInstance().recordAdAction(nativeAds.getId(), adLocation, 2);
    }
}
