/*
 * Reads the first clipboard item's text once an activity's window can access it and reports it to
 * a callback. readClipboardOnResume applies only from Android Q on. postClipboardRead posts the
 * read to the decor view and registers lifecycle callbacks so that destroying the activity first
 * cancels the read. The callback receives the text, or "" when there is no usable text, and is not
 * called at all below Q.
 */
package com.Dornemex.Express.module.clipboard;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltara.util.log.LogHelper;
import com.eltara.util.AppContext;

public class ClipboardCompat {

    private static final String TAG = "ClipboardCompat";

    /**
     * Receives the clipboard text on the UI thread, or "" when the clip is missing, has no items
     * or has no text.
     */
    public interface ClipboardCallback {
        void onResult(String text);
    }


    public static void readClipboardOnResume(Activity activity, ClipboardCallback callback) {
        // Below Q nothing happens and the callback is never invoked;
        // Activity.registerActivityLifecycleCallbacks, used below, exists only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity != null) {
            postClipboardRead(activity, callback);
        }
    }

    /**
     * Returns "" in each case without text: no manager, no clip, no items, a null item or empty
     * text.
     */
    private String getPrimaryClipText() {
        ClipboardManager clipboardManager = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager!= null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData ==null || clipData.getItemCount() < 1) {
                return "";
            }
            ClipData.Item itemAt = clipData.getItemAt(0);
            if (itemAt ==  null) {
                return "";
            }
            CharSequence text = itemAt.getText();
            if (TextUtils.isEmpty(text)) {
                return "";
            }
            return text.toString();
        }
        return "";
    }

    private static void postClipboardRead(Activity activity, ClipboardCallback callback) {
        // 在界面获得焦点后再读取剪贴板
        final Application.ActivityLifecycleCallbacks[] lifecycleHolder = new Application.ActivityLifecycleCallbacks[1];
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Unregistered before reading, so the callbacks do not outlive a read that has
                // run.
                activity.unregisterActivityLifecycleCallbacks(lifecycleHolder[0]);
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager!= null && clipboardManager.hasPrimaryClip()) {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData!=null && clipData.getItemCount() >= 1) {
                        ClipData.Item itemAt = clipData.getItemAt(0);
                        if (itemAt ==  null) {
                            callback.onResult("");
                            return;
                        }
                        // getText returns only plain text; an item holding only an intent or URI
                        // yields "" here.
                        CharSequence text = itemAt.getText();
                        if (TextUtils.isEmpty(text)) {
                            callback.onResult("");
                            return;
                        }
                        callback.onResult(text.toString());
                        return;
                    }
                    callback.onResult("");
                    return;
                }
                callback.onResult("");
            }
        };


        lifecycleHolder[0] = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogHelper.logError(TAG,"onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogHelper.logError(TAG,"onActivityStarted");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogHelper.logError(TAG,"onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogHelper.logError(TAG,"onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogHelper.logError(TAG,"onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogHelper.logError(TAG,"onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogHelper.logError(TAG,"onActivityDestroyed");
                // If the activity is destroyed before the posted read runs, the read is removed
                // and the callbacks dropped, so the callback is never called for that activity.
                activity.getWindow().getDecorView().removeCallbacks(runnable);
                activity.unregisterActivityLifecycleCallbacks(this);
            }
        };
        activity.registerActivityLifecycleCallbacks(lifecycleHolder[0]);
        // Deferred through the decor view's message queue rather than read at once during the
        // resume call.
        activity.getWindow().getDecorView().post(runnable);
    }

}
