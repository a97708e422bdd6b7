/*
 * Screen for adding a tracking number, choosing or auto-detecting its courier company, and saving
 * it. Each non-empty edit of the number sends a Volley request to an autonumber endpoint. The JSON
 * array it returns fills autoCompanyCodes, and the first code found in the local company database
 * becomes selectedCompany. The company picker and the scanner both return through
 * onActivityResult. The save button's tag, taken from the "setting_bill_add_then_action"
 * preference, decides whether saving just closes the screen or also opens QueryResult2. Pending
 * "getAuto" requests are cancelled in onDestroy.
 */
package com.Dornemex.Express.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.config.ApiBase;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.query.QueryResult2;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.eltara.common.database.interfaces.impl.CompanyServiceImpl;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.NetworkUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.ExpressNumberExtractor;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

/**
 * 添加运单页面
 *
 */

public class AddOrderActivity extends Activity implements View.OnClickListener {
    /**
     * Request codes matched in onActivityResult to tell picker results from scanner results.
     */
    private static final int REQUEST_CHOOSE_COMPANY = 1;
    private static final int REQUEST_CAMERA = 2;
    private LinearLayout companyLayout;
    private EditText expressInput;
    private EditText remarkInput;
    private ImageView cameraButton;
    private ImageView expressClearButton;
    private ImageView companyClearButton;
    private ImageView remarkClearButton;
    private TextView companyNameView;
    private ImageView changeCompanyButton;
    private TextView cancelButton;
    private TextView saveButton;

    /**
     * Null means no company is chosen. It is set by auto-detection or the picker, and cleared by
     * the clear button or a detection network error. Saving refuses to proceed while it is null.
     */
    private Company selectedCompany = null;
    /**
     * Codes from the last parsed detection response, kept in server order and passed to the picker
     * as "auto". A slot stays null where that array element had no comCode.
     */
    private String[] autoCompanyCodes = null;
    /**
     * Written only when the company picker is opened. The save branch of onClick uses a local
     * variable with the same name instead.
     */
    private String expressNumber;

    /** 输入单号，自动识别物流公司 */
    private class ExpressNumberWatcher implements TextWatcher {
        /**
         * The id is checked in afterTextChanged, so the watcher only reacts when attached to the
         * tracking-number input.
         */
        private View targetView;

        public ExpressNumberWatcher(View view) {
            targetView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(targetView.getId() == R.id.et_add_express) {
                if (StringUtils.isEmpty(s.toString())) {
                    expressClearButton.setVisibility(View.GONE);
                } else {
                    expressClearButton.setVisibility(View.VISIBLE);
                    // Every non-empty edit starts a new detection request. Clearing the text only
                    // hides the clear button and leaves the chosen company in place.
                    autoDetectCompany(s.toString());
                }
            }
        }
    }

