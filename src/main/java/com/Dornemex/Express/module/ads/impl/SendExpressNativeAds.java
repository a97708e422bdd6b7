/*
 * Builds a single-image banner ad view for one NativeAds item and reports its show, failure and
 * click events. destroyAd inflates the layout, finds the image and wires its tap handler, so it
 * has to run before showAd or getAdView. showAd loads the background image at screen width minus
 * 20dp with 4dp rounded corners, and a tap goes through hideAd to open the ad's link and report a
 * click.
 */
package com.Dornemex.Express.module.ads.impl;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageOptions;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.web.LinkRouter;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.Dornemex.Express.constant.Constants;
import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import splash.AdViewController;

/**
 * 寄快递页面banner广告
 */
public class SendExpressNativeAds  implements AdViewController {
    /**
     * Null until destroyAd inflates it; getAdView returns it unchanged.
     */
    private View rootView;
    private FragmentActivity activity;
    private ViewGroup container;
    private ImageView bannerImage;
    private NativeAds ads;


    /**
     * Only keeps the arguments; views are created later in destroyAd.
     */
    public SendExpressNativeAds(@NonNull FragmentActivity activity, @NonNull ViewGroup container, @NonNull NativeAds ads) {
        this.activity = activity;
        this.container = container;
        this.ads = ads;
    }


    @Override
    public void showAd() {
        // Shown before the load starts; only the failure path hides it again.
        bannerImage.setVisibility(View.VISIBLE);
        ImageLoader.displayWithConfig(ImageOptions.newBuilder()
                .height(DensityUtils.dp2px(Constants.BannerAdsHeight))
                .width(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(20))
                .context(activity)
                .transformation(new RoundedCorners(DensityUtils.dp2px(4)))
                .target(bannerImage)
                .url(ads.getBgimage())
                .listener(new ImageLoadListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Joins the URL and error message with "|", falling back to "error" for a
                        // null exception, e.g. "u|timeout".
                        AdsStatReporter.reportAdsEvent(ads.getPos(), ads.getUrl()
                                + "|" + (e != null ? e.getMessage() : "error"), "fail", ads.getId());
                        // INVISIBLE keeps the banner's layout space while no image is shown.
                        bannerImage.setVisibility(View.INVISIBLE);
                        preloadAd();
                    }

                    @Override
                    public void onSuccess(Bitmap resource, Object model) {
                        bannerImage.setVisibility(View.VISIBLE);
                        AdsStatReporter.reportNativeAd(ads, "show");
                    }
                }).build());
    }

    @Override
    public void hideAd() {
        // Opens the ad's target through LinkRouter, then reports "click"; reached from a tap on
        // the image.
        LinkRouter.openNativeAd(activity, ads);
        AdsStatReporter.reportNativeAd(ads, "click");
    }


    @Override
    public View getAdView() {
        return rootView;
    }

    @Override
    public void destroyAd() {
        // Inflated with the container for layout params but not attached; the caller adds
        // getAdView() to a parent.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_send_express_banner, container, false);
        bannerImage = (ImageView) rootView.findViewById(R.id.iv_customs_banner);
        // FIT_XY stretches the image to the fixed size requested from the loader.
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        bannerImage.setOnClickListener(this::onBannerClick);
    }

    @Override
    public void preloadAd() {

    }

    private void onBannerClick(View view) {
        hideAd();
    }

}
