package com.Dornemex.Express.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.module.dianshang.DianShangHelper;
import com.Dornemex.Express.net.ApiTask;
import com.Dornemex.Express.net.DianShangImportTask;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.ProxyService;
import com.Dornemex.Express.service.SyncService;
import com.Dornemex.Express.util.AesUtil;
import com.Dornemex.Express.util.AppUtils;
import com.Dornemex.Express.util.BillImporter;
import com.Dornemex.Express.util.EscapeUtil;
import com.Dornemex.Express.util.EventUtil;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.util.NoticeDialog;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.ConfirmDialog;
import com.Dornemex.Express.widget.ImportWebView;
import com.Dornemex.Express.widget.TipDialog;
import com.Dornemex.Express.widget.zrclistview.SdkVersionChecker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadDianShangActivity extends BaseActivity {
    String keys = "";
    private String platformName;
    boolean needFrame = true;
    String platformId;
    String loginUrl;
    long startTime = System.currentTimeMillis();
    String loadJs;
    private WebView webView;
    private JSONObject paramsJson = null;
    private LinearLayout loadingLayout;
    private String userAgent;
    private JSONObject cookieParams = null;
    private boolean loaded = false;
    String aesKey = "1234567890123456";
    String popMessage;
    private TextView loginTipView;
    private static final String logTag = "LoadDianShangActivity";
    private ImageView backView;
    boolean savePassword;
    private DbHelper dbHelper;
    private boolean finished = false;
    private ConfirmDialog loadingDialog;
    private boolean backClicked = false;
    private boolean needSync = false;
    private DianShangImportTask importTask;
    private ImportWebView hiddenWebView = null;

    private String logoLoading;
    private String logoSuccess;
    private String logoFail;
    private String nameKey;
    private String protocolLogo;
    private String importJs;
    private String remoteScript;

    /**
     * 用户通过 第三方账户密码 获取的快递单跟账户绑定
     */
    private String thirdPartyUsername = null;

    /**
     * 是否修改账号密码
     */
    private boolean changeAccount = false;

    /**
     * 从cookie里提取的昵称
     */
    private String extractedAccount = null;


    /**
     * 启动
     *
     * @param context
     * @param isChangeAccount 是否是修改账号密码
     */
    public static void start(Context context, boolean isChangeAccount, String username, JSONObject json) {
        Intent intent = new Intent(context, LoadDianShangActivity.class);
        intent.putExtra("json", json.toString());
        intent.putExtra("third_party_username", username);
        intent.putExtra("change_account", isChangeAccount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_taobao);
        setupStatusBar();
        initData();
        initViews();
        initListeners();
    }

    private void initData() {
        dbHelper = DbHelper.getInstance(getApplicationContext());
        SharedPreferences prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
        savePassword = prefs.getBoolean("setting_save_password", true);

        Intent intent = getIntent();

        if (null != intent) {
            thirdPartyUsername = intent.getStringExtra("third_party_username");
            changeAccount = intent.getBooleanExtra("change_account", false);

            String json = intent.getStringExtra("json");
            try {
                paramsJson = new JSONObject(json);
                if (null != paramsJson) {
                    platformName = paramsJson.optString("name");
                    platformId = paramsJson.optString("_id");
                    loginUrl = paramsJson.optString("loginurl");
                    keys = paramsJson.optString("keys");
                    loadJs = paramsJson.optString("loadjs");
                    popMessage = paramsJson.optString("popmsg");
                    needFrame = paramsJson.optBoolean("needframe", false);
                    logoLoading = paramsJson.optString("logoloading");
                    logoSuccess = paramsJson.optString("logosuccess");
                    logoFail = paramsJson.optString("logofail");
                    nameKey = paramsJson.optString("namekey");
                    protocolLogo = paramsJson.optString("protocollogo");
                    importJs = paramsJson.optString("importjs");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 13:
                        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                        fadeInAnimation.setDuration(500);
                        String message = (String) msg.obj;
                        loginTipView.startAnimation(fadeInAnimation);
                        if (StringUtils.isEmpty(message)) {
                            loginTipView.setText(thirdPartyUsername + " 已登出");
                        } else {
                            loginTipView.setText(message);
                        }
                        loginTipView.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(14, 3500);
                        break;
                    case 14:
                        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                        fadeOutAnimation.setDuration(500);
                        loginTipView.startAnimation(fadeOutAnimation);
                        loginTipView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                    case 52:
                        if (backClicked) {
                            break;
                        }
                        loadingDialog = new ConfirmDialog(LoadDianShangActivity.this);
                        loadingDialog.setConfirmText(null);
                        loadingDialog.setType(52);
                        loadingDialog.setTitleText("正在导入中...");
                        loadingDialog.setLogoUrl(logoLoading);
                        loadingDialog.setMessageText("");
                        loadingDialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(int what) {
                                // 取消动画
                                if (null != loadingDialog && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancel(int what) {
                                // 取消动画
                                if (null != loadingDialog && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                        if (!isFinishing()) {
                            loadingDialog.show();
                        }
                        break;
                    case 61: {
                        boolean hasNew = false;
                        Bundle data = msg.getData();
                        if (data != null) {
                            if (data.containsKey("need_sync")) {
                                needSync = data.getBoolean("need_sync", false);
                            }
                            if (data.containsKey("hasNew")) {
                                hasNew = data.getBoolean("hasNew");
                            }
                        }
                        final ConfirmDialog dialog = new ConfirmDialog(LoadDianShangActivity.this);
                        dialog.setMessageText(msg.obj.toString());
                        dialog.setLogoUrl(logoSuccess);
                        dialog.setTitleText("导入成功");
                        dialog.setType(53);
                        if (hasNew) {
                            dialog.setConfirmText("查看详情");
                        } else {
                            dialog.setConfirmText("");
                        }
                        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(int what) {
                                if (null != dialog && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                                if (needSync) {
                                    if (!StringUtils.isEmpty(UserInfo.getToken())) {
                                        Intent intent = new Intent(LoadDianShangActivity.this, SyncService.class);
                                        intent.setAction("android.intent.action.SYNC_BILL");
                                        startService(intent);
                                    }
                                }
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onCancel(int what) {
                                if (null != dialog && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                            }
                        });
                        if (!isFinishing()) {
                            dialog.show();
                        }
                        if (!hasNew) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != dialog && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }, 1000);
                        }
                        break;
                    }
                    case 62:
                        clearImportCount(LoadDianShangActivity.this, platformId, 0);
                        final ConfirmDialog dialog = new ConfirmDialog(LoadDianShangActivity.this);
                        dialog.setMessageText(msg.obj.toString());
                        dialog.setLogoUrl(logoFail);
                        dialog.setTitleText("");
                        dialog.setConfirmText("确定");
                        dialog.setType(55);
                        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(int what) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancel(int what) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        if (!isFinishing()) {
                            dialog.show();
                        }
                        break;
                    case 69: {
                        boolean isChangeAccount = msg.getData().getBoolean("showToast", false);
                        JSONObject json = (JSONObject) msg.obj;
                        if (null == json || 0 >= json.length()) {
                            if (!isChangeAccount) {
                                Message busyMessage = Message.obtain();
                                // 服务器繁忙
                                busyMessage.what = 62;
                                busyMessage.obj = "服务器繁忙,请稍后再试";
                                handler.sendMessage(busyMessage);
                            }
                            break;
                        }
                        String status = null;
                        if (json.has("status")) {
                            status = json.optString("status");
                        }
                        if ("200".equals(status)) {
                            if (!json.has("map")) {
                                break;
                            }
                            JSONObject map = json.optJSONObject("map");
                            if (null == map || 0 >= map.length()) {
                                if (isChangeAccount) {
                                    showToast("没有新单可以导入");
                                } else {
                                    if (null != handler) {
                                        Message msg_ = Message.obtain();
                                        msg_.what = 61;
                                        msg_.obj = "没有新单可以导入";
                                        handler.sendMessage(msg_);
                                    }
                                }
                                break;
                            }
                            int size = BillImporter.importBills(map, platformId, dbHelper);
                            clearImportCount(LoadDianShangActivity.this, platformId, size);
                            if (0 != size) {
                                saveImportCount(LoadDianShangActivity.this, platformId, size);
                                if (isChangeAccount) {
                                    Message msg_ = Message.obtain();
                                    msg_.what = 58;
                                    Bundle data = new Bundle();
                                    data.putBoolean("need_sync", true);
                                    data.putLong("lastImportTime",
                                            System.currentTimeMillis());
                                    msg_.setData(data);
                                    msg_.obj = "成功新增" + size + "个快递单号";
                                    handler.sendMessage(msg_);
                                } else {
                                    if (null != handler) {
                                        Message msg_ = Message.obtain();
                                        msg_.what = 61;
                                        Bundle data = new Bundle();
                                        data.putBoolean("need_sync", true);
                                        data.putBoolean("hasNew", true);
                                        msg_.setData(data);
                                        msg_.obj = "成功新增" + size + "个快递单号";
                                        handler.sendMessage(msg_);
                                    }
                                }
                            } else {
                                if (isChangeAccount) {
                                    showToast("没有新单可以导入");
                                } else {
                                    if (null != handler) {
                                        Message msg_ = Message.obtain();
                                        msg_.what = 61;
                                        msg_.obj = "没有新单可以导入";
                                        handler.sendMessage(msg_);
                                    }
                                }
                            }
                        } else if ("302".equals(status)) { // 302
                            clearImportCount(LoadDianShangActivity.this, platformId, 0);
                            EventUtil.onEvent(LoadDianShangActivity.this, EventUtil.DIANSHANG_IMPORT);
                            getSharedPreferences(platformId, MODE_PRIVATE)
                                    .edit()
                                    .remove("third_party_username")
                                    .commit();
                            DianShangHelper.clearAccount(LoadDianShangActivity.this, platformId);
                            cookieParams = null;
                            webView.loadUrl(loginUrl);

                            Message msg_ = Message.obtain();
                            msg_.obj = "您需要重新登录";
                            msg_.what = 13;
                            handler.sendMessage(msg_);
                        } else if ("503".equals(status)) {
                            if (!isChangeAccount) {
                                webView.loadUrl("http://j.express-app.example/pub/import/error.html?type="
                                        + platformId);
                            }
                        } else {
                            // 其他都是处理服务器繁忙
                            if (!isChangeAccount) {
                                Message msg_ = Message.obtain();
                                msg_.what = 62;
                                msg_.obj = "服务器繁忙,请稍后再试";
                                handler.sendMessage(msg_);
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    private void saveImportCount(Context context, String type, int count) {
        DianShangHelper.addImportCount(context, type, count);
    }

    private void clearImportCount(Context context, String type, int value) {
        DianShangHelper.setImportCount(context, type, value);
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        loginTipView = (TextView) findViewById(R.id.tv_need_login);

        webView = (WebView) findViewById(R.id.wv_load_taobao);

        titleView.setText(StringUtils.isEmpty(platformName) ? "其他订单导入" : platformName);

        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading_progress);
        if (needFrame) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        // 如果webview想要显示js提示框，必须要有这一行
        webView.setWebChromeClient(new WebChromeClient());
        // 实现js与native交互
        webView.addJavascriptInterface(new JsBridge(), "android");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        // 支持内容重新布局
        settings.setLoadWithOverviewMode(true);
        // 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        // 是否支持缩放
        settings.setSupportZoom(false);

        userAgent = settings.getUserAgentString();

        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        if (SdkVersionChecker.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new LoginWebViewClient());

        // 该平台需要先清除网页存储数据
        if ("kongfz".equals(platformId)) {
            WebStorage.getInstance().deleteAllData();
        }
        webView.loadUrl(loginUrl);

        // 显示保存密码开启的说明
        SharedPreferences sharePre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (sharePre.getBoolean("dianshang_is_first_use", true)) {
            NoticeDialog.show((FragmentActivity) this,
                    (String) null,
                    getString(R.string.dianshang_save_account_password_tips),
                    "我知道了", (String) null, (TipDialog.OnTipClickListener) null);

            sharePre.edit().putBoolean("dianshang_is_first_use", false).apply();
        }

        if (changeAccount && !StringUtils.isEmpty(thirdPartyUsername)) {
            Message msg_ = Message.obtain();
            msg_.what = 13;
            msg_.obj = thirdPartyUsername + "已登出";
            handler.sendMessage(msg_);
        }
    }

    /**
     * 显示授权提示框
     *
     * @param params
     */
    private void showAuthorizationDialog(final JSONObject params) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageText("同意用户授权及声明，下次不再出现");
        dialog.setLogoUrl(protocolLogo);
        dialog.setTitleText("授权导入订单数据到包裹通");
        dialog.setType(53);
        dialog.setLinkUrl("http://j.express-app.example/pub/law.html?type=" + platformId);
        dialog.setConfirmText("确定授权");
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel(int what) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                EventUtil.onEvent(LoadDianShangActivity.this, EventUtil.DIANSHANG_IMPORT);
                finish();
            }

            @Override
            public void onConfirm(int what) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // 导入订单
                loginWithParams(params);
            }
        });

        if (!isFinishing() && !isFinishing()) {
            dialog.show();
        }
    }

    private void initListeners() {
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                backClicked = true;
                if (null != importTask) {
                    importTask.setCancelled(backClicked);
                }
                if (changeAccount && !StringUtils.isEmpty(extractedAccount)) {
                    Intent intent = new Intent();
                    intent.putExtra("third_party_username", extractedAccount);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    private boolean hasRequiredCookies(String cookie) {
        Map<String, String> maps = parseCookieString(cookie);

        boolean success = true;
        String ks[] = keys.split(",");
        for (int i = 0; i < ks.length; ++i) {
            String v = maps.get(ks[i]);
            if (null == v || 0 == v.length()) {
                success = false;
            }
        }
        if (success) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            webView.stopLoading();
            webView.destroy();
        }

        if (null != hiddenWebView) {
            hiddenWebView.stopLoading();
            hiddenWebView.destroy();
        }
    }

    private Map<String, String> parseCookieString(String cookie) {
        String subs[] = cookie.split(";");
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < subs.length; ++i) {
            int pos = subs[i].indexOf('=');
            if (-1 == pos) {
                continue;
            }
            String k = subs[i].substring(0, pos).trim();
            String v = subs[i].substring(pos + 1, subs[i].length()).trim();
            map.put(k, v);
        }
        return map;
    }

    private JSONObject parseQueryParams(String query) {
        String subs[] = query.split("&");
        JSONObject json = new JSONObject();
        for (int i = 0; i < subs.length; ++i) {
            int pos = subs[i].indexOf('=');
            if (-1 == pos) {
                continue;
            }

            String k = subs[i].substring(0, pos).trim();

            String v = subs[i].substring(pos + 1, subs[i].length()).trim();

            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                json.put(k, v);
            } catch (Exception e) {

            }
        }
        return json;
    }

    void handleParams(JSONObject params) {
        if (null == cookieParams && null != params) {
            cookieParams = params;

            webView.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(popMessage)) {
                showAuthorizationDialog(params);
            } else {
                loginWithParams(params);
            }
        }
    }

    /**
     * 使用参数开始登录
     *
     * @param params
     */
    private void loginWithParams(JSONObject params) {
        getSharedPreferences("DianShangRequestParamsKey", Context.MODE_PRIVATE)
                .edit()
                .putString(getString(R.string.pref_key_dianshang_request_params, platformId),
                        cookieParams.toString())
                .apply();

        // 从cookie里提取昵称
        extractedAccount = extractCookieValue(nameKey, params.optString("cookie"));

        // 本地保存用户登录信息
        boolean success = saveAccountInfo(platformId, extractedAccount);

        if (changeAccount && success) {
            showToast(R.string.dianshang_change_account_success);
        } else {
            if (!StringUtils.isEmpty(importJs)) {
                handler.sendEmptyMessage(52);
                if (null == hiddenWebView) {
                    hiddenWebView = new ImportWebView(LoadDianShangActivity.this);
                }
                hiddenWebView.importListener = new ImportWebView.OnImportListener() {

                    @Override
                    public void onImported(JSONObject json) {
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Message message = Message.obtain();
                        message.what = 69;
                        message.obj = json;
                        handler.sendMessage(message);
                    }
                };
                hiddenWebView.loadUrl(importJs);
            } else {
                startService(new Intent(this, ProxyService.class));
                importTask = (DianShangImportTask) new DianShangImportTask(LoadDianShangActivity.this, handler,
                        "loaddianshang", params, false, 69, logoLoading);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    importTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    importTask.execute();
                }
            }
        }
    }

    /**
     * 保存账户登录信息
     *
     * @param platformId
     * @param username
     */
    boolean saveAccountInfo(String platformId, String username) {
        boolean success = false;
        if (null != paramsJson) {
            try {
                paramsJson.put("accountname", username);
                getSharedPreferences(platformId, Context.MODE_PRIVATE)
                        .edit()
                        .putString("third_party_username",
                                paramsJson.toString())
                        .apply();

                success = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    String extractCookieValue(String key, String cookie) {
        if (cookie.indexOf(key) != -1) {
            String value = cookie.substring(cookie.indexOf(key)
                    + key.length() + 1);
            if (value.indexOf(";") != -1) {
                value = value.substring(0, value.indexOf(";"));
            }
            try {
                return EscapeUtil.unescape(URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 保存用户密码
     *
     * @param username
     * @param password
     */
    private void saveCredentials(String username, String password) {
        try {
            SharedPreferences prefs = getSharedPreferences(platformId, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            if (!TextUtils.isEmpty(username)) {
                LogUtils.log("encrypt  userName = "
                        + AesUtil.encrypt(username, aesKey));
                edit.putString("userName", AesUtil.encrypt(username, aesKey));
            }
            if (!TextUtils.isEmpty(password)) {
                LogUtils.log("encrypt  mPasswrod");
                edit.putString("password", AesUtil.encrypt(password, aesKey));
            }
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 增加的接口，用于获取登录成功之后的用户名与密码
     */
    public class JsBridge {

        String password;
        String username;

        /**
         * 接收页面html
         *
         * @param html
         */
        @JavascriptInterface
        public void getHTML(String html) {
        }

        /**
         * 接收密码
         *
         * @param pw
         */
        @JavascriptInterface
        public void save_password(String pw) {
            if (!TextUtils.isEmpty(pw)) {
                LogUtils.logWithTag(platformId, "received from js. password");
                password = pw;
                saveCredentials(username, password);
            }
        }

        /**
         * 接收用户名
         *
         * @param user
         */
        @JavascriptInterface
        public void save_username(String user) {
            if (!TextUtils.isEmpty(user)) {
                LogUtils.logWithTag(platformId, "received from js. username = "
                        + user);
                username = user;
                saveCredentials(username, password);
            }
        }

        @JavascriptInterface
        public void getUserInfo(String user, String pw) {
            if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pw)) {
                save_username(user);
                save_password(pw);
            }
        }

    }

    private void requestHtmlSource(){
        // 请求页面html
        webView.loadUrl("javascript:window.android.getHTML('<html>'+document.body.innerHTML+'</html>');");
    }

    // 下载并注入js脚本
    class ScriptLoaderTask extends ApiTask {

        public ScriptLoaderTask(Object invoker) {
            super(invoker);
        }

        @Override
        protected Object runInBackground(Object invoker, Object[] param) {
            try {
                String url = loadJs;
                if (loadJs.indexOf("?") > 0) {
                    url = loadJs + "&t=" + startTime;
                } else {
                    url = loadJs + "?=" + startTime;
                }
                InputStream is = new URL(url).openStream();
                byte buf[] = new byte[1024];
                int r = -1;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while (true) {
                    r = is.read(buf);
                    if (0 >= r) {
                        break;
                    }
                    bos.write(buf, 0, r);
                }
                remoteScript = bos.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onResult(Object invoker, Object result) {
            if (null != remoteScript) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    webView.evaluateJavascript(remoteScript, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object o) {
                        }
                    });
                } else {
                    webView.loadUrl("javascript:" + remoteScript);
                }
            }
        }

        @Override
        protected void onPrepare(Object invoker) {
        }
    }

    private class LoginWebViewClient extends WebViewClient {

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, final String url) {
            if(url.startsWith("http")||url.startsWith("https")){
                // 自动填充用户名和密码
                if (savePassword) {
                    SharedPreferences preferences = getSharedPreferences(
                            platformId, MODE_PRIVATE);
                    String userName = preferences.getString("userName", "");
                    String encryptedPassword = preferences.getString("password", "");
                    try {
                        String username = AesUtil.decrypt(userName, aesKey);
                        String mpassword = AesUtil.decrypt(encryptedPassword, aesKey);
                        if (!TextUtils.isEmpty(mpassword)) {
                            String js = DianShangHelper.getAutoFillScript(platformId, username, mpassword);
                            if (js != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    view.evaluateJavascript(js, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object o) {
                                            String res = (String) o;
                                            logResult(res);
                                        }

                                        public void logResult(String result) {
                                            LogUtils.logWithTag("aaa", result);
                                        }
                                    });
                                } else {
                                    view.loadUrl(js);
                                }

                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                // 获取用户登录之后的cookie，用于导入订单
                CookieManager manager = CookieManager.getInstance();
                final String cookie = manager.getCookie(loginUrl);
                if (cookie != null && cookie.length() > 0) {
                    if (keys != null && keys.length() > 0) {
                        if (hasRequiredCookies(cookie)) {
                            JSONObject params = new JSONObject();
                            try {
                                params.put("type", platformId);
                                params.put("lid", UUID.randomUUID().toString());
                                params.put("lt", System.currentTimeMillis());
                                params.put("useragent", userAgent);
                                params.put("cookie", cookie);
                                params.put("tra", AppUtils.getTraceId(LoadDianShangActivity.this));
                            } catch (Exception e) {
                            }
                            handleParams(params);
                        }
                    }
                }
                super.onPageFinished(view, url);

                if (loadJs != null && loadJs.length() != 0) {
                    // 加载js文件
                    if (null != remoteScript) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            view.evaluateJavascript(remoteScript, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object o) {
                                }
                            });
                        } else {
                            view.loadUrl("javascript:" + remoteScript);
                        }
                    } else {
                        new ScriptLoaderTask(LoadDianShangActivity.this).execute();
                    }
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String js = DianShangHelper.getCaptureScript(platformId);
            if (savePassword && null != js) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(js, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object o) {
                        }
                    });
                } else {
                    view.loadUrl(js);
                }
            }

            if (url.startsWith("https")) {
                if (needFrame) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                view.loadUrl(url);
            } else if (url.startsWith("http")) {
                if (needFrame) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                view.loadUrl(url);
            } else if (url.startsWith("xxxyyyzzz")) {
                try {
                    Uri u = Uri.parse(url);
                    String query = u.getEncodedQuery();
                    JSONObject params = parseQueryParams(query);
                    String cookies = params.optString("cookie");
                    if (null != cookies && 0 < cookies.length()) {
                        try {
                            params.put("type", platformId);
                            params.put("lid", UUID.randomUUID().toString());
                            params.put("lt", System.currentTimeMillis());
                            params.put("useragent", userAgent);
                            params.put("tra", AppUtils.getTraceId(LoadDianShangActivity.this));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handleParams(params);
                    }
                    String hide = params.optString("hideloading");
                    String show = params.optString("showloading");
                    Log.e(logTag, "hideloading:" + hide + "\nshowloading" + show);
                    if (null != hide && 0 < hide.length()) {
                        needFrame = false;
                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        if (null != show && 0 < show.length()) {
                            needFrame = true;
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }
}
