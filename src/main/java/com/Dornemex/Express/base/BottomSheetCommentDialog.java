/*
 * Base for bottom sheet dialogs that carry one data value: subclasses supply the layout and bind
 * its views, and show() builds and displays the sheet with either a close icon or a done button
 * depending on isDoneMode(). The peek height is set to the content's measured height, and the
 * sheet is anchored top-centre. The soft keyboard resizes the window while the sheet is open and
 * pans again after it closes. Any dismissal hands the data to the callback, if one is set.
 */
package com.Dornemex.Express.base;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;

public abstract class BottomSheetCommentDialog<T> {
    /**
     * Held weakly so show() silently does nothing once the activity has been collected.
     */
    protected WeakReference<FragmentActivity> activityRef;
    protected T data;
    protected BottomSheetDialog dialog = null;
    protected TextView doneButton;
    /**
     * Assigned only in show(), so setPeekHeightToContent() must not run before show().
     */
    private View contentView;

    protected SuccessCallback<T> callback;

    public BottomSheetCommentDialog(FragmentActivity activity, T data) {
        activityRef = new WeakReference<>(activity);
        this.data = data;
    }

    protected void invokeCallback() {
        if (callback != null) {
            callback.callBack(data);
        }
    }

    /**
     * Needs show() to have created the dialog; the dismiss listener then runs the callback.
     */
    protected void dismissDialog() {
        dialog.dismiss();
    }

    public void setCallback(SuccessCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * The parent is the sheet container that setContentView() creates. measure(0, 0) passes
     * UNSPECIFIED specs, so the peek equals the content's natural height.
     */
    @NonNull
    public View setPeekHeightToContent() {
        View contentParent = (View) contentView.getParent();
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(contentParent);
        contentView.measure(0, 0);
        sheetBehavior.setPeekHeight(contentView.getMeasuredHeight());
        return contentParent;
    }

    public void show() {
        FragmentActivity activity;
        if ((activity = activityRef.get()) == null) {
            return;
        }
        //获取底部弹窗View
        contentView = LayoutInflater.from(activity).inflate(getLayoutRes(), null);
        //初始化控件
        bindViews(contentView);
        //关闭
        ImageView closeView = contentView.findViewById(R.id.iv_close_comment_dialog);
        //完成
        doneButton = contentView.findViewById(R.id.tv_comment_done);

        dialog = new BottomSheetDialog(activity);

        dialog.setContentView(contentView);

        if (isDoneMode()) {
            doneButton.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
        } else {
            closeView.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
        }
        View contentParent = setPeekHeightToContent();
        // The cast relies on the sheet container sitting inside BottomSheetDialog's
        // CoordinatorLayout.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) contentParent.getLayoutParams();
        //设置重力对象
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        //使布局参数生效
        contentParent.setLayoutParams(layoutParams);

        dialog.show();

        // Set after show(), when the dialog's window exists, so input fields stay visible above
        // the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dialog.dismiss();
            }
        });

        doneButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View view) {
                BottomSheetCommentDialog.this.dismissDialog();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //关闭窗口时重置软键盘模式
                BottomSheetCommentDialog.this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                // Runs for any dismissal, including back press or outside touch, not only the two
                // buttons.
                invokeCallback();
            }
        });
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(View contentView);

    /**
     * Defaults to close mode; subclasses override to show the done button instead.
     */
    protected boolean isDoneMode() {
        return false;
    }
}
