/*
 * Base class for bottom-sheet dialogs tied to an activity and a data item. showBottomDialog
 * inflates the subclass layout and lets initView bind it. It shows either a close icon or a done
 * text, sets the peek height to the content height and shows the sheet. Any dismissal passes the
 * item to the callback through onDismissDialog. The activity is held weakly, so showing after it
 * is gone does nothing.
 */
package com.Dornemex.Express.base;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;

public abstract class BaseBottomDialog<T> {

    protected BottomSheetDialog bottomSheetDialog = null;
    protected WeakReference<FragmentActivity> mReferenceActivity;
    protected TextView tv_comment_done;
    protected RequestCallBack<T> callBack;
    protected T bean;//当前弹窗的相关数据

    public void setCallBack(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public BaseBottomDialog(FragmentActivity activity, T bean) {
        this.mReferenceActivity = new WeakReference<>(activity);
        this.bean = bean;

    }
    private View view;
    public void showBottomDialog() {
        FragmentActivity activity = mReferenceActivity.get();
        if (activity == null) {
            return;
        }
        // The layout must contain iv_close_comment_dialog and tv_comment_done, since both are used
        // without null checks.
        view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        initView(view);
        ImageView iv_close_comment_dialog = view.findViewById(R.id.iv_close_comment_dialog);
        tv_comment_done = view.findViewById(R.id.tv_comment_done);
        bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(view);
        if (showTvDone()) {
            tv_comment_done.setVisibility(View.VISIBLE);
            iv_close_comment_dialog.setVisibility(View.GONE);
        } else {
            iv_close_comment_dialog.setVisibility(View.VISIBLE);
            tv_comment_done.setVisibility(View.GONE);
        }
        // Must follow setContentView, because the sheet container that parents the content exists
        // only once the view is attached.
        View parent = setViewPeekHeight();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(layoutParams);
        bottomSheetDialog.show();
        Window window = bottomSheetDialog.getWindow();
        // Resize mode lets the window shrink for the soft keyboard while the sheet is open; the
        // dismiss listener switches back to pan mode.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        iv_close_comment_dialog.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        tv_comment_done.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // 点击了完成按钮
                onTvCommentDone();
            }
        });

        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                onDismissDialog();
            }
        });
    }

    public View setViewPeekHeight() {
        // Depends on view having been set and attached by showBottomDialog; before that view is
        // null.
        View parent = (View) view.getParent();
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        //设置高度
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());
        return parent;
    }

    protected void onTvCommentDone() {
        // Dismissing fires the dismiss listener, so the callback still runs; an override that
        // skips dismiss leaves the sheet open and the callback unsent.
        bottomSheetDialog.dismiss();
    }

    /**
     * Runs on every dismissal, whether from the close icon, the done text or any other way the
     * sheet closes.
     */
    protected void onDismissDialog() {
        if (callBack != null) {
            callBack.callBack(bean);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected boolean showTvDone() {
       return false;
    }

}
