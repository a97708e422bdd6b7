package com.jalravex.httplib.interfaces;

/**
 * <多baseUrl：按请求头urlName的值取baseUrl>
 */
public interface IMoreBaseUrl {

    String getBaseUrlByTag(String tag);
}
