/*
 * Shows a single native ad image in a dialog and reports its lifecycle to AdsStatReporter.
 * initView reads the ad and its location key from the arguments, loads the background image, and
 * reports a show event only when that load succeeds. The ad object is stored as the image view's
 * tag, and both the close button and the image read it back from there. So close and click
 * reporting, and the subclass hooks onAdClosed and onAdClicked, run only once an ad was found in
 * the arguments, while either button dismisses the dialog in every case.
 */
package com.Dornemex.Express.module.home.operactionads;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.imageloader.config.ImageLoadOptions;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

public abstract class BaseOperactionAdsDialog extends BaseDialogFragment {
    private NativeAds nativeAds;
    /**
     * Protected so subclasses can pass the same location key to their own caching; it is null
     * until initView reads it from the arguments.
     */
    protected String adLocation;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_operate_ads;
    }

    @Override
    public void initView(View view, Bundle args) {
        ImageView adImageView = view.findViewById(R.id.iv_image_ads);

        ImageButton colseDailog = view.findViewById(R.id.iv_close_dialog);
        colseDailog.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The tag is set only after a non-null ad was read, so with missing arguments the
                // close button just dismisses without reporting.
                if (adImageView.getTag() instanceof NativeAds) {
                    NativeAds tag = (NativeAds) adImageView.getTag();

                    AdsStatReporter.reportAdsEvent(adLocation, tag.getUrl(), "close", tag.getId());
                    BaseOperactionAdsDialog.this.onAdClosed(tag);
                }
                BaseOperactionAdsDialog.this.dismissAllowingStateLoss();
            }
        });

        if (getArguments() != null) {
            nativeAds = (NativeAds) getArguments().getSerializable("nativeAds");
            adLocation = getArguments().getString("adLocation");
            // Returning here also skips attaching the image click listener below, so with no ad
            // the image does nothing on tap.
            if (nativeAds == null)
                return;

            ImageLoadConfig requestOptions = ImageLoadConfig.builder()
                    .width(DensityUtils.dp2px(300))
                    .height(DensityUtils.dp2px(375))
                    .url(nativeAds.getBgimage())
                    .context(appContext)
                    .transform(new RoundedCorners(DensityUtils.dp2px(4)))
                    .target(adImageView)
                    .listener(new ImageLoadListener() {
                        @Override
                        public void onSuccess(Bitmap resource, Object model) {
                            //图片加载成功，通知后台显示成功
                            AdsStatReporter.reportAdsEvent(adLocation, nativeAds.getUrl(), "show", nativeAds.getId());
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    }).build();
            ImageLoader2.load(requestOptions);

            adImageView.setTag(nativeAds);
        }
        adImageView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (v.getTag() instanceof NativeAds) {
                    NativeAds tag = (NativeAds) v.getTag();

                    // The subclass hook runs first, then navigation, then the click report; the
                    // dialog is dismissed last in every case.
                    onAdClicked(tag);
                    AdsNavigator.openNativeAds(activity, tag);
                    AdsStatReporter.reportAdsEvent(adLocation, tag.getUrl(), "click", tag.getId());
                }
                BaseOperactionAdsDialog.this.dismissAllowingStateLoss();
            }
        });

    }

    public abstract void onAdClosed(NativeAds nativeAds);

    public abstract void onAdClicked(NativeAds nativeAds);
}
