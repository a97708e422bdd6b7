package com.Dornemex.Express.module.jiguang;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.web.ShareBean;
import com.Dornemex.Express.module.web.ShareConstants;
import com.Dornemex.Express.module.web.ShareHelper;
import com.Dornemex.Express.module.web.WebShareBean;
import com.eltara.common.database.table.MyExpress;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing to the social platforms, SMS and e-mail. A share goes through the share SDK
 * (ShareAction); the outcome is reported to a {@link ShareCallback} with the platform used.
 * Calls without an activity share from the activity in front.
 */
public class JShareUtils {

    /** Platforms of the share board, in board order. */
    private static final SharePlatform[] BOARD_PLATFORMS = {
            SharePlatform.WeChat, SharePlatform.WeChat_Circle, SharePlatform.Qq,
            SharePlatform.Sina, SharePlatform.SMS, SharePlatform.Email};

    private static boolean initialized;

    private JShareUtils() {
    }

    public static void initShare(Context context) {
        initSdk(context);
    }

    public static void initSdk(Context context) {
        if (initialized || context == null) {
            return;
        }
        UMShareAPI.get(context);
        initialized = true;
    }

    /**
     * Platforms named in a list such as "wechat,qq|sina" (case ignored; the share SDK name, the
     * constant name or the label); null when none is known.
     */
    public static SharePlatform[] getPlatforms(String platforms) {
        if (TextUtils.isEmpty(platforms)) {
            return null;
        }
        List<SharePlatform> result = new ArrayList<>();
        for (String name : platforms.split("[,|;\\s]+")) {
            SharePlatform platform = findPlatform(name);
            if (platform != null && !result.contains(platform)) {
                result.add(platform);
            }
        }
        return result.isEmpty() ? null : result.toArray(new SharePlatform[0]);
    }

    private static SharePlatform findPlatform(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (SharePlatform platform : SharePlatform.values()) {
            if (name.equalsIgnoreCase(platform.getName()) || name.equalsIgnoreCase(platform.name())
                    || name.equals(platform.getLabel())) {
                return platform;
            }
        }
        if ("wechat".equalsIgnoreCase(name) || "weixin".equalsIgnoreCase(name)) {
            return SharePlatform.WeChat;
        }
        if ("moments".equalsIgnoreCase(name) || "wechat_moments".equalsIgnoreCase(name)
                || "weixin_circle".equalsIgnoreCase(name)) {
            return SharePlatform.WeChat_Circle;
        }
        if ("qzone".equalsIgnoreCase(name)) {
            return SharePlatform.QqZone;
        }
        if ("weibo".equalsIgnoreCase(name) || "sinaweibo".equalsIgnoreCase(name)) {
            return SharePlatform.Sina;
        }
        return null;
    }

