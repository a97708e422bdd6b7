/*
 * Wraps the Umeng social SDK's ShareAction to share text, images, web pages and WEIXIN mini
 * programs, with or without the SDK's share board. Board methods open a panel with a fixed or
 * caller-given platform list. Their click callback hands the chosen SnsPlatform and SHARE_MEDIA to
 * a private ...ToPlatform method, which decides what to send: in most flows WEIXIN gets a UMMin
 * from one of the build*MiniProgram factories, and other platforms get a UMWeb or an image. The
 * static initializer runs Umeng initialization when the class is first used, before any share
 * call. Builders only assemble UMMin objects, and nothing is sent until a ShareAction calls
 * share() or the user picks a platform from a board opened with open().
 */
package com.Dornemex.Express.module.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.home.ExpressUtils;
import com.Dornemex.Express.module.web.ShareBean;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.dianshang.PlatformListBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.utils.bitmap.BitmapHolder;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.text.StringUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.json.JSONObject;

/**
 * umeng分享工具类
 */

public class ShareUtils {

    /**
     * Public, static and not final. getDefaultMedias returns this same array, so a caller that
     * writes into it, or reassigns the field, changes the list every later caller sees.
     */
    public static SHARE_MEDIA[] defaultMedias;

    static {
        // Runs once, when the class is first loaded, so SDK initialization has happened before any
        // method here builds a ShareAction.
        UmengInitializer.getInstance().init();
        defaultMedias = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    }

    /**
     * 带界面分享纯文字
     *
     * @param activity
     * @param text
     * @param showMedias 分享平台
     * @param listener
     */
    public static void shareTextBoard(Activity activity, String text, SHARE_MEDIA[] showMedias, UMShareListener listener) {
        // open() shows the board limited to showMedias. The text and listener apply to whichever
        // platform the user picks.
        new ShareAction(activity)
                .withText(text)
                .setDisplayList(showMedias)
                .setCallback(listener)
                .open();
    }

    /**
     * 带界面分享图片
     *
     * @param activity
     * @param image
     * @param showMedias 分享平台
     * @param listener
     */
    public static void shareImageBoard(Activity activity, UMImage image, SHARE_MEDIA[] showMedias, UMShareListener listener) {
        // Same flow as shareTextBoard, but the payload is a prepared UMImage instead of text.
        new ShareAction(activity)
                .withMedia(image)
                .setDisplayList(showMedias)
                .setCallback(listener)
                .open();
    }

    /**
     * 打开分享面板
     *
     * @param activity
     * @param showMedias 分享平台
     * @param listener
     */
    public static void openShareBoard(Activity activity, SHARE_MEDIA[] showMedias, ShareBoardlistener listener) {
        // No content is attached. The board listener receives the chosen SnsPlatform and
        // SHARE_MEDIA and must build and send its own ShareAction, as the private ...ToPlatform
        // methods below do.
        new ShareAction(activity)
                .setDisplayList(showMedias)
                .setShareboardclickCallback(listener)
                .open();
    }

    /**
     * 带界面分享网页
     *
     * @param activity
     * @param web
     * @param showMedias 分享平台
     * @param listener
     */
    public static void shareWebBoard(Activity activity, UMWeb web, SHARE_MEDIA[] showMedias, UMShareListener listener) {
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(showMedias)
                .setCallback(listener)
                .open();
    }

    /**
     * 分享微信小程序
     *
     * @param activity
     * @param mini
     * @param listener
     */
    public static void shareMiniProgram(Activity activity, UMMin mini, UMShareListener listener) {
        // share() skips the board and sends straight to WEIXIN, the only platform any UMMin in
        // this class is sent to.
        new ShareAction(activity)
                .withMedia(mini)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(listener)
                .share();
    }

    /**
     * 创建微信小程序
     *
     * @param pageUrl     当前页兼容分享的原默认链接
     * @param title       标题
     * @param description 描述
     * @param path        小程序路径
     * @param image       小程序封面
     * @return
     */
    public static UMMin buildMiniProgram(String pageUrl, String title, String description, String path,
                                         UMImage image) {
        // The constructor URL is the web page carried with the mini program. The other builders
        // pass pages of the same site that mirror their mini-program path.
        UMMin mini = new UMMin(pageUrl);
        mini.setThumb(image);
        mini.setTitle(title);
        // 小程序原始id，在微信平台查询
        mini.setUserName("YOUR_MINI_PROGRAM_ID");
        mini.setDescription(description);
        // 小程序页面路径
        mini.setPath(path);
        return mini;
    }

