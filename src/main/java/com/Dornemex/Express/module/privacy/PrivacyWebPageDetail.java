/*
 * Shows an agreement web page on top of the base page activity. start packs a URL, a custom
 * protocol string and a keyword into the launch intent; initData reads them back and loads the
 * URL. The WebViewClient gets an interceptor built from this activity and the protocol, plus a
 * title callback.
 */
package com.Dornemex.Express.module.privacy;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.Dornemex.Express.module.web.PageWebViewClient;
import com.Dornemex.Express.module.web.interf.impl.WebClientInteceptor;

import com.eltara.text.StringUtils;

/**
 * 隐私协议详细html页面
 */
public class PrivacyWebPageDetail extends BaseWebPageSecurity {

    public static final String EXTRA_CUSTOM_PROTOCOL = "key_custom_protocol";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_KEY_WORD = "key_word";
    private String customProtocol;
    private String url;
    private String keyWord;

    /**
     * Null arguments are stored as null extras; nothing is validated here.
     */
    public static void start(Context context, String url, String customProtocol, String keyWord) {
        Intent intent = new Intent(context, PrivacyWebPageDetail.class);
        intent.putExtra(EXTRA_CUSTOM_PROTOCOL, customProtocol);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_KEY_WORD, keyWord);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            // If the intent is null, all three fields keep their null defaults.
            customProtocol = dataIntent.getStringExtra(EXTRA_CUSTOM_PROTOCOL);
            url = dataIntent.getStringExtra(EXTRA_URL);
            keyWord = dataIntent.getStringExtra(EXTRA_KEY_WORD);
        }
        webView.loadUrl(url);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        PageWebViewClient webViewClient = new PageWebViewClient();
        // The interceptor is built with the value customProtocol holds when the base class calls
        // this method.
        WebClientInteceptor webInterfaceImpl = new WebClientInteceptor(this, customProtocol);
        webViewClient.addInterceptor(webInterfaceImpl::inteceptor);
        webViewClient.setTitleCallback(new PageWebViewClient.TitleCallback() {
            @Override
            public void getTitle(String title) {
                // The page title replaces the header text only when no keyword was passed; with a
                // keyword, the header keeps its current text.
                if (StringUtils.isEmpty(keyWord)) {
                    titleView.setText(title);
                }
            }
        });
        return webViewClient;
    }

    /**
     * No extra settings; the page runs with the base class configuration.
     */
    @Override
    protected void configWebSettings() {

    }
}
