/*
 * Turns the express numbers carried in a "dataList" extra into unsaved Bill objects, lists them,
 * and lets the user fix each one's company before saving. initData and onNewIntent both build
 * Bills from the SerializableMap's ClipBoarData entries into the shared expressList that the
 * adapter displays. Tapping a row records selectedPosition and opens ExpressCompanyListActivity
 * with request code 1, and onActivityResult then writes the chosen company code into that Bill.
 * The OK button saves the Bills through BillDao and, when a login token exists, starts
 * SyncService; cancel just closes the screen.
 */
package com.Dornemex.Express.activity;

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
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.BillDao;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.Bill;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.Dornemex.Express.pojo.ClipBoarData;
import com.Dornemex.Express.pojo.SerializableMap;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.SyncService;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ClipBoardMonitorResultActivity1 extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private TextView okButton;
    private TextView cancelButton;

    private DbHelper dbHelper;
    private List<Bill> expressList;
    private ClipBoardResultAdapter adapter;
    /**
     * Row last tapped in the list; -1 means no row has been chosen, and onActivityResult ignores a
     * result while it holds that value.
     */
    private int selectedPosition = -1;


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clipboard_montior_result1);
        setStatusBarColor(getResources().getColor(R.color.transparent));
        // initData must run before initViews, which attaches the adapter created there to the
        // ListView; bindListeners comes last because it needs the buttons and list that initViews
        // finds.
        initData();
        initViews();
        bindListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the rows when the activity is reused for a new "dataList"; if the extra is
        // absent or its list is empty, the current rows stay as they are.
        if (null != intent && intent.hasExtra("dataList")) {
            SerializableMap dataList = (SerializableMap) intent.getSerializableExtra("dataList");
            List<ClipBoarData> list = dataList.getList();

            if (null != list && list.size() > 0) {
                expressList.clear();
                for (ClipBoarData item : list) {
                    String comCode = item.getComCode();
                    String number = item.getExpNumber();
                    // An empty company code becomes null for both the code and the company, so
                    // CompanyDao is only queried with a non-empty code; each Bill also gets the
                    // current user's id and phone and the current time.
                    Bill bill = new Bill(
                            TextUtils.isEmpty(comCode) ? null : comCode,
                            number,
                            null,
                            null,
                            UserInfo.getUserId(),
                            UserInfo.getUserPhone(),
                            System.currentTimeMillis(),
                            TextUtils.isEmpty(comCode) ? null : CompanyDao.findByCode(dbHelper, comCode));
                    bill.setRead(true);
                    expressList.add(bill);
                }

                if (null != adapter) {
                    // Here the adapter is handed the rebuilt list through setData, whereas
                    // initData only notifies it.
                    adapter.setData(expressList);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, R.anim.fragment_fade_out);
    }

    private void bindListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //设置点击，修改快递公司
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is kept in a field because the company choice arrives later in
                // onActivityResult, not in this callback; request code 1 is the value
                // onActivityResult checks.
                selectedPosition = position;
                Intent fc = new Intent(ClipBoardMonitorResultActivity1.this,
                        ExpressCompanyListActivity.class);
                fc.putExtra("choose", true);
                fc.putExtra("fav_setting", false);
                fc.putExtra("show_fav", true);
                startActivityForResult(fc, 1);
            }
        });
    }

    private void initData() {
        dbHelper = DbHelper.getInstance(this);
        expressList = new ArrayList<>();
        // The adapter is built over the same expressList instance that the loop below fills and
        // that the click and result handlers later change.
        adapter = new ClipBoardResultAdapter(getApplicationContext(), expressList);

        Intent intent = getIntent();
        if (null != intent && intent.hasExtra("dataList")) {
            SerializableMap dataList = (SerializableMap) intent.getSerializableExtra("dataList");
            List<ClipBoarData> list = dataList.getList();

            // A missing extra or an empty list leaves expressList empty, so the screen opens with
            // no rows.
            if (null != list && list.size() > 0) {
                expressList.clear();
                for (ClipBoarData item : list) {
                    String comCode = item.getComCode();
                    String number = item.getExpNumber();
                    Bill bill = new Bill(
                            TextUtils.isEmpty(comCode) ? null : comCode,
                            number,
                            null,
                            null,
                            UserInfo.getUserId(),
                            UserInfo.getUserPhone(),
                            System.currentTimeMillis(),
                            TextUtils.isEmpty(comCode) ? null : CompanyDao.findByCode(dbHelper, comCode));
                    bill.setRead(true);
                    expressList.add(bill);
                }

                if (null != adapter) {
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
                overridePendingTransition(0, R.anim.fragment_fade_out);
                break;
            case R.id.btn_ok:
                // With no Bills the OK button does nothing: nothing is saved and the screen stays
                // open.
                if (null != expressList && !expressList.isEmpty()) {
                    for (Bill bill : expressList) {
                        // Bills are saved one at a time; a list of three numbers means three
                        // BillDao.save calls before any sync is started.
                        BillDao.save(dbHelper, bill);
                    }

                    //同步数据
                    if (!StringUtils.isEmpty(UserInfo.getToken())) {
                        // SyncService is started with the SYNC_BILL action only when UserInfo
                        // holds a non-empty token; without one the Bills are still saved locally
                        // and the screen still closes.
                        Intent intent = new Intent(this, SyncService.class);
                        intent.setAction("android.intent.action.SYNC_BILL");
                        this.startService(intent);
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
        //判断是哪个Activity返回的
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data && data.hasExtra("number")) {
                    String code = data.getStringExtra("number");
                    ExpressCompany company = CompanyDao.findByCode(dbHelper, code);
                    // A result is applied only when a row was tapped. Example: the user taps row 2
                    // and picks a company whose code comes back in "number"; Bill 2 gets that code
                    // and the company CompanyDao finds for it, and the list is redrawn.
                    if (selectedPosition != -1 && null != expressList) {
                        Bill bill = expressList.get(selectedPosition);
                        if (null != bill) {
                            bill.setCompanyNumber(code);
                            bill.setCompany(company);
                        }

                        // The same object is written back at selectedPosition, so the list's
                        // contents stay as they were; the notify call below is what redraws the
                        // row.
                        expressList.set(selectedPosition, bill);
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

}