    /**
     * 创建订单小程序
     *
     * @param activity
     * @param title
     * @param description
     * @param sign
     * @return
     */
    public static UMMin buildOrderMiniProgram(Activity activity, String title, String description, String sign) {
        // 用户的头像作为小程序分享封面
        UMImage image = StringUtils.isUrl(Account.getAvatarUrl()) ?
                new UMImage(activity, Account.getAvatarUrl()) :
                new UMImage(activity, R.drawable.share_app_logo);
        // The cover is the account avatar when isUrl accepts it, otherwise the bundled logo.
        // shareCourierToPlatform and shareCourierCardToPlatform replace this thumb afterwards.
        // sign is concatenated without encoding, so it must already be URL-safe. The page and path
        // carry the same sign with different channel tags: share=android in the URL,
        // source=android in the path.
        UMMin mini = new UMMin("https://m.parcel.example/morder/add.jsp?sign=" + sign + "&share=android");
        // 小程序封面
        mini.setThumb(image);
        mini.setTitle(title);
        mini.setDescription(description);
        // 小程序页面路径
        mini.setPath("pages/order/mrkorder?sign=" + sign + "&source=android");
        // 小程序原始id，在微信平台查询
        mini.setUserName("YOUR_MINI_PROGRAM_ID");
        return mini;
    }

    /**
     * 快递查询结果分享小程序
     *
     * @param title
     * @param description
     * @param image
     * @param expCompany
     * @param expNum
     * @return
     */
    public static UMMin buildResultMiniProgram(String title, String description,
                                               UMImage image, String expCompany, String expNum) {
        // expCompany and expNum go unencoded into both the web URL and the path. For example,
        // "abc" and "123" give the path
        // pages/result/result?com=abc&nu=123&querysource=android_share.
        UMMin mini = new UMMin("https://m.parcel.example/result.jsp?com=" + expCompany
                + "&nu=" + expNum + "&querysource=android_share");
        // 小程序封面
        mini.setThumb(image);
        mini.setTitle(title);
        mini.setDescription(description);
        // 小程序页面路径
        mini.setPath("pages/result/result?com=" + expCompany
                + "&nu=" + expNum + "&querysource=android_share");
        // 小程序原始id，在微信平台查询
        mini.setUserName("YOUR_MINI_PROGRAM_ID");
        return mini;
    }

    /**
     * 创建优惠券小程序
     *
     * @param title
     * @param description
     * @param shareUserId
     * @param cardType
     * @param couponId
     * @param image
     * @return
     */
    public static UMMin buildCouponMiniProgram(String title, String description,
                                               String shareUserId, String cardType, long couponId, UMImage image) {
        // Only the site root is used as the URL, so the coupon details live solely in the path.
        // For example, couponId 42 is written in decimal as ...&couponId=42&cardtype= followed by
        // cardType.
        UMMin mini = new UMMin("https://m.parcel.example");
        // 小程序封面
        mini.setThumb(image);
        mini.setTitle(title);
        mini.setDescription(description);
        mini.setPath("pages/common/noobGetCoupon?source=app&shareUserId=" + shareUserId +
                "&couponId=" + couponId + "&cardtype=" + cardType);
        // 小程序原始id，在微信平台查询
        mini.setUserName("YOUR_MINI_PROGRAM_ID");
        return mini;
    }

    /**
     * 创建祝福红包小程序
     *
     * @param title
     * @param description
     * @param image
     * @param userName
     * @param blessType
     * @param sendType
     * @return
     */
    public static UMMin buildBlessingMiniProgram(String title, String description,
                                                 UMImage image, String userName,
                                                 String blessType, String sendType) {
        // The URL and the path carry the same query, and both end with a time parameter read from
        // the current clock, so each call builds an object that differs from earlier ones.
        UMMin mini = new UMMin("https://m.parcel.example/result.jsp?source=PARCEL_APP_ANDRIOD&userName=" +
                userName + "&blessType=" + blessType + "&sendType=" + sendType+ "&time=" + System.currentTimeMillis());
        // 小程序封面
        mini.setThumb(image);
        mini.setTitle(title);
        mini.setDescription(description);
        mini.setPath("pages/act/act?source=PARCEL_APP_ANDRIOD&userName=" +
                userName + "&blessType=" + blessType + "&sendType=" + sendType+ "&time=" + System.currentTimeMillis());
        // 小程序原始id，在微信平台查询
        mini.setUserName("YOUR_MINI_PROGRAM_ID");
        return mini;
    }

    /**
     * 构造推荐下单小程序分享
     *
     * @param activity
     * @param title
     * @param sign
     * @param optor
     * @return
     */
    public static UMMin buildRecommendMiniProgram(Activity activity, String title, String sign, String optor) {
        // Despite its name, this variable holds the web URL. The mini-program path built below
        // tags the channel as channel=androidshare, where the URL uses share=androidshare.
        String path = "https://m.parcel.example/morder/add.jsp?sign=" + sign + "&optor=" + optor + "&share=androidshare";
        UMMin mini = new UMMin(path);
        // 小程序封面
        mini.setThumb(new UMImage(activity, "https://cdn.parcel.example/images/wxapp/parcel/share/courier_share.png?version=" + DateTimeUtils.getTodayDateString()));
        mini.setTitle(title);
        // The description is the empty string, so only the title and cover identify the card.
        mini.setDescription("");
        // 小程序页面路径
        mini.setPath("pages/share/recommend?sign=" + sign
                + "&optor=" + optor + "&channel=androidshare");
        // 小程序原始id，在微信平台查询
        mini.setUserName("YOUR_MINI_PROGRAM_ID");
        return mini;
    }

