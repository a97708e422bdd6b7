/*
 * Stand-in for the OPPO/Heytap push SDK (com.heytap.mcssdk, older API), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * PushAdapter: a PushCallback that ignores every answer, for callers that override only some.
 */
package com.heytap.mcssdk.callback;

import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.List;

public class PushAdapter implements PushCallback {
    @Override public void onRegister(int code, String registerId) { }
    @Override public void onUnRegister(int code) { }
    @Override public void onGetPushStatus(int code, int status) { }
    @Override public void onGetNotificationStatus(int code, int status) { }
    @Override public void onSetPushTime(int code, String result) { }
    @Override public void onGetAliases(int code, List<SubscribeResult> result) { }
    @Override public void onSetAliases(int code, List<SubscribeResult> result) { }
    @Override public void onUnsetAliases(int code, List<SubscribeResult> result) { }
    @Override public void onSetUserAccounts(int code, List<SubscribeResult> result) { }
    @Override public void onUnsetUserAccounts(int code, List<SubscribeResult> result) { }
    @Override public void onGetUserAccounts(int code, List<SubscribeResult> result) { }
    @Override public void onSetTags(int code, List<SubscribeResult> result) { }
    @Override public void onUnsetTags(int code, List<SubscribeResult> result) { }
    @Override public void onGetTags(int code, List<SubscribeResult> result) { }
}
