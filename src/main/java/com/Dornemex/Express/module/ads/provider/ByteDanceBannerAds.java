/*
 * Loads one template express ad from the SDK and shows it inside the given container. requestAd
 * creates a loader through the shared AdSdkManager and starts the load. On success the first
 * returned ad replaces any previously held one, and closeAd binds its listeners, renders it and
 * records a show event. The rendered view enters the container only when the SDK reports a
 * successful render, and a dislike choice empties the container again; destroyAd releases
 * whichever ad is currently held.
 */
package com.Dornemex.Express.module.ads.provider;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.dislike.FilterDislikeDialog;
import com.Dornemex.Express.module.ads.sdk.AdSdkManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.bykv.vk.openvk.FilterWord;
import com.bykv.vk.openvk.PersonalizationPrompt;
import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.eltara.util.log.LogHelper;

import java.util.List;
import java.util.Properties;

public class ByteDanceBannerAds implements AdsSdkInterface {
    private static final String TAG = "ByteDanceNativeAds";

    /**
     * Loader created in requestAd; loadExpressAd dereferences it, so requestAd must run before any
     * load.
     */
    private TTVfNative vfNative;
    private FragmentActivity activity;
    private ViewGroup container;
    private String codeId;
    /**
     * Requested template size, handed to the SDK as the accepted view size without any conversion
     * in this class.
     */
    private float expressWidth ,expressHeight;

    /**
     * Ad currently held, null until the first successful load; each later successful load destroys
     * it before storing the new one.
     */
    private TTNtExpressObject expressAd;

    /**
     * Stamped just before render so the render callbacks can log the elapsed milliseconds.
     */
    private long renderStartTime;

    public ByteDanceBannerAds(FragmentActivity activity, ViewGroup container,String codeId,
                              float expressWidth ,float expressHeight) {
        this.activity = activity;
        this.container = container;
        this.codeId = codeId;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    @Override
    public void requestAd() {
        // A fresh loader bound to the activity is created on every call.
        TTVfNative adNativeLoader = AdSdkManager.getInstance().getVfManager().createVfNative(activity);
        vfNative = adNativeLoader;
        loadExpressAd(codeId);
    }

    @Override
    public void closeAd() {
        // Before any load has succeeded there is nothing to render or track.
        if(expressAd == null) {return;}
        // Taken before binding and rendering so the logged time covers the render call through its
        // callback.
        renderStartTime = System.currentTimeMillis();
        // Listeners are attached before render() so they are in place when the render result is
        // reported.
        bindInteraction(expressAd);
        expressAd.render();
        Properties properties = new Properties();
        properties.setProperty("ad_count", "BYTEDANCE_SHOW");
        EventTracker.track("all_detailpage_banner", properties);
    }

    private void bindInteraction(TTNtExpressObject ttNtExpressObject) {
        ttNtExpressObject.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onClicked(View view, int type) {
                // A click is recorded through onAdExposed, which tracks the BYTEDANCE_CLICK event.
                onAdExposed();
            }

            @Override
            public void onShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Elapsed render time; for example, a start at 1000 ms and a failure at 1250 ms
                // logs 250.
                long time = (System.currentTimeMillis() - renderStartTime);
                Log.e("ExpressView", "render fail:" + time);
                LogHelper.log(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                long time = (System.currentTimeMillis() - renderStartTime);
                Log.e("ExpressView", "render suc:" + time);
                LogHelper.log(TAG, "渲染成功");
                // Clearing first keeps only the newest rendered view in the container, for
                // instance after a reload.
                container.removeAllViews();
                container.addView(view);
            }
        });

        // false selects the SDK's own dislike callback instead of the FilterDislikeDialog branch.
        bindDislike(ttNtExpressObject,false);
        //只有下载类型（4）的广告才设置下载监听
        int interactionType = ttNtExpressObject.getInteractionType();
        if (interactionType != 4) {
            return;
        }

        // The download listener only logs state changes; it does not alter what is shown.
        ttNtExpressObject.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogHelper.log(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                LogHelper.log(TAG, "下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogHelper.log(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogHelper.log(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogHelper.log(TAG, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogHelper.log(TAG, "点击安装");
            }
        });
    }

    /**
     * true builds a FilterDislikeDialog from the ad's filter words and personalization prompt;
     * false hands the activity to the SDK dislike callback. Only false is passed in this class.
     */
    private void bindDislike(TTNtExpressObject ttNtExpressObject,boolean classicVersion) {
        if(classicVersion){
            List<FilterWord> words = ttNtExpressObject.getDislikeInfo().getFilterWords();
            PersonalizationPrompt personalizationPrompt = ttNtExpressObject.getDislikeInfo().getPersonalizationPrompt();
            // With no filter words the dialog would have nothing to list, so no dislike dialog is
            // attached.
            if (words == null || words.isEmpty()){ return; }

            final FilterDislikeDialog filterDislikeDialog = new FilterDislikeDialog(activity, words,personalizationPrompt);
            filterDislikeDialog.setListener(new FilterDislikeDialog.FilterSelectListener() {
                @Override
                public void onSelected(FilterWord filterWord) {
                    LogHelper.log(TAG, "点击 " + filterWord.getName());
                    // requestAdWithId here only empties the container; it does not start a new
                    // load.
                    requestAdWithId(filterWord.getName());
                }
            });
            ttNtExpressObject.setDislikeDialog(filterDislikeDialog);
        }else {

            ttNtExpressObject.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    LogHelper.log(TAG, "点击 " + value);
                    // Choosing a reason removes the ad view, but the ad object stays held until
                    // destroyAd or the next load.
                    container.removeAllViews();
                }

                @Override
                public void onCancel() {
                    LogHelper.log(TAG, "点击取消 ");
                }

                @Override
                public void onShow() {

                }
            });
        }
    }

    @Override
    public void showAd() {

    }

    @Override
    public void onAdExposed() {
        Properties properties = new Properties();
        // Uses the same event name as the show event and is told apart only by the ad_count value.
        properties.setProperty("ad_count", "BYTEDANCE_CLICK");
        EventTracker.track("all_detailpage_banner", properties);
    }

    @Override
    public void requestAdWithId(String reason) {
        // Only clears the container; the reason is ignored.
        container.removeAllViews();
    }

    @Override
    public void showAdWithId(String reason) {

    }

    @Override
    public void destroyAd() {
        if(expressAd != null) {
            expressAd.destroy();
        }
    }


    private void loadExpressAd(String codeId) {
        // The previous view is removed before the request, so a failed load leaves the container
        // empty.
        container.removeAllViews();
        //创建广告请求参数
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size
                .build();
        // Up to three ads are requested, but only the first one is kept.
        vfNative.loadNtExpressVn(vfSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                // On error the container is cleared; showAdWithId does nothing in this class.
                requestAdWithId(message);
                showAdWithId(message);
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                // A null or empty result leaves the current ad and its view untouched.
                if (ads != null && ads.size() > 0) {
                    if (expressAd != null) {
                        // Releases the previous ad before its reference is overwritten.
                        expressAd.destroy();
                    }
                    expressAd =  ads.get(0);
                    // closeAd renders and tracks the ad that was just stored.
                    closeAd();
                }
            }
        });
    }
}
