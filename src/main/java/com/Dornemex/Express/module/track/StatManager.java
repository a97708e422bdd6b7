/*
 * Offers static entry points for analytics that check the global privacyAgreed flag before each
 * call and forward to the StatInterfaceImpl singleton only when it is set. When the flag is unset,
 * each call logs a message and returns, so nothing reaches the SDK. The two context-free event
 * methods fill in the application context from ContextUtils and route through the three-argument
 * onEventWithProps.
 */
package com.Dornemex.Express.module.track;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.eltara.utils.ContextUtils;

import com.eltara.utils.log.LogUtils;

import java.util.Properties;

/**
 * 数据统计门户类
 * 负责初始化统计SDK
 * 用户未同意隐私协议时不进行任何统计
 */
public class StatManager {

    private static final String TAG = "Kd100StatManager";

    /**
     * 初始化统计框架
     */
    public static void initAnalytics(Context context, String appKey, String channel) {
        // Initialisation needs two conditions: this flag, and, inside StatInterfaceImpl, that the
        // privacy prompt need not be shown again. The flag is read on each call rather than
        // cached, so a call made after consent goes through.
        if (!ExpressApplication.privacyAgreed) {
            LogUtils.logTagged(TAG, "用户未授权隐私协议，不进行数据统计");
            return;
        }
        StatInterfaceImpl.getInstance().initAnalytics(context, appKey, channel);
    }

    /**
     * 手动页面统计暂停
     */
    public static void onPageStop(Context context, String pageName) {
        if (!ExpressApplication.privacyAgreed) {
            LogUtils.logTagged(TAG, "用户未授权隐私协议，不进行数据统计");
            return;
        }
        StatInterfaceImpl.getInstance().onPageStop(context, pageName);
    }

    /**
     * 手动页面统计开始
     */
    public static void onPageStart(Context context, String pageName) {
        if (!ExpressApplication.privacyAgreed) {
            LogUtils.logTagged(TAG, "用户未授权隐私协议，不进行数据统计");
            return;
        }
        StatInterfaceImpl.getInstance().onPageStart(context, pageName);
    }

    /**
     * 手动页面统计结束
     */
    public static void onPageEnd(Context context, String pageName) {
        if (!ExpressApplication.privacyAgreed) {
            LogUtils.logTagged(TAG, "用户未授权隐私协议，不进行数据统计");
            return;
        }
        StatInterfaceImpl.getInstance().onPageEnd(context, pageName);
    }

    /**
     * 统计事件
     */
    public static void onEventWithProps(Context context, String eventId, Properties properties) {
        if (!ExpressApplication.privacyAgreed) {
            LogUtils.logTagged(TAG, "用户未授权隐私协议，不进行数据统计");
            return;
        }
        StatInterfaceImpl.getInstance().onEventWithProps(context, eventId, properties);
    }

    /**
     * 统计事件
     */
    public static void onEvent(String eventId) {
        if (!ExpressApplication.privacyAgreed) {
            LogUtils.logTagged(TAG, "用户未授权隐私协议，不进行数据统计");
            return;
        }
        // Passes null properties. The flag is checked again in the called overload, so the check
        // here only skips fetching the context.
        onEventWithProps(ContextUtils.getContext(), eventId, null);
    }

    /**
     * 统计事件
     */
    public static void onEventWithProps(String eventId, Properties p) {
        if (!ExpressApplication.privacyAgreed) {
            LogUtils.logTagged(TAG, "用户未授权隐私协议，不进行数据统计");
            return;
        }
        // Takes the same route as onEvent, with caller-supplied properties that may be null.
        onEventWithProps(ContextUtils.getContext(), eventId, p);
    }
}
