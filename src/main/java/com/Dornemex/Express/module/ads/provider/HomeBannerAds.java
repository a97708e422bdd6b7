/*
 * Builds the home rotating banner when onAdShow is called. It inflates layout_home_banner, sets 10
 * dp top, left and right margins on the XBanner, and wraps it in a RotationBannerAds built from
 * the items and interval. getAdView returns the inflated view, which is null until onAdShow has
 * run. onAdClick and onAdClose forward to bannerAds, so they need onAdShow first or bannerAds is
 * null. The anonymous subclass sends loadAdWithId on to onAdClose, which destroys the banner ads.
 */
package com.Dornemex.Express.module.ads.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.ads.AdViewCallback;
import com.Dornemex.Express.module.ads.NativeAdsInterface;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.eltara.util.screen.DensityUtils;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

public class HomeBannerAds implements AdViewCallback {
    private FragmentActivity activity;
    private View bannerView; //广告
    private NativeAdsInterface bannerAds;
    private ViewGroup parent;
    private List<NativeAdBanner> items;
    /**
     * Rotation interval passed to RotationBannerAds; the constructor overwrites the initial value
     * with its interval argument.
     */
    private int intervalMs = 4000;

    public HomeBannerAds(FragmentActivity act, ViewGroup list, List<NativeAdBanner> banners, int interval) {
        activity = act;
        parent = list;
        items = banners;
        intervalMs = interval;
    }

    @Override
    public void onAdShow() {
        // Inflated against parent so the layout params resolve, but it is not attached; the caller
        // adds it through getAdView.
        bannerView = LayoutInflater.from(activity).inflate(R.layout.layout_home_banner, parent, false);
        XBanner banner = bannerView.findViewById(R.id.iv_home_banner);
        // The cast requires the banner's parent in layout_home_banner to be a ConstraintLayout;
        // otherwise it throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(10.0F);
        layoutParams.leftMargin = DensityUtils.dp2px(10.0F);
        layoutParams.rightMargin = DensityUtils.dp2px(10.0F);
        // A new RotationBannerAds is built on every onAdShow call, replacing the previous one and
        // the previous bannerView.
        bannerAds = new RotationBannerAds(activity, banner, items, intervalMs) {
            @Override
            public void pauseAd() {
                super.pauseAd();
                // onAdDestroy is empty, so pausing only does what the superclass does.
                HomeBannerAds.this.onAdDestroy();
            }

            @Override
            public void loadAdWithId(String adid) {
                super.loadAdWithId(adid);
                // After the superclass handles loadAdWithId, onAdClose calls destroyAd on this
                // same banner object.
                HomeBannerAds.this.onAdClose();
            }
        };
        bannerAds.loadAd();
    }

    @Override
    public void onAdClick() {
        // Throws NullPointerException if called before onAdShow, because bannerAds is still null.
        bannerAds.showAd();
    }

    @Override
    public void onAdClose() {
        bannerAds.destroyAd();
    }

    @Override
    public void onAdDestroy() {

    }

    @Override
    public View getAdView() {
        return bannerView;
    }
}
