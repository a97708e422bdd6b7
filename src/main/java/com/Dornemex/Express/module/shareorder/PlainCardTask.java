/*
 * Runs on the UI thread, posted by buildPlainCard (style 1 with no tracking number), to deliver
 * the composed card to the callback and then dismiss the loading dialog.
 */
package com.Dornemex.Express.module.shareorder;

import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.Dornemex.Express.callback.Callback;

class PlainCardTask implements Runnable {
    final ShareClickListener clickListener;
    final Callback callback;
    final Bitmap bitmap;
    final AlertDialog dialog;

    PlainCardTask(ShareClickListener shareClickListener, Callback callback, Bitmap bitmap, AlertDialog alertDialog) {
        this.clickListener = shareClickListener;
        this.callback = callback;
        this.bitmap = bitmap;
        this.dialog = alertDialog;
    }

    @Override
    public void run() {
        callback.callBack(bitmap);
        dialog.dismiss();
    }
}
