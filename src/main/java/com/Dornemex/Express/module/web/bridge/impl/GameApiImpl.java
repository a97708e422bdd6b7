/*
 * Handles game page calls that a DSBridge web view exposes to JavaScript. displayAD parses the
 * page's JSON ad request with Gson and, by ad subtype, either loads a rewarded video or shows a
 * full-screen video fragment. Both paths end in sendAdResult, which calls the page's adresult
 * handler with the callback name the page supplied. The other entry points open a new game web
 * activity, finish the current one, or copy text to the clipboard. The activity is held weakly and
 * re-read on each call, while the web view and the latest reward ad are held directly.
 */
package com.Dornemex.Express.module.web.bridge.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.web.GameCenterWebActivity;
import com.Dornemex.Express.module.web.bridge.GameApi;
import com.Dornemex.Express.module.web.game.FullScreenVideoAdFragment;
import com.Dornemex.Express.module.web.game.GameDataBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.util.ClipboardUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class GameApiImpl implements GameApi {
    private static final String TAG = "GameApiImpl";

    /**
     * Weak, so the bridge does not keep the activity alive; each method calls get() again.
     */
    private WeakReference<FragmentActivity> activityRef;

    private DWebView webView;

    /**
     * Holds the most recent reward ad so that its load listener can call showAD on it; each new
     * T_INSPIRE request replaces it.
     */
    private RewardVideoAD rewardVideoAD;

    public GameApiImpl(FragmentActivity activity, DWebView webView) {
        this.activityRef = new WeakReference<>(activity);
        this.webView = webView;
    }

    @JavascriptInterface
    @Override
    public void displayAD(Object id) {
        // Only JSONObject arguments are handled; arguments of any other type are ignored.
        if(id instanceof JSONObject) {
            Log.e(TAG,id.toString());
            Gson gson = new GsonBuilder()
                    .create();

            // The request's adSubType picks the path, its name is echoed back to the page, and
            // adConfig supplies the ad app id and position id. Subtypes other than the two below
            // do nothing.
            GameDataBean gameData = gson.fromJson(id.toString(), GameDataBean.class);
            //广告类型
            if("T_INSPIRE".equals(gameData.getAdSubType())){
                //回调名称
                String callName = gameData.getName();
                String appId = gameData.getAdConfig().getAppId();
                String posId = gameData.getAdConfig().getAppSubId();
                loadRewardVideo(activityRef.get(),appId,posId,callName);
            }else if("T_FULLVIDEO".equals(gameData.getAdSubType())){
                //回调名称
                String callName = gameData.getName();
                String appId = gameData.getAdConfig().getAppId();
                String posId = gameData.getAdConfig().getAppSubId();
                showGameDialog(activityRef.get(),appId,posId,callName);
            }
        }


    }

    /**
     * 显示H5带过来的广告ID
     * @param activity
     * @param appId
     * @param posId
     */
    private void loadRewardVideo(FragmentActivity activity,String appId,String posId ,String callName){
        // 创建RewardVideoAD对象，加载广告
        rewardVideoAD = new RewardVideoAD(activity, appId, posId, new RewardVideoADListener() {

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
                //激励视频广告触发播放完成回调
                sendAdResult(callName,false);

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
              // A load or playback error reports noad true under the same callback name. A
              // completed video reports false, and closing, clicking or reaching the reward point
              // send nothing.
              sendAdResult(callName,true);
            }
        });
        // Loading is asynchronous and the ad is shown from onADLoad, so no result reaches the page
        // until the video completes or fails.
        rewardVideoAD.loadAD();

    }

    /**
     * Shows the full-screen video fragment with the given app and position ids and forwards its
     * result to the page through sendAdResult under callName.
     */
    public void showGameDialog(FragmentActivity activity, String appId, String posId,String callName) {
        FullScreenVideoAdFragment fullScreenVideoAdFragment
                = FullScreenVideoAdFragment.newInstance(appId, posId);
        fullScreenVideoAdFragment.setOnAdResultListener(new FullScreenVideoAdFragment.OnAdResultListener() {
            @Override
            public void onResult(boolean noAd) {
                sendAdResult(callName,!noAd);
            }
        });

        // Shown through the activity's fragment manager and tagged with the fragment's simple
        // class name; it needs a non-null activity, because its fragment manager is read here.
        fullScreenVideoAdFragment.show(activity.getSupportFragmentManager(), FullScreenVideoAdFragment.class.getSimpleName());
    }

    /**
     * Builds {"name": callName, "noad": flag} and passes the JSONObject itself, not its string, as
     * the only argument of the page's adresult handler, with no return callback. Example: callName
     * "lvl2" after an error gives {"name":"lvl2","noad":true}.
     */
    private void sendAdResult(String callName, boolean flag) {
        //H5获得广告激励，通知js脚本
        //调用h5页面js方法
        JSONObject video = new JSONObject();
        try {
            //需要告诉H5,广告的相关参数
            video.put("name", callName);
            video.put("noad",flag);
        } catch (org.json.JSONException e) {
            // A put failure is only logged, and the partly filled object is still sent.
            e.printStackTrace();
        }

        //解析完毕后通知js
        webView.callHandler("adresult", new Object[]{video},null);
    }

    @JavascriptInterface
    @Override
    public void openNewWebView(Object o) {
        if(o instanceof JSONObject){
            JSONObject jsonObject = (JSONObject) o;
            // optString turns a missing title or url into an empty string; both are handed to
            // GameCenterWebActivity as the url and title extras.
            String title = jsonObject.optString("title");
            String url = jsonObject.optString("url");
            Intent intent = new Intent(activityRef.get() , GameCenterWebActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("title",title);
            activityRef.get().startActivity(intent);
        }
    }

    @JavascriptInterface
    @Override
    public void closeWebView(Object o) {
        // The argument is ignored, and nothing happens once the activity has been collected.
        Activity activity = activityRef.get();
        if(activity == null) return;
        activity.finish();
    }

    @JavascriptInterface
    @Override
    public void copy(Object o) {
        if(o instanceof JSONObject){
            JSONObject jsonObject = (JSONObject) o;
            String type = jsonObject.optString("type");
            // Only a payload whose type is "copy" puts its desc field on the clipboard; desc
            // defaults to an empty string if absent.
            if("copy".equals(type)) {
                String desc = jsonObject.optString("desc");
                ClipboardUtil.copyToClipboard(activityRef.get(), desc);
            }
        }

    }
}
