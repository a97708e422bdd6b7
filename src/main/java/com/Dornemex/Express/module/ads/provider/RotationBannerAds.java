/*
 * Drives an XBanner carousel of NativeAdBanner entries: it loads each page's image, opens the
 * current ad on tap, and reports "show" and "click" through AdsStatReporter. A show is reported at
 * most once per position. Loaded images are recorded in exposedIds, and each finished load calls
 * clickAd, which goes through getAdType to check the current page and mark it in exposedPositions.
 * resumeAd clears exposedPositions so shows are counted again, destroyAd only stops auto-play, and
 * refreshAd sets destroyed, after which getExposureStatus returns -1 and no more shows are
 * reported.
 */
package com.Dornemex.Express.module.ads.provider;

import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.ads.NativeAdsInterface;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.List;
import java.util.Map;

public class RotationBannerAds implements NativeAdsInterface {

    private static final String TAG = "RotationBannerNativeAds";

    private FragmentActivity activity;
    private XBanner banner;
    /**
     * Set only by refreshAd and never cleared, so once true no further exposures are reported.
     */
    private boolean destroyed;

    private List<NativeAdBanner> adList;
    private int autoPlayTime;   // 轮播间隔时长
    /**
     * Positions whose show has been reported since construction or the last resumeAd.
     */
    private SparseBooleanArray exposedPositions;
    /**
     * Keyed by String.valueOf(userData) from successful image loads and compared with each ad's
     * bgimage in getAdType.
     */
    private Map<String, Boolean> exposedIds;

    public RotationBannerAds(FragmentActivity activity,
                             XBanner banner,
                             List<NativeAdBanner> adList,
                             int autoPlayTime) {
        this.activity = activity;
        this.banner = banner;
        this.adList = adList;
        this.autoPlayTime = autoPlayTime;
        this.exposedPositions = new SparseBooleanArray();
        this.exposedIds = new ArrayMap<>();
    }

    @Override
    public void loadAd() {

        //广告
        banner.setBannerData(R.layout.item_app_banner, adList);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                LogHelper.log(TAG, "banner 开始加载第" + (position + 1) + "条| 当前展示的banner是第 +" + (banner.getBannerCurrentItem() + 1) +"条");
                TextView plate = view.findViewById(R.id.tv_home_banner_ads_label);
                // The label is changed only when a show type exists; otherwise the label view is
                // left as the layout set it.
                if (StringUtils.isNotEmpty(adList.get(position).getShowType())) {
                    plate.setText(adList.get(position).getShowType());
                    plate.setVisibility(View.VISIBLE);
                }
                ImageLoader.load(DefaultOptions.emptyOptions()
                        .setHeight(DensityUtils.dp2px(com.Dornemex.Express.constant.Constants.BannerAdsHeight))
                        .setWidth(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(14.0F) * 2)
                        .setUrl(adList.get(position).getBgImageUrl())
                        .setTransformation(new RoundedCorners(DensityUtils.dp2px(4.0F)))
                        .setContext(activity)
                        .setImageView((ImageView) view.findViewById(R.id.iv_home_banner))
                        .setCallback(new LoadCallback() {
                            @Override
                            public void onResourceReady(Bitmap resource, Object userData) {
                                // Recorded before clickAd runs, so the current page can be counted
                                // if this load was its image.
                                exposedIds.put(String.valueOf(userData), true);
                                LogHelper.log(TAG, "广告加载成功：" + userData);

                                //不能在这里计算广告展现（如果轮播各个页面有一张无法展示，计算结果就会有误）
                                //应该在轮播时判断，当前在第几张轮播，结果只计算一次
                                clickAd();
                            }

                            @Override
                            public void onLoadFailed(Exception e) {
                                loadAdWithId(e != null ? e.getMessage() : "");
                            }
                        })
                        .build());
            }
        });
        // A page change takes 3000 ms; this is separate from the autoPlayTime pause between
        // changes.
        banner.setPageChangeDuration(3 * 1000);
        banner.setPageTransformer(Transformer.Alpha);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                //上报点击数据
                pauseAd();
            }
        });
        banner.setVisibility(View.VISIBLE);
        banner.setAutoPlayAble(true);   //是否开启自动滚动
        banner.setAutoPalyTime(autoPlayTime);  //自动滚动的间隔时长

    }

    @Override
    public void showAd() {
        banner.startAutoPlay();
    }

    @Override
    public void clickAd() {
        getAdType();
    }


    /**
     * -1：未准备或已销毁 1：未展示 2：已展示
     */
    @Override
    public int getExposureStatus() {
        int position = banner.getBannerCurrentItem();
        if (destroyed) return -1;
        if (position == -1) return -1;
        // For example, position 2 already counted returns 2; after resumeAd clears the array, the
        // same position returns 1 again.
        if (exposedPositions.get(position)) return 2;
        return 1;
    }


    @Override
    public int getAdType() {
        int position = banner.getBannerCurrentItem();
        int status = getExposureStatus();
        // Only status 1 can lead to a report; -1 and 2 skip it and are returned unchanged.
        if (status == 1) {
            NativeAds nativeAds = adList.get(position).getNativeAds();
            // A missing key and a false value both skip the report and leave the position
            // unmarked, so a later load can still count it.
            if (exposedIds.get(nativeAds.getBgimage()) != null && exposedIds.get(nativeAds.getBgimage())) {  //广告图片是否加载成功
                reportStat(nativeAds, "show");
                exposedPositions.put(position, true);
                LogHelper.log(TAG, "轮播曝光只统计一次，当前统计第" + (position + 1) + "位置的曝光|曝光上报的数据|" + nativeAds.toString());
            }
        }
        return status;
    }


    @Override
    public void pauseAd() {

        int position = banner.getBannerCurrentItem();
        // -1 means there is no current item, so there is nothing to open or report.
        if (position == -1) return;
        NativeAds nativeAds = adList.get(position).getNativeAds();
        AdsNavigator.openNativeAds(activity, nativeAds);
        reportStat(nativeAds, "click");

        LogHelper.log(TAG, "广告点击：" + nativeAds.toString());

    }


    @Override
    public void loadAdWithId(String errorId) {
        LogHelper.log(TAG, "广告加载异常" + errorId);
    }

    @Override
    public void resumeAd() {
        LogHelper.log(TAG, "广告恢复统计，且重新计算一次曝光");
        // Cleared before auto-play restarts, so every position can be reported again on its next
        // check.
        exposedPositions.clear();
        showAd();
    }

    @Override
    public void destroyAd() {
        LogHelper.log(TAG, "广告暂停统计");
        banner.stopAutoPlay();
    }

    @Override
    public void refreshAd() {
        LogHelper.log(TAG, "广告销毁");
        destroyed = true;
        banner.stopAutoPlay();
    }


    private void reportStat(NativeAds nativeAds, String event) {
        AdsStatReporter.reportAdsEvent(nativeAds.getPos(), nativeAds.getUrl(), event, nativeAds.getId());
    }

}
