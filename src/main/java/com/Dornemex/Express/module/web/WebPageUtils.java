package com.Dornemex.Express.module.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;
import com.Dornemex.Express.pojo.resp.home.PosterBean;
import com.Dornemex.Express.pojo.resp.search.ConfigServiceBean;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.utils.string.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Routes links from several config beans to a WeChat mini program, the system browser,
 * WebPageActivity or AppLinkHelper. The first matching rule wins, so the order of the checks sets
 * precedence.
 */
public class WebPageUtils {

    /**
     * Passes the link as the extra "url" and the custom protocol as "key_custom_protocol"; the
     * overloads without a protocol field pass null.
     */
    private static void startWebPageActivity(Context context, String url, String customProtocol) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("key_custom_protocol", customProtocol);
        context.startActivity(intent);
    }

    /**
     * Game and "meishu" ads go to GameCenterWebActivity before any other rule, with that word as
     * the last argument.
     */
    public static void startWebPageActivity(FragmentActivity activity, NativeAds ads) {
        if (ads.isGameAds()) {
            GameCenterWebActivity.start(activity, ads.getTitle(), ads.getUrl(), "game");
            return;
        }

        if (ads.isMeishu()) {
            GameCenterWebActivity.start(activity, ads.getTitle(), ads.getUrl(), "meishu");
            return;
        }

        // The mini path is checked before the url, so an ad with both opens the mini program. A
        // fixed id is used when the ad has no mini id.
        if (StringUtils.isNotEmpty(ads.getMiniPath())) {
            WxUtils.startMini(ads.getMiniPath(), StringUtils.isEmpty(ads.getMiniId()) ? "YOUR_MINI_PROGRAM_ID" : ads.getMiniId());
            return;
        }

        // Uri.getQueryParameter already decodes once, so URLDecoder removes a second level:
        // "path=pages%252Findex" becomes "pages%2Findex" and then "pages/index".
        if (ads.getUrl() != null && ads.getUrl().startsWith("miniapp://")) {
            try {
                Uri uri = Uri.parse(ads.getUrl());
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                try {
                    // A missing path stays null, so the mini program opens its home page.
                    if (path != null) path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Checked only after both mini program rules: "systembrow" opens the url in whatever app
        // handles ACTION_VIEW instead of WebPageActivity.
        if ("systembrow".equals(ads.getAppConfigType())) {//使用浏览器打开
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ads.getUrl()));
            activity.startActivity(intent);
            return;
        }
        // Links that StringUtils.isHttpUrl accepts load in WebPageActivity with the ad's custom
        // protocol; all others are handed to AppLinkHelper.
        if (StringUtils.isHttpUrl(ads.getUrl())) {
            startWebPageActivity(activity, ads.getUrl(), ads.getCustomProtocol());
        } else {
            AppLinkHelper.open(activity, ads.getUrl());
        }
    }

    /**
     * Same order as the NativeAds overload without the game checks, and every link is read from
     * getAndroidLinkUrl.
     */
    public static void startWebPageActivity(FragmentActivity activity, PosterBean.AdsInfoBean ads) {
        if (StringUtils.isNotEmpty(ads.getMiniPath())) {
            WxUtils.startMini(ads.getMiniPath(), StringUtils.isEmpty(ads.getMiniId()) ? "YOUR_MINI_PROGRAM_ID" : ads.getMiniId());
            return;
        }
        if (ads.getAndroidLinkUrl() != null && ads.getAndroidLinkUrl().startsWith("miniapp://")) {
            try {
                Uri uri = Uri.parse(ads.getAndroidLinkUrl());
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                try {
                    if (path != null) path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if ("systembrow".equals(ads.getAppConfigType())) {//使用浏览器打开
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ads.getAndroidLinkUrl()));
            activity.startActivity(intent);
            return;
        }

        if (StringUtils.isHttpUrl(ads.getAndroidLinkUrl())) {
            startWebPageActivity(activity, ads.getAndroidLinkUrl(), ads.getCustomProtocol());
        } else {
            AppLinkHelper.open(activity, ads.getAndroidLinkUrl());
        }
    }

    public static void startWebPageActivity(FragmentActivity activity, ModuleConfigBean ads) {
        if (StringUtils.isEmpty(ads.getUri())) return;
        if (ads.getUri().startsWith("miniapp://")) {
            try {
                Uri uri = Uri.parse(ads.getUri());
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                try {
                    if (path != null) path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (StringUtils.isHttpUrl(ads.getUri())) {
            startWebPageActivity(activity, ads.getUri(), null);
        } else {
            AppLinkHelper.open(activity, ads.getUri());
        }
    }

    public static void startWebPageActivity(FragmentActivity activity, ConfigServiceBean ads) {
        if (StringUtils.isNotEmpty(ads.getAppid()) && StringUtils.isNotEmpty(ads.getPagePath())) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = ads.getAppid(); // 填小程序原始id
            req.path = ads.getPagePath();                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            return;
        }
        if (StringUtils.isEmpty(ads.getUrl())) return;
        if (ads.getUrl().startsWith("miniapp://")) {
            try {
                Uri uri = Uri.parse(ads.getUrl());
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                try {
                    if (path != null) path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (StringUtils.isHttpUrl(ads.getUrl())) {
            startWebPageActivity(activity, ads.getUrl(), null);
        } else {
            AppLinkHelper.open(activity, ads.getUrl());
        }
    }

    /**
     * Form for when only a link is known; it follows the same steps as the ModuleConfigBean
     * overload.
     */
    public static void startWebPageActivity(FragmentActivity activity, String url) {
        if (StringUtils.isEmpty(url)) return;
        if (url.startsWith("miniapp://")) {
            try {
                Uri uri = Uri.parse(url);
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                try {
                    if (path != null) path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (StringUtils.isHttpUrl(url)) {
            startWebPageActivity(activity, url, null);
        } else {
            AppLinkHelper.open(activity, url);
        }
    }
}
