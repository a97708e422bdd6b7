/*
 * Bottom-anchored dialog that shows the privacy protocol page in a WebView and makes the user
 * either agree or refuse. onCreate inflates the layout, styles the window, blocks cancelling, then
 * configures the WebView and buttons. Agreeing only calls the callback set through
 * setAgreeCallBack. Refusing opens a hint dialog whose exit button ends the process.
 */
package com.Dornemex.Express.module.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.web.MyWebViewClient;
import com.Dornemex.Express.module.web.interf.impl.PrivacyInteceptor;
import com.Dornemex.Express.module.web.interf.impl.WebClientInteceptor;

import ezy.ui.layout.LoadingLayout;

/**
 * 自定义对话框
 */
public class PrivacyProtocolBottomDialog extends Dialog {

    private WebView wvLoadProtocol;
    private RequestCallBack<String> mAgreeCallBack;

    //上下文对象
    private FragmentActivity mContext;


    public PrivacyProtocolBottomDialog(FragmentActivity context) {
        // The dialog's look comes from the theme style passed to the superclass. The activity is
        // kept for the interceptors and the hint dialog.
        super(context, R.style.bottom_dialog_bg_style);
        this.mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_layout);
        setWindowTheme();
        // With back-press and outside-touch cancelling off, the dialog closes only through code,
        // never by the user dismissing it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViewAndData(savedInstanceState);
    }

    protected void initViewAndData(Bundle savedInstanceState){
        TextView tvAgree = findViewById(R.id.tv_agree_protocol);
        TextView tvNotAgree = findViewById(R.id.tv_not_agree_protocol);

        wvLoadProtocol = findViewById(R.id.wv_privacy_protocol);

        wvLoadProtocol.getSettings().setSupportZoom(true); //设置是否支持缩放,默认true
        LoadingLayout loadingLayout=findViewById(R.id.loading_layout);
        // The loading view stays up until the client's onPageFinished switches it to the content.
        loadingLayout.showLoading();
        // webViewSetting
        wvLoadProtocol.getSettings().setJavaScriptEnabled(true);
        wvLoadProtocol.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvLoadProtocol.getSettings().setSupportZoom(false);
        wvLoadProtocol.getSettings().setUseWideViewPort(true); // 使webview推荐屏幕宽度缩放多倍,适用于部分手机显示混乱
        wvLoadProtocol.getSettings().setLoadWithOverviewMode(true); // 可缩放至屏幕大小
        wvLoadProtocol.getSettings().setBuiltInZoomControls(true); // 出现缩放工具
        // A fixed suffix is appended to the device's default user agent instead of replacing it.
        wvLoadProtocol.getSettings().setUserAgentString(wvLoadProtocol.getSettings().getUserAgentString() + " kuaidi100"); // 设置浏览器代理
        wvLoadProtocol.getSettings().setDomStorageEnabled(true);
        wvLoadProtocol.getSettings().setAllowFileAccess(true);
        wvLoadProtocol.getSettings().setGeolocationEnabled(true);
        wvLoadProtocol.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        MyWebViewClient webViewClient=new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calling super first keeps MyWebViewClient's own finish handling before the
                // loading view is hidden.
                loadingLayout.showContent();
            }
        };

        // Both interceptors are registered before the client is attached and the URL is loaded, so
        // they already apply to the first page load.
        webViewClient.addInteceptor(new PrivacyInteceptor(mContext));
        webViewClient.addInteceptor(new WebClientInteceptor(mContext));

        wvLoadProtocol.setWebViewClient(webViewClient);
        wvLoadProtocol.loadUrl(UrlConstant.USER_LAW_AND_PRIVACY_PROTOCOL);


        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens if no callback was set. The dialog does not dismiss itself here,
                // so the callback's owner must close it.
                if (mAgreeCallBack != null)
                {
                    mAgreeCallBack.callBack("同意");
                }
            }
        });

        tvNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unAgree();
            }
        });

    }

    public void setAgreeCallBack(RequestCallBack<String> agreeCallBack) {
        mAgreeCallBack = agreeCallBack;
    }

    /**
     * Shows a two-button hint over this dialog, which stays open behind it.
     */
    void unAgree(){
        DialogManager.showIknowDialog(mContext,
                "温馨提示",
                "你需要同意本隐私政策才能继续使用快递100，若您不同意本隐私政策，很遗憾我们将无法为您服务",
                "查看协议",
                "不同意并退出",
                new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        // The "refuse and exit" choice ends the whole process, not just this
                        // dialog.
                        System.exit(0);

                    }

                    // "View protocol" takes no action here, so the user returns to the still-open
                    // protocol dialog.
                    @Override
                    public void doConfirm() {
                    }
                });
    }

    /**
     * Must run after setContentView in onCreate. It pins the window to the bottom at full width,
     * with height wrapping the content and the given animation style.
     */
    private void setWindowTheme() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


}
