/*
 * Defines the analytics calls the app makes: starting the service, marking a page's start, end and
 * stop, and recording events with a count or with properties.
 */
package com.Dornemex.Express.module.track;

import android.content.Context;

import java.util.Properties;

/**
 * 数据统计接口定义
 */
public interface StatInterface {

    /**
     * 初始化统计服务
     */
    void initAnalytics(Context context, String appKey, String channel);

    /**
     * 页面统计开始
     */
    void onPageStart(Context context, String pageName);

    void onPageEnd(Context context, String pageName);

    /**
     * 页面暂停
     */
    void onPageStop(Context context, String pageName);

    /**
     * 事件统计
     */
    void onEvent(Context context, String eventId, int count);

    /**
     * properties may be null, because StatManager's single-argument onEvent forwards null here.
     */
    void onEventWithProps(Context context, String eventId, Properties properties);
}
