/*
 * Shows a full-screen ad dialog that can open with a ripple spreading from a start point and, on
 * close, collapse back into a floating thumbnail window. initView reads the arguments, binds the
 * views, sets up the ripple and then loads the image; later steps use the views and fields set by
 * earlier ones. The ad object is kept as the image view's tag, and both the click and close
 * handlers read it from there. Show, click and close events go to AdsStatReporter under
 * adLocation.
 */
package com.Dornemex.Express.module.home.operactionads;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.NativeAds;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.AppContext;
import android.graphics.Point;
import com.eltara.widgets.ripple.RippleLayout;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import com.eltara.text.StringUtils;

public class WholeOperactionAdsDialog extends BaseDialogFragment {

    private static final String LOG_TAG = "FloatLifecycle";
    /**
     * Location key sent with every stat event; newInstance sets it to "globalinform".
     */
    protected String adLocation;
    private RippleLayout rippleLayout;
    private ImageView adImageView;
    /**
     * Point the ripple starts from. When null, no ripple runs and the content is never hidden.
     * newInstance does not set it.
     */
    private Point startLocation;
    private NativeAds nativeAds;
    private RelativeLayout contentLayout;

    /**
     * Without arguments, all three fields stay null, and later steps check for null before using
     * them.
     */
    private void readArguments() {
        if (getArguments() != null) {
            startLocation = getArguments().getParcelable("START_LOCATION");
            nativeAds = (NativeAds) getArguments().getSerializable("nativeAds");
            adLocation = getArguments().getString("adLocation");
        }
    }

