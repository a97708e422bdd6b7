/*
 * Four platform-name constants, which every implementing type inherits as unqualified names.
 */
package com.Dornemex.Express.pojo.login.thirdplatform;

/**
 * 各平台 别名
 */
public interface ThirdPlatformType {
    /**
     * Constant names differ from their values, so comparisons must use the value "weixin", not
     * "WECHAT".
     */
    String WECHAT = "weixin";
    String QQ = "qq";
    String SINA = "weibo";
    String XIAOMI = "xiaomi";
}
