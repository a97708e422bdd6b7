/*
 * Builds the reduced route-style card (style 1) once the courier logo has loaded for an order that
 * has a tracking number. The logo arrives from LogoLoadCallback, and the render job is parked in
 * the fragment's pendingCardTask and run on TaskExecutor. The result is posted back to the UI
 * thread as a FullCardTask. Unlike DetailedCardCallback, it shows only shortened cities and names,
 * with no phones or addresses, and places the tab name in the route card rather than in the
 * header.
 */
package com.Dornemex.Express.module.shareorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.Dornemex.Express.callback.Callback;
import com.eltara.util.thread.TaskExecutor;

class FullCardCallback implements Callback {
    final ShareClickListener clickListener;
    final ShareOrderImages images;
    final Callback callback;
    final AlertDialog dialog;

    FullCardCallback(ShareClickListener shareClickListener, ShareOrderImages shareOrderImages, Callback callback, AlertDialog alertDialog) {
        this.clickListener = shareClickListener;
        this.images = shareOrderImages;
        this.callback = callback;
        this.dialog = alertDialog;
    }

    @Override
    public void callBack(Object t) {
        onBitmapReady((Bitmap) t);
    }

    public void onBitmapReady(Bitmap bitmap) {
        clickListener.fragment.pendingCardTask = () -> this.buildAndShow(images, bitmap, callback, dialog);
        TaskExecutor.getInstance().execute(clickListener.fragment.pendingCardTask);
    }

    private void buildAndShow(ShareOrderImages shareOrderImages, Bitmap bitmap, Callback callback, AlertDialog alertDialog) {
        // The header's tab-name slot gets an empty string because drawRouteCard below carries the
        // tab name instead.
        Bitmap resultBitmap1 = shareOrderImages.drawHeaderCard(
                bitmap,
                clickListener.fragment.shareOrder.getComName(), clickListener.fragment.shareOrder.getKuaidiNum(), "");
        // Cities also pass through shortenName, so a six-character city becomes its first four
        // characters plus "...".
        String sendCity = clickListener.shortenName(clickListener.fragment.shareOrder.getSendcity());
        String sendName = clickListener.shortenName(clickListener.fragment.shareOrder.getSendName());
        String recCity = clickListener.shortenName(clickListener.fragment.shareOrder.getReccity());
        String recName = clickListener.shortenName(clickListener.fragment.shareOrder.getRecName());
        Bitmap resultBitmap2 = shareOrderImages.drawRouteCard(
                sendCity,
                sendName,
                recCity,
                recName, clickListener.fragment.shareOrder.getTabIdName());
        Bitmap resultBitmap3 = shareOrderImages.drawCenteredLine(clickListener.formatDate(clickListener.fragment.shareOrder.getCreatetime()));
        Bitmap bigCard = shareOrderImages.stackBitmaps(resultBitmap1, resultBitmap2, resultBitmap3);
        Activity activity = clickListener.fragment.getActivity();
        // A detached fragment ends the job here, so no card is delivered and the dialog is not
        // dismissed by this path.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new FullCardTask(this, callback, bigCard, alertDialog));
    }
}
