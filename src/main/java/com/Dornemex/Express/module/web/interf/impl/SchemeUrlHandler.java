package com.Dornemex.Express.module.web.interf.impl;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import app.util.StringUtils;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import webbridge.UrlFilter;

/**
 * 处理支付宝、微信、小程序、短信电话等scheme及外链跳转
 */
public class SchemeUrlHandler implements UrlFilter {

    private WeakReference<FragmentActivity> activityRef;

    /**
     * When this is null or blank, the leave-confirmation step never claims a URL; the one-argument
     * constructor leaves it null.
     */
    private String urlPrefix;

    public SchemeUrlHandler(FragmentActivity activity) {
        this(activity, null);
    }

    public SchemeUrlHandler(FragmentActivity activity, String urlPrefix) {
        this.activityRef = new WeakReference<>(activity);
        this.urlPrefix = urlPrefix;
    }

    @Override
    public boolean shouldIntercept(String url) {
        if (handleAlipayScheme(activityRef.get(), url)) {
            return true;
        }
        if (handleWeixinScheme(activityRef.get(), url)) {
            return true;
        }
        if (handleLeaveDialog(activityRef.get(), url)) {
            return true;
        }
        if (handleMiniApp(activityRef.get(), url)) {
            return true;
        }
        if (handleTelScheme(activityRef.get(), url)) {
            return true;
        }
        return false;
    }

    /**
     * 处理短信、电话及应用自身的scheme
     */
    private boolean handleTelScheme(@NonNull final FragmentActivity activity, String url) {
        // Only these three prefixes are claimed; any other URL reaching this last check makes
        // shouldIntercept report it as not handled.
        if (url.startsWith("sms:") || url.startsWith("tel:") || url.startsWith("kuaidi100:")) {
            AppLinkHelper.openSchemeUrl(activity, url);
            return true;
        }
        return false;
    }

    /**
     * 处理微信小程序
     */
    private boolean handleMiniApp(@NonNull final FragmentActivity activity, String url) {
        if (url.startsWith("miniapp://")) {
            try {
                Uri uri = Uri.parse(url);
                String userName = uri.getQueryParameter("userName");
                // getQueryParameter already decodes once and URLDecoder decodes again. For
                // example, a path sent as pages%252Findex becomes pages%2Findex and then
                // pages/index, and a '+' becomes a space.
                String path = uri.getQueryParameter("path");
                try {
                    // 解码小程序页面路径
                    path = path == null ? null : URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; //填小程序原始id
                req.path = path;                  //填小程序页面路径
                // The release build of the mini program is always the one opened.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                api.sendReq(req);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;

    }

    /**
     * 处理支付宝协议
     */
    private boolean handleAlipayScheme(@NonNull final FragmentActivity activity, String url) {
        // scheme协议唤起app，比如支付宝协议
        if (url != null && url.startsWith("alipays://")) {
            return AppLinkHelper.openThirdApp(activity, url);
        }
        return false;
    }

    /**
     * 处理跳转微信协议
     */
    private boolean handleWeixinScheme(@NonNull final FragmentActivity activity, String url) {
        // scheme协议唤起微信
        if (url != null && url.startsWith("weixin://")) {
            return AppLinkHelper.openThirdApp(activity, url);
        }
        return false;
    }

    /**
     * 处理跳转出内部Web的链接，先弹窗确认
     */
    private boolean handleLeaveDialog(@NonNull final FragmentActivity activity, String url) {
        if (StringUtils.notBlank(urlPrefix) && url.startsWith(urlPrefix)) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(activity, "即将离开包裹助手");
            // The dialog can't be dismissed by back or outside taps, so the user must choose;
            // cancel does nothing, so the URL opens only on confirm even though true is returned
            // either way.
            confirmDialog.setCancelable(false);
            confirmDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    AppLinkHelper.openExternalUrl(activity, url);
                }

                @Override
                public void onCancel() {

                }
            });
            // Showing a dialog on a finishing activity can throw a window token error. true is
            // still returned here, so the URL counts as handled even when no dialog appears.
            if (!activity.isFinishing()) {
                confirmDialog.show();
            }
            return true;
        }
        return false;
    }

}
