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
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.login.bindthird.ThirdPlatformBindCallback;
import com.Dornemex.Express.module.login.bindthird.ThirdPlatformHelper;
import com.Dornemex.Express.module.web.interf.impl.WebInterfaceImpl;
import com.Dornemex.Express.module.web.interf.impl.UserInfoImpl;
import com.Dornemex.Express.module.web.interf.impl.WebNavigationImpl;
import com.Dornemex.Express.module.web.interf.impl.WebAccountImpl;
import com.Dornemex.Express.module.web.interf.impl.WebPaymentImpl;
import com.Dornemex.Express.module.web.jsbridge.JsBridge;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.interfaces.impl.CompanyDao;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.RxHttpManager;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import contract.InnerAddressContract;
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

    public static void start(Context context, String url) {
        startWithNumber(context, url, null, null, false);
    }

    public static void startWithNumber(Context context, String url, String keyword, String number, boolean isActivity) {
        Intent intent = new Intent(context, WebPageNoCacheActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_WORD, keyword);
        intent.putExtra("number", number);
        intent.putExtra(KEY_IS_ACTIVITY, isActivity);
        context.startActivity(intent);
    }

    public static void startBlessing(Context context, String url, String keyWord, boolean isBlessing) {
        Intent intent = new Intent(context, WebPageNoCacheActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_WORD, keyWord);
        intent.putExtra(KEY_IS_BLESSING, isBlessing);
        context.startActivity(intent);
    }

    public final static String KEY_CUSTOM_PROTOCOL = "key_custom_protocol";

    public static final String KEY_DISPATCH_PREPAY = "key_dispatch_prepay";

    private String url;

    private InnerAddressContract accountHelper;

    private String customProtocol;

    WebJsBridge paymentBridge;

    JsBridge jsBridge;
    private String keyWord;
    private String number;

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

    @Override
    protected void onWebPageBack() {
        jsBridge.registerBackListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isNotBack) {
                if (isNotBack) {
                    WebPageNoCacheActivity.super.onWebPageBack();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onWebPageReload() {
        jsBridge.registerCloseListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isNotClose) {
                if (isNotClose) {
                    WebPageNoCacheActivity.super.onWebPageReload();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onBackPressed() {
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
        RxHttpManager.getInstance().cancel(TAG);

        if (paymentBridge != null) {
            paymentBridge.release();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        jsBridge.succeedPayResult();
    }

    @Subscribe
    public void payFail(PayFailEvent event) {
        jsBridge.failPayResult();
    }

    @Override
    protected void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            customProtocol = intent.getStringExtra(KEY_CUSTOM_PROTOCOL);
            url = intent.getStringExtra(KEY_URL);
            Log.d("WebPageUrl", "WebPageUrl:" + url);
            keyWord = intent.getStringExtra(KEY_WORD);
            number = intent.getStringExtra("number");
        }
        if (!StringUtils.isEmpty(number)) {
            Company com = CompanyDao.getInstance().getByCode(number);
            if (com != null) {
                titleBarLayout.setBackgroundColor(com.getTipcolor() == 0 ?
                        getResources().getColor(R.color.blue_kuaidi100) : com.getTipcolor());
                titleText.setText(com.getName());
                setTitleBarColor(com.getTipcolor() == 0 ? ContextCompat.getColor(
                        this, R.color.blue_kuaidi100) : com.getTipcolor());
            }
        } else if (StringUtils.isNotEmpty(keyWord)) {
            titleText.setText(keyWord);
        }


        if (!StringUtils.isValid(url)) {
            url = "http://m.delivery.example/";
        }
        webView.loadUrl(url);

    }

    @Override
    protected WebViewClient createWebViewClient() {
        BaseWebViewClient webViewClient = new BaseWebViewClient();

        webViewClient.setWebInterface(new WebInterfaceImpl(this, customProtocol));
        webViewClient.setTitleCallback(new BaseWebViewClient.TitleCallback() {

            @Override
            public void getTitle(String title) {
                if (StringUtils.isEmpty(keyWord)) {
                    titleText.setText(title);
                }
            }
        });
        return webViewClient;
    }

    @Override
    protected void initWebComponents() {
        jsBridge = new JsBridge(this, webView);
        paymentBridge = new WebJsBridge(this);
        paymentBridge.setAccountCallback(new WebAccountImpl(this));
        paymentBridge.setNavigationCallback(new WebNavigationImpl(this, webView));
        accountHelper = new UserInfoImpl(this, webView);
        paymentBridge.setUserInfoCallback((UserInfoImpl) accountHelper);
        paymentBridge.setPaymentCallback(new WebPaymentImpl(this, webView));
        paymentBridge.setBindThirdCallback(new ThirdPlatformBindCallback(new ResultCallback2<ThirdPlatformBean>() {
            @Override
            public void callBack(ThirdPlatformBean data) {
                if (data != null) {
                    ThirdPlatformHelper.bind(WebPageNoCacheActivity.this, data, bindUserId, new ResultCallback2<BaseDataResult>() {
                        @Override
                        public void callBack(BaseDataResult baseDataResult) {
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


        webView.addJavascriptInterface(paymentBridge, "kuaidi100");
        webView.addJavascriptInterface(jsBridge, "kdJsBridge");
    }

    @Override
    protected void onPageLoaded() {
        super.onPageLoaded();
        refreshUserInfo();
    }
}
