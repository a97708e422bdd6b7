/*
 * Stand-in for JiGuang JShare (cn.jiguang.share), not served by any registry here; the QQ/WeChat/Weibo apps and SDKs are absent, so authorisation reports the platform unavailable.
 * Wechat: the platform name constant.
 */
package cn.jiguang.share.wechat;

public final class Wechat {
    public static final String Name = "Wechat";

    private Wechat() {
    }
}
