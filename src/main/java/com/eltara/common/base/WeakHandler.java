/*
 * Handler that holds its target only weakly; get returns null once the target is collected.
 */
package com.eltara.common.base;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {

    private final WeakReference<T> mActivityRef;

    public WeakHandler(T activity) {
        mActivityRef = new WeakReference<T>(activity);
    }

    public T get() {
        return mActivityRef.get();
    }

}
