/*
 * Shows a single image ad from a NativeAds record as an ImageView that the caller places in its
 * own layout. createAdsView must run before getAdsView or showAds, since both use the view it
 * builds. showAds loads the record's bgimage through Glide at the given pixel size and reports
 * show or fail through AdsStat. A double click opens the ad's web page and reports a click.
 */
package com.Dornemex.Express.module.ads.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.imageloader.listener.ImageLoaderListener;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.module.ads.AdsInterface;
import com.Dornemex.Express.module.ads.stat.AdsStat;
import com.Dornemex.Express.module.web.WebPageUtils;
import com.Dornemex.Express.pojo.NativeAds;
import com.eltara.util.screen.DensityUtils;

/**
 * 图片广告实现类
 * 用于动态布局添加
 */
public class FWImageAds implements AdsInterface {

    NativeAds nativeAds;
    /**
     * Pixel size used both for the layout params and as the Glide target size.
     */
    int adsWidth;
    int adsHeight;
    FragmentActivity activity;
    ViewGroup viewGroup;
    ImageView mBannerCustomImageView = null;

    public FWImageAds(FragmentActivity activity, ViewGroup viewGroup, int adsWidth, int adsHeight, NativeAds nativeAds) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.nativeAds = nativeAds;
        this.adsWidth = adsWidth;
        this.adsHeight = adsHeight;
    }


    /**
     * 创建广告view
     */
    @Override
    public void createAdsView() {
        mBannerCustomImageView = new ImageView(activity);
        // Layout params are set only when the parent is a RelativeLayout; for any other parent the
        // view carries no params of its own.
        if (viewGroup instanceof RelativeLayout) {

            RelativeLayout.LayoutParams mBannerLayoutParams = new RelativeLayout.LayoutParams(adsWidth, adsHeight);
            // For these parent-alignment rules RelativeLayout treats any non-zero value as true,
            // so the parent's id acts only as the on flag.
            mBannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, viewGroup.getId());
            mBannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, viewGroup.getId());
            // A third of the screen height; for example, a 1920 px tall screen gives a 640 px
            // bottom margin, so the ad sits a third of the way up from the bottom right corner.
            mBannerLayoutParams.bottomMargin = DensityUtils.getScreenHeight(activity) / 3;
            mBannerLayoutParams.rightMargin = DensityUtils.dp2px(10);
            mBannerCustomImageView.setLayoutParams(mBannerLayoutParams);
        }

        // Only onDoubleClick is overridden, so the ad opens through that callback of
        // DoubleClickListener.
        mBannerCustomImageView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                clickAds();
            }
        });
    }

    @Override
    public View getAdsView() {
        return mBannerCustomImageView;
    }

    /**
     * 显示广告
     * 加载图片
     */
    @Override
    public void showAds() {
        // The view is visible before the image arrives; only a failed load hides it again.
        mBannerCustomImageView.setVisibility(View.VISIBLE);
        GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                .setTargetHeight(adsHeight)
                .setTargetWidth(adsWidth)
                .setContext(activity)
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
                        // and uses "error" in place of the message when the exception is null.
                        AdsStat.uploadAdsEvent(nativeAds.getPos(),
                                nativeAds.getUrl() + "|" + (e != null ? e.getMessage() : "error"),
                                "fail",
                                nativeAds.getId());
                        // GONE removes the view from the layout, so it takes no space after a
                        // failed load.
                        mBannerCustomImageView.setVisibility(View.GONE);
                        closeAds();
                    }
                }).build());

    }

    /**
     * 点击广告
     */
    @Override
    public void clickAds() {
        // Opens the web page with the whole NativeAds record, then reports the click.
        WebPageUtils.startWebPageActivity(activity, nativeAds);
        AdsStat.uploadAdsEvent(nativeAds, "click");
    }

    /**
     * 关闭广告
     */
    @Override
    public void closeAds() {

    }
}
