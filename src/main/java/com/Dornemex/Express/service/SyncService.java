/*
 * Runs one of four sync jobs on the IntentService worker thread, picked by the intent's action.
 * After courier, favourite-company or order sync returns, it broadcasts an intent with that same
 * action so listeners know the data was refreshed. Bill sync sends no broadcast, and a null intent
 * or any other action does nothing.
 */
package com.Dornemex.Express.service;

import android.app.IntentService;
import android.content.Intent;

import com.Dornemex.Express.sync.CourierSync;
import com.Dornemex.Express.sync.FavCompanySync;
import com.Dornemex.Express.sync.OrderSync;
import com.Dornemex.Express.sync.express.SyncBill;

public class SyncService extends IntentService {
    public static final String TAG = "SyncService";

    // 同步订单信息
    public static final String ACTION_SYNC_ORDER = "android.intent.action.SYNC_ORDER";

    // 同步账单信息
    public static final String ACTION_SYNC_BILL = "android.intent.action.SYNC_BILL";

    // 同步快递员信息
    public static final String ACTION_SYNC_COURIER = "android.intent.action.SYNC_COURIER";

    // 同步常用快递公司信息
    public static final String ACTION_SYNC_FAVCOMPANY = "android.intent.action.SYNC_FAVCOMPANY";

    public SyncService() {
        super("SyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Guards the getAction calls below against a null intent.
        if (intent == null) return;
        if (ACTION_SYNC_BILL.equals(intent.getAction())) { // 同步账单信息
            SyncBill.syncBills();
        } else if (ACTION_SYNC_COURIER.equals(intent.getAction())) {// 同步快递员信息
            CourierSync.sync();
            sendBroadcast(new Intent(ACTION_SYNC_COURIER));
        } else if (ACTION_SYNC_FAVCOMPANY.equals(intent.getAction())) {//同步常用快递公司信息
            // The isUpload extra is passed through when present; when it is missing, the sync runs
            // with true.
            FavCompanySync.sync(intent.hasExtra("isUpload")
                    ?
                    intent.getBooleanExtra("isUpload", true)
                    :
                    true);
            sendBroadcast(new Intent(ACTION_SYNC_FAVCOMPANY));
        } else if (ACTION_SYNC_ORDER.equals(intent.getAction())) {// 同步订单信息
            OrderSync.sync();
            sendBroadcast(new Intent(ACTION_SYNC_ORDER));
        }
    }
}
