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
import com.Dornemex.Express.wxapi.PaySigner;
import com.eltara.text.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AdsNavigator {

    /**
     * Starts WebPageActivity with the URL under "url" and the protocol under
     * "key_custom_protocol"; customProtocol may be null, as it is from the module, service and
     * raw-URL entries. No new-task flag is added, so callers must pass an Activity context, as
     * every caller in this class does.
     */
    private static void openWebPage(Context context, String url,String customProtocol) {
        Intent it = new Intent(context, WebPageActivity.class);
        it.putExtra("url", url);
        it.putExtra("key_custom_protocol", customProtocol);
        context.startActivity(it);
    }

    /**
     * 打开原生广告
     */
    public static void openNativeAds(FragmentActivity activity, NativeAds ads) {
        if (ads.isGameAds()) {
            GameCenterWebActivity.start(activity, ads.getTitle(), ads.getUrl(), "game");
        } else if (ads.isMeishu()) {
            GameCenterWebActivity.start(activity, ads.getTitle(), ads.getUrl(), "meishu");
        }else if(StringUtils.isNotEmpty(ads.getMiniPath())){
            // An empty mini program id falls back to the fixed id constant, so only the path has
            // to be configured for PaySigner to launch.
            String miniId = StringUtils.isNullOrEmpty(ads.getMiniId())?"YOUR_MINI_PROGRAM_ID":ads.getMiniId();
            PaySigner.launchMiniProgram(ads.getMiniPath(),miniId);
        } else {
            if(ads.getUrl()!=null && ads.getUrl().startsWith("miniapp://")){
                try{
                    Uri uri = Uri.parse(ads.getUrl());
                    String userName = uri.getQueryParameter("userName");
                    String path = uri.getQueryParameter("path");
                    // getQueryParameter already decodes once; this second decode handles a doubly
                    // encoded path, e.g. path=pages%252Findex gives pages%2Findex and then
                    // pages/index. UTF-8 is always supported, so the catch is not expected to run.
                    try {
                        if (path != null)
                            path = URLDecoder.decode(path, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // A new WeChat API object is made on each click with the fixed app id, and the
                    // request always targets the release build of the mini program. Any parse or
                    // SDK exception is printed and swallowed, so a bad link does nothing instead
                    // of crashing.
                    IWXAPI api = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    req.path = path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if("systembrow".equals(ads.getAppConfigType())){
                // Opens the URL in whatever external app handles ACTION_VIEW, bypassing the in-app
                // web page.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ads.getUrl()));
                activity.startActivity(intent);
            }else if (StringUtils.isWebUrl(ads.getUrl()))
                openWebPage(activity,ads.getUrl(),ads.getCustomProtocol());
            else
                AppLinkHelper.open(activity, ads.getUrl());
        }
    }

    /**
     * 海报广告点击
     *
     * @param posterInfo 广告bean
     */
    public static void openPosterAds(FragmentActivity activity, PosterBean.AdsInfoBean posterInfo) {
        // Uses the same routing as the non-game part of openNativeAds, but driven by the poster's
        // Android link URL; there are no game or meishu branches.
        if(StringUtils.isNotEmpty(posterInfo.getMiniPath())){
            String miniId = StringUtils.isNullOrEmpty(posterInfo.getMiniId())?"YOUR_MINI_PROGRAM_ID":posterInfo.getMiniId();
            PaySigner.launchMiniProgram(posterInfo.getMiniPath(),miniId);
        }else if(posterInfo.getAndroidLinkUrl()!=null && posterInfo.getAndroidLinkUrl().startsWith("miniapp://")){
            try{
                Uri uri = Uri.parse(posterInfo.getAndroidLinkUrl());
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                try {
                    if (path != null)
                        path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                IWXAPI api = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if("systembrow".equals(posterInfo.getAppConfigType())){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(posterInfo.getAndroidLinkUrl()));
            activity.startActivity(intent);
        }else if (StringUtils.isWebUrl(posterInfo.getAndroidLinkUrl())) {
            openWebPage(activity, posterInfo.getAndroidLinkUrl(),posterInfo.getCustomProtocol());
        } else {
            AppLinkHelper.open(activity, posterInfo.getAndroidLinkUrl());
        }

    }

    /**
     * 模块配置的跳转
     */
    public static void openModuleConfig(FragmentActivity activity, ModuleConfigBean moduleConfig) {
        // Null or empty URIs are ignored silently. A module entry has no mini path or systembrow
        // option, so only the URI form chooses the target.
        if(StringUtils.isNullOrEmpty(moduleConfig.getUri()))
            return;

        if(moduleConfig.getUri().startsWith("miniapp://")){
            try{
                Uri uri = Uri.parse(moduleConfig.getUri());
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                try {
                    if (path != null)
                        path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                IWXAPI api = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (StringUtils.isWebUrl(moduleConfig.getUri())) {
            // Module links carry no custom protocol, so null is passed through to the web page.
            openWebPage(activity, moduleConfig.getUri(),null);
        } else {
            AppLinkHelper.open(activity, moduleConfig.getUri());
        }
    }

    /**
     * 服务配置的跳转
     */
    public static void openConfigService(FragmentActivity activity, ConfigServiceBean service) {
        //小程序
        if(StringUtils.isNotEmpty(service.getAppid()) && StringUtils.isNotEmpty(service.getPagePath())){
            // When both appid and page path are set, they are used directly as the WeChat userName
            // and path, without URL decoding. If either is empty, the url field is tried instead,
            // and nothing happens when that is empty too.
            IWXAPI api = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = service.getAppid();
            req.path = service.getPagePath();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
            api.sendReq(req);
        }else if(!StringUtils.isNullOrEmpty(service.getUrl())){
            if(service.getUrl().startsWith("miniapp://")){
                try{
                    Uri uri = Uri.parse(service.getUrl());
                    String userName = uri.getQueryParameter("userName");
                    String path = uri.getQueryParameter("path");
                    try {
                        if (path != null)
                            path = URLDecoder.decode(path, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    req.path = path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (StringUtils.isWebUrl(service.getUrl())) {
                openWebPage(activity, service.getUrl(),null);
            } else {
                AppLinkHelper.open(activity, service.getUrl());
            }
        }
    }

    public static void openUrl(FragmentActivity activity, String url) {
        if(StringUtils.isNullOrEmpty(url))
            return;
        if(url.startsWith("miniapp://")){
            try{
                Uri uri = Uri.parse(url);
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                try {
                    if (path != null)
                        path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                IWXAPI api = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (StringUtils.isWebUrl(url)) {
            openWebPage(activity, url,null);
        } else {
            AppLinkHelper.open(activity, url);
        }
    }
}
