package com.Dornemex.Express.module.orderimport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.event.BindPlatformSelectEvent;
import com.Dornemex.Express.event.PlatformLoadEvent;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.idle.IdleTask;
import com.Dornemex.Express.module.web.utils.WebViewHelper;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.util.DeviceInfo;
import com.eltara.utils.VersionUtils;
import codec.Base64Decoder;
import com.Dornemex.Express.constant.UrlConstant;
import com.eltara.utils.log.LogUtils;
import app.keys.ThirdPartyLoginHelper;
import task.BackgroundExecutor;
import app.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载第三方页面的页面
 */
public class LoadDianShangActivity extends BaseActivity implements Callback<String> {
    private static final String TAG = "LoadDianShangActivity";

    private boolean hasJumped = false;

    private WebView webView;
    private ImageView backView;
    private TextView loginTipView;
    private WorkerWebView workerWebView = null;

    private OrderImportBean orderBean;
    private LoadDianShangOrderTask importTask;
    private ImportResultHandler importCallback;
    private LinearLayout loadingLayout;
    private TaobaoLoadDialog importDialog;

    private boolean isCancelled = false;
    private boolean unusedFlag = false;
    boolean savePassword;
    private String thirdPartyUsername = null;
    private boolean changeAccount = false;
    private String cookieResult = null;

    private UrlContentLoader jsTask;
    private String jsCallbackCode;
    // 请求数据解析结果
    private JSONObject requestParams = null;
    private String pageTitle;
    //电商平台的id
    String platformId;
    // 要加载的首页地址
    String loginUrl;
    // 保存的名称Key
    private String nameKey;
    // 判断登录状态的Key，多个用逗号分隔
    String requiredKeys = "";
    String loadJs;
    // 是否需要frame
    boolean needFrame = true;
    // loading 中的logo图片
    private String loadingLogo;
    // js地址
    private String importJs;
    // 不为空时导入前先弹出授权弹窗
    String popMessage;

    private boolean isNewStyle;

    private String userAgent;

    private boolean hasRequiredKeys(String cookie) {
        if (StringUtils.isBlank(requiredKeys)) {
            return false;
        }
        if (StringUtils.isBlank(cookie)) {
            return false;
        }
        Map<String, String> cookieMap = parseCookieMap(cookie);
        String[] keyList = requiredKeys.split(",");
        boolean allRequireExist = true;
        for (String key : keyList) {
            String temp = cookieMap.get(key);
            if (temp == null || temp.length() == 0) {
                allRequireExist = false;
            }
        }
        return allRequireExist;
    }

    private Map<String, String> parseCookieMap(String token) {
        String[] items = token.split(";");
        Map<String, String> map = new HashMap<String, String>();
        for (String item : items) {
            int index = item.indexOf('=');
            if (index == -1) {
                continue;
            }
            String name = item.substring(0, index).trim();
            String value = item.substring(index + 1, item.length()).trim();
            map.put(name, value);
        }
        return map;
    }

    private void initImportCallback() {
        if (importCallback == null) {
            importCallback = new ImportResultHandler(new ImportDialogs()) {
                @Override
                public void showRetryDialog(FragmentActivity activity, boolean needLogin, String accountName, OrderImportBean bindingInfoBean) {
                    LoadDianShangActivity.this.requestParams = null;
                    LoadDianShangActivity.this.webView.loadUrl(LoadDianShangActivity.this.loginUrl);
                    Message msg = Message.obtain();
                    msg.obj = "您需要重新登录";
                    msg.what = EXPIRED_COOKIE;
                    LoadDianShangActivity.this.handler.sendMessage(msg);
                }

                @Override
                public void showErrorPage(FragmentActivity activity, boolean needLogin, String accountName) {
                    if (needLogin) {
                        return;
                    }
                    LoadDianShangActivity.this.webView.loadUrl("http://j.parcelhub.example/pub/import/error.html?type=" + accountName); //打开错误页面
                }
            };
        }
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        loginTipView = (TextView) findViewById(R.id.tv_need_login);
        webView = (WebView) findViewById(R.id.wv_load_taobao);
        titleView.setText(StringUtils.isBlank(pageTitle) ? "其他订单导入" : pageTitle);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading_progress);
        if (needFrame) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        webView.setWebChromeClient(new WebChromeClient());