    /**
     * 构建小程序地址分享
     *
     * @param jsonObject 地址模型
     * @param title
     * @param description
     * @param token       用户登录获得
     * @return
     */
    public static UMMin buildAddressMiniProgram(JSONObject jsonObject, String title,
                                                String description, String token) {
        UMMin umMin = new UMMin("https://m.parcel.example");
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        // Uri.encode percent-encodes the JSON so its quotes, braces, colons and commas stay inside
        // the contact parameter; for example {"a":1} becomes %7B%22a%22%3A1%7D. The token is
        // appended exactly as given.
        umMin.setPath("pages/address/share/share?contact=" + Uri.encode(jsonObject.toString()) + "&token=" + token);
        umMin.setTitle(title);
        umMin.setDescription(description);
        //设置缩略图
        UMImage image = new UMImage(AppContext.getContext(),
                "https://cdn.parcel.example/images/wxapp/parcel/addrshare.jpg");
        // QUALITY is the compress style used for most thumbnails in this class.
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        umMin.setThumb(image);
        return umMin;
    }

    /**
     * 构造默认访问以及程序分享
     *
     * @param title
     * @param description
     * @param path
     * @param userName
     * @param image
     */
    public static UMMin buildDefaultUrlMiniProgram(String title, String description, String path, String
            userName, UMImage image) {
        // Only the URL is fixed, to the site root. userName and the other arguments still come
        // from the caller with no fallback.
        return buildUrlMiniProgram(title, description, "https://m.parcel.example", path
                , userName, image);
    }

    /**
     * 构造访问以及程序分享
     *
     * @param title
     * @param description
     * @param url
     * @param path
     * @param userName
     * @param image
     */
    public static UMMin buildUrlMiniProgram(String title, String description, String url, String path
            , String userName, UMImage image) {
        // Applies no defaults: null or empty arguments go into the UMMin unchanged.
        // buildUserMiniProgram adds fallbacks before delegating here.
        UMMin mini = new UMMin(url);
        // 小程序封面
        mini.setThumb(image);
        mini.setTitle(title);
        mini.setDescription(description);
        mini.setPath(path);
        // 小程序原始id，在微信平台查询
        mini.setUserName(userName);
        return mini;
    }

    /**
     * 构造需要传递用户信息访问的小程序链接地址
     *
     * @param title
     * @param description
     * @param url
     * @param path
     * @param userName
     * @param image
     * @return
     */
    public static UMMin buildUserMiniProgram(String title, String description, String url, String path
            , String userName, UMImage image) {
        // Falls back when an argument is unusable. A url of "" that isUrl rejects becomes the site
        // root, and a null or empty userName becomes the default mini-program id. path is not
        // checked.
        url = StringUtils.isUrl(url) ? url : "https://m.parcel.example";
        userName = StringUtils.isNullOrEmpty(userName) ? "YOUR_MINI_PROGRAM_ID" : userName;
        return buildUrlMiniProgram(title, description, url, path, userName, image);
    }

    /**
     * 获取默认分享平台-微信、微信朋友圈
     * QQ、QQ空间
     * 微博
     *
     * @return
     */
    public static SHARE_MEDIA[] getDefaultMedias() {
        // Returns the shared static array itself, not a copy.
        return defaultMedias;
    }

