/*
 * Shows a fixed-height dialog that loads a web page under a title, with a confirm button below.
 * newInstance packs the page address, title and button text into the fragment arguments.
 * initArguments copies them into fields that initContent later reads, so the arguments must be
 * read before the content is set up. An empty title is replaced by the page's own title once
 * loading finishes, and sms, tel and one app scheme are handed to the system instead of loaded.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.eltara.util.AppContext;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class ProtocolDialogFragment extends BaseNewDialog {

    private String title;
    private String url;
    private String buttonText;

    /**
     * @param url        h5地址
     * @param title      标题
     * @param buttonText 按钮文字
     */
    public static ProtocolDialogFragment newInstance(String url, String title, String buttonText) {

        // Values travel in the arguments Bundle so they are still there when the system recreates
        // the fragment.
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("buttonText", buttonText);
        ProtocolDialogFragment fragment = new ProtocolDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams containerParams = super.getContainerParams();
        // The inherited parameters keep their other values, and only the height is fixed at 472
        // dp, converted to pixels for the screen density.
        containerParams.height = DensityUtils.dp2px(472f);
        return containerParams;
    }

    @Override
    protected View createContent(ViewGroup container) {
        // Passing true attaches the inflated layout to container, and inflate then returns
        // container rather than the layout's root.
        return LayoutInflater.from(context).inflate(R.layout.dialog_fragment_webview, container, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle args) {
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            buttonText = getArguments().getString("buttonText");
        }
    }

    @Override
    protected void initContent(View view) {
        TextView sureBtn = view.findViewById(R.id.btn_sure);
        // A null or empty buttonText keeps the label defined in the layout.
        if (StringUtils.isNotEmpty(buttonText)) {
            sureBtn.setText(buttonText);
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        WebView wvProtocol = view.findViewById(R.id.wv_protocol);
        wvProtocol.getSettings().setJavaScriptEnabled(true);//支持js
        wvProtocol.getSettings().setSupportZoom(true);
        wvProtocol.getSettings().setUseWideViewPort(false);
        wvProtocol.getSettings().setLoadWithOverviewMode(true);
        wvProtocol.getSettings().setBuiltInZoomControls(false);
        wvProtocol.getSettings().setDomStorageEnabled(true);
        AppContext.getContext().getCacheDir().getAbsolutePath();
        wvProtocol.getSettings().setAllowFileAccess(true);
        wvProtocol.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page title is used only when no title was supplied, so a caller's title is
                // never overwritten.
                if (StringUtils.isEmpty(title)) {
                    tvTitle.setText(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view, String url) {
                // These schemes open through a VIEW intent rather than in the WebView, and
                // returning true stops the WebView from loading them even when no app handles the
                // intent.
                if (url.startsWith("sms:") || url.startsWith("tel:") || url.startsWith("kuaidi100:")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        // A null or empty url falls back to the built-in protocol page.
        if (StringUtils.isEmpty(url)) {
            url = "https://m.parcel.example/app/frame/protocol.jsp";
        }
        wvProtocol.loadUrl(url);
        sureBtn.setOnClickListener(v -> {
            // The result carries no data, so null only signals that the button was pressed.
            if (callback != null) {
                callback.onResult(null);
            }
            dismissAllowingStateLoss();
        });
    }
}