    private void autoDetectCompany(String number) {
        // Returns without touching the selection when the number is empty or the network is down,
        // so a previously shown company stays on screen.
        if(TextUtils.isEmpty(number) || !NetworkUtils.isNetworkAvailable(this)) {
            return;
        }

        // The raw input is URI-encoded before it is appended as the num parameter. For example,
        // "AB 12" is sent as "AB%2012".
        StringRequest request = new StringRequest(ApiBase.resolve("http://www.parcelquery.example/autonumber/auto?num=" + Uri.encode(number)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (!StringUtils.isEmpty(response)) {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0){
                            // The array is sized to the response and replaces the previous codes
                            // outright rather than merging with them.
                            autoCompanyCodes = new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                if (object.has("comCode")) {
                                    String code = object.optString("comCode");
                                    autoCompanyCodes[i] = code;
                                    //找到code在本地数据库中对应的快递公司信息
                                    if (!StringUtils.isEmpty(code)) {
                                        Company company = CompanyServiceImpl.getInstance().getCompanyByNumber(code);
                                        if (company != null) {
                                            //展示第一个快递公司的名称
                                            if (i == 0) {
                                                selectedCompany = company;
                                                showCompany(selectedCompany);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged. If parsing fails midway, autoCompanyCodes may
                    // already be allocated and partly filled.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A request error clears the selection, which hides the company clear button and
                // blanks the name.
                selectedCompany = null;
                showCompany(selectedCompany);
            }
        });

        // The "getAuto" tag is what onDestroy uses to cancel any requests still pending.
        ExpressApplication.getInstance().addToRequestQueue(request, "getAuto");
    }

    /**
     * Reads an int from the app-private "setting" SharedPreferences file and falls back to
     * defaultV when the key is absent.
     */
    private int getSettingInt(String key, int defaultV) {
        SharedPreferences settingSp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        return settingSp.getInt(key, defaultV);
    }

    private void initViews() {
        companyLayout = (LinearLayout) findViewById(R.id.ly_choose_company);
        expressInput = (EditText) findViewById(R.id.et_add_express);
        remarkInput = (EditText) findViewById(R.id.et_add_remark);

        cameraButton = (ImageView) findViewById(R.id.iv_add_by_camera);
        expressClearButton = (ImageView) findViewById(R.id.iv_express_clear);
        companyClearButton = (ImageView) findViewById(R.id.iv_company_name_clear);
        remarkClearButton = (ImageView) findViewById(R.id.iv_remark_clear);

        companyNameView = (TextView) findViewById(R.id.tv_the_company_name);
        changeCompanyButton = (ImageView) findViewById(R.id.iv_change_company);

        cancelButton = (TextView) findViewById(R.id.btn_add_cancel);
        saveButton = (TextView) findViewById(R.id.btn_express_save);

        // A tag of 1 selects save-then-query mode and 0 selects plain save. onClick casts the tag
        // back to int, so it must always be an Integer.
        if (getSettingInt("setting_bill_add_then_action", 0) == 1) {
            saveButton.setText(R.string.operation_search);
            saveButton.setTag(1);
        } else {
            saveButton.setText(R.string.tv_search_result_save);
            saveButton.setTag(0);
        }

        //弹起键盘
        final Timer keyboardTimer = new Timer();
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(expressInput);
                keyboardTimer.cancel();
            }
        }, 300);
    }

    /**
     * Must run after initViews, since every listener is attached to a field that initViews
     * assigns.
     */
    private void bindListeners() {
        cameraButton.setOnClickListener(this);
        expressClearButton.setOnClickListener(this);
        companyClearButton.setOnClickListener(this);
        remarkClearButton.setOnClickListener(this);
        changeCompanyButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        companyLayout.setOnClickListener(this);

        expressInput.addTextChangedListener(new ExpressNumberWatcher(expressInput));
    }

    /**
     * Passing null hides the clear button and sets the name to an empty string.
     */
    private void showCompany(Company company) {
        companyClearButton.setVisibility(company != null ? View.VISIBLE : View.GONE);

        companyNameView.setText(company != null ? company.getName() : "");
    }

    private void showToastRes(@StringRes int idRes) {
        ToastUtil.show(getString(idRes));
    }

    private void showToastText(String text) {
        ToastUtil.show(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_COMPANY:
                // The selection is replaced only for RESULT_OK with a non-empty "number" extra
                // that matches a local company. Any other outcome leaves it unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    if (data.hasExtra("number")) {
                        String number = data.getStringExtra("number");
                        if (!StringUtils.isEmpty(number)) {
                            Company company = CompanyServiceImpl.getInstance().getCompanyByNumber(number);
                            if (company != null) {
                                selectedCompany = company;
                                showCompany(selectedCompany);
                            }
                        }
                    }
                }
                break;

            case REQUEST_CAMERA:
                // resultCode is not checked here. Any returned intent carrying "res_code" fills
                // the input, which fires the watcher and starts auto-detection.
                if (data == null) {
                    return;
                }
                if (data.hasExtra("res_code")) {
                    String number = data.getStringExtra("res_code");
                    expressInput.setText(number);
                    // Puts the cursor after the scanned text, and uses position 0 when the extra
                    // is null.
                    expressInput.setSelection(number != null ? number.length() : 0);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        String expressNumber;
        String companyNumber;
        String remark;
        switch (v.getId()) {
            //打开扫描页面
            case R.id.iv_add_by_camera:
                Intent intent = new Intent(AddOrderActivity.this, CaptureActivity.class);
                // The current company number, if one is selected, is handed to the scanner screen.
                if (selectedCompany != null) {
                    intent.putExtra("number", selectedCompany.getNumber());
                }
                startActivityForResult(intent, REQUEST_CAMERA);
                break;

            //打开的快递公司选择页面
            case R.id.ly_choose_company:
            case R.id.iv_change_company:
                Intent companyIntent = new Intent(AddOrderActivity.this, ExpressCompanyListActivity.class);
                companyIntent.putExtra("show_fav", true);
                companyIntent.putExtra("fav_setting", true);
                // Suggestions are sent only when the last detection produced at least one code.
                // The current input is sent only when it is non-empty.
                if(autoCompanyCodes!=null&&autoCompanyCodes.length>0){
                    companyIntent.putExtra("auto",autoCompanyCodes);
                }
                this.expressNumber = expressInput.getText().toString();
                if(!StringUtils.isEmpty(this.expressNumber)){
                    companyIntent.putExtra("express_number", this.expressNumber);
                }
                startActivityForResult(companyIntent, REQUEST_CHOOSE_COMPANY);
                break;

            //清空运单号输入框
            case R.id.iv_express_clear:
                expressClearButton.setVisibility(View.GONE);
                expressInput.setText("");
                break;

            //清空备注输入框
            case R.id.iv_remark_clear:
                remarkClearButton.setVisibility(View.GONE);
                remarkInput.setText("");
                break;

            //清空已选择的物流公司输入框
            case R.id.iv_company_name_clear:
                selectedCompany = null;
                showCompany(null);
                // Clearing the company also drops the detected codes, so the picker gets no
                // suggestions until the next detection.
                autoCompanyCodes=null;
                break;

            //点击了保存press
            case R.id.btn_express_save:
                expressNumber = expressInput.getText().toString();
                remark = remarkInput.getText().toString();
                companyNumber = (selectedCompany != null ? selectedCompany.getNumber() : null);

                // Checks run in a fixed order, and each failure shows a toast and stops: empty
                // input, then input the extractor rejects, then no company chosen.
                if (StringUtils.isEmpty(expressNumber)) {
                    showToastRes(R.string.plz_input_ed_number);
                    break;
                }

                // The extracted value is used only for validation. The raw input text is what gets
                // stored and queried.
                String temp = ExpressNumberExtractor.extractExpressNumber(expressNumber);
                if (StringUtils.isEmpty(temp)) {
                    showToastText("请输入正确单号");
                    break;
                }

                if (StringUtils.isEmpty(companyNumber)) {
                    showToastRes(R.string.plz_choose_delivery);
                    break;
                }

                // The cast relies on the Integer tag set in initViews.
                int mType = (int) saveButton.getTag();

                // Looks up an existing record for the current user, number and company, so an
                // existing bill is updated instead of duplicated.
                MyExpress existed = findExpress(companyNumber, expressNumber);
                // In query mode the insert result is not checked. New records are marked read, and
                // the screen always opens QueryResult2 and then finishes.
                if(mType == 1) {
                    if (existed == null) {
                        MyExpress mk = new MyExpress();
                        mk.setCompanyNumber(companyNumber);
                        mk.setNumber(expressNumber);
                        mk.setRemark(remark);
                        mk.setUserId(Account.getUserId());
                        mk.setAddTime(System.currentTimeMillis());
                        mk.setCompany(selectedCompany);
                        mk.setSort_index(System.currentTimeMillis());
                        mk.setIsRead(true);
                        //保存到数据库
                        MyExpressServiceImpl.getInstance().insert(mk);
                        // A broadcast with this action is sent after every insert or update in
                        // both modes.
                        sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                    } else {
                        //如果存在该运单，刷新运单时间
                        existed.setAddTime(System.currentTimeMillis());
                        if (StringUtils.isNotEmpty(remark)) {
                            existed.setRemark(remark);
                            existed.setModifiedTime(System.currentTimeMillis());
                            existed.setIsModified(true);
                        }
                        MyExpressServiceImpl.getInstance().update(existed);
                        sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("number", expressNumber);
                    bundle.putString("companyNumber", companyNumber);
                    bundle.putString("remark", remark);
                    // These bundle keys are what QueryResult2 receives for the number, company
                    // code, remark and origin.
                    bundle.putString("come_from", "AddOtherActivity");
                    Intent resultIntent = new Intent(AddOrderActivity.this, QueryResult2.class);
                    resultIntent.putExtras(bundle);
                    startActivity(resultIntent);
                    finish();
                } else {
                    if (existed == null) {
                        MyExpress mk = new MyExpress();
                        mk.setCompanyNumber(companyNumber);
                        mk.setNumber(expressNumber);
                        mk.setRemark(remark);
                        mk.setUserId(Account.getUserId());
                        mk.setAddTime(System.currentTimeMillis());
                        mk.setCompany(selectedCompany);
                        mk.setSort_index(System.currentTimeMillis());
                        //保存到数据库
                        if (MyExpressServiceImpl.getInstance().insert(mk)) {
                            showToastRes(R.string.toast_bill_save_success);
                        } else {
                            showToastRes(R.string.toast_courier_save_failed);
                            break;
                        }
                        sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                        finish();
                        // A new bill closes with the bottom slide-out animation. The update path
                        // below finishes without overriding the transition.
                        overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
                    } else {
                        //如果存在该运单，刷新运单时间
                        existed.setAddTime(System.currentTimeMillis());
                        if (StringUtils.isNotEmpty(remark)) {
                            existed.setRemark(remark);
                            existed.setModifiedTime(System.currentTimeMillis());
                            existed.setIsModified(true);
                        }
                        MyExpressServiceImpl.getInstance().update(existed);
                        sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                        finish();
                    }
                }

                break;

            case R.id.btn_add_cancel:
                this.finish();
                overridePendingTransition(0, R.anim.fragment_slide_bottom_exit);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before super.onCreate and setContentView run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Touching outside the window does not dismiss the screen.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_add_order);

        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels detection requests still queued, so no response callback touches this activity's
        // views after it is destroyed.
        ExpressApplication.getInstance().cancelPendingRequests("getAuto");
    }

    /**
     * 查询运单是否存在
     * @param number 运单号
     * @param companyNumber 物流公司编号
     * @return 返回null表示运单不存在,否则返回运单信息
     */
    MyExpress findExpress(String companyNumber, String number) {
        // The record found for this user is given the locally stored Company for companyNumber
        // before it is returned.
        MyExpress ret = MyExpressServiceImpl.getInstance().getExpress(Account.getUserId(), number, companyNumber, true);
        if(ret != null) {
            ret.setCompany(CompanyServiceImpl.getInstance().getCompanyByNumber(companyNumber));
        }
        return ret;
    }
}
