package com.Dornemex.Express.module.orderimport;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;

/**
 * The dialogs an e-shop order import shows (ImportResultHandler asks for them): the loading
 * dialog of a platform, progress, success (with the account to log in again) and the result.
 */
public interface ImportDialogProvider {

    TaobaoLoadDialog createImportDialog(FragmentActivity activity, String type);

    void showImportProgress(FragmentActivity activity, String msg);

    void showImportSuccess(FragmentActivity activity, String msg, OrderImportBean bean);

    void showImportResult(FragmentActivity activity, boolean autoImport, boolean isSync, String msg);
}
