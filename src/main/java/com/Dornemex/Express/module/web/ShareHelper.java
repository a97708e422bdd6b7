/*
 * Converts share settings given as strings into Umeng share objects: an image string becomes a
 * UMImage, and a target string becomes one or more SHARE_MEDIA values by substring matching
 * against ShareConstants.ShareKeys.
 */
package com.Dornemex.Express.module.web;

import android.app.Activity;

import com.eltara.text.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    public static UMImage createShareImage(Activity activity, String imgStr) {
        UMImage umImage;
        // A string that passes isUrl is loaded as a remote image; any other string is taken as
        // Base64 image data and decoded to a bitmap. Both paths use quality compression.
        if (StringUtils.isUrl(imgStr)) {
            umImage = new UMImage(activity, imgStr);
            umImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        } else {
            umImage = new UMImage(activity, Base64BitmapDecoder.decodeBase64Bitmap(imgStr));
            umImage.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        }
        return umImage;
    }

    public static SHARE_MEDIA[] getShareMediaArray(String shareMediaStr) {
        if (StringUtils.isNullOrEmpty(shareMediaStr))
            return null;
        List<SHARE_MEDIA> medias = new ArrayList<>();
        // Matching is by substring in this fixed order, so output order ignores input order:
        // "QQ,WECHAT" yields [WEIXIN, QQ]. Null or empty input gives null, while input with no
        // known key gives an empty array.
        if (shareMediaStr.contains(ShareConstants.ShareKeys.wechat))
            medias.add(SHARE_MEDIA.WEIXIN);
        if (shareMediaStr.contains(ShareConstants.ShareKeys.wxCircle))
            medias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        if (shareMediaStr.contains(ShareConstants.ShareKeys.qq))
            medias.add(SHARE_MEDIA.QQ);
        if (shareMediaStr.contains(ShareConstants.ShareKeys.qzone))
            medias.add(SHARE_MEDIA.QZONE);
        if (shareMediaStr.contains(ShareConstants.ShareKeys.sina))
            medias.add(SHARE_MEDIA.SINA);

        return medias.toArray(new SHARE_MEDIA[0]);
    }

    public static SHARE_MEDIA getShareMedia(String shareMediaStr) {
        if (StringUtils.isNullOrEmpty(shareMediaStr))
            return null;
        // Returns only the first match in the same check order, so "QQ,WECHAT" yields WEIXIN;
        // returns null when nothing matches.
        if (shareMediaStr.contains(ShareConstants.ShareKeys.wechat))
            return SHARE_MEDIA.WEIXIN;
        if (shareMediaStr.contains(ShareConstants.ShareKeys.wxCircle))
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        if (shareMediaStr.contains(ShareConstants.ShareKeys.qq))
            return SHARE_MEDIA.QQ;
        if (shareMediaStr.contains(ShareConstants.ShareKeys.qzone))
            return SHARE_MEDIA.QZONE;
        if (shareMediaStr.contains(ShareConstants.ShareKeys.sina))
            return SHARE_MEDIA.SINA;
        return null;
    }
}
