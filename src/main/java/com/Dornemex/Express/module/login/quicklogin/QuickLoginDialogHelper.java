/*
 * Shows a caller-supplied loading dialog for the length of a quick-login attempt and reacts to
 * each LoginModeCallback outcome by closing it. The activity is held through a SoftReference, so
 * it may already be reclaimed when a callback arrives; in that case the follow-up screen is
 * skipped.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.dialogfragment.BottomLoginModeFragmentDialog;

import java.lang.ref.SoftReference;

/**
 * 显示传入的Dialog，登录流程结束时关闭它
 */
public class QuickLoginDialogHelper implements LoginModeCallback {

    private SoftReference<FragmentActivity> activityRef;

    private Dialog loadingDialog;

    /**
     * The field is assigned before showDialog runs because showDialog checks the field, not its
     * argument. The activity must be non-null, since isFinishing is called on it.
     */
    public QuickLoginDialogHelper(FragmentActivity activity, Dialog dialog) {
        activityRef = new SoftReference<>(activity);
        loadingDialog = dialog;
        showDialog(activity,dialog);
    }

    /**
     * The isShowing check makes repeated outcome callbacks harmless.
     */
    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showDialog(FragmentActivity activity, Dialog dialog) {
        if (loadingDialog != null && (!activity.isFinishing())) {
            dialog.show();
        }
    }

    @Override
    public void onAccountLogin() {
        dismissDialog();
        if (activityRef.get() != null)
            BottomLoginModeFragmentDialog.showOn(activityRef.get());
    }

    @Override
    public void onLoginFailed(String errMessage) {
        dismissDialog();
        if (activityRef.get() != null)
            BottomLoginModeFragmentDialog.showOn(activityRef.get());
    }

    @Override
    public void onLoginCancelled() {
        dismissDialog();
    }

    @Override
    public void onLoginSucceeded() {
        // Failure and account login reopen the bottom login-mode dialog; success and cancel only
        // close the loading dialog.
        dismissDialog();
    }
}
