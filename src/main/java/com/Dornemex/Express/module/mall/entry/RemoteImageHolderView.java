/*
 * Binds one banner page: each NativeAds item's background image URL is loaded through ImageLoader2
 * into the holder's ImageView, sized to the banner height and almost the full screen width, with
 * rounded corners.
 */
package com.Dornemex.Express.module.mall.entry;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.pojo.NativeAds;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.AppContext;
import dimens.DimensionRes;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.screen.DensityUtils;
import shape.ShapeDrawableBuilder;

/**
 * Banner page holder for NativeAds. initView() looks up the views once per holder, and updateUI() loads each
 * item's bgimage into them.
 */
public class RemoteImageHolderView extends Holder<NativeAds> {
    private ImageView bannerImage;
    private ConstraintLayout bannerRoot;
    private FragmentActivity activity;

    public RemoteImageHolderView(FragmentActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
    }

    @Override
    protected void initView(View itemView) {
        bannerImage = (ImageView) itemView.findViewById(R.id.iv_customs_banner);
        bannerRoot = (ConstraintLayout) itemView.findViewById(R.id.rl_banner_root);
        if (bannerRoot != null) {
            // The root's background is replaced with a transparent shape drawable; this runs once
            // per holder, not once per item.
            bannerRoot.setBackground(new ShapeDrawableBuilder(AppContext.getColor(R.color.transparent)).build());
        }
    }

    @Override
    public void updateUI(NativeAds data) {
        // Target width is the screen width minus a 14dp inset on each side; for example a 1080px
        // screen at density 3 gives 1080 - 2 * 42 = 996px. Corners are rounded by 4dp, which is
        // 12px at that density.
        ImageLoadConfig config = ImageLoadConfig.builder()
            .height(DensityUtils.dp2px(DimensionRes.BANNER_HEIGHT))
            .width(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(14) * 2)
            .url(data.getBgimage())
            .transformation(new RoundedCorners(DensityUtils.dp2px(4.0f)))
            .context(activity)
            .imageView(bannerImage)
            .listener(new ImageLoadListener() {
                @Override
                public void onLoadFailed(Exception e) {
                    // Failures are only logged at debug level, and success needs no extra step.
                    LogUtils.d(e.getMessage());
                }

                @Override
                public void onLoadSuccess(Bitmap loadedImage, Object any) {

                }
            })
            .build();
        ImageLoader2.load(config);
    }
}
