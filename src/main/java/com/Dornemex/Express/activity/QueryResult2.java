/*
 * Shows tracking-query results by hosting one QueryFragment2 in the content frame. Both onCreate
 * and onNewIntent hand their intent to handleIntent, which copies the extras into fields, then
 * into fresh fragment arguments, replacing any fragment already shown. The fields persist between
 * intents, so earlier values can carry into later fragments.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.fragment.query.QueryFragment2;
import com.Dornemex.Express.listener.ContentListener;

public class QueryResult2 extends BaseFragmentActivity implements ContentListener {
    private boolean fromNotification = false;
    private String number;
    private String companyNumber;
    private String remark;
    private String userId;

    public static final String queryFragmentTag        = "QueryFragment";
    public static final String billListFragmentTag     = "BillListFragment";
    public static final String addOtherActivityTag     = "AddOtherActivity";
    public static final String selectedIndexKey        = "SELECTED_INDEX";
    public static final String sortTypeKey             = "KEY_SORT_TYPE";

    private String comeFrom;
    public static final String mainActivityTag       = "MainActivity";
    /**
     * Stays -1, and sortType 0, until an intent from the bill list supplies them; later intents
     * from elsewhere leave those values in place.
     */
    private int selectedIndex  = -1;
    private int sortType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout_container);

        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // Any string extra missing from the intent comes back null and overwrites the earlier
            // value, and the notification flag falls back to false.
            fromNotification = intent.getBooleanExtra("notification", false);
            userId = intent.getStringExtra("userId");
            number = intent.getStringExtra("number");
            companyNumber = intent.getStringExtra("companyNumber");
            remark = intent.getStringExtra("remark");
            comeFrom = intent.getStringExtra("come_from");
            if(intent.hasExtra("come_from")) {
                comeFrom = intent.getStringExtra("come_from");
            }
              // The index and sort order are read only for the bill-list origin; for example,
              // come_from "BillListFragment" with SELECTED_INDEX 3 passes 3, while any other
              // origin passes the stored value.
              if (billListFragmentTag.equals(comeFrom)){
                selectedIndex = intent.getIntExtra(selectedIndexKey,selectedIndex);
                sortType = intent.getIntExtra(sortTypeKey,0);
            }
        }


        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        QueryFragment2 queryFragment2 = new QueryFragment2();
        Bundle bundle=new Bundle();
        bundle.putBoolean("notification", fromNotification);
        bundle.putString("number", number);
        bundle.putString("companyNumber", companyNumber);
        bundle.putString("remark", remark);
        bundle.putInt(selectedIndexKey,selectedIndex);
        bundle.putInt(sortTypeKey,sortType);
        bundle.putString("come_from",comeFrom);
        queryFragment2.setArguments(bundle);
        ft.replace(R.id.content_frame, queryFragment2);
        // Permits committing after state is saved, which can happen when onNewIntent arrives; this
        // replacement may then be lost on restore.
        ft.commitAllowingStateLoss();
    }
    @Override
    public void selectTab(int tab) {
        switchTab(tab);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so it is sent on every back press.
        sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));//同步订单列表
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
}
