/*
 * Base for in-app web pages. onCreate inflates a shared layout, binds the header views, configures
 * the ProgressWebView and its clients, lets the subclass load content, then registers for EventBus
 * events. Subclasses provide the WebViewClient, custom view setup and the content load. The stored
 * UploadChromeClient receives this activity's results, permission results and saved state.
 * Downloads the page starts go to the system DownloadManager, login events re-sync cookies, and
 * onDestroy tears down the web view before unregistering.
 */
package com.Dornemex.Express.module.web;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.web.cookie.CookieHelper;
import com.eltara.text.StringUtils;
import com.eltara.widgets.webview.ProgressWebView;
import com.eltara.widgets.webview.UploadChromeClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import titlebar.TitleBarOwner;

public abstract class BaseWebViewActivity extends BaseActivity implements View.OnClickListener, TitleBarOwner {
    /**
     * Set to null by destroyWebView, so callbacks that can run after teardown check it first.
     */
    protected ProgressWebView webView;
    protected RelativeLayout headerLayout;
    private ImageView backButton, refreshButton;
    protected TextView titleView;


    /**
     * Kept so activity results, permission results and saved state can be forwarded to it;
     * setChromeClient can replace it.
     */
    private UploadChromeClient chromeClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before listeners and settings use them, and settings,
        // clients and cookies are in place before loadContent starts the first load.
        setContentView(R.layout.activity_webpage);
        bindViews();
        setTranslucentStatusBar();
        setClickListeners();
        initWebSettings();
        loadContent();
        // Registered last and paired with unregister in onDestroy; onEventLogin only fires while
        // registered.
        EventBus.getDefault().register(this);
    }

    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        refreshButton = findViewById(R.id.iv_refresh_page);
        webView = findViewById(R.id.wv_web_content);
        headerLayout = findViewById(R.id.rl_header_title);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    private void initWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Appends a suffix to the system user agent instead of replacing it, so pages still see
        // the normal browser string.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " kuaidi100");

        webView.getSettings().setDomStorageEnabled(true);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        // The geolocation database lives in a private app directory named "database", and the app
        // cache in the app's cache dir.
        String geoDatabase = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(geoDatabase);

        // Subclass hook that runs after the base settings, so it can override them, and before the
        // clients are attached.
        initCustomViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop, hence the version guard.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(createWebViewClient());

        // The same instance is stored and attached, so forwarded callbacks reach the client the
        // web view actually uses.
        chromeClient = createWebChromeClient();
        webView.setWebChromeClient(chromeClient);

        webView.setDownloadListener(new FileDownloadListener());
        // Login cookies are written before loadContent runs, so the first request carries them.
        syncCookies();
    }

    protected abstract void loadContent();

    protected abstract WebViewClient createWebViewClient();

    protected abstract void initCustomViews();

    /**
     * Default client that feeds load progress into the progress web view; the null check covers
     * callbacks arriving after destroyWebView.
     */
    protected UploadChromeClient createWebChromeClient() {
        return new UploadChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webView != null)
                    webView.setProgress(newProgress);
            }
        };
    }

    /**
     * 设置自定义的 UploadChromeClient（供子类使用）
     */
    public void setChromeClient(UploadChromeClient client) {
        // Only replaces the stored reference used for forwarding; it does not attach the client to
        // the web view.
        this.chromeClient = client;
    }

    /**
     * Any TextBean posted on the default EventBus is delivered on the main thread and re-syncs
     * cookies. Subclasses can override refreshOnLogin to do more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean bean) {
        refreshOnLogin();
    }

    protected void refreshOnLogin() {
        syncCookies();
    }

    private void syncCookies() {
        CookieHelper.setLoginCookies();
    }


    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Ignores anything StringUtils does not accept as a URL.
            if (!StringUtils.isUrl(url)) {
                return;
            }

            downloadFile(url);
        }
    }


    /**
     * Queues the URL with DownloadManager into the public Downloads folder, naming the file after
     * the last path segment, so ".../files/app.apk" becomes "app.apk". The MIME type is guessed
     * from the URL's extension. The queue id is saved in private shared preferences. If enqueue
     * throws, the system app-details settings for the downloads provider package open instead.
     */
    public void downloadFile(String url) {
        showToast("");
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeType);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(false);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDescription("正在下载安装包");
        // Overrides the visibility set above, so the notification stays after the download
        // completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        try {
            long id = downloadManager.enqueue(request);
            getSharedPreferences("courier100", Context.MODE_PRIVATE).edit().putLong("courier100_Id", id).apply();
        }catch (Exception e){
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.parse("package:" + "com.android.providers.downloads"));
            startActivity(i);
        }
    }

    @Override
    public void onClick(View v) {
        // Back steps through web history before finishing, close always finishes, and refresh
        // reloads only while the web view exists.
        switch (v.getId()) {
            case R.id.iv_back:
                goBackOrFinish();
                break;
            case R.id.iv_close:
                closeActivity();
                break;
            case R.id.iv_refresh_page:
                if (webView != null) {
                    webView.reload();
                }
                break;
        }
    }


    @Override
    public void setTitleBarBackground(String color) {
        // A null header or empty color is skipped, but a non-empty string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if (headerLayout != null && StringUtils.isNotEmpty(color)) {
            headerLayout.setBackgroundColor(android.graphics.Color.parseColor(color));
        }
    }

    @Override
    public void setTitleColor(String color) {
        if (titleView != null && StringUtils.isNotEmpty(color)) {
            titleView.setTextColor(android.graphics.Color.parseColor(color));
        }
    }

    @Override
    public void setTitleBarHidden(boolean hidden) {
        if (headerLayout != null) {
            headerLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Pages back in web history when possible and finishes only when there is no history left.
     */
    protected void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    protected void closeActivity() {
        finish();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        } else {
            finish();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down the web view first, then has the chrome client clear pending messages, and
        // unregisters from EventBus before the superclass call.
        destroyWebView();
        if (chromeClient != null) {
            chromeClient.clearPendingMessages();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void destroyWebView() {
        if (webView != null) {
            // Removed from its parent before destroy, and the field is nulled so later
            // onProgressChanged or onClick calls skip it.
            webView.removeAllViews();
            ViewGroup parentView = (ViewGroup) webView.getParent();
            if (parentView != null) {
                parentView.removeView(webView);
            }
            webView.setTag(null);
            webView.destroy();
            webView = null;
        }
    }

    // ==================== Activity 结果回调 ====================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转发给 UploadChromeClient 处理
        if (chromeClient != null) {
            chromeClient.handleActivityResult(requestCode, resultCode, data);
        }
    }

    // ==================== 状态保存和恢复 ====================

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (chromeClient != null) {
            // The chrome client's own state is saved here and handed back in
            // onRestoreInstanceState after recreation.
            chromeClient.saveState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (chromeClient != null) {
            chromeClient.restoreState(savedInstanceState);
        }
    }

    // ==================== 权限回调 ====================

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将权限结果转发给 UploadChromeClient 处理
        if (chromeClient != null) {
            chromeClient.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
