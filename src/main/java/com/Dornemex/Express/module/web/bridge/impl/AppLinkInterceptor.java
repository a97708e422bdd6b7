/*
 * Decides whether a URL from the web view should go to another app instead of being loaded.
 * intercept runs the handlers in a fixed order and stops at the first one that returns true: the
 * alipays and weixin schemes, the optional custom prefix, miniapp links, then the sms, tel and
 * kuaidi100 schemes. The scheme handlers pass the URL to AppLinkHelper. The prefix handler first
 * asks the user to confirm leaving, and the miniapp handler launches a mini program through the
 * WeChat open SDK. Each handler reads the activity afresh from the weak reference.
 */
package com.Dornemex.Express.module.web.bridge.impl;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.web.bridge.UrlInterceptor;
import com.eltara.text.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

public class AppLinkInterceptor implements UrlInterceptor {

    private WeakReference<FragmentActivity> activityRef;

    /**
     * Optional URL prefix whose links need user confirmation before they open externally; the
     * one-argument constructor leaves it null, which disables that check.
     */
    private String prefix;

    public AppLinkInterceptor(FragmentActivity activity, String prefix) {
        this.activityRef = new WeakReference<>(activity);
        this.prefix = prefix;
    }

    public AppLinkInterceptor(FragmentActivity activity) {
        this(activity, null);
    }


    @Override
    public boolean intercept(String url) {
        //支付宝启动
        if (handleAlipay(activityRef.get(), url)) return true;

        //微信启动
        if (handleWeixin(activityRef.get(), url)) return true;

        if (handleCustomPrefix(activityRef.get(), url)) return true;

        if (handleMiniApp(activityRef.get(), url)) return true;

        //Sms 启动相关
        if (handleSms(activityRef.get(), url)) return true;

        return false;
    }

    private boolean handleAlipay(FragmentActivity activity, String url) {
        if (url != null && url.startsWith("alipays://")) {
            // The result of openThirdApp is returned, so a failed launch reports false and
            // intercept goes on to the later handlers.
            return AppLinkHelper.openThirdApp(activity, url);
        }
        return false;
    }

    private boolean handleWeixin(FragmentActivity activity, String url) {
        if (url != null && url.startsWith("weixin://")) {
            return AppLinkHelper.openThirdApp(activity, url);
        }
        return false;
    }

    private boolean handleSms(FragmentActivity activity, String url) {
        // These schemes are claimed unconditionally; the outcome of openSchemeUrl is not reported
        // back.
        if (url.startsWith("sms:") || url.startsWith("tel:") || url.startsWith("kuaidi100:")) {
            AppLinkHelper.openSchemeUrl(activity, url);
            return true;
        }
        return false;
    }

    private boolean handleCustomPrefix(FragmentActivity activity, String url) {
        // Example: with prefix "ext:" and url "ext:page", the dialog is built and true is
        // returned. With the one-argument constructor, isNotEmpty(null) fails and the URL falls
        // through to the next handler.
        if (StringUtils.isNotEmpty(prefix) && url.startsWith(prefix)) {
            ConfirmDialog dialog = new ConfirmDialog(activity, "即将离开ParcelApp");
            dialog.setCancelable(false);
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Only confirming opens the URL; cancel does nothing, so the page stays where
                    // it was.
                    AppLinkHelper.openExternalUrl(activity, url);
                }

                @Override
                public void onCancel() {
                }
            });
            // The dialog is skipped for a finishing activity, yet true is still returned, so the
            // URL stays claimed.
            if (!activity.isFinishing()) {
                dialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * 小程序支持
     * @param activity
     * @param url
     * @return
     */
    private boolean handleMiniApp(FragmentActivity activity, String url) {
        // 形如 miniapp://?userName=...&path=... 的链接用于拉起微信小程序
        if (url.startsWith("miniapp://")) {
            // Any exception while parsing or sending returns false, so intercept continues with
            // the remaining scheme checks.
            try{
                Uri uri = Uri.parse(url);
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");

                try {
                    // Only a non-null path is decoded. If decoding throws, the exception is logged
                    // and path keeps the value read from the query.
                    if (path != null) path = URLDecoder.decode(path,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;// 可选打开 开发版,体验版和正式版

                // True is returned once the request is sent; the boolean from sendReq is not
                // checked.
                api.sendReq(req);
                return true;
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
