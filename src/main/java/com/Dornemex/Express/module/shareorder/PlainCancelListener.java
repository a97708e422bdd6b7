/*
 * When the style-0 loading dialog is cancelled, asks TaskExecutor to remove whatever job is
 * currently stored in the fragment's pendingCardTask.
 */
package com.Dornemex.Express.module.shareorder;

import android.content.DialogInterface;

import com.eltara.util.thread.TaskExecutor;

class PlainCancelListener implements DialogInterface.OnCancelListener {
    final ShareClickListener clickListener;

    PlainCancelListener(ShareClickListener shareClickListener) {
        this.clickListener = shareClickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        TaskExecutor.getInstance().remove(clickListener.fragment.pendingCardTask);
    }
}
