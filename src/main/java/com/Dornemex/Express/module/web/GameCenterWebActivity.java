/*
 * Full-screen game page in a DWebView, started with a title, URL and ad type in the intent.
 * initViews picks the JavaScript bridge by ad type. For one named type it initialises that ad SDK
 * and registers a video-ad bridge kept for cleanup; otherwise it registers a game bridge. A
 * missing URL falls back to a default, device parameters are appended before loading, back steps
 * through web history, and onDestroy releases the ad bridge.
 */
package com.Dornemex.Express.module.web;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.constants.AdConstants;
import com.Dornemex.Express.module.ads.sdk.MeishuSdkManager;
import com.Dornemex.Express.module.web.bridge.AdVideoApi;
import com.Dornemex.Express.module.web.bridge.impl.GameApiImpl;
import com.Dornemex.Express.module.web.bridge.impl.MeishuAdVideoApi;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;

import wendu.dsbridge.DWebView;

public class GameCenterWebActivity extends TitleBaseFragmentActivity {

    private String url;
    private String title;
    private String type;
    /**
     * Set only in the ad-SDK branch; the game bridge is not kept, so onDestroy destroys only this
     * one.
     */
    private AdVideoApi jsBridge;
    private DWebView webView;
    private String defaultUrl = "";

    public static void start(FragmentActivity context, String gameTitle, String url, String adType) {
        Intent intent = new Intent(context, GameCenterWebActivity.class);
        intent.putExtra("type", adType);
        intent.putExtra("url", url);
        intent.putExtra("title", gameTitle);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        if(getIntent() != null){
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
        }

        webView = findViewById(R.id.d_webview);


        // Compared case-insensitively with the literal on the left, so a null or missing type
        // takes the game-bridge branch.
        if ("meishu".equalsIgnoreCase(type)) {
            // 使用美数广告SDK
            // 初始化美数广告sdk
            MeishuSdkManager.getInstance().init(AdConstants.meishuAppId);
            jsBridge = new MeishuAdVideoApi(this, webView, AdConstants.meishuAdId);
            // Registered with a null namespace, once the SDK is initialised on the line above.
            webView.addJavascriptObject(jsBridge, null);
        }else{
            webView.addJavascriptObject(new GameApiImpl(this, webView), null);
        }

        webView.setWebViewClient(new CustomWebViewClient());

        // A null or empty URL is replaced by defaultUrl before the device parameters are appended.
        if (StringUtils.isNullOrEmpty(url)) {
            url = defaultUrl;
        }
        url = appendDeviceParams(url);
        webView.loadUrl(url);

    }

    /**
     * Adds deviceId and muid, choosing "&" or "?" by whether the URL already contains "?".
     * Example: "a.com/g" becomes "a.com/g?deviceId=U&muid=D", and "a.com/g?x=1" becomes
     * "a.com/g?x=1&deviceId=U&muid=D".
     */
    private String appendDeviceParams(String url) {

        if (url.contains("?")) {
            url = url + "&deviceId=" + DeviceInfo2.getUuid(AppContext.getContext()) + "&muid=" + DeviceInfo2.getDeviceId(this);
        } else {
            url = url + "?deviceId=" + DeviceInfo2.getUuid(AppContext.getContext()) + "&muid=" + DeviceInfo2.getDeviceId(this);
        }

        return url;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_game_center;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the game page's history before leaving the activity.
        if(webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Null unless the ad-SDK branch ran in initViews.
        if(jsBridge != null){
            jsBridge.destroy();
        }
        super.onDestroy();
    }
}
