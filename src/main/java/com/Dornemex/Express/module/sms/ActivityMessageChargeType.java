/*
 * Shows a web page in a WebView, taking its address from the "url" extra and falling back to a
 * fixed address when that extra is missing or is not a valid URL. A loading dialog is shown while
 * the intent is read and closed when a page finishes loading. The page title then replaces the
 * toolbar title, and a progress bar tracks loading. The back icon and the hardware back key step
 * through the WebView history first and close the screen only when no history is left.
 */
package com.Dornemex.Express.module.sms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.eltara.text.StringUtils;

public class ActivityMessageChargeType extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_URL = "url";

    /**
     * When true, the wide viewport is turned off for the page.
     */
    public static final String EXTRA_IS_ACTIVITY = "is_activity";

    private ImageView backButton;

    private TextView titleView;

    private TextView shareButton;

    private WebView webView;

    private ProgressBar progressBar;

    /**
     * Defaults to false, which keeps the wide viewport on, unless the intent sets
     * EXTRA_IS_ACTIVITY.
     */
    private boolean fromActivity = false;

    private String pageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        // setupWebView runs last because it reads fromActivity and pageUrl, which readIntent
        // sets.
        initViews();
        readIntent();
        bindListeners();
        setupWebView();
    }

    @SuppressLint("NewApi")
    private void readIntent() {
        // Dismissed in onPageFinished.
        showLoadingDialog("加载中...", null);
        Intent intent = getIntent();
        if (null != intent) {
            fromActivity = intent.getBooleanExtra(EXTRA_IS_ACTIVITY, false);
            if (intent.hasExtra(EXTRA_URL)) {
                pageUrl = intent.getStringExtra(EXTRA_URL);
            }
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        shareButton = (TextView) findViewById(R.id.tv_share);

        webView = (WebView) findViewById(R.id.wv_web_content);
        progressBar = (ProgressBar) findViewById(R.id.pb_content_loading);
        // Range 0 to 100 matches the progress values that WebChromeClient reports.
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        if (fromActivity){
            webView.getSettings().setUseWideViewPort(false);
        } else {
            webView.getSettings().setUseWideViewPort(true);
        }

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Appends " expressapp" to the WebView's default user agent string, so pages loaded here
        // see this marker.
        webView.getSettings().setUserAgentString(
                webView.getSettings().getUserAgentString() + " expressapp");
        // 支持localStorage&sessionStorage
        webView.getSettings().setDomStorageEnabled(true);
        // The app's cache directory is used as the application cache path.
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        // 缓存
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());

        // Example: a null pageUrl, or text that fails isUrl, loads the fixed fallback address
        // instead.
        if (!StringUtils.isEmpty(pageUrl) && StringUtils.isUrl(pageUrl)) {
            webView.loadUrl(pageUrl);
        } else {
            webView.loadUrl("http://m.express.example/");
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back goes one step back in the page history, while the close icon always
                // finishes the screen.
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Swapping in an empty layout takes the WebView out of the view tree before it is
        // destroyed.
        setContentView(R.layout.view_null);
        if (null != webView) {
            webView.destroy();
        }
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            String title = view.getTitle();
            // An empty title leaves the previous toolbar title in place.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            dismissLoadingDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Any load error shows the no-network error, whatever the error code.
            showNoNetworkError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

    }

    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Below 100 the bar is shown with the current value; at 100 it is hidden.
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

}
