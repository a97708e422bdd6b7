/*
 * Shows a native image ad from a NativeAds record as an ImageView and reports its show, failure
 * and click. onAdShow creates the ImageView and positions it when the container is a
 * RelativeLayout. onAdClick loads the ad's background image into it, and a tap on the image opens
 * the ad through onAdDestroy. getAdView returns that same view, which is null until onAdShow runs.
 */
package com.Dornemex.Express.module.ads.provider;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.ads.AdViewCallback;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.NativeAds;
import com.eltara.util.screen.DensityUtils;

public class NativeImageAd implements AdViewCallback {
    FragmentActivity activity;
    ViewGroup container;
    int width;
    int height;
    NativeAds ad;
    /**
     * One instance created in onAdShow and shared by onAdClick, the load callbacks and getAdView.
     */
    ImageView imageView = null;

    public NativeImageAd(FragmentActivity activity, ViewGroup container, int width, int height, NativeAds ad) {
        this.activity = activity;
        this.container = container;
        this.ad = ad;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onAdShow() {
        // onAdShow must run before onAdClick and getAdView, which both use imageView.
        imageView = new ImageView(activity);
        // Layout params are set only for a RelativeLayout container; otherwise the view gets none
        // here.
        if (container instanceof RelativeLayout){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
            // Anchored bottom-right, raised by a third of the screen height and inset 10 dp from
            // the right; a 1920 px tall screen gives a 640 px bottom margin.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,container.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,container.getId());
            params.bottomMargin = DensityUtils.getScreenHeight(activity) / 3;
            params.rightMargin = DensityUtils.dp2px(10f);
            imageView.setLayoutParams(params);
        }

        // A tap goes to onAdDestroy, which opens the ad and reports the click.
        imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onAdDestroy();
            }
        });
    }

    @Override
    public void onAdClick() {
        // Shown before loading starts; the failure callback hides it again.
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.load(DefaultOptions.emptyOptions()
                .setHeight(height)
                .setWidth(width)
                .setContext(activity)
                .setImageView(imageView)
                .setUrl(ad.getBgimage())
                .setCallback(new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource,Object model) {
                        imageView.setVisibility(View.VISIBLE);
                        // The show event is reported only once the image has actually loaded.
                        AdsStatReporter.reportNativeAd(ad,"show");
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        // The detail joins the ad URL and the exception message with "|", for
                        // example "u|timeout", and uses "error" when there is no exception.
                        AdsStatReporter.reportAdsEvent(ad.getPos(),ad.getUrl() + "|" + (e != null ? e.getMessage() : "error"),"fail",ad.getId());
                        imageView.setVisibility(View.GONE);
                        // onAdClose is empty in this class.
                        onAdClose();
                    }
                })
                .build());
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdDestroy() {
        // Opens the ad's target, then reports the click to both the ad stats and the error
        // reporter with pos:url as the detail.
        AdsNavigator.openNativeAds(activity, ad);
        AdsStatReporter.reportNativeAd(ad,"click");
        ErrorReporter.report("fclickn", "", ad.getPos()+":"+ad.getUrl(),null);
    }

    @Override
    public View getAdView() {
        // Null until onAdShow has run.
        return imageView;
    }
}
