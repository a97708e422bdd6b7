/*
 * A general web page screen that loads a URL from its extras and takes its title from a keyword or
 * from an express company found by number. It exposes native features to the page through two
 * JavaScript objects. Every static starter funnels into startWithNumber or startBlessing, which
 * only fill extras; loadContent then reads them into fields, sets the header and loads the URL,
 * falling back to a fixed address when the URL fails validation. initCustomViews builds the JS
 * bridge and interface that the rest relies on: back, close, payment results and JS calls all go
 * through jsBridge, so it must run before any of them. Back and close ask the page first and act
 * only when it answers true.
 */
package com.Dornemex.Express.module.web;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.PayFailEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.login.bindthird.BindThirdImpl;
import com.Dornemex.Express.module.login.bindthird.BindThird2Server;
import com.Dornemex.Express.module.web.interf.impl.SchemeUrlHandler;
import com.Dornemex.Express.module.web.interf.impl.BlessImpl;
import com.Dornemex.Express.module.web.interf.impl.H5ShareIml;
import com.Dornemex.Express.module.web.interf.impl.H5LoginImpl;
import com.Dornemex.Express.module.web.interf.impl.H5SelectImageImpl;
import com.Dornemex.Express.module.web.jsbridge.JsBridge;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.common.database.interfaces.impl.CompanyServiceImpl;
import com.eltara.common.database.table.Company;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.RxHttpManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;
import com.Dornemex.Express.module.web.interf.H5Login;

public class WebPageActivity extends BaseWebViewActivity implements View.OnClickListener {

    private static final String TAG = "WebPageActivity";

    // 启动Web网页的Uri通用常量
    public static final String URL_KEY = "url";
    public static final String KEY_WORD_KEY = "key_word";
    public static final String KEY_CUSTOM_PROTOCOL_KEY = "key_custom_protocol";
    public static final String KEY_DISPATCH_PREPAY_KEY = "key_dispatch_prepay";
    public static final String IS_ACTIVITY_KEY = "is_activity";
    public static final String IS_BLESSING_KEY = "is_blessing";

    /**
     * All the short aliases below end here, with no keyword, no number and the activity flag
     * false.
     */
    public static void start(Context context, String url) {
        startWithNumber(context, url, null, null, false);
    }

    public static void open(Context context, String url) {
        start(context, url);
    }

    public static void openUrl(Context context, String url) {
        start(context, url);
    }

    public static void openWebPage(Context context, String url) {
        start(context, url);
    }

    public static void startUrl(Context context, String url) {
        start(context, url);
    }

    public static void startWebPage(Context context, String url) {
        start(context, url);
    }

    public static void startWebPageActivity(Context context, String url) {
        start(context, url);
    }

    public static void launch(Context context, String url) {
        start(context, url);
    }

