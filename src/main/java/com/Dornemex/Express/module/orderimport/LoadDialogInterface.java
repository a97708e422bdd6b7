package com.Dornemex.Express.module.orderimport;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;

/**
 * The dialogs of the import screens (LoadingDialogManager): the loading dialog with the
 * platform's logo, account expired (log in again), failure and success.
 */
public interface LoadDialogInterface {

    TaoBaoDialog getLoadingDialog(FragmentActivity activity, String circleLogo);

    void showAccountExpireDialog(FragmentActivity activity, String desc, OrderImportBean bean);

    void showFailDialog(FragmentActivity activity, String desc);

    void showSuccessDialog(FragmentActivity activity, boolean showDetail, boolean isParseGolbalCacheError, String failTips);
}
