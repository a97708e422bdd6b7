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

import com.eltara.utils.log.LogUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description 对话框基类
 */
public abstract class BaseDialogFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {
    protected String simpleName = getClass().getSimpleName();
    protected String className  = getClass().getName();
    protected Context appContext;
    protected FragmentActivity activity;
    /**
     * The same host and context, and the dialog's request tag (requests registered under it are
     * cancelled when the view goes away), under the names the dialogs use.
     */
    protected FragmentActivity hostActivity;
    protected FragmentActivity mParent;
    protected Context context;
    protected Context mContext;
    protected String requestTag = className;
    protected String httpTag = className;
    protected String pageTag = className;

    protected boolean            shown;
    public  boolean              isShown() { return shown;}
    DismissListener              dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Sets up the views of the inflated layout. Dialogs name this hook initView, initViewAndData,
     * setupViews, initViews, bindView or initDialogView; each default hands on to the next name.
     */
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
        bindView(rootView, savedInstanceState);
    }

    public void bindView(View rootView, Bundle savedInstanceState) {
        initDialogView(rootView, savedInstanceState);
    }

    public void initDialogView(View rootView, Bundle savedInstanceState) {
    }

    /**
     * The dialog's layout; dialogs give it as getLayoutId or getLayoutRes.
     */
    @LayoutRes
    public int getLayoutId() {
        return getLayoutRes();
    }

    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    /**
     * 在 initView 之前进行的矫正工作
     */
    public void setupDialogWindow() {
        //初始化一下 对话框
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            if (getDialog().getWindow() != null) {
                // Transparent window background, so only the layout's own background shows.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }


    /**
     * 更新布局
     */
    public void updateDialogLayout() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        //noinspection deprecation
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        //noinspection deprecation
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Width comes from getDialogWidth: by default the screen width times getWidthRatio,
            // for example 1080 px * 0.9 = 972 px.
            // Height comes from getDialogHeight, which subclasses may override.
            getDialog().getWindow().setLayout(getDialogWidth(), getDialogHeight());
        }

        //重新设置一下布局参数
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = getGravity();
        if (getDimAmount() >= 0) {
            attributes.dimAmount = getDimAmount();
        }
        getDialog().getWindow().setAttributes(attributes);
    }

    /**
     * Window set-up before the content is inflated; by default setupDialogWindow(). Dialogs may
     * override either name.
     */
    public void initWindow() {
        setupDialogWindow();
    }

    /**
     * Window layout applied on every start; by default setDialogWidthAndHeight(), then
     * updateDialogLayout(). Dialogs may override any of these names.
     */
    public void setupWindow() {
        setDialogWidthAndHeight();
    }

    public void setDialogWidthAndHeight() {
        updateDialogLayout();
    }

    /**
     * Dim of what lies behind the dialog, 0..1; a negative value keeps the theme's dim.
     */
    protected float getDimAmount() {
        return -1f;
    }

    /**
     * 获取宽度占屏幕宽度的比例
     */
    protected float getWidthRatio() {
        return 0.9f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * By default the current window height is kept, or 0 when there is no dialog window.
     */
    protected int getDialogHeight() {
        return getWindowHeight();
    }

    protected int getWindowHeight() {
        return getHeight();
    }

    protected int getHeight() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            return getDialog().getWindow().getAttributes().height;
        }
        return 0;
    }

    /**
     * Width in px: by default the screen width times getWidthRatio.
     */
    protected int getDialogWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * getWidthRatio());
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, otherwise the cast throws ClassCastException.
        activity = (FragmentActivity) context;
        hostActivity = activity;
        mParent = activity;
        this.context = context;
        mContext = context;
        appContext = ExpressApplication.getAppContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before content is added to the window, so the window is
        // set up before inflating.
        initWindow();
        View inflate = inflater.inflate(getLayoutId(), container, false);
        initView(inflate, savedInstanceState);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests registered under this class's full name.
        RxHttpManager.getInstance().cancel(className);
        ExpressApplication.getInstance().cancelPendingRequests(className);
        // After the view is destroyed, later dismisses no longer reach the listener.
        dismissListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // shown is cleared before the listener runs, so the listener sees false.
        shown = false;
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then invokes the PermissionCallbacks
        // methods below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout is reapplied on every start, once the dialog window exists.
        setupWindow();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            LogUtils.d("show: " + e.getMessage());
        }
        // Exceptions from show are logged and swallowed. shown is set after the try whether or not
        // show threw.
        shown = true;
    }
}
