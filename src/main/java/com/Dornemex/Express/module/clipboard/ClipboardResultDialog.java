/*
 * Shows the tracking numbers found by the clipboard monitor and lets the user correct their
 * companies and save them. The SerializableMap passed to newInstance is turned into MyExpress rows
 * when the views are set up. Tapping a row opens ExpressCompanyListActivity, and its result
 * replaces that row's company. OK writes the adapter's list to the local database and starts the
 * sync paths.
 */
package com.Dornemex.Express.module.clipboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.ItemClickListener;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.orderimport.RefreshImportData;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.ClipBoarData;
import com.Dornemex.Express.pojo.SerializableMap;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 剪切板识别结果显示Dialog
 */
public class ClipboardResultDialog extends CommonDialogFragment implements View.OnClickListener {
    private static final String TAG = "ClipBoardExpress";

    private static final int REQUEST_SELECT_COMPANY = 1;

    private MonitorExpressAdapter adapter;
    private ListView listView;
    private TextView cancelButton;
    private TextView okButton;
    private int position = -1; // 正在选择快递公司的条目位置
    private List<MyExpress> expressList; // 剪切板识别出的运单数据

    /**
     * The map is stored under "dataList", the only key loadArguments reads.
     */
    public static ClipboardResultDialog newInstance(SerializableMap map) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", map);

        ClipboardResultDialog dialogFragment = new ClipboardResultDialog();
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    protected float dialogWidthRatio() {
        return 0.94f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clipboard_montior_result;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // The order matters: initData creates the adapter before bindViews attaches it to the
        // ListView and bindListeners sets its item click listener.
        EventTracker.onEvent("s_numcutpopup");
        //数据
        initData();
        //控件
        bindViews(view);
        //事件
        bindListeners();
    }

    private void initData() {
        expressList = new ArrayList<>();
        adapter = new MonitorExpressAdapter(activity, expressList);

        loadArguments(getArguments());
    }

    /**
     * A missing key or a null map dismisses the dialog. An empty list only returns, leaving the
     * dialog open with no rows.
     */
    private void loadArguments(Bundle savedInstanceState) {
        // 获取剪切板识别出来的运单号数据
        if (savedInstanceState==null || !savedInstanceState.containsKey("dataList")){
            LogHelper.logError(TAG,"getArgumentsData");
            dismissAllowingStateLoss();
            return;
        }
        SerializableMap serializableMap = (SerializableMap) savedInstanceState.getSerializable("dataList");
        if (serializableMap == null) {
            dismissAllowingStateLoss();
            return;
        }
        List<ClipBoarData> dataList = serializableMap.getList();
        if (dataList == null || dataList.size()<=0){
            return;
        }

        expressList.clear();
        for (ClipBoarData clipBoarData : dataList) {
            String com = clipBoarData.getComCode();
            String num = clipBoarData.getExpNumber();
            // Each row is marked modified, not deleted and read, with the current time as its add,
            // modified and sort time. The company stays null if the code is not found in
            // CompanyRepository.
            MyExpress myExpress = new MyExpress();
            myExpress.setCompanyNumber(com);
            myExpress.setIsDel(0);
            myExpress.setIsModified(true);
            myExpress.setModifiedTime(System.currentTimeMillis());
            myExpress.setNumber(num);
            myExpress.setUserId(Account.getUserId());
            myExpress.setAddTime(System.currentTimeMillis());
            Company company = CompanyRepository.getInstance().findByCode(com);
            myExpress.setCompany(company);
            myExpress.setIsRead(true);
            myExpress.setSort_index(System.currentTimeMillis());

            expressList.add(myExpress);
        }

        if (adapter != null) {
            adapter.setData(expressList);
        }
    }

    private void bindViews(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.lv_montior_result);
        listView.setAdapter(adapter);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
        okButton = (TextView) contentView.findViewById(R.id.btn_ok);
    }

    private void bindListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        adapter.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers which row was tapped so onActivityResult knows which row to update.
                ClipboardResultDialog.this.position = position;
                Intent intent = new Intent(activity, ExpressCompanyListActivity.class);
                intent.putExtra("choose", true);
                intent.putExtra("fav_setting",false);
                intent.putExtra("show_fav", true);// 加载“我的常用”
                startActivityForResult(intent,REQUEST_SELECT_COMPANY);
                EventTracker.onEvent("c_numcutpopup_expressnum");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                EventTracker.onEvent("c_numcutpopup_cancel");
                dismissAllowingStateLoss();
                break;
            case R.id.btn_ok:
                // OK with no rows does nothing, and the dialog stays open.
                if(expressList == null || expressList.isEmpty()){
                    return;
                }

                EventTracker.onEvent("c_numcutpopup_done");
                // The list is taken from the adapter before saving. It is inserted through
                // ExpressDao, the import list is refreshed, then a SYNC_BILL broadcast, a
                // favourites sync and an "all" app-link sync are started before the dialog closes.
                expressList = adapter.getExpressList();
                //保存数据--本地数据
                ExpressDao.getInstance().insertAll(expressList);
                RefreshImportData.refreshImportDataList(expressList);
                //保存数据--服务器
                activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                SyncScheduler.startFavSync();
                AppLinkHelper.syncData(activity, "all");
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a company-selection result with RESULT_OK and a "number" extra changes anything.
        // While position is -1, meaning no row has been tapped, the result is ignored.
        if (requestCode == REQUEST_SELECT_COMPANY && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            if (data.hasExtra("number")) {
                String companyNum = data.getStringExtra("number");
                Company company = CompanyRepository.getInstance().findByCode(companyNum);
                if (position != -1 && expressList != null) {
                    MyExpress myExpress = expressList.get(position);
                    if (myExpress != null) {
                        myExpress.setCompanyNumber(companyNum);
                        myExpress.setCompany(company);
                    }

                    // Both the code and the resolved Company are updated on the row, and
                    // notifyDataSetChanged redraws the list with the new company.
                    expressList.set(position, myExpress);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
