/*
 * Shows the privacy policy page in a WebView behind a loading indicator and lets the user leave
 * only by agreeing. onCreate inflates the layout and then calls initViews, which configures the
 * WebView, starts the page load and wires the two buttons. The loading layout stays in its loading
 * state until the WebView client reports the page finished. The back key is swallowed, so the
 * agree button's finish is the only exit this class provides.
 */
package com.Dornemex.Express.module.splash;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.web.PageWebViewClient;

import ezy.ui.layout.LoadingLayout;

public class PrivacyProtocolActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceStale) {
        super.onCreate(savedInstanceStale);
        setContentView(R.layout.activity_privacy_protocol);
        initViews(savedInstanceStale);
    }

    /**
     * The body never calls super, so the default back handling that would finish the activity
     * never runs.
     */
    @Override
    public void onBackPressed() {
        //此处不能退出
    }

    protected void initViews(Bundle savedInstanceState) {
        TextView tvAgreeProtocol = findViewById(R.id.tv_agree_protocol);
        TextView tvNotAgreeProtocol = findViewById(R.id.tv_not_agree_protocol);
        WebView webView = findViewById(R.id.wv_privacy_protocol);
        webView.getSettings().setSupportZoom(true);
        LoadingLayout loadingLayout = findViewById(R.id.loading_layout);
        // Shown before loadUrl so the indicator covers the page until onPageFinished switches to
        // content.
        loadingLayout.showLoading();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置是否支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        // Appends a token to the default user agent rather than replacing it, so the stock
        // identification is kept.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " swiftpost");
        webView.getSettings().setDomStorageEnabled(true);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        // getDir creates the private directory if it is missing, giving the geolocation database a
        // path that exists.
        String dir=getApplicationContext(). getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dir);
        // setMixedContentMode only exists from API 21, so the guard keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new PageWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Calling super first keeps PageWebViewClient's own handling before the loading
                // state is cleared.
                super.onPageFinished(view, url);
                loadingLayout.showContent();
            }
        });
        webView.loadUrl("https://m.swiftpost.example/about/newPrivate.jsp?from=kdandroid");
        tvAgreeProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同意隐私政策
                AppSpUtils.getInstance().resetPrivacyFlags();
                // Finishing after the flag call returns to whatever screen started this activity.
                PrivacyProtocolActivity.this.finish();
            }
        });


        // The dialog gets no second button and no listener, so dismissing it leaves the user on
        // this screen.
        tvNotAgreeProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击不同意，弹出警告框
                DialogUtils.showAlertDialog(PrivacyProtocolActivity.this
                        , "温馨提示",
                        "您需要同意《Swiftpost隐私政策》方可使用本软件"
                        , "我知道了", (String) null, (ConfirmDialog.ConfirmListener) null);
            }
        });

    }

}
