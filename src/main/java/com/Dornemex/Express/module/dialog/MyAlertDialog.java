/*
 * Builds dialogs for the app: a 130dp square, transparent loading dialog with a circular animation
 * and a message, and a network-error alert that offers the system settings. The getLoadingDialog
 * overloads fill in a default message and forward to getCircleLoadingDialog, which returns the
 * dialog already showing. getCircleLoadingDialogNoShow builds the same dialog but returns it
 * hidden for the caller to show later. In both loading variants the animation starts on creation
 * and is released through detachView when the dialog is dismissed.
 */
package com.Dornemex.Express.module.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.express.CircleLoadingView;

/**
 * 组件框
 */
public class MyAlertDialog {
    
    /**
     * 加载提示框
     */
    public static AlertDialog getLoadingDialog(Context ctx, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // Default text used when the caller supplies none.
        String message = "加载中";
        return getLoadingDialog(ctx, message, cancelable, listener);
    }
    
    /**
     * 加载提示框
     */
    public static AlertDialog getLoadingDialog(Context ctx, String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // Always forwards to the circle style, so both getLoadingDialog overloads return a dialog
        // that is already on screen.
        return getCircleLoadingDialog(ctx, message, cancelable, listener);
    }
    
    /**
     * 加载提示框
     */
    public static AlertDialog getCircleLoadingDialog(Context ctx, String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        View loadingView = LayoutInflater.from(ctx).inflate(R.layout.layout_circle_loading, null);
        // The view and the window below are both set to 130dp, so the content fills the window
        // exactly.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtils.dp2px(130), DensityUtils.dp2px(130));
        loadingView.setLayoutParams(params);
        
        AlertDialog loadingDialog = new AlertDialog.Builder(ctx, R.style.CirCleLoading)
        .setView(loadingView)
        .create();
        // The window is sized and made transparent after show(), so the 130dp square and clear
        // background apply to the window now on screen.
        loadingDialog.show();
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.width = DensityUtils.dp2px(130);
        layoutParams.height = DensityUtils.dp2px(130);
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        final CircleLoadingView pbLoading = loadingView.findViewById(R.id.pb_loading);
        // The animation starts right away and is released only by the dismiss listener below.
        pbLoading.startAnimation();
        TextView tvMessage = loadingView.findViewById(R.id.tv_loading_message);
        tvMessage.setText(message);
        
        loadingDialog.setCancelable(cancelable);
        // A null listener leaves the cancel listener unset; cancelable still decides whether the
        // back key can cancel.
        if (listener != null) {
            loadingDialog.setOnCancelListener(listener);
        }
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Releases the loading view whenever the dialog goes away, whether by cancel or by
                // dismiss.
                pbLoading.detachView();
            }
        });
        
        return loadingDialog;
    }

    /**
     * 加载提示框
     */
    public static AlertDialog getCircleLoadingDialogNoShow(Context ctx, String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        View loadingView = LayoutInflater.from(ctx).inflate(R.layout.layout_circle_loading, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtils.dp2px(130), DensityUtils.dp2px(130));
        loadingView.setLayoutParams(params);

        AlertDialog loadingDialog = new AlertDialog.Builder(ctx, R.style.CirCleLoading)
                .setView(loadingView)
                .create();
        // Showing once creates the window, so its size and background can be set before the dialog
        // is handed back.
        loadingDialog.show();
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.width = DensityUtils.dp2px(130);
        layoutParams.height = DensityUtils.dp2px(130);
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Hidden again before the dismiss listener is installed, so this first dismiss does not
        // call detachView; the caller must call show() on the returned dialog.
        loadingDialog.dismiss();

        final CircleLoadingView pbLoading = loadingView.findViewById(R.id.pb_loading);
        // The animation is started now even though the dialog is hidden, and it is released only
        // by the dismiss listener.
        pbLoading.startAnimation();
        TextView tvMessage = loadingView.findViewById(R.id.tv_loading_message);
        tvMessage.setText(message);

        loadingDialog.setCancelable(cancelable);
        if (listener != null) {
            loadingDialog.setOnCancelListener(listener);
        }
        // Same cleanup as the showing variant, written as a lambda.
        loadingDialog.setOnDismissListener(dialog -> pbLoading.detachView());

        return loadingDialog;
    }

    /**
     * 提示 网络异常
     */
    public static void showErrorNetwork(final Context ctx) {
    
        // 当前 网络不可用，是否打开网络设置
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_no_network)
                .setIcon(R.drawable.ic_launcher)
    
                .setPositiveButton(R.string.btn_setting_network,
                        new DialogInterface.OnClickListener() {
                    
                            // Opens the general system settings screen, using ctx to start the
                            // activity.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 进入系统设置界面
                                ctx.startActivity(new Intent(
                                        Settings.ACTION_SETTINGS));
                            }
                        })
    
                .setNegativeButton(R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                    
                            // The handler is empty; the alert's default button behaviour closes
                            // it.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 取消，不做处理
                            }
                        })
    
                .create().show();
    }
}
