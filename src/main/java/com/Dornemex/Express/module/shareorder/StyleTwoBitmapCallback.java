/*
 * Builds the second, detailed style of shared order card from a received bitmap. The callback
 * stores a rendering job in the fragment's pendingRender and passes it to the main thread helper.
 * The job draws a header carrying the tab name, a sender and receiver detail section and a simple
 * footer, joins them and posts the result through StyleTwoUiUpdate on the UI thread.
 * StyleTwoCancelListener withdraws the same stored job.
 */
package com.Dornemex.Express.module.shareorder;

import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.Dornemex.Express.interfaces.ResultCallback2;
import com.eltara.utils.regex.PhoneRegex;

import thread.MainThreadHelper;

class StyleTwoBitmapCallback implements ResultCallback2<Bitmap> {
    final ShareClickListener clickListener;
    final ShareImageGenerator imageBuilder;
    final ResultCallback2 callback;
    final AlertDialog dialog;

    StyleTwoBitmapCallback(ShareClickListener clickListener, ShareImageGenerator imageBuilder,
                           ResultCallback2 callback, AlertDialog dialog) {
        this.clickListener = clickListener;
        this.imageBuilder = imageBuilder;
        this.callback = callback;
        this.dialog = dialog;
    }

    private void composeStyleTwo(ShareImageGenerator builder, Bitmap bitmapB, ResultCallback2 callback1, AlertDialog dialog1) {
        Bitmap bitmapA = builder.drawHeaderBitmap(
                bitmapB,
                clickListener.fragment.shareBean.getComName(),
                clickListener.fragment.shareBean.getKuaidiNum(),
                clickListener.fragment.shareBean.getTabIdName()
        );

        // The switch is read only once, so both phone numbers follow the same setting even if it
        // changes while drawing. Names are masked whatever the switch says.
        final boolean hidden = clickListener.fragment.hidePhoneSwitch.isChecked();

        String sendPhone = clickListener.fragment.shareBean.getSendmobile();
        if (hidden) {
            sendPhone = PhoneRegex.maskPhone(sendPhone);
        }
        String sendNameMasked = clickListener.maskName(clickListener.fragment.shareBean.getSendName());

        String recPhone = clickListener.fragment.shareBean.getRecmobile();
        if (hidden) {
            recPhone = PhoneRegex.maskPhone(recPhone);
        }
        String recNameMasked = clickListener.maskName(clickListener.fragment.shareBean.getRecName());

        // Each contact line is the masked name, a space and the phone number. Each address joins
        // the province, city, district and street text with no separator between them.
        Bitmap bitmapC = builder.createDetailBitmap(
                sendNameMasked + " " + sendPhone,
                clickListener.fragment.shareBean.getSendprovince() +
                        clickListener.fragment.shareBean.getSendcity() +
                        clickListener.fragment.shareBean.getSenddistrict() +
                        clickListener.fragment.shareBean.getSendaddr(),
                recNameMasked + " " + recPhone,
                clickListener.fragment.shareBean.getRecprovince() +
                        clickListener.fragment.shareBean.getReccity() +
                        clickListener.fragment.shareBean.getRecdistrict() +
                        clickListener.fragment.shareBean.getRecaddr()
        );


        Bitmap bitmapD = builder.createSimpleFooter(clickListener.formatSendDate(clickListener.fragment.shareBean.getCreatetime()));
        Bitmap bitmapShare = builder.concatBitmapsVertically(bitmapA, bitmapC, bitmapD);

        clickListener.fragment.activity.runOnUiThread(new StyleTwoUiUpdate(this, callback1, bitmapShare, dialog1));
    }

    @Override
    public void callBack(Bitmap bitmapB) {
        StyleTwoBitmapCallback self = this;
        // The job must be stored before it is executed so the cancel listener can reach it. A
        // second call replaces the stored job.
        clickListener.fragment.pendingRender = () -> self.composeStyleTwo(imageBuilder, bitmapB, callback, dialog);
        MainThreadHelper.getInstance().execute(clickListener.fragment.pendingRender);
    }
}
