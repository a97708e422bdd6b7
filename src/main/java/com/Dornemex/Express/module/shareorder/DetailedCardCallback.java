/*
 * Builds the full-detail share card (style 0) once the courier logo has loaded for an order that
 * has a tracking number. callBack receives the logo bitmap from LogoLoadCallback and stores a
 * render job in the fragment's pendingCardTask before running it on TaskExecutor. The job stacks a
 * header card, a sender/receiver detail card and a date line. It then posts a DetailedCardTask to
 * the UI thread, which delivers the card and closes the loading dialog.
 */
package com.Dornemex.Express.module.shareorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.Dornemex.Express.callback.Callback;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.util.thread.TaskExecutor;

class DetailedCardCallback implements Callback {
    final ShareClickListener clickListener;
    final ShareOrderImages images;
    final Callback callback;
    final AlertDialog dialog;

    DetailedCardCallback(ShareClickListener shareClickListener, ShareOrderImages shareOrderImages, Callback callback, AlertDialog alertDialog) {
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
        // The job is assigned to the shared fragment field before execute, so PlainCancelListener
        // and onDestroyView can remove this same Runnable instance; a later share overwrites it.
        clickListener.fragment.pendingCardTask = () -> this.buildAndShow(images, bitmap, callback, dialog);
        TaskExecutor.getInstance().execute(clickListener.fragment.pendingCardTask);
    }

    private void buildAndShow(ShareOrderImages images, Bitmap bitmap, Callback callback, AlertDialog dialog) {
        final Bitmap resultBitmap1 = images.drawHeaderCard(
                bitmap,
                clickListener.fragment.shareOrder.getComName(),
                clickListener.fragment.shareOrder.getKuaidiNum(),
                clickListener.fragment.shareOrder.getTabIdName());
        // The switch is read when the job runs, not when the button was pressed, so the masking
        // reflects the switch state at render time.
        boolean phoneMasked = clickListener.fragment.hidePhoneSwitch.isChecked();
        String sendPhone = clickListener.fragment.shareOrder.getSendmobile();
        if (phoneMasked) {
            sendPhone = PhoneUtils.maskPhone(sendPhone);
        }
        String sendName = clickListener.shortenName(clickListener.fragment.shareOrder.getSendName());
        String recPhone = clickListener.fragment.shareOrder.getRecmobile();
        if (phoneMasked) {
            recPhone = PhoneUtils.maskPhone(recPhone);
        }
        String recName = clickListener.shortenName(clickListener.fragment.shareOrder.getRecName());
        // Each person line is shortened name, a space, then phone; each address joins province,
        // city, district and street with no separator.
        final Bitmap resultBitmap2 = images.drawDetailCard(
                sendName + " " + sendPhone,
                clickListener.fragment.shareOrder.getSendprovince() + clickListener.fragment.shareOrder.getSendcity() + clickListener.fragment.shareOrder.getSenddistrict()
                        + clickListener.fragment.shareOrder.getSendaddr(),
                recName + " " + recPhone,
                clickListener.fragment.shareOrder.getRecprovince() + clickListener.fragment.shareOrder.getReccity() + clickListener.fragment.shareOrder.getRecdistrict()
                        + clickListener.fragment.shareOrder.getRecaddr());
        final Bitmap resultBitmap3 = images.drawDateLine(clickListener.formatDate(clickListener.fragment.shareOrder.getCreatetime()));
        // Cards are stacked top to bottom in the order header, details, date.
        Bitmap resultBitmap = images.stackBitmaps(resultBitmap1, resultBitmap2, resultBitmap3);
        DetailedCardTask task = new DetailedCardTask(this, callback, resultBitmap, dialog);
        Activity activity = clickListener.fragment.getActivity();
        // With no activity (fragment detached) the job returns after drawing, so neither the
        // callback nor the dialog dismissal takes place.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(task);
    }
}
