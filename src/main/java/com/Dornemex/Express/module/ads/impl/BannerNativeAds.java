/*
 * Builds a banner-style native ad view for one NativeAds item and reports its show, failure and
 * click events. destroyAd inflates the layout, finds the image and label views and wires their tap
 * handlers, so it must run before showAd or getAdView, which otherwise meet null fields. showAd
 * loads the ad's background image into the banner with rounded corners, and a tap on the image
 * goes through hideAd to open the ad's link. A tap on the label opens a two-item popup whose
 * choice marks the image in AdsShowTimeStore as flagged or hidden for today.
 */
package com.Dornemex.Express.module.ads.impl;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageOptions;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.datacache.AdsShowTimeStore;
import com.Dornemex.Express.module.web.LinkRouter;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.utils.ContextUtils;
import com.eltara.widgets.popup.ActionItem;
import com.eltara.widgets.popup.TitlePopup;

import com.Dornemex.Express.constant.Constants;
import com.eltara.util.screen.DensityUtils;
import app.drawable.ColorRoundRectDrawable;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import splash.AdViewController;

/**
 * banner样式的信息流广告
 */
public class BannerNativeAds implements AdViewController {
    /**
     * Stays null until destroyAd inflates it; getAdView hands it back as is.
     */
    private View rootView;
    private FragmentActivity activity;
    private ViewGroup container;
    private ImageView bannerImage;
    private TextView labelView;
    /**
     * Supplies the image URL, the ids used in reports, and the background image value used as the
     * key in AdsShowTimeStore.
     */
    private NativeAds ads;


    /**
     * Only stores the arguments; no view exists until destroyAd runs.
     */
    public BannerNativeAds(@NonNull FragmentActivity activity, @NonNull ViewGroup container, @NonNull NativeAds ads) {
        this.activity = activity;
        this.container = container;
        this.ads = ads;
    }


    @Override
    public void showAd() {
        // Made visible before the load starts; only onFailure hides it again.
        bannerImage.setVisibility(View.VISIBLE);
        // The image is sized to the screen width minus 20dp. On a 1080px screen at 3x density that
        // is 1080 − 60 = 1020px. Height comes from Constants.BannerAdsHeight in dp, and corners
        // are rounded by 10dp.
        ImageLoader.displayWithConfig(ImageOptions.newBuilder()
                .height(DensityUtils.dp2px(Constants.BannerAdsHeight))
                .width(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(20))
                .context(activity)
                .transformation(new RoundedCorners(DensityUtils.dp2px(10)))
                .target(bannerImage)
                .url(ads.getBgimage())
                .listener(new ImageLoadListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The failure report joins the ad URL and the error message with "|",
                        // using "error" when no exception is given, so URL "u" with message
                        // "timeout" gives "u|timeout".
                        AdsStatReporter.reportAdsEvent(ads.getPos(), ads.getUrl()
                                + "|" + (e != null ? e.getMessage() : "error"), "fail", ads.getId());
                        // INVISIBLE rather than GONE, so the banner keeps its space in the layout.
                        bannerImage.setVisibility(View.INVISIBLE);
                        preloadAd();
                    }

                    @Override
                    public void onSuccess(Bitmap resource, Object model) {
                        bannerImage.setVisibility(View.VISIBLE);
                        AdsStatReporter.reportNativeAd(ads, "show");
                    }
                }).build());
        // Set right after the image load is started, without waiting for it to finish.
        labelView.setText(ads.getShowType());
    }

    @Override
    public void hideAd() {
        // Opens the ad's target through LinkRouter and then reports "click"; reached from a tap on
        // the banner image.
        LinkRouter.openNativeAd(activity, ads);
        AdsStatReporter.reportNativeAd(ads, "click");
    }


    @Override
    public View getAdView() {
        return rootView;
    }

    @Override
    public void destroyAd() {
        // The container supplies layout params, but attach is false, so the caller must add
        // getAdView() to a parent itself.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_order_detail_banner, container, false);
        bannerImage = (ImageView) rootView.findViewById(R.id.iv_customs_banner);
        // FIT_XY stretches the image to fill the fixed width and height given to the loader.
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        labelView = (TextView) rootView.findViewById(R.id.tv_ads_label);
        labelView.setBackground(new ColorRoundRectDrawable(ContextUtils.getColor(R.color.banner_ads_grey))
                .createDrawable());
        bannerImage.setOnClickListener(this::onBannerClick);
        labelView.setOnClickListener(this::showPopup);
    }

    @Override
    public void preloadAd() {

    }

    private void onBannerClick(View view) {
        hideAd();
    }

    private void showPopup(View view) {
        // A new popup is built on each tap; the order of the two actions fixes the positions that
        // onPopupSelected checks.
        TitlePopup popup = new TitlePopup(activity);
        popup.addAction(new ActionItem(activity, "不感兴趣", R.drawable.ico_ads_ignore));
        popup.addAction(new ActionItem(activity, "关闭广告", R.drawable.ico_ads_close));
        // Anchored to the label with a 5dp offset.
        popup.show(labelView, DensityUtils.dp2px(5f));
        popup.setItemOnClickListener(this::onPopupSelected);
    }

    private void onPopupSelected(ActionItem item, int position) {
        // Position 0, the first item, marks the image as flagged and reports "uninterested";
        // position 1 hides it for today and reports "close"; any other position, or a null ads,
        // only reaches preloadAd.
        if (position == 0 && ads != null) {
            AdsShowTimeStore.getInstance().setFlagged(ads.getBgimage());
            AdsStatReporter.reportNativeAd(ads, "uninterested");
        } else if (position == 1 && ads != null) {
            AdsShowTimeStore.getInstance().setNotShowAdsToday(ads.getBgimage());
            AdsStatReporter.reportNativeAd(ads, "close");
        }
        preloadAd();
    }
}
