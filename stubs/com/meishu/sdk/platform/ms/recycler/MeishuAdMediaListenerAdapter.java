/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * MeishuAdMediaListenerAdapter: passes a Meishu ad's video events on to the list's media listener, logging them
 * with the ad's slot.
 */
package com.meishu.sdk.platform.ms.recycler;

import android.app.Activity;

import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.domain.SdkAdInfo;
import com.meishu.sdk.core.utils.LogUtil;

public class MeishuAdMediaListenerAdapter implements RecyclerAdMediaListener {
    private static final String TAG = "MeishuAdMedia";

    private final Activity activity;
    private final SdkAdInfo adSlot;
    private final RecyclerAdMediaListener listener;

    public MeishuAdMediaListenerAdapter(Activity activity, SdkAdInfo adSlot, RecyclerAdMediaListener listener) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.listener = listener;
    }

    private String slot() {
        return adSlot == null ? "" : String.valueOf(adSlot.getPosId());
    }

    @Override
    public void onVideoStart() {
        LogUtil.d(TAG, "start " + slot());
        if (listener != null) listener.onVideoStart();
    }

    @Override
    public void onVideoPause() {
        LogUtil.d(TAG, "pause " + slot());
        if (listener != null) listener.onVideoPause();
    }

    @Override
    public void onVideoCompleted() {
        LogUtil.d(TAG, "completed " + slot());
        if (listener != null) listener.onVideoCompleted();
    }

    @Override
    public void onVideoError() {
        LogUtil.e(TAG, "error " + slot());
        if (listener != null) listener.onVideoError();
    }
}
