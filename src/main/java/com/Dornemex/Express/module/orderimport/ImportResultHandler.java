/*
 * Turns the JSON answer of an order import into local bookkeeping and user feedback, taking every
 * dialog from the ImportDialogProvider given to the constructor. handleResult branches on the
 * string status. Status 200 imports the orders in the map object, 302 clears the stored
 * third-party login for the type and offers a retry, and 503 opens an error page. Any other
 * status, an empty object or null counts as a failure. Silent mode saves the last import time and
 * skips every dialog and page; a silent successful import instead posts a NoteBean, broadcasts
 * SYNC_BILL and syncs when logged in.
 */
package com.Dornemex.Express.module.orderimport;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.constants2.ThirdPartyLoginUtils;
import com.Dornemex.Express.model.NoteBean;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.module.web.cookie.CookieHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 导入结果处理器
 * 负责处理导入结果的统一逻辑
 */
public class ImportResultHandler implements ImportResultReceiver {
    
    private ImportDialogProvider provider;
    
    public ImportResultHandler(ImportDialogProvider provider) {
        this.provider = provider;
    }
    
    @Override
    public void handleResult(FragmentActivity activity, JSONObject result, boolean isSilence, 
                           String type, OrderImportBean bean) {
        // 保存最后一次的导入时间
        if (isSilence) {
            // Saved before the result is checked, so a silent run records its time even when it
            // fails or gets null.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong("last_import_taobao_time", System.currentTimeMillis()).apply();
        }

        if (result != null) {
            if (result.length() > 0) {
                // optString gives an empty string when status is missing, which falls through to
                // the failure branch.
                String status = result.optString("status");
                if ("200".equals(status)) {
                    // 导入成功
                    handleImportedOrders(activity, result, isSilence, type);
                } else if ("302".equals(status)) {
                    // The count is logged as 0 before the login data for this type is cleared; the
                    // retry dialog comes last and only when not silent.
                    resetImportCount(type, 0);
                    // 同步cookies
                    CookieHelper.syncCookies(activity, CookieHelper.orderUrls);
                    // 清除第三方登录用户名
                    SharedPreferences pref = activity.getSharedPreferences(type, Context.MODE_PRIVATE);
                    pref.edit().remove("third_party_username").apply();
                    ThirdPartyLoginUtils.removeDianShangParams(activity, type);
                    
                    showRetryDialog(activity, isSilence, type, bean);
                } else if ("503".equals(status)) {
                    // 显示错误页面
                    showErrorPage(activity, isSilence, type);
                } else {
                    resetImportCount(type, 0);
                    if (isSilence) {
                        return;
                    }
                    // 导入失败
                    provider.showImportProgress(activity, "");
                }
            } else {
                resetImportCount(type, 0);
                // 静默导入，未获取到数据时不再弹出导入失败提醒
                if (isSilence) {
                    return;
                }
                provider.showImportProgress(activity, "");
            }
        } else {
            resetImportCount(type, 0);
            // 静默导入，未获取到数据时不再弹出导入失败提醒
            if (isSilence) {
                return;
            }
            provider.showImportProgress(activity, "");
        }
    }
    
    /**
     * 处理导入的订单
     */
    public void handleImportedOrders(FragmentActivity activity, JSONObject result, 
                                   boolean isSilent, String _type) {
        // resetImportCount logs total every time, and updateImportCount adds a success event only
        // when total is positive. Example: total 5 and not silent logs both events, then shows the
        // result dialog with autoImport and isSync true, which stays open and syncs on its button.
        // Total 0 and not silent shows the no-new-orders dialog that closes itself after one
        // second.
        int total = OrderImporter.importOrders(result.optJSONObject("map"), _type);
        resetImportCount(_type, total);

        if (total > 0) {
            updateImportCount(_type, total);
            if (isSilent) {
                // 静默导入，同步上传数据并更新导入单量
                NoteBean noteBean = new NoteBean();
                noteBean.note = "" + total + "";
                EventBus.getDefault().post(noteBean);
                
                // 同步上传数据
                onImportFinished(activity);
            } else {
                provider.showImportResult(activity, true, true, "" + total + "");
            }
        } else {
            if (isSilent) {
                ToastUtil.show("没有新单可以导入");
            } else {
                provider.showImportResult(activity, false, false, "没有新单可以导入");
            }
        }
    }
    
    /**
     * 显示错误页面
     */
    public void showErrorPage(FragmentActivity activity, boolean isSilent, String _type) {
        if (isSilent) {
            return;
        }
        WebPageActivity.openUrl(activity, "http://import.example/pub/import/error.html?type=" + _type);
    }
    
    /**
     * 显示重试弹窗
     */
    public void showRetryDialog(FragmentActivity activity, boolean isSilent, String _type, 
                              OrderImportBean bean) {
        if (isSilent) {
            return;
        }
        // The bean is passed on so the dialog's button can open LoadDianShangActivity with it.
        provider.showImportSuccess(activity, "", bean);
    }
    
    /**
     * 获取导入依赖提供者
     */
    @Override
    public ImportDialogProvider getProvider() {
        return provider;
    }
    
    /**
     * 导入完成后的操作
     */
    private void onImportFinished(FragmentActivity activity) {
        // 发送广播
        activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
        
        // 已登录时同步数据
        if (!StringUtils.isNullOrEmpty(Account.getToken())) {
            SyncScheduler.startFavSync();
        }
    }
    
    /**
     * 导入成功后更新各种单量数据
     */
    public void updateImportCount(String type, int total) {
        // 统计导入成功
        ThirdPartyLoginUtils.logDianShangOkEvent(AppContext.getContext(), type, total);
    }
    
    /**
     * 记录导入单量
     */
    public void resetImportCount(String type, int total) {
        // Logs the plain import event with the given count; every non-200 path in handleResult
        // passes 0, and handleImportedOrders passes the imported total.
        ThirdPartyLoginUtils.logDianShangEvent(AppContext.getContext(), type, total);
    }
}
