/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * GDTRecyclerAdExtWrapper: the SDK's holder of one GDT feed-ad request: the activity, the app's loader listener and
 * the SDK server's info on the ad; the project's GDTNativeUnifiedAdExtData reads it.
 */
package com.meishu.sdk.platform.gdt.recycler;

import android.app.Activity;

import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.domain.SdkAdInfo;

public class GDTRecyclerAdExtWrapper {
    private final Activity activity;
    private final RecyclerAdListener loaderListener;
    private final SdkAdInfo sdkAdInfo;

    public GDTRecyclerAdExtWrapper(Activity activity, RecyclerAdListener loaderListener, SdkAdInfo sdkAdInfo) {
        this.activity = activity;
        this.loaderListener = loaderListener;
        this.sdkAdInfo = sdkAdInfo;
    }

    public Activity getActivity() { return activity; }
    public RecyclerAdListener getLoaderListener() { return loaderListener; }
    public SdkAdInfo getSdkAdInfo() { return sdkAdInfo; }
}
