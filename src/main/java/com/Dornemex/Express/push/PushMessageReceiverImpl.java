/*
 * Receives callbacks from the vivo push SDK. A notification click is only logged, with its message
 * id and skip content. Each registration id received is logged and sent to the backend through
 * ExpressApi.bindPushDevice with the channel string "VIVO".
 */
package com.Dornemex.Express.push;

import android.content.Context;
import android.util.Log;

import com.Dornemex.Express.api.ExpressApi;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * VIVO推送
 */
public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    public static final String TAG = PushMessageReceiverImpl.class.getSimpleName();

    /**
     * 运营通知形式的透传消息点击事件回调接口
     *
     * @param context 应用上下文
     * @param msg     运营通知形式的透传消息对象
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // If getSkipContent returns null, the log shows "null", because string concatenation
        // accepts null.
        String customContent = msg.getSkipContent();//获取自定义内容
        StringBuilder stringBuilder = new StringBuilder("通知点击 ");
        stringBuilder.append("msgId " + msg.getMsgId() + " ;customContent=" + customContent);

        Log.d(TAG, stringBuilder.toString());
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.d(TAG, "onReceiveRegId regId = " + regId);
        /**注册以及心跳时获取最新regid
        * 将获取的最新regid上传给后台服务器，供push调用
        * */
        ExpressApi.bindPushDevice(regId, "VIVO");
    }
}
