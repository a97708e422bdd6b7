/*
 * Shows express bills built from clipboard entries passed in the "dataList" extra, lets the user
 * pick a company per row, and saves all rows on confirm. initData builds the bills list and
 * adapter, and initViews then attaches that adapter to the list view. onNewIntent rebuilds the
 * list in the same way when the activity is reused. Tapping a row stores its index in
 * selectedPosition and opens the company picker with request code 1. onActivityResult writes the
 * chosen company into that row. The OK button saves every bill through BillDao and starts
 * SyncService only when a token is present.
 */
package com.Dornemex.Express.module.clipboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.ClipBoardResultAdapter;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.database.DatabaseHelper;
import com.Dornemex.Express.database.dao.BillDao;
import com.Dornemex.Express.database.dao.CompanyDao;
import com.Dornemex.Express.database.entity.Company;
import com.Dornemex.Express.database.entity.ExpressBill;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.ClipBoarData;
import com.Dornemex.Express.pojo.SerializableMap;
import com.Dornemex.Express.service.SyncService;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ClipBoardMonitorResultActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to the adapter at construction and edited in place; each edit is followed by
     * notifyDataSetChanged or setData so the list view redraws.
     */
    private List<ExpressBill> bills;

    private ClipBoardResultAdapter adapter;// 剪贴板监听适配器

    private ListView listView;

    private TextView cancelButton;
    private TextView okButton;

    private DatabaseHelper dbHelper;

    /**
     * -1 means no row has been tapped yet. Set on item click and read when the picker returns, so
     * the company goes to the row that was tapped.
     */
    private int selectedPosition = -1;// 换公司的index


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_montior_result1);
        setStatusBarColor(getResources().getColor(R.color.transparent));
        // Must run before initViews, because initViews hands the adapter created here to the
        // ListView.
        initData();
        initViews();
        bindListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null or empty list in the new intent leaves the current bills untouched; otherwise
        // they are replaced entirely.
        if (null != intent && intent.hasExtra("dataList")) {
            SerializableMap serializableMap = (SerializableMap) intent
                    .getSerializableExtra("dataList");
            List<ClipBoarData> clipBoardList = serializableMap.getList();
            if (null != clipBoardList && clipBoardList.size() > 0) {
                bills.clear();
                for (ClipBoarData clipBoarData : clipBoardList) {
                    String logisticCode = clipBoarData.getComCode();
                    String number = clipBoarData.getExpNumber();
                    // An empty company code becomes null for both the code and the company lookup.
                    // For example, an entry with comCode "" and number "123" gives a bill with
                    // number "123" and no company. User id, user name and creation time come from
                    // the current account and clock.
                    ExpressBill expressBillEntity = new ExpressBill(
                            TextUtils.isEmpty(logisticCode) ? null : logisticCode, number, null,
                            null, Account.getUserId(), Account.getUserName(), System.currentTimeMillis(),
                            TextUtils.isEmpty(logisticCode) ? null : CompanyDao.findByNumber(dbHelper,
                                    logisticCode));
                    // Each bill built from the clipboard starts out marked as read.
                    expressBillEntity.setRead(true);
                    bills.add(expressBillEntity);

                }
                if (adapter != null) {
                    adapter.setData(bills);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets a fade-out exit transition.
        overridePendingTransition(0, R.anim.fragment_fade_out);
    }

    private void bindListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Request code 1 is the one onActivityResult checks before applying the picked
                // company.
                selectedPosition = position;
                Intent it = new Intent(ClipBoardMonitorResultActivity1.this,
                        ExpressCompanyListActivity.class);
                it.putExtra("choose", true);
                it.putExtra("fav_setting", false);
                it.putExtra("show_fav", true);
                startActivityForResult(it, 1);
            }
        });
    }

    private void initData() {
        dbHelper = DatabaseHelper.getInstance(AppContext.getContext());
        bills = new ArrayList<>();
        adapter = new ClipBoardResultAdapter(getApplicationContext(), bills);
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra("dataList")) {
            SerializableMap serializableMap = (SerializableMap) intent
                    .getSerializableExtra("dataList");
            List<ClipBoarData> clipBoardList = serializableMap.getList();
            if (null != clipBoardList && clipBoardList.size() > 0) {
                bills.clear();
                for (ClipBoarData clipBoarData : clipBoardList) {
                    String logisticCode = clipBoarData.getComCode();
                    String number = clipBoarData.getExpNumber();
                    ExpressBill expressBillEntity = new ExpressBill(
                            TextUtils.isEmpty(logisticCode) ? null : logisticCode, number, null,
                            null, Account.getUserId(), Account.getUserName(), System.currentTimeMillis(),
                            TextUtils.isEmpty(logisticCode) ? null : CompanyDao.findByNumber(dbHelper,
                                    logisticCode));
                    expressBillEntity.setRead(true);
                    bills.add(expressBillEntity);

                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_montior_result);
        listView.setAdapter(adapter);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        okButton = (TextView) findViewById(R.id.btn_ok);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                // Called after finish so the fade-out replaces the default exit animation.
                overridePendingTransition(0, R.anim.fragment_fade_out);
                break;
            case R.id.btn_ok:
                // With no bills, OK does nothing and the screen stays open.
                if (bills != null && !bills.isEmpty()) {
                    for (ExpressBill expressBillEntity : bills) {
                        BillDao.save(dbHelper, expressBillEntity);

                    }
                    // Bills are always saved locally; a server sync is started only when the
                    // account token is non-empty.
                    if (!StringUtils.isEmpty(Account.getToken())) {
                        Intent i = new Intent(ClipBoardMonitorResultActivity1.this,
                                SyncService.class);
                        i.setAction("android.intent.action.SYNC_BILL");
                        startService(i);
                    }
                    finish();
                    overridePendingTransition(0, R.anim.fragment_fade_out);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the company picker, request code 1, that end with RESULT_OK are
        // handled. The chosen company number arrives in the "number" extra.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (null != data && data.hasExtra("number")) {
                String com = data.getStringExtra("number");
                // Looks up the full Company record so the row can show company details as well as
                // the number.
                Company companyInfo = CompanyDao.findByNumber(dbHelper, com);
                if (selectedPosition != -1 && bills != null) {
                    ExpressBill result = bills.get(selectedPosition);
                    if (result != null) {
                        result.setCompanyNumber(com);
                        result.setCompany(companyInfo);
                    }
                    bills.set(selectedPosition, result);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }

}
