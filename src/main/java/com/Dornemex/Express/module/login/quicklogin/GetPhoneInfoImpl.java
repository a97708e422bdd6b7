/*
 * Ties an optional progress dialog to a phone-info request. The constructor shows the dialog at
 * once, and each of the four callbacks dismisses it. Every outcome except success then falls back
 * to the bottom login-mode dialog on the activity, but only if that activity can still be reached
 * through the soft reference.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.dialogfragment.BottomLoginModeFragmentDialog;

import java.lang.ref.SoftReference;

public class GetPhoneInfoImpl implements GetPhoneInfoCallBack {
    private Dialog mDialog;     // mDialog可能为空
    /**
     * The activity is held through a soft reference so that this callback does not keep it alive;
     * get() may return null once the activity has been collected.
     */
    private SoftReference<FragmentActivity> mSoftRef;

    public GetPhoneInfoImpl(FragmentActivity activity, Dialog dialog) {
        mSoftRef = new SoftReference<>(activity);
        this.mDialog = dialog;
        showDialog(activity, dialog);
    }

    /**
     * 显示Dialog
     */
    private void showDialog(FragmentActivity activity, Dialog dialog) {
        // The isFinishing guard avoids attaching a dialog window to an activity that is already
        // going away.
        if (mDialog != null && !activity.isFinishing())
            dialog.show();
    }

    /**
     * 关闭Dialog
     */
    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    @Override
    public void getPhoneInfoSuc() {
        dismissDialog();
    }

    @Override
    public void notSupportUnicom() {
        dismissDialog();
        if (mSoftRef.get() != null)
            BottomLoginModeFragmentDialog.showOn(mSoftRef.get());
    }

    @Override
    public void onScriptInvalid() {
        dismissDialog();
        if (mSoftRef.get() != null)
            BottomLoginModeFragmentDialog.showOn(mSoftRef.get());
    }

    @Override
    public void getPhoneInfoFail(String msg) {
        dismissDialog();
        if (mSoftRef.get() != null)
            BottomLoginModeFragmentDialog.showOn(mSoftRef.get());
    }
}
