/*
 * Serves ad, navigation, close and copy calls from game page scripts through the JavaScript
 * bridge. displayAD reads the JSON payload into a GameDataBean and picks a path by ad subtype. One
 * path loads a reward video that shows itself once loaded. The other opens a full-screen video
 * fragment. Both paths report back by calling the bridge view's adresult handler with the ad name
 * and a no-ad flag. The activity is held through a weak reference and fetched again on each call.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.web.GameCenterWebActivity;
import com.Dornemex.Express.module.web.game.GameDataBean;
import com.Dornemex.Express.module.web.game.FullScreenVideoAdFragment;
import com.Dornemex.Express.module.web.interf.GameApi;
import com.google.gson.GsonBuilder;
import com.eltara.utils.ClipboardUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class GameApiImpl implements GameApi {

    private static final String TAG = "GameApiImpl";

    private WeakReference<FragmentActivity> mWeacRefrence;
    /**
     * Kept in a field so the load callback can show the same ad; each new reward request replaces
     * it.
     */
    private RewardVideoAD rewardVideoAD;

    /**
     * Bridge view that receives ad results through callHandler.
     */
    private DWebView dWebView;

    public GameApiImpl(FragmentActivity activity, DWebView dWebView) {
        mWeacRefrence = new WeakReference<>(activity);
        this.dWebView = dWebView;
    }


    @JavascriptInterface
    @Override
    public void displayAD(Object o) {
        // Only a JSONObject payload is handled, anything else is ignored; its text is parsed again
        // by Gson into GameDataBean.
        if (o instanceof JSONObject) {
            Log.e(TAG, o.toString());
            GameDataBean gameDataBean = new GsonBuilder().create().fromJson(o.toString(), GameDataBean.class);

            // Any subtype other than T_INSPIRE or T_FULLVIDEO does nothing, and the page gets no
            // result for it.
            if ("T_INSPIRE".equals(gameDataBean.getAdSubType())) {
                //激励视频
                rewardVideo(mWeacRefrence.get(), gameDataBean.getAdConfig().getAppId(), gameDataBean.getAdConfig().getAppSubId(), gameDataBean.getName());

            } else if ("T_FULLVIDEO".equals(gameDataBean.getAdSubType())) {
                //全屏视频
                fullVideo(mWeacRefrence.get(), gameDataBean.getAdConfig().getAppId(), gameDataBean.getAdConfig().getAppSubId(), gameDataBean.getName());
            }

        }


    }


    /***
     * 激励视频广告
     *
     * */
    private void rewardVideo(FragmentActivity activity, String appId, String adsId, String name) {
        // The listener reads the rewardVideoAD field, which is assigned here before loadAD is
        // called below.
        rewardVideoAD = new RewardVideoAD(activity, appId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {//广告加载成功，可在此回调后进行广告展示
                // The ad is shown right after loading; the cached callback does nothing.
                rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {//视频素材缓存成功，可在此回调后进行广告展示
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {

                // A finished video reports noad false, meaning the ad was watched.
                uploadAdsResult(name, false);

            }

            // Closing the ad sends nothing from this listener.
            @Override
            public void onADClose() {
            }

            @Override
            public void onError(AdError adError) {
                // Any load or play error reports noad true.
                uploadAdsResult(name, true);

            }
        });
        rewardVideoAD.loadAD();
    }


    /***
     * 全屏视频
     *
     * */
    public void fullVideo(FragmentActivity activity, String appId, String adsId, String name) {
        // The fragment loads and plays the ad itself; this side only shows it and maps the result.
        FullScreenVideoAdFragment fragment = FullScreenVideoAdFragment.newInstance(appId, adsId);
        fragment.setOnAdResultListener(new FullScreenVideoAdFragment.OnAdResultListener() {
            @Override
            public void onResult(boolean completed) {

                // The flag is inverted: completed true is sent as noad false, and completed false
                // as noad true.
                uploadAdsResult(name, !completed);
            }
        });
        // The activity's fragment manager hosts the fragment, so the activity must still be
        // available here.
        fragment.show(activity.getSupportFragmentManager(), "FullScreenVideoAdFragment");

    }

    /***
     * 将广告播放结果回传给H5
     *
     * */
    private void uploadAdsResult(String adId, boolean noAd) {
        // Example payload for a failed ad named level2: name level2, noad true.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", adId);
            jsonObject.put("noad", noAd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The null handler means no return value from the page is awaited.
        dWebView.callHandler("adresult", new Object[]{jsonObject}, null);

    }

    @JavascriptInterface
    @Override
    public void openNewWebView(Object o) {
        // optString gives an empty string for a missing title or url, so the new screen can
        // receive empty extras.
        if (o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;
            String title = jsonObject.optString("title");
            String url = jsonObject.optString("url");
            Intent intent = new Intent(mWeacRefrence.get(), GameCenterWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);

            mWeacRefrence.get().startActivity(intent);

        }

    }

    @JavascriptInterface
    @Override
    public void closeWebView(Object o) {
        // If the activity is already gone, there is nothing to close.
        Activity activity = mWeacRefrence.get();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @JavascriptInterface
    @Override
    public void copy(Object o) {
        if (o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;
            String optString = jsonObject.optString("type");
            // Only payloads whose type is copy are handled; desc is copied, or an empty string if
            // it is absent.
            if ("copy".equals(optString)) {
                String desc = jsonObject.optString("desc");
                ClipboardUtils.copyToClipboard(mWeacRefrence.get(), desc);
            }
        }


    }


}
