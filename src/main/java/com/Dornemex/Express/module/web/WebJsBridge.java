package com.Dornemex.Express.module.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.web.game.FullScreenVideoAdFragment;
import com.Dornemex.Express.module.web.game.GameDataBean;
import com.eltara.util.ClipboardUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The "kuaidi100" interface of a plain web view (webbridge.WebJsBridge): copy a text, open a page in
 * a new web screen, close the screen, show a full-screen video ad. The page passes JSON, as an object
 * or as its text; arguments that are not JSON are ignored.
 */
public class WebJsBridge implements webbridge.WebJsBridge {

    private final WeakReference<FragmentActivity> activityRef;

    public WebJsBridge(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** {"type": "copy", "desc": text} puts the text on the clipboard. */
    @JavascriptInterface
    @Override
    public void copy(Object data) {
        JSONObject json = toJson(data);
        FragmentActivity activity = activityRef.get();
        if (json == null || activity == null) {
            return;
        }
        if ("copy".equals(json.optString("type"))) {
            ClipboardUtil.copyToClipboard(activity, json.optString("desc"));
        }
    }

    /** {"url": page, "title": title} opens the page in the app's web screen. */
    @JavascriptInterface
    @Override
    public void openNewWebView(Object data) {
        JSONObject json = toJson(data);
        FragmentActivity activity = activityRef.get();
        if (json == null || activity == null) {
            return;
        }
        WebPageActivity.startWithNumber(activity, json.optString("url"), json.optString("title"), null, false);
    }

    @JavascriptInterface
    @Override
    public void closeWebView(Object data) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    /** A "T_FULLVIDEO" or "T_INSPIRE" ad of the page's ad account is shown full screen. */
    @JavascriptInterface
    @Override
    public void displayAD(Object data) {
        JSONObject json = toJson(data);
        final FragmentActivity activity = activityRef.get();
        if (json == null || activity == null) {
            return;
        }
        GameDataBean gameData = new Gson().fromJson(json.toString(), GameDataBean.class);
        if (gameData.getAdConfig() == null) {
            return;
        }
        if ("T_FULLVIDEO".equals(gameData.getAdSubType()) || "T_INSPIRE".equals(gameData.getAdSubType())) {
            final String appId = gameData.getAdConfig().getAppId();
            final String posId = gameData.getAdConfig().getAppSubId();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        FullScreenVideoAdFragment.newInstance(appId, posId)
                                .show(activity.getSupportFragmentManager(), FullScreenVideoAdFragment.class.getSimpleName());
                    }
                }
            });
        }
    }

    private static JSONObject toJson(Object data) {
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        if (data instanceof String) {
            try {
                return new JSONObject((String) data);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
