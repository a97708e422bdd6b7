package com.Dornemex.Express.module.track;

import android.content.Context;

import java.util.Properties;

/**
 *
 * description： 数据统计类 友盟统计
 */
public interface Kd100StatInterface {

    /**
     * 统计sdk初始化
     * @param context
     * @param keyId
     * @param channelId
     */
     void init(Context context, String keyId, String channelId);

    /**
     * 保存新激活的渠道
     * @param context
     * @param channel
     */
     void setAppChannel(Context context, String channel);

    /**
     * 页面统计
     * @param context
     * @param pageName
     */
     void onEnd(Context context, String pageName);

    /**
     * 页面统计
     * @param context
     * @param pageName
     */
     void onStart(Context context, String pageName);

    /**
     * 统计点击次数
     * @param context
     * @param eventId
     */

     void statCustomEvent(Context context, String eventId, Properties properties);

    /**
     * 统计点击次数
     * @param pageName
     * @param eventId
     */

     void statCustomEventNew(String pageName,String eventId, String eventName, String eventLabel, Properties properties);

     /**
      * Records an event id together with an int value. Kd100StatManager has no wrapper for this
      * method, so it has no isAgreePrivacyProtocol check of its own.
      */
     void statCalculateEvent(Context context, String eventId, int number) ;
}