    public static void startWithNumber(Context context, String url, String keyWord, String number, boolean isActivity) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(URL_KEY, url);
        // A null keyword or number is stored as a null extra and reads back as null in
        // loadContent.
        intent.putExtra(KEY_WORD_KEY, keyWord);
        intent.putExtra("number", number);
        intent.putExtra(IS_ACTIVITY_KEY, isActivity);
        context.startActivity(intent);
    }

    /**
     * @param isBlessing 是否是祝福页面
     */
    public static void startBlessing(Context context, String url, String keyWord, boolean isBlessing) {
        // No number is set here, so loadContent titles the page by keyWord when one is given.
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(KEY_WORD_KEY, keyWord);
        intent.putExtra(IS_BLESSING_KEY, isBlessing);
        context.startActivity(intent);
    }

    private String url;
    private String keyWord;
    private String number;
    private String customProtocol; // 自定义协议
    /**
     * Created in initCustomViews; every method below that touches it assumes that has already
     * happened.
     */
    JsBridge jsBridge;
    JsInterface jsInterface;
    /**
     * Kept so that refreshUserInfo can ask the page-side login helper to reload user info after a
     * login or a successful account bind.
     */
    private H5Login userInfoHelper;

    @Override
    protected void loadContent() {
        Intent i = getIntent();
        if (i != null) {
            String customProtocol = i.getStringExtra(KEY_CUSTOM_PROTOCOL_KEY);
            this.customProtocol = customProtocol;

            String url = i.getStringExtra(URL_KEY);
            this.url = url;
            Log.d("WebPageUrl", "WebPageUrl:" + url);
            String keyWord = i.getStringExtra(KEY_WORD_KEY);
            this.keyWord = keyWord;
            this.number = i.getStringExtra("number");
        }

        // 显示快递公司信息
        if (!StringUtils.isEmpty(number)) {
            Company c = CompanyServiceImpl.getInstance().getCompanyByNumber(number);
            if (c != null) {
                // A tip colour of 0 falls back to the standard blue for both the header and the
                // status bar; any other value is used as is.
                headerLayout.setBackgroundColor(c.getTipcolor() == 0 ? getResources().getColor(R.color.blue_kuaidi100) : c.getTipcolor());
                titleView.setText(c.getName());
                setStatusBarColor(c.getTipcolor() == 0 ? ContextCompat.getColor(this, R.color.blue_kuaidi100) : c.getTipcolor());
            }
        }
        // 显示指定标题
        else if (StringUtils.isNotEmpty(this.keyWord)) {
            titleView.setText(keyWord);
        }

        // 加载 url
        if (!StringUtils.isValidUrl(url)) {
            // Here url is the field, because the local from the block above is out of scope; any
            // URL that fails the check is replaced with the fixed portal address before loading.
            url = "http://m.parcel-portal.example/";
        }
        webView.loadUrl(url);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        PageWebViewClient webViewClient = new PageWebViewClient();
        // The handler reads the custom protocol straight from the intent, not from the
        // customProtocol field that loadContent fills.
        webViewClient.addInterceptor(new SchemeUrlHandler(this, getIntent().getStringExtra(KEY_CUSTOM_PROTOCOL_KEY)));
        webViewClient.setTitleCallback(new PageWebViewClient.TitleCallback() {
            @Override
            public void getTitle(String title) {
                // An explicit keyword keeps its title. Otherwise, each page title the client
                // reports replaces the header text, including a company name set from a number.
                if (StringUtils.isEmpty(keyWord)) {
                    titleView.setText(title);
                }
            }
        });
        return webViewClient;
    }

    @Override
    protected void initCustomViews() {
        jsBridge = new JsBridge(WebPageActivity.this, webView);
        jsInterface = new JsInterface(WebPageActivity.this);
        jsInterface.setBlessing(new BlessImpl(WebPageActivity.this));
        jsInterface.setH5Share(new H5ShareIml(this, webView));
        H5LoginImpl userInfoJsApi = new H5LoginImpl(WebPageActivity.this, webView);
        userInfoHelper = userInfoJsApi;
        jsInterface.setH5Login(userInfoJsApi);
        jsInterface.setH5SelectImage(new H5SelectImageImpl(this, webView));
        jsInterface.setH5BindThird(new BindThirdImpl(new RequestCallBack<ThirdPlatformBean>() {
            @Override
            public void callBack(ThirdPlatformBean loginDataBean){
                // A null bean means nothing to bind, and the callback does nothing.
                if (loginDataBean != null) {
                    // The request is tagged with TAG so that onDestroy can cancel it if the screen
                    // closes first.
                    BindThird2Server.bindThirdApi(WebPageActivity.this, loginDataBean, TAG, new RequestCallBack<com.jalravex.httplib.bean.BaseDataResult>() {
                        @Override
                        public void callBack(BaseDataResult result) {
                            // Status 200 reloads user info for the page and shows a confirmation.
                            // Status 10004 shows a platform-specific message for qq, weixin, weibo
                            // or xiaomi. Any other status, or any other platform name under 10004,
                            // shows nothing.
                            if ("200".equals(result.getStatus())) {
                                refreshUserInfo();
                                ToastUtil.show("微信绑定成功，请继续邀请");
                            } else if ("10004".equals(result.getStatus())) {
                                if ("qq".equals(loginDataBean.getAppName())) {
                                    ToastUtil.show("QQ已绑定其他账号,无法进行绑定");
                                } else if ("weixin".equals(loginDataBean.getAppName())) {
                                    ToastUtil.show("当前微信已绑定其他账号，请退出后使用微信登录");
                                } else if ("weibo".equals(loginDataBean.getAppName())) {
                                    ToastUtil.show("新浪微博已绑定其他账号,无法进行绑定");
                                } else if ("xiaomi".equals(loginDataBean.getAppName())) {
                                    ToastUtil.show("小米账号已绑定其他账号,无法进行绑定");
                                }
                            }
                        }
                    });
                }
            }
        }));
        // Page scripts reach the two objects by these global names, so renaming either one breaks
        // the pages that call them.
        webView.addJavascriptInterface(jsInterface, "kuaidi100");
        webView.addJavascriptInterface(jsBridge, "kdJsBridge");
    }

    private void refreshUserInfo() {
        // Null until initCustomViews runs, so a refresh before that is skipped.
        if (userInfoHelper != null) {
            userInfoHelper.getUserInfo();
        }
    }

    @Override
    protected void refreshOnLogin() {
        // After the base handling of login, the page's user info is refreshed too.
        super.refreshOnLogin();
        refreshUserInfo();
    }

    protected void callJsWithData(String functionName, Object data, Function1<String, Unit> result) {
        // A thin wrapper for subclasses; result is handed to the bridge as the callback for the
        // page's answer, and jsBridge must already exist.
        jsBridge.callJsFunctionWithData(functionName, data, result);
    }

    protected void callJs(String functionName, Function1<String, Unit> result) {
        jsBridge.callJsFunction(functionName, result);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing right away. The bridge asks the page, and only when the answer is true
        // does the default back handling run; false leaves the screen as it is.
        jsBridge.registerBackListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    WebPageActivity.super.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void goBackOrFinish() {
        // Uses the same pattern for the in-page back action, so the base goBackOrFinish runs only
        // after the page agrees.
        jsBridge.registerBackListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    WebPageActivity.super.goBackOrFinish();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void closeActivity() {
        // Closing is also gated by the page, through the separate close listener.
        jsBridge.registerCloseListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    WebPageActivity.super.closeActivity();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with TAG, such as the account bind, before the interface
        // is torn down and the base is destroyed.
        RxHttpManager.getInstance().cancel(TAG);
        if (jsInterface != null) {
            jsInterface.destroy();
        }
        super.onDestroy();
    }

    // event

    /**
     * 支付成功回调
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        // A payment success arriving as an event is passed on to the page through the bridge.
        jsBridge.succeedPayResult();
    }

    /**
     * 支付失败回调
     */
    @Subscribe
    public void payFail(PayFailEvent event) {
        // A payment failure uses its own bridge call, separate from the success path.
        jsBridge.failPayResult();
    }

}