    static SHARE_MEDIA toShareMedia(SharePlatform platform) {
        switch (platform) {
            case Qq:
                return SHARE_MEDIA.QQ;
            case QqZone:
                return SHARE_MEDIA.QZONE;
            case WeChat_Circle:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case Sina:
                return SHARE_MEDIA.SINA;
            case SMS:
                return SHARE_MEDIA.SMS;
            case Email:
                return SHARE_MEDIA.EMAIL;
            case WeChat:
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }

    private static SharePlatform toSharePlatform(SHARE_MEDIA media) {
        if (media == null) {
            return null;
        }
        for (SharePlatform platform : SharePlatform.values()) {
            if (toShareMedia(platform) == media) {
                return platform;
            }
        }
        return null;
    }

    private static Activity frontActivity() {
        return ExpressApplication.getInstance().getCurrentActivity();
    }

    private static UMShareListener listenerOf(final ShareCallback callback) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (callback != null) {
                    callback.onSuccess(toSharePlatform(platform));
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (callback != null) {
                    callback.onError(t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        };
    }

    private static UMImage thumbOf(Activity activity, Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            return new UMImage(activity, bitmap);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            return new UMImage(activity, imageUrl);
        }
        return null;
    }

    private static UMMin miniProgram(Activity activity, String title, String description, String webUrl,
                                     String path, String userName, UMImage thumb) {
        UMMin min = new UMMin(webUrl);
        min.setTitle(title);
        min.setDescription(description);
        min.setPath(path);
        min.setUserName(userName);
        if (thumb != null) {
            min.setThumb(thumb);
        }
        return min;
    }

    private static void shareTo(Activity activity, SharePlatform platform, BaseMediaObject media, String text,
                                String subject, ShareCallback callback) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onError(new IllegalStateException("no activity to share from"));
            }
            return;
        }
        ShareAction action = new ShareAction(activity).setPlatform(toShareMedia(platform));
        if (media != null) {
            action.withMedia(media);
        }
        if (text != null) {
            action.withText(text);
        }
        if (subject != null) {
            action.withSubject(subject);
        }
        action.setCallback(listenerOf(callback)).share();
    }

    private static void openBoard(Activity activity, SharePlatform[] platforms, BaseMediaObject media, String text,
                                  String subject, ShareCallback callback) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onError(new IllegalStateException("no activity to share from"));
            }
            return;
        }
        SHARE_MEDIA[] medias = new SHARE_MEDIA[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            medias[i] = toShareMedia(platforms[i]);
        }
        ShareAction action = new ShareAction(activity).setDisplayList(medias);
        if (media != null) {
            action.withMedia(media);
        }
        if (text != null) {
            action.withText(text);
        }
        if (subject != null) {
            action.withSubject(subject);
        }
        action.setCallback(listenerOf(callback)).open();
    }

    /**
     * WeChat mini program card; webUrl opens for WeChat versions without mini programs.
     */
    public static void shareMiniProgram(Activity activity, String title, String description, String webUrl,
                                        String path, String imageUrl, String userName, Bitmap thumb) {
        shareTo(activity, SharePlatform.WeChat,
                miniProgram(activity, title, description, webUrl, path, userName, thumbOf(activity, thumb, imageUrl)),
                null, null, null);
    }

    public static void shareMiniProgram(String title, String description, String webUrl, String path,
                                        Bitmap thumb, ShareCallback callback) {
        Activity activity = frontActivity();
        shareTo(activity, SharePlatform.WeChat,
                miniProgram(activity, title, description, webUrl, path, null, thumbOf(activity, thumb, null)),
                null, null, callback);
    }

    public static void shareMiniProgramWeChat(String title, String description, String webUrl, String path,
                                              Bitmap thumb, ShareCallback callback) {
        shareMiniProgram(title, description, webUrl, path, thumb, callback);
    }

    public static void shareMiniProgramFromUrl(Activity activity, String title, String description, String webUrl,
                                               String path, String imageUrl, String userName, ShareCallback callback) {
        shareTo(activity, SharePlatform.WeChat,
                miniProgram(activity, title, description, webUrl, path, userName, thumbOf(activity, null, imageUrl)),
                null, null, callback);
    }

    public static void shareTextToPlatform(SharePlatform platform, String title, String content, ShareCallback callback) {
        shareTo(frontActivity(), platform, null, content, title, callback);
    }

    public static void shareWebPageWithBitmap(Activity activity, SharePlatform platform, String title, String description,
                                              String url, Bitmap thumb, ShareCallback callback) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        UMImage image = thumbOf(activity, thumb, null);
        if (image != null) {
            web.setThumb(image);
        }
        shareTo(activity, platform, web, null, null, callback);
    }

    /**
     * Web link with a picture, chosen on the share board.
     */
    public static void shareLink(String title, String content, String url, String imageUrl, Bitmap thumb,
                                 ShareCallback callback) {
        Activity activity = frontActivity();
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        UMImage image = thumbOf(activity, thumb, imageUrl);
        if (image != null) {
            web.setThumb(image);
        }
        openBoard(activity, BOARD_PLATFORMS, web, content, title, callback);
    }

    public static void shareImage(Activity activity, String imageUrl, SharePlatform[] platforms, ShareCallback callback) {
        UMImage image = new UMImage(activity, imageUrl);
        if (platforms.length == 1) {
            shareTo(activity, platforms[0], image, null, null, callback);
        } else {
            openBoard(activity, platforms, image, null, null, callback);
        }
    }

    /**
     * A parcel's state and its link, chosen on the share board.
     */
    public static void shareExpressResult(Activity activity, String content, String url, MyExpress express) {
        String title = express == null ? null : express.getNumber();
        UMWeb web = null;
        if (!TextUtils.isEmpty(url)) {
            web = new UMWeb(url);
            web.setTitle(content);
            web.setDescription(title);
        }
        openBoard(activity, BOARD_PLATFORMS, web, content, title, null);
    }

    public static void share(Activity activity, String title, String content, MyExpress express) {
        openBoard(activity, BOARD_PLATFORMS, null, content, title, null);
    }

    public static void sendSms(Activity activity, String content) {
        shareTo(activity, SharePlatform.SMS, null, content, null, null);
    }

    public static void sendEmail(Activity activity, String subject, String content) {
        shareTo(activity, SharePlatform.Email, null, content, subject, null);
    }

    /**
     * Share targets named in a web page's platform string (the keys of web ShareConstants, e.g.
     * "WECHAT,WXCIRCLE,QQ"); null when it names none.
     */
    public static EPlatform[] getShareMediaByPlatform(String platforms) {
        if (TextUtils.isEmpty(platforms)) {
            return null;
        }
        List<EPlatform> result = new ArrayList<>();
        if (platforms.contains(ShareConstants.ShareKeys.wechat)) {
            result.add(EPlatform.WeChat);
        }
        if (platforms.contains(ShareConstants.ShareKeys.wxCircle)) {
            result.add(EPlatform.WeChat_Circle);
        }
        if (platforms.contains(ShareConstants.ShareKeys.qq)) {
            result.add(EPlatform.Qq);
        }
        if (platforms.contains(ShareConstants.ShareKeys.qzone)) {
            result.add(EPlatform.QqZone);
        }
        if (platforms.contains(ShareConstants.ShareKeys.sina)) {
            result.add(EPlatform.Sina);
        }
        return result.isEmpty() ? null : result.toArray(new EPlatform[0]);
    }

    /**
     * A web page's content: a WeChat mini program card when the page names one (miniId), else its
     * link; the thumb may be a URL or Base64 picture.
     */
    public static void h5Share(Activity activity, WebShareBean bean, EPlatform[] platforms, IShareCallback callback) {
        UMImage thumb = TextUtils.isEmpty(bean.getThumbImg()) ? null : ShareHelper.createShareImage(activity, bean.getThumbImg());
        BaseMediaObject media;
        if (!TextUtils.isEmpty(bean.getMiniId())) {
            media = miniProgram(activity, bean.getTitle(), bean.getDes(), bean.getUrl(), bean.getPath(), bean.getMiniId(), thumb);
        } else {
            UMWeb web = new UMWeb(bean.getUrl());
            web.setTitle(bean.getTitle());
            web.setDescription(bean.getDes());
            if (thumb != null) {
                web.setThumb(thumb);
            }
            media = web;
        }
        shareToAll(activity, toSharePlatforms(platforms), media, callbackOf(callback));
    }

    /**
     * A web page's picture (URL or Base64).
     */
    public static void shareH5Image(Activity activity, String image, EPlatform[] platforms, IShareCallback callback) {
        shareToAll(activity, toSharePlatforms(platforms), ShareHelper.createShareImage(activity, image), callbackOf(callback));
    }

    /**
     * A web page's content through the "kuaidi100" bridge, chosen on the share board: WeChat gets
     * the page's mini program card, the other platforms its link (ShareUtils.shareWebPageBoard).
     */
    public static void shareContent(Activity activity, ShareBean bean, SharePlatform[] platforms, ShareCallback callback) {
        SHARE_MEDIA[] medias = new SHARE_MEDIA[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            medias[i] = toShareMedia(platforms[i]);
        }
        ShareUtils.shareWebPageBoard(activity, bean, medias, listenerOf(callback));
    }

    private static void shareToAll(Activity activity, SharePlatform[] platforms, BaseMediaObject media, ShareCallback callback) {
        if (platforms.length == 1) {
            shareTo(activity, platforms[0], media, null, null, callback);
        } else {
            openBoard(activity, platforms, media, null, null, callback);
        }
    }

    private static SharePlatform[] toSharePlatforms(EPlatform[] platforms) {
        SharePlatform[] result = new SharePlatform[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            result[i] = SharePlatform.valueOf(platforms[i].name());
        }
        return result;
    }

    private static ShareCallback callbackOf(final IShareCallback callback) {
        return new ShareCallback() {
            @Override
            public void onSuccess(SharePlatform platform) {
                if (callback != null) {
                    callback.onSuccess(platform == null ? null : EPlatform.valueOf(platform.name()));
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };
    }
}
