/*
 * Stand-in for the Heytap MSP push SDK (com.heytap.msp.push), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * ICallBackResultService: answers of the HeytapPushManager calls; code 0 is success.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onSetPushTime(int code, String result);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message);
}