    private void loadAdImage() {
        // With no ad, the image view gets no tag and no click listener, so the close button only
        // dismisses the dialog.
        if(nativeAds == null) return;

        // Loads a 375 by 300 dp image with 4 dp rounded corners. The show event is reported only
        // on a successful load, so a failed load records no impression.
        ImageLoader2.loadImage(ImageLoadConfig.newBuilder().setHeight(DensityUtils.dp2px(300)).setWidth(DensityUtils.dp2px(375)).setUrl(nativeAds.getBgimage()).setContext(appContext).setTransformation(new RoundedCorners(DensityUtils.dp2px(4))).setImageView(adImageView).setListener(new ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap obj, Object model) {
                //广告展示打点
                AdsStatReporter.reportAdsEvent(adLocation, nativeAds.getUrl(), "show", nativeAds.getId());
            }

            @Override
            public void onFailure(Exception e) {

            }
        }).build());
        // The tag is the ad that both the click and close handlers read.
        adImageView.setTag(nativeAds);
        adImageView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                NativeAds tag = null;

                if (view.getTag() instanceof NativeAds) {
                    tag = (NativeAds) view.getTag();
                }

                if (tag == null) {
                    dismissAllowingStateLoss();
                    return;
                }

                //广告点击打点
                AdsStatReporter.reportAdsEvent(adLocation, tag.getUrl(), "click", tag.getId());

                // A logged-out user gets the login screen instead. The click event is already
                // reported, but onAdClicked and the cache record are skipped.
                if (Account.isLoggedOut()) {
                    LoginLauncher.launchLogin(activity);
                    new FloatWindowManager().destroy();
                    dismissAllowingStateLoss();
                    return;
                }

                // The subclass hook runs before the click is recorded in the cache.
                onAdClicked(tag);

                DataCacheManager.getInstance().recordAdClicked(tag.getBgimage());

                String url = tag.getUrl();
                // URLs with this prefix go through AppLinkHelper. All others go through AdsNavigator.
                if (url != null && url.startsWith("kuaidi100://ilovegirl")) {
                    // Only this branch tears down the floating window; the AdsNavigator branch
                    // just dismisses.
                    AppLinkHelper.openLink(activity, url);
                    new FloatWindowManager().destroy();
                    dismissAllowingStateLoss();
                    return;
                }
                AdsNavigator.openNativeAds(activity, tag);
                dismissAllowingStateLoss();
            }
        });
    }

    private void initRipple() {
        rippleLayout.setBackgroundColor(AppContext.getColor(R.color.black_2alpha10_000000));
        rippleLayout.setOnStateChangedListener(new RippleLayout.StateListener() {
            @Override
            public void onCollapsed() {
                // The dialog is dismissed first. The floating thumbnail is shown only when the ad
                // has a shrink image, because that image is what the window displays.
                WholeOperactionAdsDialog.this.dismissAllowingStateLoss();
                if (nativeAds != null && StringUtils.isNotEmpty(nativeAds.getShrinkimage())) {
                    new FloatWindowManager().showWindow(activity, nativeAds);
                }
            }

            @Override
            public void onExpanded() {
                showContent();
            }
        });

        if (startLocation != null) {
            // Waits for the first pre-draw so the layout is measured before the ripple starts. The
            // listener removes itself so the ripple starts once, and returning true lets that
            // frame draw.
            rippleLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    rippleLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    rippleLayout.startRipple(startLocation);
                    return true;
                }
            });
        }
    }

    private void bindViews(View view) {
        rippleLayout = view.findViewById(R.id.ripple_view);
        contentLayout = view.findViewById(R.id.rl_content);
        // When a ripple will start, hides the content before its first frame, so it can fade in
        // when the ripple's start animation ends (onStartEnd → showContent).
        contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                if (startLocation != null) {
                    // Hidden only when a ripple will run; onExpanded then fades it back in through
                    // showContent.
                    contentLayout.setAlpha(0);
                }
                return true;
            }
        });
        adImageView = view.findViewById(R.id.iv_image_ads);
        ImageButton closeBtn = view.findViewById(R.id.iv_close_dialog); //关闭按钮
        closeBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Stays null when there is no ad tag, which forces the plain dismiss below.
                String thumbnailUrl = null;
                if (adImageView.getTag() instanceof NativeAds) {
                    NativeAds ad = (NativeAds) adImageView.getTag();

                    thumbnailUrl = ad.getShrinkimage();

                    //关闭数据打点
                    AdsStatReporter.reportAdsEvent(adLocation, ad.getUrl(), "close", ad.getId());

                    onAdClosed(ad);

                    DataCacheManager.getInstance().recordAdClosed(ad.getBgimage());
                }


                // The animated close needs three things: a thumbnail to collapse into, a ripple
                // center, and an idle ripple. Otherwise the dialog closes at once.
                if (StringUtils.isNotEmpty(thumbnailUrl) && rippleLayout.hasCenter() && rippleLayout.isIdle()) {
                    hideContent();
                    // The 300 ms delay is shorter than the 400 ms fade, so the ripple starts
                    // collapsing while the content is still fading out.
                    rippleLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rippleLayout.hideRippleAtCenter();
                        }
                    }, 300);
                } else {
                    dismissAllowingStateLoss();
                }


            }
        });

    }

    /**
     * Puts only the ad and location in the arguments. Dialogs built here therefore open without a
     * ripple.
     */
    public static WholeOperactionAdsDialog newInstance(NativeAds nativeAds) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("nativeAds", nativeAds);
        bundle.putString("adLocation", "globalinform");
        WholeOperactionAdsDialog fragment = new WholeOperactionAdsDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void showContent() {
        // ViewPropertyAnimator starts on its own on the next frame, so no start() call is needed.
        // A later animate() call on the same view replaces this one.
        contentLayout.animate()
                .alpha(1f)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator());
    }

    private void hideContent() {
        contentLayout.animate()
                .alpha(0f)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator());
    }


    /**
     * Empty hook that subclasses can override. It runs only for logged-in clicks, before
     * navigation.
     */
    public void onAdClicked(NativeAds ad) {

    }

    /**
     * Empty hook called from the close button when the image carries an ad tag.
     */
    public void onAdClosed(NativeAds ad) {
        
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Back press and outside touches do not dismiss the dialog. Only the close button, an ad
        // click or the ripple collapse close it.
        setCancelable(false);

        // 从 Bundle 中读取数据
        readArguments();

        bindViews(view);

        initRipple();

        loadAdImage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ripple_ads;
    }


    @Override
    protected float getWidthRatio() {
        // A full width ratio together with the screen height from getDialogHeight makes the dialog
        // cover the whole screen.
        return 1;
    }

    @Override
    protected int getDialogHeight() {
        return DensityUtils.getScreenHeight(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the floating window while the dialog is visible. onCollapsed can show it again
        // when the dialog closes.
        new FloatWindowManager().hide();
        LogUtils.d("onStart");
    }
}
