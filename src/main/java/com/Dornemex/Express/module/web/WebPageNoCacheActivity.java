/*
 * Deprecated WebView screen that loads a URL from its launch intent and titles the header from a
 * courier company record, a keyword or the page title. It exposes two JavaScript objects to the
 * page. initCustomViews builds the bridges, loadContent reads the extras and loads the page, and
 * createWebViewClient adds a scheme interceptor and a title callback. Back, close and system back
 * each ask the JS bridge first, and the base behaviour runs only when its callback receives true.
 * Payment events are forwarded to the page, and bind requests from the page go to the server with
 * the result shown as a toast.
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
import com.Dornemex.Express.module.web.interf.H5Login;
import com.Dornemex.Express.module.web.interf.impl.SchemeUrlHandler;
import com.Dornemex.Express.module.web.interf.impl.H5LoginImpl;
import com.Dornemex.Express.module.web.interf.impl.H5ShareIml;
import com.Dornemex.Express.module.web.interf.impl.BlessImpl;
import com.Dornemex.Express.module.web.interf.impl.H5SelectImageImpl;
import com.Dornemex.Express.module.web.jsbridge.JsBridge;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.interfaces.impl.CompanyServiceImpl;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.RxHttpManager;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.eltara.text.StringUtils;

/**
 * 网页的基本封装，不带本地缓存
 */
@Deprecated
public class WebPageNoCacheActivity extends BaseWebViewActivity implements View.OnClickListener {
    public static final String KEY_WORD = "key_word";
    public static final String KEY_URL = "url";
    public static final String KEY_IS_ACTIVITY = "is_activity";
    public static final String KEY_IS_BLESSING = "is_blessing";

    private static final String TAG = "WebPageActivity";

    /**
     * Plain launch with no keyword or number, so the title comes from the loaded page.
     */
    public static void start(Context context, String url) {
        startWithNumber(context, url, null, null, false);
    }

    public static void startWithNumber(Context context, String url, String keyword, String number, boolean isActivity) {
        Intent intent = new Intent(context, WebPageNoCacheActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_WORD, keyword);
        // This literal key must match the one read back in loadContent.
        intent.putExtra("number", number);
        intent.putExtra(KEY_IS_ACTIVITY, isActivity);
        context.startActivity(intent);
    }

    /**
     * No number extra is set, so loadContent titles the header from the keyword.
     */
    public static void startBlessing(Context context, String url, String keyWord, boolean isBlessing) {
        Intent intent = new Intent(context, WebPageNoCacheActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_WORD, keyWord);
        intent.putExtra(KEY_IS_BLESSING, isBlessing);
        context.startActivity(intent);
    }

    /**
     * Not set by the start helpers. When a caller supplies it, it is read in loadContent and
     * handed to the SchemeUrlHandler.
     */
    public final static String KEY_CUSTOM_PROTOCOL = "key_custom_protocol";

    public static final String KEY_DISPATCH_PREPAY = "key_dispatch_prepay";

    private String url;

    private H5Login accountHelper;

    private String customProtocol;

    /**
     * Exposed to page scripts in initCustomViews. It carries the blessing, share, login, image and
     * third-party bind handlers, and it is destroyed in onDestroy.
     */
    JsInterface paymentBridge;

    JsBridge jsBridge;
    private String keyWord;
    private String number;

    /**
     * accountHelper is created in initCustomViews, so before that this does nothing.
     */
    private void refreshUserInfo() {
        if (accountHelper != null) {
            accountHelper.getUserInfo();
        }
    }

    protected void callJsFunction(String methodName, Function1<String, Unit> callbackResult) {
        jsBridge.callJsFunction(methodName, callbackResult);
    }

    protected void callJsFunctionWithArg(String methodName, Object args, Function1<String, Unit> callbackResult) {
        jsBridge.callJsFunctionWithData(methodName, args, callbackResult);
    }

