/*
 * Drives an XBanner carousel of banner ads: loadAd binds each BannerData to the item layout, loads
 * its image through GlideUtil with rounded corners, and sets the transition and autoplay interval.
 * showAd and resumeAd start autoplay, and destroyAd and refreshAd stop it. Each successful image
 * load marks its URL in adsLoadStatusMap and calls clickAd, which runs getAdType to report a
 * "show" event for the current page, at most once per position until resumeAd clears the marks. A
 * tap on a page goes to pauseAd, which opens that ad's web page and reports a "click". After
 * refreshAd sets isDestroyed, getExposureStatus returns -1 and no further exposures are reported.
 */
package com.Dornemex.Express.module.ads.impl;

import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.imageloader.listener.ImageLoaderListener;
import com.Dornemex.Express.module.ads.NativeAdsInterface;
import com.Dornemex.Express.module.ads.stat.AdsStat;
import com.Dornemex.Express.module.mall.entry.model.BannerData;
import com.Dornemex.Express.module.web.WebPageUtils;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.List;
import java.util.Map;

/**
 * @desc 轮播banner广告
 */
public class RotationBannerNativeAds implements NativeAdsInterface {
    private static final String TAG = "RotationBannerNativeAds";
    private FragmentActivity mParent;
    /**
     * Indexed by the banner's current item, so a position from XBanner maps straight to an entry
     * here; the same list is handed to setBannerData.
     */
    private List<BannerData> bannerNativeAds;
    private XBanner mBannerView;
    /**
     * Passed unchanged to setAutoPalyTime at the end of loadAd.
     */
    private int appRotationInterval;

    //判断每个位置是否已经统计曝光
    private SparseBooleanArray statStatusBooleanArray;
    /**
     * 广告是否被销毁
     */
    private boolean isDestroyed;
    /**
     * 已经加载的广告图片
     */
    private Map<String, Boolean> adsLoadStatusMap;

    /**
     * Only stores its arguments and creates the empty tracking maps; nothing is shown until loadAd
     * and showAd run.
     */
    public RotationBannerNativeAds(FragmentActivity context, XBanner bannerView, List<BannerData> bannerData, int appRotationInterval) {
        this.mParent = context;
        this.mBannerView = bannerView;
        this.bannerNativeAds = bannerData;
        this.appRotationInterval = appRotationInterval;
        statStatusBooleanArray = new SparseBooleanArray();
        adsLoadStatusMap = new ArrayMap<>();
    }

