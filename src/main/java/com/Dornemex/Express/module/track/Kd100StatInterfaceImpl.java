/*
 * Implements the statistics interface as a lazily created singleton. init starts the SDK through
 * JUtils only when the stored privacy state no longer asks for the prompt, and the event methods
 * pass their arguments unchanged to UMAnalyticsUtils.
 */
package com.Dornemex.Express.module.track;

import android.content.Context;

import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.jiguang.JUtils;
import com.Dornemex.Express.module.jiguang.UMAnalyticsUtils;

import java.util.Properties;

/**
 *
 * description： 数据统计类 友盟统计实现
 */
public class Kd100StatInterfaceImpl implements Kd100StatInterface {

    private static final String TAG = "Kd100StatInterfaceImpl";

    public static Kd100StatInterface getInstance(){
        return Kd100StatInterfaceImplHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that single construction thread-safe without locking.
     */
    private static class Kd100StatInterfaceImplHolder{
        private static final Kd100StatInterface  instance = new Kd100StatInterfaceImpl();
    }

    /**
     * 统计sdk初始化
     * @param context
     * @param keyId
     * @param channelId
     */
    @Override
    public void init(Context context, String keyId, String channelId) {
        // keyId and channelId are not used here; this gate reads AppSpUtils, which is separate
        // from the privacyAgreed flag the manager checks before calling in.
        if(!AppSpUtils.getInstance().shouldShowPrivacyAgain()){
            JUtils.init(context);
        }
    }

    /**
     * 保存新激活的渠道
     * @param context
     * @param channel
     */
    @Override
    public void setAppChannel(Context context, String channel) {
    }

    /**
     * 页面统计
     * @param context
     * @param pageName
     */
    @Override
    public void onEnd(Context context, String pageName) {
    }

    /**
     * 页面统计
     * @param context
     * @param pageName
     */
    @Override
    public void onStart(Context context, String pageName) {
    }

    /**
     * 统计点击次数
     * @param context
     * @param eventId
     */
    @Override
    public void statCustomEvent(Context context, String eventId, Properties properties) {
        // properties may be null here, because the manager's single-argument overload passes null.
        UMAnalyticsUtils.statCustomEvent(context,eventId,properties);
    }

    /**
     * 统计点击次数
     * @param pageName
     * @param eventId
     */
    @Override
    public void statCustomEventNew(String pageName,String eventId, String eventName, String eventLabel, Properties properties) {
        UMAnalyticsUtils.statCustomEventNew(pageName,eventId,eventName,eventLabel,properties);
    }

    @Override
    public void statCalculateEvent(Context context, String eventId, int number) {
        UMAnalyticsUtils.statCalculateEvent(context,eventId,number);
    }


}
