/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * NativeAdData: a loaded Meishu native ad (none is ever loaded here).
 */
package com.meishu.sdk.meishu_ad.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.BaseAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.domain.SdkAdInfo;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.meishu_ad.view.MediaView;

import java.util.List;

public abstract class NativeAdData extends BaseAd<InteractionListener> {
    public abstract SdkAdInfo getAdSlot();

    public abstract MediaView getMediaView();

    public abstract int getInteractionType();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract int getAdPatternType();

    public abstract String[] getImgUrls();

    public abstract void bindAdToView(Context context, ViewGroup container, List<View> clickableViews, InteractionListener listener);

    public abstract void bindMediaView(ViewGroup mediaView, RecyclerAdMediaListener listener);
}
