/*
 * Shows one second-floor poster image read from the fragment arguments and builds its image load
 * by poster type. Plain posters report a show stat to the server once the image loads. Ad posters
 * report an ad show event and, on tap, open the ad and report a click. Other types only track the
 * local show event. newInstance is how the fragment is built, since initViews reads the poster
 * from the argument bundle under the same key.
 */
package com.Dornemex.Express.module.home.twolevel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.imageloader.config.LoadConfig;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.resp.home.PosterBean;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.screen.DensityUtils;

/**
 * Describe：二楼图片展示的页面片段
 */
public class TwoLevelImageFragment extends BaseTitleFragment {
    /**
     * Filled from the arguments in initViews; the click listener and the load callbacks read it
     * afterwards.
     */
    PosterBean posterBean = null;

    public static TwoLevelImageFragment newInstance(final PosterBean posterBean) {
        Bundle bundle = new Bundle();
        // This key must match the one getParcelable uses in initViews.
        bundle.putParcelable("posterBean", posterBean);
        TwoLevelImageFragment fragment = new TwoLevelImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_two_level_image;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }


    @Override
    protected int getBackgroundColor() {
        // A transparent background means only the rounded image is drawn over whatever lies below.
        return R.color.transparent;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void initViews(View view) {

        if (getArguments() != null) {
            posterBean = getArguments().getParcelable("posterBean");
        }

        final ImageView imageView = ((ImageView) view.findViewById(R.id.iv_two_level_image));

        // buildLoadConfig returns a builder missing only the target view, which is attached here
        // before build.
        ImageLoader.load(buildLoadConfig(posterBean).setImageView(imageView).build());

        //如果是广告海报，则展示广告类型，否则隐藏
        final TextView typeView = view.findViewById(R.id.tv_image_show_type);
        // Type matching ignores case, so ADS and ads both show the label taken from the ad info.
        if ("ads".equalsIgnoreCase(posterBean.getType())) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(posterBean.getAdsInfo().getShowType());
        } else {
            typeView.setVisibility(View.GONE);
        }
        // Every tap is tracked, but only ad posters navigate and report an ad click.
        imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.onEvent("c_image_click");

                if ("ads".equalsIgnoreCase(posterBean.getType())) {
                    AdsNavigator.openPosterAds(activity, posterBean.getAdsInfo());
                    // The click event carries the ad's position, Android link and id under this
                    // fragment's request tag.
                    AdsStatReporter.sendAdsEvent(requestTag, "click", posterBean.getAdsInfo().getPos(), posterBean.getAdsInfo().getAndroidLinkUrl(), posterBean.getAdsInfo().get_id());
                }
            }
        });
    }


    /**
     * Picks size, callback and image URL by poster type: posters and unknown types load
     * getPicture, while ads load the ad info's Android image. Posters are 310 by 463 dp and the
     * other two are 309 by 463 dp, and every branch rounds the corners by 5 dp.
     */
    private LoadConfig.Builder buildLoadConfig(final PosterBean bean) {

        if ("poster".equalsIgnoreCase(bean.getType())) {
            return DefaultOptions
                    .emptyOptions()
                    .setWidth(DensityUtils.dp2px(310))
                    .setHeight(DensityUtils.dp2px(463))
                    .setFragment(this)
                    .setCallback(new LoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap resource, Object model) {
                            EventTracker.onEvent("s_image_show");
                            // The show stat is sent only after the bitmap is ready, so a failed
                            // load reports nothing.
                            DataReportApi.uploadPosterStat(requestTag, bean.getId(), bean.getPicture(), PosterUploadType.SHOW, null);
                        }

                        @Override
                        public void onLoadFailed(Exception e) {

                        }
                    })
                    .setTransformation(new RoundedCorners(DensityUtils.dp2px(5)))
                    .setUrl(bean.getPicture());
        } else if ("ads".equalsIgnoreCase(bean.getType())) {
            return DefaultOptions
                    .emptyOptions()
                    .setWidth(DensityUtils.dp2px(309))
                    .setHeight(DensityUtils.dp2px(463))
                    .setFragment(this)
                    .setCallback(new LoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap resource, Object model) {
                            EventTracker.onEvent("s_image_show");
                            // Ad shows go to the ad stat reporter instead of the poster stat API.
                            AdsStatReporter.sendAdsEvent(requestTag, "show", bean.getAdsInfo().getPos(), bean.getAdsInfo().getAndroidLinkUrl(), bean.getAdsInfo().get_id());
                        }

                        @Override
                        public void onLoadFailed(Exception e) {

                        }
                    })
                    .setTransformation(new RoundedCorners(DensityUtils.dp2px(5)))
                    .setUrl(bean.getAdsInfo().getAndroidImg());
        } else {
            // Unknown types still load getPicture but send no server stat, only the local show
            // event.
            return DefaultOptions
                    .emptyOptions()
                    .setHeight(DensityUtils.dp2px(463))
                    .setWidth(DensityUtils.dp2px(309))
                    .setFragment(this)
                    .setCallback(new LoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap resource, Object model) {
                            EventTracker.onEvent("s_image_show");
                        }

                        @Override
                        public void onLoadFailed(Exception e) {

                        }
                    })
                    .setTransformation(new RoundedCorners(DensityUtils.dp2px(5)))
                    .setUrl(bean.getPicture());

        }

    }
}
