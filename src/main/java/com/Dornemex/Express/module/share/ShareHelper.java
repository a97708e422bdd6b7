/*
 * Builds parcel-tracking share payloads from a MyExpress record or from given strings, and hands
 * them to the UMeng share board or straight to one platform. shareExpress and buildShareText read
 * the record's remark, company, number and last-query JSON. buildShareTexts turns these into
 * plain, HTML or first-entry-only text plus a link. Each board click then picks one payload for
 * the chosen platform and starts a new ShareAction. No state is kept between calls; the constants
 * are the only shared values.
 */
package com.Dornemex.Express.module.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.query.result.QueryResultUtil;
import com.Dornemex.Express.pojo.QueryResultData;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONObject;

public class ShareHelper {

    /**
     * Returns without sharing if activity or myExpress is null. umImage may be null, but bitmap is
     * always wrapped into finalUmImage for the WeChat and fallback branches. The board lists seven
     * platforms, and the click handler picks the payload for each one.
     */
    public static void shareExpress(Activity activity,
                                    String smsUrl,
                                    MyExpress myExpress,
                                    UMImage umImage,
                                    Bitmap bitmap,
                                    String... companCodeAndName) {
        if (activity == null || myExpress == null) {
            return;
        }
        // The company part is empty when the record has no company. Example: remark "Mom", short
        // name "SF" and number "123" give the subject "Mom  SF  123".
        String company = myExpress.getCom() != null ? myExpress.getCom().getShortName() : "";
        final String summary = (StringUtils.isNullOrEmpty(myExpress.getRemark()) ? "" : myExpress.getRemark())
                + "  " + company + "  " + myExpress.getNumber();

        // With TYPE_IMAGE the text holds the header plus only the first tracking entry. With
        // TYPE_SIMPLE_TEXT it lists every entry with date and time. With TYPE_MINI_PROGRAM it is
        // HTML and becomes the email body. When companCodeAndName has fewer than two usable
        // values, each array has a single element, so later code checks length > 1 before reading
        // index 1.
        final String[] imageShareTexts = buildShareTexts(activity, TYPE_DETAIL, TYPE_IMAGE, smsUrl, myExpress, companCodeAndName);
        final String[] sms_body = buildShareTexts(activity, TYPE_DETAIL, TYPE_SIMPLE_TEXT, smsUrl, myExpress, companCodeAndName);
        final String[] email_body = buildShareTexts(activity, TYPE_DETAIL, TYPE_MINI_PROGRAM, smsUrl, myExpress, companCodeAndName);

        final ShareContent shareContent = new ShareContent();
        // Trace: a non-empty smsUrl wins. Otherwise a two-element sms_body supplies its link,
        // which is then APP_HOME_URL. Only a one-element sms_body leaves the app-store link.
        String targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express";
        if (!TextUtils.isEmpty(smsUrl)) {
            targetUrl = smsUrl;
        } else if (sms_body.length > 1) {
            targetUrl = sms_body[1];
        }

        UMWeb umWeb = new UMWeb(targetUrl);
        if (umImage != null) {
            umWeb.setThumb(umImage);
        }
        umWeb.setTitle(imageShareTexts[0]);
        umWeb.setDescription(sms_body[0]);
        shareContent.mMedia = umWeb;

        final ShareContent miniShareContent = new ShareContent();
        if (umImage != null) {
            miniShareContent.mMedia = umImage;//添加图片
        } else {
            String url = "http://m.parcel-tracker.example/app/";
            if (sms_body.length > 1) {
                url = !TextUtils.isEmpty(smsUrl) ? smsUrl : sms_body[1];
            }
            UMWeb defaultUmWeb = new UMWeb(url);
            defaultUmWeb.setDescription(imageShareTexts[0]);
            miniShareContent.mMedia = defaultUmWeb;
        }

        final ShareContent imageShareContent = new ShareContent();
        String imageTargetUrl = smsUrl;
        if (sms_body.length > 1 && TextUtils.isEmpty(smsUrl)) {
            imageTargetUrl = sms_body[1];
        }
        UMWeb imageUmWeb = new UMWeb(imageTargetUrl);
        if (umImage != null) {
            imageUmWeb.setThumb(umImage);
        }
        imageUmWeb.setDescription(imageShareTexts[0]);

        final ShareContent textContent = new ShareContent();
        textContent.mText = imageShareTexts[0];

        final ShareContent messageBoxContent = new ShareContent();
        messageBoxContent.mText = email_body[0];
        messageBoxContent.subject = summary;

        if (umImage != null) {
            messageBoxContent.mMedia = umImage;
        }

        // bitmap is compressed by quality rather than by size when the image is sent.
        UMImage finalUmImage = new UMImage(activity, bitmap);
        finalUmImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        // SMS gets only plain text, the image-form text, with no media.
                        if (share_media == SHARE_MEDIA.SMS) {
                            new ShareAction(activity)
                                    .withText(imageShareTexts[0])
                                    .setPlatform(share_media)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.EMAIL) {
                            // Email gets the HTML body built for the mini-program form, summary as
                            // the subject, and umImage as an attachment even when it is null.
                            new ShareAction(activity)
                                    .withText(email_body[0])
                                    .withMedia(umImage)
                                    .withSubject(summary)
                                    .setPlatform(share_media)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            // WeChat friends get a mini-program card. The image-form text is the
                            // title, the full simple-text list is the description, and the
                            // compressed bitmap is the thumbnail, plus the company number and
                            // tracking number.
                            final UMMin umMin = ShareUtils.buildResultMiniProgram(imageShareTexts[0], sms_body[0], finalUmImage
                                    , myExpress.getCompanyNumber(), myExpress.getNumber());
                            new ShareAction(activity)
                                    .withMedia(umMin)
                                    .setPlatform(share_media)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE
                                || share_media == SHARE_MEDIA.QQ
                                || share_media == SHARE_MEDIA.QZONE
                        ) {
                            // Moments, QQ and QZone prefer the bare image and fall back to a web
                            // card only when umImage is null.
                            if (umImage != null) {
                                new ShareAction(activity)
                                        .setPlatform(share_media)
                                        .withMedia(umImage)
                                        .share();
                            } else {
                                String url = "http://m.parcel-tracker.example/app/";
                                // When smsUrl is empty, sms_body[1] equals APP_HOME_URL, so the
                                // link is smsUrl or the app home page.
                                if (sms_body.length > 1) {
                                    url = !TextUtils.isEmpty(smsUrl) ? smsUrl : sms_body[1];
                                }

                                UMWeb defaultUmWeb = new UMWeb(url);
                                defaultUmWeb.setDescription(imageShareTexts[0]);
                                miniShareContent.mMedia = defaultUmWeb;

                                new ShareAction(activity)
                                        .setPlatform(share_media)
                                        .withMedia(defaultUmWeb)
                                        .share();
                            }

                        } else {
                            // The only listed platform left here is SINA. As in the branch above,
                            // the URL resolves to smsUrl if set, otherwise to APP_HOME_URL.
                            String url = TextUtils.isEmpty(smsUrl) ? APP_HOME_URL : smsUrl;
                            if (sms_body.length > 1 && TextUtils.isEmpty(smsUrl)) {
                                url = sms_body[1];
                            }
                            UMWeb umWebDefault = new UMWeb(url);
                            if (finalUmImage != null) {
                                umWebDefault.setThumb(finalUmImage);
                            }
                            umWebDefault.setDescription(imageShareTexts[0]);
                            new ShareAction(activity)
                                    .setPlatform(share_media)
                                    .withMedia(umWebDefault)
                                    .share();
                        }
                    }
                }).open();
    }

    /**
     * Shares one web card with the same title and description to every platform on the board. A
     * null listener simply means no result callback.
     */
    public static void shareWebPage(Activity activity,
                                    String webUrl, String title, String desc, UMShareListener umShareListener) {
        if (activity == null) {
            return;
        }
        ShareAction shareAction = new ShareAction(activity);
        UMWeb umWeb = new UMWeb(webUrl);
        umWeb.setTitle(title);
        umWeb.setDescription(desc);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                .withMedia(umWeb);
        if (umShareListener != null) {
            shareAction.setCallback(umShareListener);
        }
        shareAction.open();
    }

    public static void shareWebPageWithImage(Activity activity, String content, String webUrl, String title, UMImage smallImage, UMShareListener umShareListener) {
        if (activity == null) {
            return;
        }
        UMWeb umWeb = new UMWeb(webUrl);
        umWeb.setTitle(title);
        umWeb.setDescription(content);
        umWeb.setThumb(smallImage);
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.EMAIL)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // For WeChat, Moments, QQ, QZone or Twitter, a non-null smallImage is sent
                        // alone without the link. Every other case, including a null image, sends
                        // the web card with the image as its thumbnail.
                        if (smallImage != null && (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE || share_media == SHARE_MEDIA.TWITTER)) {
                            new ShareAction(activity).setPlatform(share_media).withMedia(smallImage).setCallback(umShareListener).share();
                        } else {
                            new ShareAction(activity).setPlatform(share_media).withMedia(umWeb).setCallback(umShareListener).share();
                        }

                    }
                }).open();
    }


    /**
     * These are "from" codes for buildShareTexts and choose how tracking entries are formatted.
     * Their values overlap the public type codes below, so the two must not be swapped between
     * parameters.
     */
    private static final int TYPE_SIMPLE_TEXT = 1;
    private static final int TYPE_WEB_LINK = 2;
    private static final int TYPE_IMAGE = 3;
    private static final int TYPE_MINI_PROGRAM = 4;
    private static final int TYPE_LOGISTICS = 5;
    private static final int TYPE_SMS = 6;
    private static final int TYPE_EMAIL = 7;

    /**
     * These are "type" codes used by both buildShareTexts and buildShareUrl.
     */
    public static final int TYPE_BRIEF = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_DOWNLOAD = 3;

    public static final String SHARE_TEXT_PREFIX = "查快递，寄快递，请用包裹通.免费下载：";
    public static final String APP_HOME_URL = "http://m.parcel-tracker.example/app/";
    public static final String EXPRESS_APP_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express";

    public static final String COURIER_HOME_URL = "http://m.parcel-tracker.example/app/courier/";
    public static final String COURIER_APP_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.eltara.courier";

    /**
     * The type picks the shape of the result: BRIEF and DOWNLOAD give a one-element download
     * prompt, DETAIL builds tracking text, and any other value gives null. For DETAIL,
     * companCodeAndName is read as code then number when both are present.
     */
    public static String[] buildShareTexts(Activity activity,
                                           int type,
                                           int from,
                                           String smsUrl,
                                           MyExpress myExpress,
                                           String... companCodeAndName) {
        String app_url = APP_HOME_URL;

        switch (type) {
            case TYPE_BRIEF:
            case TYPE_DOWNLOAD:
                return new String[]{
                        SHARE_TEXT_PREFIX +
                                (TextUtils.isEmpty(smsUrl) ? app_url : smsUrl)
                };
            case TYPE_DETAIL:
                // Without any code or number, the detail request falls back to the download
                // prompt.
                if (companCodeAndName == null || companCodeAndName.length == 0) {
                    return new String[]{
                            SHARE_TEXT_PREFIX +
                                    (TextUtils.isEmpty(smsUrl) ? app_url : smsUrl)
                    };
                }
                // 根据物流公司名字和单号查询所有的物流详情
                if (companCodeAndName.length == 1 || TextUtils.isEmpty(companCodeAndName[0])) {
                    // The index picks the first value unless exactly two were given and the first
                    // is empty. Example: ["", "123"] gives "123 <link>", while ["YT"] gives "YT
                    // <link>".
                    return new String[]{
                            companCodeAndName[!TextUtils.isEmpty(companCodeAndName[0]) || companCodeAndName.length != 2 ? 0 : 1] +
                                    " " +
                                    (TextUtils.isEmpty(smsUrl) ? app_url : smsUrl)
                    };
                }
                // The code must resolve to a company here, because its short name is read directly
                // below.
                Company company = CompanyRepository.getInstance().findByCode(companCodeAndName[0]);
                StringBuffer lastJson = new StringBuffer();
                // The mini-program form opens an HTML document and joins the short name and number
                // without a space. The other forms put the remark first and end the header with a
                // newline.
                if (from == TYPE_MINI_PROGRAM) {
                    lastJson.append("<html>");
                    lastJson.append(company.getShortName()).append(companCodeAndName[1]);
                    lastJson.append("<br>").append("<br>");
                } else {
                    String remark = myExpress.getRemark();
                    if (!TextUtils.isEmpty(remark)) {
                        lastJson.append(remark).append(" ");
                    }
                    lastJson.append(company.getShortName()).append(" ").append(companCodeAndName[1]).append("\n");
                }
                StringBuffer results = new StringBuffer();
                if (myExpress != null && !TextUtils.isEmpty(myExpress.getLastestJson())) {
                    final String json = myExpress.getLastestJson();
                    try {
                        // Any parse or JSON exception is printed and leaves results empty, which
                        // leads to the fallback phrase below.
                        final List<QueryResultData> kuaidiMsgInfoList = QueryResultUtil.parseResults(new JSONObject(json), "data", true);
                        if (kuaidiMsgInfoList != null && kuaidiMsgInfoList.size() > 0) {
                            for (int i = 0; i < kuaidiMsgInfoList.size(); i++) {
                                final String[] dateAndTime = DateTimeUtils.splitDateTimeString(activity, kuaidiMsgInfoList.get(i).getFtime(), true);
                                boolean isContinue = true;
                                // The per-entry format depends on from. Image and logistics forms
                                // append only the first entry's detail and then stop the loop. An
                                // unlisted from value appends nothing but keeps looping.
                                switch (from) {
                                    case TYPE_SMS:
                                    case TYPE_EMAIL:
                                    case TYPE_SIMPLE_TEXT:
                                    case TYPE_WEB_LINK:
                                        isContinue = true;
                                        results.append(dateAndTime[0] + " " +
                                                dateAndTime[1] + " " +
                                                kuaidiMsgInfoList.get(i).getLogisticsDetail());
                                        results.append(";\n");
                                        break;
                                    case TYPE_MINI_PROGRAM:
                                        isContinue = true;
                                        results.append(dateAndTime[0] + " " +
                                                dateAndTime[1]);
                                        results.append("<br>");
                                        results.append(kuaidiMsgInfoList.get(i).getLogisticsDetail());
                                        // Each HTML entry ends with a horizontal rule so entries
                                        // read as separate blocks.
                                        results.append(";<br><hr align=center color=#e2e1e1 size=1><br>");
                                        break;
                                    case TYPE_LOGISTICS:
                                    case TYPE_IMAGE:
                                        isContinue = false;
                                        results.append(kuaidiMsgInfoList.get(i).getLogisticsDetail());
                                        break;
                                }
                                if (!isContinue) {
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The logistics form always gets the fallback phrase, even when entries were
                // parsed.
                if (!TextUtils.isEmpty(results) && from != TYPE_LOGISTICS) {
                    lastJson.append(results);
                } else {
                    lastJson.append("，快递状态详情请查看");
                }
                lastJson.append(TextUtils.isEmpty(smsUrl) ? app_url : smsUrl);
                if (from == TYPE_MINI_PROGRAM) lastJson.append("</html>");
                // Index 0 is the full text and index 1 the bare link, which callers use as a share
                // URL.
                return new String[]{
                        lastJson.toString(),
                        !TextUtils.isEmpty(smsUrl) ? smsUrl : app_url
                };
        }
        return null;
    }

    /**
     * Example: TYPE_DETAIL with "sf" and "123" gives the result.jsp link with
     * com=sf&nu=123&from=appshare. A missing code or number, or an unknown type, gives
     * APP_HOME_URL, and TYPE_DOWNLOAD gives the courier home page.
     */
    public static String buildShareUrl(int type, String companyCode, String number) {
        switch (type) {
            case TYPE_BRIEF:

                return APP_HOME_URL;
            case TYPE_DETAIL:
                if (!TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(number)) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("http://m.parcel-tracker.example/result.jsp?com=").append(companyCode)
                            .append("&nu=").append(number).append("&from=appshare");
                    return sb.toString();
                } else {
                    return APP_HOME_URL;
                }
            case TYPE_DOWNLOAD:
                return COURIER_HOME_URL;
        }
        return APP_HOME_URL;
    }

    /**
     * 分享单个物流单号
     *
     * @param companyName 分享标题
     * @param number      分享描述
     * @param companyCode 快递公司编码
     * @param dataString  运单号
     */
    public static void shareQueryLink(final Activity activity, final String companyName, final String number, final String companyCode, final String dataString, final UMImage thumb, final UMShareListener shareListener) {
        // The link's nu parameter comes from dataString. number is only used as the description
        // and as a mini-program argument.
        final String url = "https://m.parcel-tracker.example/result.jsp?com=" + companyCode + "&nu=" + dataString;
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // WeChat friends get a mini-program card built from the four strings and
                        // the caller's thumb. The other platforms get a web card with the bundled
                        // app icon instead.
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            final UMMin umMin = ShareUtils.buildResultMiniProgram(companyName, number, thumb, companyCode, dataString);
                            new ShareAction(activity).withMedia(umMin).setPlatform(share_media).setCallback(shareListener).share();
                        } else {
                            final UMWeb web = new UMWeb(url);
                            web.setThumb(new UMImage(activity, R.drawable.app_share_icon));
                            web.setTitle(companyName);
                            web.setDescription(number);
                            new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
                        }
                    }
                }).open();
    }

    /**
     * 分享微信小程序
     *
     * @param shareUrl      分享标题及描述
     * @param expressCodeId 路径参数 shareExpid
     * @param shareExpid    路径参数 shareId
     * @param hidemobile    路径参数 hidemobile
     */
    public static void shareMiniProgram(final Activity activity, final String shareUrl, final String expressCodeId, final String shareExpid, final String hidemobile, final UMImage thumb, final ShareCallback shareListener) {
        UMMin umMin = new UMMin("https://m.parcel-tracker.example");
        //分享消息缩略图
        umMin.setThumb(thumb);
        //分享标题
        umMin.setTitle(shareUrl);
        //分享描述
        umMin.setDescription(shareUrl);
        //设置小程序的userName
        umMin.setUserName("gh_your_mini_program_id");
        //设置小程序的path
        final String path = MessageFormat.format("pages/common/shareView?shareExpid={0}&shareId={1}&hidemobile={2}&source=android"
                , expressCodeId, shareExpid, hidemobile);
        // Example: "E1", "S2" and "1" give
        // pages/common/shareView?shareExpid=E1&shareId=S2&hidemobile=1&source=android.
        // MessageFormat renders a null argument as "null".
        umMin.setPath(path);
        // Goes straight to WeChat without opening the share board.
        new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }

    /**
     * 生成分享的文字
     */
    public static String buildShareText(Activity context, String smsUrl, MyExpress myExpress) {
        // A null record yields an empty string rather than a partial HTML document.
        if (myExpress == null) {
            return "";
        }
        Company company = myExpress.getCom();
        StringBuilder shareText = new StringBuilder();
        shareText.append("<html>");
        shareText.append(">>包裹通 1亿人都在用的查寄快递神器<<").append("<br>").append("<br>");
        // Without a company the number follows the banner directly.
        if (company != null) {
            shareText.append(company.getShortName());
        }
        shareText.append(myExpress.getNumber()).append("<br>").append("<br>");
        StringBuffer results = new StringBuffer();
        // Unlike buildShareTexts, every parsed entry is listed in HTML. A parse failure is printed
        // and leaves the list empty.
        if (StringUtils.isNotEmpty(myExpress.getLastestJson())) {
            try {
                final String json = myExpress.getLastestJson();
                final List<QueryResultData> list = QueryResultUtil.parseResults(new JSONObject(json), "data", true);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        final String[] dateAndTime = DateTimeUtils.splitDateTimeString(context, list.get(i).getFtime(), true);
                        results.append(dateAndTime[0]).append(" ")
                                .append(dateAndTime[1]).append("<br>");

                        results.append(list.get(i).getLogisticsDetail());
                        results.append(";<br><hr align=center color=#e2e1e1 size=1><br>");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty list is replaced by the fallback phrase, so the document always has body text
        // before the download prompt and link.
        if (TextUtils.isEmpty(results)) {
            shareText.append("，快递状态详情请查看");
        } else {
            shareText.append(results);
        }
        shareText.append("查看最新物流信息，提高查件寄件效率，请戳这里下载链接:").append("<br>");
        shareText.append(TextUtils.isEmpty(smsUrl) ? APP_HOME_URL : smsUrl);
        shareText.append("</html>");
        return shareText.toString();
    }

}
