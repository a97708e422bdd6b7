/*
 * Shows a single native ad as an image banner: createAdsView inflates the layout and wires the
 * click on the image, showAds loads the ad's bgimage into it, and clickAds opens the ad's page and
 * reports a click. createAdsView must run before showAds, because showAds uses the image view that
 * createAdsView creates. A loaded image reports a "show" event, while a failed load reports a
 * "fail" event carrying the error, hides the image and calls closeAds.
 */
package com.Dornemex.Express.module.ads.impl;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.imageloader.listener.ImageLoaderListener;
import com.Dornemex.Express.module.ads.AdsInterface;
import com.Dornemex.Express.module.ads.stat.AdsStat;
import com.Dornemex.Express.module.web.WebPageUtils;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.screen.DensityUtils;

/**
 * @desc 发快递页面banner广告
 */
public class SendExpressBanner implements AdsInterface {

    private FragmentActivity mParent;
    /**
     * Stays null until createAdsView runs; getAdsView returns it as is.
     */
    private View headAdView;
    private ViewGroup viewGroup;
    private ImageView mBannerCustomImageView;
    private NativeAds nativeAds;

    public SendExpressBanner(FragmentActivity context, ViewGroup viewGroup, NativeAds nativeAds) {
        this.mParent = context;
        this.viewGroup = viewGroup;
        this.nativeAds = nativeAds;
    }

    @Override
    public void createAdsView() {
        /*
         * 头部广告View
         */
        headAdView = LayoutInflater.from(mParent).inflate(R.layout.layout_send_express_banner, viewGroup,false);
        mBannerCustomImageView = (ImageView) headAdView.findViewById(R.id.iv_customs_banner);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        mBannerCustomImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every tap goes through clickAds, so each page launch is followed by a click report.
        mBannerCustomImageView.setOnClickListener(v -> clickAds());
    }

    @Override
    public void showAds() {
        // The image is visible before the load starts, and on failure it is set to INVISIBLE,
        // which keeps its space in the layout.
        mBannerCustomImageView.setVisibility(View.VISIBLE);
        /*
           加载图片
         */
        GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                .setTargetHeight(DensityUtils.dp2px(Constants.BannerAdsHeight))
                .setTargetWidth(DensityUtils.getScreenWidth(mParent) - DensityUtils.dp2px(20.0F))
                .setContext(mParent)
                .setBitmapTransformation(new RoundedCorners(DensityUtils.dp2px(4.0F)))
                .setImageView(mBannerCustomImageView)
                .setUrl(nativeAds.getBgimage())
                .setImageLoaderListener(new ImageLoaderListener() {
                    @Override
                    public void onCompleted(Bitmap bitmap, Object o) {
                        // Each successful load reports a "show", so calling showAds again reports
                        // another exposure.
                        mBannerCustomImageView.setVisibility(View.VISIBLE);
                        //广告发生曝光
                        AdsStat.uploadAdsEvent(nativeAds, "show");
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The error text is appended to the URL field after a "|" separator, or
                        // "error" is used when no exception is given.
                        AdsStat.uploadAdsEvent(nativeAds.getPos(),
                                nativeAds.getUrl() + "|"
                                        + (e != null ? e.getMessage() : "error"),
                                "fail",
                                nativeAds.getId());
                        mBannerCustomImageView.setVisibility(View.INVISIBLE);
                        closeAds();
                    }
                }).build());
    }

    @Override
    public void clickAds() {
        WebPageUtils.startWebPageActivity(mParent, nativeAds);
        AdsStat.uploadAdsEvent(nativeAds, "click");
    }

    @Override
    public View getAdsView() {
        return headAdView;
    }

    @Override
    public void closeAds() {
    }


}
