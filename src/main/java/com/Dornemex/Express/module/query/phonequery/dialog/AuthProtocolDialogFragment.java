/*
 * Shows a dialog of fixed 472dp height holding a WebView that loads the address given to
 * newInstance, with cancel and confirm buttons below it. newInstance stores the address in the
 * arguments bundle, and initArguments reads it back into the url field. initContent then
 * configures the WebView, loads that address and wires the buttons. Links with the sms, tel or one
 * app-specific scheme are handed to the system as view intents instead of loading in the page.
 * Each button reports to the optional listener set through setListener and then dismisses the
 * dialog.
 */
package com.Dornemex.Express.module.query.phonequery.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

public class AuthProtocolDialogFragment extends BaseNewDialog {

    /**
     * Filled only by initArguments; stays null if the dialog was built without arguments, and
     * initContent passes it to loadUrl unchanged.
     */
    private String url;
    private ExtendedDialogCallback listener;

    /**
     * @param url web页面地址
     */
    public static AuthProtocolDialogFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        AuthProtocolDialogFragment fragment = new AuthProtocolDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // 472dp converted to pixels for the current screen density, so the container height is
        // fixed whatever the page content.
        int height = DensityUtils.dp2px(472.0F);
        params.height = height;
        return params;
    }

    @Override
    protected View createContent(ViewGroup inflater) {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_auth_phone_webview, inflater, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        // Reads getArguments() rather than the given bundle, so the value is the one newInstance
        // stored under "url".
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    protected void initContent(View view) {
        TextView btnSure = view.findViewById(R.id.btn_sure);
        WebView wvProtocol = view.findViewById(R.id.wv_protocol);
        WebSettings settings = wvProtocol.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        String cacheDir = AppContext.getContext().getCacheDir().getAbsolutePath();
        settings.setAllowFileAccess(true);
        wvProtocol.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading these schemes itself, even when no
                // app handles the intent and the exception is only printed.
                if (url.startsWith("sms:") || url.startsWith("tel:") || url.startsWith("kuaidi100:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Other addresses keep the default behaviour, so the WebView loads them in
                    // place.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        wvProtocol.loadUrl(url);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (listener != null) {
                    listener.onSkip();
                }
                // Dismissing with state loss allowed means a click after the host has saved its
                // state does not throw.
                dismissAllowingStateLoss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Confirm carries no data, so the callback always receives null as its result.
                    listener.onResult(null);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void setListener(ExtendedDialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }
}
