/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * MeishuAdNativeExtWrapper: the SDK's holder of one Meishu feed-ad request: the activity and the ad's slot info;
 * the project's MeishuRecyclerAdExtDataAdapter reads it.
 */
package com.meishu.sdk.platform.ms.recycler;

import android.app.Activity;

import com.meishu.sdk.core.domain.SdkAdInfo;

public class MeishuAdNativeExtWrapper {
    private final Activity activity;
    private final SdkAdInfo adSlot;

    public MeishuAdNativeExtWrapper(Activity activity, SdkAdInfo adSlot) {
        this.activity = activity;
        this.adSlot = adSlot;
    }

    public Activity getActivity() { return activity; }
    public SdkAdInfo getAdSlot() { return adSlot; }
}
