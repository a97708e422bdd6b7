/*
 * Exposes static statistics entry points that check consent and then forward to the
 * Kd100StatInterfaceImpl singleton. The shorter statCustomEvent overloads take the application
 * context from AppContext and route through the three-argument overload, so consent is checked
 * twice on that path. getDefaultProperties builds the common event attributes that callers can
 * pass to the event methods.
 */
package com.Dornemex.Express.module.track;

import android.content.Context;
import android.text.TextUtils;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.ext.DateExtKtKt;
import com.eltara.util.AppContext;
import com.eltara.utils.log.LogUtils;

import java.util.Properties;

/**
 *
 * description： 数据统计类
 */
public class Kd100StatManager {

    /**
     * Every entry point except getDefaultProperties returns early with a debug log while
     * ExpressApplication.privacyAgreed is false. No statistics call reaches
     * Kd100StatInterfaceImpl before consent.
     */
    private static final String TAG = "Kd100StatManager";

    /**
     * 统计sdk初始化
     * @param context
     * @param keyId
     * @param channelId
     */
    public static void init(Context context, String keyId, String channelId) {
        if(!ExpressApplication.privacyAgreed){
            LogUtils.d(TAG,"用户未授权隐私协议，不进行数据统计");
            return ;
        }
        // Kd100StatInterfaceImpl.init applies a further check of its own, so passing this gate
        // does not by itself start the SDK.
        Kd100StatInterfaceImpl.getInstance().init(context, keyId, channelId);
    }

    /**
     * 保存新激活的渠道
     * @param context
     * @param channel
     */
    public static void setAppChannel(Context context, String channel) {
        if(!ExpressApplication.privacyAgreed){
            LogUtils.d(TAG,"用户未授权隐私协议，不进行数据统计");
            return ;
        }
        Kd100StatInterfaceImpl.getInstance().setAppChannel(context, channel);
    }

    /**
     * 页面统计
     * @param context
     * @param pageName
     */
    public static void onEnd(Context context, String pageName) {
        if(!ExpressApplication.privacyAgreed){
            LogUtils.d(TAG,"用户未授权隐私协议，不进行数据统计");
            return ;
        }
        Kd100StatInterfaceImpl.getInstance().onEnd(context, pageName);
    }

    /**
     * 页面统计
     * @param context
     * @param pageName
     */
    public static void onStart(Context context, String pageName) {
        if(!ExpressApplication.privacyAgreed){
            LogUtils.d(TAG,"用户未授权隐私协议，不进行数据统计");
            return ;
        }
        Kd100StatInterfaceImpl.getInstance().onStart(context, pageName);
    }

    /**
     * 统计点击次数
     * @param eventId
     */
    public static void statCustomEvent( String eventId) {
        if(!ExpressApplication.privacyAgreed){
            LogUtils.d(TAG,"用户未授权隐私协议，不进行数据统计");
            return ;
        }
        // Passes null properties, so no attributes are attached to the event at this level.
        statCustomEvent(AppContext.getContext(), eventId,null);
    }

    /**
     * 统计点击次数
     * @param eventId
     */
    public static void statCustomEventNew(String pageName,String eventId, String eventName, String eventLabel, Properties properties) {
        if(!ExpressApplication.privacyAgreed){
            LogUtils.d(TAG,"用户未授权隐私协议，不进行数据统计");
            return ;
        }
        Kd100StatInterfaceImpl.getInstance().statCustomEventNew(pageName,eventId,eventName,eventLabel,properties);
    }
    /**
     * 返回统计属性集合，userid,本地时间等默认参数
     * @param ordersource 订单的来源
     * @return
     */
    public static Properties getDefaultProperties(String ordersource) {

        // A new Properties object is made on each call, so callers can add keys without affecting
        // any other event.
        Properties properties = new Properties();
        // Concatenating with "" turns whatever getUserId returns into text, with a null becoming
        // "null" rather than failing; time is the current wall-clock time formatted as yyyy-MM-dd
        // HH:mm:ss.
        properties.setProperty("openid", "" + Account.getUserId());
        properties.setProperty("time", "" + DateExtKtKt.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        // TextUtils.isEmpty is true for both null and "", so getDefaultProperties(null) yields
        // only openid and time, while a non-empty source adds a third key.
        if (!TextUtils.isEmpty(ordersource)) {
            //订单来源
            properties.setProperty("ordersource", "" + ordersource);
        }
        return properties;
    }

    /**
     * 统计点击次数
     * @param eventId
     */
    public static void statCustomEvent(String eventId, Properties properties) {
        if(!ExpressApplication.privacyAgreed){
            LogUtils.d(TAG,"用户未授权隐私协议，不进行数据统计");
            return ;
        }
        // The context comes from AppContext rather than the caller, so code that holds no Context
        // can still record events.
        statCustomEvent(AppContext.getContext(), eventId, properties);

    }

    /**
     * 统计点击次数
     * @param context
     * @param eventId
     */
    public static void statCustomEvent(Context context, String eventId, Properties properties) {
        if(!ExpressApplication.privacyAgreed){
            LogUtils.d(TAG,"用户未授权隐私协议，不进行数据统计");
            return ;
        }
        Kd100StatInterfaceImpl.getInstance().statCustomEvent(context, eventId, properties);
    }
}
