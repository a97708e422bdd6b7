/*
 * Lifecycle calls a push channel exposes: start, bind an activity, stop, register and unregister.
 */
package com.Dornemex.Express.module.push;

import android.app.Activity;

public interface PushLifecycle {
    void start();

    void bindActivity(Activity activity);

    void stop();

    void register();
    void unregister();
}
