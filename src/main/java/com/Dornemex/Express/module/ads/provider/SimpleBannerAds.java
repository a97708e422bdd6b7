/*
 * Fills an XBanner carousel with NativeAdBanner entries and loads each page's image. A page
 * reports "show" when its image finishes loading and "click" when it is tapped. requestAd sets the
 * data, image loading, click handling and auto-play settings, while showAd and destroyAd start and
 * stop auto-play. The other interface methods are empty, so the calls from the callbacks to
 * closeAd, showAdWithId and onAdExposed have no effect.
 */
package com.Dornemex.Express.module.ads.provider;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.ads.AdsSdkInterface;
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

public class SimpleBannerAds implements AdsSdkInterface {

    private FragmentActivity activity;
    private XBanner banner;

    private List<NativeAdBanner> adList;
    /**
     * Passed unchanged to setAutoPalyTime as the pause between automatic page changes.
     */
    private int autoPlayTime;   // 轮播间隔时长


    public SimpleBannerAds(FragmentActivity activity,
                           XBanner banner,
                           List<NativeAdBanner> adList,
                           int autoPlayTime) {
        this.activity = activity;
        this.banner = banner;
        this.adList = adList;
        this.autoPlayTime = autoPlayTime;

    }


    @Override
    public void requestAd() {
        //广告
        banner.setBannerData(R.layout.item_app_banner, adList);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                LogHelper.logMessage("banner +" + position);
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
                                // The ad is looked up by this page's position, and "show" is
                                // reported on every successful load of that page, with no
                                // once-per-position check.
                                NativeAds nativeAds = adList.get(position).getNativeAds();
                                AdsStatReporter.reportAdsEvent(nativeAds.getPos(), nativeAds.getUrl(), "show",nativeAds.getId());
                                closeAd();
                            }

                            @Override
                            public void onLoadFailed(Exception e) {
                                showAdWithId(e != null ? e.getMessage() : "");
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
                // Uses the tapped position passed in, so the click is reported for the page that
                // was touched.
                NativeAds nativeAds = adList.get(position).getNativeAds();
                AdsNavigator.openNativeAds(activity,nativeAds);
                AdsStatReporter.reportAdsEvent(nativeAds.getPos(),nativeAds.getUrl(),"click",nativeAds.getId());
                onAdExposed();
            }
        });
        banner.setVisibility(View.VISIBLE);
        // Auto-play is only enabled here; showAd is what calls startAutoPlay.
        banner.setAutoPlayAble(true);   //是否开启自动滚动
        banner.setAutoPalyTime(autoPlayTime);  //自动滚动的间隔时长
    }

    @Override
    public void showAd() {
        banner.startAutoPlay();
    }

    @Override
    public void closeAd() {

    }

    @Override
    public void onAdExposed() {

    }

    @Override
    public void requestAdWithId(String errorId) {

    }

    @Override
    public void showAdWithId(String errorId) {

    }

    @Override
    public void destroyAd() {
        // Only stops auto-play; the banner data and listeners stay in place, and showAd can
        // restart it.
        banner.stopAutoPlay();
    }

}
