/*
 * Base dialog that sizes and places its window from overridable hooks, and tracks a shown flag and
 * a dismiss callback. In onCreateView it first prepares the window (no title, outside-touch
 * cancel, transparent background), then inflates getLayoutId() and passes the root to setupViews.
 * Each onStart recomputes the width as a share of the screen width, plus the height, gravity and
 * optional dim. Permission results go to EasyPermissions with this object as the callback.
 * onDestroyView cancels HTTP work keyed by the class name and drops the dismiss listener.
 */
package com.Dornemex.Express.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.ExpressApplication;
import com.jalravex.httplib.utils.RxHttpManager;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 通用对话框封装
 */
public abstract class CommonDialogFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Fully qualified name of the concrete dialog class, so every instance of one subclass shares
     * this key; for a subclass com.x.FooDialog it is "com.x.FooDialog".
     */
    protected final String tag;

    /**
     * Set in onAttach to the application context rather than the host, so it is not tied to the
     * activity's lifetime.
     */
    protected Context context;

    protected FragmentActivity activity;

    DismissListener dismissListener;

    /**
     * True from show() until onDismiss; isShown reports it.
     */
    private boolean shown;

    public CommonDialogFragment() {
        tag = getClass().getName();
        shown = false;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @NonNull
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState
    ) {
        // 先设置 Window，再加载界面
        initWindow();

        View view = inflater.inflate(getLayoutId(), container, false);
        setupViews(view, savedInstanceState);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not a FragmentActivity.
        activity = (FragmentActivity) context;
        this.context = ExpressApplication.getAppContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog window exists, so size, gravity and dim are
        // reapplied on every start.
        updateLayout();
    }

    @Override
    public void onDestroyView() {
        // Work is cancelled and the listener is cleared before super.onDestroyView, so no dismiss
        // reaches the listener after this point.
        RxHttpManager.getInstance().cancel(tag);
        dismissListener = null;
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from super.show is swallowed, and shown is still set to true afterwards.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // ignore
        }
        shown = true;
    }

    /**
     * Window set-up before the content is inflated; by default setupWindow(). Dialogs may
     * override either name.
     */
    public void initWindow() {
        setupWindow();
    }

    public void setupWindow() {
        // FEATURE_NO_TITLE has to be requested before content is added, which is why initWindow
        // runs in onCreateView ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        if (getDialog().getWindow() != null) {
            // With a transparent window background, only the inflated layout's own background
            // shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // 按屏幕宽度比例设置对话框的宽度，并设置高度和位置
    public void updateLayout() {
        // Width is a fraction of screen width. With 1080 px and getWidthRatio() at 0.9, the dialog is
        // 972 px wide.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    (int) (dm.widthPixels * getWidthRatio()),
                    getWindowHeight()
            );
        }

        // The gravity from getGravity() only takes effect once the params are written back with
        // setAttributes.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = getGravity();
        // A negative value skips the assignment and keeps whatever dim the params already hold;
        // the default of -1 takes this path.
        if (getDimAmount() >= 0) {
            layoutParams.dimAmount = getDimAmount();
        }
        getDialog().getWindow().setAttributes(layoutParams);
    }

    protected int getWindowHeight() {
        // By default this keeps the window's current height, so updateLayout changes only the
        // width unless a subclass returns another value.
        return getDialog().getWindow().getAttributes().height;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reports the outcome back through onPermissionsGranted or
        // onPermissionsDenied on this object, both of which are empty here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleared before super.onDismiss, so isShown is already false when the listener runs.
        shown = false;
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss2();
        }
    }

    public boolean isShown() {
        return shown;
    }

    // 子类用于初始化 View
    public abstract void setupViews(View view, Bundle savedInstanceState);

    public abstract @LayoutRes
    int getLayoutId();

    // 默认点击对话框外部可以取消
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    protected float dialogWidthRatio() {
        return 0.9f;
    }

    /**
     * Width as a share of the screen width; by default dialogWidthRatio(). Dialogs override either name.
     */
    protected float getWidthRatio() {
        return dialogWidthRatio();
    }

    /**
     * Gravity of the dialog; by default dialogGravity(). Dialogs override either name.
     */
    protected int getGravity() {
        return dialogGravity();
    }

    /**
     * Dim of what lies behind the dialog, 0..1; a negative value keeps the theme's dim.
     */
    protected float getDimAmount() {
        return -1f;
    }

    // 默认对话框在屏幕的正中心
    protected int dialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    // 对话框消失监听器
    public interface DismissListener {

        void onDismiss2();
    }
}