    @Override
    public void loadAd() {
        mBannerView.setBannerData(R.layout.item_app_banner, bannerNativeAds);//添加要轮播的布局
        mBannerView.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                LogUtils.d(TAG, "banner 开始加载第" + (position + 1) + "条" + "| 当前展示的banner是第 +" + (banner.getBannerCurrentItem() + 1) + "条");
                TextView labelView = (TextView) view.findViewById(R.id.tv_home_banner_ads_label);
                // Only entries with a non-empty label set the text and switch the view to VISIBLE;
                // other entries leave the label view as it is.
                if (StringUtils.isNotEmpty(bannerNativeAds.get(position).getLabel())) {
                    labelView.setText(bannerNativeAds.get(position).getLabel());
                    labelView.setVisibility(View.VISIBLE);
                }
                // Target width is the screen width less 14 dp on each side; for example, on a 1080
                // px screen where dp2px(14) gives 42 px, the width is 1080 - 84 = 996 px.
                GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                        .setTargetHeight(DensityUtils.dp2px(Constants.BannerAdsHeight))
                        .setTargetWidth(DensityUtils.getScreenWidth(mParent) - DensityUtils.dp2px(14.0F) * 2)
                        .setUrl(bannerNativeAds.get(position).getXBannerUrl())
                        .setBitmapTransformation(new RoundedCorners(DensityUtils.dp2px(8.0F)))
                        .setContext(mParent)
                        .setImageView((ImageView) view.findViewById(R.id.iv_home_banner))
                        .setImageLoaderListener(new ImageLoaderListener() {
                            @Override
                            public void onCompleted(Bitmap bitmap, Object targetUrl) {
                                // The key is the URL the loader reports, and getAdType checks this
                                // map before it counts an exposure.
                                adsLoadStatusMap.put(String.valueOf(targetUrl), true);
                                LogUtils.d(TAG, "广告加载成功：" + targetUrl);
                                // Counts an exposure for whichever page is current, which need not
                                // be the page whose image just loaded.
                                clickAd();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // A failed image is only logged; its URL is not marked as loaded,
                                // so that page reports no exposure.
                                loadAdWithId(e != null ? e.getMessage() : "");
                            }
                        }).build());
            }
        });
        mBannerView.setPageChangeDuration(3000);   //设置切换时间间隔
        mBannerView.setPageTransformer(Transformer.Alpha);  //设置切换动画（渐变效果）
        mBannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(final XBanner banner, Object model, View view, int position) {
                // A tap on any page acts on the current item through pauseAd, which opens the ad
                // and reports the click.
                pauseAd();
            }
        });
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.setAutoPlayAble(true);
        mBannerView.setAutoPalyTime(appRotationInterval);// 自定义轮播时间
    }

    @Override
    public void showAd() {
        mBannerView.startAutoPlay();//调用后开始轮播
    }

    @Override
    public void clickAd() {
        getAdType();
    }

    @Override
    public int getExposureStatus() {
        // An index of -1 is treated as having no current page.
        int index = mBannerView.getBannerCurrentItem();
        if (isDestroyed) {
            return -1;
        }
        if (index == -1) {
            return -1;
        }
        // A result of 2 means this position has already reported its exposure and 1 means it still
        // may; -1 covers a destroyed banner or no current page.
        if (statStatusBooleanArray.get(index)) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getAdType() {
        int index = mBannerView.getBannerCurrentItem();
        int status = getExposureStatus();

        //当前索引的广告是否需要统计曝光
        if (status == 1) {
            // The lookup key is the ad's bgimage, so an exposure counts only if that exact string
            // was a URL reported by onCompleted; a missing key counts as not loaded, and the null
            // check avoids unboxing null.
            NativeAds ads = bannerNativeAds.get(index).getNativeAds();
            //在广告图片已经加载
            if (adsLoadStatusMap.get(ads.getBgimage()) != null && adsLoadStatusMap.get(ads.getBgimage())) {
                // The position is marked only after reporting and only when its image has loaded,
                // so a page whose image is still loading gets reported on a later call.
                statAds(ads, "show");

                //记录已经曝光
                statStatusBooleanArray.put(index, true);
                LogUtils.e(TAG, "轮播曝光只统计一次，当前统计第" + (index + 1) + "位置的曝光" + "|" + "曝光上报的数据|" + ads.toString());
            }
        }
        return status;
    }

    @Override
    public void pauseAd() {
        int index = mBannerView.getBannerCurrentItem();
        // With no current page there is nothing to open or report.
        if (index == -1) {
            return;
        }
        NativeAds ads = bannerNativeAds.get(index).getNativeAds();
        /*
         * 跳转到广告详情页
         */
        WebPageUtils.startWebPageActivity(mParent, ads);
        /*
         * 点击上报
         */
        statAds(ads, "click");

        LogUtils.e(TAG, "广告点击：" + ads.toString());
    }

    @Override
    public void loadAdWithId(String message) {
        LogUtils.e(TAG, "广告加载异常" + message);
    }

    @Override
    public void resumeAd() {
        LogUtils.d(TAG, "广告恢复统计，且重新计算一次曝光");
        // Clearing the marks lets every position report its exposure once more.
        statStatusBooleanArray.clear();
        showAd();
    }

    @Override
    public void destroyAd() {
        LogUtils.d(TAG, "广告暂停统计");
        // Only autoplay stops here; the marks and isDestroyed are left unchanged, so exposures can
        // still be reported.
        mBannerView.stopAutoPlay();
    }

    @Override
    public void refreshAd() {
        LogUtils.d(TAG, "广告销毁");
        // From here on, getExposureStatus returns -1 and getAdType reports nothing; nothing in
        // this class resets the flag.
        isDestroyed = true;
        mBannerView.stopAutoPlay();
    }

    private void statAds(NativeAds item, String action) {
        // Sends the ad's position, URL and id with the action, which is "show" or "click" in this
        // class.
        AdsStat.uploadAdsEvent(item.getPos(), item.getUrl(), action, item.getId());
    }
}
