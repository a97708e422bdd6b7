/*
 * Builds and shows the TaoBaoDialog variants used during order import: an in-progress dialog,
 * account-expired and failure dialogs, and a success dialog. Each method sets the dialog's fields
 * through setters before it is shown, because TaoBaoDialog applies those fields to its views when
 * it builds them in onCreate. Button taps come back through TaoBaoDialog.CallBack. Each handler
 * first dismisses the dialog, and some variants then open another screen or send the SYNC_BILL
 * broadcast. The success path also writes GolbalCache.golbalCacheTitle and starts a background
 * refresh of the bills held in GolbalCache.golbalCacheBillList.
 */
package com.Dornemex.Express.module.orderimport;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.module.home.NewAddActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.sync.SyncManager;
import com.eltara.utils.string.StringUtils;

/**
 * Description : 加载弹窗管理
 */
public class LoadingDialogManager implements LoadDialogInterface {
    @Override
    public TaoBaoDialog getLoadingDialog(FragmentActivity activity, String circle_logo) {
        // This method returns the dialog without showing it, so the caller controls show and
        // dismiss. Null button text together with state 52 keeps the action button hidden, so sure
        // cannot be triggered from the button.
        TaoBaoDialog loadingDialog = new TaoBaoDialog(activity);
        loadingDialog.setLoadBtnText(null);
        loadingDialog.setLoadingState(52);
        loadingDialog.setLoadStateTips("正在导入中...");
        // ORDER_IMPROT_LOGO is a format string filled with circle_logo. TaoBaoDialog loads the
        // result only if StringUtils.isURL accepts it. Otherwise it falls back to mLoadImg, which
        // is never set here, so no image is applied.
        loadingDialog.setLogoUrl(String.format(UrlConstant.ORDER_IMPROT_LOGO, circle_logo));
        loadingDialog.setLoadResult("");
        // Both buttons only dismiss. The isShowing check skips dismiss when the dialog is already
        // closed.
        loadingDialog.setCallBack(new TaoBaoDialog.CallBack() {
            @Override
            public void sure(int state) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void close(int state) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        return loadingDialog;

    }

    @Override
    public void showAccountExpireDialog(final FragmentActivity activity, String desc, OrderImportBean mClickBean) {
        // Despite the variable name, this is a failure-style dialog: it uses the fail icon, and
        // state 55 turns desc red. Confirm reopens LoadDianShangActivity for mClickBean, while
        // close only dismisses.
        final TaoBaoDialog successDialog = new TaoBaoDialog(activity);
        successDialog.setLoadResult(desc);
        successDialog.setLoadStateTips("");
        successDialog.setLoadImg(R.drawable.ico_dianshag_import_fail);
        successDialog.setLoadBtnText("确认");
        successDialog.setLoadingState(55);
        successDialog.setCallBack(new TaoBaoDialog.CallBack() {
            @Override
            public void sure(int state) {
                if (successDialog.isShowing()) {
                    successDialog.dismiss();
                }
                LoadDianShangActivity.start(activity, false, null, mClickBean);
            }

            @Override
            public void close(int state) {
                if (successDialog.isShowing()) {
                    successDialog.dismiss();
                }
            }
        });
        // Showing a dialog on a finishing activity can fail with a bad window token, so show is
        // skipped in that case.
        if (!activity.isFinishing()) {
            successDialog.show();
        }
    }

    @Override
    public void showFailDialog(FragmentActivity activity, String desc) {
        // This dialog looks the same as the account-expired one, but both of its buttons only
        // dismiss.
        final TaoBaoDialog successDialog = new TaoBaoDialog(activity);
        successDialog.setLoadResult(desc);
        successDialog.setLoadStateTips("");
        successDialog.setLoadImg(R.drawable.ico_dianshag_import_fail);
        successDialog.setLoadBtnText("确定");
        successDialog.setLoadingState(55);
        successDialog.setCallBack(new TaoBaoDialog.CallBack() {
            @Override
            public void sure(int state) {
                if (successDialog.isShowing()) {
                    successDialog.dismiss();
                }
            }

            @Override
            public void close(int state) {
                if (successDialog.isShowing()) {
                    successDialog.dismiss();
                }
            }
        });
        if (!activity.isFinishing()) {
            successDialog.show();
        }
    }

    @Override
    public void showSuccessDialog(FragmentActivity activity, boolean showDetail, boolean isParseGolbalCacheError, String failTips) {
        // State 53 is neither a red-text case nor the hidden-button case in TaoBaoDialog. So
        // failTips keeps its default colour, and the button appears only when showDetail sets a
        // label.
        final TaoBaoDialog successDialog = new TaoBaoDialog(activity);
        successDialog.setLoadResult(failTips);
        successDialog.setLoadStateTips("导入成功");
        successDialog.setLoadImg(R.drawable.ico_dianshag_import_success);
        successDialog.setLoadingState(53);
        // failTips is also copied into the static GolbalCache.golbalCacheTitle, which outlives
        // this dialog.
        GolbalCache.golbalCacheTitle = failTips;
        if (showDetail) {
            successDialog.setLoadBtnText("查看详情");
        } else {
            // Empty button text makes TaoBaoDialog hide the button. This dialog then closes
            // through the close icon or the one-second auto-dismiss below.
            successDialog.setLoadBtnText("");
        }
        successDialog.setCallBack(new TaoBaoDialog.CallBack() {
            @Override
            public void sure(int state) {
                if (successDialog.isShowing()) {
                    successDialog.dismiss();
                }
                // The check after dismiss keeps startActivity and sendBroadcast from running on a
                // finishing activity.
                if (activity == null || activity.isFinishing()) return;
                activity.startActivity(new Intent(activity, NewAddActivity.class));
                activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                // The extra express sync runs only when the caller reported a global-cache parse
                // error and a login token is present.
                if (isParseGolbalCacheError && !StringUtils.isEmpty(Account.getToken())) {
                    SyncManager.notifySyncExpress();
                }
            }

            @Override
            public void close(int state) {
                if (successDialog.isShowing()) {
                    successDialog.dismiss();
                }
                if (activity == null || activity.isFinishing()) return;
                activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
            }
        });
        // Starts the per-bill refresh before the dialog is shown. That refresh sends its own
        // SYNC_BILL once its counter reaches zero, whichever button the user presses.
        RefreshImportData.refreshImportDataList(GolbalCache.golbalCacheBillList);
        if (!activity.isFinishing()) {
            successDialog.show();
        }
        // With no detail button, the dialog closes itself after 1000 ms. postDelayed on the decor
        // view runs on the UI thread, and the isShowing check covers a dialog the user has already
        // closed.
        if (!showDetail) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    successDialog.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (successDialog.isShowing()) {
                                successDialog.dismiss();
                            }
                        }
                    }, 1000);
                }
            });
        }
    }

}
