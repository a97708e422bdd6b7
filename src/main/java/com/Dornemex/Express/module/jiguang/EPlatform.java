/*
 * Lists the targets the app can share to or log in with. Each one pairs the key the share SDK
 * knows it by with a Chinese display label and a drawable icon id. JLoginUtils passes getName() to
 * the SDK calls, and getPlatformByName turns such a key back into a constant.
 */
package com.Dornemex.Express.module.jiguang;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.Dornemex.Express.R;

public enum EPlatform {
    Qq(QQ.Name, "QQ", R.drawable.umeng_socialize_qq),
    QqZone(QZone.Name, "QQ空间", R.drawable.umeng_socialize_qzone),
    WeChat_Circle(WechatMoments.Name, "朋友圈", R.drawable.umeng_socialize_wxcircle),
    WeChat(Wechat.Name, "微信", R.drawable.umeng_socialize_wechat),
    Sina(SinaWeibo.Name, "新浪", R.drawable.umeng_socialize_sina),
    SMS("sms", "短信", R.drawable.umeng_socialize_sms),
    Email("email", "邮件", R.drawable.umeng_socialize_gmail);

    private String name;
    private String cnName;
    private int icon;

    EPlatform(String name, String cnName, int icon) {
        this.name = name;
        this.cnName = cnName;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }
    public String getCnName() {
        return cnName;
    }

    /**
     * A linear scan using equals. A null or unknown key matches nothing and yields WeChat, never
     * null, so a miss looks the same as a real WeChat key.
     */
    public static EPlatform getPlatformByName(String name) {
        EPlatform[] platforms = EPlatform.values();
        for (EPlatform platform : platforms) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return WeChat;
    }

    public int getIcon() {
        return icon;
    }
}
