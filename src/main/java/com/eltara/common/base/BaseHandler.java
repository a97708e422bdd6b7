/*
 * Handler that passes each delivered Message to a callback held only through a weak reference, so
 * the handler does not keep the callback alive.
 */
package com.eltara.common.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BaseHandler<T extends BaseHandler.BaseHandlerCallBack> extends Handler {
    WeakReference<T> wr;

    public BaseHandler(T t){
        super();
        wr = new WeakReference<T>(t);
    }

    public interface BaseHandlerCallBack{
        public void callBack(Message msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The callback may already be garbage-collected; the message is then dropped.
        T callBack = wr.get();
        if (callBack != null){
            callBack.callBack(msg);
        }
    }
}
