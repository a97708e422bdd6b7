/*
 * Drives a rotating home-page banner of native ads on an XBanner: loadAd binds the BannerData
 * list, loads each slide's image and wires taps, and showAd starts auto-play. When a slide image
 * finishes loading, clickAd runs getAdType, which uploads a "show" event for the current position
 * only if that position is not yet flagged and its background image is marked loaded. Tapping a
 * slide runs pauseAd, which opens the ad's web page and uploads a "click" event. resumeAd clears
 * the per-position flags so exposures count again; refreshAd sets isDestroyed, which blocks
 * further exposure uploads.
 */
package com.Dornemex.Express.module.ads;

import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.imageloader.listener.ImageLoaderListener;
import com.Dornemex.Express.module.ads.stat.AdsStat;
import com.Dornemex.Express.module.mall.entry.model.BannerData;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.web.WebPageUtils;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.List;
import java.util.Map;

/**
 * 首页轮播广告图位
 */

public class HomeRotationBannerNativeAds implements NativeAdsInterface {
    private static final String TAG = "RotationBannerNativeAds";
    //轮播时间间隔
    private int appRotationInterval;
    private FragmentActivity mParent;
    private XBanner mBannerView;
    //广告数据源
    private List<BannerData> bannerNativeAds;
    //防止轮播出现重复统计问题
    private SparseBooleanArray statStatusBooleanArray;

    /**
     * Set only by refreshAd; once true, getExposureStatus returns -1, so getAdType never uploads
     * another exposure for this instance.
     */
    private boolean isDestroyed;

    /**
     * 内部设计为 String 代表广告背景图和广告是否加载成功的对应Map
     */
    private Map<String, Boolean> adsLoadStatusMap;

    /**
     * Only stores its arguments; the banner view is untouched until loadAd. The list is indexed by
     * the banner's current position everywhere, so it must match the slides shown.
     */
    public HomeRotationBannerNativeAds(FragmentActivity mParent,
                                       XBanner mBannerView,
                                       List<BannerData> bannerNativeAds,
                                       int appRotationInterval) {
        this.mParent = mParent;
        this.mBannerView = mBannerView;
        this.bannerNativeAds = bannerNativeAds;
        this.appRotationInterval = appRotationInterval;
        statStatusBooleanArray = new SparseBooleanArray();
        adsLoadStatusMap = new ArrayMap<>();
    }


