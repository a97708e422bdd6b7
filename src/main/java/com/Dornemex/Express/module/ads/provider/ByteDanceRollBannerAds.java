/*
 * Loads several template express ads and rotates them in a ConvenientBanner placed in the
 * container. requestAd creates a loader and starts the load. Each successful result stops the old
 * banner's turning, destroys the previous ads and stores the new list, and then closeAd builds a
 * fresh banner over that list. Each page is bound and rendered by a RollBannerViewHolder, which
 * puts the rendered ad view into its own page layout.
 */
package com.Dornemex.Express.module.ads.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.sdk.AdSdkManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.eltara.util.screen.DensityUtils;

import java.util.List;
import java.util.Properties;

public class ByteDanceRollBannerAds implements AdsSdkInterface {
    private static final String TAG = "ByteCodeNativeAds";

    private TTVfNative vfNative;
    private FragmentActivity activity;
    private ViewGroup container;
    private String codeId;
    private float expressWidth ,expressHeight;

    /**
     * List from the latest successful load; the banner pages are built from it and destroyAd
     * releases each element.
     */
    private List<TTNtExpressObject> expressAds;

    /**
     * Overwritten on every page creation, so it refers only to the most recently created holder.
     */
    private RollBannerViewHolder rollHolder;
    /**
     * Banner built by closeAd, kept so that the next successful load can stop its turning.
     */
    private ConvenientBanner<TTNtExpressObject> banner;

    public ByteDanceRollBannerAds(FragmentActivity activity, ViewGroup container, String codeId,
                                  float expressWidth ,float expressHeight) {
        this.activity = activity;
        this.container = container;
        this.codeId = codeId;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    @Override
    public void requestAd() {
        TTVfNative adNativeLoader = AdSdkManager.getInstance().getVfManager().createVfNative(activity);
        vfNative = adNativeLoader;
        loadExpressAds(codeId);
    }

    @Override
    public void closeAd() {
        if (expressAds == null || expressAds.isEmpty()) {
            return;
        }
        // A new banner is built on each call, sized by converting expressWidth and expressHeight
        // through DensityUtils.dp2px.
        banner = new ConvenientBanner<>(activity);
        banner.setLayoutParams(new FrameLayout.LayoutParams(
                DensityUtils.dp2px(expressWidth),
                DensityUtils.dp2px(expressHeight))
        );
        // Each page inflates ads_banner_container and is bound by a RollBannerViewHolder; pages
        // turn every 5000 ms with the indicator dots hidden.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.ads_banner_container;
            }

            @Override
            public Holder<TTNtExpressObject> createHolder(View itemView) {
                rollHolder = new RollBannerViewHolder(activity, itemView);
                return rollHolder;
            }
        }, expressAds).setPointViewVisible(false).startTurning(5000L);
        // The banner replaces whatever the container held before.
        container.removeAllViews();
        container.addView(banner);
        Properties properties = new Properties();
        properties.setProperty("ad_count", "BYTEDANCE_SHOW");
        EventTracker.track("all_detailpage_banner", properties);
    }


    @Override
    public void showAd() {

    }

    @Override
    public void onAdExposed() {

    }

    @Override
    public void requestAdWithId(String reason) {
        container.removeAllViews();
    }

    @Override
    public void showAdWithId(String reason) {
    }


    @Override
    public void destroyAd() {
        if (expressAds == null || expressAds.isEmpty()) {return;}
        for (TTNtExpressObject expressAd : expressAds) {
            // Null entries in the list are skipped.
            if(expressAd == null){continue;}
            expressAd.destroy();
        }
    }

    private void loadExpressAds(String codeId) {
        // Cleared before the request, so a failed load leaves the container empty.
        container.removeAllViews();
        //创建广告请求参数
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size
                .build();
        // Up to three ads are requested, and every returned ad becomes a banner page.
        vfNative.loadNtExpressVn(vfSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                // An error only clears the container.
                requestAdWithId(message);
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                // A null or empty result leaves the current banner and ads in place.
                if (ads != null && ads.size() != 0) {
                    if (banner != null) {
                        // The old banner stops turning before the ads behind its pages are
                        // destroyed and replaced.
                        banner.stopTurning();
                    }
                    // Releases the previous ads before expressAds is overwritten.
                    destroyAd();
                    expressAds = ads;
                    closeAd();
                }
            }
        });
    }
}
