/*
 * Builds the first style of shared order card once a bitmap arrives. The callback stores a
 * rendering job in the fragment's pendingRender field and hands it to the main thread helper. The
 * job draws a header, a route section and a centered footer from the fragment's share bean, joins
 * them and posts the result to the UI thread through StyleOneUiUpdate. Because the job stays in
 * the fragment field, the matching cancel listener can withdraw it.
 */
package com.Dornemex.Express.module.shareorder;

import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.Dornemex.Express.interfaces.ResultCallback2;

import thread.MainThreadHelper;

class StyleOneBitmapCallback implements ResultCallback2<Bitmap> {
    final ShareClickListener clickListener;
    final ShareImageGenerator imageBuilder;
    final ResultCallback2 callback;
    final AlertDialog dialog;

    StyleOneBitmapCallback(ShareClickListener clickListener, ShareImageGenerator imageBuilder,
                           ResultCallback2 callback, AlertDialog dialog) {
        this.clickListener = clickListener;
        this.imageBuilder = imageBuilder;
        this.callback = callback;
        this.dialog = dialog;
    }

    private void composeStyleOne(ShareImageGenerator builder, Bitmap bitmapB, ResultCallback2 callback1, AlertDialog dialog1) {
        // Unlike the second style, the fourth header argument is empty here, and the tab name goes
        // into the route section instead.
        Bitmap bitmapA = builder.drawHeaderBitmap(
                bitmapB,
                clickListener.fragment.shareBean.getComName(),
                clickListener.fragment.shareBean.getKuaidiNum(),
                ""
        );
        Bitmap bitmapC = builder.createRouteBitmap(
                clickListener.maskName(clickListener.fragment.shareBean.getSendcity()),
                clickListener.maskName(clickListener.fragment.shareBean.getSendName()),
                clickListener.maskName(clickListener.fragment.shareBean.getReccity()),
                clickListener.maskName(clickListener.fragment.shareBean.getRecName()),
                clickListener.fragment.shareBean.getTabIdName()
        );
        Bitmap bitmapD = builder.createCenteredFooter(clickListener.formatSendDate(clickListener.fragment.shareBean.getCreatetime()));
        Bitmap bitmapShare = builder.concatBitmapsVertically(bitmapA, bitmapC, bitmapD);
        clickListener.fragment.activity.runOnUiThread(new StyleOneUiUpdate(this, callback1, bitmapShare, dialog1));
    }

    @Override
    public void callBack(Bitmap bitmapB) {
        StyleOneBitmapCallback self = this;
        // The job is stored before it is executed so that cancelling the dialog can find it. A
        // later call overwrites the field, so only the newest job stays cancellable.
        clickListener.fragment.pendingRender = () -> self.composeStyleOne(imageBuilder, bitmapB, callback, dialog);
        MainThreadHelper.getInstance().execute(clickListener.fragment.pendingRender);
    }
}