    /**
     * 授权-微信登录
     *
     * @param activity
     * @param listener
     */
    public static void authorizeWeixin(Activity activity, UMAuthListener listener) {
        // A new LoginPresenter is created on every call. init(activity) runs before get() on that
        // same instance. getPlatformInfo then reports the WEIXIN authorization outcome only
        // through listener.
        ShareManager<UMShareAPI> shareManager = new LoginPresenter();
        shareManager.init(activity);
        shareManager.get()
                .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * 祝福分享面板，微信分享小程序，其他平台分享图片或网页
     */
    public static void shareImageWithBoard(Activity activity, String title, String description, String userName, String
            imageUrl, String blessType, String sendType, Bitmap bitmap) {
        // The click callback forwards every captured argument plus the chosen platform to
        // shareImageToPlatform. No UMShareListener is attached, so share results are not reported
        // back to the caller.
        new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA)
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    shareImageToPlatform(imageUrl, activity, bitmap, title, description, userName, blessType, sendType, snsPlatform, share_media);
                }).open();
    }

    /**
     * Chooses the payload per platform. WEIXIN gets a blessing mini program whose cover comes from
     * the URL or the bitmap. WEIXIN_CIRCLE, QQ and QZONE get the raw bitmap as an image. Any other
     * platform, such as SINA from the board above, gets a web page with the same blessing query.
     */
    private static void shareImageToPlatform(String imageUrl, Activity activity, Bitmap bitmap,
                                             String title, String description,
                                             String userName, String blessType,
                                             String sendType, SnsPlatform snsPlatform,
                                             SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN) {
            UMImage image;
            // When isUrl accepts imageUrl, the URL wins, even if a non-null bitmap was also
            // passed.
            if (StringUtils.isUrl(imageUrl)) {
                image = new UMImage(activity, imageUrl);
                image.compressStyle = UMImage.CompressStyle.QUALITY;
            } else {
                image = new UMImage(activity, bitmap);
                image.compressStyle = UMImage.CompressStyle.QUALITY;
            }
            new ShareAction(activity)
                    .withMedia(buildBlessingMiniProgram(title, description, image, userName, blessType, sendType))
                    .setPlatform(share_media)
                    .share();
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE
                || share_media == SHARE_MEDIA.QQ
                || share_media == SHARE_MEDIA.QZONE) {
            // With a null bitmap this branch sends nothing, so the board choice ends without a
            // share.
            if (null != bitmap) {
                final UMImage image = new UMImage(activity, bitmap);
                new ShareAction(activity).setPlatform(share_media)
                        .withMedia(image)
                        .share();
            }
        } else {
            // The query mirrors buildBlessingMiniProgram's web URL. Only a thumb and a description
            // are set, with no title.
            final UMWeb web = new UMWeb("https://m.parcel.example/result.jsp?source=PARCEL_APP_ANDRIOD&userName=" +
                    userName + "&blessType=" + blessType + "&sendType=" + sendType + "&time=" + System.currentTimeMillis());
            // When bitmap is null, the thumb falls back to the bundled logo.
            web.setThumb(null != bitmap ? new UMImage(activity, bitmap) : new UMImage(activity, R.drawable.share_app_logo));
            web.setDescription(description);
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .share();
        }
    }

    /**
     * 根据分享平台分别别分享纯文本
     *
     * @param activity
     * @param text
     * @param subject
     * @param platform
     * @param callback
     */
    public static void shareTextToPlatform(Activity activity, String text, String subject,
                                           SHARE_MEDIA platform, UMShareListener callback) {
        // Shares directly, without a board. The subject travels alongside the text for platforms
        // that use one, such as email.
        new ShareAction(activity).withText(text)
                .withSubject(subject)
                .setPlatform(platform)
                .setCallback(callback)
                .share();
    }

    /**
     * 根据分享平台分别别分享网页
     *
     * @param activity
     * @param umWeb
     * @param platform
     * @param callback
     */
    public static void shareWebToPlatform(Activity activity, UMWeb umWeb,
                                          SHARE_MEDIA platform, UMShareListener callback) {
        // Shares the prepared UMWeb directly to the given platform, without a board.
        new ShareAction(activity).withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(callback)
                .share();
    }

    /**
     * 分享面板
     *
     * @param activity
     * @param title
     * @param jsonObject
     */
    public static void shareAddressBoard(
            Activity activity,
            String title,
            JSONObject jsonObject) {

        // A fresh array is built on each call and sets the panel order: WEIXIN, WEIXIN_CIRCLE,
        // SINA, QQ, QZONE.
        SHARE_MEDIA[] mMedias = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
        };

        // The lambda captures activity, jsonObject and title and passes them on with the platform
        // the user picks.
        new ShareAction(activity).setDisplayList(mMedias)
                .setShareboardclickCallback(((snsPlatform, share_media) ->
                        shareAddressToPlatform(activity, jsonObject, title, snsPlatform, share_media)))
                .open();
    }

    /**
     * 根据分享平台分别分享地址
     *
     * @param activity
     * @param jsonObject
     * @param title
     * @param snsPlatform
     * @param share_media
     */
    private static void shareAddressToPlatform(Activity activity, JSONObject jsonObject, String title,
                                               SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // WEIXIN uses a fixed title and an empty description, so the caller's title is not used in
        // this branch. Account.getToken() is read at click time, not when the board is opened.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            UMMin mini = ShareUtils.buildAddressMiniProgram(jsonObject,
                    "我的详细地址、联系人及电话信息，点击查看",
                    "", Account.getToken());
            new ShareAction(activity)
                    .withMedia(mini)
                    .setPlatform(share_media)
                    .setCallback(new ShareCallback())
                    .share();
        } else {
            // Other platforms get a web page carrying the same encoded contact and token. Here the
            // caller's title becomes the description under a fixed title.
            String url = "https://m.parcel.example/app/frame/getaddr.jsp?contact="
                    + Uri.encode(jsonObject.toString())
                    + "&token=" + Account.getToken();
            UMWeb mWeb = new UMWeb(url);
            mWeb.setThumb(new UMImage(AppContext.getContext(),
                    "https://cdn.parcel.example/images/wxapp/parcel/addrshare.jpg"));
            mWeb.setTitle("分享了我的地址");
            mWeb.setDescription(title);
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(mWeb)
                    .setCallback(new ShareCallback())
                    .share();
        }
    }

    /**
     * 分享面板
     *
     * @param activity
     * @param title
     * @param jsonObject
     */
    public static void shareAddressBoardWithListener(
            Activity activity,
            String title,
            JSONObject jsonObject) {
        // The config carries the dismiss listener into open(config) below.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Finishes the hosting activity whenever the panel is dismissed.
                activity.finish();
            }
        });
        // This listener finishes the activity after every outcome (result, error or cancel), each
        // time after ShareCallback's own handling has run through super.
        UMShareListener listener = new ShareCallback() {
            // Does not call super, so ShareCallback's start handling is not run here.
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                super.onResult(share_media);
                activity.finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                super.onError(share_media, throwable);
                activity.finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                super.onCancel(share_media);
                activity.finish();
            }
        };
        SHARE_MEDIA[] mMedias = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
        };
        // In the lambda, the first parameter (named share_media) is actually the SnsPlatform and
        // the second (named platform) is the SHARE_MEDIA. They are passed positionally in the
        // order shareAddressToPlatformWithListener expects.
        new ShareAction(activity)
                .setDisplayList(mMedias)
                .setShareboardclickCallback(((share_media, platform) ->
                        shareAddressToPlatformWithListener(activity, jsonObject, listener, title, share_media, platform)))
                .open(config);
    }

    /**
     * 根据分享平台分别分享地址
     *
     * @param activity
     * @param jsonObject
     * @param listener
     * @param title
     * @param snsPlatform
     * @param share_media
     */
    private static void shareAddressToPlatformWithListener(Activity activity, JSONObject jsonObject, UMShareListener listener,
                                                           String title,
                                                           SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // Sends the same content as shareAddressToPlatform. The difference is that results go to
        // the caller's listener instead of a new ShareCallback.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            UMMin mini = ShareUtils.buildAddressMiniProgram(jsonObject,
                    "我的详细地址、联系人及电话信息，点击查看",
                    "", Account.getToken());
            new ShareAction(activity)
                    .withMedia(mini)
                    .setPlatform(share_media)
                    .setCallback(listener)
                    .share();
        } else {
            String url = "https://m.parcel.example/app/frame/getaddr.jsp?contact="
                    + Uri.encode(jsonObject.toString())
                    + "&token=" + Account.getToken();
            UMWeb mWeb = new UMWeb(url);
            mWeb.setThumb(new UMImage(AppContext.getContext(),
                    "https://cdn.parcel.example/images/wxapp/parcel/addrshare.jpg"));
            mWeb.setTitle("分享了我的地址");
            mWeb.setDescription(title);
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(mWeb)
                    .setCallback(listener)
                    .share();
        }
    }

    /**
     * 分享快递员
     *
     * @param activity
     * @param CourierName
     * @param bean
     * @param bitmap
     */
    public static void shareCourierBoard(Activity activity, String CourierName, SpecialCourierBean bean, Bitmap bitmap) {
        SHARE_MEDIA[] mMedias = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
        };
        // As in shareAddressBoardWithListener, the lambda's parameter names are swapped relative
        // to their types but are passed positionally in the right order.
        new ShareAction(activity).setDisplayList(mMedias)
                .setShareboardclickCallback(((share_media, platform) ->
                        shareCourierToPlatform(activity, CourierName, bean, bitmap, share_media, platform)))
                .open();
    }

    private static void shareCourierToPlatform(Activity activity, String CourierName,
                                               SpecialCourierBean bean, Bitmap bitmap,
                                               SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // Starts from the order mini program, then replaces its avatar or logo thumb with the
        // given bitmap. The description is empty.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            UMMin mini = ShareUtils.buildOrderMiniProgram(
                    activity,
                    CourierName,
                    "",
                    bean.getSign());
            UMImage image = new UMImage(activity,
                    bitmap);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            mini.setThumb(image);
            ShareUtils.shareMiniProgram(activity, mini, new ShareCallback());
        } else {
            // Other platforms get a web page with sign and optor. The title embeds the bean's
            // market name: a getMktName of "X" gives "分享了X的快递员名片".
            String url = "https://m.parcel.example/morder/add.jsp?sign=" + bean.getSign() +
                    "&optor=" + bean.getOptor() + "&share=android";
            UMWeb mWeb = new UMWeb(url);
            UMImage image = new UMImage(activity, R.drawable.app_share_icon);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            mWeb.setThumb(image);
            mWeb.setTitle("分享了" + bean.getMktName() + "的快递员名片");
            mWeb.setDescription(CourierName + "，点击此处可下单");
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(mWeb)
                    .setCallback(new ShareCallback())
                    .share();
        }
    }

    /**
     * 分享底部弹窗
     *
     * @param activity
     * @param title
     * @param explistId
     * @param url
     * @param listener
     */
    public static void shareExpressListBoard(Activity activity, String title,
                                             String explistId,
                                             String url,
                                             UMShareListener listener) {
        // The same five platforms as the address board, in the same order.
        SHARE_MEDIA[] mMedias = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
        };
        new ShareAction(activity).setDisplayList(mMedias)
                .setShareboardclickCallback(((share_media, platform) ->
                        shareExpressListToPlatform(activity, title, explistId, listener, url, share_media, platform)))
                .open();
    }

    /**
     * 根据分享平台分别分享快件清单
     *
     * @param activity
     * @param title
     * @param explistId
     * @param listener
     * @param url
     * @param snsPlatform
     * @param share_media
     */
    private static void shareExpressListToPlatform(
            Activity activity, String title,
            String explistId,
            UMShareListener listener,
            String url,
            SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // The title serves as both title and description, with the site root as the URL. For
        // example, explistId "77" gives the path
        // pages/appshare/sharenu?explistId=77&source=androidapp.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            UMImage image = new UMImage(activity,
                    R.drawable.bg_share_exp_list);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            ShareUtils.shareMiniProgram(
                    activity,
                    ShareUtils.buildDefaultUrlMiniProgram(title, title,
                            "pages/appshare/sharenu?explistId=" + explistId
                                    + "&source=androidapp",
                            "YOUR_MINI_PROGRAM_ID", image),
                    listener);
        } else {
            // The page URL comes from the caller, the thumb is a bundled image, and results go to
            // the same listener as the WEIXIN branch.
            UMWeb mWeb = new UMWeb(url);
            UMImage image = new UMImage(activity, R.drawable.bg_share_explist_other);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            mWeb.setThumb(image);
            mWeb.setTitle(title);
            mWeb.setDescription(title);
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(mWeb)
                    .setCallback(listener)
                    .share();
        }
    }

    /**
     * 分享快递信息底部弹窗
     *
     * @param activity
     * @param shareTitle
     * @param shareUrl
     * @param myExpress
     */
    public static void shareExpressBoard(Activity activity, String shareTitle,
                                         String shareUrl,
                                         MyExpress myExpress) {
        // Same as the other boards, with EMAIL added as a sixth platform.
        SHARE_MEDIA[] mMedias = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.EMAIL
        };
        new ShareAction(activity).setDisplayList(mMedias)
                .setShareboardclickCallback(((share_media, platform) ->
                        shareExpressToPlatform(myExpress, activity, shareTitle, shareUrl, share_media, platform)))
                .open();
    }

    /**
     * 根据分享平台进行快递信息的分享
     *
     * @param myExpress
     * @param activity
     * @param shareTitle
     * @param shareUrl
     * @param snsPlatform
     * @param share_media
     */
    private static void shareExpressToPlatform(MyExpress myExpress, Activity activity, String shareTitle, String shareUrl,
                                               SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // A cached switch of "h5", in any letter case, sends WEIXIN down the web-page branch. A
        // null or any other value keeps the mini program, since "h5".equalsIgnoreCase(null)
        // returns false.
        boolean h5 = "h5".equalsIgnoreCase(AppDataCache.getInstance()
                .getWechat());
        // 非h5模式下微信分享小程序
        if (!h5 && share_media == SHARE_MEDIA.WEIXIN) {
            // The logo URL is empty when the express has no company. The logo is requested at 24dp
            // square and fed into the poster.
            String comLogo = myExpress.getCom() != null ? myExpress.getCom().getLogo() : "";
            // Loading is asynchronous, so the poster is drawn and the share sent from the
            // callback, after this call has already returned.
            ImageLoader.load(DefaultOptions.emptyOptions()
                            .width(DensityUtils.dp2px(24))
                            .height(DensityUtils.dp2px(24))
                            .url(comLogo)
                            .context(activity)
                            .callback(
                                    new LoadCallback() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, Object model) {

                                            // A null bitmap from the loader is replaced by the
                                            // bundled app_icon before drawing.
                                            bitmap = drawExpressPoster(bitmap != null ? bitmap :
                                                            BitmapFactory.decodeResource(activity.getResources(),
                                                                    R.drawable.app_icon),
                                                    activity,
                                                    myExpress,
                                                    shareTitle);

                                            // The finished poster is passed to BitmapHolder.hold
                                            // before it is wrapped and shared.
                                            BitmapHolder.hold(bitmap);

                                            UMImage image = new UMImage(activity, bitmap);
                                            image.compressStyle = UMImage.CompressStyle.QUALITY;
                                            UMMin mini = ShareUtils.buildResultMiniProgram(shareTitle, shareTitle, image,
                                                    myExpress.getCompanyNumber(), myExpress.getNumber());
                                            ShareUtils.shareMiniProgram(activity, mini, new ShareCallback());
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e) {
                                            // A failed load draws the same poster with app_icon in
                                            // place of the logo, so WEIXIN still receives a mini
                                            // program.
                                            Bitmap bitmap = drawExpressPoster(BitmapFactory.decodeResource(activity.getResources(),
                                                            R.drawable.app_icon),
                                                    activity,
                                                    myExpress,
                                                    shareTitle);

                                            UMImage image = new UMImage(activity, bitmap);
                                            image.compressStyle = UMImage.CompressStyle.QUALITY;
                                            UMMin mini = ShareUtils.buildResultMiniProgram(shareTitle, shareTitle, image,
                                                    myExpress.getCompanyNumber(), myExpress.getNumber());
                                            ShareUtils.shareMiniProgram(activity, mini, new ShareCallback());
                                        }
                                    }
                            ).build());
        } else {
            // EMAIL gets a text body from ShareHelper.buildShareText and a subject of remark,
            // short name and number, joined by two spaces. For example, "Gift", "ABC" and "123"
            // give "Gift  ABC  123".
            if (share_media == SHARE_MEDIA.EMAIL) {
                StringBuilder builder = new StringBuilder();
                // StringBuilder.append writes "null" when the remark is null.
                builder.append(myExpress.getRemark()).append("  ");
                String share = ShareHelper.buildShareText(activity, "http://short.parcel.example/ba9OzE", myExpress);
                Company company = myExpress.getCom();
                if (company != null) {
                    builder.append(company.getShortName()).append("  ");
                }
                builder.append(myExpress.getNumber());
                new ShareAction(activity)
                        .withText(share)
                        .withSubject(builder.toString())
                        .setPlatform(share_media)
                        .share();
            } else {
                // Remaining platforms share the shareUrl page. The thumb is the company logo URL
                // when present, otherwise the launcher icon.
                UMWeb mWeb = new UMWeb(shareUrl);
                String comLogo = (myExpress.getCom() != null) ? myExpress.getCom().getLogo() : "";
                String shortName = (myExpress.getCom() != null) ? myExpress.getCom().getShortName() : "";
                if (StringUtils.isNullOrEmpty(comLogo)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                    UMImage image = new UMImage(activity, bitmap);
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    mWeb.setThumb(image);
                } else {
                    UMImage image = new UMImage(activity, comLogo);
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    mWeb.setThumb(image);
                }
                mWeb.setTitle(shareTitle);
                // Joins the state name and the company short name with "，". For example, short
                // name "ABC" and number "123" give "<state name>，ABC 123", and with no company the
                // result is "<state name>， 123".
                mWeb.setDescription(ExpressUtils.getStateName(myExpress.getSigned()) + "，"
                        + shortName + " " + myExpress.getNumber());
                new ShareAction(activity)
                        .setPlatform(share_media)
                        .withMedia(mWeb)
                        .setCallback(new ShareCallback())
                        .share();
            }
        }

    }

    /**
     * 快递信息分享绘制海报
     *
     * @param comLogoBitmap
     * @param myExpress
     * @param shareTitle
     * @return
     */
    private static Bitmap drawExpressPoster(Bitmap comLogoBitmap, Activity activity,
                                            MyExpress myExpress, String shareTitle) {
        // The bg_share_express background fixes the poster size. A new mutable ARGB_8888 bitmap of
        // that size is drawn onto, and the background is its first layer.
        Bitmap appBitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(),
                R.drawable.bg_share_express);
        Bitmap bitmap = Bitmap.createBitmap(appBitmap.getWidth(),
                appBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        canvas.drawBitmap(appBitmap, 0, 0, paint);
        // BitmapUtils.toCircle crops the logo, which is drawn with its top-left corner at (20dp,
        // 30dp). At the requested 24dp size it ends near 44dp, left of the name that starts at
        // 60dp.
        Bitmap roundBitmap = BitmapUtils.toCircle(comLogoBitmap);
        canvas.drawBitmap(roundBitmap, DensityUtils.dp2px(20), DensityUtils.dp2px(30), new Paint());

        paint.setTextSize(DensityUtils.sp2px(24));
        paint.setColor(ContextCompat.getColor(activity, R.color.black_333));
        Company company = myExpress.getCom();
        String comName = company != null ? company.getName() : "";
        // drawText's y is the text baseline: the company name is drawn at 24sp with its baseline
        // at 50dp, and is empty when there is no company.
        canvas.drawText(comName, DensityUtils.dp2px(60), DensityUtils.dp2px(50), paint);
        paint.setTextSize(DensityUtils.sp2px(17));
        // The same Paint is reused, so the colour carries over and only the size drops to 17sp,
        // with the baseline at 90dp.
        canvas.drawText("单号：" + myExpress.getNumber(), DensityUtils.dp2px(20), DensityUtils.dp2px(90), paint);
        Bitmap promotion = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_exp_detail);
        // The promotion image is drawn at its decoded size with its top-left corner at (20dp,
        // 110dp), below both text lines.
        canvas.drawBitmap(promotion, DensityUtils.dp2px(20), DensityUtils.dp2px(110), new Paint());
        return bitmap;
    }

    /**
     * 快递员名片分享板块
     *
     * @param activity
     * @param sign
     * @param optor
     * @param courierName     快递员名称
     * @param courierHeadLogo 快递员头像
     */
    public static void shareCourierCardBoard(Activity activity, String sign, String optor,
                                             String courierName, String courierHeadLogo) {
        // Only two platforms are offered: WEIXIN and WEIXIN_CIRCLE.
        SHARE_MEDIA[] mMedias = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
        };
        new ShareAction(activity).setDisplayList(mMedias)
                .setShareboardclickCallback(((share_media, platform)
                        -> shareCourierCardToPlatform(activity, sign, optor, courierHeadLogo, courierName, share_media, platform)))
                .open();
    }

    /**
     * 根据平台分享快递员卡片
     *
     * @param activity
     * @param sign
     * @param optor
     * @param courierHeadLogo 快递员头像
     * @param courierName     快递员名
     * @param snsPlatform
     * @param share_media
     */
    private static void shareCourierCardToPlatform(Activity activity, String sign, String optor,
                                                   String courierHeadLogo, String courierName,
                                                   SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // This fixed text serves as both the mini program's title and description.
        String title1 = "这个快递小哥靠谱，有快递找他寄哈~\n快递员名片，点击下单》》";
        // WEIXIN reuses the order mini program, then swaps its thumb for a fixed remote
        // background. optor is not used in this branch, only in the web URL.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            UMMin mini = ShareUtils.buildOrderMiniProgram(
                    activity,
                    title1,
                    title1,
                    sign);
            UMImage image = new UMImage(activity,
                    "http://cdn.parcel.example/images/open/courier/bg_mini_share_courier.jpg");
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            mini.setThumb(image);
            ShareUtils.shareMiniProgram(activity, mini, new ShareCallback());
        } else {
            String url = "https://m.parcel.example/morder/add.jsp?sign=" + sign +
                    "&optor=" + optor + "&share=android";
            UMWeb mWeb = new UMWeb(url);
            UMImage image;
            // The thumb is the courier's avatar URL, or the bundled default logo when that URL is
            // null or empty.
            if (StringUtils.isNullOrEmpty(courierHeadLogo)) {
                image = new UMImage(activity, R.drawable.courier_default_logo);
            } else {
                image = new UMImage(activity, courierHeadLogo);
            }
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            mWeb.setThumb(image);
            mWeb.setTitle("分享了" + courierName + "的快递员名片");
            mWeb.setDescription("这个快递小哥靠谱，有快递找他寄哈~");
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(mWeb)
                    .setCallback(new ShareCallback())
                    .share();
        }

    }

    /**
     * 分享网页
     *
     * @param activity   Activity
     * @param webShare   ，需要分享的网页数据
     * @param showMedias ，需要分享的平台
     * @param listener   监听器
     */
    public static void shareWebPageBoard(Activity activity,
                                         ShareBean webShare,
                                         SHARE_MEDIA[] showMedias,
                                         UMShareListener listener) {
        // Opens a board with the caller's platform list and forwards the caller's listener to
        // every choice.
        new ShareAction(activity)
                .setDisplayList(showMedias)
                .setShareboardclickCallback((snsPlatform, media) ->
                        shareWebPageToPlatform(webShare, activity, listener, snsPlatform, media))
                .open();
    }

    /**
     * 根据平台分享网页
     *
     * @param webShare    需要分享的网页数据
     * @param activity    Activity
     * @param snsPlatform
     * @param media       平台
     */
    private static void shareWebPageToPlatform(ShareBean webShare,
                                               Activity activity,
                                               UMShareListener listener,
                                               SnsPlatform snsPlatform, SHARE_MEDIA media) {
        // WEIXIN builds its cover from getWeixinImageUrl and relies on buildUserMiniProgram's URL
        // and id fallbacks. Both branches build their thumbs with module.web.ShareHelper, a
        // different class from the same-package ShareHelper used for the email text.
        if (media == SHARE_MEDIA.WEIXIN) {
            UMMin mini = ShareUtils.buildUserMiniProgram(webShare.getTitle(),
                    webShare.getDes(),
                    webShare.getUrl(),
                    webShare.getPath(),
                    webShare.getUserName(),
                    com.Dornemex.Express.module.web.ShareHelper.createShareImage(activity, webShare.getWeixinImageUrl()));
            shareMiniProgram(activity, mini, listener);
        } else {
            UMWeb web = new UMWeb(webShare.getUrl());
            UMImage image = com.Dornemex.Express.module.web.ShareHelper.createShareImage(activity, webShare.getImageUrl());
            // QUALITY compression is set only in this non-WEIXIN branch. The WEIXIN cover keeps
            // whatever style createShareImage gives it.
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            web.setThumb(image);
            web.setTitle(webShare.getTitle());
            web.setDescription(webShare.getDes());
            new ShareAction(activity)
                    .setPlatform(media)
                    .withMedia(web)
                    .setCallback(listener)
                    .share();
        }
    }

    public static void sharePageBoard(Activity activity, String title, String targetUrl,
                                      PlatformListBean.PageDataBean dataBean) {
    }
}
