/*
 * Creates a small square loading dialog with a spinning view and an optional message, and a
 * network-error alert that links to the system settings. Every create overload funnels into
 * buildLoadingDialog. That method shows the dialog before returning it, so callers keep the
 * returned AlertDialog to dismiss it rather than to show it. Dismissal calls the loading view's
 * detachView.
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

public class LoadingDialogHelper {

    /**
     * 显示加载Dialog
     */
    public static AlertDialog createLoadingDialog(
            Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        // Forwards with an empty message. The create and createDialog methods below are aliases of
        // this one.
        return createLoadingDialog(context, "", cancelable, cancelListener);
    }

    public static AlertDialog create(Context context, boolean cancelable,
                                     DialogInterface.OnCancelListener cancelListener) {
        return createLoadingDialog(context, cancelable, cancelListener);
    }

    public static AlertDialog createDialog(Context context, boolean cancelable,
                                           DialogInterface.OnCancelListener cancelListener) {
        return createLoadingDialog(context, cancelable, cancelListener);
    }

    public static AlertDialog createLoadingDialog(Context context, String msg, boolean cancelable,
                                                  DialogInterface.OnCancelListener cancelListener) {
        return buildLoadingDialog(context, msg, cancelable, cancelListener);
    }

    /**
     * 创建并显示加载Dialog
     */
    public static AlertDialog buildLoadingDialog(Context context, String msg,
                                                 boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_loading, null);
        // The layout root is sized to a 130 dp square, and the window below gets the same size.
        view.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(130.0F), DensityUtils.dpToPx(130.0F)));
        // 创建自定义样式dialog
        AlertDialog loadingDialog = new AlertDialog.Builder(context, R.style.CirCleLoading).setView(view).create();
        // The dialog is shown here, before the window size and background are set, so those
        // settings apply to the window that is already up.
        loadingDialog.show();
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.width = DensityUtils.dpToPx(130.0F);
        params.height = DensityUtils.dpToPx(130.0F);
        loadingDialog.getWindow().setAttributes(params);
        // The transparent window background leaves only the layout's own drawing visible.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        CircleLoadingView loadingView = (CircleLoadingView) view.findViewById(R.id.pb_loading);
        loadingView.startAnimation();
        TextView tipTextView = (TextView) view.findViewById(R.id.tv_loading_message);// 提示文字
        tipTextView.setText(msg);// 设置加载信息
        // cancelable governs the back key, and cancelListener is attached only when one is given.
        loadingDialog.setCancelable(cancelable);// 是否可以按“返回键”消失
        if (null != cancelListener) {
            loadingDialog.setOnCancelListener(cancelListener);
        }
        // This runs on any dismissal, whether the dialog was cancelled or dismissed in code.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadingView.detachView();
            }
        });
        return loadingDialog;
    }

    /**
     * Shows the alert at once. The positive button opens the system settings screen, and the
     * negative button runs nothing beyond the alert's own close on click.
     */
    public static void showNetworkErrorDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_no_network)
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton(R.string.btn_setting_network, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //start setting
                        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

}
