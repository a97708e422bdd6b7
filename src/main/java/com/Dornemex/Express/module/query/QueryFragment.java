/*
 * Lets the user enter, scan or receive a parcel tracking number, optionally pick a carrier, and
 * then either look the parcel up online or save it as a local bill. Input arrives from fragment
 * arguments, the number field (Enter key or search button), the scanner result, the hand-input
 * screen or a delayed handler message. Every route stores its values in the shared fields
 * expressNumber, remark, selectedCompany and selectedCompanyCode. Most routes end in queryExpress,
 * which tries a special-carrier shortcut, then a cached signed local record, then a signed JSON
 * request. A successful request opens QueryResultFragment2, while a failed one shows a confirm
 * dialog that leads to saveBill or the carrier list. The search button's tag holds MODE_SEARCH or
 * MODE_SAVE, switched by setActionMode when the network is missing, and suggestCompany fills
 * carrier suggestions as the number is typed.
 */
package com.Dornemex.Express.module.query;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.config.ApiBase;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.BooleanCallback;
import com.Dornemex.Express.callback.OrderImportCallback;
import com.Dornemex.Express.model.CompanyInfoBean;
import com.Dornemex.Express.model.ToggleStateBean;
import com.Dornemex.Express.sync.SyncScheduler;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.util.SoundPlayer;
import com.Dornemex.Express.module.InputExpressByHandActivity;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.home.ScanLoginFragment;
import com.Dornemex.Express.module.idle.IdleTask;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.market.view.UriParamsFragment;
import com.Dornemex.Express.module.message.MessageCenterFragment;
import com.Dornemex.Express.module.miniprogram.MiniProgramLauncher;
import com.Dornemex.Express.module.orderimport.OrderImporterFragment;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.time.ShiXiaoActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.NetworkUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.d.validate.SsoUrlChecker;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.Dornemex.Express.widget.EasyBadgeView;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询界面
 */
public class QueryFragment extends BaseTitleFragment implements View.OnClickListener, View.OnKeyListener {

    /**
     * 本界面类的全路径
     */
    public static final String CLASS_NAME = "com.Dornemex.Express.module.query.c";

    /**
     * Bundle key for the tracking number, used both for the handler's delayed-search message data
     * and for the hand-input activity's result extra.
     */
    public static final String EXTRA_EXPRESS_NUMBER = "EXPRESS_NUMBER";

    /**
     * Request code matched in onActivityResult; a result with a "number" extra is passed to
     * selectCompanyByNumber.
     */
    private static final int REQUEST_CHOOSE_COMPANY = 2;
    /**
     * Used when the scanner returns result code 100, so the hand-input screen's result comes back
     * to the REQUEST_INPUT_BY_HAND case in onActivityResult.
     */
    public static final int REQUEST_INPUT_BY_HAND = 3;

    /**
     * These values are stored as the search button's tag by setActionMode and read back in onClick
     * and onActivityResult to choose between an online query and a local save.
     */
    private static final int MODE_SEARCH = 0;
    private static final int MODE_SAVE = 1;

    /**
     * Loaded from the "setting" preferences in onCreate and reloaded in onResume; it keeps its
     * previous value when the key is absent, starting from 0.
     */
    private int sortOrder = 0;

    /**
     * Caller tag from the arguments; any non-empty value shows the back button and hides the
     * message badge, and two specific values also force search mode in onEmptyRetry.
     */
    private String comeFrom;
    /**
     * Number to prefill into the field when the views are bound; set from arguments, the
     * shared-text case, the handler message and the hand-input result.
     */
    private String initialNumber;
    /**
     * Carrier code of the latest query; a server autonumber reply can overwrite it, and that value
     * feeds showCompanyConfirm when the query had no carrier.
     */
    private String selectedCompanyCode;
    /**
     * Set by selectCompanyByNumber; while non-empty, SearchTextWatcher sends no suggestion
     * requests, so an explicit choice is not overwritten. It is cleared when the carrier list is
     * opened, when an event clears the carrier, and in resetInputs.
     */
    private String pendingCompanyNumber;
    /**
     * Last number submitted for a query; openCompanyList passes it to the carrier list.
     */
    private String expressNumber;
    /**
     * Remark captured with the number; queryExpress and its callbacks pass it on to the result
     * fragment or the save dialog.
     */
    private String remark;
    /**
     * Set in onCreate for shared text and consumed once in onEmptyRetry, which posts the delayed
     * search message.
     */
    private boolean autoSearchPending = false;
    /**
     * Carrier currently shown in the form; queries and saves read its getNumber() as the carrier
     * code.
     */
    private Company selectedCompany;
    /**
     * When false, typing no longer triggers carrier suggestions; onCreate clears it when the
     * caller passes only "number", and clearing or resetting the form sets it back to true.
     */
    public boolean companyAutoFill = true;

    /**
     * Carrier codes from the latest suggestion reply, in reply order; null until a reply arrives
     * and after the form is cleared. It is passed to the carrier list.
     */
    private String[] companyNames = null;

    /**
     * Taken from the host activity in onAttach; onActivityCreated checks it together with
     * attachListener to decide whether the import entry stays visible.
     */
    private BooleanCallback hostListener;
    private OrderImportCallback attachListener;

    private TextView tvExcelImport;

