/*
 * Builds an order-detail banner from layout_order_detail_banner, loads the NativeAds background
 * image into it with rounded corners, and lets the user open the ad or dismiss it from a popup on
 * the label. createAdsView must be called before getAdsView and showAds, which rely on the views
 * it stores. Show, fail, click, uninterested and close events go to AdsStat. Both dismiss choices
 * also record the ad's bgimage through AdsSpUtils.
 */
package com.Dornemex.Express.module.ads.impl;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.imageloader.listener.ImageLoaderListener;
import com.Dornemex.Express.module.ads.AdsInterface;
import com.Dornemex.Express.module.ads.stat.AdsStat;
import com.Dornemex.Express.module.datacache.AdsSpUtils;
import com.Dornemex.Express.module.drawable.ColorBgDrawable;
import com.Dornemex.Express.module.web.WebPageUtils;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.popup.ActionItem;
import com.eltara.widgets.popup.TitlePopup;

/**
 * 订单详情 Banner实现类
 * 用于动态布局 添加
 */
public class OrderDetailBanner implements AdsInterface {
    private FragmentActivity mParent;
    private ImageView mBannerCustomImageView;

    private ViewGroup viewGroup;

    //广告类型，不感兴趣
    private TextView tvAdsLabel;

    //广告view
    private View headAdView;

    private NativeAds nativeAds;

    public OrderDetailBanner(FragmentActivity fragmentActivity, ViewGroup viewGroup, NativeAds nativeAds) {
        this.mParent = fragmentActivity;
        this.viewGroup = viewGroup;
        this.nativeAds = nativeAds;
    }


    /**
     * 创建广告view
     */
    @Override
    public void createAdsView() {
        // Inflated against viewGroup for its layout params but not attached; the view is handed
        // out through getAdsView.
        headAdView = LayoutInflater.from(mParent).inflate(R.layout.layout_order_detail_banner, viewGroup, false);
        mBannerCustomImageView = headAdView.findViewById(R.id.iv_customs_banner);
        mBannerCustomImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //广告类型和操作
        tvAdsLabel = headAdView.findViewById(R.id.tv_ads_label);
        // Gives the label a grey background built by ColorBgDrawable.
        tvAdsLabel.setBackground(new ColorBgDrawable(AppContext.getColor(R.color.banner_ads_grey)).createDrawable());

        //广告点击事件
        mBannerCustomImageView.setOnClickListener(view -> clickAds());

        //广告【不感兴趣】
        tvAdsLabel.setOnClickListener(view -> {
            // A new popup is built on every tap of the label.
            TitlePopup titlePopup = new TitlePopup(mParent);
            titlePopup.addAction(new ActionItem(mParent, "不感兴趣", R.drawable.ico_ads_ignore));
            titlePopup.addAction(new ActionItem(mParent, "关闭广告", R.drawable.ico_ads_close));
            // Anchors the popup to the label with a 5 dp offset.
            titlePopup.show(tvAdsLabel, DensityUtils.dp2px(5));
            titlePopup.setItemOnClickListener((item, index) -> {
                // Index 0 is the first item added above and index 1 the second; both records are
                // keyed by the bgimage URL, not by the ad id.
                if (index == 0 && nativeAds != null) {
                    AdsSpUtils.getInstance().setNotIntrestingAds(nativeAds.getBgimage());
                    AdsStat.uploadAdsEvent(nativeAds, "uninterested");
                } else if (index == 1 && nativeAds != null) {
                    AdsSpUtils.getInstance().setNotShowAdsToday(nativeAds.getBgimage());
                    AdsStat.uploadAdsEvent(nativeAds, "close");
                }
                // Runs for any tapped item, even when nativeAds is null.
                closeAds();
            });

        });
    }

    @Override
    public View getAdsView() {
        return headAdView;
    }

    /**
     * 显示广告
     * 加载图片
     */
    @Override
    public void showAds() {
        mBannerCustomImageView.setVisibility(View.VISIBLE);

        // The width leaves 10 dp on each side; for example, on a 1080 px wide screen at density 3
        // the target is 1080 - 60 = 1020 px, with a corner radius of 30 px.
        GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                .setTargetHeight(DensityUtils.dp2px(Constants.BannerAdsHeight))//固定高度
                .setTargetWidth(DensityUtils.getScreenWidth(mParent) - DensityUtils.dp2px(20))
                .setContext(mParent).setBitmapTransformation(new RoundedCorners(DensityUtils.dp2px(10)))
                .setImageView(mBannerCustomImageView)
                .setUrl(nativeAds.getBgimage())
                .setImageLoaderListener(new ImageLoaderListener() {
                    @Override
                    public void onCompleted(Bitmap loadedImage, Object extraObject) {
                        mBannerCustomImageView.setVisibility(View.VISIBLE);
                        AdsStat.uploadAdsEvent(nativeAds, "show");
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The fail report joins the ad URL and the exception message with a bar,
                        // and uses "error" when the exception is null.
                        AdsStat.uploadAdsEvent(nativeAds.getPos(), nativeAds.getUrl() + "|" + (e != null ? e.getMessage() : "error"), "fail", nativeAds.getId());
                        // INVISIBLE keeps the banner's space in the layout after a failed load.
                        mBannerCustomImageView.setVisibility(View.INVISIBLE);
                        closeAds();
                    }
                }).build());
        // The label text is set as soon as the image request is issued, without waiting for the
        // image to load.
        tvAdsLabel.setText(nativeAds.getShowType());

    }

    /**
     * 点击广告
     */
    @Override
    public void clickAds() {
        // Opens the web page with the whole NativeAds record, then reports the click.
        WebPageUtils.startWebPageActivity(mParent, nativeAds);
        AdsStat.uploadAdsEvent(nativeAds, "click");

    }

    /**
     * 关闭广告
     */
    @Override
    public void closeAds() {

    }
}
