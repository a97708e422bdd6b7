/*
 * Stand-in for JiGuang JShare (cn.jiguang.share), not served by any registry here; the QQ/WeChat/Weibo apps and SDKs are absent, so authorisation reports the platform unavailable.
 * UserInfo: the answer to a user-info request.
 */
package cn.jiguang.share.android.model;

public class UserInfo extends BaseResponseInfo {
    public UserInfo(String originData) {
        super(originData);
    }
}
