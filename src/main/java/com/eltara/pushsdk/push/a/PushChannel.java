/*
 * Contract for a vendor push channel: register with the vendor, report support, open notification
 * settings, toggle debug logging, unregister, and hand tokens to a RouteSetter through
 * notifyToken.
 */
package com.eltara.pushsdk.push.a;

import com.eltara.pushsdk.push.RouteSetter;

public interface PushChannel {

    /**
     * 执行push注册
     */
    void register2();

    /**
     * 打开厂商的通知设置页面
     */
    void openNotificationSettings2();

    /**
     * 是否支持
     */
    boolean isSupported();

    void setListener(RouteSetter listener);

    void notifyToken(String token, String pushType);

    void setDebugMode(boolean debug);

    void unregister();
}