    @Override
    public void loadAd() {
        mBannerView.setBannerData(R.layout.item_home_app_banner, bannerNativeAds);
        mBannerView.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                LogUtils.d(TAG, "banner 开始加载第" + (position + 1) +
                        "条| 当前展示的banner是第 +" + (banner.getBannerCurrentItem() + 1) + "条");

                // Decodes at screen width minus 150 dp and three 10 dp gaps, 68 dp high; e.g. a
                // 1080 px screen at 3 px per dp gives 1080 − 450 − 90 = 540 px wide by 204 px
                // high.
                GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                        .setTargetWidth(DensityUtils.getScreenWidth(mParent) -
                                DensityUtils.dp2px(150) -
                                DensityUtils.dp2px(10) * 3)
                        .setTargetHeight(DensityUtils.dp2px(68))
                        .setUrl(bannerNativeAds.get(position).getXBannerUrl())
                        .setBitmapTransformation(new RoundedCorners(DensityUtils.dp2px(8)))
                        .setContext(mParent)
                        .setImageView((ImageView) view.findViewById(R.id.iv_home_banner))
                        .setImageLoaderListener(new ImageLoaderListener() {
                            @Override
                            public void onCompleted(Bitmap bitmap, Object tag) {
                                // The map is keyed by the listener's tag, but getAdType looks it
                                // up by the ad's background-image string, so exposure is recorded
                                // only when those two strings are equal. clickAd then checks
                                // whichever slide is current now, not necessarily the one that
                                // just loaded.
                                adsLoadStatusMap.put(String.valueOf(tag), true);
                                LogUtils.d(TAG, "广告加载成功：" + tag);
                                clickAd();

                            }

                            @Override
                            public void onFailure(Exception e) {
                                // A null exception becomes an empty message; loadAdWithId only
                                // logs it.
                                loadAdWithId(e != null ? e.getMessage() : "");
                            }
                        })
                        .build());
            }
        });
        mBannerView.setPageChangeDuration(3000);
        mBannerView.setPageTransformer(Transformer.Alpha);
        mBannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Records the custom tap event first. pauseAd then works on the banner's current
                // item, not the position argument.
                Kd100StatManager.statCustomEventNew("home_page", "首页","轮播", "homepage_ad1_click",
                        Kd100StatManager.getDefaultProperties("homepage_xinrenquan"));
                pauseAd();
            }
        });
        mBannerView.setVisibility(View.VISIBLE);

        mBannerView.setAutoPlayAble(true);
        mBannerView.setAutoPalyTime(appRotationInterval);

    }

    @Override
    public void showAd() {
        mBannerView.startAutoPlay();
    }

    @Override
    public void clickAd() {
        getAdType();
    }

    @Override
    public int getExposureStatus() {
        // Returns -1 once destroyed or when the banner has no current item, 2 if the current
        // position was already uploaded, and 1 if it is still due. For example, after position 0's
        // exposure is uploaded, calls at position 0 return 2 until resumeAd clears the flags.
        int currentPosition = mBannerView.getBannerCurrentItem();
        if (isDestroyed) {
            return -1;
        }
        if (currentPosition == -1) {
            return -1;
        }
        if (statStatusBooleanArray.get(currentPosition)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getAdType() {
        int currentPosition = mBannerView.getBannerCurrentItem();
        int exposureStatus = getExposureStatus();
        // Only status 1 leads to an upload; the status is returned unchanged either way.
        if (exposureStatus == 1) {
            NativeAds ad = bannerNativeAds.get(currentPosition).getNativeAds();
            //当对应的背景图加载成功后 再去做广告的统计
            if (adsLoadStatusMap.get(ad.getBgimage()) != null && adsLoadStatusMap.get(ad.getBgimage())) {
                statAds(ad, "show");
                // Flagging after the upload stops later image callbacks and calls at this position
                // from uploading again.
                statStatusBooleanArray.put(currentPosition, true);
                LogUtils.e(TAG, "轮播曝光只统计一次，当前统计第" + (currentPosition + 1) + "位置的曝光|曝光上报的数据|" + ad.toString());
            }
        }
        return exposureStatus;
    }


    @Override
    public void pauseAd() {
        int currentPosition = mBannerView.getBannerCurrentItem();
        // Guards against an empty banner, since get(-1) on the list would throw.
        if (currentPosition == -1) {
            return;
        }
        // Navigation happens before the click stat is uploaded; both use the current item's
        // NativeAds.
        NativeAds ad = bannerNativeAds.get(currentPosition).getNativeAds();
        //跳转链接
        WebPageUtils.startWebPageActivity(mParent, ad);

        //广告点击统计
        statAds(ad, "click");
        LogUtils.e(TAG, "广告点击：" + ad.toString());
    }

    @Override
    public void loadAdWithId(String errMsg) {
        LogUtils.e(TAG, "广告加载异常" + errMsg);
    }

    @Override
    public void resumeAd() {
        LogUtils.d(TAG, "广告恢复统计，且重新计算一次曝光");
        // Clearing every flag makes each position count as unexposed again, so the next getAdType
        // for the current slide can upload a fresh exposure.
        statStatusBooleanArray.clear();
        showAd();
    }

    @Override
    public void destroyAd() {
        LogUtils.d(TAG, "广告暂停统计");
        // Only stops auto-play; the flags and isDestroyed are untouched, so showAd can restart
        // rotation.
        mBannerView.stopAutoPlay();
    }

    @Override
    public void refreshAd() {
        LogUtils.d(TAG, "广告销毁");
        // Nothing in this class resets this flag, so exposure uploads stay off for the rest of
        // this instance's life.
        isDestroyed = true;
        mBannerView.stopAutoPlay();
    }

    private void statAds(NativeAds ad, String status) {
        // Sends the ad's position, URL, the given status ("show" or "click") and its id.
        AdsStat.uploadAdsEvent(
                ad.getPos(),
                ad.getUrl(),
                status,
                ad.getId());
    }
}
