/*
 * Hosts a web page in an activity with a title bar, back, close and refresh buttons, and a WebView
 * that shows load progress. Subclasses supply the page data, the WebViewClient and any extra
 * settings. onCreate inflates the layout, binds the views, wires the clicks, configures the
 * WebView and only then calls initData, so the page loads after both clients are set. The chrome
 * client is kept in a field, and the activity forwards activity results, state save and restore,
 * and destroy to it. Back navigation steps through the WebView history before closing the screen.
 */
package com.Dornemex.Express.module.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.web.ProgressWebChromeClient;
import com.eltara.widgets.webview.ProgressWebView;

public abstract class BaseWebPageSecurity extends FragmentActivity implements View.OnClickListener {

    /**
     * 返回按钮
     */
    private ImageView backButton;
    private ImageView refreshButton;
    protected TextView titleView;
    protected RelativeLayout titleBar;
    protected ProgressWebView webView;
    /**
     * Created once in initWebView and kept so the activity callbacks below can be forwarded to it;
     * those callbacks null-check it.
     */
    private ProgressWebChromeClient chromeClient;

    /**
     * findViewById()
     */
    private void findViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        refreshButton = findViewById(R.id.iv_refresh_page);
        webView = findViewById(R.id.wv_web_content);
        titleBar = findViewById(R.id.rl_header_title);
    }

    /**
     * 读取参数并加载页面
     */
    protected abstract void initData();

    /**
     * 初始化webview
     */
    private void initWebView() {
        // 启用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //允许JavaScript开启新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        //关于webview的缩放问题------------------------
        webView.getSettings().setUseWideViewPort(true);
        //缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        //是否使用webview内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        webView.getSettings().setBuiltInZoomControls(true);
        //------------------------------------------
        //UA
        String userAgent = webView.getSettings().getUserAgentString();
        // Keeps the platform default user agent and adds a suffix after a space, so pages still
        // receive the standard string.
        webView.getSettings().setUserAgentString(userAgent + " parceltrack");

        //支持存储数据
        webView.getSettings().setDomStorageEnabled(true);
        //支持访问本地文件
        webView.getSettings().setAllowFileAccess(true);
        //支持定位
        webView.getSettings().setGeolocationEnabled(true);
        //自定义数据库存放路径
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // getDir returns a private "database" directory under the app's data, creating it if
        // absent, and geolocation data is stored there.
        webView.getSettings().setGeolocationDatabasePath(dir);

        // Subclass hook; it runs after the base settings above, so it can change them, but the
        // mixed-content mode set next replaces whatever it sets for that option.
        configWebSettings();

        // 允许http和https混合内容
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Called from onCreate before initData runs.
        webView.setWebViewClient(createWebViewClient());

        // Stored in the field so later activity callbacks reach the same instance that the WebView
        // uses.
        chromeClient = createChromeClient();
        webView.setWebChromeClient(chromeClient);
    }

    protected abstract WebViewClient createWebViewClient();

    protected abstract void configWebSettings();

    private void setListeners() {
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webpage);
        // The order matters: views must be bound before listeners and WebView setup, and the page
        // data is read last.
        findViews();
        setListeners();
        initWebView();
        initData();
    }

    /**
     * 释放WebView
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.removeAllViews();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.setTag(null);
            // Destroy comes after removal from the view tree; after this the instance must not be
            // used again, which is why the field is cleared.
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Returns a chrome client that also copies each progress value (0 to 100) onto the
     * ProgressWebView's own bar; subclasses may override to supply another client.
     */
    protected ProgressWebChromeClient createChromeClient() {
        return new ProgressWebChromeClient(BaseWebPageSecurity.this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress callbacks can arrive after releaseWebView has nulled the field, so the
                // update is skipped then.
                if (webView != null) {
                    webView.setProgress(newProgress);
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Close always finishes; back first steps one page through the WebView history and finishes
     * only when none is left; refresh reloads the current page.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            finish();

        } else if (i == R.id.iv_back) {
            //当前有可返回历史记录
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

        } else if (i == R.id.iv_refresh_page) {
            if (webView != null) {
                webView.reload();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released first, then the chrome client is told, and super runs last.
        releaseWebView();
        if (chromeClient != null) {
            chromeClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A back key press with history goes one page back and consumes the event by returning true; a
     * back key press without history finishes the activity. Every path other than the first
     * returns false, and super is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //webview具备页面回退：且按下的是返回键 回退页面
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (chromeClient != null) {
            chromeClient.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (chromeClient != null) {
            chromeClient.onSaveInstanceSate(outState);
        }
    }
}