    private DJEditText etExpressNumber;
    private TextView tvFieldNumber;
    private TextView tvFieldCompany;
    private EditText etRemark;
    private ConstraintLayout changeCompanyLayout;
    private TextView tvCompany;
    private TextView btnSearch;
    private ImageView ivCompanyClear;
    private ImageView ivOpenCamera;
    private ImageView btnBack;
    private TextView tvTimeQuery;

    private ConstraintLayout importEntryLayout;

    private EasyBadgeView badgeMessage;

    /**
     * Local record found for the current number and carrier in queryExpress; the Enter key and
     * scan paths clear it before each query.
     */
    public MyExpress currentExpress;

    @Override
    protected boolean useEventBus() {
        // The two @Subscribe methods below rely on this; onDestroyView unregisters from the
        // default bus.
        return true;
    }

    /**
     * 初始化界面组件
     */
    @Override
    protected void initViews(View view) {
        // Page-view event; onHiddenChanged sends the same event when the fragment is shown again.
        EventTracker.track("s_querypage");

        // Must run before setListeners, because it binds the views that setListeners dereferences
        // and applies the state that onCreate read from the arguments.
        onEmptyRetry(view);
        setListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host may implement either interface, both or neither; a missing one leaves its field
        // null, which hides the import entry.
        if (context instanceof BooleanCallback) {
            hostListener = (BooleanCallback) context;
        }
        if (context instanceof OrderImportCallback) {
            attachListener = (OrderImportCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // At most one of three branches runs: "bill_action", "number" with "companyNumber", or
        // "number" alone. "come_from" and EXTRA_TEXT are read regardless of which branch ran.
        Bundle b = getArguments();
        if (b != null && !b.isEmpty()) {

            if (b.containsKey("bill_action")) {
                // Action 0 opens the scanner for a result, 2 takes shared text, and 3 opens the
                // scanner without expecting a result; any other value does nothing.
                switch (b.getInt("bill_action", -1)) {
                    case 0: {
                        Intent i = new Intent(activity, CaptureActivity.class);
                        if (selectedCompany != null) {
                            i.putExtra("number", selectedCompany.getNumber());
                        }
                        // Request code 1 is handled by the first case of onActivityResult, which
                        // takes the scanned text.
                        startActivityForResult(i, 1);

                        break;
                    }
                    case 2: {
                        if (b.containsKey("input_content")) {
                            String shareContent = b.getString("input_content");
                            if (!TextUtils.isEmpty(shareContent)) {
                                // The shared text becomes the prefill; when autoSearchPending is
                                // set, onEmptyRetry also queries it automatically.
                                initialNumber = shareContent;
                                if (initialNumber.contains("") || initialNumber.contains("")) {
                                    autoSearchPending = true;
                                }
                            } else {
                                initialNumber = null;
                            }
                        }

                        break;
                    }
                    case 3: {
                        Intent i = new Intent(activity, CaptureActivity.class);
                        if (selectedCompany != null) {
                            i.putExtra("number", selectedCompany.getNumber());
                        }
                        // The scanner is started with startActivity, so its scans never reach
                        // onActivityResult from this launch.
                        i.putExtra("KEY_OPEN_KEPP_SCAN", true);
                        startActivity(i);
                        break;
                    }
                }
            } else if (b.containsKey("number") && b.containsKey("companyNumber")) {
                String number = b.getString("number");
                String companyNumber = b.getString("companyNumber");

                if (!TextUtils.isEmpty(number)) {
                    initialNumber = number;
                }

                if (!TextUtils.isEmpty(companyNumber)) {
                    Company company = CompanyRepository.getInstance().findByCode(companyNumber);
                    if (company != null) {
                        selectedCompany = company;
                    }
                }
            } else if (b.containsKey("number")) {
                // In this branch "number" is treated as a carrier code. Auto-fill is turned off
                // before the lookup, so it stays off even when the lookup fails and the toast is
                // shown.
                String number = b.getString("number");
                String err = "";
                if (!TextUtils.isEmpty(number)) {
                    companyAutoFill = false;
                    Company company = CompanyRepository.getInstance().findByCode(number);
                    if (company != null) {
                        selectedCompany = company;
                    } else {
                        err = activity.getString(R.string.error_post_empty_company_number);
                    }
                } else {
                    err = activity.getString(R.string.error_post_empty_company_number);
                }

                if (!TextUtils.isEmpty(err)) {
                    ToastUtil.show(err);
                }
            }

            if (b.containsKey("come_from")) {
                comeFrom = b.getString("come_from");
            }

            // Read last, so EXTRA_TEXT overrides any prefill number set by the branches above.
            if (b.containsKey(Intent.EXTRA_TEXT)) {
                initialNumber = b.getString(Intent.EXTRA_TEXT);
            }
        }

        // Read from the same preferences as onResume; see the field comment.
        SharedPreferences sp = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        sortOrder = sp.getInt("setting_bill_detail_sort", sortOrder);

        // Created here because onEmptyRetry, which runs later during view creation, posts to it.
        // Only message 18 is handled, and returning false leaves the message to the handler's
        // default processing.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                Bundle bundle = msg.getData();

                switch (msg.what) {
                    // 延时自动查询传入的单号
                    case 18: {

                        // The number travels in the message bundle; it is stored as both the
                        // current and the prefill number, then searchScannedNumber strips spaces
                        // and runs the query.
                        String expressNumber = bundle.getString(EXTRA_EXPRESS_NUMBER);
                        QueryFragment.this.expressNumber = expressNumber;
                        QueryFragment.this.setInitialNumber(expressNumber);
                        searchScannedNumber(expressNumber);

                        break;
                    }
                }

                return false;
            }
        });
    }

    public void setInitialNumber(String number){
        initialNumber = number;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The import entry stays visible only when the host implements both callbacks and is not a
        // QueryActivity. This relies on initViews having already bound importEntryLayout.
        if (attachListener == null || hostListener == null || activity instanceof QueryActivity) {
            importEntryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with useEventBus returning true, so no events reach the dead views after this
        // point.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, this also receives the last ToggleStateBean posted before registration, so the
     * badge dot is correct as soon as the fragment subscribes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewMessage(ToggleStateBean bean) {
        badgeMessage.setShowDot(bean.getEnabled());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventChangeCompany(CompanyInfoBean companyInfoBean){
        if (isHidden())
            return;

        if (companyInfoBean.company != null){
            selectCompanyByNumber(companyInfoBean.company.getNumber());
        }else{
            selectedCompanyCode = null;
            pendingCompanyNumber = null;
            updateCompanyViews(null);
        }
    }

    /**
     * 初始化界面
     */
    private void onEmptyRetry(View view) {
        // Binds the views, then applies the state that onCreate prepared: the prefill number, the
        // carrier, the back button and the pending auto search.
        tvExcelImport = view.findViewById(R.id.tv_excel_import);
        etExpressNumber = (DJEditText) view.findViewById(R.id.et_express_number);
        etRemark = (EditText) view.findViewById(R.id.et_express_remark);
        changeCompanyLayout = (ConstraintLayout) view.findViewById(R.id.cl_change_company);
        ivOpenCamera = (ImageView) view.findViewById(R.id.iv_open_camera);
        ivCompanyClear = (ImageView) view.findViewById(R.id.iv_company_clear);
        tvFieldNumber = (TextView) view.findViewById(R.id.tv_field_number);
        tvFieldCompany = (TextView) view.findViewById(R.id.tv_field_company);
        btnSearch = (TextView) view.findViewById(R.id.btn_search);
        tvTimeQuery  = (TextView) view.findViewById(R.id.tv_time_query);
        badgeMessage = view.findViewById(R.id.ebv_message);
        tvCompany = (TextView) view.findViewById(R.id.tv_company);
        btnBack = (ImageView) view.findViewById(R.id.btn_back);

        importEntryLayout = view.findViewById(R.id.cl_import_entry);

        // 回填初始单号
        if (!StringUtils.isNullOrEmpty(initialNumber)) {
            etExpressNumber.setText(initialNumber);
            // Places the cursor after the last character so typing continues at the end.
            etExpressNumber.setSelection(initialNumber.length());
        }

        etExpressNumber.setClearDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_fragment_close));

        if (selectedCompany != null) {
            tvCompany.setText(selectedCompany.getName());
            ivCompanyClear.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isNullOrEmpty(comeFrom)) {
            btnBack.setVisibility(View.VISIBLE);
            badgeMessage.setVisibility(View.GONE);
        }

        // Posts message 18 with a 500 ms delay instead of querying directly. Clearing the flag
        // means a later call to this method will not search again.
        if(autoSearchPending){
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_EXPRESS_NUMBER, initialNumber);

            Message message = new Message();
            message.setData(bundle);
            message.what = 18;

            handler.sendMessageDelayed(message, 500);

            autoSearchPending = false;
        }

        // Callers from the carrier detail screen and the bill list both force search mode and hide
        // the message badge.
        if ("ExpressCompanyDetailActivity".equals(comeFrom)) {
            setActionMode(MODE_SEARCH);
            badgeMessage.setVisibility(View.GONE);
        } else if ("BillListFragment".equals(comeFrom)) {
            setActionMode(MODE_SEARCH);
            badgeMessage.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        // Every click is routed to onClick, which dispatches on the view id.
        ivOpenCamera.setOnClickListener(this);
        changeCompanyLayout.setOnClickListener(this);
        ivCompanyClear.setOnClickListener(this);
        badgeMessage.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        tvTimeQuery.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        tvExcelImport.setOnClickListener(this);

        // An Enter key press in the number field is handled by onKey.
        etExpressNumber.setOnKeyListener(this);
        // The same watcher class is used for both fields, but it only acts when attached to the
        // number field.
        etExpressNumber.addTextChangedListener(new SearchTextWatcher(etExpressNumber));
        etRemark.addTextChangedListener(new SearchTextWatcher(etRemark));

        etRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)EventTracker.track("c_app_querypage_imput_note");
            }
        });

        etExpressNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)EventTracker.track("c_app_querypage_input_type");
            }
        });

        importEntryLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, so changes made on another screen are picked up.
        SharedPreferences sp = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        sortOrder = sp.getInt("setting_bill_detail_sort", sortOrder);

        // Focus returns to the number field each time the fragment resumes.
        etExpressNumber.setFocusableInTouchMode(true);
        etExpressNumber.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_back) {
            activity.finish();
        } else if (vid == R.id.ebv_message){
            // The message center needs a logged-in user id; without one, the login screen opens
            // instead.
            if (StringUtils.isNullOrEmpty(Account.getUserId())) {
                LoginLauncher.launchLogin(activity);
            } else {
                EventTracker.track("c_querypage_messagecenter");
                Fragment fragment = new MessageCenterFragment();
                addFragmentWithTag(R.id.content_frame, fragment, MessageCenterFragment.class.getSimpleName());
            }
        }  else if (vid == R.id.iv_open_camera) {
            EventTracker.track("c_app_querypage_input_scan");

            Intent i = new Intent(activity, CaptureActivity.class);
            if (selectedCompany != null) {
                i.putExtra("number", selectedCompany.getNumber());
            }
            // Fragment.startActivityForResult throws when the fragment is not attached, so the
            // scanner is launched only while it is added.
            if (isAdded()) {
                startActivityForResult(i, 1);
            }
        } else if (vid == R.id.cl_change_company) {
            EventTracker.track("c_app_querypage_input_company_choose");
            KeyboardUtils.hideSoftInput(activity);
            // Clearing the pending code lets suggestions resume until the user actually picks a
            // carrier.
            pendingCompanyNumber = null;
            openCompanyList();
        } else if (vid == R.id.iv_company_clear) {
            // Clearing the carrier also re-enables auto-fill and drops the old suggestion list, so
            // the next edit fetches fresh suggestions.
            selectedCompany = null;
            selectedCompanyCode = null;

            updateCompanyViews(null);

            companyAutoFill = true;
            companyNames = null;
        } else if (vid == R.id.btn_search) {
            KeyboardUtils.hideSoftInput(activity);

            // Queues an IdleTask on the current thread's message queue; it runs once the queue
            // goes idle.
            registerIdleTask();

            // Spaces are removed first. The number that is queried or saved is whatever
            // extractLongestNumber returns for that input, and an empty result stops here with a
            // toast.
            String currentInput = etExpressNumber.getText().toString().trim();
            currentInput = currentInput.replace(" ", "");
            String remark = etRemark.getText().toString().trim();
            String currentNumber = ExpressNumberUtils.extractLongestNumber(currentInput);

            if (TextUtils.isEmpty(currentNumber)) {
                showToast(R.string.plz_input_error);
                return;
            }

            // While online, the button is forced back to search mode; while offline, the mode
            // stays as it is. Example: an offline query sets MODE_SAVE, and another tap while
            // still offline saves the bill locally instead.
            boolean hasNet = NetworkUtils.isConnected(activity);

            if (hasNet) {
                setActionMode(MODE_SEARCH);
            }

            int apiType = MODE_SEARCH;
            // A button that was never tagged counts as MODE_SEARCH and is tagged so on first use.
            if (v.getTag() == null) {
                v.setTag(MODE_SEARCH);
            } else {
                apiType = (int) v.getTag();
            }

            switch (apiType) {
                case MODE_SEARCH: {
                    // Without a selected carrier the code is null, and queryExpress then depends
                    // on the server's carrier guess.
                    String compNum = selectedCompany == null ? null : selectedCompany.getNumber();

                    selectedCompanyCode = compNum;

                    this.expressNumber = currentNumber;
                    this.remark = remark;

                    queryExpress(currentNumber, compNum);
                    break;
                }
                case MODE_SAVE: {
                    // Saving needs a carrier, because the record is keyed by number and carrier
                    // code.
                    if (selectedCompany == null) {
                        showToast(R.string.plz_choose_delivery);
                        return;
                    }

                    // addTime and sort_index share one timestamp, so the new bill sorts by when it
                    // was added; isModified marks it for the next sync.
                    long curTime = System.currentTimeMillis();
                    MyExpress exp = new MyExpress();
                    exp.setNumber(currentNumber);
                    exp.setCompanyNumber(selectedCompany.getNumber());
                    exp.setRemark(remark);
                    exp.setUserId(Account.getUserId());
                    exp.setAddTime(curTime);
                    exp.setIsRead(true);
                    exp.setSort_index(curTime);
                    exp.setIsModified(true);
                    exp.setModifiedTime(System.currentTimeMillis());

                    // A false return from createOrUpdateExpress only shows a failure toast and
                    // keeps the input. On success, a bill sync broadcast, the favourites sync and
                    // a form reset follow.
                    if (!ExpressDao.getInstance().createOrUpdateExpress(exp)) {
                        showToast(R.string.error_bill_save_failed);
                    } else {
                        // 插入物流单后进行一次同步
                        QueryFragment.this.activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                        QueryFragment.this.startFavSyncIfLoggedIn();

                        showToast(R.string.toast_bill_save_success);

                        // 重置输入框
                        resetInputs();
                    }
                    break;
                }
                default:
                    break;
            }
        } else if(vid == R.id.cl_import_entry) {
            // The order import needs a logged-in account.
            if (Account.isLoggedOut()) {
                LoginLauncher.launchLogin(activity);
            } else {
                EventTracker.track("c_querypage_import");
                FragmentNavigator.addFragmentBottomWithTag(
                        activity.getSupportFragmentManager(),
                        R.id.content_frame, new OrderImporterFragment(),
                        OrderImporterFragment.class.getSimpleName()
                );
            }
        } else if(vid == R.id.tv_time_query){
            EventTracker.track("c_querypage_time");
            openTimeQuery();
        } else if(vid == R.id.tv_excel_import){
            EventTracker.track("c_querypage_excelimport");
            // Opens a mini program page; the path string is passed to MiniProgramLauncher
            // unchanged.
            MiniProgramLauncher.openPage("pages/queryPackage/pages/enter/recognition?source=kd100android&type=fileHint");
        }
    }

    private void openCompanyList() {
        // The carrier list receives the current suggestions and number. It is started without a
        // request code, so its choice comes back through the CompanyInfoBean event rather than
        // onActivityResult.
        Intent intent = new Intent(activity, ExpressCompanyListActivity.class);
        Bundle bundle = ExpressCompanyListActivity.createArgs(
                companyNames,
                this.expressNumber
        );
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openTimeQuery(){
        startActivity(new Intent(activity, ShiXiaoActivity.class));
    }

    public void startFavSyncIfLoggedIn() {
        // Favourites sync only runs when a token is present.
        if (!StringUtils.isNullOrEmpty(Account.getToken())) {
            SyncScheduler.startFavSync();
        }
    }

    void searchScannedNumber(String expressNumber) {
        // A null or empty value, or one made only of spaces, counts as a failed scan.
        if (TextUtils.isEmpty(expressNumber) || TextUtils.isEmpty(expressNumber.replace(" ", ""))) {
            showToast(R.string.error_scan_failed);
        } else {
            String input = expressNumber.replace(" ", "");
            etExpressNumber.setText(input);
            int sel = input != null ? input.length() : 0;
            etExpressNumber.setSelection(sel);

            // Online, it uses the same state setup as the Enter key path and runs queryExpress.
            // Offline, it switches the button to save mode so the next tap stores the number
            // locally.
            if (NetworkUtils.isAvailable(activity)) {
                String remark = etRemark.getText().toString().trim();

                currentExpress = null;
                this.expressNumber = input;
                String companyCode = null;
                if (this.selectedCompany != null) {
                    companyCode = this.selectedCompany.getNumber();
                }
                this.selectedCompanyCode = companyCode;
                this.remark = remark;
                queryExpress(input, companyCode);
            } else {
                showToast(R.string.error_no_network_to_save_bill);
                setActionMode(MODE_SAVE);
            }
        }
    }

    private void registerIdleTask() {
        // Looper.myQueue() is the calling thread's queue; the IdleTask runs when that queue has no
        // pending messages.
        Looper.myQueue().addIdleHandler(new IdleTask());
    }

    private void queryExpress(final String currentNumber, final String companyCode) {
        // The order of checks matters: network, special carrier, cached signed record, then the
        // remote query. Each earlier step can end the method.
        if (StringUtils.isNullOrEmpty(currentNumber)) {
            return;
        }

        // Offline, the button is switched to save mode and nothing is queried.
        if (!NetworkUtils.isAvailable(activity)) {
            showToast(R.string.error_no_network_to_save_bill);

            setActionMode(MODE_SAVE);
            return;
        }

        // Special carriers go straight to the result fragment without a local lookup or a network
        // request.
        if (SpecialCompanyChecker.isSpecialCompany(companyCode)) {
            openResultFragment(currentNumber, companyCode, remark);
            return;
        }

        // 已指定快递公司时先查本地单号
        if (!StringUtils.isNullOrEmpty(companyCode)) {
            // Looks up the user's record for this number and carrier, passing true as the state
            // argument.
            currentExpress = ExpressDao.getInstance().findByNumberAndState(
                    Account.getUserId(),
                    currentNumber,
                    companyCode,
                    true
            );

            // 需要更新此数据
            if (currentExpress != null) {
                // These in-memory changes, which restore the record and mark it for sync, are
                // written back only by overwriteExpress below.
                currentExpress.setIsDel(0);
                currentExpress.setIsModified(true);
                currentExpress.setModifiedTime(System.currentTimeMillis());
            }

            // A signed record with stored latest data is shown from the cache without a network
            // call. A non-empty new remark replaces the stored one, is saved and triggers a sync;
            // otherwise the stored remark is shown.
            if (currentExpress != null
                    && !StringUtils.isNullOrEmpty(currentExpress.getLastestJson())
                    && currentExpress.isSigned()) {

                if (!TextUtils.isEmpty(remark)) {
                    currentExpress.setRemark(remark);
                    currentExpress.setIsModified(true);
                    currentExpress.setModifiedTime(System.currentTimeMillis());
                    currentExpress.setAddTime(System.currentTimeMillis());

                    ExpressDao.getInstance().overwriteExpress(currentExpress);

                    activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                }

                openResultFragment(
                        currentExpress.getNumber(),
                        currentExpress.getCompanyNumber(),
                        currentExpress.getRemark()
                );

                return;
            }
        }

        // Cancelling the progress dialog drops every queued request tagged "search_exp", which is
        // the tag this query uses when it is queued.
        showProgressDialog("", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("search_exp");
            }
        });

        // A JSONException here is only printed, so the request is still sent with whatever fields
        // were added before it.
        JSONObject param = new JSONObject();
        try {
            param.put("num", currentNumber);
            if (!TextUtils.isEmpty(companyCode)) {
                param.put("", companyCode);
            }

            param.put("method", "query");
            param.put("token", Account.getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        SignedStringRequest request = ApiRequests.postJson(
                "https://p.courier-app.example/mobile/mobileapi.do?method=query",
                "query",
                param,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        QueryFragment.this.closeLoadingDialog();

                        // When present and non-empty, the autonumber block overwrites
                        // selectedCompanyCode, and a non-empty value from the first element of its
                        // auto array takes precedence over it.
                        if (jsonObj.has("autonumber")) {
                            JSONObject objAuto = jsonObj.optJSONObject("autonumber");
                            if (objAuto != null && objAuto.length() > 0) {
                                selectedCompanyCode = objAuto.optString("");

                                if (objAuto.has("auto")) {
                                    JSONArray arr = objAuto.optJSONArray("auto");
                                    if (arr != null && arr.length() > 0) {
                                        JSONObject objSuggest = arr.optJSONObject(0);
                                        if (objSuggest.has("")) {
                                            final String sug = objSuggest.optString("");
                                            if (!StringUtils.isNullOrEmpty(sug)) {
                                                selectedCompanyCode = sug;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // On success, a non-empty lastResult supplies both the number and the
                        // carrier for the result screen; an empty one leaves the screen unchanged
                        // once the dialog closes. On failure, the caller's carrier is used if
                        // there was one, otherwise the server's guess.
                        if (KuaidiApi.isSuccess(jsonObj)) {
                            JSONObject objLast = jsonObj.optJSONObject("lastResult");
                            if (objLast != null && objLast.length() > 0) {
                                String com = objLast.optString("");
                                String num = objLast.optString("");

                                selectedCompanyCode = com;
                                openResultFragment(num, com, remark);
                            }
                        } else {
                            if (StringUtils.isNullOrEmpty(companyCode)) {
                                showCompanyConfirm(currentNumber, selectedCompanyCode, remark);
                            } else {
                                showCompanyConfirm(currentNumber, companyCode, remark);
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        QueryFragment.this.closeLoadingDialog();
                        // A network error goes straight to the confirm dialog with the caller's
                        // carrier; when that carrier is null, the user is asked to choose a
                        // carrier.
                        showCompanyConfirm(currentNumber, companyCode, remark);
                    }
                }
        );

        // The tag must match the one cancelled in the progress dialog's cancel listener.
        ExpressApplication.getInstance().addToRequestQueue(request, "search_exp");
    }

    private void showCompanyConfirm(final String currentNumber, final String companyCode, final String remark) {

        // With a code, the carrier is looked up and the dialog offers to save the bill.
        // selectedCompany becomes null for an unknown code, while the views are updated only when
        // the carrier is found. Without a code, the dialog opens the carrier list instead. A sound
        // is played in both cases.
        if (StringUtils.isNotEmpty(companyCode)) {

            Company c = CompanyRepository.getInstance().findByCode(companyCode);

            this.selectedCompany = c;
            if (c != null) {
                this.updateCompanyViews(c);
            }

            DialogUtils.showConfirm(
                    activity,
                    "",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            QueryFragment.this.saveBill(currentNumber, companyCode, remark);
                        }
                    }
            );
        } else {
            DialogUtils.showConfirm(
                    activity,
                    "查无结果，请选择快递公司",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            QueryFragment.this.openCompanyList();
                        }
                    }
            );
        }

        SoundPlayer.play(activity, 2);
    }

    private void openResultFragment(String number,
                                    String companyCode,
                                    String remark) {

        // A temporary record that is not saved here; it only carries the number, carrier and
        // remark to QueryResultFragment2.
        MyExpress me = new MyExpress();
        me.setNumber(number);
        me.setCompanyNumber(companyCode);
        me.setRemark(remark);
        me.setIsDel(0);

        addFragment(R.id.content_frame,
                QueryResultFragment2.newInstance(me)
        );
    }

    private void setActionMode(int mode) {
        int resId;
        int tag;
        // The button text and tag always change together; any mode other than MODE_SAVE becomes
        // search.
        if (mode == MODE_SAVE) {
            resId = R.string.btn_save;
            tag = MODE_SAVE;
        } else {
            resId = R.string.menu_search;
            tag = MODE_SEARCH;
        }

        btnSearch.setText(resId);
        btnSearch.setTag(tag);
    }

    public void saveBill(String currentNumber, String companyCode, String remark) {
        // Needs both a number and a carrier code; otherwise it returns without saving or showing a
        // message.
        if (StringUtils.isNullOrEmpty(currentNumber)
                || StringUtils.isNullOrEmpty(companyCode)) {
            return;
        }

        long curTime = System.currentTimeMillis();
        boolean result;
        MyExpress me;

        // An existing record for this number and carrier is restored and moved to the top: it is
        // undeleted, its timestamps and sort index are refreshed, and its remark is replaced only
        // by a non-empty one. Otherwise a new record is stored with saveExpress.
        if ((me = ExpressDao.getInstance().findByNumberAndState(
                Account.getUserId(),
                currentNumber,
                companyCode,
                true
        )) != null) {
            me.setIsDel(0);
            if (StringUtils.isNotEmpty(remark)) me.setRemark(remark);
            me.setAddTime(System.currentTimeMillis());
            me.setSort_index(curTime);
            me.setIsRead(true);
            me.setIsModified(true);
            me.setModifiedTime(System.currentTimeMillis());

            result = ExpressDao.getInstance().overwriteExpress(me);
        } else {
            me = new MyExpress();
            me.setCompanyNumber(companyCode);
            me.setNumber(currentNumber);
            me.setRemark(remark);
            me.setUserId(Account.getUserId());
            me.setAddTime(curTime);
            me.setIsRead(true);
            me.setSort_index(curTime);
            me.setIsModified(true);
            me.setModifiedTime(System.currentTimeMillis());

            result = ExpressDao.getInstance().saveExpress(me);
        }

        // After a successful save, a MainActivity host goes on to AppLinkHelper.open, while a
        // QueryActivity host is finished.
        if (!result) {
            showToast(R.string.error_bill_save_failed);
        } else {
            // 插入物流单后进行一次同步
            activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
            startFavSyncIfLoggedIn();
            showToast(R.string.toast_bill_save_success);

            resetInputs();

            if (activity instanceof MainActivity) {
                AppLinkHelper.open(activity, "");
            } else if (activity instanceof QueryActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 发送异步请求根据运单号推荐物流公司
     */
    void suggestCompany(String input) {
        // Does nothing for empty input or when offline. The watcher calls this on every edit, so
        // several replies can be in flight, and the last one to arrive decides companyNames.
        if (!TextUtils.isEmpty(input) && NetworkUtils.isAvailable(activity)) {
            // Uri.encode escapes the input before it goes into the query string, and the URL
            // passes through ApiBase.resolve before use.
            StringRequest strReq = new StringRequest(ApiBase.resolve("http://www.courier-app.example/autonumber/auto?num=" + Uri.encode(input)),
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            parseAutoNumbers(response);
                        }

                        /**
                         * 解析返回的json数组，将各项的快递公司编码存入companyNames，
                         * 第一项对应的公司设为当前选中公司
                         */
                        public void parseAutoNumbers(String numbersJson) {

                            // companyNames gets one slot per array element, and elements without
                            // the code key leave their slot null. Only element 0 changes the
                            // selection, and only if its code is known to CompanyRepository.
                            // Example: three entries with an unknown first code give an array of
                            // length 3 and no change to the selection.
                            try {
                                if (!StringUtils.isNullOrEmpty(numbersJson)) {
                                    JSONArray jarray = new JSONArray(numbersJson);
                                    if (jarray.length() > 0) {
                                        companyNames = new String[jarray.length()];
                                        for (int i = 0; i < jarray.length(); ++i) {
                                            JSONObject json = jarray.getJSONObject(i);
                                            if (json.has("")) {
                                                String name = json.optString("");
                                                companyNames[i] = name;
                                                if (!StringUtils.isNullOrEmpty(name)) {

                                                    Company c = CompanyRepository.getInstance().findByCode(name);

                                                    if (c != null) {
                                                        if (i == 0) {
                                                            selectedCompany = c;
                                                            updateCompanyViews(c);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply keeps any slots filled before the error, plus
                                // the selection made from element 0.
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }
            );

            ExpressApplication.getInstance().addToRequestQueue(strReq);
        }
    }

    private void updateCompanyViews(@Nullable Company c) {
        // With no carrier, the label becomes INVISIBLE rather than GONE, so the layout keeps its
        // space, and the name text is emptied.
        ivCompanyClear.setVisibility(c != null ? View.VISIBLE : View.GONE);
        tvFieldCompany.setVisibility(c == null ? View.INVISIBLE : View.VISIBLE);
        tvCompany.setText(c != null ? c.getName() : "");
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key-down of Enter is handled. Unlike the search button, this path queries the
        // spaceless input without extractLongestNumber and ignores the button's mode. Returning
        // false lets the event reach other handlers too.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideSoftInput(activity);

            String currentInput = etExpressNumber.getText().toString().trim();
            currentInput = currentInput.replace(" ", "");
            String remark = etRemark.getText().toString().trim();

            if (TextUtils.isEmpty(currentInput)) {
                ToastUtil.show("The express number is empty!");
            } else {
                currentExpress = null;
                this.expressNumber = currentInput;
                String companyCode = null;
                if (this.selectedCompany != null) {
                    companyCode = this.selectedCompany.getNumber();
                }
                this.selectedCompanyCode = companyCode;
                this.remark = remark;

                queryExpress(expressNumber, companyCode);
            }

        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // 当扫描界面的返回键被点击之后
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (activity instanceof QueryActivity)
                        activity.finish();
                } else if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    } else if (data.hasExtra("res_code")) {
                        String result = data.getStringExtra("res_code");
                        if (StringUtils.isNullOrEmpty(result))
                            return;

                        if (SsoUrlChecker.isSsoUrl(result)) {
                            try {
                                URL url = new URL(result);
                                // Drops the leading slash of the path, for example "/abc" becomes
                                // "abc", before handing it to ScanLoginFragment.
                                String path = url.getPath().substring(1);
                                ScanLoginFragment sl = ScanLoginFragment.newInstance(path, false);

                                addFragmentWithTag(
                                        R.id.content_frame,
                                        sl,
                                        ScanLoginFragment.class.getSimpleName()
                                );
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        } else if (StringUtils.isUrl(result)) {

                            boolean next = true;

                            // A market-page URL with a non-empty "sign" parameter opens
                            // UriParamsFragment, replacing the content in a QueryActivity and
                            // adding over it otherwise. Any other URL, or an exception while
                            // parsing, falls back to the web page.
                            if (result.contains("//m.courier-app.example/order/market/eb.jsp")) {
                                try {
                                    Uri uri = Uri.parse(result);
                                    if (uri != null) {
                                        String sign = uri.getQueryParameter("sign");
                                        String userId = uri.getQueryParameter("optor");
                                        String courierType = uri.getQueryParameter("courierType");
                                        if (StringUtils.isNotEmpty(sign)) {
                                            if (activity instanceof QueryActivity) {
                                                replaceFragment(R.id.content_frame,
                                                        UriParamsFragment.newInstance(null, sign, userId, courierType, "android_scancard", result));
                                            } else {
                                                addFragment(R.id.content_frame,
                                                        UriParamsFragment.newInstance(null, sign, userId, courierType, "android_scancard", result));
                                            }
                                            next = false;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (next) {
                                Intent browserIntent = new Intent(activity, WebPageActivity.class);
                                browserIntent.putExtra("url", result);
                                startActivity(browserIntent);
                            }
                        } else {

                            // Plain text fills the number field. In search mode it is queried with
                            // a null carrier, so any selected carrier is ignored; in save mode
                            // only the field is filled.
                            this.remark = etRemark.getText().toString().trim();
                            this.expressNumber = result;

                            etExpressNumber.setText(result);
                            int sel = result != null ? result.length() : 0;
                            etExpressNumber.setSelection(sel);

                            int apiType = MODE_SEARCH;
                            if (btnSearch.getTag() == null) {
                                btnSearch.setTag(MODE_SEARCH);
                            } else {
                                apiType = (int) btnSearch.getTag();
                            }

                            switch (apiType) {
                                case MODE_SEARCH:
                                    queryExpress(result, null);
                                    break;
                            }
                        }
                    }
                } else if (resultCode == 100) {
                    // Result code 100 from the scanner opens the hand-input screen, whose result
                    // returns under REQUEST_INPUT_BY_HAND.
                    Intent intent = new Intent(activity, InputExpressByHandActivity.class);
                    startActivityForResult(intent, REQUEST_INPUT_BY_HAND);
                }

                break;
            }
            case REQUEST_CHOOSE_COMPANY: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    } else if (data.hasExtra("number")) {
                        String companyNumber = data
                                .getStringExtra("number");

                        selectCompanyByNumber(companyNumber);
                    }
                }

                break;
            }
            case REQUEST_INPUT_BY_HAND: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // The typed number fills the field and becomes the prefill. In search mode,
                    // searchScannedNumber then strips spaces and queries with the selected carrier
                    // and the current remark.
                    if (data.hasExtra(EXTRA_EXPRESS_NUMBER)) {
                        String expressNumber = data
                                .getStringExtra(EXTRA_EXPRESS_NUMBER);
                        this.remark = etRemark.getText().toString().trim();
                        etExpressNumber.setText(expressNumber);

                        this.expressNumber = expressNumber;
                        setInitialNumber(this.expressNumber);

                        int apiType = MODE_SEARCH;
                        if (btnSearch.getTag() == null) {
                            btnSearch.setTag(MODE_SEARCH);
                        } else {
                            apiType = (int) btnSearch.getTag();
                        }

                        switch (apiType) {
                            case MODE_SEARCH:
                                searchScannedNumber(expressNumber);
                                break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    public void selectCompanyByNumber(String companyNumber) {

        // An empty code is ignored. Both code fields are set even when the lookup fails, so
        // suggestions stop even though the shown carrier stays unchanged.
        if (!StringUtils.isNullOrEmpty(companyNumber)) {
            this.selectedCompanyCode = companyNumber;
            this.pendingCompanyNumber = companyNumber;

            Company c = CompanyRepository.getInstance().findByCode(companyNumber);
            if (c != null) {
                selectedCompany = c;

                updateCompanyViews(c);
            }
        }
    }

    public void resetInputs() {
        // Clearing the number field fires SearchTextWatcher with empty text, which only hides the
        // label, so no suggestion request is sent before the carrier state below is cleared.
        etExpressNumber.setText(null);
        etRemark.setText(null);
        tvCompany.setText(null);
        ivCompanyClear.setVisibility(View.GONE);

        pendingCompanyNumber = null;
        // An empty string here behaves like null for the StringUtils.isNullOrEmpty checks used
        // elsewhere.
        this.selectedCompanyCode = "";

        selectedCompany = null;
        this.expressNumber = "";
        this.remark = "";

        updateCompanyViews(null);

        companyAutoFill = true;
        companyNames = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding the fragment clears the form so it starts empty when shown again; showing it
        // records a page view.
        if (hidden) {
            // Reset inputs
            resetInputs();
        } else {
            EventTracker.track("s_querypage");
        }
    }

    @Override
    public boolean hasTitleBar() {
        // The layout brings its own back button and message badge in place of a title bar.
        return false;
    }

    private class SearchTextWatcher implements TextWatcher {

        /**
         * The field this watcher is attached to; its id decides whether afterTextChanged does
         * anything.
         */
        private View targetView;

        private SearchTextWatcher(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Only the number field reacts. Empty text hides the label; non-empty text shows it
            // and asks for suggestions while auto-fill is on and no carrier is pending. Example:
            // typing "12" and then "123" sends two requests.
            if (targetView.getId() == R.id.et_express_number) {

                if (StringUtils.isNullOrEmpty(s.toString())) {
                    tvFieldNumber.setVisibility(View.INVISIBLE);

                } else {
                    if (companyAutoFill) {
                        if (StringUtils.isNullOrEmpty(pendingCompanyNumber)) {
                            suggestCompany(s.toString());
                        }
                    }

                    tvFieldNumber.setVisibility(View.VISIBLE);
                }  // end else
            }  // end if

        }  // end afterTextChanged

    }  // End SearchTextWatcher

    @Override
    public int getContentLayoutId() {
        // Layout inflated for this fragment; every id looked up in onEmptyRetry must exist in it.
        return R.layout.fragment_express_search;
    }

    @Override
    public String getTitleText() {
        // No title text, consistent with hasTitleBar returning false.
        return null;
    }
}
