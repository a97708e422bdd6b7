/*
 * Runs on the UI thread, posted by FullCardCallback, to pass the route card to the waiting
 * callback and then dismiss the style-1 loading dialog.
 */
package com.Dornemex.Express.module.shareorder;

import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.Dornemex.Express.callback.Callback;

class FullCardTask implements Runnable {
    final FullCardCallback owner;
    final Callback callback;
    final Bitmap bitmap;
    final AlertDialog dialog;

    FullCardTask(FullCardCallback fullCardCallback, Callback callback, Bitmap bitmap, AlertDialog alertDialog) {
        this.owner = fullCardCallback;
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
