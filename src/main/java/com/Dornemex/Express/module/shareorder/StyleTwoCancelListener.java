/*
 * When the dialog is cancelled, withdraws the second style's pending render from the main thread
 * helper, using the job last stored in pendingRender.
 */
package com.Dornemex.Express.module.shareorder;

import android.content.DialogInterface;

import thread.MainThreadHelper;

class StyleTwoCancelListener implements DialogInterface.OnCancelListener {
    final ShareClickListener clickListener;

    StyleTwoCancelListener(ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MainThreadHelper.getInstance().cancel(clickListener.fragment.pendingRender);
    }
}
