/*
 * Push channel contract with the same lifecycle calls as PushLifecycle, plus init with the
 * Application and attach with a Context.
 */
package com.Dornemex.Express.module.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface PushProvider {
    void start();

    void bindActivity(Activity activity);

    void init(Application application);
    void attach(Context context);

    void stop();

    void register();

    void unregister();
}
