/*
 * Stand-in for JiGuang JShare (cn.jiguang.share), not served by any registry here; the QQ/WeChat/Weibo apps and SDKs are absent, so authorisation reports the platform unavailable.
 * AccessTokenInfo: the answer to an authorisation.
 */
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponseInfo {
    public AccessTokenInfo(String originData) {
        super(originData);
    }
}
