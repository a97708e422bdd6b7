/*
 * Shows the privacy and user protocol page in a WebView inside a dialog anchored to the bottom of
 * the screen, which the user cannot cancel. onCreate sets the layout and the window, turns off
 * cancelling, and then wires the views. A loading layout covers the page until it finishes
 * loading. Agreeing passes "同意" to the callback given to setCallback. Disagreeing opens a confirm
 * dialog whose cancel path ends the process.
 */
package com.Dornemex.Express.module.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.web.PageWebViewClient;
import com.Dornemex.Express.module.web.interf.impl.PrivacyUrlHandler;
import com.Dornemex.Express.module.web.interf.impl.SchemeUrlHandler;

import com.Dornemex.Express.constant.UrlConstant;
import ezy.ui.layout.LoadingLayout;

public class PrivacyPolicyDialog extends Dialog {

    private WebView webView;
    private SuccessCallback<String> callback;
    private FragmentActivity activity;

    public PrivacyPolicyDialog(@NonNull FragmentActivity context) {
        super(context, R.style.bottom_dialog_bg_style);
        this.activity = context;
    }

    /**
     * Full width and wrapped height, with gravity set to bottom, make the dialog appear as a
     * bottom sheet; this has to run after setContentView has created the window's content.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void initViews(Bundle savedInstanceState) {
        TextView tv_agree_protocol = findViewById(R.id.tv_agree_protocol);
        TextView tv_not_agree_protocol = findViewById(R.id.tv_not_agree_protocol);
        webView = findViewById(R.id.wv_privacy_protocol);
        webView.getSettings().setSupportZoom(true);
        LoadingLayout loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        // The spinner stays up until onPageFinished in the client below switches the layout to its
        // content.
        loadingLayout.showLoading();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // This later call overrides the setSupportZoom(true) above, so zoom support ends up off.
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        String userAgentString = webView.getSettings().getUserAgentString();
        // The page receives the WebView's default user agent with " shipnow" appended.
        webView.getSettings().setUserAgentString(userAgentString + " shipnow");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        PageWebViewClient client = new PageWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingLayout.showContent();
            }
        };
        // Both URL handlers are registered on the same client before it is attached and before the
        // URL loads, so they are already in place for the first navigation.
        client.addInterceptor(new PrivacyUrlHandler(activity));
        //Scheme链接拦截跳转
        client.addInterceptor(new SchemeUrlHandler(activity));

        webView.setWebViewClient(client);
        webView.loadUrl(UrlConstant.USER_LAW_AND_PRIVACY_PROTOCOL);
        //同意按钮
        tv_agree_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, tapping agree does nothing; setCallback has to be called
                // before the user can act on the dialog.
                if (callback != null) {
                    callback.callBack("同意");
                }
            }
        });
        //不同意--并退出
        tv_not_agree_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisagreeDialog();
            }
        });
    }

    public void setCallback(SuccessCallback<String> callback) {
        this.callback = callback;
    }

    /**
     * Only the listener's onCancel acts, ending the process with exit code 0. onConfirm is empty,
     * so the privacy dialog stays open beneath.
     */
    void showDisagreeDialog() {
        CommonDialogs.showCenteredDialogNoCancel(activity,
                "温馨提示",
                "你需要同意本隐私政策才能继续使用Shipnow，若您不同意本隐私政策，很遗憾我们将无法为您服务",
                "查看协议",
                "不同意并退出",
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        System.exit(0);
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(R.layout.bottom_dialog_layout);
        setupWindow();
        // Back presses and outside touches cannot dismiss the dialog, so the user can only leave
        // through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews(savedInstanceState);
    }
}