        webView.addJavascriptInterface(new JsInterface(this, platformId), "android");
        WebSettings setting = webView.getSettings();

        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setSavePassword(true);//记住密码提示框
        setting.setSaveFormData(true);
        setting.setSupportZoom(false);
        userAgent = setting.getUserAgentString();
        setting.setDomStorageEnabled(true);
        this.getApplicationContext().getCacheDir().getAbsolutePath();
        setting.setAllowFileAccess(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDatabaseEnabled(true);
        if (VersionUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new DianShangWebViewClient());

        if ("kongfz".equals(platformId)) {
            WebStorage.getInstance().deleteAllData();
        }
        webView.loadUrl(loginUrl);//加载url

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isFirstUse = sp.getBoolean("dianshang_is_first_use", true);
        if (isFirstUse) {
            CommonDialogs.showCenteredDialogNoCancel(this, null, getString(R.string.dianshang_save_account_password_tips), "我知道了", null, null);
            sp.edit().putBoolean("dianshang_is_first_use", false).apply();
        }

        if (changeAccount && !StringUtils.isBlank(thirdPartyUsername)) {
            Message msg = Message.obtain();
            msg.what = SHOW_ALERT;
            msg.obj = thirdPartyUsername + "已登出";
            handler.sendMessage(msg);
        }
    }

