/*
 * Shows an advertisement as a small image floating over the app, built with the FloatWindow
 * library and keyed by a tag, with "old" used when no tag is given. Clicking the image opens a
 * full advertisement dialog and hides the floating window. Calls to hide, dismiss and destroy act
 * on whatever window is registered under the tag.
 */
package com.Dornemex.Express.module.home.operactionads;

import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.NativeAds;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.ripple.RippleLauncher;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

/**
 * 悬浮广告管理类
 */
public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";

    /**
     * Passed to the window that showWindow builds; each callback only writes a debug log and
     * changes no state.
     */
    private ViewStateListener mViewStateListener = new ViewStateListener() {

        @Override
        public void onPositionUpdate(int x, int y) {
            Log.d(TAG, "onPositionUpdate: x=" + x + " y=" + y);
        }

        @Override
        public void onShow() {
            Log.d(TAG, "onShow");
        }

        @Override
        public void onHide() {
            Log.d(TAG, "onHide");
        }

        @Override
        public void onDismiss() {
            Log.d(TAG, "onDismiss");
        }

        @Override
        public void onMoveAnimStart() {
            Log.d(TAG, "onMoveAnimStart");

        }

        @Override
        public void onMoveAnimEnd() {
            Log.d(TAG, "onMoveAnimEnd");
        }

        @Override
        public void onBackToDesktop() {
            Log.d(TAG, "onBackToDesktop");

        }
    };

    /**
     * Uses the default "old" tag, the same tag that the three-argument showWindow receives from
     * the two-argument overload.
     */
    public void destroy(){
        destroy("old");
    }

    /**
     * Dismisses the window whether or not it is showing. Lookup or dismiss exceptions are caught and
     * printed, so a missing window never throws.
     */
    public void destroy(String tag){
        try {
            IFloatWindow iFloatWindow =  FloatWindow.get(tag);
            if(iFloatWindow != null){
                iFloatWindow.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as destroy() with no argument, always on the "old" tag.
     */
    public void dismiss() {
        try {
            IFloatWindow iFloatWindow =  FloatWindow.get("old");
            if(iFloatWindow != null){
                iFloatWindow.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void showWindow(FragmentActivity mParent, NativeAds nativeAds) {
        showWindow(mParent,"old",nativeAds);
    }
    public void showWindow(FragmentActivity mParent, String tag, NativeAds nativeAds) {
        // An existing window for the tag is only shown again, so its image, size and click handler
        // stay as first built, even if a different ad is passed for the same tag.
        IFloatWindow iFloatWindow =  FloatWindow.get(tag);
        if(iFloatWindow == null){
            // The view is sized to 60 dp both in the image request and in the window below, so the
            // loaded image matches the window.
            ImageView imageView = new ImageView(mParent);
            //图片加载
            GlideUtil.displayImage(
                    ConfigUtil.getDefaultConfig()
                            .setTargetHeight(DensityUtils.dp2px(60))
                            .setTargetWidth(DensityUtils.dp2px(60))
                            .setImageView(imageView)
                            .setUrl(nativeAds.getShrinkimage())
                            .setContext(mParent)
                            .build());

            // The window gets the application context while the image load uses the activity. The
            // x value puts the left edge 70 dp from the right: at 1080 px wide and density 3 that
            // is 1080 - 210 = 870, leaving a 10 dp gap beyond the 60 dp view.
            FloatWindow
                    .with(mParent.getApplicationContext())
                    .setView(imageView)
                            .setWidth(DensityUtils.dp2px(60))
                            .setHeight(DensityUtils.dp2px(60))
                            .setX(DensityUtils.getScreenWidth(mParent) - DensityUtils.dp2px(70))
                            .setY(1, 0.66f)
                            .setMoveType(3,0,0)
                            .setMoveStyle(300, new BounceInterpolator())
                            .setFilter(true, MainActivity.class)
                            .setDesktopShow(false)
                            .setTag(tag)
                            .setViewStateListener(mViewStateListener)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFail() {
                                }
                            })
                            .build();

            // The listener captures nativeAds and the tag from this call, and looks the window up
            // again by tag on each click, so it hides whichever window is registered under that
            // tag at that moment.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    WholeOperactionAdsDialog wholeOperactionAdsDialog =  WholeOperactionAdsDialog.newInstance(nativeAds);
                    RippleLauncher.showDialogFragmentFromView(mParent,wholeOperactionAdsDialog,imageView);//启动弹窗
                    IFloatWindow floatWindow = FloatWindow.get(tag);
                    if (floatWindow != null ){
                        floatWindow.hide();
                    }

                }
            });
            // The window is fetched again by tag after build() so it can be shown right away; if
            // this lookup returns null, nothing is shown.
            iFloatWindow = FloatWindow.get(tag);
            if(iFloatWindow != null ){
                iFloatWindow.show();
            }
        }else{
            iFloatWindow.show();
        }

    }

    /**
     * Unlike destroy, this only hides the "old" window and does not catch exceptions from the
     * lookup.
     */
    public void hide() {
        IFloatWindow iFloatWindow =  FloatWindow.get("old");
        if(iFloatWindow != null){
            iFloatWindow.hide();
        }
    }
}
