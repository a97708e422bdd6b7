/*
 * Shows a given Dialog as the loading indicator as soon as the view is built, and hides it through
 * the four LoadingView dismiss methods. The activity is held only through a SoftReference, so
 * cancel and message dismissal reopen the bottom login-mode dialog only while that activity is
 * still reachable; success and plain dismissal just hide the dialog.
 */
package com.Dornemex.Express.module.login.auth;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.bottomsheet.BottomLoginModeDialog;

import java.lang.ref.SoftReference;

/**
 * 基于Dialog的Loading视图实现
 */
public class DialogLoadingView implements LoadingView {
    
    private SoftReference<FragmentActivity> activityRef;
    private Dialog loadingDialog;
    
    /**
     * 构造函数
     */
    public DialogLoadingView(FragmentActivity activity, Dialog dialog) {
        // A soft rather than strong reference, so holding this view does not by itself keep the
        // activity in memory.
        this.activityRef = new SoftReference<>(activity);
        this.loadingDialog = dialog;
        
        showDialogIfActive(activity, dialog);
    }
    
    /**
     * 如果Activity处于活动状态则显示Dialog
     */
    private void showDialogIfActive(FragmentActivity activity, Dialog dialog) {
        if (loadingDialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }
    
    @Override
    public void dismissLoading() {
        dismissDialog();
    }
    
    @Override
    public void dismissLoadingOnSuccess() {
        dismissDialog();
    }
    
    @Override
    public void dismissLoadingOnCancel() {
        dismissDialog();
        // Cancel and message dismissal reopen the bottom login-mode dialog, but only while the
        // soft reference still holds the activity.
        if (activityRef.get() != null) {
            BottomLoginModeDialog.showDialog(activityRef.get());
        }
    }
    
    @Override
    public void dismissLoadingWithMessage(String message) {
        dismissDialog();
        if (activityRef.get() != null) {
            BottomLoginModeDialog.showDialog(activityRef.get());
        }
    }
    
    /**
     * 隐藏Dialog
     */
    private void dismissDialog() {
        // Checking isShowing makes repeated dismiss calls, such as a cancel after a success, do
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