    /**
     * The page is consulted first. On true the base back-or-finish runs; on false nothing happens,
     * so navigation depends on the bridge invoking the callback.
     */
    @Override
    protected void goBackOrFinish() {
        jsBridge.registerBackListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isNotBack) {
                if (isNotBack) {
                    WebPageNoCacheActivity.super.goBackOrFinish();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void closeActivity() {
        // Same pattern as going back: closing proceeds only if the bridge's callback reports true.
        jsBridge.registerCloseListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isNotClose) {
                if (isNotClose) {
                    WebPageNoCacheActivity.super.closeActivity();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called directly; it runs from the callback only when the page
        // allows it.
        jsBridge.registerBackListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isNotBack) {
                if (isNotBack) {
                    WebPageNoCacheActivity.super.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with TAG, which include the bind call made from the bind
        // callback.
        RxHttpManager.getInstance().cancel(TAG);

        // Null-checked because the bridge exists only after initCustomViews.
        if (paymentBridge != null) {
            paymentBridge.destroy();
        }
        super.onDestroy();
    }

    /**
     * Relays a payment success event to the page through the bridge; payFail does the same for
     * failures.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        jsBridge.succeedPayResult();
    }

    @Subscribe
    public void payFail(PayFailEvent event) {
        jsBridge.failPayResult();
    }

    @Override
    protected void loadContent() {
        Intent intent = getIntent();
        if (intent != null) {
            customProtocol = intent.getStringExtra(KEY_CUSTOM_PROTOCOL);
            url = intent.getStringExtra(KEY_URL);
            Log.d("WebPageUrl", "WebPageUrl:" + url);
            keyWord = intent.getStringExtra(KEY_WORD);
            number = intent.getStringExtra("number");
        }
        // A number takes precedence over the keyword. If a number is given but its company is not
        // found, the header is left unchanged and the keyword is not used either.
        if (!StringUtils.isEmpty(number)) {
            Company com = CompanyServiceImpl.getInstance().getCompanyByNumber(number);
            if (com != null) {
                // A tip colour of 0 counts as unset, so both the header and the status bar fall
                // back to the app blue.
                headerLayout.setBackgroundColor(com.getTipcolor() == 0 ?
                        getResources().getColor(R.color.blue_kuaidi100) : com.getTipcolor());
                titleView.setText(com.getName());
                setStatusBarColor(com.getTipcolor() == 0 ? ContextCompat.getColor(
                        this, R.color.blue_kuaidi100) : com.getTipcolor());
            }
        } else if (StringUtils.isNotEmpty(keyWord)) {
            titleView.setText(keyWord);
        }


        // A null or invalid URL is replaced by the default site before loading.
        if (!StringUtils.isValidUrl(url)) {
            url = "http://m.delivery.example/";
        }
        webView.loadUrl(url);

    }

    @Override
    protected WebViewClient createWebViewClient() {
        PageWebViewClient webViewClient = new PageWebViewClient();

        // The custom protocol is read straight from the intent, so it is null when the caller did
        // not pass one.
        webViewClient.addInterceptor(new SchemeUrlHandler(this, getIntent().getStringExtra(KEY_CUSTOM_PROTOCOL)));
        webViewClient.setTitleCallback(new PageWebViewClient.TitleCallback() {

            @Override
            public void getTitle(String title) {
                // The page title is used only when there is no keyword. With a number and no
                // keyword, it therefore replaces the company name once the page reports a title.
                if (StringUtils.isEmpty(keyWord)) {
                    titleView.setText(title);
                }
            }
        });
        return webViewClient;
    }

    @Override
    protected void initCustomViews() {
        // Both bridges are created here, and the back, close and payment handlers use jsBridge, so
        // they need this to have run.
        jsBridge = new JsBridge(this, webView);
        paymentBridge = new JsInterface(this);
        paymentBridge.setBlessing(new BlessImpl(this));
        paymentBridge.setH5Share(new H5ShareIml(this, webView));
        accountHelper = new H5LoginImpl(this, webView);
        paymentBridge.setH5Login(accountHelper);
        paymentBridge.setH5SelectImage(new H5SelectImageImpl(this, webView));
        // A null result from the third-party step is ignored.
        paymentBridge.setH5BindThird(new BindThirdImpl(new RequestCallBack<ThirdPlatformBean>() {
            @Override
            public void callBack(ThirdPlatformBean data) {
                if (data != null) {
                    BindThird2Server.bindThirdApi(WebPageNoCacheActivity.this, data, TAG, new RequestCallBack<BaseDataResult>() {
                        @Override
                        public void callBack(BaseDataResult baseDataResult) {
                            // Status "200" refreshes the page's user info and confirms the
                            // binding. "10004" gets an already-bound message chosen by platform
                            // name. Any other status, or any other platform name, shows nothing.
                            if ("200".equals(baseDataResult.getStatus())) {
                                refreshUserInfo();
                                ToastUtil.show("微信绑定成功，请继续邀请");
                            } else if ("10004".equals(baseDataResult.getStatus())) {
                                if ("qq".equals(data.getAppName())) {
                                    ToastUtil.show("QQ已绑定其他账号,无法进行绑定");
                                } else if ("weixin".equals(data.getAppName())) {
                                    ToastUtil.show("当前微信已绑定其他账号，请退出后使用微信登录");
                                } else if ("weibo".equals(data.getAppName())) {
                                    ToastUtil.show("新浪微博已绑定其他账号,无法进行绑定");
                                } else if ("xiaomi".equals(data.getAppName())) {
                                    ToastUtil.show("小米账号已绑定其他账号,无法进行绑定");
                                }
                            }
                        }
                    });
                }
            }
        }));


        // Page scripts reach the payment bridge and the JS bridge under these two global names.
        webView.addJavascriptInterface(paymentBridge, "kuaidi100");
        webView.addJavascriptInterface(jsBridge, "kdJsBridge");
    }

    @Override
    protected void refreshOnLogin() {
        // After the base login refresh, the page is asked to reload user info through
        // accountHelper.
        super.refreshOnLogin();
        refreshUserInfo();
    }
}
