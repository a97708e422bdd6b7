/*
 * Lists the share targets. Each one pairs the name passed to the share SDK with a display label
 * and an icon resource, and fromName maps a name back to its constant.
 */
package com.Dornemex.Express.module.jiguang;

import androidx.annotation.DrawableRes;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.Dornemex.Express.R;

public enum SharePlatform {
    Qq(QQ.Name, "QQ", R.drawable.umeng_socialize_qq),
    QqZone(QZone.Name, "QQ空间", R.drawable.umeng_socialize_qzone),
    WeChat_Circle(WechatMoments.Name, "朋友圈", R.drawable.umeng_socialize_wxcircle),
    WeChat(Wechat.Name, "微信", R.drawable.umeng_socialize_wechat),
    Sina(SinaWeibo.Name, "新浪", R.drawable.umeng_socialize_sina),
    /**
     * SMS and Email use plain names rather than SDK platform constants.
     */
    SMS("sms", "短信", R.drawable.umeng_socialize_sms),
    Email("email", "邮件", R.drawable.umeng_socialize_gmail);

    private String name;
    private String label;
    @DrawableRes
    private int iconRes;

    SharePlatform(String name, String label, @DrawableRes int iconRes) {
        this.name = name;
        this.label = label;
        this.iconRes = iconRes;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose name matches. An
     * unmatched name, null included, falls back to WeChat rather than failing.
     */
    public static SharePlatform fromName(String name) {
        for (SharePlatform sharePlatform : SharePlatform.values()) {
            if (sharePlatform.getName().equals(name)) {
                return sharePlatform;
            }
        }
        return WeChat;
    }

    public String getLabel() {
        return label;
    }

    public
    @DrawableRes
    int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
