package com.Dornemex.Express.module.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;
import com.Dornemex.Express.pojo.resp.home.PosterBean;
import com.Dornemex.Express.pojo.resp.search.ConfigServiceBean;
import com.Dornemex.Express.wxapi.PaySigner;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import app.util.StringUtils;

public class LinkRouter {

    /**
     * The parameter named appTitle carries the address: it is stored under the "url" extra, and
     * customProtocol, which may be null, under "key_custom_protocol", for WebPageActivity to read.
     */
    private static void openWebPage(Context context, String appTitle, String customProtocol) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", appTitle);
        intent.putExtra("key_custom_protocol", customProtocol);
        context.startActivity(intent);
    }

    /**
     * 打开原生广告
     */
    public static void openNativeAd(FragmentActivity mActivity,
                                    @NonNull NativeAds mBean) {
        // Game and meishu ads are checked before every other field, so they reach
        // GameCenterWebActivity even if they also carry a mini path or a miniapp link; the last
        // argument tells the screen which kind it is.
        if (mBean.isGameAds()) {
            GameCenterWebActivity.start(mActivity, mBean.getTitle(), mBean.getUrl(), "game");
            return;
        }
        if (mBean.isMeishu()) {
            GameCenterWebActivity.start(mActivity, mBean.getTitle(), mBean.getUrl(), "meishu");
            return;
        }
        // A non-blank mini path goes to PaySigner.launchMiniProgram and skips URL handling
        // entirely; when the mini id is blank, a fixed default id is passed instead.
        if (StringUtils.notBlank(mBean.getMiniPath())) {
            PaySigner.launchMiniProgram(mBean.getMiniPath(),
                    StringUtils.isBlank(mBean.getMiniId()) ? "YOUR_MINI_PROGRAM_ID" : mBean.getMiniId());
            return;
        }
        // The null check keeps startsWith from throwing; an ad with a null URL skips this branch
        // and reaches the later checks.
        if (mBean.getUrl() != null && mBean.getUrl().startsWith("miniapp://")) {
            try {
                Uri miniUri = Uri.parse(mBean.getUrl());
                String userId = miniUri.getQueryParameter("userName");
                String path = miniUri.getQueryParameter("path");
                try {
                    // getQueryParameter has already decoded once, so the path must arrive encoded
                    // twice. URLDecoder also turns '+' into a space. A missing path is left null
                    // so the mini program opens its default page.
                    if (path != null) {
                        path = URLDecoder.decode(path, "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    // If decoding fails, path keeps the value from getQueryParameter and the
                    // launch still goes ahead.
                    e.printStackTrace();
                }
                //调起微信小程序
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                // A new IWXAPI is built on every call; miniprogramType 0 asks the WeChat SDK to
                // open the release build of the mini program.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userId;
                req.path = path;
                req.miniprogramType = 0;
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        //唤起外部浏览器
        if ("systembrow".equals(mBean.getAppConfigType())) {
            // A "systembrow" config type opens the link with ACTION_VIEW so the system chooses an
            // outside app; because this check comes before isUrl, such an ad never opens in
            // WebPageActivity.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mBean.getUrl()));
            mActivity.startActivity(intent);
            return;
        }
        // The remaining links split on isUrl: web addresses open in-app with the ad's custom
        // protocol, and everything else is handed to AppLinkHelper.
        if (StringUtils.isUrl(mBean.getUrl())) {
            openWebPage(mActivity, mBean.getUrl(), mBean.getCustomProtocol());
        } else {
            AppLinkHelper.open(mActivity, mBean.getUrl());
        }
    }

    /**
     * 打开首页模块
     */
    public static void openModuleConfig(FragmentActivity mActivity,
                                        @NonNull ModuleConfigBean mBean) {
        // A blank URI does nothing; modules have no game, mini-path or system-browser branch, and
        // their web pages get no custom protocol.
        if (StringUtils.isBlank(mBean.getUri())) {
            return;
        }
        if (mBean.getUri().startsWith("miniapp://")) {
            try {
                Uri miniUri = Uri.parse(mBean.getUri());
                String userId = miniUri.getQueryParameter("userName");
                String path = miniUri.getQueryParameter("path");
                try {
                    if (path != null) {
                        path = URLDecoder.decode(path, "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //调起微信小程序
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userId;
                req.path = path;
                req.miniprogramType = 0;
                api.sendReq(req);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        // isUrl decides between the in-app web page and AppLinkHelper, as in openNativeAd, but the
        // custom protocol is always null here.
        if (StringUtils.isUrl(mBean.getUri())) {
            openWebPage(mActivity, mBean.getUri(), null);
        } else {
            AppLinkHelper.open(mActivity, mBean.getUri());
        }
    }

    /**
     * 打开海报广告
     */
    public static void openPosterAd(FragmentActivity mActivity,
                                    @NonNull PosterBean.AdsInfoBean mBean) {
        // The order is the same as openNativeAd without the game and meishu checks, and every
        // branch reads androidLinkUrl instead of url.
        if (StringUtils.notBlank(mBean.getMiniPath())) {
            PaySigner.launchMiniProgram(mBean.getMiniPath(),
                    StringUtils.isBlank(mBean.getMiniId()) ? "YOUR_MINI_PROGRAM_ID" : mBean.getMiniId());
            return;
        }
        if (mBean.getAndroidLinkUrl() != null && mBean.getAndroidLinkUrl().startsWith("miniapp://")) {
            try {
                Uri miniUri = Uri.parse(mBean.getAndroidLinkUrl());
                String userId = miniUri.getQueryParameter("userName");
                String path = miniUri.getQueryParameter("path");
                try {
                    if (path != null) {
                        path = URLDecoder.decode(path, "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //调起微信小程序
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userId;
                req.path = path;
                req.miniprogramType = 0;
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        //唤起外部浏览器
        if ("systembrow".equals(mBean.getAppConfigType())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mBean.getAndroidLinkUrl()));
            mActivity.startActivity(intent);
            return;
        }

        if (StringUtils.isUrl(mBean.getAndroidLinkUrl())) {
            openWebPage(mActivity, mBean.getAndroidLinkUrl(), mBean.getCustomProtocol());
        } else {
            AppLinkHelper.open(mActivity, mBean.getAndroidLinkUrl());
        }

    }

    /**
     * 打开查询服务配置
     */
    public static void openConfigService(FragmentActivity mActivity,
                                         @NonNull ConfigServiceBean mBean) {
        // The direct launch needs both appid and pagePath to be non-blank; pagePath is used as
        // given, with no URL decoding. If either is blank, the method falls back to the url field.
        if (StringUtils.notBlank(mBean.getAppid()) && StringUtils.notBlank(mBean.getPagePath())) {
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = mBean.getAppid();
            req.path = mBean.getPagePath();
            req.miniprogramType = 0;
            api.sendReq(req);
            return;
        }

        // With no mini program fields and a blank url, nothing happens.
        if (StringUtils.isBlank(mBean.getUrl())) {
            return;
        }
        if (mBean.getUrl().startsWith("miniapp://")) {
            try {
                Uri miniUri = Uri.parse(mBean.getUrl());
                String userId = miniUri.getQueryParameter("userName");
                String path = miniUri.getQueryParameter("path");
                try {
                    if (path != null) {
                        path = URLDecoder.decode(path, "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //调起微信小程序
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userId;
                req.path = path;
                req.miniprogramType = 0;
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        if (StringUtils.isUrl(mBean.getUrl())) {
            openWebPage(mActivity, mBean.getUrl(), null);
        } else {
            AppLinkHelper.open(mActivity, mBean.getUrl());
        }
    }

    /**
     * 通过URL进行跳转
     */
    public static void openUrl(FragmentActivity mActivity,
                               @NonNull String url) {
        // A blank string does nothing; otherwise the routing matches openModuleConfig: miniapp,
        // then isUrl, then AppLinkHelper, with no custom protocol.
        if (!StringUtils.isBlank(url)) {
            if (url.startsWith("miniapp://")) {
                try {
                    Uri miniUri = Uri.parse(url);
                    String userId = miniUri.getQueryParameter("userName");
                    String path = miniUri.getQueryParameter("path");
                    try {
                        if (path != null) {
                            path = URLDecoder.decode(path, "utf-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    //调起微信小程序
                    IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userId;
                    req.path = path;
                    req.miniprogramType = 0;
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }

            if (StringUtils.isUrl(url)) {
                openWebPage(mActivity, url, null);
            } else {
                AppLinkHelper.open(mActivity, url);
            }
        }

    }
}
