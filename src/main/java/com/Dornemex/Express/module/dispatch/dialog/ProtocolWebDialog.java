/*
 * Shows a web page, usually an agreement, in a 472dp container with a title and a confirm button.
 * newInstance packs the url, title and button text into the arguments, and parseArguments reads
 * them back. initContent then configures the WebView, loads the page and wires the button. An
 * empty title is replaced by the page's own title once loading finishes, and an empty url falls
 * back to a fixed protocol page. Results reach callers through the base class's close listener,
 * which setCallback adapts to a DialogCallback.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import com.Dornemex.Express.base.callback.DialogCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

/**
 * 功能：协议网页对话框
 */
public class ProtocolWebDialog extends ContainerDialogFragment {

    private String url;
    private String title;
    private String buttonText;

    public static ProtocolWebDialog newInstance(String url,String title,String btnText) {

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("buttonText", btnText);
        ProtocolWebDialog fragment = new ProtocolWebDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        params.height = DensityUtils.dp2px(472);
        return params;
    }

    @Override
    protected void parseArguments(Bundle args) {
        // Reads getArguments() rather than the args parameter. With no arguments all three fields
        // stay null, which leads to the default url, the layout's button label and a title taken
        // from the page.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            buttonText = getArguments().getString("buttonText");
        }
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(activity)
                .inflate(R.layout.dialog_fragment_webview, container, true);
    }

    @Override
    protected void initContent(View contentView) {
        TextView sureButton = contentView.findViewById(R.id.btn_sure);
        // Without text the button keeps its label from the layout, while buttonText itself stays
        // null, and that null is what the button reports.
        if( StringUtils.isNotEmpty(buttonText) ){
            sureButton.setText(buttonText);
        }

        TextView titleView
                 = contentView.findViewById(R.id.tv_title);
        titleView.setText(title);
        WebView webView = contentView.findViewById(R.id.wv_protocol);
        // Scripts and DOM storage are enabled for the page. Pinch zoom is allowed, but the
        // built-in zoom controls stay hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        // The app's cache directory backs the WebView application cache.
        String cacheDirPath = AppContext.getContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with sms:, tel: or the third listed scheme are handed to the system as
                // ACTION_VIEW intents instead of being loaded. Returning true keeps the WebView on
                // the current page even when startActivity throws because no app handles the link.
                if (url.startsWith("sms:") || url.startsWith("tel:")
                        || url.startsWith("xunyou:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Any other url goes to WebView's default handling, which loads it in place.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title is filled only when none was passed, so an explicit title is never
                // overwritten by the page title.
                if( StringUtils.isEmpty(title) ){
                    titleView.setText(view.getTitle());
                }
            }
        });
        if (StringUtils.isEmpty(url)) {
            // The fallback is written into the field, so later reads of url see the default page
            // too.
            url = "https://m.xunyou.example/app/frame/protocol.jsp";
        }
        webView.loadUrl(url);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sure button agrees: closeListener gets the button text as the result before
                // the dialog is dismissed; the close icon reports onClose.
                if (ProtocolWebDialog.this.closeListener != null) {
                    ProtocolWebDialog.this.closeListener.onResult(buttonText);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Confirm/cancel form of the close listener: the sure button confirms, the close icon cancels.
     */
    public void setCallback(DialogCallback callback) {
        // The DialogCallback is only captured here. It runs later, when the sure button or the
        // close icon fires this listener.
        setCloseListener(new CloseListener() {
            @Override
            public void onResult(Object result) {
                callback.onConfirm(result);
            }

            @Override
            public void onClose() {
                callback.onCancel();
            }
        });
    }
}
