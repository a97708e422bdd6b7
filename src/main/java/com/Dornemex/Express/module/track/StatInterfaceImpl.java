/*
 * Implements StatInterface as a lazily created singleton. Counted and property events go to
 * JiguangStatHelper, and the SDK is started through JiguangInitializer, while the three page
 * callbacks do nothing.
 */
package com.Dornemex.Express.module.track;

import android.content.Context;

import com.Dornemex.Express.module.datacache.AppSpManager;
import com.Dornemex.Express.module.jiguang.JiguangInitializer;
import com.Dornemex.Express.module.jiguang.JiguangStatHelper;

import java.util.Properties;

/**
 * 数据统计接口实现
 */
public class StatInterfaceImpl implements StatInterface {

    private static final String TAG = "Kd100StatInterfaceImpl";

    // 静态内部类实现线程安全的单例
    private static class SingletonHolder {
        /**
         * The holder class is loaded only on the first getInstance call, and JVM class
         * initialisation makes that creation happen once, even across threads.
         */
        private static final StatInterface INSTANCE = new StatInterfaceImpl();
    }

    // 获取单例实例
    public static StatInterface getInstance() {
        return SingletonHolder.INSTANCE;
    }
    @Override
    public void initAnalytics(Context context, String appKey, String channel) {
        // The SDK starts only when the privacy prompt need not be shown again. appKey and
        // channel are not used.
        if (!AppSpManager.getInstance().isNeedShowPrivacyAgain()) {
            JiguangInitializer.init(context);
        }
    }

    /**
     * Page start, end and stop are accepted but record nothing, so page tracking through
     * StatManager has no effect.
     */
    @Override
    public void onPageStart(Context context, String pageName) {
    }

    @Override
    public void onPageEnd(Context context, String pageName) {
    }

    @Override
    public void onPageStop(Context context, String pageName) {
    }

    @Override
    public void onEvent(Context context, String eventId, int count) {
        JiguangStatHelper.onCountEvent(context, eventId, count);
    }

    @Override
    public void onEventWithProps(Context context, String eventId, Properties properties) {
        JiguangStatHelper.onPropsEvent(context, eventId, properties);
    }
}
