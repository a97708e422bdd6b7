/*
 * Page holder for the convenientbanner carousel, showing one NativeAds background image per page.
 * initView looks up the image and root views and gives the root a transparent background. updateUI
 * then loads the ad's bgimage into the image view through ImageLoader, using the activity passed
 * to the constructor for sizing and as the load context.
 */
package com.Dornemex.Express.module.mall.entry;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.drawable.ColorBgDrawable;
import com.Dornemex.Express.pojo.NativeAds;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.eltara.util.screen.DensityUtils;

public class NativeAdsBannerHolder extends Holder<NativeAds> {
    private FragmentActivity activity;
    private ImageView bannerImage;
    private ConstraintLayout bannerRoot;

    public NativeAdsBannerHolder(FragmentActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
    }

    @Override
    protected void initView(View itemView) {
        bannerImage = itemView.findViewById(R.id.iv_customs_banner);
        bannerRoot= itemView.findViewById(R.id.rl_banner_root);

        //设置banner位置的背景色
        if (bannerRoot != null) {
            bannerRoot.setBackground(new ColorBgDrawable(AppContext.getColor(R.color.transparent)).createDrawable());
        }
    }

    @Override
    public void updateUI(NativeAds data) {
        // Target width is the screen width minus 14 dp on each side, with 4 dp rounded corners. On
        // a 1080 px screen at density 3 that is 1080 - 84 = 996 px.
        ImageLoader.load(DefaultOptions.emptyOptions()
                .setHeight(DensityUtils.dp2px(AppConstants.defaultAlpha))
                .setWidth(DensityUtils.getScreenWidth(activity)-DensityUtils.dp2px(14.0F)*2)
                .setUrl(data.getBgimage())
                .setTransformation(new RoundedCorners(DensityUtils.dp2px(4.0F)))
                .setContext(activity)
                .setImageView(bannerImage)
                .setCallback(new LoadCallback() {
                    @Override
                    public void onLoadFailed(Exception e) {
                        // Load failures are only logged; nothing else responds to them.
                        LogHelper.logError(e.getMessage());
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Object model) {
                    }
                })
                .build()
        );
    }
}
