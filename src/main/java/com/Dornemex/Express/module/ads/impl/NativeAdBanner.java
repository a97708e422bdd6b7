/*
 * Shows a server-supplied image ad as a fixed-size ImageView and opens its link on tap. destroyAd
 * creates and lays out the view and must run before showAd, which uses it; getAdView hands the
 * view to the caller, since nothing in this class adds it to the container. showAd loads the
 * background image at width by height and reports show or fail; a debounced click calls hideAd,
 * which opens the ad through LinkRouter and reports a click.
 */
package com.Dornemex.Express.module.ads.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageOptions;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.web.LinkRouter;
import com.Dornemex.Express.pojo.NativeAds;

import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

import splash.AdViewController;

public class NativeAdBanner implements AdViewController {
    FragmentActivity activity;
    ViewGroup container;
    NativeAds nativeAds;
    int width;
    int height;

    public NativeAdBanner(FragmentActivity activity, ViewGroup container,int width,int height,NativeAds nativeAds) {
        this.activity = activity;
        this.container = container;
        this.nativeAds=nativeAds;
        this.width=width;
        this.height=height;
    }

    @Override
    public void preloadAd() {

    }

    ImageView adView=null;
    @Override
    public void showAd() {
        adView.setVisibility(View.VISIBLE);
        ImageLoadListener imageLoadListener = new ImageLoadListener() {
            @Override
            public void onFailure(Exception e) {
                // The failure detail is the ad url and the exception message joined by "|", or
                // "error" when the exception is null; e.g. url u with no exception gives
                // "u|error".
                AdsStatReporter.reportAdsEvent(nativeAds.getPos(), nativeAds.getUrl()+"|"+(e!=null?e.getMessage():"error"), "fail", nativeAds.getId());
                adView.setVisibility(View.GONE);
                preloadAd();
            }

            @Override
            public void onSuccess(Bitmap resource, Object model) {
                adView.setVisibility(View.VISIBLE);
                AdsStatReporter.reportNativeAd(nativeAds,"show");
            }
        };
        ImageLoader.displayWithConfig(
                ImageOptions.newBuilder().height(height).width(width).
                        context(activity).imageView(adView).url(nativeAds.getBgimage()).
                        listener(imageLoadListener).build());
    }

    @Override
    public void hideAd() {
        LinkRouter.openNativeAd(activity,nativeAds);
        AdsStatReporter.reportNativeAd(nativeAds,"click");
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void destroyAd() {
        adView=new ImageView(activity);
        // Layout params are set only for a RelativeLayout container: bottom-right, with a bottom
        // margin of one third of screen height (e.g. 2400 px gives 800) and a 10 dp right margin.
        if(container instanceof RelativeLayout){
            RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(width,height);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, container.getId());
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, container.getId());
            lp.bottomMargin = DensityUtils.getScreenHeight(activity)/3;
            lp.rightMargin = DensityUtils.dp2px(10.0F);
            adView.setLayoutParams(lp);
        }
        adView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View view) {
                hideAd();
            }
        });
    }
}
