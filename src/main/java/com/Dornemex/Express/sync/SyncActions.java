/*
 * Holds two intent action strings, one for bill sync and one for favourite company sync.
 */
package com.Dornemex.Express.sync;

public class SyncActions {
    public static final String syncBillAction = "android.intent.action.SYNC_BILL";
    /**
     * 同步常用快递公司
     */
    public static final String syncFavCompanyAction = "android.intent.action.SYNC_FAVCOMPANY";
}
