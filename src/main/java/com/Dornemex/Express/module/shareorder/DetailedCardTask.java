/*
 * Runs on the UI thread, posted by DetailedCardCallback, to hand the finished detail card to the
 * waiting callback and then dismiss the loading dialog shown for it.
 */
package com.Dornemex.Express.module.shareorder;

import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.Dornemex.Express.callback.Callback;

class DetailedCardTask implements Runnable {
    final DetailedCardCallback owner;
    final Callback callback;
    final Bitmap bitmap;
    final AlertDialog dialog;

    DetailedCardTask(DetailedCardCallback detailedCardCallback, Callback callback, Bitmap bitmap, AlertDialog alertDialog) {
        this.owner = detailedCardCallback;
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
