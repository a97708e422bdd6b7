/*
 * Rewarded-video bridge for pages, built on the ads SDK's RewardVideoAD with a fixed app id and
 * position id. javaOpenADVideo creates and loads a new ad, shows it from onADLoad, and reports the
 * outcome through notifyReward: 1 when the video finishes and 0 on error. notifyReward sends that
 * status to the page's updateGameData handler. javaGetADData and javaSetADData read and write one
 * string in the AdsCache singleton, and javaCloseHtml finishes the host activity.
 */
package com.Dornemex.Express.module.web.bridge.impl;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.web.bridge.AdVideoApi;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * @Description: 广点通相关api实现
 */
public class GdtAdVideoApi implements AdVideoApi {

    private static final String TAG = "GameApiForMeishuImpl";

    /**
     * Latest ad. The load listener shows it through this field, so each javaOpenADVideo call
     * replaces the one before.
     */
    private RewardVideoAD rewardVideoAD;

    private WeakReference<FragmentActivity> activityRef;

    private DWebView webView;

    public GdtAdVideoApi(FragmentActivity activity, DWebView webView) {
        activityRef = new WeakReference<>(activity);
        this.webView = webView;
    }

    @JavascriptInterface
    @Override
    public void javaOpenADVideo(Object data) {
        // The page's argument is unused, and no ad is requested once the activity has been
        // collected.
        FragmentActivity activity = activityRef.get();
        if (activity == null) return;

        // 创建RewardVideoAD对象，加载广告
        rewardVideoAD = new RewardVideoAD(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new RewardVideoADListener() {

            /**
             * 广告加载成功回调
             */
            @Override
            public void onADLoad() {
                //广告加载成功，调用展示(must)
                rewardVideoAD.showAD();
            }

            /**
             * 广告展现回调
             */
            @Override
            public void onADShow() {
                //激励视频广告页面展示
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExpose() {
                //激励视频触发曝光回调
            }

            /**
             *激励视频广告到达激励条件回调
             */
            @Override
            public void onReward(Map<String, Object> map) {
            }


            /**
             * 激励视频缓存成功回调
             */
            @Override
            public void onVideoCached() {
            }

            /**
             * 激励视频播放完成回调
             */
            @Override
            public void onVideoComplete() {
                // Playback finished, so the page receives type 1; onReward, clicks and close are
                // not reported.
                notifyReward(1);
            }

            /**
             * 激励视频广告被点击回调
             */
            @Override
            public void onADClick() {
            }

            @Override
            public void onADClose() {
                //激励视频广告关闭
            }


            /**
             * 广告播放出错回调
             */
            @Override
            public void onError(AdError error) {
                // Load or playback errors report type 0 to the page.
                notifyReward(0);
            }
        });
        // Loading runs asynchronously, and showAD is called only from onADLoad.
        rewardVideoAD.loadAD();
    }

    @JavascriptInterface
    @Override
    public String javaGetADData(Object data) {
        // Returns the string last stored by javaSetADData. MeishuAdVideoApi reads and writes the
        // same cache entry, so data set under one ad bridge is visible under the other.
        return AdsCache.getInstance().getGameApiData();
    }

    @JavascriptInterface
    @Override
    public void javaSetADData(Object data) {
        // The argument is stored in its toString form, so a JSONObject becomes its JSON text; null
        // is stored as an empty string.
        AdsCache.getInstance().saveGameApiData(data != null ? data.toString() : "");
    }

    @JavascriptInterface
    @Override
    public void javaCloseHtml(Object data) {
        FragmentActivity activity = activityRef.get();
        // Finishes the host activity if it is still alive; the argument is ignored.
        if (activity != null) activity.finish();
    }

    @Override
    public void notifyReward(int type) {
        //H5获得广告激励，通知js脚本
        //调用h5页面js方法
        JSONObject video = new JSONObject();
        try {
            //需要告诉H5,广告的相关参数
            video.put("type", type);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // The status goes as a JSON string, so type 1 becomes {"type":1}, and it is the single
        // argument to the page's updateGameData handler; the Boolean that handler returns is
        // ignored.
        String param = video.toString();
        webView.callHandler("updateGameData", new Object[]{param},
                new OnReturnValue<Boolean>() {
                    @Override
                    public void onValue(Boolean retValue) {
                    }
                });
    }


    @Override
    public void destroy() {

    }
}
