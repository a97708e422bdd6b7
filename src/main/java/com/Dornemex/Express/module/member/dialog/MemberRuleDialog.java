/*
 * Shows a full-screen member rules dialog whose body is a web page loaded in a ProgressWebView,
 * with a title and one confirm button above it. initView reads the arguments and binds the texts.
 * It then configures the WebView, registers the JavaScript bridge and only after that loads the
 * page, so the clients and bridge are in place for the first load. Confirming calls the optional
 * callback with 0 and closes the dialog.
 */
package com.Dornemex.Express.module.member.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.web.WebJsBridge;
import com.Dornemex.Express.module.web.PageWebViewClient;
import com.Dornemex.Express.module.web.ProgressWebChromeClient;
import com.eltara.widgets.webview.ProgressWebView;

/**
 * 会员规则自定义弹窗
 */
public class MemberRuleDialog extends BaseDialogFragment {
    private String title;
    private TextView tvTitle;
    private TextView tvConfirm;
    /**
     * Set through setCallback and may stay null; the confirm button checks for that before
     * reporting.
     */
    private ResultCallback2<Integer> callback;
    private String buttonText;
    private ProgressWebView webView;
    /**
     * Kept as a field so the bridge object stays referenced for as long as the dialog is alive.
     */
    WebJsBridge jsBridge;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_member_rule;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            // Bundle.getString with a default also returns "我知道了" when the key maps to null. So
            // newInstance("规则", null) still shows that text on the button.
            buttonText = getArguments().getString("buttonText", "我知道了");
        }
        tvTitle = view.findViewById(R.id.tv_member_rule_title);
        webView = view.findViewById(R.id.wb);
        tvConfirm = view.findViewById(R.id.tv_member_rule_confirm);
        tvTitle.setText(title);
        tvConfirm.setText(buttonText);
        tvConfirm.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    // 0 is the only value this dialog ever reports.
                    callback.callBack(0);
                }
                MemberRuleDialog.this.dismissAllowingStateLoss();
            }
        });
        // 初始化Web
        initWebView();
        // This call must come after initWebView and before loadUrl. An interface added after
        // loading only becomes visible to pages loaded later.
        initJsBridge();
        webView.loadUrl("https://m.express.example/activity/snth5/setcompacts.html?termId=900012002&termType=00");
    }

    private void initWebView() {
        // Opening windows from script, DOM storage, file access, geolocation and mixed content are
        // all turned on so the rules page can use them inside the dialog.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        // Wide viewport together with overview mode scales the page to the WebView's width.
        // setSupportZoom(false) turns off zooming even though built-in zoom controls are enabled.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);

        String ua = webView.getSettings().getUserAgentString();

        // Appends a fixed token to the existing user agent so the page can recognise it is running
        // inside the app.
        webView.getSettings().setUserAgentString(ua + " kuaidi100");
        webView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webView.getSettings().setAllowFileAccess(true);

        //支持访问地图权限
        webView.getSettings().setGeolocationEnabled(true);

        webView.getSettings().setBlockNetworkImage(false);

        //支持https 和http混合内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new PageWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView is made visible on every page-finished event, including reloads and
                // navigations inside it.
                webView.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(createWebChromeClient());
    }

    public static MemberRuleDialog newInstance(final String title, final String buttonText) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("buttonText", buttonText);
        MemberRuleDialog fragment = new MemberRuleDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getDialogHeight() {
        // Widens the dialog window to full height and lets a touch outside cancel it. The returned
        // MATCH_PARENT also tells the base class to use full height.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The progress from the chrome client is forwarded to the ProgressWebView's own indicator. The
     * null check covers callbacks that arrive when webView is unset.
     */
    protected ProgressWebChromeClient createWebChromeClient() {
        return new ProgressWebChromeClient(getActivity()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webView!=null){
                    webView.setProgress(newProgress);
                }
            }
        };
    }
    /**
     * 初始化JS交互
     */
    protected void initJsBridge() {
        jsBridge= new WebJsBridge(activity);
        // Page script reaches the bridge under a fixed global name, so that name must match what
        // the page calls.
        webView.addJavascriptInterface(jsBridge, "kuaidi100");
    }

    public void setCallback(ResultCallback2<Integer> callback) {
        this.callback = callback;
    }

    @Override
    protected float getWidthRatio() {
        // A ratio of 1 gives the dialog the full screen width.
        return 1f;
    }
}
