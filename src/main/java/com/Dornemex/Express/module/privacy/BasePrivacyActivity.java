/*
 * Shows an agreement page in a WebView, with agree and disagree buttons under it, and leaves what
 * those buttons and the back key do to subclasses. onCreate inflates the layout and then calls
 * setupViews, which configures the WebView, loads a fixed protocol URL and wires the two buttons
 * to onAgree and onDisagree. A loading view covers the page until the WebView client reports the
 * page finished. onDestroy cancels network requests filed under TAG, which subclasses pass to
 * their report calls.
 */
package com.Dornemex.Express.module.privacy;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.web.bridge.impl.AboutUrlInterceptor;
import com.Dornemex.Express.module.web.bridge.impl.AppLinkInterceptor;
import com.Dornemex.Express.module.web.CustomWebViewClient;
import com.jalravex.httplib.utils.RxHttpManager;

import ezy.ui.layout.LoadingLayout;

public abstract class BasePrivacyActivity extends FragmentActivity {

    //  请求标记
    protected static final String TAG = BasePrivacyActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, because its findViewById calls look up views
        // in this layout.
        setContentView(R.layout.activity_privacy_protocol);

        setupViews(savedInstanceState);
    }

    protected void   setupViews(Bundle savedInstanceState) {
        TextView tvAgree = findViewById(R.id.tv_agree_protocol);
        TextView tvNotAgree = findViewById(R.id.tv_not_agree_protocol);
        WebView webview = findViewById(R.id.wv_privacy_protocol);
        webview.getSettings().setSupportZoom(true);

        final LoadingLayout loadingLayout = findViewById(R.id.loading_layout);
        // Stays in the loading state until onPageFinished in the client below calls showContent.
        loadingLayout.showLoading();

        //设置支持js
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //让webview可以进行折叠和展开
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setBuiltInZoomControls(true);
        // Appends a suffix to the WebView's existing user agent instead of replacing it.
        webview.getSettings().setUserAgentString(webview.getSettings()
            .getUserAgentString() + " kuaidi100");


        //支持DomStroge
        webview.getSettings().setDomStorageEnabled(true);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        // The app cache is kept in the application's own cache directory.
        webview.getSettings().setAppCachePath(appCacheDir);
        //允许访问文件
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setGeolocationEnabled(true);

        // getDir creates or opens a private "database" directory, which then holds the geolocation
        // database.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webview.getSettings().setGeolocationDatabasePath(dir);

        // setMixedContentMode only exists from Lollipop on, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        String url = "https://m.expresshub.example/about/regprotocol.jsp?from=kdandroid";
        // Subclasses the shared client only to switch from loading to content when a page
        // finishes, and registers the two interceptors on it before it is attached.
        CustomWebViewClient cwc = new CustomWebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                loadingLayout.showContent();
            }
        };
        cwc.addInterceptor(new AboutUrlInterceptor(this));
        cwc.addInterceptor(new AppLinkInterceptor(this));
        webview.setWebViewClient(cwc);
        webview.loadUrl(url);

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAgree();
            }
        });
        tvNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDisagree();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen when the subclass allows it; both subclasses here return
        // false, so back is ignored.
        if (isExitAllowed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still pending under this tag before the activity goes away.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDestroy();
    }


    /**
     * These methods are package-private, so a subclass must live in this package to override them.
     */
    abstract void onAgree();

    abstract void onDisagree();

    abstract boolean isExitAllowed();


}
