/*
 * Shows a web page in a WebView with a title bar, back and close buttons and a load progress bar.
 * onCreate shows a progress dialog, then binds views, reads the url and is_activity extras, wires
 * clicks, and configures and loads the WebView. That order matters, because click wiring and
 * WebView setup use the bound views and the setup reads the extras. When a page finishes, its
 * title replaces the bar's title and the dialog is dismissed. Back walks the WebView's history
 * before leaving the screen.
 */
package com.Dornemex.Express.activity;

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
import com.eltara.text.StringUtils;

public class ActivityMessageChargeType extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpage);
		// Shown before any view exists and dismissed only in onPageFinished, so it covers the
		// first page load.
		showProgressDialog("加载中...", null);
		// 获取控件
		bindViews();

		// 获取URL
		readIntentExtras();

		// 添加事件
		bindClickListeners();

		// 初始化
		setupWebView();
	}

	/** ***********************Intent 传递过来的参数******************** */
	private boolean isActivity = false;
	public final static String EXTRA_IS_ACTIVITY = "is_activity";
	private String url;
	public final static String EXTRA_URL = "url";

	/**
	 * 获取Intent中包裹过来的数据
	 */
    @SuppressLint("NewApi")
	private void readIntentExtras() {
        setupStatusBar();

		Intent data = getIntent();
		if (data != null) {
			// Defaults to false; when true, setupWebView turns the wide viewport off.
			this.isActivity = data.getBooleanExtra(EXTRA_IS_ACTIVITY, false);
			if(data.hasExtra(EXTRA_URL)){
				this.url = data.getStringExtra(EXTRA_URL);
			}
		}
	}

	/**
	 * ********************* 控件************************
	 */
	private TextView titleView;
	private WebView webView;
	private ImageView backButton;
	private TextView shareButton;
	private ProgressBar progressBar;

	/**
	 * 获取控件
	 */
	private void bindViews() {
		this.backButton = (ImageView) findViewById(R.id.iv_back);
		this.titleView = (TextView) findViewById(R.id.tv_title);
		this.shareButton = (TextView) findViewById(R.id.tv_share);
		this.webView = (WebView) findViewById(R.id.wv_web_content);
		this.progressBar = (ProgressBar) findViewById(R.id.pb_content_loading);
		// The bar is scaled 0–100 to match the percentages that WebProgressClient receives.
		progressBar.setMax(100);
		progressBar.setProgress(0);
	}

	/**
	 * 添加事件
	 */
	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		this.findViewById(R.id.iv_close).setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	private void setupWebView() {
		// 设置基本属性
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(!isActivity);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Keeps the default user agent and appends a fixed suffix to it.
		webView.getSettings().setUserAgentString(
				webView.getSettings().getUserAgentString() + " parcelapp");
		// 本地应用缓存
		webView.getSettings().setDomStorageEnabled(true);
		String cacheDirPath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		webView.getSettings().setAppCachePath(cacheDirPath);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);

		// 设置WebViewClient
		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new WebProgressClient());

		// 加载URL
		if (StringUtils.isEmpty(url) || !StringUtils.isUrl(url)) {
			webView.loadUrl("http://m.parcelapp.example/");
		} else {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// The toolbar back button steps through page history before closing, like the hardware
			// back key below, while close skips history.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				this.finish();
			}
			break;
		case R.id.iv_close:
			this.finish();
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

	private class WebProgressClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Below 100 the bar is shown with the value, and at 100 it is hidden, so it reappears
			// on each new load.
			if (newProgress < 100) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			} else if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 
	 * 网页事件处理
	 */
	private class PageWebViewClient extends WebViewClient {
	
		@Override
		public void onPageFinished(WebView view, String url) {
			// An empty title leaves the previous title in place.
			String title = view.getTitle();
			if (!TextUtils.isEmpty(title)) {
				ActivityMessageChargeType.this.titleView.setText(title);
			}
			dismissProgressDialog();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			showNetworkErrorToast();
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return super.shouldOverrideUrlLoading(view, request);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Replacing the layout removes the WebView from the window before it is destroyed.
		setContentView(R.layout.view_null);
		if (webView != null) {
			webView.destroy();
		}
	}

}
