/*
 * Shows a bottom sheet built from a subclass's layout and hands the held data to a callback when
 * the sheet closes. show() inflates the layout and lets initView fill it. It then shows either the
 * done text or the close icon, depending on isDoneMode, and sets the peek height so the sheet
 * opens at the content's full height. Both buttons end in a dismiss, and the dismiss listener
 * switches the keyboard mode back before calling onDismissed, which passes data to the callback if
 * one is set.
 */
package com.Dornemex.Express.base;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;

/**
 * @desc : 类的描述：自定义的BottomSheetDialog
 */
public abstract class BaseCommentDialog<T> {

    /**
     * Held weakly so a dialog does not keep a finished activity reachable; show() does nothing
     * once the reference is cleared.
     */
    protected WeakReference<FragmentActivity> activityRef;
    protected T data;
    protected TextView doneView;
    protected Callback<T> callback;
    protected BottomSheetDialog dialog = null;
    private View contentView;

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public BaseCommentDialog(FragmentActivity context, T data) {
        this.activityRef = new WeakReference<>(context);
        this.data = data;
    }


    public void show() {
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The inflated layout must contain iv_close_comment_dialog and tv_comment_done, since both
        // are looked up and used below without a null check.
        contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        initView(contentView);
        ImageView closeIv = contentView.findViewById(R.id.iv_close_comment_dialog);
        doneView  = contentView.findViewById(R.id.tv_comment_done);
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(contentView);
        if(isDoneMode()){
            doneView.setVisibility(View.VISIBLE);
            closeIv.setVisibility(View.GONE);
        }else {
            doneView.setVisibility(View.GONE);
            closeIv.setVisibility(View.VISIBLE);
        }
        // Must run after setContentView, because only then does the content have a parent: the
        // sheet container whose behavior and layout params are adjusted.
        View parentView = adjustPeekHeight();
        // contentView 设置为顶部对齐
        CoordinatorLayout.LayoutParams ps = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
        ps.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parentView.setLayoutParams(ps);
        dialog.show();
        // Set after show() so the window exists; resize mode shrinks the window for the keyboard
        // while the sheet is open.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 取消
        closeIv.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        // 完成
        doneView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Goes through the overridable dismissDialog, while the close icon dismisses
                // directly; either way the dismiss listener below runs and the callback fires.
                dismissDialog();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                BaseCommentDialog.this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                onDismissed();
            }
        });
    }

    public View  adjustPeekHeight() {
        View parentView = (View) contentView.getParent();
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from(parentView);
        // A spec of 0 is UNSPECIFIED with size 0, so the measured height is the content's natural
        // height; using it as the peek height makes the sheet open with all of it visible.
        contentView.measure(0,0);
        mBehavior.setPeekHeight(contentView.getMeasuredHeight());
        return parentView;
    }

    protected void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Runs on every dismiss, whichever button closed the sheet, so the callback receives data each
     * time the sheet closes.
     */
    protected void onDismissed() {
        if (this.callback != null) {
            callback.callBack(data);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View contentView);


    protected boolean isDoneMode(){
        return false;
    }
}
