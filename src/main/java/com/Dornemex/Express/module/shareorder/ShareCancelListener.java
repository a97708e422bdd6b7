/*
 * When the style-1 loading dialog is cancelled, asks TaskExecutor to remove whatever job is
 * currently stored in the fragment's pendingCardTask.
 */
package com.Dornemex.Express.module.shareorder;

import android.content.DialogInterface;

import com.eltara.util.thread.TaskExecutor;

class ShareCancelListener implements DialogInterface.OnCancelListener {
    final ShareClickListener clickListener;

    ShareCancelListener(ShareClickListener shareClickListener) {
        this.clickListener = shareClickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        TaskExecutor.getInstance().remove(clickListener.fragment.pendingCardTask);
    }
}
