package com.eltara.courier.user.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import captcha.CaptchaResult;
import functions.CaptchaCallback;
import kotlin.Unit;

/**
 * Dialog with the picture captcha (Tencent TCaptcha) in a web view. The page reports its answer
 * through the "captcha" JS object; the callback gets the raw answer and the parsed result.
 * The captcha app id comes from the manifest meta-data "TENCENT_CAPTCHA_APPID".
 */
public class WebViewDialog extends DialogFragment {

    private static final String APP_ID_KEY = "TENCENT_CAPTCHA_APPID";

    private CaptchaCallback<String, CaptchaResult, DialogFragment, Unit> captchaCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setCaptchaCallback(CaptchaCallback<String, CaptchaResult, DialogFragment, Unit> callback) {
        this.captchaCallback = callback;
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return isAdded() && dialog != null && dialog.isShowing();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(new CaptchaBridge(), "captcha");
        webView.loadDataWithBaseURL("https://turing.captcha.qcloud.com/", buildPage(readAppId(inflater.getContext())),
                "text/html", "utf-8", null);
        return webView;
    }

    private static String readAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(APP_ID_KEY) != null) {
                return String.valueOf(info.metaData.get(APP_ID_KEY));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    private static String buildPage(String appId) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                + "<script src=\"https://turing.captcha.qcloud.com/TCaptcha.js\"></script></head><body><script>"
                + "function answer(res){captcha.onResult(JSON.stringify(res));}"
                + "try{new TencentCaptcha('" + appId.replace("'", "") + "',answer).show();}"
                + "catch(e){answer({ret:-1,errorMessage:String(e)});}"
                + "</script></body></html>";
    }

    private void deliver(String json) {
        CaptchaResult result = CaptchaResult.fromJson(json);
        // A failed or closed captcha gives a null result; the caller decides whether to close.
        if (captchaCallback != null) {
            captchaCallback.invoke(json, result, this);
        }
    }

    private class CaptchaBridge {
        @JavascriptInterface
        public void onResult(final String json) {
            mainHandler.post(() -> deliver(json));
        }
    }
}
