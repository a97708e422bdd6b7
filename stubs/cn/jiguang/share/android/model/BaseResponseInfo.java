/*
 * Stand-in for JiGuang JShare (cn.jiguang.share), not served by any registry here; the QQ/WeChat/Weibo apps and SDKs are absent, so authorisation reports the platform unavailable.
 * BaseResponseInfo: a platform's answer, with its raw JSON.
 */
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
    private final String originData;

    public BaseResponseInfo(String originData) {
        this.originData = originData;
    }

    public String getOriginData() {
        return originData;
    }
}
