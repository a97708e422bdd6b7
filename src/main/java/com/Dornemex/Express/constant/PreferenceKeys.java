package com.Dornemex.Express.constant;

/**
 * SharedPreferences keys of the push registration.
 */
public class PreferenceKeys {
    /**
     * 推送注册得到的设备 token
     */
    public static final String DEVICE_TOKEN = "device_token";
    /**
     * 推送 topic 是否已订阅成功
     */
    public static final String IS_SET_TOPIC_SUCCESS = "is_set_topic_success";
}
