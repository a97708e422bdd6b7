package com.Dornemex.Express.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.ExpressApplication;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalravex.httplib.utils.RxHttpManager;

/**
 * @description 底部弹出对话框基类
 * The layout comes from getLayoutId() (or getLayoutRes()); the views are set up in initView
 * (subclasses may name it initViewAndData, setupViews or initViews). On every start the sheet is
 * given getWindowHeight() (by default getDialogHeight()) and opened fully. Requests are registered under requestTag (httpTag,
 * pageTag, className and tag hold the same value) and cancelled when the view goes away.
 */
public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment {
    protected String simpleName = getClass().getSimpleName();
    protected String className = getClass().getName();
    protected String requestTag = className;
    protected String httpTag = className;
    protected String pageTag = className;
    protected String tag = className;

    protected FragmentActivity activity;
    protected FragmentActivity mActivity;
    protected FragmentActivity hostActivity;
    protected Context context;
    protected Context mContext;
    protected Context hostContext;

    private boolean shown;
    private Runnable dismissListener;

    /**
     * True from show() until the dialog is dismissed.
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * Runs once each time the dialog is dismissed.
     */
    public void setDismissListener(Runnable listener) {
        dismissListener = listener;
    }

    @LayoutRes
    public int getLayoutId() {
        return getLayoutRes();
    }

    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    public void initView(View rootView, Bundle savedInstanceState) {
        initViewAndData(rootView, savedInstanceState);
    }

    public void initViewAndData(View rootView, Bundle savedInstanceState) {
        setupViews(rootView, savedInstanceState);
    }

    public void setupViews(View rootView, Bundle savedInstanceState) {
        initViews(rootView, savedInstanceState);
    }

    public void initViews(View rootView, Bundle savedInstanceState) {
    }

    /**
     * Height of the sheet in px; WRAP_CONTENT keeps the layout's own height.
     */
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Height given to the sheet; by default getDialogHeight().
     */
    protected int getWindowHeight() {
        return getDialogHeight();
    }

    /**
     * Width of the dialog as a share of the screen width.
     */
    protected float getWidthRatio() {
        return 1f;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Collapsed height in px; 0 or less opens the sheet at its full height.
     */
    protected int getPeekHeight() {
        return 0;
    }

    protected boolean isDraggable() {
        return true;
    }

    /**
     * Whether dragging the sheet down may close it.
     */
    protected boolean canDragDismiss() {
        return isDraggable();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, otherwise the cast throws ClassCastException.
        activity = (FragmentActivity) context;
        mActivity = activity;
        hostActivity = activity;
        this.context = context;
        mContext = context;
        hostContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        onStart2();
        applyWindowLayout();
    }

    /**
     * Window set-up on every start, before the layout is applied (e.g. window animations).
     */
    public void onStart2() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }
    }

    /**
     * Applies the dialog's size and position; by default updateDialogLayout().
     */
    public void applyWindowLayout() {
        updateDialogLayout();
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Dim of what lies behind the dialog, 0..1; a negative value keeps the theme's dim.
     */
    protected float getDimAmount() {
        return -1f;
    }

    /**
     * Applies getWidthRatio and getGravity to the window and getWindowHeight to the sheet that
     * holds the layout, and opens it fully. The sheet background is cleared, so only the layout's
     * own background (e.g. rounded corners) shows.
     */
    protected void updateDialogLayout() {
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            window.setLayout((int) (metrics.widthPixels * getWidthRatio()), ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(getGravity());
            if (getDimAmount() >= 0) {
                window.setDimAmount(getDimAmount());
            }
        }
        View root = getView();
        if (root == null || !(root.getParent() instanceof View)) {
            return;
        }
        View sheet = (View) root.getParent();
        sheet.setBackground(new ColorDrawable(0));
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        if (params != null) {
            params.height = getWindowHeight();
            sheet.setLayoutParams(params);
        }
        try {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            int peekHeight = getPeekHeight();
            if (peekHeight > 0) {
                behavior.setPeekHeight(peekHeight);
            } else {
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            behavior.setHideable(canDragDismiss());
            behavior.setDraggable(canDragDismiss());
        } catch (IllegalArgumentException e) {
            // The parent is not a bottom sheet (e.g. the dialog was replaced); keep the layout.
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A dialog shown after the host saved its state would throw; it is dropped instead.
        if (manager.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
        shown = true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    @Override
    public void onDestroyView() {
        // Rx requests and Volley requests both use the page's tag.
        RxHttpManager.getInstance().cancel(requestTag);
        ExpressApplication.getInstance().cancelPendingRequests(requestTag);
        super.onDestroyView();
    }
}
