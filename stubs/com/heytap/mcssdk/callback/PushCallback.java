/*
 * Stand-in for the OPPO/Heytap push SDK (com.heytap.mcssdk, older API), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * PushCallback: answers of the PushManager calls; code 0 is success.
 */
package com.heytap.mcssdk.callback;

import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.List;

public interface PushCallback {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);

    void onGetAliases(int code, List<SubscribeResult> result);

    void onSetAliases(int code, List<SubscribeResult> result);

    void onUnsetAliases(int code, List<SubscribeResult> result);

    void onSetUserAccounts(int code, List<SubscribeResult> result);

    void onUnsetUserAccounts(int code, List<SubscribeResult> result);

    void onGetUserAccounts(int code, List<SubscribeResult> result);

    void onSetTags(int code, List<SubscribeResult> result);

    void onUnsetTags(int code, List<SubscribeResult> result);

    void onGetTags(int code, List<SubscribeResult> result);
}
