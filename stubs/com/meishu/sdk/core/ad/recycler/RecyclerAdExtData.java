/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RecyclerAdExtData: one feed ad as the app's list shows it, whatever platform it came from.
 */
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdExposureListener;

import java.util.List;

public interface RecyclerAdExtData {
    String getTitle();

    String getDesc();

    String getContent();

    String getIconUrl();

    String getIconTitle();

    String[] getImgUrls();

    String getAppName();

    String getPackageName();

    String getActionText();

    String getFrom();

    String getFromLogo();

    int getAdPatternType();

    int getInteractionType();

    int getWidth();

    int getHeight();

    View getAdView();

    void bindAdToView(Context context, ViewGroup container, List<View> clickableViews, RecylcerAdInteractionListener listener);

    void bindMediaView(ViewGroup mediaView, RecyclerAdMediaListener listener);

    void setOnAdExposureListener(AdExposureListener listener);

    void mute();

    void unmute();

    void replay();

    void destroy();
}