    private static final int SHOW_ALERT = 0x0d;
    private static final int SHOW_CHANGE_OK = 0x0e;
    private static final int HANDLE_IMPORT = 0x45;
    private static final int EXPIRED_COOKIE = 0x0d;

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_ALERT:
                Animation animation1 = new AlphaAnimation(0, 1);
                animation1.setDuration(500);
                String message = (String) msg.obj;
                loginTipView.startAnimation(animation1);
                loginTipView.setText(StringUtils.isBlank(message) ? (thirdPartyUsername + " 已登出") : message);
                loginTipView.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(SHOW_CHANGE_OK, 3500);
                break;
            case SHOW_CHANGE_OK:
                Animation animation = new AlphaAnimation(1, 0);
                animation.setDuration(500);
                loginTipView.startAnimation(animation);
                loginTipView.setVisibility(View.GONE);
                break;
            case HANDLE_IMPORT:
                boolean savedCloudBill = msg.getData().getBoolean("showToast", false);
                String accountId = (orderBean == null ? "" : orderBean.getId());
                initImportCallback();
                JSONObject jsonObject = (JSONObject) msg.obj;
                importCallback.handleResult(this, jsonObject, savedCloudBill, accountId, orderBean);
                break;
            default:
                break;
        }
        return false;
    }

    private class DianShangWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 只处理 http/https 页面
            if (!(url.startsWith("http") || url.startsWith("https"))) {
                return;
            }

            ThirdPartyLoginHelper.injectHideQuickLogin(platformId, view);
            // 自动填充已保存的账号密码
            if (savePassword && !TextUtils.isEmpty(CredentialStore.loadUserName(LoadDianShangActivity.this, platformId))) {
                String script = ThirdPartyLoginHelper.buildFillScript(platformId,
                        CredentialStore.loadUserName(LoadDianShangActivity.this, platformId),
                        CredentialStore.loadPassword(LoadDianShangActivity.this, platformId)
                );
                WebViewHelper.runScript(view, script);
            }
            try {
                String cookie = CookieManager.getInstance().getCookie(url);
                boolean ok = hasRequiredKeys(cookie);
                LogUtils.logError(TAG, "ok:" + ok + "\n" + url);
                if (isNewStyle && ok && !hasJumped) {
                    hasJumped = true;

                    finish();
                    PlatformLoadEvent importCookieEvent = new PlatformLoadEvent();
                    importCookieEvent.setUserAgent(userAgent);
                    importCookieEvent.setPlatformId(platformId);
                    importCookieEvent.setUrl(importJs);
                    importCookieEvent.setPlatformUserName(CredentialStore.loadUserName(LoadDianShangActivity.this, platformId));
                    importCookieEvent.setCookie(cookie);
                    EventBus.getDefault().post(importCookieEvent);
                } else if (ok && !isNewStyle) {
                    JSONObject param = new JSONObject();
                    param.put("cookie", cookie);
                    onLoginCookie(param);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPageFinished(view, url);
            if (loadJs != null && loadJs.length() != 0) {
                if (jsCallbackCode != null) {
                    WebViewHelper.runScript(webView, "javascript:" + jsCallbackCode);
                } else {
                    jsTask = new UrlContentLoader(LoadDianShangActivity.this.loadJs, LoadDianShangActivity.this);
                    BackgroundExecutor.getInstance().execute(jsTask);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String usernameScript = ThirdPartyLoginHelper.getUsernameScript(platformId);
            if (savePassword && usernameScript != null) {
                WebViewHelper.runScript(view, usernameScript);
            }
            if (url.startsWith("https")) {
                if (needFrame) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                view.loadUrl(url);
                return true;
            } else if (url.startsWith("http")) {
                if (needFrame) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                view.loadUrl(url);
                return true;
            } else if (url.startsWith("xxxyyyzzz")) {
                try {
                    Uri uri = Uri.parse(url);
                    String query = uri.getEncodedQuery();
                    JSONObject json = parseQuery(query);
                    if (StringUtils.notBlank(json.optString("cookie"))) {
                        onLoginCookie(json);
                    }
                    String hideLoading = json.optString("hideloading");
                    String showLoading = json.optString("showloading");
                    LogUtils.logError(TAG, "hideloading:" + hideLoading + "\nshowloading" + showLoading);
                    if (hideLoading != null && hideLoading.length() > 0) {
                        needFrame = false;
                        loadingLayout.setVisibility(View.GONE);
                    } else if (showLoading != null && showLoading.length() > 0) {
                        needFrame = true;
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    private JSONObject parseQuery(String query) {
        String[] tokens = query.split("&");
        JSONObject ret = new JSONObject();
        for (String token : tokens) {
            int eq = token.indexOf('=');
            if (eq == -1) {
                continue;
            }

            String name = token.substring(0, eq).trim();
            String value = token.substring(eq + 1, token.length()).trim();
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                ret.put(name, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    String extractCookieValue(String name, String cookie) {
        if (cookie.contains(name)) {
            String value = cookie.substring(cookie.indexOf(name) + name.length() + 1);
            if (value.contains(";")) {
                value = value.substring(0, value.indexOf(";"));
            }
            try {
                Base64Decoder base64 = new Base64Decoder();
                return base64.decode(URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    boolean saveAccount(String platformId, String cookieResult) {
        boolean ok = false;
        try {
            SharedPreferences preferences = getSharedPreferences(platformId, MODE_PRIVATE);
            JSONObject param = new JSONObject();
            param.put("accountname", cookieResult);
            preferences.edit().putString("third_party_username", param.toString()).apply();
            ok = true;
        } catch (JSONException e) {
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }

    void onLoginCookie(JSONObject cookie) throws Exception {
        if (requestParams != null) {
            return;
        }
        if (cookie != null) {
            cookie.put("type", platformId);
            cookie.put("lid", UUID.randomUUID().toString());
            cookie.put("lt", System.currentTimeMillis());
            cookie.put("useragent", userAgent);
            cookie.put("tra", DeviceInfo.getTrackId(this));
            requestParams = cookie;
            webView.setVisibility(View.GONE);
            if (StringUtils.isBlank(popMessage)) {
                submitImport(cookie);
            } else {
                showAuthDialog(cookie);
            }
        }
    }


    /**
     * 开始导入
     */
    private void submitImport(JSONObject cookie) {
        getSharedPreferences("DianShangRequestParamsKey", MODE_PRIVATE).edit()
                .putString(getString(R.string.pref_key_dianshang_request_params, platformId), requestParams.toString()).apply();
        cookieResult = extractCookieValue(nameKey, cookie.optString("cookie"));
        boolean saved = saveAccount(platformId, cookieResult);
        if (changeAccount && saved) {
            showToastResId(R.string.dianshang_change_account_success);
        } else {
            LogUtils.logWarningMessage(String.valueOf(cookie.names()));
            if (!StringUtils.isBlank(importJs)) {
                initImportCallback();
                importDialog = importCallback.getProvider().createImportDialog(this, platformId);
                if (!isCancelled) {
                    importDialog.show();
                }
                if (workerWebView == null) {
                    workerWebView = new WorkerWebView(this);
                }
                workerWebView.workerEvent = new WorkerWebView.WorkerEventListener() {
                    @Override
                    public void onEvent(JSONObject jsonObject) {
                        if (importDialog != null && importDialog.isShowing()) {
                            importDialog.dismiss();
                        }
                        Message msg = Message.obtain();
                        msg.what = HANDLE_IMPORT;
                        msg.obj = jsonObject;
                        handler.sendMessage(msg);
                    }
                };
                workerWebView.loadUrl(importJs);
            } else {
                Looper.myQueue().addIdleHandler(new IdleTask());
                importTask = new LoadDianShangOrderTask(this, handler, "loaddianshang", cookie, false, HANDLE_IMPORT, loadingLogo);
                importTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
    }

    private void showAuthDialog(JSONObject cookie) {
        final TaobaoLoadDialog dialog = new TaobaoLoadDialog(this);
        dialog.setTip("同意用户授权及声明，下次不再出现");
        dialog.setImageUrl(String.format(UrlConstant.ORDER_IMPROT_LOGO, platformId));
        dialog.setTitle("授权导入订单数据到包裹汇");
        dialog.setState(53);
        dialog.setWebUrl("http://j.parcelhub.example/pub/law.html?type=" + platformId);
        dialog.setButtonText("确定授权");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new TaobaoLoadDialog.DialogActionListener() {
            @Override
            public void onButtonClick(int code) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                submitImport(cookie);
            }

            @Override
            public void onCloseClick(int code) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        if (isFinishing()) {
            return;
        }
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public static void start(Context context, boolean changeAccount, String thirdPartyUsername, OrderImportBean bean) {
        Intent starter = new Intent(context, LoadDianShangActivity.class);
        starter.putExtra("data", bean);
        starter.putExtra("third_party_username", thirdPartyUsername);
        starter.putExtra("change_account", changeAccount);
        context.startActivity(starter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        savePassword = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("setting_save_password", true);
        Intent intent = getIntent();
        if (intent != null) {
            thirdPartyUsername = intent.getStringExtra("third_party_username");
            changeAccount = intent.getBooleanExtra("change_account", false);
            orderBean = intent.getParcelableExtra("data");
            isNewStyle = intent.getBooleanExtra("isNewStyle", false);
            if (orderBean != null) {
                pageTitle = orderBean.getName();
                platformId = orderBean.getId();
                loginUrl = orderBean.getLogin_url();
                requiredKeys = orderBean.getKeys();
                loadJs = orderBean.getLoadjs();
                popMessage = orderBean.getPopmsg();
                needFrame = orderBean.isNeedframe();
                loadingLogo = orderBean.getLoading_logo();
                nameKey = orderBean.getName_key();
                importJs = orderBean.getImport_js();
            }
        }
        handler = new Handler((Handler.Callback) this::handleMessage);
    }

    public static void startNewStyle(FragmentActivity context, boolean isNewStyle, String thirdPartyUsername, OrderImportBean bean) {
        Intent starter = new Intent(context, LoadDianShangActivity.class);
        starter.putExtra("data", bean);
        starter.putExtra("isNewStyle", isNewStyle);
        starter.putExtra("third_party_username", thirdPartyUsername);
        context.startActivity(starter);
    }

    @Override
    public void callBack(String code) {
        this.jsCallbackCode = code;
        if (webView == null || jsCallbackCode == null) {
            return;
        }
        WebViewHelper.runScript(webView, "javascript:" + this.jsCallbackCode);
    }

    public void releaseWebView() {
        if (webView != null) {
            webView.stopLoading();// 停止加载内容
            webView.removeAllViews();//移除所有view
            ViewGroup vg = (ViewGroup) (webView.getParent());
            if (vg != null) {
                vg.removeView(webView);
            }
            webView.setTag(null);
            webView.destroy();
            webView = null;
        }
    }

    public void releaseWorkerWebView() {
        if (workerWebView != null) {
            workerWebView.stopLoading();// 停止加载内容
            workerWebView.removeAllViews();//移除所有view
            ViewGroup vg = (ViewGroup) (workerWebView.getParent());
            if (vg != null) {
                vg.removeView(workerWebView);
            }
            workerWebView.setTag(null);
            workerWebView.destroy();
            workerWebView = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                isCancelled = true;
                if (importTask != null) {
                    importTask.setCancelled(true);
                }
                if (changeAccount) {
                    if (!StringUtils.isBlank(cookieResult)) {
                        Intent intent = new Intent();
                        intent.putExtra("third_party_username", cookieResult);
                        setResult(Activity.RESULT_OK, intent);
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_taobao);
        setTranslucentStatusBar();
        initData();
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        releaseWorkerWebView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (jsTask != null) {
            BackgroundExecutor.getInstance().cancel(jsTask);
        }
        super.onDestroy();
        EventBus.getDefault().post(new BindPlatformSelectEvent());
    }


}
