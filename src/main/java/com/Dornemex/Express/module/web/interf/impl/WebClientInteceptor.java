/*
 * Decides whether a URL the web view is about to open should be handled by the app. inteceptor
 * tries five handlers in a fixed order: the Alipay scheme, the WeChat scheme, the optional custom
 * protocol, the miniapp scheme, then sms, tel and the app's own scheme. It returns true at the
 * first handler that claims the URL, and false if none does. Payment URLs go to the external app
 * and count as handled only when that open succeeds. A custom protocol link first asks the user to
 * confirm leaving. miniapp URLs launch a WeChat mini program from their query parameters.
 */
package com.Dornemex.Express.module.web.interf.impl;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.web.interf.Inteceptor;
import com.eltara.utils.string.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

/**
 * 在H5拦截层做一些特殊的个性化处理
 *
 */

public class WebClientInteceptor implements Inteceptor {

    /**
     * Prefix for links that leave the app after confirmation; when it is null or empty, that check
     * is skipped.
     */
    private String mCustomProtocol;
    private WeakReference<FragmentActivity> mWeakReference;

    public WebClientInteceptor(FragmentActivity activity,String customProtocol) {
        mWeakReference = new WeakReference<>(activity);
        mCustomProtocol = customProtocol;
    }

    /**
     * With no custom protocol, only the other handlers apply.
     */
    public WebClientInteceptor(FragmentActivity activity) {
        this(activity,null);
    }

    @Override
    public boolean inteceptor(String url) {
        // Order matters where prefixes overlap: a custom protocol set to tel: would be claimed by
        // jumpApp before jumpAppLink sees it.
        if(jumpAliPay(mWeakReference.get(), url)) return true;
        if (jumpWechatPay(mWeakReference.get(), url)) return  true;
        if(jumpApp(mWeakReference.get(), url)) return true;
        if(jumpMini(mWeakReference.get(), url)) return true;
        if(jumpAppLink(mWeakReference.get(), url)) return true;
        return false;
    }



    /**
     * 支付宝支付
     *
     * @return true为已拦截
     */
    private boolean jumpAliPay(FragmentActivity activity , String url){
        if(url!=null && url.startsWith("alipays://")){
            // The result of openThirdApp is returned, so a failed open lets the later handlers see
            // the URL.
            return AppLinkHelper.openThirdApp(activity, url);
        }
        return false;
    }


    /**
     * 微信支付
     *
     * @return true为已拦截
     */
    private boolean jumpWechatPay(FragmentActivity activity, String url){
        if(url != null && url.startsWith("weixin://")){
            return AppLinkHelper.openThirdApp(activity, url);
        }
        return false;
    }

    /**
     * sms、tel及应用自定义协议的跳转
     *
     * @param url 跳转链接
     * @return true为已拦截，已处理该链接的跳转
     */
    private boolean jumpAppLink(FragmentActivity activity, String url){
        // Once one of the three prefixes matches, the URL is always claimed, whatever the open
        // does.
        if(!(url.startsWith("sms:")
                || url.startsWith("tel:")
                || url.startsWith("kuaidi100:"))){
            return false;
        }
        AppLinkHelper.openSchemeUrl(activity, url);
        return true;
    }


    private boolean jumpApp(FragmentActivity activity, String url) {
        // Requiring a non-empty protocol keeps an empty prefix from matching every URL.
        if (StringUtils.isNotEmpty(mCustomProtocol) && url.startsWith(mCustomProtocol)) {
            ConfirmDialog dialog = new ConfirmDialog(activity, "即将离开本应用");
            // The dialog is not cancelable, so the user has to press one of its two buttons.
            dialog.setCancelable(false);
            dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // Only confirm opens the link; cancel leaves the page where it is.
                    AppLinkHelper.openExternalUrl(activity, url);
                }

                @Override
                public void doCancel() {

                }
            });
            // A finishing activity shows no dialog, yet the URL still counts as handled and is not
            // opened.
            if(!activity.isFinishing()){
                dialog.show();
            }
            return true;
        }
        return false;
    }

    private boolean jumpMini(FragmentActivity activity, String url) {
        // Uri already decodes the query, and URLDecoder decodes path once more, so
        // path=pages%252Findex ends as pages/index.
        if(url.startsWith("miniapp://")){
            try {
                Uri uri = Uri.parse(url);
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                try {
                    if (path != null) path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //跳转小程序的特殊协议
                IWXAPI  msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req =  new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                // Always targets the released mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                msgApi.sendReq(req);
                // The URL counts as handled once the request is sent, whatever sendReq returns.
                return true;
            } catch (Exception e) {
                // Any failure while parsing or sending is logged, and the URL falls through to the
                // next handler.
                e.printStackTrace();
            }
        }
        return false;
    }



}
