/*
 * Builds an editable list of waybill numbers handed over through the launching Intent, lets the
 * user set a courier company per row or for every row, edit remarks and delete rows, then writes
 * the rows to the local database. initViews fills the list through initData and, when no shared
 * company code came in, asks the "comauto" endpoint to guess companies; that answer reaches the
 * main thread through handler as a message with what 20. Company choices return through
 * onActivityResult, applied to the row in selectedPosition or to all rows. Saving runs on
 * TaskExecutor and posts the saved count back through handler; backing out hands the numbers and
 * remarks back with RESULT_CANCELED.
 */
package com.Dornemex.Express.module.scan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeepScanActivity extends TitleBaseFragmentActivity {

    public static final String TAG = "KeepScanActivity";
    /**
     * Extra holding a parcelable list of BatchExpBean, read in initData and written again by
     * onLeftClick when the user backs out.
     */
    public static final String KEY_NUMBERS = "KEY_NUMBERS";

    /**
     * Extra holding a plain string list of numbers; rows built from it get no remark and no
     * company object.
     */
    public static final String KEY_BATCH_NUMBERS = "KEY_BATCH_NUMBERS";
    /**
     * Extra compared with "BatchQueryFragment" in logImportCount to pick the name of the counted
     * property.
     */
    public static final String KEY_FROM = "KEY_FROM";

    RecyclerView recyclerView;
    TextView    saveButton;

    //整体上选中的快递公司ID
    String companyNumber;

    String fromSource;

    /**
     * Shared by saving and by auto recognition; onDestroy dismisses it if still showing.
     */
    private AlertDialog loadingDialog;

    private final int REQUEST_SELECT_COMPANY = 1010;//选择某一个运单的物流公司
    private final int REQUEST_BATCH_COMPANY  = 1011;//选择批量个运单的物流公司

    /**
     * 列表数据
     */
    List<MyExpress> expresses = new ArrayList<>();
    /**
     * Built in initData over the expresses list itself and handed that list again on each
     * setNewData call.
     */
    KeepScanAdapter adapter   = null;

    /**
     * Only what 20 is acted on: msg.obj maps waybill number to company code, and each row whose
     * number is a key gets that code plus the company looked up from it. For rows "111" and "222"
     * with a map holding only "222", just the second row changes before the list is redrawn.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 20) {
                Map<String, String> data = (Map<String, String>) msg.obj;
                if (data != null && !data.isEmpty()) {
                    for (MyExpress express : expresses) {
                        if (data.containsKey(express.getNumber())) {
                            express.setCompanyNumber(data.get(express.getNumber()));
                            express.setCompany(CompanyRepository.getInstance().findByCode(express.getCompanyNumber()));
                        }
                    }
                    if (adapter != null) {
                        adapter.setNewData(expresses);
                    }
                }
            }
            return false;
        }
    });

    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventTracker.onEvent("batch_query_result_uv");
        // initData must run first, because initViews attaches the adapter that initData creates;
        // in the other order the RecyclerView would get a null adapter.
        initData();
        initViews();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving starts only when every row has a company object; otherwise
                // allCompaniesChosen has already shown which row lacks one.
                if (expresses != null && allCompaniesChosen() == true) {
                    loadingDialog = LoadingDialogHelper.createLoadingDialog(KeepScanActivity.this, "", false, null);
                    loadingDialog.show();
                    // Database writes run on a worker thread, and the count is posted back to
                    // handler so dialog, toast and finish run on the main thread.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            final int num = saveExpresses();
                            handler.post(() -> {
                                onSaveDone(num);
                            });
                        }

                        // Dismisses the dialog, reports the count, broadcasts a sync action,
                        // returns RESULT_OK, closes the screen and logs how many rows were
                        // imported.
                        private void onSaveDone(int num) {
                            loadingDialog.dismiss();
                            ToastUtil.show(MessageFormat.format("成功添加了{0}包裹", num));
                            KeepScanActivity.this.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                            setResult(RESULT_OK);
                            KeepScanActivity.this.finish();
                            AppLinkHelper.open(KeepScanActivity.this, "");
                            logImportCount(num);
                        }

                        private void logImportCount(int num) {
                            Properties properties = new Properties();
                            if ("BatchQueryFragment".equalsIgnoreCase(fromSource)) {
                                properties.setProperty("batch_input", String.valueOf(num));
                            } else {
                                properties.setProperty("batch_scan", String.valueOf(num));
                            }
                            EventTracker.onEvent("batch_query_import_count", properties);
                        }
                    });
                }
            }

            // Stops at the first row whose company object is null and names it counting from 1;
            // with three rows where index 1 has none, the toast names row 2 and false is returned.
            private boolean allCompaniesChosen() {
                int size = expresses.size();
                for (int i = 0; i < size; i++) {
                    if (expresses.get(i).getCom() == null) {
                        ToastUtil.show(MessageFormat.format("请选择第{0}行的快递公司", i + 1));
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity, and clearing
        // handler drops a pending save result or recognition message that would otherwise touch a
        // finished screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns each row's number and remark under KEY_NUMBERS with RESULT_CANCELED so the caller
     * can restore its input; the remark goes into the bean's company field, the same field
     * initData reads remarks from.
     */
    @Override
    public void onLeftClick() {
        //返回键，取消本次批量添加数据
        if (expresses != null && expresses.size() > 0) {
            Intent ret = new Intent();

            ArrayList<BatchExpBean> bValues = new ArrayList<BatchExpBean>(expresses.size());
            for (int i = 0; i < expresses.size(); i++) {
                BatchExpBean bExpBean = new BatchExpBean();
                bExpBean.number = expresses.get(i).getNumber();
                bExpBean.company = expresses.get(i).getRemark();
                bValues.add(bExpBean);
            }
            ret.putParcelableArrayListExtra(KEY_NUMBERS, bValues);
            setResult(RESULT_CANCELED, ret);
        }

        // Runs even for an empty list, in which case no result Intent is set.
        finish();
    }

    @Override
    public void onRightTextClick() {
        //设置所有运单的快递公司
        Intent intent = new Intent(this, ExpressCompanyListActivity.class);
        // The chosen code comes back in onActivityResult and is applied to every row.
        startActivityForResult(intent, REQUEST_BATCH_COMPANY);
        overridePendingTransition(R.anim.express_list_slide_in_from_bottom, 0);
    }

    private void initData() {

        // Created before rows are added, so initViews can attach it even when the Intent carries
        // no numbers.
        adapter = new KeepScanAdapter(expresses);

        Intent intent = getIntent();
        // An optional "number" extra is one company code for all these rows; entries with an empty
        // number are skipped and each bean's company field becomes the row remark.
        if (intent != null && intent.hasExtra(KEY_NUMBERS)) {
            if (intent.hasExtra("number")) {
                companyNumber = intent.getStringExtra("number");
            }

            List<BatchExpBean> data = intent.getParcelableArrayListExtra(KEY_NUMBERS);
            if (data != null && data.size() > 0) {
                for (BatchExpBean number : data) {
                    if (TextUtils.isEmpty(number.number)) {
                        continue;
                    }
                    MyExpress myExpress = new MyExpress();
                    myExpress.setIsRead(true);
                    myExpress.setCompanyNumber(companyNumber);
                    myExpress.setNumber(number.number);
                    myExpress.setRemark(number.company);
                    myExpress.setUserId(Account.getUserId());
                    myExpress.setAddTime(System.currentTimeMillis());
                    myExpress.setCompany(CompanyRepository.getInstance().findByCode(companyNumber));
                    myExpress.setSort_index(System.currentTimeMillis());
                    expresses.add(myExpress);
                }
                adapter.setNewData(expresses);
            }
        }

        // Checked independently of KEY_NUMBERS, so rows from both extras can end up in one list.
        if (intent != null && intent.hasExtra(KEY_BATCH_NUMBERS)) {
            List<String> data = intent.getStringArrayListExtra(KEY_BATCH_NUMBERS);
            if (data != null && data.size() > 0) {
                for (String number : data) {
                    if (TextUtils.isEmpty(number)) {
                        continue;
                    }
                    MyExpress myExpress = new MyExpress();
                    myExpress.setIsRead(true);
                    myExpress.setCompanyNumber(companyNumber);
                    myExpress.setNumber(number);
                    myExpress.setUserId(Account.getUserId());
                    myExpress.setAddTime(System.currentTimeMillis());
                    myExpress.setSort_index(System.currentTimeMillis());
                    expresses.add(myExpress);
                }
                adapter.setNewData(expresses);
            }
        }

        fromSource = intent.getStringExtra(KEY_FROM);

        // Auto recognition runs only when no shared company code was supplied.
        if (TextUtils.isEmpty(companyNumber)) {
            autoRecognizeCompanies();
        }
    }

    private void initViews() {
        saveButton = findViewById(R.id.btn_save);

        recyclerView = findViewById(R.id.rcv_exp_list);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);

        // The child ids handled here are the ones KeepScanAdapter registers for click events.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_com:
                    // Remembers the row so onActivityResult knows which entry the picked company
                    // belongs to.
                    case R.id.iv_keep_scan_company_logo: {
                        selectedPosition = position;
                        Intent intent = new Intent(KeepScanActivity.this, ExpressCompanyListActivity.class);
                        startActivityForResult(intent, REQUEST_SELECT_COMPANY);
                        overridePendingTransition(R.anim.express_list_slide_in_from_bottom, 0);
                        break;
                    }
                    case R.id.iv_delete_number: {
                        // Bounds check against expresses before removing through the adapter.
                        if (position >= 0
                                && position < expresses.size()
                                && KeepScanActivity.this.adapter != null) {

                            KeepScanActivity.this.adapter.remove(position);
                        }
                        break;
                    }
                    case R.id.tv_number:
                    case R.id.tv_remark_exp:
                        //点击修改运单备注
                        final MyExpress express = (MyExpress) adapter.getItem(position);
                        if (express == null) {
                            return;
                        }
                        DialogUtils.showInputDialog(KeepScanActivity.this,
                                getString(R.string.tv_search_more_modify),
                                StringUtils.toDisplayText(express.getRemark()),
                                getString(R.string.operation_confirm),
                                getString(R.string.operation_cancel),
                                new DialogUtils.InputDialogCallback() {
                                    @Override
                                    public void callback(String s) {
                                        express.setRemark(s);
                                        // Adapter positions include header views, so the header
                                        // count is added to the data position.
                                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                                    }
                                });

                        break;
                }
            }
        });
    }

    /**
     * Stays -1 until a company cell is tapped; onActivityResult uses it only while it is inside
     * the list range.
     */
    private int selectedPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing; the company code is read from the "number"
        // extra.
        if (resultCode == RESULT_OK) {
            String company = null;
            if (data != null && data.hasExtra("number")) {
                company = data.getStringExtra("number");
            }

            if (requestCode == REQUEST_SELECT_COMPANY) {
                //选择某一个运单的快递公司
                if (!TextUtils.isEmpty(company) && expresses != null
                        && selectedPosition > -1
                        && selectedPosition < expresses.size()) {
                    MyExpress express = expresses.get(selectedPosition);
                    if (express != null) {
                        express.setCompanyNumber(company);
                        express.setCompany(CompanyRepository.getInstance().findByCode(company));
                    }
                }
            } else if (requestCode == REQUEST_BATCH_COMPANY) {
                //设置所有运单的快递公司
                if (!TextUtils.isEmpty(company) && expresses != null) {
                    for (MyExpress express : expresses) {
                        if (express != null) {
                            express.setCompanyNumber(company);
                            express.setCompany(CompanyRepository.getInstance().findByCode(company));
                        }
                    }
                }
            }
            // Redraws the whole list after either request so the new company names and logos show.
            if (adapter != null) {
                adapter.setNewData(expresses);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title bar's left button and returns the
        // rows as cancelled.
        onLeftClick();
    }

    /**
     * Called on a worker thread; writes and counts only rows with a non-empty company code, so
     * five rows with four codes return 4.
     */
    int saveExpresses() {
        int ret = 0;
        for (MyExpress express : expresses) {
            if (!TextUtils.isEmpty(express.getCompanyNumber())) {
                ExpressDao.getInstance().createOrUpdateExpress(express);
                ret++;
            }
        }
        return ret;
    }

    /**
     * With a network connection, sends every number still lacking a company code as the "list"
     * array and keeps the loading dialog up until either callback runs.
     */
    void autoRecognizeCompanies() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (expresses != null) {

                loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "", false, null);
                loadingDialog.show();

                JSONObject params = new JSONObject();
                JSONArray arr = new JSONArray();

                for (MyExpress express : expresses) {
                    if (TextUtils.isEmpty(express.getCompanyNumber())) {
                        arr.put(express.getNumber());
                    }
                }
                try {
                    params.put("list", arr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SignedStringRequest jsonObjectRequest = ApiRequests.postJson("comauto", params, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        loadingDialog.dismiss();
                        try {
                            // The "result" object is keyed by waybill number, each value holding
                            // an "auto" array of candidate companies.
                            if (KuaidiApi.isSuccess(result) && result.has("result")) {
                                JSONObject resultJson = result.optJSONObject("result");
                                Iterator<String> keys = resultJson.keys();
                                Map<String, String> matched = new HashMap<>();
                                while (keys.hasNext()) {

                                    String id = keys.next();
                                    JSONObject idObj = resultJson.optJSONObject(id);
                                    if (idObj != null && idObj.has("auto")) {
                                        JSONArray comsArr = idObj.optJSONArray("auto");
                                        for (int i = 0; comsArr != null && i < comsArr.length(); i++) {
                                            JSONObject comObj = comsArr.optJSONObject(i);
                                            String companyCode = comObj == null ? null : comObj.optString("");
                                            if (TextUtils.isEmpty(companyCode)) {
                                                continue;
                                            }
                                            // The first candidate with a non-empty code wins;
                                            // break skips the rest for this number.
                                            matched.put(id, companyCode);
                                            break;
                                        }
                                    }
                                }
                                // The map is sent to handler so the rows are changed through
                                // handleMessage in one place.
                                Message msg = Message.obtain();
                                msg.what = 20;
                                msg.obj = matched;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            //返回数据无法解析时忽略
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        loadingDialog.dismiss();
                    }
                });

                // The tag names this request within the application's request queue.
                jsonObjectRequest.setTag("comauto");
                ExpressApplication.getInstance().addToRequestQueue(jsonObjectRequest);
            }
        } else {
            // Without a network no request is made; handler acts only on what 20, so this message
            // leaves the rows as they are.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_keep_scan;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected String getRightText() {
        return "";
    }
}
