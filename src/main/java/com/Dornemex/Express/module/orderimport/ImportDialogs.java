/*
 * Builds the order-import dialogs, all on TaobaoLoadDialog: a loading dialog for a platform type,
 * a failure dialog, a failure dialog whose button opens LoadDianShangActivity with the import
 * bean, and a result dialog. Except for createImportDialog, each method shows its dialog only
 * while the activity is not finishing. The result dialog writes its message into
 * GolbalCache.golbalCacheTitle and refreshes the cached bill list. It broadcasts SYNC_BILL on
 * button or close, and with autoImport false it closes itself after one second.
 */
package com.Dornemex.Express.module.orderimport;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.module.home.NewAddActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.text.StringUtils;

/**
 * 导入相关弹窗
 */
public class ImportDialogs implements ImportDialogProvider {

    /**
     * Returns the dialog without showing it, so the caller decides when to show and dismiss it;
     * the logo URL is the UrlConstant.ORDER_IMPROT_LOGO pattern with _type substituted through
     * String.format.
     */
    @Override
    public TaobaoLoadDialog createImportDialog(FragmentActivity activity, String _type) {
            TaobaoLoadDialog dialog = new TaobaoLoadDialog(activity);
            // 隐藏按钮
            dialog.setButtonText(null);
            dialog.setState(52);
            dialog.setTitle("");
            dialog.setImageUrl(String.format(UrlConstant.ORDER_IMPROT_LOGO, _type));
            dialog.setTip("");
            dialog.setListener(new TaobaoLoadDialog.DialogActionListener() {
                @Override
                public void onButtonClick(int state) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void onCloseClick(int state) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            });
            return dialog;
    }

    /**
     * 展示导入失败弹窗
     * */
    @Override
    public void showImportProgress(FragmentActivity activity, String msg) {
        TaobaoLoadDialog dialog = new TaobaoLoadDialog(activity);
        dialog.setTip(msg);
        dialog.setTitle("");
        dialog.setImageResId(R.drawable.ico_dianshag_import_fail);
        dialog.setButtonText("");
        dialog.setState(55);
        dialog.setListener(new TaobaoLoadDialog.DialogActionListener() {
            @Override
            public void onButtonClick(int state) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onCloseClick(int state) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });

        // A dialog shown on a finishing activity has no valid window to attach to, so in that case
        // the dialog is built but never shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 展示导入失败弹窗，点击按钮打开电商导入页面
     * */
    @Override
    public void showImportSuccess(FragmentActivity activity, String msg,OrderImportBean bean) {
        TaobaoLoadDialog dialog = new TaobaoLoadDialog(activity);
        dialog.setTip(msg);
        dialog.setTitle("");
        dialog.setImageResId(R.drawable.ico_dianshag_import_fail);
        dialog.setButtonText("");
        dialog.setState(55);
        dialog.setListener(new TaobaoLoadDialog.DialogActionListener() {
            @Override
            public void onButtonClick(int state) {
                if (dialog.isShowing())
                    dialog.dismiss();
                // Dismisses first, then opens LoadDianShangActivity with the bean passed into this
                // method; the close action only dismisses.
                LoadDianShangActivity.start(activity,false,null,bean);

            }

            @Override
            public void onCloseClick(int state) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 展示导入结果
     * */
    @Override
    public void showImportResult(FragmentActivity activity,boolean autoImport,boolean isSync,String msg) {
        final TaobaoLoadDialog dialog = new TaobaoLoadDialog(activity);
        dialog.setTip(msg);
        dialog.setTitle("");
        dialog.setImageResId(R.drawable.ico_dianshag_import_success);
        dialog.setState(53);
        // Stored before the finishing check, so the message reaches the global cache even when
        // nothing is displayed.
        GolbalCache.golbalCacheTitle = msg;
        if (autoImport) {
            dialog.setButtonText("");
        }else{
            dialog.setButtonText("");
        }
        dialog.setListener(new TaobaoLoadDialog.DialogActionListener() {
            @Override
            public void onButtonClick(int state) {
                if (dialog.isShowing())
                    dialog.dismiss();

                // The button opens NewAddActivity and broadcasts SYNC_BILL, while close only
                // broadcasts; the background sync also needs isSync and a non-empty account token,
                // and ImportResultHandler passes isSync true only when orders were imported.
                if (activity != null && !activity.isFinishing()) {
                    activity.startActivity(new Intent(activity,NewAddActivity.class));
                    activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));

                    if (isSync && !StringUtils.isNullOrEmpty(Account.getToken())) {
                        // 导入完成自动同步数据
                        SyncScheduler.startFavSync();
                    }
                }
            }

            @Override
            public void onCloseClick(int state) {
                if (dialog.isShowing())
                    dialog.dismiss();

                if (activity != null && !activity.isFinishing()) {
                    activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                }
            }
        });
        // 缓存数据
        RefreshImportData.refreshImportDataList(GolbalCache.golbalCacheBillList);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        // The delayed dismiss is posted on the dialog's decor view after show(), so the one second
        // counts from when the window exists, and the isShowing check skips it if the user already
        // closed the dialog. Example: ImportResultHandler passes autoImport false for zero
        // imported orders, so the no-new-orders message closes after 1000 ms.
        if(!autoImport){
            // 1秒后自动关闭
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Window window = dialog.getWindow();
                    final View decorView = window.getDecorView();
                    decorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }, 1000);
                }
            });
        }
    }
}
