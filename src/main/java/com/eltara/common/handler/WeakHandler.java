/*
 * Android Handler that forwards each message to a listener held only through a WeakReference, so a
 * pending message does not keep that listener reachable.
 */
package com.eltara.common.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用 Handler
 *
 */

public class WeakHandler<T extends WeakHandler.MessageListener> extends Handler {

    WeakReference<T> ref;

    public WeakHandler(T t) {
        super();
        ref = new WeakReference<T>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T listener = ref.get();
        // Once the listener has been collected, messages are dropped silently.
        if (listener != null) {
            listener.onMessage(msg);
        }
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }

}
